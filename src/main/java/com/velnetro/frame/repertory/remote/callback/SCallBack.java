package com.velnetro.frame.repertory.remote.callback;

/**
 * Result of a web task, delivered on the main thread. {@code data} is the parsed reply, also when
 * {@code success} is false; it is null only when nothing usable came back.
 */
public interface SCallBack<T> {
    void callback(boolean success, String message, T data);
}
