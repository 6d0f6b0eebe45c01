/*
 * Looks up a user by phone number through FriendService and hands the raw search response, with
 * its flag and message, straight to the presenter.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.AddNewFriendsContract;
import com.velnetro.risense.packet.user.response.chat.SearchFriendRes;
import com.velnetro.risense.repertory.webservice.service.FriendService;

public class AddNewFriendsWorker implements AddNewFriendsContract.AddNewFriendsExecute {
    private AddNewFriendsContract.AddNewFriendsPresenter presenter;

    public AddNewFriendsWorker(AddNewFriendsContract.AddNewFriendsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void searchFriends(String phone) {
        // Only the phone is sent and the second search argument is null. The response is forwarded
        // as received, with no filtering here.
        WebServiceManage.getService(FriendService.class).searchUser(phone,null).setCallback(new SCallBack<SearchFriendRes>() {
            @Override
            public void callback(boolean isok, String msg, SearchFriendRes res) {
                presenter.searchFrientResult(isok,msg,res);
            }
        });
    }
}
