/*
 * Groups the store-related server calls: store detail and introduction, goods paging, articles,
 * search, follow and unfollow, membership cards, invitation gifts and recharging. Each method
 * fills a fresh request packet from its arguments and passes it, with a path from an instance
 * field or written inline, to the inherited request or requestUnSingle. It returns the WebTask
 * without waiting for the reply. The fields hold only endpoint paths and no method changes them,
 * so calls share no mutable state. The goods methods fix the page size themselves, while article
 * and recharge-list paging take the size from the caller.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.GetStoreIndexType;
import com.cytaza.server.packet.user.constant.StoreGoodsIndexType;
import com.cytaza.server.packet.user.request.common.PageRequest;
import com.cytaza.server.packet.user.request.product.GetStoreProductListPageRequest;
import com.cytaza.server.packet.user.request.store.EnableMembershipCardRequest;
import com.cytaza.server.packet.user.request.store.FollowStoreRequest;
import com.cytaza.server.packet.user.request.store.GetStoreGoodsListPageRequest;
import com.cytaza.server.packet.user.request.store.PollingRechargeOrderRequest;
import com.cytaza.server.packet.user.request.store.SearchStoreRequest;
import com.cytaza.server.packet.user.request.store.StoreIdRequest;
import com.cytaza.server.packet.user.request.store.StoreRechargeRequest;
import com.cytaza.server.packet.user.request.store.StoreRequest;
import com.cytaza.server.packet.user.request.v2.article.PageArticleRequest;
import com.cytaza.server.packet.user.request.v2.store.GetRechargePageInfoRequest;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.cytaza.server.packet.user.response.store.GetRechargeListPageResponse;
import com.cytaza.server.packet.user.response.store.NewPayStoreRechargeResponse;
import com.cytaza.server.packet.user.response.store.PollingRechargeOrderResponse;
import com.velnetro.risense.packet.user.response.store.SearchStoreRes;
import com.cytaza.server.packet.user.response.store.StoreIndexResponse;
import com.cytaza.server.packet.user.response.v2.article.PageArticleResponse;
import com.cytaza.server.packet.user.response.v2.store.NewPayRechargePageInfoResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.repertory.bean.request.StoreGeneralDetailRequest;
import com.velnetro.risense.repertory.bean.response.InvitedGiftInfoResponse;
import com.velnetro.risense.repertory.bean.response.StoreDetailResponse;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailFirstHalfResponse;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailSecondHalfResponse;

/**
 * 商家相关的服务
 *
 */
public class StoreWebService extends BaseWebService {
    private String rechargePageInfoV2Url = "/api/user_app/v2/storeRecharge/rechargePageInfo";

    /**
     * getRechargePageInfo reads this v3 path.
     */
    private String rechargePageInfoV3Url = "/api/user_app/v3/storeRecharge/rechargePageInfo";

    private String storeRechargeUrl = "/api/user_app/store/storeRecharge";

    /**
     * storeRecharge posts to this v3 path.
     */
    private String storeRechargeV3Url = "/api/user_app/v3/storeRecharge/storeRecharge";

    private String pollingRechargeOrderUrl = "/api/user_app/store/pollingRechargeOrder";

    private String enableMembershipCardUrl = "/api/user_app/store/enableMembershipCard";

    /**
     * Read only by the deprecated getStoreIndex.
     */
    private String storeIndexUrl = "/api/user_app/v3/store/storeIndex";

    /**
     * getStoreDetail reads this path, whose reply is the app's own StoreDetailResponse bean.
     */
    private String storeDetailUrl = "/api/user_app/v3/store/storeDetailNew";

    private String unFollowStoreUrl = "/api/user_app/store/unFollowStore";

    private String followStoreUrl = "/api/user_app/store/followStore";

    /**
     * Read only by the deprecated pageStoreProducts.
     */
    private String storeProductListUrl = "/api/user_app/v3/product/getStoreProductList";

    private String getRechargeListPageUrl = "/api/user_app/store/getRechargeListPage";

    /**
     * searchStore reads this path; its reply class SearchStoreRes comes from the app's own packet
     * package.
     */
    private String searchStoreUrl = "/api/user_app/v3/store/searchStore";

    private String pageArticleUrl = "/api/user_app/v2/article/pageArticle";

    /**
     * Read by getInvitedGiftInfo together with the app's own StoreIdRequest.
     */
    private String invitedGiftInfoUrl = "/api/user_app/v3/store/invitedGiftInfo";

    /**
     * 获取文章列表
     *
     * @param page          当前页码
     * @param pageSize      页面大小
     * @param categoryId    商家id
     */
    public WebTask<PageArticleResponse> pageArticle(int page, int pageSize, Long categoryId) {
        // categoryId is placed in the request's store id field; page and pageSize go through
        // unchanged.
        PageArticleRequest request = new PageArticleRequest();
        request.setStoreId(categoryId);
        request.setPage(page);
        request.setSize(pageSize);
        return this.request(this.pageArticleUrl, request, null, PageArticleResponse.class);
    }

    /**
     * 获取商家充值的列表
     *
     * @param page     当前的分页
     * @param pageSize 每页的长度
     */
    public WebTask<GetRechargeListPageResponse> getRechargeListPage(int page, int pageSize) {
        // Takes no store id: the request carries only page and size.
        PageRequest request = new PageRequest();
        request.setPage(page);
        request.setSize(pageSize);
        return this.request(this.getRechargeListPageUrl, request, null, GetRechargeListPageResponse.class);
    }

    /**
     * 获取商家的基本信息详情
     */
    public WebTask<StoreDetailResponse> getStoreDetail(Long storeId) {
        StoreIdRequest request = new StoreIdRequest();
        request.setStoreId(storeId);
        // Writes a fixed marker to the app log before the request, with no store id in the
        // message.
        AppLogger.log("loadStoreDetailData");
        return this.request(this.storeDetailUrl, request, null, StoreDetailResponse.class);
    }

    /**
     * 获取商家的 商品列表
     *
     * @param page    页码
     * @param storeId 商家id
     * @param type    获取商品的方式
     */
    public WebTask<GetProductListPageResponse> pageStoreGoods(int page, Long storeId, StoreGoodsIndexType type) {
        // The page size is fixed at 20 below, so callers choose only the page, the store and the
        // StoreGoodsIndexType.
        GetStoreGoodsListPageRequest request = new GetStoreGoodsListPageRequest();
        request.setPage(page);
        request.setSize(20);
        request.setGetType(type);
        request.setStoreId(storeId);
        // Uses requestUnSingle with an inline path, unlike most calls here, which read a path
        // field.
        return this.requestUnSingle("/api/user_app/v3/store/pageStoreProduct", request, null, GetProductListPageResponse.class);
    }

    /**
     * @param page    页码
     * @param storeId 商家id
     * @param type    获取商品的方式
     * @deprecated 获取商家的 商品列表
     */
    @Deprecated
    public WebTask<GetProductListPageResponse> pageStoreProducts(int page, Long storeId, GetStoreIndexType type) {
        // Older form of pageStoreGoods: it takes a GetStoreIndexType, uses a fixed page size of 10
        // and reads the path in storeProductListUrl.
        GetStoreProductListPageRequest request = new GetStoreProductListPageRequest();
        request.setPage(page);
        request.setSize(10);
        request.setGetType(type);
        request.setStoreId(storeId);
        return this.requestUnSingle(this.storeProductListUrl, request, null, GetProductListPageResponse.class);
    }

    /**
     * 获取邀请礼品信息
     */
    public WebTask<InvitedGiftInfoResponse> getInvitedGiftInfo(Long storeId) {
        // The app's own StoreIdRequest is named in full because the imported StoreIdRequest from
        // the packet package has the same simple name.
        com.velnetro.risense.repertory.bean.request.StoreIdRequest request = new com.velnetro.risense.repertory.bean.request.StoreIdRequest();
        request.setStoreId(storeId);

        return this.request(invitedGiftInfoUrl, request, null, InvitedGiftInfoResponse.class);
    }


    /**
     * 获取商家的充值界面信息
     *
     * @param storeId 商家id
     */
    public WebTask<NewPayRechargePageInfoResponse> getRechargePageInfo(Long storeId) {
        // Reads the v3 recharge page path; the reply type is NewPayRechargePageInfoResponse.
        GetRechargePageInfoRequest request = new GetRechargePageInfoRequest();
        request.setStoreId(storeId);
        return this.request(this.rechargePageInfoV3Url, request, null, NewPayRechargePageInfoResponse.class);
    }


    /**
     * 给商家充值
     *
     * @param storeId             商家id
     * @param payType             支付方式
     * @param rechargeAmount      充值的金额
     * @param rechargeConcessionId 充值的套餐, 非套餐没有
     */
    public WebTask<NewPayStoreRechargeResponse> storeRecharge(Long storeId,
                                                           String payType, Long rechargeAmount, Long rechargeConcessionId) {
        // The four arguments map one to one onto the request, with payType becoming the payment
        // method. None is checked here, so a null concession id reaches its setter as given.
        StoreRechargeRequest request = new StoreRechargeRequest();
        request.setStoreId(storeId);
        request.setRechargeAmount(rechargeAmount);
        request.setPaymentMethod(payType);
        request.setRechargeConcessionId(rechargeConcessionId);
        return this.request(this.storeRechargeV3Url, request, null, NewPayStoreRechargeResponse.class);
    }

    /**
     * 轮询充值
     */
    public WebTask<PollingRechargeOrderResponse> pollRechargeOrder(Long rechargeOrderId) {
        // The recharge order id goes into the request's order id field.
        PollingRechargeOrderRequest request = new PollingRechargeOrderRequest();
        request.setOrderId(rechargeOrderId);
        return this.request(this.pollingRechargeOrderUrl, request, null, PollingRechargeOrderResponse.class);
    }

    /**
     * 查找商家
     */
    public WebTask<SearchStoreRes> searchStore(String keyword, Long storeId) {
        // keyword is set as keyWord and storeId alongside it; both are passed without checks.
        SearchStoreRequest request = new SearchStoreRequest();
        request.setStoreId(storeId);
        request.setKeyWord(keyword);
        return this.request(this.searchStoreUrl, request, null, SearchStoreRes.class);
    }

    /**
     * @deprecated 获取商家首页
     */
    @Deprecated
    public WebTask<StoreIndexResponse> getStoreIndex(Long storeId) {
        // Reads the v3 store index path with a StoreRequest carrying only the store id.
        StoreRequest request = new StoreRequest();
        request.setStoreId(storeId);
        return this.request(this.storeIndexUrl, request, null, StoreIndexResponse.class);
    }

    /**
     * 取关商家
     */
    public WebTask<Response> unFollowStore(Long storeId) {
        // unFollowStore and followStore build the same FollowStoreRequest and differ only in path.
        FollowStoreRequest request = new FollowStoreRequest();
        request.setStoreId(storeId);
        return this.request(this.unFollowStoreUrl, request, null, Response.class);
    }

    /**
     * 关注商家
     */
    public WebTask<Response> followStore(Long storeId) {
        // Same request as unFollowStore; only the path differs.
        FollowStoreRequest request = new FollowStoreRequest();
        request.setStoreId(storeId);
        return this.request(this.followStoreUrl, request, null, Response.class);
    }

    /**
     * 开通 会员卡
     */
    public WebTask<Response> enableMembershipCard(Long storeId, String addressee, Integer zipCode, String phone, String companyName, String taxID, String companyAddress) {
        // Argument names map to card fields: addressee becomes the card name, companyAddress the
        // card address and taxID the card tax id. The remaining values go into their matching card
        // fields unchanged.
        EnableMembershipCardRequest request = new EnableMembershipCardRequest();
        request.setStoreId(storeId);
        request.setCardName(addressee);
        request.setCardZipCode(zipCode);
        request.setCardPhone(phone);
        request.setCardCompanyName(companyName);
        request.setCardTaxId(taxID);
        request.setCardAddress(companyAddress);
        return this.request(this.enableMembershipCardUrl, request, null, Response.class);
    }

    /**
     * 店铺简介获取第一部分数据
     */
    public WebTask<StoreGeneralDetailFirstHalfResponse> getGeneralDetailFirstHalf(long storeId, String type) {
        // The store id is sent as the general id together with type; getGeneralDetailSecondHalf
        // builds the identical request and differs only in path and reply class.
        StoreGeneralDetailRequest request = new StoreGeneralDetailRequest();
        request.setGeneralId(storeId);
        request.setType(type);
        return this.request("/api/user_app/v3/store/generalDetail1", request, null,
                StoreGeneralDetailFirstHalfResponse.class);
    }

    /**
     * Fetches the second part of the store introduction; the shown code imposes no order between
     * this call and getGeneralDetailFirstHalf.
     */
    public WebTask<StoreGeneralDetailSecondHalfResponse> getGeneralDetailSecondHalf(long storeId, String type) {
        StoreGeneralDetailRequest request = new StoreGeneralDetailRequest();
        request.setGeneralId(storeId);
        request.setType(type);
        return this.request("/api/user_app/v3/store/generalDetail2", request, null,
                StoreGeneralDetailSecondHalfResponse.class);

    }
}
