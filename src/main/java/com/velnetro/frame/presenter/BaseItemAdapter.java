package com.velnetro.frame.presenter;

import android.content.Context;

/**
 * The same list adapter as BaseAdapterEx.
 */
public abstract class BaseItemAdapter<T> extends BaseAdapterEx<T> {
    public BaseItemAdapter(Context context) {
        super(context);
    }
}
