/*
 * Builds client calls to the store endpoints under /api/user_app/store. Each public method creates
 * a fresh request packet and copies its arguments into it. It then passes the path, the packet, a
 * null third argument and the expected response class to a method inherited from BaseWebService,
 * and returns the resulting WebTask. The only state is the path strings held in fields, which no
 * method changes, so calls share nothing and the class imposes no order on them.
 * getStoreProductList alone goes through requestUnSingle; every other method uses request with the
 * same argument shape.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.packet.user.constant.AppPaymentMethod;
import com.cytaza.server.packet.user.constant.GetStoreIndexType;
import com.velnetro.risense.packet.user.constant.StoreType;
import com.cytaza.server.packet.user.request.common.PageRequest;
import com.cytaza.server.packet.user.request.product.GetStoreProductListPageRequest;
import com.cytaza.server.packet.user.request.store.EnableMembershipCardRequest;
import com.cytaza.server.packet.user.request.store.FollowStoreRequest;
import com.velnetro.risense.packet.user.request.store.GetFuelOnMapRequest;
import com.velnetro.risense.packet.user.request.store.GetMsgRecordRequest;
import com.velnetro.risense.packet.user.request.store.GetRechargePageInfoRequest;
import com.velnetro.risense.packet.user.request.store.GetStoreInfoByStaffRequest;
import com.velnetro.risense.packet.user.request.store.GetStoreInfoRequest;
import com.velnetro.risense.packet.user.request.store.GetStoreOnMapRequest;
import com.cytaza.server.packet.user.request.store.PollingRechargeOrderRequest;
import com.cytaza.server.packet.user.request.store.SearchStoreRequest;
import com.velnetro.risense.packet.user.request.store.StoreContactStaffRequest;
import com.cytaza.server.packet.user.request.store.StoreRechargeRequest;
import com.cytaza.server.packet.user.request.store.StoreRequest;
import com.velnetro.risense.packet.user.response.chat.GetMsgRecordResponse;
import com.velnetro.risense.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.velnetro.risense.packet.user.response.store.CheckStoreStatusResponse;
import com.cytaza.server.packet.user.response.store.GetRechargeListPageResponse;
import com.velnetro.risense.packet.user.response.store.GetRechargePageInfoResponse;
import com.velnetro.risense.packet.user.response.store.GetStoreInfoByStaffResponse;
import com.velnetro.risense.packet.user.response.store.GetStoreInfoResponse;
import com.velnetro.risense.packet.user.response.store.GetStoreOnMapResponse;
import com.cytaza.server.packet.user.response.store.PollingRechargeOrderResponse;
import com.velnetro.risense.packet.user.response.store.SearchStoreRes;
import com.velnetro.risense.packet.user.response.store.StoreContactStaffResponse;
import com.cytaza.server.packet.user.response.store.StoreIndexResponse;
import com.velnetro.risense.packet.user.response.store.StoreRechargeResponse;

public class StoreService extends BaseWebService {

    /**
     * Each path field is the first argument of exactly one method in this class. They are plain
     * instance strings, so every StoreService object carries its own copies.
     */
    private String followStore = "/api/user_app/store/followStore";

    private String getRechargeListPage = "/api/user_app/store/getRechargeListPage";

    private String getRechargePageInfo = "/api/user_app/store/getRechargePageInfo";

    private String searchStore ="/api/user_app/store/searchStore";

    private String storeRecharge ="/api/user_app/store/storeRecharge";

    private String pollingRechargeOrder ="/api/user_app/store/pollingRechargeOrder";

    private String getStoreOnMap ="/api/user_app/store/getStoreOnMap";

    private String getFuelOnMap ="/api/user_app/store/getFuelOnMap";

    private String enableMembershipCard ="/api/user_app/store/enableMembershipCard";

    private String storeIndex="/api/user_app/store/storeIndex";
    private String unFollowStore="/api/user_app/store/unFollowStore";
    private String getStoreInfo="/api/user_app/store/getStoreInfo";
    private String contactStaff="/api/user_app/store/contactStaff";
    private String getStoreProductList="/api/user_app/store/getStoreProductList";
    private String getMsgRecordByStoreId="/api/user_app/store/getMsgRecordByStoreId";
    private String checkStoreStatus="/api/user_app/store/checkStoreStatus";
    private String getStoreInfoByStaff="/api/user_app/store/getStoreInfoByStaff";
    /**
     * 收藏该加油站
     *
     * @param storeId
     * @return
     */
    public WebTask<Response> followStore(Long storeId) {
        // Only the store id is sent. Nothing here checks it, so a null id is passed on as given.
        FollowStoreRequest request = new FollowStoreRequest();
        request.setStoreId(storeId);
        return request(followStore, request, null, Response.class);
    }

    /**
     * 获取充值优惠列表
     *
     * @param page
     * @param size
     * @return
     */
    public WebTask<GetRechargeListPageResponse> getRechargeListPage(int page, int size) {
        // No range check is made here, so a zero or negative page or size is sent exactly as the
        // caller gave it.
        PageRequest request = new PageRequest();
        request.setPage(page);
        request.setSize(size);
        return request(getRechargeListPage, request, null, GetRechargeListPageResponse.class);
    }


    /**
     * 获取加油站充值页面的信息(加油站,会员卡信息)
     *
     * @param storeId
     * @return
     */
    public WebTask<GetRechargePageInfoResponse> getRechargePageInfo(Long storeId) {
        // The reply type covers both the store and the membership card data for the recharge page,
        // and only a store id is needed to ask for it.
        GetRechargePageInfoRequest request = new GetRechargePageInfoRequest();
        request.setStoreId(storeId);
        return request(getRechargePageInfo, request, null, GetRechargePageInfoResponse.class);
    }
    /**
     * 搜索加油站
     *
     * @param keyword
     * @param storeId
     * @return
     */
    public WebTask<SearchStoreRes> searchStore(String keyword, Long storeId) {
        // The keyword and the store id travel together in one SearchStoreRequest, and neither is
        // checked here.
        SearchStoreRequest request = new SearchStoreRequest();
        request.setStoreId(storeId);
        request.setKeyWord(keyword);
        return request(searchStore, request, null, SearchStoreRes.class);
    }

    /**
     * 加油站充值
     *
     * @param storeId
     * @param paymentMethod
     * @param mount
     * @param concessionId
     * @return
     */
    public WebTask<StoreRechargeResponse> storeRecharge(Long storeId, AppPaymentMethod paymentMethod,Long  mount,Long concessionId) {
        // The parameter named mount becomes the recharge amount, and concessionId becomes the
        // recharge concession id. Both are Long, so a null value is passed through rather than
        // defaulting to zero.
        StoreRechargeRequest request = new StoreRechargeRequest();
        request.setStoreId(storeId);
        request.setRechargeAmount(mount);
        // The enum is sent by its constant name, so a constant named X goes out as the string "X".
        // A null method stays null instead of failing on name().
        request.setPaymentMethod(paymentMethod == null ? null : paymentMethod.name());
        request.setRechargeConcessionId(concessionId);
        return request(storeRecharge, request, null, StoreRechargeResponse.class);
    }


    /**
     * 轮询充值订单状态
     *
     * @param orderId
     * @return
     */
    public WebTask<PollingRechargeOrderResponse> pollingRechargeOrder(Long orderId) {
        // Each call sends one status query for the order and returns a new WebTask. Repeating the
        // call until the order settles is left to the caller.
        PollingRechargeOrderRequest request = new PollingRechargeOrderRequest();
        request.setOrderId(orderId);
        return request(pollingRechargeOrder, request, null, PollingRechargeOrderResponse.class);
    }

    /**
     * 获取地图展示的店铺列表
     *
     * @param storeType
     * @param latitude
     * @param longitude
     * @return
     */
    public WebTask<GetStoreOnMapResponse> getStoreOnMap(StoreType storeType,Double latitude,Double longitude) {
        // storeType is set as the enum itself, unlike storeRecharge, which converts its enum to a
        // name string. Latitude and longitude are boxed Doubles copied without checks.
        GetStoreOnMapRequest request = new GetStoreOnMapRequest();
        request.setStoreType(storeType);
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        return request(getStoreOnMap, request, null, GetStoreOnMapResponse.class);
    }

    /**
     * 获取所有地图展示的加油站列表
     *
     * @param latitude
     * @param longitude
     * @return
     */
    public WebTask<GetStoreOnMapResponse> getFuelOnMap(Double latitude, Double longitude) {
        // No store type is sent here, unlike getStoreOnMap, yet the reply is parsed into the same
        // GetStoreOnMapResponse class.
        GetFuelOnMapRequest request = new GetFuelOnMapRequest();
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        return request(getFuelOnMap, request, null, GetStoreOnMapResponse.class);

    }

    /**
     * 启用会员卡
     * @param storeId
     * @param cardName
     * @param cardZipCode
     * @param cardPhone
     * @param cardCompanyName
     * @param cardTaxId
     * @param cardAddress
     * @return
     */
    public WebTask<Response> enableMembershipCard(Long storeId,String cardName,
                                                  Integer cardZipCode,
                                                  String cardPhone,
                                                  String cardCompanyName,
                                                  String cardTaxId,
                                                  String cardAddress){
        // All seven arguments are copied one to one into the request. No field is validated or
        // trimmed, so null or empty values reach the request unchanged.
        EnableMembershipCardRequest request =new EnableMembershipCardRequest();
        request.setStoreId(storeId);
        request.setCardName(cardName);
        request.setCardZipCode(cardZipCode);
        request.setCardPhone(cardPhone);
        request.setCardCompanyName(cardCompanyName);
        request.setCardTaxId(cardTaxId);
        request.setCardAddress(cardAddress);
        return request(enableMembershipCard, request, null, Response.class);
    }
    /**
     * 获取该加油站或商家的信息和首页商品
     *
     * @param id
     * @return
     */
    public WebTask<StoreIndexResponse> storeIndex(Long id){
        // Uses the generic StoreRequest carrying only the store id. checkStoreStatus sends the
        // same packet type to a different path.
        StoreRequest storeRequest=new StoreRequest();
        storeRequest.setStoreId(id);
        return request(storeIndex, storeRequest, null, StoreIndexResponse.class);
    }

    /**
     * Builds the same FollowStoreRequest as followStore, so only the path decides whether the
     * store is followed or unfollowed.
     */
    public WebTask<Response> unFollowStore(Long id){
        FollowStoreRequest followStoreRequest=new FollowStoreRequest();
        followStoreRequest.setStoreId(id);
        return request(unFollowStore, followStoreRequest, null, Response.class);
    }

    /**
     * Uses its own GetStoreInfoRequest rather than the shared StoreRequest, though only the store
     * id is set.
     */
    public WebTask<GetStoreInfoResponse> getStoreInfo(Long id){
        GetStoreInfoRequest getStoreInfoRequest=new GetStoreInfoRequest();
        getStoreInfoRequest.setStoreId(id);
        return request(getStoreInfo, getStoreInfoRequest, null, GetStoreInfoResponse.class);
    }

    /**
     * Only the store id is sent. The StoreContactStaffResponse that comes back is whatever the
     * contact endpoint returns for that store.
     */
    public WebTask<StoreContactStaffResponse> contactStaff(Long storeId){
        StoreContactStaffRequest storeContactStaffRequest=new StoreContactStaffRequest();
        storeContactStaffRequest.setStoreId(storeId);
        return request(contactStaff, storeContactStaffRequest, null, StoreContactStaffResponse.class);
    }

    /**
     * The page size is fixed at 10, so callers choose only the page number, the store and the
     * listing kind given by getStoreIndexType. For example, page 2 asks for the third or second
     * block of ten, depending on how the server counts pages.
     */
    public WebTask<GetProductListPageResponse> getStoreProductList(int page,Long storeId, GetStoreIndexType getStoreIndexType){
        GetStoreProductListPageRequest getStoreProductListPageRequest=new GetStoreProductListPageRequest();
        getStoreProductListPageRequest.setPage(page);
        getStoreProductListPageRequest.setSize(10);
        getStoreProductListPageRequest.setGetType(getStoreIndexType);
        getStoreProductListPageRequest.setStoreId(storeId);
        // Unlike every other method in this class, this one calls requestUnSingle rather than
        // request, with the same four-argument shape.
        return requestUnSingle(getStoreProductList, getStoreProductListPageRequest, null, GetProductListPageResponse.class);
    }

    /**
     * Unlike getStoreProductList, the page size here is chosen by the caller. The reply type comes
     * from the chat packet package even though the path sits under the store endpoints.
     */
    public WebTask<GetMsgRecordResponse> getMsgRecordByStoreId(Long storeId,int page,int size){
        GetMsgRecordRequest request = new GetMsgRecordRequest();
        request.setStoreId(storeId);
        request.setPage(page);
        request.setSize(size);
        return request(getMsgRecordByStoreId, request, null, GetMsgRecordResponse.class);
    }

    /**
     * Same StoreRequest packet as storeIndex, differing only in path and response type.
     */
    public WebTask<CheckStoreStatusResponse> checkStoreStatus(Long storeId){
        StoreRequest request = new StoreRequest();
        request.setStoreId(storeId);
        return request(checkStoreStatus, request, null, CheckStoreStatusResponse.class);
    }

    /**
     * The lookup key is a staff id rather than a store id, so the request carries only setStaffId.
     */
    public WebTask<GetStoreInfoByStaffResponse> getStoreInfoByStaff(Long staffId){
        GetStoreInfoByStaffRequest getStoreInfoByStaffRequest=new GetStoreInfoByStaffRequest();
        getStoreInfoByStaffRequest.setStaffId(staffId);
        return request(getStoreInfoByStaff, getStoreInfoByStaffRequest, null, GetStoreInfoByStaffResponse.class);
    }
}
