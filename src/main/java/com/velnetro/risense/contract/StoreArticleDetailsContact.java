/*
 * Pairs a request that posts content against a news id with a callback of the same name that takes
 * only a boolean and a message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;

public class StoreArticleDetailsContact {

    public interface StoreArticleDetailsExecute extends BaseExecuter{
        void newStoreNewsMoment(Long newsId, String content);
    }

    public interface StoreArticleDetailsPresenter extends BasePresenter{
        void newStoreNewsMoment(boolean b, String msg);
    }
}
