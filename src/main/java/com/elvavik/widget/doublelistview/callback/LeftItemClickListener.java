package com.elvavik.widget.doublelistview.callback;

/**
 * Hears a tap on a category row: its position and view type.
 */
public interface LeftItemClickListener {
    void onPositionChanged(int position, int type);
}
