/*
 * Asks ChatGroupService to add a list of users to one group and forwards the outcome to the
 * presenter. It passes on the success flag and message but not the response body.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.AddGroupUserContract;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.ChatGroupService;

import java.util.List;

public class AddGroupUserWorker implements AddGroupUserContract.AddGroupUserExecuter {
    private AddGroupUserContract.AddGroupUserPresenter p;
    public AddGroupUserWorker(AddGroupUserContract.AddGroupUserPresenter p) {
        this.p = p;
    }

    @Override
    public void addGroupUser(Long groupId, List<Long> targetUserId) {
        WebServiceManage.getService(ChatGroupService.class)
                .addGroupUser(groupId,targetUserId)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        p.addGroupresult(isok,msg);
                    }
                });
    }
}
