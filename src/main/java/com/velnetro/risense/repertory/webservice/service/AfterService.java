/*
 * Wraps the after-sales return endpoints. Each method copies its arguments into one request packet
 * and hands it to BaseWebService.request along with a fixed path and the expected response class,
 * then returns that WebTask. The methods share no state beyond the path strings and always pass
 * null as the third request argument, so on the client side they can be called in any order. All
 * methods except applyProductBack and the page query address an existing return by productBackId.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.packet.user.request.service.AddNoteAndImgRequest;
import com.velnetro.risense.packet.user.request.service.ApplyProductBackRequest;
import com.velnetro.risense.packet.user.request.service.GetProductBackOrderRequest;
import com.velnetro.risense.packet.user.request.service.ProductBackRequest;
import com.cytaza.server.packet.user.request.service.ProductBackUserDeliveryRequest;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.service.GetProductBackOrderResponse;
import com.velnetro.risense.packet.user.response.service.ProductBackInfoResponse;

public class AfterService extends BaseWebService {
    //申请售后
    private String applyProductBackstr="/api/user_app/afterService/applyProductBack";
    //分页查询用户退货订单列表
    private String getProductBackOrderPagestr="/api/user_app/afterService/getProductBackOrderPage";
    //用户修改售后退货单
    private String addNoteAndImgstr="/api/user_app/afterService/addNoteAndImg";
    //用户撤销申请退货
    private String cancelProductBackstr="/api/user_app/afterService/cancelProductBack";
    //根据退货单id获取退货单明细
    private String productBackInfostr="/api/user_app/afterService/productBackInfo";
    //根据退货单id录入快递信息
    private String productBackUserDeliverystr="/api/user_app/afterService/productBackUserDelivery";

    /**
     * Arguments are copied one-to-one into the packet, and none is checked here, so null ids or
     * counts are not rejected before sending.
     */
    public WebTask<Response> applyProductBack(String img, String note, Long orderId, Long productId, Integer productNum) {
        ApplyProductBackRequest applyProductBackRequest=new ApplyProductBackRequest();
        applyProductBackRequest.setProductId(productId);//商品ID
        applyProductBackRequest.setImg(img);
        applyProductBackRequest.setNote(note);
        applyProductBackRequest.setOrderId(orderId);
        applyProductBackRequest.setProductNum(productNum);
        return request(applyProductBackstr,applyProductBackRequest,null,Response.class);
    }

    /**
     * Page size is fixed at 10 and only the page number varies; for example, page 3 sends page 3
     * with size 10.
     */
    public WebTask<GetProductBackOrderResponse> getProductBackOrderPage(int page) {
        GetProductBackOrderRequest getProductBackOrderRequest=new GetProductBackOrderRequest();
        getProductBackOrderRequest.setSize(10);
        getProductBackOrderRequest.setPage(page);
        return request(getProductBackOrderPagestr,getProductBackOrderRequest,null,GetProductBackOrderResponse.class);
    }

    /**
     * Changes the note and image of an existing return, found by its productBackId, rather than
     * creating a new return.
     */
    public WebTask<Response> addNoteAndImg(String img, String note, Long productBackId) {
        AddNoteAndImgRequest addNoteAndImgRequest=new AddNoteAndImgRequest();
        addNoteAndImgRequest.setImg(img);
        addNoteAndImgRequest.setNote(note);
        addNoteAndImgRequest.setProductBackId(productBackId);
        return request(addNoteAndImgstr,addNoteAndImgRequest,null,Response.class);
    }

    /**
     * Builds the same ProductBackRequest as productBackInfo; the two differ only in path and
     * response class.
     */
    public WebTask<Response> cancelProductBack(Long productBackId) {
        ProductBackRequest productBackRequest=new ProductBackRequest();
        productBackRequest.setProductBackId(productBackId);
        return request(cancelProductBackstr,productBackRequest,null,Response.class);

    }

    /**
     * Parsed into ProductBackInfoResponse rather than the plain Response that the write calls use.
     */
    public WebTask<ProductBackInfoResponse> productBackInfo(Long productBackId) {
        ProductBackRequest productBackRequest=new ProductBackRequest();
        productBackRequest.setProductBackId(productBackId);
        return request(productBackInfostr,productBackRequest,null,ProductBackInfoResponse.class);
    }

    /**
     * name and phone are sent as the packet's contactName and contactPhone, while the express
     * fields keep their names.
     */
    public WebTask<Response> productBackUserDelivery(Long productBackId, String name, String phone, String expressCode,String expressCompanyName) {
        ProductBackUserDeliveryRequest productBackUserDeliveryRequest=new ProductBackUserDeliveryRequest();
        productBackUserDeliveryRequest.setProductBackId(productBackId);
        productBackUserDeliveryRequest.setContactName(name);
        productBackUserDeliveryRequest.setContactPhone(phone);
        productBackUserDeliveryRequest.setExpressCode(expressCode);
        productBackUserDeliveryRequest.setExpressCompanyName(expressCompanyName);
        return request(productBackUserDeliverystr,productBackUserDeliveryRequest,null,Response.class);
    }
}
