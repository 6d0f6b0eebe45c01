/*
 * Counts down on the elapsed-since-boot clock. It calls onTick with the time left at each
 * interval, and onFinish once the stop time has passed. start records the stop time and posts the
 * first message; the Handler then re-posts itself after each tick until cancel sets the flag and
 * removes pending messages. The Handler binds to the Looper of the thread that builds the timer,
 * and the callbacks run there while holding the timer's lock.
 */
package com.velnetro.risense.common.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.cytaza.base_common.log.AppLogger;

public abstract class MyCountDownTimer {

    private static final int MSG = 1;

    private final long mMillisInFuture;

    private final long mCountdownInterval;

    private long mStopTimeInFuture;

    private boolean mCancelled = false;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public synchronized final MyCountDownTimer start() {
        mCancelled = false;
        // A length of zero or less calls onFinish at once on the calling thread, with no tick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (MyCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                AppLogger.log("millisLeft = " + millisLeft);

                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // The next tick is set one interval after this tick began, so the time spent
                    // in onTick is subtracted.
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) {
                        // Example: an interval of 1000 and an onTick lasting 2500 ms give -1500,
                        // then -500, then 500, so missed ticks are skipped.
                        delay += mCountdownInterval;
                    }

                    // When less than one interval is left, the wait is still a full interval. For
                    // example, 300 ms left with a 1000 ms interval gives onTick(300), and onFinish
                    // about 1000 ms later.
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
