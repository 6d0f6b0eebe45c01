/*
 * Loads the shopping mall home page. When loadBase is set, it fetches daily specials, hot services
 * and the rolling ads and builds the product type grid from cached types; every call also fetches
 * the next page of the product list. The requests run at the same time, and each callback sets its
 * own done flag, records any failure in haveError and calls requestSuccess. Only when all four
 * flags are true does the presenter get loadDataOver with the shared error flag. Loads without the
 * base part preset its three flags, so only the product page is awaited.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.contract.ShoppingMallContract;
import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.dto.ProductTypeDto;
import com.velnetro.risense.packet.user.response.common.GetRollAdListResponse;
import com.cytaza.server.packet.user.response.product.GetDailySpecialsIndexResponse;
import com.velnetro.risense.packet.user.response.product.GetHotServiceResponse;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.velnetro.risense.presenter.adapter.ProductTypeGridAdapter;
import com.velnetro.risense.repertory.webservice.service.AdService;
import com.velnetro.risense.repertory.webservice.service.ProductService;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMallWorker implements ShoppingMallContract.ShopppinMallExecuter {
    /**
     * Last requested product list page; it is reset to 0 on refresh and raised before each
     * request, so the first page asked for is 1.
     */
    private int page = 0;
    private ShoppingMallContract.ShopppinMallPresenter p;
    private List<ProductTypeDto> productTypeList;
    /**
     * One done flag per request; requestSuccess reports completion only when all four are true.
     */
    private boolean isDailySpecialsOverMark = false;
    private boolean isHotServiceOverMark = false;
    private boolean isRollAdOverMark = false;
    private boolean isProductPageOverMark = false;
    /**
     * Set by any failing request in the current load and cleared at the start of each loadData, so
     * one failure marks the whole load as failed.
     */
    private boolean haveError = false;


    public ShoppingMallWorker(ShoppingMallContract.ShopppinMallPresenter p) {
        this.p = p;
        this.productTypeList = new ArrayList<>();
    }

    @Override
    public void loadData(boolean loadBase, boolean isRefresh, Long areaId, AppSortBy sortBy, Long productTypeId) {
        haveError = false;
        //加载基本模块
        if (loadBase) {
            // The base flags are cleared only when the base requests are actually sent, so
            // completion waits for their callbacks.
            isDailySpecialsOverMark = false;
            isHotServiceOverMark = false;
            isRollAdOverMark = false;
            //每日特惠
            WebServiceManage.getService(ProductService.class).getDailySpecialsIndex().setCallback(new SCallBack<GetDailySpecialsIndexResponse>() {
                @Override
                public void callback(boolean isok, String errormsg, GetDailySpecialsIndexResponse response) {
                    isDailySpecialsOverMark = true;
                    if (isok) {
                        p.setDailySpecials(response.getResList());
                    } else {
                        haveError = true;
                    }
                    requestSuccess();
                }
            });
            //热门服务
            WebServiceManage.getService(ProductService.class).getHotServiceIndex().setCallback(new SCallBack<GetHotServiceResponse>() {
                @Override
                public void callback(boolean isok, String errormsg, GetHotServiceResponse response) {
                    isHotServiceOverMark = true;
                    if (isok) {
                        p.setHotService(response.getResList());
                    } else {
                        haveError = true;
                    }
                    requestSuccess();
                }
            });
            //滚动广告
            WebServiceManage.getService(AdService.class).getRollAdList().setCallback(new SCallBack<GetRollAdListResponse>() {
                @Override
                public void callback(boolean isok, String errormsg, GetRollAdListResponse response) {
                    isRollAdOverMark = true;
                    if (isok) {
                        p.setRollAd(response.getAppRollAdList());
                    } else {
                        // A failed ad request still calls setRollAd, with null, while the other
                        // two base requests leave the presenter untouched on failure.
                        p.setRollAd(null);
                        haveError = true;
                    }
                    requestSuccess();
                }
            });

            //主页分类模块
            productTypeList.clear();
            // The type grid comes from the types cached in ClientTempManager rather than from a
            // request, so it is set before any callback can finish; the list is cleared first so
            // that repeated base loads do not duplicate entries.
            productTypeList.addAll(ClientTempManager.self().getProductTypes());
            // Each type is wrapped in one ProductTypeBean, in the same order as the cached list.
            ArrayList<ProductTypeGridAdapter.ProductTypeBean> popNsGridBeen = new ArrayList<>();
            for (int i = 0; i < productTypeList.size(); i++) {
                ProductTypeGridAdapter.ProductTypeBean popNsGridBean = new ProductTypeGridAdapter.ProductTypeBean();
                ProductTypeDto productTypeDto = productTypeList.get(i);
                popNsGridBean.setProductTypeDto(productTypeDto);
                popNsGridBeen.add(popNsGridBean);
            }
            p.setProductType(popNsGridBeen);

        } else {
            // Without the base part these three flags start as true, so the product page callback
            // alone triggers loadDataOver; for example, a plain page-2 load reports as soon as
            // that page returns.
            isDailySpecialsOverMark = true;
            isHotServiceOverMark = true;
            isRollAdOverMark = true;
        }

        //加载分页
        isProductPageOverMark = false;
        if (isRefresh) {
            page = 0;
        }
        page++;
        //拉取商圈商品分页
        WebServiceManage.getService(ProductService.class).getProductListPage(areaId, null, page, sortBy, productTypeId).setCallback(new SCallBack<GetProductListPageResponse>() {
            @Override
            public void callback(boolean isok, String errormsg, GetProductListPageResponse response) {
                isProductPageOverMark = true;
                if (isok) {
                    // isRefresh is passed along so the presenter knows which kind of load the page
                    // came from.
                    p.setProductListPage(isRefresh, response.getResList());
                } else {
                    haveError = true;
                }
                requestSuccess();
            }
        });
    }

    private void requestSuccess() {
        // Example: with loadBase true, if the specials, ads and page requests succeed but hot
        // services fails, whichever callback arrives fourth sees all flags true and calls
        // loadDataOver(true, ...), whatever the order of arrival.
        if (isDailySpecialsOverMark && isHotServiceOverMark && isRollAdOverMark && isProductPageOverMark) {
            p.loadDataOver(haveError, "服务器异常...");
        }
    }

}
