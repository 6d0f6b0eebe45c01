/*
 * Declares the requests of a shop product search: a sorted, filtered product list, hot search
 * terms and product types. It also declares the callbacks that return them, including two that
 * deliver product type beans directly.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.velnetro.risense.presenter.adapter.ProductTypeGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class SeacherShopContract {

    public interface SeacherShopExecuter extends BaseExecuter {
        /**
         * isRefresh marks a refresh against a later page, and the result of the same name carries
         * it back. option is a free string passed with the sort order, merchant and category.
         */
        void getStoreProductList(boolean isRefresh,AppSortBy appSortBy ,Long merchantId,Long categoryId,String option);
        void getHotSearch();
        void getProductTypeList();
    }

    public interface SeacherShopPresenter extends BasePresenter{
        /**
         * Has the same name as the request method, and the two are told apart only by parameters.
         */
        void getStoreProductList(boolean isOk, boolean isRefresh, String msg, GetProductListPageResponse productListPageResponse);
        void getHotSearchResult(boolean isOk, String msg, GetHotSearchResponse hotSearchResponse);
        /**
         * twopronamresult and twoproresult take no success flag or message, unlike the other
         * callbacks here.
         */
        void twopronamresult(ProductTypeGridAdapter.ProductTypeBean bean);
        void twoproresult(ArrayList<ProductTypeGridAdapter.ProductTypeBean> productTwoTypes);
        void getProductTypeListresult(boolean isOk, String msg, List<ProductTypeGridAdapter.ProductTypeBean> types);
    }
}
