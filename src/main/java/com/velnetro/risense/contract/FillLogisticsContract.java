/*
 * Declares a return-shipment submission with a detail id, courier name, waybill number, remark and
 * openid. It is answered with success, message and a generic Response.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.common.Response;

public class FillLogisticsContract {
    public interface FillLogisticsExecuter extends BaseExecuter {
        void productBackUserDelivery(Long detailId,String courierName,String waybillNo,String remark, String openid);
    }

    public interface FillLogisticsPresenter extends BasePresenter{
         void productBackUserDeliveryResult(boolean success,String message,Response response);
    }
}
