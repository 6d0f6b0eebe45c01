/*
 * Declares a history push request for a store with a nextPage flag, and a callback that delivers
 * GetHistoryPushResponse. The callback carries no flag telling which page was asked for.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.article.GetHistoryPushResponse;

public class FirmDetailsContract {
    public interface FirmDetailsPresenter extends BasePresenter {
        void getHistoryPushResult(boolean success, String message, GetHistoryPushResponse getHistoryPushResponse);
    }
    public interface FirmDetailsExecuter extends BaseExecuter {
        void getHistoryPush(boolean nextPage,Long storeId);
    }
}
