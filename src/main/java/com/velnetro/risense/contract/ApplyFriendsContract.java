/*
 * Declares answers to friend and group applications that take a position and an int status.
 * Callbacks pass the position back with an agree flag.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;

public class ApplyFriendsContract {
    public interface ApplyFriendsPresenter extends BasePresenter<ApplyFriendsExecuter> {
        void applyresult(boolean success, String message, int pos, boolean agree);
        void applyfroupreuslt(boolean success, String message,int pos,boolean agree);

    }

    public interface ApplyFriendsExecuter extends BaseExecuter{
        /**
         * status is a plain int here while the callbacks report a boolean agree, and this contract
         * defines no mapping between them.
         */
        void apply(long fid, int pos, int status);
        void applygroup(long fid, int pos,int status);
    }
}
