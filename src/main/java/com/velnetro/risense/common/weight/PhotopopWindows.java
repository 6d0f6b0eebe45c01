/*
 * Builds a full-width popup in code with three stacked text items; the photo and album items first
 * dismiss the popup and then hand off to the given PhotoUtils, while the last item only dismisses.
 * showview shows it at the bottom of the parent's window.
 */
package com.velnetro.risense.common.weight;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnetro.risense.common.utils.PhotoUtils;

/**
 * The "take a photo / pick from the album / cancel" menu at the bottom of the screen.
 */
public class PhotopopWindows extends PopupWindow {
    private final View parent;

    public PhotopopWindows(Activity activity, View parent, final PhotoUtils photoUtils) {
        // Full width, and only as tall as its three items.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.parent = parent;
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        addItem(activity, menu, "拍照", v -> {
            dismiss();
            photoUtils.doTakePhoto();
        });
        addItem(activity, menu, "从相册选择", v -> {
            dismiss();
            photoUtils.doSelectImage(1);
        });
        addItem(activity, menu, "取消", v -> dismiss());
        setContentView(menu);
        // Focusable lets the popup take the back key, and outside touches close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, here a transparent one, is what lets outside touches dismiss the
        // popup on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private static void addItem(Activity activity, LinearLayout menu, String text, View.OnClickListener listener) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // 14 dp above and below each item, 42 px at density 3.
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(0, pad, 0, pad);
        item.setOnClickListener(listener);
        menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the menu at the bottom of the screen. */
    public void showview() {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
