/*
 * Handles clicks on push notifications from the Rong push library by opening a chat with the staff
 * member named in the message. The arrival hook does nothing and returns false. The click hook
 * picks a launch path depending on whether the app process is alive. Either path takes the staff
 * id from the message's target id and passes it as the "staffId" extra.
 */
package com.velnetro.risense.presenter.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.common.utils.SystemUtils;
import com.velnetro.risense.presenter.activity.CustomChatActivity;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 融云推送自定义接收器
 */

public class SealNotificationReceiver extends PushMessageReceiver {

    private static final String logTag = "SealNotificationReceiver";

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage message) {
        // Every arrival returns false, so this receiver never acts on a notification when it
        // arrives.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message) {

        AppLogger.log("onNotificationMessageClicked: 我在这里点击了推送");
        // A live app opens the chat screen directly; otherwise the app's launch activity starts
        // and receives the id instead.
        if (SystemUtils.isAppAlive(context, "com.velnetro.risense")) {
            AppLogger.log("onNotificationMessageClicked: staffid  " + message.getTargetId());
            Intent intent = new Intent();
            intent.setClass(context, CustomChatActivity.class);
            // A BroadcastReceiver context is not an Activity, so starting an activity from it
            // requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // the staff id is the last "_"-separated part of the target id
            String[] ids = message.getTargetId().split("_");
            // For a target id "a_b_42" this yields 42; a non-numeric last part makes Long.valueOf
            // throw NumberFormatException.
            Long id = Long.valueOf(ids[ids.length - 1]);
            intent.putExtra("staffId", id);
            context.startActivity(intent);
        } else {
            PackageManager packageManager = context.getPackageManager();
            // The launcher intent for the app's own package, which starts the app from scratch.
            Intent intent = packageManager.getLaunchIntentForPackage("com.velnetro.risense");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            String[] ids = message.getTargetId().split("_");
            Long id = Long.valueOf(ids[ids.length - 1]);
            intent.putExtra("staffId", id);
            context.startActivity(intent);
        }
        // Returns true after either branch has started an activity.
        return true;
    }

}
