/*
 * Keeps a header that mirrors a section's icon and title while the user scrolls past that section.
 * attachToView compares a scroll reference position with the target view's position in the window,
 * then shows the header, pushes it up as the target's bottom passes, or hides it. The child views
 * are looked up both after the constructor's inflation and again in onFinishInflate.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;

import app.frame.util.WindowAlphaUtil;

public class ShopResumeWidgetFloatHeader extends LinearLayout {

    private ImageView iconView;
    private TextView textView;

    public ShopResumeWidgetFloatHeader(Context context) {
        super(context);
        initLayout(context);
    }

    public ShopResumeWidgetFloatHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public ShopResumeWidgetFloatHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_shop_resume_dragview_float_header, this, true);
        iconView = findViewById(R.id.drag_view_float_header_iv);
        textView = findViewById(R.id.drag_view_float_header_tv);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.drag_view_float_header_iv);
        textView = findViewById(R.id.drag_view_float_header_tv);
    }

    /**
     * Shows the header once curPixel reaches the target's window top plus 10dp. Example: with 10dp
     * at 30 px and a target top of 300, the threshold is 330; with curPixel 400, target height 200
     * and header height 60, maxOffset is 110 and the difference of 70 keeps the translation at 0.
     * At 500 the difference of 170 gives a translation of -60. Returns true only while the header
     * is shown and pushed up by no more than its own height; a hidden target returns false and
     * leaves visibility unchanged.
     */
    public boolean attachToView(int curPixel, View targetView, int startIconId, String text) {
        if (targetView.getVisibility() == View.VISIBLE) {
            int targetHeight = targetView.getHeight();
            int thisHeight = getHeight();
            int fixOffset = WindowAlphaUtil.dp2px(getContext(), 10);
            int[] position = new int[2];
            targetView.getLocationInWindow(position);
            int fixTargetCurPixel = position[1] + fixOffset;
            if (fixTargetCurPixel <= curPixel) {
                int startOffset = 0;
                int maxOffset = targetHeight - thisHeight - fixOffset;

                // once scrolled past the target's bottom, push the header up with it
                if (curPixel - fixTargetCurPixel > maxOffset) {
                    startOffset = maxOffset - (curPixel - fixTargetCurPixel);
                }
                iconView.setImageResource(startIconId);
                textView.setText(text);
                setTranslationY(startOffset);
                setVisibility(View.VISIBLE);
                if (Math.abs(startOffset) <= thisHeight) {
                    return true;
                }
            } else {
                setVisibility(GONE);
            }
        }
        return false;
    }
}
