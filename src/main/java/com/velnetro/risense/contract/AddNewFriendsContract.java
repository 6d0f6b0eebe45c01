/*
 * Declares a friend search by a string key, with the result coming back through searchFrientResult
 * as a success flag, a message and SearchFriendRes.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.chat.SearchFriendRes;

public class AddNewFriendsContract {

    public interface AddNewFriendsExecute extends BaseExecuter {
        /**
         * The key here is a String, while FriendContract's search takes a Long.
         */
        void searchFriends(String key);
    }

    public interface AddNewFriendsPresenter extends BasePresenter {
        void searchFrientResult(boolean success,String message,SearchFriendRes searchFriendRes);

    }
}
