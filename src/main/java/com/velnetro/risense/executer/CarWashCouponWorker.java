/*
 * Fetches the wash-card list for one id through OrderService's card check and passes the response,
 * flag and message to the presenter unchanged.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.CarWashCouponContact;
import com.velnetro.risense.packet.user.response.card.CheckWashCardResponse;
import com.velnetro.risense.repertory.webservice.service.OrderService;

public class CarWashCouponWorker implements CarWashCouponContact.CarWashCouponExecute{
    private CarWashCouponContact.CarWashCouponPresenter mPresenter;

    public CarWashCouponWorker(CarWashCouponContact.CarWashCouponPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getCouponList(long id) {
        // No paging or filtering happens here; the presenter receives exactly what the check
        // returns.
        WebServiceManage.getService(OrderService.class).checkWashCard(id).setCallback(new SCallBack<CheckWashCardResponse>() {
            @Override
            public void callback(boolean isok, String msg, CheckWashCardResponse res) {
                mPresenter.showCouponList(isok,msg,res);
            }
        });
    }
}
