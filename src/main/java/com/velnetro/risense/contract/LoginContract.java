package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.constant.ThirdParty;

public class LoginContract {

    /**
     * It extends both BasePresenter and BaseExecuter, so implementers must satisfy both.
     */
    public interface LoginPresenter extends BasePresenter<LoginExecuter>,BaseExecuter{

        void loginResult(boolean b, String message);

        void loginByThirdPartyResult(boolean b, String message);

    }

    public interface LoginExecuter extends BaseExecuter{
        void login(String phone,String password);
        /**
         * This logs in with a ThirdParty account identified by openId. The outcome arrives in
         * loginByThirdPartyResult.
         */
        void loginByThirdParty(String openId, String nickname, ThirdParty thirdParty, String avatar, String main);
    }
}
