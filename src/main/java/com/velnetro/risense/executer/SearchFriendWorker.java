/*
 * Sends friend lookup and friend request calls for the presenter passed in at construction, and
 * reports each outcome back to it. Both methods return as soon as the request is started, and the
 * presenter learns the result only through its callback methods.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.FriendContract;
import com.velnetro.risense.packet.user.response.chat.SearchFriendRes;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.FriendService;

public class SearchFriendWorker implements FriendContract.FriendExecute {

    private FriendContract.FriendPresenter friendPresenter;

    public SearchFriendWorker(FriendContract.FriendPresenter friendPresenter) {
        this.friendPresenter = friendPresenter;
    }

    @Override
    public void searchFriends(final Long uid) {
        // uid is final so the callback can hand it back with the result, which lets the presenter
        // tie each reply to the id it searched for; the first searchUser argument is always null.
        WebServiceManage.getService(FriendService.class).searchUser(null, uid).setCallback(new SCallBack<SearchFriendRes>() {
            @Override
            public void callback(boolean isok, String errormsg, SearchFriendRes response) {
                friendPresenter.searchFrientResult(isok, errormsg, response, uid);
            }
        });
    }

    @Override
    public void requestAddFriends(String applyNote, Long targetId) {
        // The service takes the target id first and the note second, the reverse of this method's
        // parameters; the response body is dropped, and only the flag and message reach the
        // presenter.
        WebServiceManage.getService(FriendService.class).applyFriend(targetId, applyNote).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String errormsg, Response response) {
                friendPresenter.requestAddFriendsResult(isok, errormsg);
            }
        });
    }
}
