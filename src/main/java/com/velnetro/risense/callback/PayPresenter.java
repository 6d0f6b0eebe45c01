package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;
import com.velnetro.risense.repertory.bean.response.PayCellDTO;

/**
 * Store recharge requests: page info, create a recharge, pay at a POS, poll the result, release.
 */
public interface PayPresenter extends ActivityExecutor {
    void loadRechargePageInfo(long storeId);
    void createStoreRecharge(long storeId, String payChannel, long totalAmount, Long cardId);
    void payOffline(Long orderId, String payType, Long posId, PayCellDTO cellDTO);
    void queryPayResult(boolean fromUser, Long orderId);
    void release();
}
