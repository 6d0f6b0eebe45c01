/*
 * Builds a horizontally scrolling strip of text tabs inside a single LinearLayout child. addview
 * appends a tab and registers this view as its click listener; onClick looks up the tab's index,
 * seleterindex resets every child to unselected with dark text and marks only that tab selected
 * with white text, then notifies the optional ChildClickListener, and scroll moves the strip so
 * the clicked tab sits at the display's horizontal center. Calling seleterindex directly selects a
 * tab and notifies the listener but does not scroll.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.risense.R;

public class TabView extends HorizontalScrollView implements View.OnClickListener {
    /**
     * The only direct child, since a HorizontalScrollView accepts one; each tab's child index here
     * is its tab index.
     */
    private LinearLayout linearLayout;
    private int num;

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.num = 10;
        init();
    }

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private View creattext(String str) {
        TextView textView = new TextView(getContext());
        textView.setText(str);
        // Size is read in pixels and applied with COMPLEX_UNIT_PX so it is not scaled a second
        // time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tabtextsize));
        int padding =(int)getResources().getDimension(R.dimen.tabtop);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabtextbac));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void init() {
        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding =(int)getResources().getDimension(R.dimen.tabtop);
        linearLayout.setPadding(padding, padding, padding, padding);
        addView(linearLayout);

        setHorizontalFadingEdgeEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void scroll(View view) {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int[] local = new int[2];
        view.getLocationInWindow(local);
        int baseline = widthPixels / 2;
        // Scrolls by left + width/2 - center, moving the tab's midpoint to the display midpoint:
        // display 1080, tab left 800 and width 120 give 60 - (540 - 800) = 320. Positions are
        // window coordinates measured against the display width.
        this.scrollBy(view.getWidth()/2 - (baseline - local[0]), 0);
    }

    public void addview(String info) {
        View view = creattext(info);
        linearLayout.addView(view);
        // Read after addView because the LinearLayout assigns default LinearLayout.LayoutParams
        // then; a new TextView has none before that.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, 0, (int)getResources().getDimension(R.dimen.tabtextmargin), 0);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int index = linearLayout.indexOfChild(v);
        seleterindex(index);
        scroll(v);
    }

    public void seleterindex(int index) {
        // Each child is cast to TextView, which holds because addview adds only TextViews.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            TextView childAt = (TextView) linearLayout.getChildAt(i);
            childAt.setSelected(false);
            childAt.setTextColor(Color.parseColor("#333333"));
        }
        // index must lie in 0..childCount-1; otherwise getChildAt returns null and the next call
        // throws.
        TextView childAt = (TextView) linearLayout.getChildAt(index);
        childAt.setSelected(true);
        childAt.setTextColor(Color.parseColor("#ffffff"));
        if (childClickListener != null) {
            childClickListener.itemclick(index, childAt);
        }
    }

    private ChildClickListener childClickListener;

    public interface ChildClickListener {
        void itemclick(int index, View view);
    }

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setlastnum(int num) {
        this.num = num;
    }
}
