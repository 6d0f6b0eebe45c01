/*
 * Pairs friend management requests, which search a user and act on a friend by id, with callbacks
 * in a presenter typed to that executer. The callbacks report each action as a boolean and, in
 * most cases, a message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.chat.SearchFriendRes;

public class UserDetaltiesContact {

    public interface UserDetailsExecute extends BaseExecuter{
        void searchfriends(Long user);

        /**
         * This method and the next two take an int type argument whose allowed values are not
         * constrained by this contract.
         */
        void momentInvisible(Long friendid, int type);

        void muteNotifications(Long friendid, int type);

        void momentBlock(Long friendid, int type);

        void clearHistory(Long friendid);

        void removeFriend(Long friendid);
    }

    public interface UserDetailsPresenter extends BasePresenter<UserDetailsExecute>{
        /**
         * The search callback takes a Long userId along with the SearchFriendRes result.
         */
        void search(boolean success, String msg, SearchFriendRes searchFriendRes, Long userId);

        void momentInvisibleResult(boolean b, String msg);

        void muteNotificationsResult(boolean b, String msg);

        void momentBlockResult(boolean b, String msg);

        /**
         * Takes only a boolean, with no message, unlike every other result here.
         */
        void clearHistoryResult(boolean b);

        void removeFriendResult(boolean b, String msg);
    }
}
