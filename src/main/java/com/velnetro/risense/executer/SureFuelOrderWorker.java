/*
 * Backs a fuel order confirmation with two independent server calls: one fetches the user's
 * default address from AddressService and the other places a fuel order through FuelService. Each
 * callback hands the flag, message and response straight to the presenter, and the worker keeps no
 * state of its own.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.SureFuelOrderContract;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.dto.ProductNumDto;
import com.velnetro.risense.packet.user.response.address.GetDefAddResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.velnetro.risense.repertory.webservice.service.AddressService;
import com.velnetro.risense.repertory.webservice.service.FuelService;

import java.util.List;

public class SureFuelOrderWorker implements SureFuelOrderContract.SureFuelOrderExecute {
    private SureFuelOrderContract.SureFuelOrderPresenter presenter;

    public SureFuelOrderWorker(SureFuelOrderContract.SureFuelOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void defaultAddress() {
        WebServiceManage.getService(AddressService.class)
                .getDefAdd()
                .setCallback(new SCallBack<GetDefAddResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, GetDefAddResponse res) {
                        // The response is forwarded whatever the outcome, so the presenter decides
                        // how to treat a failure.
                        presenter.defaultAddressResult(isok,msg,res);
                    }
                });
    }


    /**
     * All ten arguments go to the service unchanged and in the same order; nothing is checked
     * here, so null ids or an empty product list reach the request as given.
     */
    @Override
    public void newFuelOrder(Long storeId, Long userCouponId, Long oilSubTotal, Long addressId, Integer serviceType, String memo, List<ProductNumDto> productNumDto, AppInvoiceType appInvoiceType, String invoiceTitle, Long reservationTime) {
        WebServiceManage.getService(FuelService.class)
                .newFuelOrder(storeId,userCouponId,oilSubTotal,addressId,serviceType,memo,productNumDto,appInvoiceType,invoiceTitle,reservationTime)
                .setCallback(new SCallBack<NewOrderResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, NewOrderResponse res) {
                        // The order response is passed on untouched together with the success flag
                        // and the message.
                        presenter.newFuelOrderResult(isok,msg,res);
                    }
                });
    }
}
