/*
 * A horizontal LinearLayout that, when its rearFirst attribute is set, measures its children from
 * last to first. Later children therefore get first claim on the width, and earlier ones share
 * what is left. Vertical orientation or rearFirst false keep the default LinearLayout measurement.
 * Only measurement is changed; positioning is left to LinearLayout.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.velnetro.risense.R;

public class RearFirstLinearLayout extends LinearLayout {

    /**
     * Read from styleable index 0; stays false when the layout is built in code without
     * attributes.
     */
    private boolean rearFirst = false;
    /**
     * Scratch values from the most recent rear-first measure pass.
     */
    int childLeft, childRight;
    int extraOffset;
    private int availableWidth;

    public RearFirstLinearLayout(Context context) {
        this(context,null);
    }

    public RearFirstLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs){
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RearFirstLinearLayout);
            rearFirst =  typedArray.getBoolean(0,false);
        }
    }

    private boolean isHorizontal() {
        return getOrientation() == HORIZONTAL;
    }


    /**
     * Computed recursively: a child's right edge is the next child's right edge minus the next
     * child's measured width, and the last child ends at parentRightSide minus the right padding.
     * Margins and GONE children are not considered. For example, with parentRightSide 300, right
     * padding 10 and measured widths 50, 80, 60: edge(2)=290, edge(1)=230, edge(0)=150.
     */
    public int childRightEdge(int childIndex, int numberOfViews, int parentRightSide) {
        if (childIndex < numberOfViews - 1) {
            return childRightEdge(childIndex + 1, numberOfViews, parentRightSide) - getChildAt(childIndex + 1).getMeasuredWidth();
        } else {
            return parentRightSide - getPaddingRight();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isHorizontal() && rearFirst) {
            final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            final int measuredHeight = getMeasuredHeight();

            int totalMeasuredWidth = 0;
            int elementsCount = getChildCount();

            childLeft = childRight = 0;
            extraOffset = 0;
            availableWidth = widthSize;

            // 从右向左遍历
            for (int i = elementsCount - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    // A height spec of 0 is UNSPECIFIED with size 0, so children pick their own
                    // height.
                    child.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), 0);

                    final int childWidth = child.getMeasuredWidth();
                    final int childHeight = child.getMeasuredHeight();

                    LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();

                    final int childWidthMargins = childWidth + layoutParams.getMarginStart() + layoutParams.getMarginEnd();
                    totalMeasuredWidth += childWidthMargins;

                    childRight = childRightEdge(i, elementsCount, widthSize);
                    childLeft = childRight - childWidthMargins;
                    availableWidth = childLeft;
                }
            }
            // Width is the sum of the children's widths plus margins, capped at the offered size;
            // the height measured by super is kept.
            if (totalMeasuredWidth <= widthSize) {
                setMeasuredDimension(totalMeasuredWidth, measuredHeight);
            } else {
                setMeasuredDimension(widthSize, measuredHeight);
            }
        }
    }

}
