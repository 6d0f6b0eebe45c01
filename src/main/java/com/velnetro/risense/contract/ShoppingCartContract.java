/*
 * Pairs a cart executer with a presenter. The executer fetches the whole cart with no arguments
 * and deletes entries by a list of cart ids plus an Integer status. The presenter reports each
 * outcome as a boolean and a message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.response.shopcart.GetShopCartAllResponse;

import java.util.ArrayList;

public class ShoppingCartContract {

    public interface ShoppingcartPresenter extends BasePresenter{
        void getShopCartAllresult(boolean b, String msg,GetShopCartAllResponse response);
        void delteresult(boolean b, String msg);
    }

    public interface ShoppingcartExecuter extends BaseExecuter{
        void getShopCartAll();
        void deltecar(ArrayList<Long> cartIds, Integer status);
    }
}
