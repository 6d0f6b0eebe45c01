/*
 * Builds and posts a system notification for a received push message. onMessageReceived stores the
 * MessageItem and serializes it to JSON, and calls showNotification only for a non-null message.
 * showNotification reads both fields, so the JSON must be set first. The tap intent carries that
 * JSON to UmengUserPushActivity through a TaskStackBuilder PendingIntent, and each post also
 * stamps PushHandler.lastPushTime.
 */
package com.velnetro.risense.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.cytaza.base_common.log.AppLogger;
import com.google.gson.Gson;
import com.velnetro.risense.R;
import com.velnetro.risense.repertory.db.MessageItem;
import com.umeng.message.entity.UMessage;

public class PushNotifier {
        /**
         * Set by onMessageReceived; showNotification reads it and may shorten its description.
         */
        private MessageItem message;
        private Context context;
        /**
         * Gson form of the message, taken before showNotification trims the description, so the
         * tap intent carries the full text.
         */
        private String messageJson = "";
        private NotificationManager notificationManager;
        public NotificationManagerCompat notificationManagerCompat;
        /**
         * Static, so it is shared across instances; its millisecond value also becomes the
         * notification id.
         */
        private static long lastNotifyTime;

        /**
         * Only the context and the notification managers are kept; message content arrives later
         * through onMessageReceived.
         */
        public PushNotifier(Context context, UMessage message) {
            this.context = context;
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManagerCompat = NotificationManagerCompat.from(context);
        }

        private void showNotification() {
            try {
                final String NOTIFICATION_CHANNEL_ID = "2"; // 渠道id要唯一  表示通知渠道，对每个渠道都可以设置重要性、是否震动、显示模式、挂点的铃声等
                final String NOTIFICATION_CHANNEL_NAME = "Umeng-CYDR"; // 给用户看的渠道名字
                // Notification channels exist from Android 8.0; on older versions the builder's
                // channel id has no effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // NotificationManager.IMPORTANCE_DEFAULT：表示系统默认，通知出现状态栏，声音不固定
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setShowBadge(true);  //设置是否显示角标
                    notificationManager.createNotificationChannel(notificationChannel); // 在创建Builder之前创建好
                }

                //实例化通知构建
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)// 小图标
                        .setContentTitle(message.getTitle()) // 通知栏标题
                        .setTicker(message.getDescribe()) // 弹出广告语/标题通知消息 短消息
                        .setColor(ContextCompat.getColor(context, R.color.back_red)) // 设置通知小ICON图标颜色，必须配合通知栏图片设置， SMALL ICON 图标的背景色
                        .setLights(ContextCompat.getColor(context, R.color.back_red), 500, 5000) //设置LED灯颜色和亮灭时间，需手机支持才有效
                        // 设置分组
                        .setGroup("group_key_push") // 设置分组的id
                        .setGroupSummary(true) // true表示是group的summary,只有该通知才会在group中显示
                        .setAutoCancel(true) // 点击通知栏通知当前通知取消通知清除
                        // VISIBILITY_PUBLIC锁屏可见（敏感信息不隐藏）
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION) // 指定通知的类别
                        // 设置角标类型
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
                // Descriptions of 50 or more characters are cut to the first 50, so 80 characters
                // become 50. This changes the message object itself, and the ticker was already
                // set with the full text.
                if (message.getDescribe() != null && message.getDescribe().length() >= 50) {
                    message.setDescribe(message.getDescribe().substring(0, 50));
                }
                builder.setContentText(message.getDescribe()); // 描述文字
                PushHandler.lastPushTime = System.currentTimeMillis();
                // 不使用默认的提示音、振动等属性
                builder.setDefaults(0);
                Intent intent = new Intent("com.velnetro.risense.push.MIRECEIVER_ACTION");
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(UmengUserPushActivity.EXTRA_PUSH_BEAN, messageJson);
                intent.setClass(context, UmengUserPushActivity.class);
                // A per-notification data Uri, with a path of id followed by the current millis,
                // makes each Intent differ, so PendingIntents built with request code 0 are not
                // merged and each keeps its own extras.
                Uri.Builder b = new Uri.Builder();
                b.scheme("risense").appendPath("id" + System.currentTimeMillis());
                intent.setData(b.build());
                stackBuilder.addParentStack(UmengUserPushActivity.class).addNextIntent(intent);
                // FLAG_IMMUTABLE meets the mutability-flag requirement for PendingIntents on
                // Android 12 and later.
                PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(contentIntent);
                // The int cast below keeps the low 32 bits of this timestamp as the id, so posts
                // in different milliseconds get different ids and do not replace one another.
                lastNotifyTime = System.currentTimeMillis();
                long notificationId = lastNotifyTime + 897646443L;
                AppLogger.log("notificationId = " + notificationId);
                // 通知交给系统处理
                notificationManagerCompat.notify((int) lastNotifyTime, builder.build());
            } catch (Exception e) {
                // Any failure while building or posting is logged and swallowed here, so the
                // caller never sees it.
                AppLogger.log("sendMessageToShow 异常= " + e.toString());
            }
        }


        public void onMessageReceived(MessageItem message) {
            AppLogger.log("----收到推送消息----");
            this.message = message;
            // Gson writes a null message as the string null.
            Gson gson = new Gson();
            // 每次通知时重新设置notification的uri的id值，即便点击之前的通知也可以传对应的参数
            messageJson = gson.toJson(this.message);
            if (this.message != null) {
                AppLogger.log("打印推送的pushid：");
                AppLogger.log(this.message.getTitle());
            }
            // A null message is only logged; no notification is posted.
            if (this.message != null) {
                AppLogger.log("UmengPushNotify notify---NOT NULL");
                showNotification();
            } else {
                AppLogger.log("isNeedPushOk--notify-推送");
            }
        }
}
