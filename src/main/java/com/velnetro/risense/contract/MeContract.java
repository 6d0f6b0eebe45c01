/*
 * Declares two page-count requests, a first load and a refresh, and one callback for both that
 * returns a GetMyPageNumResponse with a success flag and a message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.response.user.GetMyPageNumResponse;

public class MeContract {

    public interface MeExecuter extends BaseExecuter {
        void mypagesize();
        void refreshPageSize();
    }

    public interface MePresenter extends BasePresenter{
        void mypagesizeresult(boolean isOk,String msg, GetMyPageNumResponse getMyPageNumResponse);
    }

}
