package com.velnetro.frame.repertory.remote.callback;

/**
 * A callback that also hears the transfer progress of an upload or download, as a fraction 0..1,
 * on the main thread.
 */
public interface SProgressCallback<T> extends SCallBack<T> {
    void onProgress(float progress);
}
