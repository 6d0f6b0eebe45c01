/*
 * Mirrors the product favourites contract for stores. getStoreFav pages by a string cursor and a
 * boolean flag that the page callback also carries, and delfav removes entries by AppFavType and a
 * list of ids.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.constant.AppFavType;
import com.cytaza.server.packet.user.response.favourite.GetStoreFavResponse;

import java.util.ArrayList;

public class StoreFavContract {

    public interface StoreFavPresenter extends BasePresenter {
        void delfavresult(boolean b, String msg);

        void getStoreFavresult(boolean b, String msg,GetStoreFavResponse response,boolean flag);
    }

    public interface StoreFavExecuter extends BaseExecuter{
        void getStoreFav(String cursor,boolean flag);
        void delfav(AppFavType appFavType, ArrayList<Long> productids);
    }
}
