package com.velnetro.risense.common.base;

import android.content.Context;

/**
 * The app's list adapter: the frame's BaseAdapterEx (one live list of items) under the app's
 * package.
 */
public abstract class BaseAdapterEx<T> extends com.velnetro.frame.presenter.BaseAdapterEx<T> {
    public BaseAdapterEx(Context context) {
        super(context);
    }
}
