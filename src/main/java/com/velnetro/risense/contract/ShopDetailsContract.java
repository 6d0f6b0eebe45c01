/*
 * Groups two interfaces for the shop details screen. One extends BaseExecuter and sends requests
 * keyed by a product id, a store id or a list of store ids. The other extends BasePresenter and
 * gets each outcome as a boolean and a message string, with a typed response for the three loads.
 * The favourite add and remove callbacks carry no response object.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.response.product.GetProductShowPageInfoResponse;
import com.velnetro.risense.packet.user.response.product.StoreRecommendResponse;
import com.velnetro.risense.packet.user.response.store.StoreContactStaffResponse;

import java.util.ArrayList;

public class ShopDetailsContract {

    public interface ShopDetalitesPresenter extends BasePresenter{
        void loadShopDetailsResult(boolean b, String msg, GetProductShowPageInfoResponse response);
        void storereresult(boolean b, String msg, StoreRecommendResponse response);
        void contactStaffResult(boolean b, String msg,StoreContactStaffResponse response);
        void addfavresult(boolean b, String msg);
        void delFavresult( boolean b,String msg);
    }

    public interface ShopDetalitesExecuter extends BaseExecuter{

        void loadShopDetails(Long productId);
        void storerename(Long storeId);
        void contactStaff(Long storeId);
        void addfav(Long storeId);
        /**
         * Removal takes a list of ids while addfav takes a single id, so one removal call can
         * cover several stores.
         */
        void delFav(ArrayList<Long> storeId);
    }
}
