/*
 * Builds one square image per list item in a horizontal row, loading each through
 * ImageLoaderManager from the item's text form, and reports taps with the tapped index to the
 * single listener set through setOnItemClickListener.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;

import java.util.List;

/**
 * A row of pictures; a tap on one tells the listener its position.
 */
public class MultiImageView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows one picture per item: a URL string, or the item's text form. */
    public void setList(List<?> list) {
        // Old pictures go first, so a null or empty list leaves the row empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        // 90 dp in pixels; at density 3 each picture is 270 px square.
        int size = (int) (90 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            // The gap is a fixed share of the size: 270 / 18 = 15 px at density 3.
            params.rightMargin = size / 18;
            addView(imageView, params);
            ImageLoaderManager.loadImageSU(String.valueOf(list.get(i)), imageView, R.color.background);
            final int position = i;
            // Each click reports the index copied for its own picture, and the listener is read at
            // click time, so one set after setList still applies.
            imageView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
