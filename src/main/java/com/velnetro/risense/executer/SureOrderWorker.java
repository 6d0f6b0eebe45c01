/*
 * Supports an order confirmation step: it loads the default address, submits an order and fetches
 * store details. Submission splits on isVirtual, with virtual orders going to newVirtualOrder
 * without an address id and other orders going to newProductOrder with one, while both report
 * through the same presenter method with isVirtual echoed back. getstoreinfo carries a
 * caller-given position through the asynchronous call so that each store answer can be tied to its
 * slot.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.SureOrederContract;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.response.address.GetDefAddResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.velnetro.risense.packet.user.response.store.GetStoreInfoResponse;
import com.velnetro.risense.repertory.webservice.service.AddressService;
import com.velnetro.risense.repertory.webservice.service.OrderService;
import com.velnetro.risense.repertory.webservice.service.StoreService;

import java.util.Map;

public class SureOrderWorker implements SureOrederContract.SureOrederExecuter{
    private SureOrederContract.SureOrederPresenter sureOrederPresenter;

    public SureOrderWorker(SureOrederContract.SureOrederPresenter sureOrederPresenter) {
        this.sureOrederPresenter = sureOrederPresenter;
    }

    @Override
    public void defautleadress() {
        WebServiceManage.getService(AddressService.class)
                .getDefAdd()
                .setCallback(new SCallBack<GetDefAddResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, GetDefAddResponse res) {
                        sureOrederPresenter.defautleadressresult(isok,msg,res);
                    }
                });
    }

    /**
     * When isVirtual is true the addressId argument is not sent at all; details and shopid go
     * unchanged to whichever service is called.
     */
    @Override
    public void commitoreder(final boolean isVirtual, Long addressId, Long userCouponId,
                             Integer serviceType, String memo, AppInvoiceType appInvoiceType,
                             String invoiceTitle, Map<Long, Integer> details, Long shopid) {
        // isVirtual is final so that both anonymous callbacks can read it and pass it back with
        // the result.
        if(isVirtual){
            WebServiceManage.getService(OrderService.class)
                    .newVirtualOrder(userCouponId,serviceType,memo,appInvoiceType,invoiceTitle,details,shopid)
                    .setCallback(new SCallBack<NewOrderResponse>() {
                        @Override
                        public void callback(boolean isok, String msg, NewOrderResponse res) {
                            sureOrederPresenter.commitorderresult(isVirtual,isok,msg,res);
                        }
                    });
        }else{
            WebServiceManage.getService(OrderService.class)
                    .newProductOrder(addressId,userCouponId,serviceType,memo,appInvoiceType,invoiceTitle,details,shopid)
                    .setCallback(new SCallBack<NewOrderResponse>() {
                        @Override
                        public void callback(boolean isok, String msg, NewOrderResponse res) {
                            sureOrederPresenter.commitorderresult(isVirtual,isok,msg,res);
                        }
                    });
        }

    }

    @Override
    public void getstoreinfo(final int postion, Long storeid) {
        WebServiceManage.getService(StoreService.class)
                .getStoreInfo(storeid)
                .setCallback(new SCallBack<GetStoreInfoResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, GetStoreInfoResponse res) {
                        sureOrederPresenter.getstoreinfoResult(isok,msg,res,postion);
                    }
                });
    }

}
