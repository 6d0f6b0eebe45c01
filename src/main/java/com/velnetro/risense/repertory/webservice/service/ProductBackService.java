/*
 * Wraps the product return and refund endpoints as WebTask calls built through the inherited
 * request method. Each method copies its arguments into a matching request object, sends it to one
 * fixed path, and types the result with the response class named in the call. The methods cover
 * listing what an order can return, pricing a return, applying, adding notes and images, sending
 * courier details, and viewing or cancelling a return by productBackId. Two order-list methods
 * read from different paths but share ProductBackOrderResponse. No state is kept between calls.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.constant.v2.ProductBackMark;
import com.cytaza.server.packet.user.request.service.ProductBackUserDeliveryRequest;
import com.cytaza.server.packet.user.request.v2.productBack.AddNoteAndImgRequest;
import com.cytaza.server.packet.user.request.v2.productBack.ApplyProductBackRequest;
import com.cytaza.server.packet.user.request.v2.productBack.GetBackAmountRequest;
import com.cytaza.server.packet.user.request.v2.productBack.GetCanBackListRequest;
import com.cytaza.server.packet.user.request.v2.productBack.ProductBackIdRequest;
import com.cytaza.server.packet.user.request.v2.userOrder.GetProductBackPageRequest;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.productBack.GetBackAmountResponse;
import com.cytaza.server.packet.user.response.v2.productBack.GetCanBackListResponse;
import com.cytaza.server.packet.user.response.v2.productBack.ProductBackInfoResponse;
import com.cytaza.server.packet.user.response.v2.userOrder.ProductBackOrderResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.cytaza.server.packet.user.request.common.PageRequest;

public class ProductBackService extends BaseWebService {


    /**
     * 申请退货
     */
    private String applyPath = "/api/user_app/v2/productBack/apply";

    /**
     * 商品退款页面
     */
    private String orderPagePath = "/api/user_app/v2/userOrder/getProductBackOrderPage";

    /**
     * Return order list path under the v3 flash-order API, used by fetchBackOrderPage; the v2
     * order page path above serves fetchProductBackOrderPage.
     */
    private String backOrderListPath = "/api/user_app/v3/flashorder/getBackOrderList";

    /**
     * 取消退货
     */
    private String cancelPath = "/api/user_app/v2/productBack/cancel";

    /**
     * 添加备注和图片
     */
    private String addNoteImgPath = "/api/user_app/v2/productBack/addNoteAndImg";

    /**
     * 拉取退款单信息
     */
    private String productBackInfoPath = "/api/user_app/v2/userOrder/productBackInfo";

    /**
     * 退货物流信息
     */
    private String deliveryPath = "/api/user_app/v2/productBack/delivery";

    /**
     * 拉取可退货商品列表
     */
    private String canBackListPath = "/api/user_app/v2/productBack/getCanBackList";


    /**
     * 获取退货金额
     */
    private String backAmountPath = "/api/user_app/v2/productBack/getBackAmount";

    /**
     * Attaches a note and an image string to the return named by productBackId. All three values
     * are copied as given, nulls included.
     */
    public WebTask<Response> addNoteAndImage(String img, String note, Long productBackId) {
        AddNoteAndImgRequest req = new AddNoteAndImgRequest();
        req.setImg(img);
        req.setNote(note);
        req.setProductBackId(productBackId);
        return this.request(addNoteImgPath, req, null, Response.class);
    }

    /**
     * 申请退货
     *
     * @param img           退货示意图
     * @param note          备注
     * @param orderId       订单id
     * @param productId     商品id
     * @param productNum    商品数量
     * @param productBackMark  退货商品标识
     * @return
     */
    public WebTask<Response> applyProductBack(String img, String note, Long orderId, Long productId, Integer productNum, ProductBackMark productBackMark) {
        ApplyProductBackRequest req = new ApplyProductBackRequest();
        // The setters fill separate fields, so their order does not matter; only the single
        // request call at the end sends anything.
        req.setBackMark(productBackMark);
        req.setProductId(productId);
        req.setImg(img);
        req.setNote(note);
        req.setOrderId(orderId);
        // productNum is a boxed Integer and is copied without a range or null check.
        req.setProductNum(productNum);

        return this.request(applyPath, req, null, Response.class);
    }

    /**
     * 取消退货
     *
     * @param productBackId
     * @return
     */
    public WebTask<Response> cancelProductBack(Long productBackId) {

        // A cancel needs only the return id; the same request type also serves
        // fetchProductBackInfo.
        ProductBackIdRequest req = new ProductBackIdRequest();
        req.setProductBackId(productBackId);
        return this.request(cancelPath, req, null, Response.class);
    }

    /**
     * Takes primitive ints and longs, so callers cannot pass null. isNeedBaseInfo is an int flag
     * copied unchanged.
     */
    public WebTask<GetBackAmountResponse> fetchBackAmount(int backNum, int isNeedBaseInfo, long orderId, long productId) {

        GetBackAmountRequest req = new GetBackAmountRequest();
        req.setBackNum(backNum);
        req.setIsNeedBaseInfo(isNeedBaseInfo);
        req.setOrderId(orderId);
        req.setProductId(productId);

        return this.request(backAmountPath,req,null,GetBackAmountResponse.class);


    }

    /**
     * 拉取退货商品订单列表
     *
     * @param page
     * @param size
     * @return
     */
    public WebTask<ProductBackOrderResponse> fetchBackOrderPage(int page, int size) {

        // Page and size come from the caller here, unlike fetchProductBackOrderPage, which fixes
        // the size at 10.
        PageRequest req = new PageRequest();
        req.setPage(page);
        req.setSize(size);

        // Goes to the v3 flash-order list path, not the v2 order page path, though both parse into
        // ProductBackOrderResponse.
        return this.request(backOrderListPath,req,null,ProductBackOrderResponse.class);
    }

    /**
     * 拉取当前订单可以退货的商品
     * @param orderId
     * @return
     */
    public WebTask<GetCanBackListResponse> fetchCanBackList(long orderId){

        GetCanBackListRequest req = new GetCanBackListRequest();

        // orderId is a primitive long, so it is never null here.
        req.setOrderId(orderId);

        return this.request(canBackListPath,req,null,GetCanBackListResponse.class);

    }

    /**
     * 获取退款页面订单信息
     *
     * @param page
     * @return
     */
    public WebTask<ProductBackOrderResponse> fetchProductBackOrderPage(int page) {
        GetProductBackPageRequest req = new GetProductBackPageRequest();
        // The page size is fixed at 10, so every call asks for ten entries; callers only choose
        // the page number.
        req.setSize(10);
        req.setPage(page);
        return this.request(orderPagePath, req, null, ProductBackOrderResponse.class);
    }

    /**
     * 拉取退款单信息
     *
     * @param productBackId
     * @return
     */
    public WebTask<ProductBackInfoResponse> fetchProductBackInfo(Long productBackId) {

        // Same ProductBackIdRequest as cancelProductBack; the path alone decides between reading
        // the record and cancelling it.
        ProductBackIdRequest req = new ProductBackIdRequest();
        req.setProductBackId(productBackId);
        return this.request(productBackInfoPath, req, null, ProductBackInfoResponse.class);
    }

    /**
     * 发送物流单号
     *
     * @param productBackId
     * @param contactName
     * @param contactPhone
     * @param expressCode
     * @param expressCompanyName
     * @return
     */
    public WebTask<Response> deliverProductBack(Long productBackId, String contactName, String contactPhone, String expressCode, String expressCompanyName) {

        // Courier name, phone, tracking code and company name are sent together with the return id
        // in one request.
        ProductBackUserDeliveryRequest req = new ProductBackUserDeliveryRequest();

        req.setProductBackId(productBackId);
        req.setContactName(contactName);
        req.setContactPhone(contactPhone);
        req.setExpressCode(expressCode);
        req.setExpressCompanyName(expressCompanyName);
        return this.request(deliveryPath, req, null, Response.class);
    }
}
