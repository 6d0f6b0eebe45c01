/*
 * Fetches the simple info of the store behind a staff member through StaffChatWebService and hands
 * it to the chat view; the presenter keeps no state besides the view.
 */
package com.velnetro.risense.executor;

import com.cytaza.server.packet.user.response.v2.chat.StoreSimpleInfoResponse;
import com.velnetro.frame.executor.Executor;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.contract.ChatContract;
import com.velnetro.risense.repertory.webservice.service.StaffChatWebService;

/**
 * Shop chat: the store of the staff member the user chats with.
 */
public class ChatPresenter2 implements Executor {
    private final ChatContract.ChatView view;

    public ChatPresenter2(ChatContract.ChatView view) {
        this.view = view;
    }

    public void getStoreInfo(long staffId) {
        // Success reaches the view only with a reply body; a null body is reported as failure,
        // with the service message.
        WebServiceManage.getService(StaffChatWebService.class).getStoreSimpleInfo(staffId)
                .setCallback((boolean ok, String msg, StoreSimpleInfoResponse res) -> view.onStoreInfoResult(ok && res != null, msg, res));
    }
}
