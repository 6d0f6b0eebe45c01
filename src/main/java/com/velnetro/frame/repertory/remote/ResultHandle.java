package com.velnetro.frame.repertory.remote;

/**
 * Looks at a converted reply (null when nothing usable came back), gives its verdict through
 * {@link ResultCheck#checkResult(boolean, String)} and returns the message for the callback.
 */
public interface ResultHandle {
    <T> String handle(T result);
}
