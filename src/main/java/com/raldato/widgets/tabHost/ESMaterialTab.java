/*
 * A single tab view: a horizontal, centred LinearLayout holding one TextView title, with an index
 * its owner can assign and read back. The constructor fills and weights the tab so that tabs in a
 * horizontal parent share the width equally. The remaining setters forward to the title view.
 */
package com.raldato.widgets.tabHost;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ESMaterialTab extends LinearLayout {
    private int index;
    private TextView titleView;

    public ESMaterialTab(Context context) {
        super(context);
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.weight = 1;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(params);
        titleView = new TextView(context);
        // The size is in scaled pixels, the TextView default unit, which setTitleSize also uses.
        titleView.setTextSize(13);
        addView(titleView);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setTitleSize(float size) {
        if (titleView != null) {
            titleView.setTextSize(size);
        }
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
