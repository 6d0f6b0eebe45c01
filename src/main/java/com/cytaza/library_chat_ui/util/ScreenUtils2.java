/*
 * Converts dp to pixels and reads the default display's width and height in pixels; both size
 * getters return 0 if the lookup throws.
 */
package com.cytaza.library_chat_ui.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils2 {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        int screenHeight = 0;
        WindowManager wm; //获取屏幕的宽和高
        try {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            // Any failure here, such as a null window manager, goes to the catch and leaves the
            // result at 0.
            wm.getDefaultDisplay().getMetrics(dm);
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        int screenWidth = 0;
        WindowManager wm; //获取屏幕的宽和高
        try {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenWidth;
    }
}
