/*
 * Declares a two-step phone binding in which smsCode takes a number and bindPhone submits the
 * phone with the code. Each step reports back through its own success-and-message callback.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;

public class BindPhoneContract {
    public interface BindPhonePresenter extends BasePresenter<BindPhoneExecute> {
        void smsCodeResult(boolean b, String message);

        void bindPhoneResult(boolean b, String message);

    }

    public interface BindPhoneExecute extends BaseExecuter {
        void smsCode(String struePhone);

        void bindPhone(String phone, String sms);

    }
}
