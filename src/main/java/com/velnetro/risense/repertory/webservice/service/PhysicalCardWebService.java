/*
 * Calls two physical card endpoints. pageCards asks for a page of cards matching a filter, and
 * reportLoss sends a card id with an operation type. Each builds its request bean, then calls
 * super.request with a literal path and the response class.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.repertory.bean.request.PhysicalCardPageV3Request;
import com.velnetro.risense.repertory.bean.request.PhysicalCardReportLossV3Request;
import com.velnetro.risense.repertory.bean.response.PhysicalCardPageV3Response;

public class PhysicalCardWebService extends BaseWebService {


    /**
     * 分页获取卡片信息
     * @param filter 卡片关键字
     * @param page 页码
     * @param size 分页数量
     * @return WebTask<PhysicalCardPageV3Response>
     */
    public WebTask<PhysicalCardPageV3Response> pageCards(String filter, int page, int size){
        // filter, page and size are all copied as given; no default size is applied here, unlike
        // the fixed size of 10 used in ProductWebService.
        PhysicalCardPageV3Request request = new PhysicalCardPageV3Request();
        request.setFilter(filter);
        request.setPage(page);
        request.setSize(size);

        return super.request("/api/user_app/v3/physicalCard/page",request,null, PhysicalCardPageV3Response.class);
    }

    /**
     * 卡片挂失
     * @param cardId 卡片Id
     * @param optype 操作类型
     * @return WebTask<Response>
     */
    public WebTask<Response> reportLoss(long cardId,String optype){
        PhysicalCardReportLossV3Request request = new PhysicalCardReportLossV3Request();
        request.setCardId(cardId);
        // optype is forwarded as given, with no check in this method; cardId is a primitive long,
        // so it cannot be null.
        request.setOptype(optype);

        // The reply is parsed as a plain Response.
        return super.request("/api/user_app/v3/physicalCard/reportLoss",request,null,Response.class);
    }

}
