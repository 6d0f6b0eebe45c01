/*
 * Builds product catalogue requests and hands each to a method inherited from BaseWebService,
 * returning the resulting WebTask. These cover daily specials, hot services, product lists and
 * details, store recommendations, reviews, hot search keywords and lookups by id. Each method
 * fills one request object from its arguments, or sends null when it takes none, then passes it on
 * with a fixed path, null as the third argument and the response class. Page sizes are pinned to
 * 10 in getProductListPage and getHotServiceAll, while the other paged calls leave size at the
 * request's default. The class holds no state besides its path strings.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.dto.NewProductReviewDto;
import com.cytaza.server.packet.user.request.product.GetDailySpecialsAllRequest;
import com.cytaza.server.packet.user.request.product.GetHotSearchRequest;
import com.cytaza.server.packet.user.request.product.GetHotServiceAllRequest;
import com.cytaza.server.packet.user.request.product.GetProductListPageRequest;
import com.cytaza.server.packet.user.request.product.GetProductReviewPageRequest;
import com.cytaza.server.packet.user.request.product.GetProductShowPageInfoRequest;
import com.velnetro.risense.packet.user.request.product.GetProductsInfoRequest;
import com.cytaza.server.packet.user.request.product.NewProductReviewRequest;
import com.velnetro.risense.packet.user.request.product.StoreRecommendRequest;
import com.velnetro.risense.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.product.GetDailySpecialsAllResponse;
import com.cytaza.server.packet.user.response.product.GetDailySpecialsIndexResponse;
import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.cytaza.server.packet.user.response.product.GetHotServicePageResponse;
import com.velnetro.risense.packet.user.response.product.GetHotServiceResponse;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.cytaza.server.packet.user.response.product.GetProductReviewPageResponse;
import com.cytaza.server.packet.user.response.product.GetProductShowPageInfoResponse;
import com.velnetro.risense.packet.user.response.product.GetProductsInfoResponse;
import com.velnetro.risense.packet.user.response.product.StoreRecommendResponse;

import java.util.List;

public class ProductService extends BaseWebService {

    /**
     * Each instance path here is read by exactly one method.
     */
    private String getDailySpecialsIndexstr = "/api/user_app/product/getDailySpecialsIndex";
    private String getHotServiceIndexstr = "/api/user_app/product/getHotServiceIndex";
    private String getProductListPagestr = "/api/user_app/product/getProductListPage";
    private String productShowPageInfostr = "/api/user_app/product/productShowPageInfo";
    private String storeRecommendstr = "/api/user_app/product/storeRecommend";
    private String getProductReviewPagestr = "/api/user_app/product/getProductReviewPage";
    private String newProductReviewstr = "/api/user_app/product/newProductReview";
    private String getDailySpecialsAllstr = "/api/user_app/product/getDailySpecialsAll";
    private String getHotServiceAllstr = "/api/user_app/product/getHotServiceAll";
    private String getHotSearchstr = "/api/user_app/product/getHotSearch";
    private String getProductsInfo = "/api/user_app/product/getProductsInfo";
    /**
     * 获取每日特价首页
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.product.GetDailySpecialsIndexResponse>
     * @throws
     */
    public WebTask<GetDailySpecialsIndexResponse> getDailySpecialsIndex(){
        // Takes no input, so null is passed where the other methods pass a request object.
        return  super.request(getDailySpecialsIndexstr,null,null, GetDailySpecialsIndexResponse.class);
    }

    /**
     * 获取首页热门服务
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.product.GetHotServiceResponse>
     * @throws
     */
    public WebTask<GetHotServiceResponse> getHotServiceIndex(){
        // Returns the index variant GetHotServiceResponse, a different type from the paged
        // GetHotServicePageResponse returned by getHotServiceAll.
        return super.request(getHotServiceIndexstr,null,null, GetHotServiceResponse.class);
    }

    /**
     * 分页查询商品
     * @param areaId 区域Id
     * @param keyWord 搜索关键字
     * @param page 第几页
     * @param sortBy 排序
     * @param typeId 类型ID
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.product.GetProductListPageResponse>
     * @throws
     */
    public WebTask<GetProductListPageResponse> getProductListPage(Long areaId,String keyWord,int page, AppSortBy sortBy, Long typeId){
        // Each argument maps to the setter of the same name. areaId, keyWord, sortBy and typeId
        // are objects and may arrive as null.
        GetProductListPageRequest getProductListPageRequest = new GetProductListPageRequest();
        getProductListPageRequest.setAreaId(areaId);
        getProductListPageRequest.setKeyWord(keyWord);
        getProductListPageRequest.setPage(page);
        getProductListPageRequest.setSortBy(sortBy);
        getProductListPageRequest.setTypeId(typeId);
        // Page size is fixed at 10 rather than taken from the caller, so callers must assume ten
        // items per page. For example, page 3 covers items 21 to 30 if pages count from 1.
        getProductListPageRequest.setSize(10);
        return super.request(getProductListPagestr,getProductListPageRequest,null,GetProductListPageResponse.class);
    }

    /**
     * 商品具体详情
     * @param id 商品id
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.product.GetProductShowPageInfoResponse>
     * @throws
     */
    public WebTask<GetProductShowPageInfoResponse> productShowPageInfo(Long id){
        // Sends the single id as productId and decodes the reply into
        // GetProductShowPageInfoResponse.
        GetProductShowPageInfoRequest getProductShowPageInfoRequest = new GetProductShowPageInfoRequest();
        getProductShowPageInfoRequest.setProductId(id);
        return super.request(productShowPageInfostr,getProductShowPageInfoRequest,null,GetProductShowPageInfoResponse.class);
    }

    /**
     * 商品详情下面的商品推荐
     * @param storeid 门店id
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.product.StoreRecommendResponse>
     * @throws
     */
    public WebTask<StoreRecommendResponse> storeRecommend(Long storeid){
        StoreRecommendRequest storeRecommendRequest = new StoreRecommendRequest();
        // Recommendations are keyed by store id only, not by the product being viewed.
        storeRecommendRequest.setStoreId(storeid);
        return super.request(storeRecommendstr,storeRecommendRequest,null,StoreRecommendResponse.class);
    }

    /**
     * 获取商品评论
     *
     * @param page
     * @param productId
     * @param score
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.product.GetProductReviewPageResponse>
     * @throws
     */
    public WebTask<GetProductReviewPageResponse> getProductReviewPage(int page, Long productId, Integer score){
        // score is an Integer and is passed unchanged, so null reaches the request as is. Unlike
        // getProductListPage, no page size is set.
        GetProductReviewPageRequest getProductReviewPageRequest = new GetProductReviewPageRequest();
        getProductReviewPageRequest.setPage(page);
        getProductReviewPageRequest.setProductId(productId);
        getProductReviewPageRequest.setScore(score);

        return super.request(getProductReviewPagestr,getProductReviewPageRequest,null,GetProductReviewPageResponse.class);
    }

    /**
     * 写新的评论
     * @param list
     * @param id
     * @param noname
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.common.Response>
     * @throws
     */
    public WebTask<Response> newProductReview(List<NewProductReviewDto> list, Long id, Integer noname){
        // The id parameter is stored as the order id, so reviews are submitted per order, and
        // noname becomes the isAnonymous flag as an Integer.
        NewProductReviewRequest newProductReviewRequest = new NewProductReviewRequest();
        // The review list is attached exactly as the caller built it.
        newProductReviewRequest.setReviewList(list);
        newProductReviewRequest.setIsAnonymous(noname);
        newProductReviewRequest.setOrderId(id);
        return super.request(newProductReviewstr,newProductReviewRequest,null,Response.class);
    }

    /**
     * 获取所有的限时特惠
     * @param page 第几页
     * @param id 商品类型
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.product.GetDailySpecialsAllResponse>
     * @throws
     */
    public WebTask<GetDailySpecialsAllResponse> getDailySpecialsAll(int page,Long id){
        // The id parameter is sent as productType, not as a product id.
        GetDailySpecialsAllRequest getDailySpecialsAllRequest = new GetDailySpecialsAllRequest();
        getDailySpecialsAllRequest.setPage(page);
        getDailySpecialsAllRequest.setProductType(id);
        return super.request(getDailySpecialsAllstr,getDailySpecialsAllRequest,null,GetDailySpecialsAllResponse.class);

    }

    /**
     * 查询所有的热门服务
     * @param page 第几页
     * @param ateaid 区域
     * @param appSortBy
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.product.GetHotServicePageResponse>
     * @throws
     */
    public WebTask<GetHotServicePageResponse> getHotServiceAll(int page, Long ateaid, AppSortBy appSortBy){
        // Uses the same fixed size of 10 as getProductListPage, and ateaid is sent as the area id.
        GetHotServiceAllRequest getHotServiceAllRequest = new GetHotServiceAllRequest();
        getHotServiceAllRequest.setSortBy(appSortBy);
        getHotServiceAllRequest.setSize(10);
        getHotServiceAllRequest.setPage(page);
        getHotServiceAllRequest.setAreaId(ateaid);
        return super.request(getHotServiceAllstr,getHotServiceAllRequest,null,GetHotServicePageResponse.class);
    }

    /**
     * 查询热门关键字
     * @param maxLimit
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.product.GetHotSearchResponse>
     * @throws
     */
    public WebTask<GetHotSearchResponse> getHotSearch(int maxLimit){
        // maxLimit is a primitive int, so a value is always sent and no bound is checked here.
        GetHotSearchRequest getHotSearchRequest = new GetHotSearchRequest();
        getHotSearchRequest.setMaxLimit(maxLimit);
        // Uses requestUnSingle instead of request, like pageMyOrder in OrderService.
        return super.requestUnSingle(getHotSearchstr,getHotSearchRequest,null,GetHotSearchResponse.class);
    }

    /**
     * 根据商品id查询商品
     * @param pidList
     * @return
     */
    public WebTask<GetProductsInfoResponse> getProductsInfo(List<Long> pidList){
        GetProductsInfoRequest request = new GetProductsInfoRequest();
        // The whole id list goes out in one request; an empty or null list is not filtered out
        // here.
        request.setPidList(pidList);
        return super.request(getProductsInfo, request, null, GetProductsInfoResponse.class);
    }
}
