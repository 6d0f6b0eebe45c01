package com.velnetro.risense.common.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns an app bar's scroll offset into a state: fully expanded, fully collapsed, or in between.
 * Subclasses hear every offset with its state, and each change of state.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        onOffsetChanged(appBarLayout, offset, state);
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    /** Every offset, with the state it puts the bar in. */
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset, State state) {
    }

    /** Each change of state. */
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
    }
}
