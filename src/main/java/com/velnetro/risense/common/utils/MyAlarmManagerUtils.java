/*
 * Schedules and cancels one-shot alarms that start a service, start a foreground service or send a
 * broadcast after a delay. The public methods wrap the given Bundle into an Intent under the extra
 * "bundle" and pick an event type: 0 for a service, 1 for a broadcast, 2 for a foreground service,
 * 3 for an activity. startAlarmedEvent and stopAlarmedEvent turn that type into the matching
 * PendingIntent. A stop only cancels an alarm when it rebuilds an equal PendingIntent, with the
 * same action or component, the same requestCode and the same type.
 */
package com.velnetro.risense.common.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

public class MyAlarmManagerUtils {

    /**
     * 建议VIVO | OPPO 系列手机没弹窗权限 请不要使用。
     * 广播类型，在这之前，请在mainfest注册指定广播。
     * @param context
     * @param action
     * @param bundle
     * @param requestCode
     * @param delay
     */
    public static void startAlarmedBroadcast(Context context, String action, Bundle bundle, int requestCode, long delay) {
        Intent i = new Intent(action);
        // Receivers read the payload back with getBundleExtra("bundle").
        i.putExtra("bundle", bundle);
        startAlarmedEvent(context, i, requestCode, delay, 1);
    }

    /**
     * @param serviceNameClass
     * @param bundle
     * @param requestCode
     * @param delay
     * @param startByForeground 8.0 startService() failed because app is in background 使用前台服务启动方法
     */
    public static void startAlarmedService(Context context, Class<?> serviceNameClass, Bundle bundle, int requestCode, int delay, boolean startByForeground) {
        Intent providerIntent = new Intent(context, serviceNameClass);
        providerIntent.putExtra("bundle", bundle);
        // The int delay widens to long; startByForeground true selects type 2, and false selects
        // type 0.
        startAlarmedEvent(context, providerIntent, requestCode, delay, startByForeground ? 2 : 0);
    }

    private static void startAlarmedEvent(Context context, Intent providerIntent, int requestCode, long delay, int eventType) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without an AlarmManager service, nothing is scheduled.
        if (am == null) {
            return;
        }
        PendingIntent providerPending = null;
        switch (eventType) {
            case 0:
                providerPending = PendingIntent.getService(context, requestCode, providerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 1:
                providerPending = PendingIntent.getBroadcast(context, requestCode, providerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 2:
                Object object;
                // Foreground-service PendingIntents exist only from Android 8.0; earlier versions
                // fall back to a plain service PendingIntent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    object = PendingIntent.getForegroundService(context, requestCode, providerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    object = PendingIntent.getService(context, requestCode, providerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                providerPending = (PendingIntent) object;
                break;
            case 3:
                providerPending = PendingIntent.getActivity(context, requestCode, providerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            default:
                break;
        }
        // An unknown event type leaves the PendingIntent null, and nothing is scheduled.
        if (providerPending == null) {
            return;
        }
        // The delay is measured on the elapsed-since-boot clock, so wall-clock changes do not move
        // the alarm; a delay of 5000 fires about 5 s after this call.
        long realTime = SystemClock.elapsedRealtime() + delay; // 相对开机时间
        // Android 6.0 and later use setExactAndAllowWhileIdle, so the alarm also fires in Doze.
        // Versions 4.4 to 5.1 use setExact, because plain set may be batched from 4.4 on. Older
        // versions use set, which does not wake the device.
        if (Build.VERSION.SDK_INT >= 23) {
            am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, realTime, providerPending);// 设置AlarmManager精确定时器 - 低电耗模式生效
        } else if (Build.VERSION.SDK_INT >= 19) {
            am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, realTime, providerPending); // 设置AlarmManager精确定时器
        } else {
            am.set(AlarmManager.ELAPSED_REALTIME, realTime, providerPending);
        }
    }

    /**
     * @param context
     * @param action
     * @param bundle
     * @param requestCode
     */
    public static void stopAlarmedBroadcast(Context context, String action, Bundle bundle, int requestCode) {
        Intent i = new Intent(action);
        i.putExtra("bundle", bundle);
        // Extras are not compared when PendingIntents are matched, so the bundle does not affect
        // which alarm is cancelled. FLAG_UPDATE_CURRENT does replace the extras of a matching
        // pending intent.
        stopAlarmedEvent(context, i, requestCode, 1);
    }

    /**
     * @param context
     * @param serviceNameClass
     * @param bundle
     * @param requestCode
     * @param startByForeground 用在service内部
     */
    public static void stopAlarmedService(Context context, Class<?> serviceNameClass, Bundle bundle, int requestCode, boolean startByForeground) {
        Intent i = new Intent(context, serviceNameClass);
        i.putExtra("bundle", bundle);
        // startByForeground should equal the value used at start, because on 8.0 and later
        // foreground-service and plain-service PendingIntents do not match each other.
        stopAlarmedEvent(context, i, requestCode, startByForeground ? 2 : 0);
    }

    private static void stopAlarmedEvent(Context context, Intent providerIntent, int requestCode, int eventType) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            PendingIntent providerPending = null;
            switch (eventType) {
                case 0:
                    providerPending = PendingIntent.getService(context, requestCode, providerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case 1:
                    providerPending = PendingIntent.getBroadcast(context, requestCode, providerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case 2:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        providerPending = PendingIntent.getForegroundService(context, requestCode, providerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        // 与启动时一致，低版本使用普通服务
                        providerPending = PendingIntent.getService(context, requestCode, providerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    break;
                case 3:
                    providerPending = PendingIntent.getActivity(context, requestCode, providerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                default:
                    break;
            }
            // If no alarm was set, the lookup above creates a new PendingIntent and cancel finds
            // nothing to remove.
            am.cancel(providerPending);
        }
    }
}
