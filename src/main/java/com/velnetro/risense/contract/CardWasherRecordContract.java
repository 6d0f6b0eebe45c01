/*
 * Declares a wash order page request with two ints, and a callback that delivers
 * GetWashOrderPageResponse. The presenter is typed with this executer, which pairs the two
 * interfaces.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.carWasher.GetWashOrderPageResponse;

public class CardWasherRecordContract {
    public interface CardWasherRecordExecute extends BaseExecuter {
        void getWashOrderPage(int pos, int w);
    }


    public interface CardWasherRecordPresenter extends BasePresenter<CardWasherRecordExecute> {
        void getWashOrderPageResult(boolean success, String message, GetWashOrderPageResponse getWashOrderPageResponse);

    }
}
