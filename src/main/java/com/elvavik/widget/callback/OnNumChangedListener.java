/*
 * Callback that reports a changed number together with the position it applies to.
 */
package com.elvavik.widget.callback;

public interface OnNumChangedListener {
    void onNumChanged(int number,int position);
}
