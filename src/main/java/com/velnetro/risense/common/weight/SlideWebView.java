package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class SlideWebView extends WebView {

    public SlideWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideWebView(Context context) {
        super(context);
    }

    public SlideWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //到达底部
    public boolean isReachedBottom() {
        // Returns true when the scaled content height, truncated to whole pixels, does not exceed
        // the view height plus the scroll offset.
        if ((int) (getContentHeight() * getScale()) <= getHeight() + getScrollY()) {
            return true;
        } else {
            return false;
        }
    }

    //是否到达顶部
    private boolean isReachedTop = true;
    /**
     * Starts as true and changes only through onScrollChanged.
     */
    public boolean isReachedTop() {
        return isReachedTop;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        isReachedTop = t == 0 ;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    // 回到头部
    public void scrollToTop() {
        scrollTo(0, 0); // 滑动到顶部
        // Also scrolls the page body into view through JavaScript, in addition to resetting the
        // view scroll.
        loadUrl("javascript:document.body.scrollIntoView();");
    }
}
