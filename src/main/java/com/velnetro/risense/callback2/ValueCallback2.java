/*
 * Callback that delivers a boxed Long value, which can be null, along with a favorites-choice
 * flag.
 */
package com.velnetro.risense.callback2;

public interface ValueCallback2 {
    void onValue(Long value, boolean isFavoritesChoose);
}
