/*
 * Opens a PriceEditPopup on the given context to edit a price and count, passing changes back
 * through the listener supplied by the caller.
 */
package com.velnetro.risense.common.utils;

import android.content.Context;

import com.elvavik.widget.popup.PriceEditPopup;
import com.elvavik.widget.callback.OnNumChangedListener;

public class NumSelectPopUtil {

    /**
     * @param price             当前价格
     * @param changedListener   加减法回来的数据
     */
    public static void showPriceEdithDialog(Context context, String price, int num, OnNumChangedListener changedListener){
        new PriceEditPopup(context).show2(price, num, changedListener);
    }
}
