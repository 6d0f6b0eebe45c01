/*
 * A LinearLayout that inflates hour, minute and second text views and counts down from a given
 * number of milliseconds with an Android CountDownTimer, redrawing once a second.
 * setCountingDownLeftAndStart cancels any running timer, draws the start value at once, and then
 * starts a new timer. Each tick stores the remaining time, redraws it and reports it to the
 * callback. When the timer finishes it draws zero and fires only the finished callback. The text
 * views are found in onFinishInflate, so the countdown can only show after inflation. Detaching
 * from the window cancels the timer.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;

public class WidgetCountDownText extends LinearLayout {
    public interface CountDownCallback {
        void onTimeUpdate(int hour, int min, int sec);

        void onCountDownFinished();
    }

    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    /**
     * Milliseconds from the last start call or tick. onFinish does not reset it, so after
     * finishing it keeps the last tick's value.
     */
    private long timeLeft = 0;
    private CountDownTimer timer = null;

    private CountDownCallback eventCallback = null;

    public WidgetCountDownText(Context context) {
        super(context);
        initView(context);
    }

    public WidgetCountDownText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WidgetCountDownText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_count_down_text, this, true);
    }

    /**
     * Any exception, including one from text views not yet found, is printed and swallowed, so a
     * failed redraw never stops the timer.
     */
    private void showCountdown(long millisLeft, boolean triggerCallback) {
        try {
            if (millisLeft < 0)
                millisLeft = 0;

            // Each unit is the total in that unit minus what the next larger unit already counts.
            // For 90,061,000 ms (25h 1m 1s): h = 25 - 1*24 = 1, m = 1501 - 25*60 = 1, s = 90061 -
            // 1501*60 = 1, so whole days are dropped.
            int h = (int) ((millisLeft / (1000 * 60 * 60)) - ((millisLeft / (1000 * 60 * 60 * 24)) * 24));
            int m = (int) ((millisLeft / (1000 * 60)) - ((millisLeft / (1000 * 60 * 60)) * 60));
            int s = (int) ((millisLeft / 1000) - ((millisLeft / (1000 * 60)) * 60));

            // Pads single digits to two characters, so 7 shows as "07". Values of 10 or more are
            // written as they are.
            if (String.valueOf(h).length() < 2)
                hourText.setText("0" + h);
            else
                hourText.setText(String.valueOf(h));

            if (String.valueOf(m).length() < 2)
                minuteText.setText("0" + m);
            else
                minuteText.setText(String.valueOf(m));

            if (String.valueOf(s).length() < 2)
                secondText.setText("0" + s);
            else
                secondText.setText(String.valueOf(s));

            // onFinish passes false, so listeners never get an onTimeUpdate for zero, only
            // onCountDownFinished.
            if (triggerCallback && eventCallback != null) {
                eventCallback.onTimeUpdate(h, m, s);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Stops ticks from updating a view that is no longer attached. Errors from cancel are
            // ignored.
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        hourText = findViewById(R.id.text_hour_tv);
        minuteText = findViewById(R.id.text_minute_tv);
        secondText = findViewById(R.id.text_second_tv);
    }

    public void setCountingDownLeftAndStart(long millisLeft) {
        // Without this cancel, an old timer would keep writing timeLeft and the texts alongside
        // the new one.
        if (timer != null)
            timer.cancel();

        timeLeft = millisLeft;
        // Draws the starting value right away, before the timer is created.
        showCountdown(millisLeft, true);

        // Ticks every 1000 ms. Each tick passes the milliseconds still left.
        timer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft = millisUntilFinished;
                showCountdown(timeLeft, true);
            }

            @Override
            public void onFinish() {
                showCountdown(0, false);
                if (eventCallback != null) {
                    eventCallback.onCountDownFinished();
                }
            }
        }.start();
    }

    public void setOnWidgetEventCallback(CountDownCallback callback) {
        eventCallback = callback;
    }
}
