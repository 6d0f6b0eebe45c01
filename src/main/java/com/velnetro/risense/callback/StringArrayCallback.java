/*
 * Receives an array of tag strings and, separately, an operation outcome.
 */
package com.velnetro.risense.callback;

public interface StringArrayCallback {
    void onTagsLoaded(String[] tagIfos);

    void onOperationResult(boolean success, String message);
}
