/*
 * Declares the login screen's callbacks, a presenter receiving password and third-party login
 * results, and an executer issuing those two logins. The presenter interface extends both
 * BasePresenter and BaseExecuter, so one implementation carries both roles.
 */
package com.velnetro.risense.contract;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.response.v2.common.CheckThirdPartyV2Response;
import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.constant.ThirdParty;

public class LoginContract {

    /**
     * The login screen: password login, verification code sent, code login, third-party check
     * (needUnionPhone set when the account still has to be joined to a phone number).
     */
    public interface LoginView {
        void onLoginResult(boolean isLoginSuccess, String msg);

        void onVerifyCodeResult(boolean isOk, String msg);

        void onQuickLoginResult(boolean isLoginSuccess, String msg);

        /**
         * Besides the CheckThirdPartyV2Response, carries the openId, LoginType, token, ThirdParty,
         * channel, an int unionId, the needUnionPhone flag, the nick name and the image URL.
         */
        void onThirdPartyCheckResult(boolean isLoginSuccess, String msg, CheckThirdPartyV2Response data, String openId,
                                     LoginType type, String token, com.cytaza.server.packet.user.constant.ThirdParty thirdParty,
                                     Integer channel, int unionId, boolean needUnionPhone, String nickName, String imageUrl);
    }

    public interface LoginPresenter extends BasePresenter<LoginExecuter>,BaseExecuter{

        void loginResult(boolean b, String message);

        void loginByThirdPartyResult(boolean b, String message);

    }

    public interface LoginExecuter extends BaseExecuter{
        /**
         * Phone and password are passed as plain Strings, and the result returns through
         * loginResult.
         */
        void login(String phone,String password);
        void loginByThirdParty(String openId, String nickname, ThirdParty thirdParty, String avatar, String main);
    }
}
