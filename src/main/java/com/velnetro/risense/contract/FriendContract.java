/*
 * Declares a friend search by Long keyword and an add-friend request with a remark, each with its
 * own callback. The search callback also carries a userId alongside SearchFriendRes.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.chat.SearchFriendRes;

public class FriendContract {
    public interface FriendExecute extends BaseExecuter {
        void searchFriends(Long keyword);

        void requestAddFriends(String remark, Long friendId);
    }


    public interface FriendPresenter extends BasePresenter<FriendExecute> {

        void searchFrientResult(boolean success, String message, SearchFriendRes res,Long userId);

        void requestAddFriendsResult(boolean success, String message);

    }
}
