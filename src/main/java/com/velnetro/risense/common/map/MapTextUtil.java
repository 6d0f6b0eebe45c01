/*
 * Styles map price labels. Each method loads the iconfont typeface from assets on every call, sets
 * it on the view, and writes HTML in which an icon glyph in one colour is followed by a
 * non-breaking space and the price in a second colour.
 */
package com.velnetro.risense.common.map;

import android.graphics.Typeface;
import android.text.Html;
import android.widget.TextView;

public class MapTextUtil {
    public static void showCarWashIcon(String price, TextView textView) {
        // The typeface must be set for the glyph entity in the HTML below to draw as an icon.
        Typeface iconfont = Typeface.createFromAsset(textView.getContext().getAssets(), "font/iconfont.ttf");
        textView.setTypeface(iconfont);
        textView.setText(Html.fromHtml("<font color='#ffbfca'>&#xe605;</font><" +
                "font color='#ffffff'>&nbsp;" + price + "</font>"));
    }

    public static void showStoreIcon(String price, TextView textView) {
        Typeface iconfont = Typeface.createFromAsset(textView.getContext().getAssets(), "font/iconfont.ttf");
        textView.setTypeface(iconfont);
        textView.setText(Html.fromHtml("<font color='#ffbfca'>&#xe606;</font><" +
                "font color='#ffffff'>&nbsp;" + price + "</font>"));
    }

    public static void showTextWithIcon(String carWashPrice, String price, TextView storeTextView, TextView carWashTextView) {
        // The typeface is read through storeTextView's context and applied to both views.
        Typeface iconfont = Typeface.createFromAsset(storeTextView.getContext().getAssets(), "font/iconfont.ttf");
        storeTextView.setTypeface(iconfont);
        carWashTextView.setTypeface(iconfont);
        // Puts both prices in storeTextView, store first and car-wash second, separated by two
        // non-breaking spaces; carWashTextView receives only the typeface.
        storeTextView.setText(Html.fromHtml("<font color='#ffbfca'>&#xe606;</font><" +
                "font color='#ffffff'>&nbsp;" + price + "&nbsp;&nbsp;</font><" +
                "font color='#ffbfca'>&#xe605;</font><" +
                "font color='#ffffff'>&nbsp;" + carWashPrice + "</font>"));

    }

}
