package com.velnetro.risense.common.base;

import android.content.Context;

/**
 * A popup menu of text items: the icon popup without icons.
 */
public class BasePopupWindow extends BasePopupWindowWithIcon {

    public BasePopupWindow(Context context) {
        super(context);
    }

    public BasePopupWindow(Context context, boolean isAngleLeft) {
        super(context, isAngleLeft);
    }

    public void addItem(String item, BasePopListener itemListener) {
        addItem(item, 0, itemListener);
    }
}
