/*
 * Opens a PriceEditPopup for editing a number, either plain or anchored to a given view, and keeps
 * the latest popup in one static field so closePop can dismiss it. Each show call creates a new
 * popup and overwrites that field, so only the most recently shown popup can be closed this way.
 */
package com.velnetro.risense.common.utils;

import android.content.Context;
import android.view.View;

import com.elvavik.widget.callback.OnNumChangedListener;
import com.elvavik.widget.popup.PriceEditPopup;

public class EditNumPopUtil {

    /**
     * Shared by all callers; holds the popup from the last show call, or null before any call.
     */
    public static PriceEditPopup editTextPopupWindow;


    @Deprecated
    public static void showEditNumPopShow(Context context,
                                          int initialNum,
                                          int maxInputNum,
                                          OnNumChangedListener listener) {
        editTextPopupWindow = new PriceEditPopup(context);
        // The initial number is passed to show2 as its decimal string, e.g. 3 becomes "3".
        editTextPopupWindow.show2(initialNum + "", maxInputNum, listener);
    }
    public static void showEditNumPopShowAboveDialog(Context context,View v,int initialNum, int maxInputNum, OnNumChangedListener listener) {
        // The view v is handed to the popup constructor; how it is used is up to PriceEditPopup.
        editTextPopupWindow = new PriceEditPopup(context,v);
        editTextPopupWindow.show2(initialNum + "", maxInputNum, listener);
    }
    public static void showEditNumPopShow(Context context,
                                          int initialNum,
                                          int maxInputNum,
                                          int maxBuyNum,
                                          int minBuyNum,
                                          OnNumChangedListener listener) {
        editTextPopupWindow = new PriceEditPopup(context);

        // This overload passes the buy-number bounds through show4, without an id.
        editTextPopupWindow.show4(initialNum,maxInputNum,maxBuyNum,minBuyNum,listener);
    }
    public static void showEditNumPopShowAboveDialog(Context context,View v,int initialNum, int maxInputNum,int maxBuyNum,
                                                     int minBuyNum, OnNumChangedListener listener,String id) {
        editTextPopupWindow = new PriceEditPopup(context,v);
        // Passes the id to show3 together with the bounds.
        editTextPopupWindow.show3(initialNum,maxInputNum,maxBuyNum,minBuyNum,listener,id);
    }

    public  static void showEditNumPopShow(Context context,
                                          int initialNum,
                                          int maxInputNum,
                                          int maxBuyNum,
                                          int minBuyNum,
                                         OnNumChangedListener listener,String id) {
        editTextPopupWindow = new PriceEditPopup(context);
        editTextPopupWindow.show3(initialNum,maxInputNum,maxBuyNum, minBuyNum,listener,id);
    }




    /**
     * An instance method that acts on the shared static field; it does nothing if no popup has
     * been shown yet.
     */
    public void closePop() {
        if (editTextPopupWindow != null) {
            editTextPopupWindow.dismiss();
        }
    }
}
