/*
 * Declares six group settings operations: load info, edit notice, dismiss, quit, change photo and
 * rename. Each is answered by a callback with success and message. Loading adds GetGroupInfoRes,
 * the photo change returns a File, and the rename returns a name.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.group.GetGroupInfoRes;

import java.io.File;

public class GroupSetingContract {
    public interface GroupSetingPresenter extends BasePresenter<GroupSetingExecuter> {
        void groupnoticersult(boolean success, String message);

        void getgroupresult(boolean success, String message, GetGroupInfoRes getGroupInfoRes);

        void dismissGroupesult(boolean success, String message);

        void quitgroupesult(boolean success, String message);

        /**
         * Returns a File of the same type groupphoto takes, so a handler can relate the result to
         * the image it sent.
         */
        void groupphotoresult(boolean success, String message, File file);

        /**
         * Returns the name as a String alongside success, the same type renameGroup takes.
         */
        void renameGroupresult(boolean success, String message, String name);
    }

    /**
     * groupnotice takes an int id and a Long type, which differs from the Long group ids of the
     * other methods. dismissGroup takes a primitive long, so unlike quitgroup it cannot receive
     * null.
     */
    public interface GroupSetingExecuter extends BaseExecuter {
        /**
         * 获取群组信息
         *
         * @param fid
         */
        void getGroupInfo(Long fid);

        /**
         * 修改群公告
         *
         * @param id
         * @param type
         */
        void groupnotice(int id, Long type);

        /**
         * 解散群聊
         *
         * @param id
         */
        void dismissGroup(long id);

        /**
         * 退出群组
         *
         * @param groupId
         */
        void quitgroup(Long groupId);

        /*
         * 更换群聊头像
         * @param groupId
         * @param groupImg
         */
        void groupphoto(Long groupId, File groupImg);

        /**
         * 修改群聊名称
         *
         * @param groupId
         * @param groupName
         */
        void renameGroup(Long groupId, String groupName);
    }
}
