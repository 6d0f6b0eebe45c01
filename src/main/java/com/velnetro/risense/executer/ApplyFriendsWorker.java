/*
 * Answers pending friend applications through FriendService and group join applications through
 * ChatGroupService, each by application id. Each result goes to the shared presenter together with
 * the list position and whether the answer was an acceptance.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.ApplyFriendsContract;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.ChatGroupService;
import com.velnetro.risense.repertory.webservice.service.FriendService;

public class ApplyFriendsWorker implements ApplyFriendsContract.ApplyFriendsExecuter {

    private ApplyFriendsContract.ApplyFriendsPresenter presenter;

    public ApplyFriendsWorker(ApplyFriendsContract.ApplyFriendsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(long applyid, int stae,int postion) {

        //1-同意
        WebServiceManage.getService(FriendService.class).applyOperation(applyid,stae).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                // postion is echoed back so the presenter can update the matching row. The last
                // argument is true only when stae is 1 and false for any other value.
                presenter.applyresult(isok,msg,postion,stae==1?true:false);
            }
        });
    }

    @Override
    public void applygroup(long applyid, int stae, int postion) {
        //1-同意
        WebServiceManage.getService(ChatGroupService.class)
                .applygroupOptration(applyid,stae)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        // Uses the same acceptance mapping as friend applications but reports
                        // through the presenter's group result method.
                        presenter.applyfroupreuslt(isok,msg,postion,stae==1?true:false);
                    }
                });


    }
}
