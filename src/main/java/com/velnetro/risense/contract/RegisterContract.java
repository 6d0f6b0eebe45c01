/*
 * Declares registration by phone, password and code, SMS code sending, and an SMS timeout check,
 * with one callback for each request. Only checkSmsTimeoutResult carries a response object, the
 * CheckSmsTimeoutResponse.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.common.CheckSmsTimeoutResponse;

public class RegisterContract {

    /** The register screen: registration done, verification code sent. */
    public interface RegisterView {
        void onRegisterResult(boolean state, String data);

        void onSendCodeResult(boolean state, String data);
    }

    public interface RegisterExecuter extends BaseExecuter {
        void register(String phone, String password, String code);

        void smsCode(String tel);

        void checkSmsTimeout();
    }

    /**
     * Extends BaseExecuter as well as BasePresenter, so an implementation must also provide
     * whatever BaseExecuter declares.
     */
    public interface RegisterPresenter extends BasePresenter<RegisterExecuter>, BaseExecuter {
        void registerResult(boolean isOk, String msg);
        void smsCodeResult(boolean isOk, String msg);
        void checkSmsTimeoutResult(boolean isOk, String msg, CheckSmsTimeoutResponse smsTimeout);
    }
}
