/*
 * Declares a password change taking the old and new values. The request is loadChangePassword,
 * while the callback is named resetPasswordResult and carries only success and message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;

public class ChangePasswordContract {

    public interface ChangePasswordExecute extends BaseExecuter{
        void loadChangePassword(String old,String newPas);
    }

    public interface ChangePasswordPresenter extends BasePresenter<ChangePasswordExecute>{
        void resetPasswordResult(boolean success,String message);
    }
}
