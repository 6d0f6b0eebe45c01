/*
 * Fetches the counts shown on the user's own page. The normal path is limited to one request per
 * hour, and a separate refresh has no limit. The time of the last throttled request is kept in a
 * field that all calls on this instance share.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.MeContract;
import com.cytaza.server.packet.user.response.user.GetMyPageNumResponse;
import com.velnetro.risense.repertory.webservice.service.UserService;

public class MeWorker implements MeContract.MeExecuter {
    MeContract.MePresenter mePresenter;
    /**
     * Starts at 0, so the first call on a new instance always passes the throttle.
     */
    private Long time=0L;

    public MeWorker(MeContract.MePresenter mePresenter) {
        this.mePresenter = mePresenter;
    }

    @Override
    public void mypagesize() {
        long timee = System.currentTimeMillis();
        // 60*60*1000 is 3,600,000 ms, one hour; a call made ten minutes after the last request
        // falls through to the else branch.
        if ((timee-time)>60*60*1000){
            time=timee;
            WebServiceManage.getService(UserService.class).getMyPageNum().setCallback(new SCallBack<GetMyPageNumResponse>(){
                @Override
                public void callback(boolean isok, String msg, GetMyPageNumResponse bean) {
                    mePresenter.mypagesizeresult(isok,msg,bean);
                }
            });
        }else {
            // A throttled call still gets a reply, reported as failure with an empty message and a
            // null bean, so the presenter cannot tell it from a failed request by isok alone.
            mePresenter.mypagesizeresult(false,"",null);
        }

    }

    @Override
    public void refreshPageSize() {
        // Bypasses the throttle and leaves time untouched, so a later mypagesize call may still
        // send its own request.
        WebServiceManage.getService(UserService.class).getMyPageNum().setCallback(new SCallBack<GetMyPageNumResponse>(){
            @Override
            public void callback(boolean isok, String msg, GetMyPageNumResponse bean) {
                mePresenter.mypagesizeresult(isok,msg,bean);
            }
        });
    }
}
