/*
 * Message-only result hook, plus an error hook that carries an auth flag.
 */
package com.velnetro.risense.callback;

public interface SimpleCallback {
    void onSimpleResult(boolean success, String message);
    void onSimpleError(boolean auth, String message);
}
