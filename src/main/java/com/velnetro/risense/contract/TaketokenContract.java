/*
 * Pairs a request that sends a token string with a presenter, bound to that executer by its type
 * argument, whose callback returns a boolean, a message and a LoginResponse.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.common.LoginResponse;

public class TaketokenContract {

    public interface TaketokenExecute extends BaseExecuter{
        void taketoken(String token);
    }

    public interface TaketokenPresenter extends BasePresenter<TaketokenExecute>{
        void tokenreuslt(boolean b, String msg, LoginResponse response);
    }
}
