/*
 * Declares the one count request of the card package screen and the callback that delivers its
 * GetCardCountResponse with a success flag and a message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.card.GetCardCountResponse;

public class MyCardPackageContract {
    public interface MyCardPackageExecute extends BaseExecuter {
        void count();
    }

    public interface MyCardPackagePresenter extends BasePresenter{
        void countResult(boolean isOk,String msg, GetCardCountResponse cardNumResponse);
    }
}
