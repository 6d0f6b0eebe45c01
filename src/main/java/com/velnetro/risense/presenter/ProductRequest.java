/*
 * Drives a product list screen. It builds category items from cached product types, derives
 * sub-type items for a chosen top-level type, loads hot search terms and pages through products.
 * productTypes and subTypes keep the last lists built, so loadProductTypes must run before
 * loadSubTypes, and loadSubTypes before selectType. pageIndex carries the last requested page
 * across loadProducts calls.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.dto.ProductTypeDto;
import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.ProductListCallback;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.presenter.adapter.CategoryFilterContract;
import com.velnetro.risense.repertory.webservice.service.ProductWebService;

import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desctiption 商品
 */
public class ProductRequest implements ActivityExecutor {

    private ProductListCallback view;
    /**
     * Cached from ClientTempManager by loadProductTypes; loadSubTypes does nothing while it is
     * null.
     */
    private List<ProductTypeDto> productTypes;
    /**
     * One-based number of the last requested page, where 0 means nothing has been requested yet.
     */
    private int pageIndex = 0;
    /**
     * Built by loadSubTypes; selectType indexes into it, so selectType needs loadSubTypes to have
     * run first.
     */
    private ArrayList<CategoryFilterContract.CategoryItem> subTypes;

    public ProductRequest(ProductListCallback view) {
        this.view = view;
    }

    public void selectType(int index) {
        // index must fall within the sub-type list built by the last loadSubTypes call.
        CategoryFilterContract.CategoryItem item = subTypes.get(index);
        view.onProductAdded(item);
    }

    public void loadHotSearch() {
        // Asks for 10 hot search terms.
        WebTask<GetHotSearchResponse> task = WebServiceManage.getService(ProductWebService.class).getHotSearch(10);
        task.setCallback(new SCallBack<GetHotSearchResponse>() {
            @Override
            public void callback(boolean b, String s, GetHotSearchResponse res) {
                LoginUtil.checkLogin(res);
                view.onHotSearch(b, s, res);
            }
        });
    }

    public void loadProductTypes() {
        // Reads the cached types on every call, so a change held by ClientTempManager shows up the
        // next time this runs.
        productTypes = ClientTempManager.self().getProductTypes();
        ArrayList<CategoryFilterContract.CategoryItem> list = new ArrayList<>();
        for (int i = 0; i < productTypes.size(); i++) {
            CategoryFilterContract.CategoryItem item = new CategoryFilterContract.CategoryItem();
            item.setProductType(productTypes.get(i));
            list.add(item);
        }
        // Always reports success with an empty message, since no network request is made.
        view.onProductList(true,"",list);
    }

    public void loadProducts(boolean reset, AppSortBy sortBy, Long typeId,
                             Long storeId, String keyword) {
        // Trace: a reset sets pageIndex to 0 and the increment makes it 1, so page 1 is requested.
        // A later non-reset call requests page 2. If that load fails, pageIndex drops back to 1
        // and the next call asks for page 2 again.
        if(reset){
            pageIndex = 0;
        }
        // The counter advances before the request is sent and steps back if that load fails.
        pageIndex++;

        // The first service argument is passed as null; keyword, page number, sort order and store
        // id follow.
        WebTask<GetProductListPageResponse> task = WebServiceManage.getService(ProductWebService.class).getProductListPage(null, keyword, pageIndex, sortBy, storeId);
        task.setCallback(new SCallBack<GetProductListPageResponse>() {
            @Override
            public void callback(boolean b, String s, GetProductListPageResponse res) {
                if (!b) {
                    pageIndex--;
                }
                LoginUtil.checkLogin(res);
                // reset is passed back with the result so the view knows which kind of load
                // finished.
                view.onProductListPage(reset, b, s, res);
            }
        });
    }

    /**
     * index picks a top-level type from productTypes. Its child list is turned into items, stored
     * in subTypes and sent to onProductsLoaded. Nothing happens when loadProductTypes has not run.
     */
    public void loadSubTypes(int index) {
        if (productTypes != null) {
            ProductTypeDto typeDto = productTypes.get(index);
            List<ProductTypeDto> childList = typeDto.getChildList();
            subTypes = new ArrayList<>();
            for (int i = 0; i < childList.size(); i++) {
                CategoryFilterContract.CategoryItem item = new CategoryFilterContract.CategoryItem();
                item.setProductType(childList.get(i));
                subTypes.add(item);
            }
            view.onProductsLoaded(subTypes);
        }
    }
}
