/*
 * Declares two store-keyed requests, checkSelfStart and restartSelf, each taking a primitive long
 * id, and one callback for each that carries its own response type.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.carWasher.CheckSelfStartResponse;
import com.velnetro.risense.packet.user.response.carWasher.ReStartSelfResponse;

public interface SelfHelpCarWasherContact {

    /**
     * Has no public modifier because members of an interface are implicitly public and static; it
     * is reached as SelfHelpCarWasherContact.SelfHelpCarWasherExecute.
     */
    interface SelfHelpCarWasherExecute extends BaseExecuter {
        void checkSelfStart(long storeId);
        void restartSelf(long storeId);
    }

    interface SelfHelpCarWasherPresenter extends BasePresenter{
        void checkSelfStartResult(boolean isOk, String msg, CheckSelfStartResponse checkSelfStartResponse);
        void restartSelfResult(boolean isOk, String msg, ReStartSelfResponse reStartSelfResponse);
    }
}
