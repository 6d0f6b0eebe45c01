/*
 * Declares group creation from a name, a notice, member ids and a photo, answered with success,
 * message and NewGroupResponse.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.group.NewGroupResponse;

import java.io.File;
import java.util.List;

public class CreateGroupContract {
    public interface CreatGroupPresente extends BasePresenter<CreateGroupExecuter> {
        void creatgroupresult(boolean success, String message, NewGroupResponse newGroupResponse);
    }

    public interface CreateGroupExecuter extends BaseExecuter {
        /**
         * The photo is passed as a java.io.File, not as bytes or a URL, and userId is a list of
         * Long ids.
         */
        void creatgroup(String groupName, String groupNotice, List<Long> userId, File groupPhoto);
    }
}
