/*
 * Declares a request that sets a remark name on a friend id, and the callback that reports its
 * success and message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;

public interface AddFriendRemarkContract {

    interface AddFriendRemarkExcute extends BaseExecuter {
        void addFriendRemark(Long fid,String remarkName);
    }

    interface AddFriendRemarkPresenter extends BasePresenter<AddFriendRemarkExcute>{
        void addResult(boolean success,String message);
    }
}
