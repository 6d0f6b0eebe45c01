package com.velnetro.risense.mvvm.base;

import androidx.annotation.Nullable;

public abstract class BaseViewModel2 {

    /**
     * Skips a null array and null entries. An entry is disposed only when isDisposed() returns false.
     */
    protected void disposeAll(@Nullable io.reactivex.disposables.Disposable... results) {
        if (results != null) {
            for (io.reactivex.disposables.Disposable result : results) {
                if (result != null && !result.isDisposed()) {
                    result.dispose();
                }
            }

        }
    }

}
