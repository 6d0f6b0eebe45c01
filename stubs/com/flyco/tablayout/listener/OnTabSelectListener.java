// Stand-in for FlycoTabLayout (com.flyco.tablayout, not on Maven Central): listener.OnTabSelectListener.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
