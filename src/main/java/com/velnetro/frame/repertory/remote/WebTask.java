package com.velnetro.frame.repertory.remote;

import android.os.Handler;
import android.os.Looper;

import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;

import okhttp3.Call;

/**
 * One call to the server. A task made by a service is not sent until {@link #setCallback} is
 * called; it runs off the main thread, and the result handle, the callback and the progress run
 * on the main thread. A task made with {@code new WebTask()} only holds a callback that its maker
 * completes by hand.
 */
public class WebTask<T> {

    /** Sends the request of a task; called once, on the first setCallback. */
    interface Starter {
        void start(WebTask<?> task);
    }

    private volatile SCallBack<T> callback;
    private volatile boolean cancelled;
    private volatile Call call;
    private Starter starter;
    private boolean started;

    public WebTask() {
    }

    WebTask(Starter starter) {
        this.starter = starter;
    }

    /** Stores the callback and, the first time, sends the request. Returns this task. */
    public WebTask<T> setCallback(SCallBack<T> callback) {
        this.callback = callback;
        Starter toStart = null;
        synchronized (this) {
            if (!started && !cancelled) {
                started = true;
                toStart = starter;
            }
        }
        if (toStart != null) {
            toStart.start(this);
        }
        return this;
    }

    public SCallBack<T> getCallback() {
        return callback;
    }

    /** Stops the call; after it neither the callback nor the progress is delivered. */
    public void cancelTask() {
        cancelled = true;
        callback = null;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    boolean isCancelled() {
        return cancelled;
    }

    void setCall(Call call) {
        this.call = call;
        if (cancelled) {
            call.cancel();
        }
    }

    /**
     * Judges a converted reply (null when nothing usable came back) on the main thread and hands
     * it to the callback: the verdict given through ResultCheck decides success, and without one
     * a non-null reply is a success. The reply is passed on also when it failed.
     */
    void deliverResult(final Object result, final ResultHandle handle) {
        post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                ResultCheck.reset();
                String message = handle.handle(result);
                Object[] verdict = ResultCheck.take();
                boolean success = result != null;
                if (result != null && verdict != null) {
                    success = (Boolean) verdict[0];
                    String checkMsg = (String) verdict[1];
                    if (checkMsg != null && !checkMsg.isEmpty()) {
                        message = checkMsg;
                    }
                }
                deliverNow(success, message, result);
            }
        });
    }

    /** Hands a result to the callback on the main thread as it is. */
    void deliver(final boolean success, final String message, final Object data) {
        post(new Runnable() {
            @Override
            public void run() {
                deliverNow(success, message, data);
            }
        });
    }

    void deliverProgress(final float progress) {
        post(new Runnable() {
            @Override
            public void run() {
                SCallBack<T> current = callback;
                if (!cancelled && current instanceof SProgressCallback) {
                    ((SProgressCallback<T>) current).onProgress(progress);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliverNow(boolean success, String message, Object data) {
        SCallBack<T> current = callback;
        if (!cancelled && current != null) {
            current.callback(success, message, (T) data);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
