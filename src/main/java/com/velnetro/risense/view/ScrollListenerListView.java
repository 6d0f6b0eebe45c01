/*
 * A ScrollView that passes its new vertical scroll offset to one registered listener whenever that
 * offset changes. Changes that are only horizontal are not reported.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollListenerListView extends ScrollView {

    private OnScrollVerticalChangedListener verticalListener;

    public ScrollListenerListView(Context context) {
        super(context);
    }

    public ScrollListenerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Filters out callbacks where only the horizontal offset changed.
        if (t != oldt && verticalListener != null){
            verticalListener.onScrollVertical(t);
        }
    }

    public void setOnScrollVerticalChangedListener (OnScrollVerticalChangedListener listener){
        verticalListener=listener;
    }

    /**
     * Receives the new vertical offset in pixels.
     */
    public interface OnScrollVerticalChangedListener {
        public void onScrollVertical(int t);
    }



}
