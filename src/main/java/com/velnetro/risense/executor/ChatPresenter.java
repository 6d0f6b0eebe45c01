package com.velnetro.risense.executor;

import com.cytaza.server.packet.user.response.v2.chat.GetStaffInfoResponse;
import com.cytaza.server.packet.user.response.v2.chat.StoreSimpleInfoResponse;
import com.velnetro.frame.executor.Executor;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.contract.ChatContract;
import com.velnetro.risense.repertory.webservice.service.StaffChatWebService;

/**
 * Customer-service chat: finds who to talk to from a store, or the store from a staff member.
 */
public class ChatPresenter implements Executor {
    private final ChatContract.InfoCallback view;

    public ChatPresenter(ChatContract.InfoCallback view) {
        this.view = view;
    }

    /** The staff member answering for the store; reported to onStaffInfoResult. */
    public void loadStoreChat(long storeId) {
        WebServiceManage.getService(StaffChatWebService.class).getStaffInfo(storeId)
                .setCallback((boolean ok, String msg, GetStaffInfoResponse res) -> view.onStaffInfoResult(ok && res != null, msg, res));
    }

    /** The store of the staff member; reported to onStoreInfoResult. */
    public void loadStaffChat(long staffId) {
        WebServiceManage.getService(StaffChatWebService.class).getStoreSimpleInfo(staffId)
                .setCallback((boolean ok, String msg, StoreSimpleInfoResponse res) -> view.onStoreInfoResult(ok && res != null, msg, res));
    }
}
