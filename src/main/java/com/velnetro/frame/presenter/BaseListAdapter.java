package com.velnetro.frame.presenter;

import android.content.Context;

/**
 * The same list adapter as BaseAdapterEx.
 */
public abstract class BaseListAdapter<T> extends BaseAdapterEx<T> {
    public BaseListAdapter(Context context) {
        super(context);
    }
}
