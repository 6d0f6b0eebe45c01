/*
 * Sends a remark update for one target user through FriendService and reports only the outcome to
 * the presenter held since construction. The response body is dropped, so the presenter receives
 * just the success flag and the server message.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.AddFriendRemarkContract;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.FriendService;

public class AddFriendRemarkWorker implements AddFriendRemarkContract.AddFriendRemarkExcute {
    /**
     * Receives every result from this worker; it is set once in the constructor and never
     * replaced.
     */
    private AddFriendRemarkContract.AddFriendRemarkPresenter mPresenter;

    public AddFriendRemarkWorker(AddFriendRemarkContract.AddFriendRemarkPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void addFriendRemark(Long targetId, String remark) {
        WebServiceManage.getService(FriendService.class)
                .addFriendRemark(targetId,remark)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        mPresenter.addResult(isok,msg);
                    }
                });
    }
}
