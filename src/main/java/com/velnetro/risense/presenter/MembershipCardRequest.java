/*
 * Loads one page of membership cards through VirtualCardService.fetchMembershipCards and reports
 * it to the MembershipCardCallback supplied at construction.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.card.GetMembershipCardListResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.MembershipCardCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

import app.frame.executor.ActivityExecutor;

public class MembershipCardRequest implements ActivityExecutor {

    private MembershipCardCallback view;

    public MembershipCardRequest(MembershipCardCallback view) {
        this.view = view;
    }

    /**
     * page and size go to the service unchanged, and this class keeps no page counter, so the
     * caller tracks which page comes next. The response passes through LoginUtil.checkLogin before
     * onMembershipCardListLoaded receives it with the flag and message.
     */
    public void loadMembershipCards(int page, int size) {
        WebTask<GetMembershipCardListResponse> task = WebServiceManage.getService(VirtualCardService.class).fetchMembershipCards(page, size);
        task.setCallback(new SCallBack<GetMembershipCardListResponse>() {
            @Override
            public void callback(boolean b, String s, GetMembershipCardListResponse res) {
                LoginUtil.checkLogin(res);
                view.onMembershipCardListLoaded(b, s, res);
            }
        });
    }

}
