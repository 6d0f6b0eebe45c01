/*
 * Loads the home product screen from up to three concurrent requests (daily specials, roll ads and
 * a product page) plus locally cached product types, and tells the view once all pending requests
 * have answered. Three loaded flags gate onHomeStatus. Each callback sets its flag before calling
 * notifyIfAllLoaded, so whichever reply arrives last fires it, in any arrival order. loadFailed
 * collects failures from the specials and ads requests for that final report, and pageNum carries
 * product paging across calls.
 */
package com.velnetro.risense.presenter;

import android.annotation.TargetApi;

import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.dto.ProductTypeDto;
import com.velnetro.risense.packet.user.response.common.GetRollAdListResponse;
import com.cytaza.server.packet.user.response.product.GetDailySpecialsIndexResponse;
import com.cytaza.server.packet.user.response.v2.product.PageProductResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.AppSortCallback;
import com.velnetro.risense.callback.HomeIndexCallback;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.presenter.adapter.CategoryFilterContract;
import com.velnetro.risense.repertory.webservice.service.ProductWebService;
import com.velnetro.risense.repertory.webservice.service.RollAdService;

import java.util.ArrayList;
import java.util.List;

public class ProductListPresenter implements AppSortCallback {
    private HomeIndexCallback view;
    /**
     * Holds the last product page requested. 0 means none yet, so the first request after a reset
     * asks for page 1.
     */
    private int pageNum = 0;
    /**
     * Local copy of the cached product types, refilled on each type reload.
     */
    private List<ProductTypeDto> productTypes;
    private boolean specialsLoaded = false;
    private boolean rollAdLoaded = false;
    private boolean productLoaded = false;
    /**
     * Set by a failed specials or ads request and read once all three flags are true. Product-page
     * failures reach the view through onProductPagesLoaded instead.
     */
    private boolean loadFailed = false;

    public ProductListPresenter(HomeIndexCallback view) {
        this.view = view;
        productTypes = new ArrayList<>();
    }

    /**
     * Does nothing until all three flags are set. It then passes refresh, loadFailed and a fixed
     * error message to onHomeStatus.
     */
    private void notifyIfAllLoaded(final boolean refresh) {
        if (specialsLoaded && rollAdLoaded && productLoaded) {
            view.onHomeStatus(refresh,loadFailed,"数据读取失败，请稍后再试...");
        }
    }

    @TargetApi(24)
    @Override
    public void onSortChanged(boolean reloadType, final boolean refresh, Long productTypeId, AppSortBy productSortBy, Long subCompanyId) {
        // Cleared first so that a failure from an earlier round does not carry into this one.
        loadFailed = false;
        if (reloadType) {
            // Reset before the requests go out, so notifyIfAllLoaded cannot fire from stale true
            // flags while any of the three is still pending.
            specialsLoaded = false;
            rollAdLoaded = false;
            productLoaded = false;
            WebServiceManage.getService(ProductWebService.class).getDailySpecialsIndex().setCallback(new SCallBack<GetDailySpecialsIndexResponse>() {
                @Override
                public void callback(boolean b, String s, GetDailySpecialsIndexResponse getDailySpecialsIndexResponse) {
                    LoginUtil.checkLogin(getDailySpecialsIndexResponse);
                    specialsLoaded = true;
                    if(b) {
                        view.onDailySpecialsLoaded(getDailySpecialsIndexResponse.getResList());
                    } else {
                        loadFailed = true;
                    }
                    notifyIfAllLoaded(refresh);
                }
            });
            WebServiceManage.getService(RollAdService.class).fetchRollAdList().setCallback(new SCallBack<GetRollAdListResponse>() {
                @Override
                public void callback(boolean b, String s, GetRollAdListResponse getRollAdListResponse) {
                    LoginUtil.checkLogin(getRollAdListResponse);
                    rollAdLoaded = true;
                    if(b) {
                        view.onRollAdsLoaded(getRollAdListResponse.getAppRollAdList());
                    } else {
                        // On failure the view still gets onRollAdsLoaded with null. A failed
                        // specials request sends nothing to the view.
                        view.onRollAdsLoaded(null);
                        loadFailed = true;
                    }
                    notifyIfAllLoaded(refresh);
                }
            });
            // The types come from ClientTempManager rather than the network. The full list is
            // wrapped as one CategoryItem per type for the filter, while onProductTypesLoaded gets
            // only the top types.
            productTypes.clear();
            productTypes.addAll(ClientTempManager.self().getProductTypes());
            view.onProductTypesLoaded(ClientTempManager.self().getTopProductTypes());
            ArrayList<CategoryFilterContract.CategoryItem> items = new ArrayList<>();
            for (int i = 0; i < productTypes.size(); i++) {
                CategoryFilterContract.CategoryItem item = new CategoryFilterContract.CategoryItem();
                item.setProductType(productTypes.get(i));
                items.add(item);
            }
            view.onPresenterItemsLoaded(items);
        } else {
            // only the product page is reloaded
            specialsLoaded = true;
            rollAdLoaded = true;
        }
        // Cleared in both branches, so onHomeStatus always waits for this product reply. Outside a
        // type reload, the other two flags are already true and this reply alone triggers it.
        productLoaded = false;
        // Example: a refresh sets pageNum to 0 and the increment makes it 1. Later calls without
        // refresh ask for pages 2, then 3.
        if (refresh) {
            pageNum = 0;
        }
        pageNum++;
        WebServiceManage.getService(ProductWebService.class).getProductPage(productTypeId, pageNum).setCallback(new SCallBack<PageProductResponse>() {
            @Override
            public void callback(boolean b, String s, PageProductResponse pageProductResponse) {
                LoginUtil.checkLogin(pageProductResponse);
                productLoaded = true;
                // On failure the list is null and the view gets b=false along with refresh.
                if (b){
                    view.onProductPagesLoaded(b, refresh, pageProductResponse.getResList());
                }else {
                    view.onProductPagesLoaded(b, refresh, null);
                }
                notifyIfAllLoaded(refresh);
            }
        });
    }
}
