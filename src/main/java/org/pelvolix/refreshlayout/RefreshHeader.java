package org.pelvolix.refreshlayout;

import android.view.View;

/**
 * State values match refreshStatus in QSBaseRefreshLayout.
 */
public interface RefreshHeader {

    /**获取刷新指示视图*/
    View getView();

    /**是否覆盖到ContentView上面*/
    boolean isOverlay();

    /**获取最大拖动的偏移位置*/
    int getMaxDragOffset();

    /**
     * Multiplier applied to finger distance before it becomes the drag offset.
     */
    float getDragRate();

    /**获取触发加载的偏移位置*/
    int getTriggerOffset();

    int getHeaderHeight();

    /**根据拖动距离获取内容视图的偏移位置*/
    int getContentOffset(int pullingDistance);

    /**根据拖动距离获取头部的偏移位置*/
    int getHeaderOffset(int pullingDistance);

    /**
     * 设置刷新状态
     *
     * @param state 0 闲置, 1 拖动中, 2 释放刷新, 3 刷新完成
     */
    void setState(int state);

    /**设置拖动进度百分比*/
    void setDragPercent(float percent);

    void setRefreshing(boolean refreshing);


}
