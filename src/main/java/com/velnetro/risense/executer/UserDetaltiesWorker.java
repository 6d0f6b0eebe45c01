/*
 * Handles actions on another user's detail page: looking up the user, changing per-user
 * notification and moment settings, removing the friend and clearing the private chat history.
 * Server work goes through FriendService, while clearing history goes through the RongIM chat
 * library instead of the server. Each result is forwarded to the presenter, and a successful
 * removal also asks AppContext to reload the friend list before the presenter hears of it.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.UserDetaltiesContact;
import com.velnetro.risense.packet.user.response.chat.SearchFriendRes;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.FriendService;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class UserDetaltiesWorker implements UserDetaltiesContact.UserDetailsExecute {
    private UserDetaltiesContact.UserDetailsPresenter presenter;

    public UserDetaltiesWorker(UserDetaltiesContact.UserDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void searchfriends(final Long friendid) {
        // The lookup passes null as the first argument and the id as the second.
        WebServiceManage.getService(FriendService.class)
                .searchUser(null,friendid)
                .setCallback(new SCallBack<SearchFriendRes>() {
                    @Override
                    public void callback(boolean isok, String msg, SearchFriendRes res) {
                        // The requested id is echoed back so that the presenter can match the
                        // answer to the user it asked about.
                        presenter.search(isok,msg,res,friendid);
                    }
                });
    }

    @Override
    public void muteNotifications(final Long targetId, int enable) {
        // The enable value is passed as given; no range is checked here.
        WebServiceManage.getService(FriendService.class)
                .muteNotifications(targetId,enable)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        presenter.muteNotificationsResult(isok,msg);
                    }
                });
    }



    @Override
    public void momentBlock(Long targetId, int enable) {
        WebServiceManage.getService(FriendService.class)
                .momentBlock(targetId,enable)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        // As with the other settings calls, only the flag and the message go on,
                        // and the response body is dropped.
                        presenter.momentBlockResult(isok,msg);
                    }
                });
    }

    @Override
    public void momentInvisible(Long targetId, int enable) {
        WebServiceManage.getService(FriendService.class)
                .momentInvisible(targetId,enable)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        presenter.momentInvisibleResult(isok,msg);
                    }
                });
    }

    @Override
    public void clearHistory( Long uid) {
        // The conversation id is built as the prefix plus the uid, so uid 42 gives app_user_42;
        // the deletion reaches a conversation only if it was stored under that same form.
        RongIM.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, "app_user_"+uid, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Success forwards the library's Boolean, and any error collapses to false, so the
                // presenter never sees the error code.
                presenter.clearHistoryResult(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                presenter.clearHistoryResult(false);
            }
        });
    }

    @Override
    public void removeFriend(Long friendid) {
        WebServiceManage.getService(FriendService.class)
                .removeFriend(friendid)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        if(isok){
                            // The friend list is reloaded only after a successful removal, and
                            // that reload is requested before the presenter is told.
                            AppContext.self().requestFriendList();
                        }
                        presenter.removeFriendResult(isok,msg);
                    }
                });
    }
}
