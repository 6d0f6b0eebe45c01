/*
 * Looks up a group from a scanned id and adds the current user to it through the chat group
 * service. Each call reports to the presenter given at construction. The two calls do not share
 * state; the presenter decides when to join after showing the group info.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.ScanAddGroupContact;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.group.GroupSimpleInfoResponse;
import com.velnetro.risense.repertory.webservice.service.ChatGroupService;

import java.util.ArrayList;
import java.util.List;

public class ScanAddGroupWorker implements ScanAddGroupContact.ScanAddGroupExecute {
    private ScanAddGroupContact.ScanAddGroupPresenter presenter;

    public ScanAddGroupWorker(ScanAddGroupContact.ScanAddGroupPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 扫码获取群信息
     *
     * @param grouoId
     */
    @Override
    public void getGroupSimpleInfo(Long grouoId) {
        // The group info response is passed to the presenter as is, for display before joining.
        WebServiceManage.getService(ChatGroupService.class)
                .getGroupSimpleInfo(grouoId).setCallback(new SCallBack<GroupSimpleInfoResponse>() {
            @Override
            public void callback(boolean isok, String msg, GroupSimpleInfoResponse res) {
                presenter.getGroupSimpleInfoResult(isok, msg, res);
            }
        });

    }

    @Override
    public void addGroupUser(Long groupId) {
        // The member list holds only the logged-in user's id from AppContext, so the user adds
        // themselves to the group.
        List<Long> userIds = new ArrayList<>();
        userIds.add(AppContext.self().CURRENT_LOGIN_USER.getUserId());
        WebServiceManage.getService(ChatGroupService.class)
                .addGroupUser(groupId, userIds).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                // Only the flag and message are reported; the response body is dropped.
                presenter.addGroupUserResult(isok, msg);
            }
        });
    }
}
