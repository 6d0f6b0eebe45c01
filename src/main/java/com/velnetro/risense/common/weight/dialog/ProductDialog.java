/*
 * Shows name and value rows in a scrollable white sheet: the constructor builds an empty vertical
 * container inside a ScrollView and pins the window to the bottom at full width, and setdate fills
 * the container with one text row per Keyset.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * The product's parameters (name: value), one a line, in a sheet at the bottom of the screen.
 */
public class ProductDialog extends Dialog {

    /** One parameter. */
    public static class Keyset {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Kept so setdate can replace the rows after the dialog is built.
     */
    private final LinearLayout rows;

    public ProductDialog(Context context) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        rows.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(0xFFFFFFFF);
        scroll.addView(rows);
        setContentView(scroll);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with full width and wrapped height makes the dialog sit as a sheet
            // along the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows these parameters. */
    public void setdate(List<Keyset> keysets) {
        // Earlier rows are cleared first, so a null list leaves the sheet empty.
        rows.removeAllViews();
        if (keysets == null) {
            return;
        }
        for (Keyset keyset : keysets) {
            TextView row = new TextView(getContext());
            // A missing key or value prints as null in its row.
            row.setText(keyset.getKey() + "：" + keyset.getValue());
            rows.addView(row);
        }
    }
}
