/*
 * A LinearLayoutManager whose vertical scrolling can be switched off. When the flag is false,
 * canScrollVertically returns false. When it is true, the default, the LinearLayoutManager answer
 * is kept, which depends on orientation.
 */
package com.velnetro.risense.common.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollRecyclerViewLinearLayoutManager extends LinearLayoutManager {

    private boolean mCanVerticalScroll = true;

    public NoScrollRecyclerViewLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        if(mCanVerticalScroll){
            return super.canScrollVertically();
        }
        return false;
    }

    public void setCanVerticalScroll(boolean canScroll){
        mCanVerticalScroll = canScroll;
    }

}
