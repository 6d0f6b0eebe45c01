/*
 * Pairs a fuel order executer, which loads the default address and places an order, with a
 * presenter that gets each result as a success flag, a message and a typed response.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.dto.ProductNumDto;
import com.velnetro.risense.packet.user.response.address.GetDefAddResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;

import java.util.List;

public class SureFuelOrderContract {

    public interface SureFuelOrderExecute extends BaseExecuter{
        void defaultAddress();
        /**
         * The ids and the amount are boxed types, so the signature admits null. The invoice type
         * and title are passed together with the list of ProductNumDto entries and a pay type id.
         */
        void newFuelOrder(Long gunNumId, Long addId, Long cradId, Long carId, Integer amount,
                          String remarks, List<ProductNumDto> products, AppInvoiceType invoiceType,
                          String invoiceTitle, Long payTypeId);
    }


    public interface SureFuelOrderPresenter extends BasePresenter{


        void newFuelOrderResult(boolean success, String msg,NewOrderResponse response);

        void defaultAddressResult(boolean success, String msg, GetDefAddResponse response);

    }
}
