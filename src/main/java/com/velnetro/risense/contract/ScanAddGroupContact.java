/*
 * Declares two requests keyed by a group id, fetching the group's summary and joining the group,
 * and their callbacks. Only the summary result carries a payload.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.group.GroupSimpleInfoResponse;

public class ScanAddGroupContact {

    public interface ScanAddGroupExecute extends BaseExecuter {
        void getGroupSimpleInfo(Long groupId);
        void addGroupUser(Long groupId);
    }

    public interface ScanAddGroupPresenter extends BasePresenter{
        void getGroupSimpleInfoResult(boolean isOk,String msg, GroupSimpleInfoResponse groupSimpleInfoResponse);
        void addGroupUserResult(boolean isOk,String msg);
    }
}
