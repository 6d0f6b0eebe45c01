/*
 * Gives every row, the last one included, one pixel of space below it; nothing is drawn there, so
 * the list's background shows through as the line.
 */
package com.velnetro.risense.common.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel gap between rows.
 */
public class RecyclerViewitembeation extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = 1;
    }
}
