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

    /** Called on both tap and long press of an item (named here for callers that do not see inherited types). */
    public interface BasePopListener extends BasePopupWindowWithIcon.BasePopListener {
    }

    public void addItem(String item, BasePopupWindowWithIcon.BasePopListener itemListener) {
        addItem(item, 0, itemListener);
    }
}
