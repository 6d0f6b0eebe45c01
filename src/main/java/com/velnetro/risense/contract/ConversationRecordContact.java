/*
 * Declares a message record request taking an int type, a user id and two ints, answered by a
 * callback that delivers GetMsgRecordResponse.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.chat.GetMsgRecordResponse;

public class ConversationRecordContact {
    public interface ConversationRecordExecute extends BaseExecuter {
        /**
         * type is a plain int, and its allowed values are not defined in this contract.
         */
        void getMsgRecordByUid(int type, Long uid, int pos, int w);
    }


    public interface ConversationRecordPresenter extends BasePresenter {
        void getMsgRecordByUidResult(boolean success, String message, GetMsgRecordResponse res);


    }
}
