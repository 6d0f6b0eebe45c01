/*
 * Pairs an executer that updates the nickname and phone with an auth code, requests an SMS code
 * and checks the SMS timeout, with one callback each. Only the timeout check returns a response
 * object.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.common.CheckSmsTimeoutResponse;

public class UpdateContract {

    public interface UpdateExecute extends BaseExecuter{
        void update(String nick, String phone, String authCode);
        void smsCode(String phone);
        void checkSmsTimeout();
    }

    public interface UpdateePresenter extends BasePresenter{
        void updateResult(boolean b, String msg);
        void smsCodeResult(boolean b, String msg);
        void checkSmsTimeoutResult(boolean b, String msg, CheckSmsTimeoutResponse response);
    }

}
