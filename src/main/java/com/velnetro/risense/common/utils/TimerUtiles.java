/*
 * Runs a one-second countdown that keeps its own hours, minutes and seconds and pushes them to a
 * TimerView and a listener on each tick. setTimems must come before starttimer, because it fills
 * timems and the fields the ticks decrement. pausetimer needs a timer that has been started. The
 * static helpers format milliseconds and timestamps without any instance.
 */
package com.velnetro.risense.common.utils;

import android.os.CountDownTimer;

import com.velnetro.risense.common.weight.TimerView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 倒计时
 */
public class TimerUtiles {
    private TimerView timerView;
    private Long timems;
    public CountDownTimer countDownTimer;
    private Long hh;
    private Long mm;
    private Long ss;
    private int[] timers;

    public void setTimems(Long timems){
        this.timems = timems;
        // Splits whole seconds and drops leftover milliseconds: 3,725,000 ms gives 3725 s, so ss
        // 5, mm 2, hh 1. Hours are not capped at 24.
        Long s = timems / 1000;
        if (s >= 60) {
            ss = s % 60;
            Long m = s / 60;
            if (m >= 60) {
                mm = m % 60;
                hh = m / 60;
            } else {
                mm = m;
                hh = 0L;
            }
        } else {
            ss = s;
            mm = 0L;
            hh = 0L;
        }
    }

    public void setTimerView(TimerView timerView){
        this.timerView = timerView;
    }

    /**
     * Returns the minutes alone when the hour part is 0, otherwise "hour,minute", with no zero
     * padding. Days are removed before hours are counted. For example, 3,725,000 ms gives "1,2"
     * and 90,000 ms gives "1".
     */
    public static String formatTime(long ms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        String strDay = day < 10 ? "" + day : "" + day; //天
        String strHour = hour < 10 ? "" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "" + second : "" + second;//秒
        String strMilliSecond = milliSecond < 10 ? "" + milliSecond : "" + milliSecond;//毫秒
        strMilliSecond = milliSecond < 100 ? "" + strMilliSecond : "" + strMilliSecond;
        if (hour == 0) {
            return strMinute;
        } else {
            return strHour + "," + strMinute;
        }
    }

    public static String timeslashData(String time){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // time must be epoch milliseconds written as digits, or this throws NumberFormatException.
        // The date uses the device's default time zone.
        long lcc_time = Long.valueOf(time);
        String date = simpleDateFormat.format(new Date(lcc_time));


        return date;

    }

    public void starttimer(final TimerListener timerListener){
        // The total length is timems plus one interval. timems shrinks on each tick, so calling
        // starttimer again after pausetimer continues from the time that remains.
        countDownTimer =  new CountDownTimer(timems + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                wheathertimer();
                timems -= 1000;
                if(timerView != null){
                    timerView.settimertext(gettimers());
                }
                if(timerListener != null){
                    timerListener.timer(gettimers());
                }
            }
            @Override
            public void onFinish() {
                if(timerListener != null){
                    timerListener.timerFinish();
                }
            }
        }.start();
    }

    /**
     * Reuses one array, so a listener that keeps it will see it change on the next tick.
     */
    public int[] gettimers(){
        if (timers == null){
            timers = new int[]{hh.intValue(),mm.intValue(),ss.intValue()};
        }
        timers[0] = hh.intValue();
        timers[1] = mm.intValue();
        timers[2] = ss.intValue();
        return timers;
    }


    /**
     * Steps the clock down one second with borrowing, so 1:00:00 becomes 0:59:59, and at 0:00:00
     * nothing changes.
     */
    public void wheathertimer() {
        if (ss != 0) {
            ss--;
        } else if (ss == 0 && mm != 0) {
            mm--;
            ss = 59L;
        } else if (ss == 0 && mm == 0 && hh != 0) {
            hh--;
            mm = 59L;
            ss = 59L;
        }

    }

    public void pausetimer(){
        countDownTimer.cancel();
    }

    public interface TimerListener{
        void timer(int[] timers);

        void timerFinish();
    }
}
