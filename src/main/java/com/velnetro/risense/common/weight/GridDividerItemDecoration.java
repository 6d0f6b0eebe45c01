/*
 * Gives each RecyclerView item offsets for a grid: half the spacing between neighbouring columns,
 * edgeSpacing on the outer columns and the full spacing below each item. The mode is checked in
 * order for each call: shopping-mall mode, then top-spacing mode, then a default that can leave
 * leading header rows without offsets. The column is the adapter position modulo spanCount, so
 * spanCount must be above zero or the modulo throws ArithmeticException.
 */
package com.velnetro.risense.common.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int edgeSpacing;
    private int headerNum;
    private int topSpacing;
    private boolean isShoppingMall = false;
    private boolean isNeedTop = false;

    /**
     * @param spanCount   列数
     * @param spacing     间隔
     * @param edgeSpacing 边缘
     * @param headerNum   头部行数（会乘以列数）
     * @param topSpacing  头条模式  向上间距
     */
    public GridDividerItemDecoration(int spanCount, int spacing, int edgeSpacing, int headerNum, int topSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        // Stored as a count of items. For example, 1 header row with 3 columns means positions 0
        // to 2 get no offsets.
        this.headerNum = headerNum * spanCount;
        this.topSpacing = topSpacing;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int i = parent.getChildAdapterPosition(view);
        // Position 0 gets no offsets set here, so the columns shift by one. With 2 columns,
        // position 1 has remainder 1 and gets edgeSpacing on its left, and position 2 has
        // remainder 0 and gets it on its right.
        if (isShoppingMall) {
            if (i != 0) {
                int i1 = i % spanCount;
                // With one column every remainder is 0, which also equals spanCount minus 1, so
                // this first branch always wins.
                if (i1 == spanCount - 1) {
                    outRect.left = edgeSpacing;
                    outRect.right = spacing / 2;
                    outRect.top = 0;
                    outRect.bottom = spacing;
                } else if (i1 == 0) {
                    outRect.left = spacing / 2;
                    outRect.right = edgeSpacing;
                    outRect.top = 0;
                    outRect.bottom = spacing;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                    outRect.top = 0;
                    outRect.bottom = spacing;
                }
            }
        } else if (isNeedTop) {
            int i1 = i % spanCount;
            if (i1 == 0) {
                outRect.top = 0;
                if (i == 0) {
                    outRect.top = topSpacing;
                }

                outRect.left = edgeSpacing;
                outRect.right = spacing / 2;
                outRect.bottom = spacing;
            } else if (i1 == spanCount - 1) {
                outRect.top = 0;
                if (i == 1) {
                    outRect.top = topSpacing;
                }

                outRect.left = spacing / 2;
                outRect.right = edgeSpacing;
                outRect.bottom = spacing;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
                outRect.top = 0;
                outRect.bottom = spacing;
            }
        } else {
            // A headerNum of 0 or less gives every item half the spacing on both sides, outer
            // columns included.
            if (headerNum <= 0) {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
                outRect.top = 0;
                outRect.bottom = spacing;
            } else {
                if (i < headerNum) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    int i1 = i % spanCount;
                    if (i1 == 0) {
                        outRect.left = edgeSpacing;
                        outRect.right = spacing / 2;
                        outRect.top = 0;
                        outRect.bottom = spacing;
                    } else if (i1 == spanCount - 1) {
                        outRect.left = spacing / 2;
                        outRect.right = edgeSpacing;
                        outRect.top = 0;
                        outRect.bottom = spacing;
                    } else {
                        outRect.left = spacing / 2;
                        outRect.right = spacing / 2;
                        outRect.top = 0;
                        outRect.bottom = spacing;
                    }
                }
            }
        }
    }

    public void setNeedTop(boolean needTop) {
        isNeedTop = needTop;
    }

    public void setShoppingMall(boolean ShoppingMall) {
        isShoppingMall = ShoppingMall;
    }
}
