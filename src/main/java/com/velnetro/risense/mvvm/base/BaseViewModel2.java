package com.velnetro.risense.mvvm.base;

import androidx.annotation.Nullable;

public abstract class BaseViewModel2 {

    /**
     * Skips a null array and null entries. An entry is disposed only when c() returns false.
     */
    protected void disposeAll(@Nullable h.a.l.b... results) {
        if (results != null) {
            for (h.a.l.b result : results) {
                if (result != null && !result.c()) {
                    result.dispose();
                }
            }

        }
    }

}
