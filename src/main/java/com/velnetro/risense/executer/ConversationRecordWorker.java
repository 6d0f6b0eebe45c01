/*
 * Fetches one page of chat message history for a conversation and passes the outcome to the
 * presenter given at construction. The type code picks which remote service answers the request:
 * the friend service, the chat group service or the store service. Every branch reports through
 * the same presenter result method, so the callback does not tell the presenter which source was
 * used.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.ConversationRecordContact;
import com.velnetro.risense.packet.user.response.chat.GetMsgRecordResponse;
import com.velnetro.risense.repertory.webservice.service.ChatGroupService;
import com.velnetro.risense.repertory.webservice.service.FriendService;
import com.velnetro.risense.repertory.webservice.service.StoreService;

public class ConversationRecordWorker implements ConversationRecordContact.ConversationRecordExecute {

    private ConversationRecordContact.ConversationRecordPresenter  presenter;

    public ConversationRecordWorker(ConversationRecordContact.ConversationRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getMsgRecordByUid(int type, Long uid, int page, int size) {
        // Only types 1, 2 and 3 send a request. Any other value matches no case, so no call is
        // made and no result ever reaches the presenter.
        switch (type){
            case 1:
                WebServiceManage.getService(FriendService.class).getMsgRecordPage(uid,page,size).setCallback(new SCallBack<GetMsgRecordResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, GetMsgRecordResponse res) {
                        presenter.getMsgRecordByUidResult(isok,msg,res);
                    }
                });
                break;
            case 2:
                WebServiceManage.getService(ChatGroupService.class).getMsgRecordPage(uid,page,size).setCallback(new SCallBack<GetMsgRecordResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, GetMsgRecordResponse res) {
                        presenter.getMsgRecordByUidResult(isok,msg,res);
                    }
                });
                break;
            case 3:
                // For type 3 the uid argument is used as a store id, and the request goes to a
                // store-specific record query instead of a paged conversation call.
                WebServiceManage.getService(StoreService.class).getMsgRecordByStoreId(uid,page,size).setCallback(new SCallBack<GetMsgRecordResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, GetMsgRecordResponse res) {
                        presenter.getMsgRecordByUidResult(isok,msg,res);
                    }
                });
                break;
        }
    }
}
