/*
 * Pairs a request that adds a product id with a quantity to the cart, and a request that splits a
 * url string, with callbacks for the add outcome and the resulting string array.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;

public class ShopfragmentContract {

    public interface ShopfragmentPresenter extends BasePresenter{
        void addToShopCartresult(boolean b, String msg);
        void stringsplitresult(String urls[]);
    }

    public interface ShopfragmentExecuter extends BaseExecuter{
        void addToShopCart(Long productid,int num);
        void stringsplit(String url);
    }
}
