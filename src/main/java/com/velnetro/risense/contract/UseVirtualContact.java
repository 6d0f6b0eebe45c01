/*
 * Pairs a request for a new card password by virtual card id with a callback that carries the
 * response plus a virtualCardId parameter, so a result can be tied to a card id.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.response.card.GetNewCardPwdResponse;

public class UseVirtualContact {

    public interface UseVirtualExecute extends BaseExecuter{
        void getNewCardPwd(Long virtualCardId);
    }

    public interface UseVirtualPresenter extends BasePresenter{
        void getNewCardPwdResult(boolean b, String msg, GetNewCardPwdResponse response, Long virtualCardId);
    }

}
