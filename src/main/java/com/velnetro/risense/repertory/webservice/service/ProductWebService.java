/*
 * Wraps the product catalogue, activity, hot list, review and share endpoints of the user app API.
 * Each method fills one request bean, or none, and passes it with a path from the private fields
 * and a response class to the inherited request or requestUnSingle method. Several paged calls fix
 * the page size at 10, so their callers supply only the page number and filters. The class holds
 * only fixed paths, so its calls need no particular order.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.dto.NewProductReviewDto;
import com.cytaza.server.packet.user.request.product.GetDailySpecialsAllRequest;
import com.cytaza.server.packet.user.request.product.GetHotSearchRequest;
import com.cytaza.server.packet.user.request.product.GetHotServiceAllRequest;
import com.cytaza.server.packet.user.request.product.GetProductListPageRequest;
import com.cytaza.server.packet.user.request.product.GetProductReviewPageRequest;
import com.cytaza.server.packet.user.request.product.GetProductShowPageInfoRequest;
import com.cytaza.server.packet.user.request.product.NewProductReviewRequest;
import com.cytaza.server.packet.user.request.v2.product.ProductPageRequest;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.product.GetDailySpecialsAllResponse;
import com.cytaza.server.packet.user.response.product.GetDailySpecialsIndexResponse;
import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.cytaza.server.packet.user.response.product.GetHotServicePageResponse;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.cytaza.server.packet.user.response.product.GetProductReviewPageResponse;
import com.cytaza.server.packet.user.response.product.GetProductShowPageInfoResponse;
import com.cytaza.server.packet.user.response.v2.product.PageProductResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.repertory.bean.request.ProductIdRequest;
import com.velnetro.risense.repertory.bean.response.ProductPageShareInfoResponse;

import java.util.List;

public class ProductWebService extends BaseWebService {

    /**
     * Endpoint paths, one per method below.
     */
    private String dailySpecialsIndexUrl = "/api/user_app/v3/product/getDailySpecialsIndex";
    private String newProductReviewUrl = "/api/user_app/product/newProductReview";
    /**
     * Read only by the deprecated getProductListPage; getProductPage targets productPageUrl and
     * sends fewer filters.
     */
    @Deprecated
    private String productListPageUrl = "/api/user_app/v3/product/getProductListPage";
    private String productPageUrl = "/api/user_app/v3/product/productPage";
    private String productShowPageInfoUrl = "/api/user_app/v3/product/productShowPageInfo";
    private String productReviewPageUrl = "/api/user_app/v3/product/getProductReviewPage";
    private String dailySpecialsAllUrl = "/api/user_app/v3/product/getDailySpecialsAll";
    private String hotServiceAllUrl = "/api/user_app/v3/product/getHotServiceAll";
    private String hotSearchUrl = "/api/user_app/v3/product/getHotSearch";
    private String productShareInfoUrl = "/api/user_app/v3/product/shareInfo";
    private String reCommendUrl = "/api/user_app/v3/product/reCommend";


    /**
     * 活动详情分页
     * @param page 页码
     * @param productType 活动类型id
     * @return WebTask<GetDailySpecialsAllResponse>
     */
    public WebTask<GetDailySpecialsAllResponse> getDailySpecialsAll(int page, Long productType) {
        // productType is a boxed Long and is set even when null. No size is set, so the page
        // length is left to whatever default applies when the field is unset.
        GetDailySpecialsAllRequest request = new GetDailySpecialsAllRequest();
        request.setPage(page);
        request.setProductType(productType);
        return request(this.dailySpecialsAllUrl, request, null, GetDailySpecialsAllResponse.class);
    }

    /**
     * 获取首页活动信息
     * @return WebTask<GetDailySpecialsIndexResponse>
     */
    public WebTask<GetDailySpecialsIndexResponse> getDailySpecialsIndex() {
        // No request bean is built; the body argument is null, so this endpoint receives no
        // parameters.
        return request(this.dailySpecialsIndexUrl, null, null, GetDailySpecialsIndexResponse.class);
    }

    /**
     * 获取热搜列表
     * @param maxLimit 数量
     * @return WebTask<GetHotSearchResponse>
     */
    public WebTask<GetHotSearchResponse> getHotSearch(int maxLimit) {
        // maxLimit is copied as given. This is the only call in the class that goes through
        // requestUnSingle instead of request.
        GetHotSearchRequest request = new GetHotSearchRequest();
        request.setMaxLimit(maxLimit);
        return requestUnSingle(this.hotSearchUrl, request, null, GetHotSearchResponse.class);
    }

    /**
     * 获取热门服务列表
     * @param page 页码
     * @param areaId 服务地区
     * @param sortBy 排序方式
     * @return WebTask<GetHotServicePageResponse>
     */
    public WebTask<GetHotServicePageResponse> getHotServicePage(int page, Long areaId, AppSortBy sortBy) {
        // The sort order is set first, but each setter writes its own field, so the order of these
        // calls does not matter.
        GetHotServiceAllRequest request = new GetHotServiceAllRequest();
        request.setSortBy(sortBy);
        // The size is pinned at 10, so callers choose only page, area and sort order; the same
        // constant appears in getProductListPage and getProductPage.
        request.setSize(10);
        request.setPage(page);
        request.setAreaId(areaId);
        return request(this.hotServiceAllUrl, request, null, GetHotServicePageResponse.class);
    }

    /**
     * 商品列表分页
     * @param areaId 服务地区
     * @param keyWord 关键字
     * @param page 页码
     * @param sortBy 排序方式
     * @param typeId 商品类型Id
     * @return WebTask<GetProductListPageResponse>
     */
    @Deprecated
    public WebTask<GetProductListPageResponse> getProductListPage(Long areaId, String keyWord, int page, AppSortBy sortBy, Long typeId) {
        // Sends keyword, sort order and type filters, which getProductPage does not; the size is
        // again fixed at 10.
        GetProductListPageRequest request = new GetProductListPageRequest();
        request.setAreaId(areaId);
        request.setKeyWord(keyWord);
        request.setPage(page);
        request.setSortBy(sortBy);
        request.setTypeId(typeId);
        request.setSize(10);
        return request(this.productListPageUrl, request, null, GetProductListPageResponse.class);
    }

    /**
     * 商品列表分页
     * @param areaId 服务地区
     * @param page 页码
     * @return WebTask<PageProductResponse>
     */
    public WebTask<PageProductResponse> getProductPage(Long areaId, int page){
        // Only area and page come from the caller, with the size pinned at 10. For example,
        // getProductPage(areaId, 3) sends page 3 and size 10 for that area.
        ProductPageRequest request = new ProductPageRequest();
        request.setAreaId(areaId);
        request.setPage(page);
        request.setSize(10);
        return request(this.productPageUrl,request,null,PageProductResponse.class);
    }

    /**
     * 商品评论分页
     * @param page 页码
     * @param productId 商品Id
     * @param score 评分
     * @return WebTask<GetProductReviewPageResponse>
     */
    public WebTask<GetProductReviewPageResponse> getProductReviewPage(int page, Long productId, Integer score) {
        // score is a boxed Integer and is set even when null, so the request carries whatever
        // rating value the caller passes, or none.
        GetProductReviewPageRequest request = new GetProductReviewPageRequest();
        request.setPage(page);
        request.setProductId(productId);
        request.setScore(score);
        return request(this.productReviewPageUrl, request, null, GetProductReviewPageResponse.class);
    }

    /**
     * 添加商品评论
     * @param reviewList 评论列表
     * @param orderId 订单Id
     * @param isAnonymous 是否匿名
     * @return WebTask<Response>
     */
    public WebTask<Response> createProductReview(List<NewProductReviewDto> reviewList, Long orderId, Integer isAnonymous) {
        // Sends a list of reviews for one order with one anonymity flag that covers every item.
        // The single-review method in OrderWebService posts to a different path.
        NewProductReviewRequest request = new NewProductReviewRequest();
        request.setReviewList(reviewList);
        request.setIsAnonymous(isAnonymous);
        request.setOrderId(orderId);
        return request(this.newProductReviewUrl, request, null, Response.class);
    }

    /**
     * 获取商品展示页信息
     * @param productId 商品Id
     * @return WebTask<GetProductShowPageInfoResponse>
     */
    public WebTask<GetProductShowPageInfoResponse> getProductShowPageInfo(Long productId) {
        // Uses GetProductShowPageInfoRequest, while getProductShareInfo uses this app's own
        // ProductIdRequest, although both carry only the product id.
        GetProductShowPageInfoRequest request = new GetProductShowPageInfoRequest();
        request.setProductId(productId);
        return request(this.productShowPageInfoUrl, request, null, GetProductShowPageInfoResponse.class);
    }

    /**
     * 获取商品分享信息
     * @param productId 商品Id
     * @return WebTask<ProductPageShareInfoResponse>
     */
    public WebTask<ProductPageShareInfoResponse> getProductShareInfo(Long productId) {
        // Sends the product id to the v3 share info path and parses ProductPageShareInfoResponse.
        ProductIdRequest request = new ProductIdRequest();
        request.setProductId(productId);
        return request(this.productShareInfoUrl, request, null, ProductPageShareInfoResponse.class);
    }
}
