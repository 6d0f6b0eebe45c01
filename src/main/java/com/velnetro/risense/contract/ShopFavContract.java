/*
 * Pairs a favourites executer with a presenter. The executer pages product favourites by a string
 * cursor plus a boolean flag, and deletes them by AppFavType and a list of ids. The presenter's
 * page callback carries a flag matching the getProductFav argument.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.constant.AppFavType;
import com.cytaza.server.packet.user.response.favourite.GetProductFavResponse;

import java.util.ArrayList;

public class ShopFavContract {

    public interface ShopFavPresenter extends BasePresenter {
        void delfavresult(boolean b, String msg);

        void getProductFavresult(boolean b, String msg,GetProductFavResponse response,boolean flag);
    }

    public interface ShopFavExecuter extends BaseExecuter{
        void getProductFav(String cursor,boolean flag);
        void delfav(AppFavType appFavType, ArrayList<Long> productids);
    }
}
