/*
 * A text-only header for the pull-to-refresh layout, 56 dp tall. The status number the layout
 * passes to setState picks one of four texts, and index 3 doubles as the refreshing text. The
 * load-more view reuses this class with its own four texts.
 */
package com.velnetro.risense.view.refresh_layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.pelvolix.refreshlayout.RefreshHeader;

/**
 * The home page's pull-down indicator: a line of text that follows the pull.
 */
public class IndexRefreshView extends TextView implements RefreshHeader {
    private final int height;
    private final String[] texts;

    public IndexRefreshView(Context context) {
        this(context, new String[]{"下拉刷新", "下拉刷新", "释放立即刷新", "正在刷新..."});
    }

    /**
     * texts must hold at least four entries, since setRefreshing reads index 3.
     */
    IndexRefreshView(Context context, String[] texts) {
        super(context);
        this.texts = texts;
        // 56 dp in pixels serves as both the header height and the trigger distance, and twice it
        // is the pull limit. For example, at density 2 this gives 112 px and allows a 224 px pull.
        height = (int) (56 * context.getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        setText(texts[0]);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getMaxDragOffset() {
        return height * 2;
    }

    @Override
    public float getDragRate() {
        return 0.5f;
    }

    @Override
    public int getTriggerOffset() {
        return height;
    }

    @Override
    public int getHeaderHeight() {
        return height;
    }

    @Override
    public int getContentOffset(int pullingDistance) {
        return pullingDistance;
    }

    @Override
    public int getHeaderOffset(int pullingDistance) {
        return pullingDistance;
    }

    @Override
    public void setState(int state) {
        // A status number outside the text array keeps the current text.
        if (state >= 0 && state < texts.length) {
            setText(texts[state]);
        }
    }

    @Override
    public void setDragPercent(float percent) {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        setText(refreshing ? texts[3] : texts[0]);
    }
}
