/*
 * Wraps the card, coupon, card-sharing, car-binding and related list endpoints as WebTask calls,
 * built through request or requestUnSingle inherited from BaseWebService. Most methods build a
 * request object from their arguments, often a plain PageRequest for paging. pageOrderCards
 * forwards one the caller built. Some paths are kept in fields, and others are written inline at
 * the call. fetchCouponList and listLiftCardTypes use requestUnSingle and the rest use request.
 * Two deprecated methods fix or convert an argument before sending, and no state is shared between
 * calls.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.dto.CanUseCarBrandDTO;
import com.cytaza.server.packet.user.dto.EnumCarBindOptionType;
import com.cytaza.server.packet.user.request.car.BindCarOperationRequest;
import com.cytaza.server.packet.user.request.car.CanBindCarListRequest;
import com.cytaza.server.packet.user.request.car.CarListByCarInfoIdRequest;
import com.cytaza.server.packet.user.request.card.CzbTestRequest;
import com.cytaza.server.packet.user.request.card.GetVirtualCardListV2Request;
import com.cytaza.server.packet.user.request.card.PageAvailableStoreOrIotRequest;
import com.cytaza.server.packet.user.request.card.PollingCardUseRequest;
import com.cytaza.server.packet.user.request.card.VirtualCardRequest;
import com.cytaza.server.packet.user.request.common.PageRequest;
import com.cytaza.server.packet.user.request.common.Request;
import com.cytaza.server.packet.user.request.store.StoreRequest;
import com.cytaza.server.packet.user.request.v2.order.FindCouponRequest;
import com.cytaza.server.packet.user.request.v2.order.FindPlatformWashCouponV3Request;
import com.cytaza.server.packet.user.response.card.CzbTestResponse;
import com.cytaza.server.packet.user.response.card.GetMembershipCardListResponse;
import com.cytaza.server.packet.user.response.card.GetNewCardPwdResponse;
import com.cytaza.server.packet.user.response.card.PageAvailableStoreOrIotResponse;
import com.cytaza.server.packet.user.response.card.PollingCardUseResponse;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.car.BindOperationResponse;
import com.cytaza.server.packet.user.response.v2.car.CanUseCarBrandListResponse;
import com.cytaza.server.packet.user.response.v2.car.ListMyCarResponse;
import com.cytaza.server.packet.user.response.v2.card.GetCarListByCarInfoIdResponse;
import com.cytaza.server.packet.user.response.v2.card.GetStoreVirtualCardListResponse;
import com.cytaza.server.packet.user.response.v2.card.GetVirtualCardListV2Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.repertory.bean.request.CarInfoIdRequest;
import com.velnetro.risense.repertory.bean.request.CouponIdRequest;
import com.velnetro.risense.repertory.bean.request.PageStoreVirtualCardRequest;
import com.velnetro.risense.repertory.bean.request.PageVirtualCardRequest;
import com.velnetro.risense.repertory.bean.request.VirtualCardShareIdRequest;
import com.velnetro.risense.repertory.bean.request.VirtualCardShareRequest;
import com.velnetro.risense.repertory.bean.response.ListCarBrandBindCouponResponse;
import com.velnetro.risense.repertory.bean.response.ListLiftCardTypeResponse;
import com.velnetro.risense.repertory.bean.response.PageCardShareGiftLogResponse;
import com.velnetro.risense.repertory.bean.response.PageCardUseLogResponse;
import com.velnetro.risense.repertory.bean.response.PageOrderCardResponse;
import com.velnetro.risense.repertory.bean.response.PageSendingCardResponse;
import com.velnetro.risense.repertory.bean.response.PageStoreVirtualCardResponse;
import com.velnetro.risense.repertory.bean.response.PageVirtualCardOverTimeResponse;
import com.velnetro.risense.repertory.bean.response.PageVirtualCardResponse;
import com.velnetro.risense.repertory.bean.response.PageVirtualCardUsedResponse;
import com.velnetro.risense.repertory.bean.response.VirtualCardPageItemV3DTO;
import com.velnetro.risense.repertory.bean.response.VirtualCardShareGiftResponse;

public class VirtualCardService extends BaseWebService {

    /**
     * 获取用户会员卡列表
     */
    private String membershipCardPath = "/api/user_app/card/getMembershipCard";

    /**
     * 获取门店列表
     */
    private String cardStorePath = "/api/user_app/v2/card/getCardStore";

    /**
     * 获取卡券可用门店或者物联网设备
     */
    private String availableStorePath = "/api/user_app/v3/virtualCard/getAvailableStoreOrIot";

    /**
     * 虚拟卡列表
     */
    private String virtualCardListPath = "/api/user_app/v2/card/getVirtualCardList";

    /**
     * 门店优惠列表
     */
    private String storeVirtualCardListPath = "/api/user_app/v2/card/getStoreVirtualCardList";

    /**
     * 新的卡密码
     */
    private String newCardPwdPath = "/api/user_app/card/getNewCardPwd";

    /**
     * 获取名下可通行车辆信息
     */
    private String passCarListPath = "/api/user_app/v2/carInfo/listMyPassCar";

    /**
     * 分页查询卡券列表(已使用)
     * @param page
     * @param size
     * @return
     */
    public WebTask<PageVirtualCardUsedResponse> listUsedVirtualCards(int page, int size) {
        // Paging pattern shared by several list methods here: a PageRequest holding only the
        // caller's page and size.
        PageRequest req = new PageRequest();
        req.setPage(page);
        req.setSize(size);
        return this.request("/api/user_app/v3/virtualCard/usedList", req, null, PageVirtualCardUsedResponse.class);
    }

    /**
     * 车辆绑定车卡
     *
     * @param cardId
     * @param carInfo
     * @param option
     * @return
     */
    public WebTask<BindOperationResponse> bindCarToCard(
            long cardId, CanUseCarBrandDTO carInfo, EnumCarBindOptionType option
    ) {
        BindCarOperationRequest req = new BindCarOperationRequest();
        req.setCardId(cardId);
        // Only the car info id is read from carInfo, so a null carInfo throws NullPointerException
        // before any request is made.
        req.setCarInfoId(carInfo.getCarInfoId());
        // option is sent as the operation type; the path stays the same for every option.
        req.setOptionType(option);
        return this.request("/api/user_app/v3/carBindCard/bindOperation", req, null, BindOperationResponse.class);
    }

    /**
     * 平台洗车车卡绑定车辆
     *
     * @param cardId
     * @param carNumber
     * @return
     */
    public WebTask<Response> bindPlatformWashCard(long cardId, String carNumber) {
        BindCarOperationRequest req = new BindCarOperationRequest();
        req.setCardId(cardId);
        // Uses the same BindCarOperationRequest as bindCarToCard but fills the plate number string
        // instead of a car info id or option type.
        req.setCarNumber(carNumber);
        return this.request("/api/user_app/v3/virtualCard/platformWashCardBind", req, null, Response.class);
    }

    /**
     * 取消转赠
     *
     * @param giftId
     * @return
     */
    public WebTask<Response> cancelCardShare(Long giftId) {
        VirtualCardShareIdRequest req = new VirtualCardShareIdRequest();
        // giftId is a boxed Long passed through unchecked, so null reaches the request.
        req.setGiftId(giftId);
        return this.request("/api/user_app/v3/virtualCardShare/cancel", req, null, Response.class);
    }

    /**
     * 分页查询卡券列表
     *
     * @param page
     * @param size
     * @param filterType
     * @param subFilterType
     * @param sortType
     * @return
     */
    public WebTask<PageVirtualCardResponse> fetchCouponList(int page, int size, String filterType, String subFilterType, String sortType) {
        PageVirtualCardRequest req = new PageVirtualCardRequest();
        req.setPage(page);
        req.setSize(size);
        // filterType fills sortFilterDoType, subFilterType fills subFilterType, and sortType fills
        // tabFilterType; the strings are copied without checks.
        req.setSortFilterDoType(filterType);
        req.setSubFilterType(subFilterType);
        req.setTabFilterType(sortType);
        // Goes through requestUnSingle rather than request, one of only two calls in this class to
        // do so.
        return this.requestUnSingle("/api/user_app/v3/virtualCard/getCouponList", req, null, PageVirtualCardResponse.class);
    }

    /**
     * 禁用门店会员卡
     *
     * @param storeId
     * @return
     */
    public WebTask<Response> disableMembershipCard(long storeId) {
        StoreRequest req = new StoreRequest();
        // Uses the store package's StoreRequest, not the v2 StoreRequest built in
        // fetchStoreVirtualCards.
        req.setStoreId(storeId);
        return this.request("/api/user_app/store/disableMembershipCard", req, null, Response.class);
    }

    /**
     * 领取通用卡
     *
     * @param couponId
     * @return
     */
    public WebTask<Response> fetchGeneralCard(long couponId) {
        CouponIdRequest req = new CouponIdRequest();
        // CouponIdRequest comes from the app's own bean package, not the server packet package.
        req.setCouponId(couponId);
        return this.request("/api/user_app/v3/card/generalDetailGetCard", req, null, Response.class);
    }

    /**
     * 获取卡券可用门店或者物联网设备
     *
     * @param page
     * @param size
     * @param id
     * @param code
     * @return
     */
    public WebTask<PageAvailableStoreOrIotResponse> fetchAvailableStoresOrIot(int page, int size, Long id, int code) {
        PageAvailableStoreOrIotRequest req = new PageAvailableStoreOrIotRequest();
        req.setPage(page);
        req.setSize(size);
        // id and code are sent as requestId and requestType; nothing here checks that code matches
        // a known type, and a null id passes through.
        req.setRequestId(id);
        req.setRequestType(code);
        return this.request(availableStorePath, req, null, PageAvailableStoreOrIotResponse.class);
    }

    /**
     * 车卡绑定时获取车辆列表
     *
     * @param operation
     * @param cardId
     * @param page
     * @param size
     * @return
     */
    public WebTask<CanUseCarBrandListResponse> listCarsByCard(EnumCarBindOptionType operation, long cardId, int page, int size) {
        CanBindCarListRequest req = new CanBindCarListRequest();
        req.setCardId(cardId);
        // Paging values are copied as given; the request also carries the card id set just above.
        req.setPage(page);
        req.setSize(size);
        return this.request("/api/user_app/v3/carBindCard/listCarByCard", req, null, CanUseCarBrandListResponse.class);
    }

    /**
     * 获取车辆对应的优惠劵列表
     *
     * @param carInfoId
     * @return
     */
    public WebTask<ListCarBrandBindCouponResponse> fetchCarBrandBindCoupons(Long carInfoId) {
        CarInfoIdRequest req = new CarInfoIdRequest();
        // This CarInfoIdRequest is the app bean version, separate from the server packet
        // CarInfoIdRequest used by CarInfoService.
        req.setCarInfoId(carInfoId);
        return this.request("/api/user_app/v3/virtualCard/getCarBrandBindCouponList", req, null, ListCarBrandBindCouponResponse.class);
    }

    /**
     * 根据车ID获取车卡列表
     *
     * @param carInfoId
     * @return
     */
    public WebTask<GetCarListByCarInfoIdResponse> listCardsByCar(long carInfoId) {
        // The car info id goes in through the constructor rather than a setter, and as a primitive
        // long it can never be null.
        CarListByCarInfoIdRequest req = new CarListByCarInfoIdRequest(carInfoId);
        return this.request("/api/user_app/v3/carBindCard/listCardByCar", req, null, GetCarListByCarInfoIdResponse.class);
    }

    /**
     * 拉取用户门店会员卡列表
     *
     * @param page
     * @param size
     * @return
     */
    public WebTask<GetMembershipCardListResponse> fetchMembershipCards(int page, int size) {
        PageRequest req = new PageRequest();
        req.setPage(page);
        req.setSize(size);
        // Sent to the membership card path held in a field, with the caller's paging.
        return this.request(membershipCardPath, req, null, GetMembershipCardListResponse.class);
    }

    /**
     * 获取新的卡密码
     *
     * @param cardId 虚拟卡id
     * @return
     */
    public WebTask<GetNewCardPwdResponse> fetchNewCardPassword(Long cardId) {
        VirtualCardRequest req = new VirtualCardRequest();
        // cardId is a Long copied unchecked, so a null id is still sent on.
        req.setCardId(cardId);
        return this.request(newCardPwdPath, req, null, GetNewCardPwdResponse.class);
    }

    /**
     * 查询门店卡券列表
     *
     * @param page
     * @param size
     * @param id
     * @return
     */
    public WebTask<PageStoreVirtualCardResponse> fetchStoreCoupons(int page, int size, Long id) {
        PageStoreVirtualCardRequest req = new PageStoreVirtualCardRequest();
        req.setPage(page);
        req.setSize(size);
        // The store id is a boxed Long. Paging comes from the caller, unlike the deprecated
        // fetchStoreVirtualCards, which fixes the size at 20.
        req.setStoreId(id);
        return this.request("/api/user_app/v3/virtualCard/getStoreCouponList", req, null, PageStoreVirtualCardResponse.class);
    }

    /**
     * 门店虚拟卡列表
     *
     * @param storeId
     * @param page
     * @return
     */
    @Deprecated
    public WebTask<GetStoreVirtualCardListResponse> fetchStoreVirtualCards(Long storeId, int page) {
        // Fully qualified because the simple name StoreRequest already refers to the imported
        // store package class.
        com.cytaza.server.packet.user.request.v2.store.StoreRequest req = new com.cytaza.server.packet.user.request.v2.store.StoreRequest();
        req.setStoreId(storeId);
        req.setPage(page);
        // The page size is fixed at 20 here; only the store id and the page come from the caller.
        req.setSize(20);
        return this.request(storeVirtualCardListPath, req, null, GetStoreVirtualCardListResponse.class);
    }
    /**
     * 获取虚拟卡列表
     * @param all 是否获取全部卡 true or false
     * @return GetVirtualCardListV2Response
     */
    @Deprecated
    public WebTask<GetVirtualCardListV2Response> fetchVirtualCardsV2(boolean all, int page, int size) {
        GetVirtualCardListV2Request req = new GetVirtualCardListV2Request();
        // The boolean becomes an int flag: true sends 1 and false sends 0.
        req.setIsGetAll(all ? 1 : 0);
        req.setPage(page);
        req.setSize(size);
        return this.request(virtualCardListPath, req, null, GetVirtualCardListV2Response.class);
    }

    /**
     * 获取提升卡列表
     *
     * @return
     */
    public WebTask<ListLiftCardTypeResponse> listLiftCardTypes() {
        // A fresh empty Request is sent through requestUnSingle, with no fields set.
        return this.requestUnSingle("/api/user_app/v3/virtualCard/liftCardType", new Request(), null, ListLiftCardTypeResponse.class);
    }

    /**
     * 获取名下可通行车辆信息
     * @return
     */
    public WebTask<ListMyCarResponse> listPassCars() {
        Request req = new Request();
        // Same ListMyCarResponse type as CarInfoService.listMyCars, but sent to the listMyPassCar
        // path instead.
        return this.request(passCarListPath, req, null, ListMyCarResponse.class);
    }

    /**
     * 获取过期的卡列表
     * @param page
     * @param size
     * @return
     */
    public WebTask<PageVirtualCardOverTimeResponse> listOverTimeCards(int page, int size) {
        PageRequest req = new PageRequest();
        req.setPage(page);
        // Expired cards use the same paging-only request body as listUsedVirtualCards.
        req.setSize(size);
        return this.request("/api/user_app/v3/virtualCard/overTimeList", req, null, PageVirtualCardOverTimeResponse.class);
    }

    /**
     * 查询转赠记录
     *
     * @param page
     * @param size
     * @return
     */
    public WebTask<PageCardShareGiftLogResponse> listSentShareLogs(int page, int size) {
        PageRequest req = new PageRequest();
        req.setPage(page);
        // Share logs page the same way, with only page and size set.
        req.setSize(size);
        return this.request("/api/user_app/v3/virtualCardShare/pageSentLog", req, null, PageCardShareGiftLogResponse.class);
    }

    /**
     * 获取订单可用的优惠券列表
     *
     * @param req
     * @return
     */
    public WebTask<PageOrderCardResponse> pageOrderCards(FindCouponRequest req) {
        // The caller builds the FindCouponRequest, and it is forwarded as given, without copying
        // or checks here.
        return this.request("/api/user_app/v3/virtualCard/pageOrderCard", req, null, PageOrderCardResponse.class);
    }

    /**
     * 洗车版定制优惠卷: 查询可用优惠券
     *
     * @param page
     * @param size
     * @param programId
     * @param storeId
     * @return
     */
    public WebTask<PageOrderCardResponse> pageOrderPlatformCards(int page, int size, Long programId, Long storeId) {
        FindPlatformWashCouponV3Request req = new FindPlatformWashCouponV3Request();
        // Program and store ids are boxed Longs and may be null; they are copied as given
        // alongside the paging values.
        req.setProgramId(programId);
        req.setStoreId(storeId);
        req.setPage(page);
        req.setSize(size);
        return this.request("/api/user_app/v3/virtualCard/pageOrderPlatformCard", req, null, PageOrderCardResponse.class);
    }

    /**
     * 待领取列表
     *
     * @param page
     * @param size
     * @return
     */
    public WebTask<PageSendingCardResponse> pageSendingCards(int page, int size) {
        PageRequest req = new PageRequest();
        req.setPage(page);
        // Cards waiting to be claimed are paged with the same paging-only body as the other share
        // list.
        req.setSize(size);
        return this.request("/api/user_app/v3/virtualCardShare/pageSending", req, null, PageSendingCardResponse.class);
    }

    /**
     * 轮询卡券使用状态
     *
     * @param cardId
     * @return
     */
    public WebTask<PollingCardUseResponse> pollCardUse(long cardId) {
        PollingCardUseRequest req = new PollingCardUseRequest();
        // Each call sends one status check for a single card id; repeated checks need repeated
        // calls.
        req.setCardId(cardId);
        return this.request("/api/user_app/v3/virtualCard/pollingUseCheck", req, null, PollingCardUseResponse.class);
    }

    /**
     * 卡券转赠
     *
     * @param cardDTO
     * @param number
     * @param channelType
     * @return
     */
    public WebTask<VirtualCardShareGiftResponse> shareVirtualCard(VirtualCardPageItemV3DTO cardDTO, Integer number, String channelType) {
        VirtualCardShareRequest req = new VirtualCardShareRequest();
        // Only the card id is read from cardDTO, so a null cardDTO throws NullPointerException
        // before any request is sent.
        req.setCardId(cardDTO.getCardId());
        // number is a boxed Integer passed as the gift count without a range check.
        req.setGiftNum(number);
        req.setChannelType(channelType);
        return this.request("/api/user_app/v3/virtualCardShare/share", req, null, VirtualCardShareGiftResponse.class);
    }

    public WebTask<CzbTestResponse> fetchStationList(Double lat, Double lng, Integer oilNo, int page, int size) {

        CzbTestRequest req = new CzbTestRequest();
        // Latitude, longitude and oil number are boxed and may be null; they go to the station
        // list path together with the paging values.
        req.setLat(lat);
        req.setLng(lng);
        req.setOilNo(oilNo);
        req.setPage(page);
        req.setSize(size);
        return this.request("/api/user_app/czb/stationList", req, null, CzbTestResponse.class);

    }

    public WebTask<PageCardUseLogResponse> listCardUseLogs(int page, int size) {
        PageRequest req = new PageRequest();
        // Use logs page the same way as the other list methods, with only page and size set.
        req.setPage(page);
        req.setSize(size);
        return this.request("/api/user_app/v3/virtualCard/useLog", req, null, PageCardUseLogResponse.class);
    }
}
