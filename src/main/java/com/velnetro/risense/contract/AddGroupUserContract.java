/*
 * Declares a request that adds a list of user ids to a group, and a callback that reports its
 * outcome as a success flag and a message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;

import java.util.List;

public class AddGroupUserContract {
    public interface AddGroupUserPresenter extends BasePresenter<AddGroupUserExecuter> {
        void addGroupresult(boolean success, String message);

    }

    public interface AddGroupUserExecuter extends BaseExecuter {
        void addGroupUser(Long groupId, List<Long> userList);
    }
}
