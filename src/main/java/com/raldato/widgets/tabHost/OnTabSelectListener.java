/*
 * Callback notified with the position of the tab that was selected.
 */
package com.raldato.widgets.tabHost;

public interface OnTabSelectListener {
    /**
     * 选中该Tab
     */
    void onTabSelected(int position);
}
