/*
 * Declares a single argument-free getAllCard request, while its presenter interface declares no
 * callbacks of its own.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;

public class CardCiKaContract {
    public interface CardCiKaExecute extends BaseExecuter {
        void getAllCard();
    }

    public interface CardCiKaPresenter extends BasePresenter {

    }
}
