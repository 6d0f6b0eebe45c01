/*
 * Declares a single executer request, loadData. It takes refresh and paging flags, a Long page
 * cursor, an AppSortBy order and a product type id. The presenter has one setter per list kind
 * (roll ads, daily specials, hot services, product types and products) and ends with loadDataOver,
 * which reports success and a message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.dto.AppRollAdDto;
import com.cytaza.server.packet.user.dto.DailySpecialsIndexDto;
import com.velnetro.risense.packet.user.dto.HotServiceProductDto;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.velnetro.risense.presenter.adapter.ProductTypeGridAdapter;

import java.util.List;

public class ShoppingMallContract {

    public interface ShopppinMallExecuter extends BaseExecuter{
        void loadData(boolean isRefresh, boolean isPage, Long nextPageCursor, AppSortBy appSortBy, Long productTypeId);
    }

    /**
     * The type argument binds this presenter to ShopppinMallExecuter, unlike the raw BasePresenter
     * used by several other contracts here.
     */
    public interface ShopppinMallPresenter extends BasePresenter<ShopppinMallExecuter>{
        void setRollAd(List<AppRollAdDto> list);
        void setDailySpecials(List<DailySpecialsIndexDto> list);
        void setHotService(List<HotServiceProductDto> list);
        void setProductType(List<ProductTypeGridAdapter.ProductTypeBean> productTypeLists);
        /**
         * The isPage flag travels with the product list, matching the isPage argument given to
         * loadData.
         */
        void setProductListPage(boolean isPage, List<ProductListDto> list);
        void loadDataOver(boolean responseCallBackSuccess, String msg);
    }
}
