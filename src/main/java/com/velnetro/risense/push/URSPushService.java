package com.velnetro.risense.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cytaza.base_common.log.AppLogger;
import com.google.gson.Gson;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.event.VirtualEvent;
import com.velnetro.risense.repertory.db.MessageItem;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.frame.util.PreferenceStore;

/**
 * Receives pushes while the app process runs. It builds a MessageItem, passes it to PushHandler,
 * then on the main thread posts app events, shows an in-app toast when the app is active, and
 * posts a notification.
 */
public class URSPushService extends UmengMessageService {
    private static final String className = UmengMessageService.class.getName();

    UMessage pushMessage;
    Handler mainHandler;
    Context context;
    private MessageItem messageItem;


    private MessageItem parseMessageItem(String JSON) {
        AppLogger.warn("JSON:" + JSON);
        MessageItem item = null;
        try {
            item = new Gson().fromJson(JSON, MessageItem.class);
            AppLogger.warn("pushExtraBean-toString=" + item.toString());
        } catch (Exception e) {
            AppLogger.warn("URSPushService-UmengPush-jsonToBean Error:" + e.getMessage());
        }
        return item;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The block posted in onMessage runs on the main thread through this handler.
        mainHandler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            this.context = context;
            String message = intent.getStringExtra("body");
            // A missing or malformed body throws, and the outer catch drops the message with only
            // a log line.
            JSONObject fJson = new JSONObject(message);
            pushMessage = new UMessage(fJson);
            AppLogger.debug("UmengPush-message=" + message);
            AppLogger.debug("UmengPush-custom=" + pushMessage.custom);
            AppLogger.debug("UmengPush-title=" + pushMessage.title);
            AppLogger.debug("UmengPush-text=" + pushMessage.text);
            AppLogger.debug("UmengPush-text=" + pushMessage.msg_id);


            messageItem = new MessageItem();
            try {
                if (pushMessage.extra != null) {
                    String json = new Gson().toJson(pushMessage.extra, HashMap.class);
                    messageItem = parseMessageItem(json);
                }
                String type = pushMessage.extra.get("type");
                Log.e(className, "onMessage:推送消息的type " + type);


                messageItem.setTitle(pushMessage.title);
                messageItem.setDescribe(pushMessage.text);
                messageItem.setUnReadNum(1);
                messageItem.setUmengMsgId(pushMessage.msg_id);
                // pushTime must parse as a long. Otherwise the inner catch ends handling before
                // anything is stored or shown. Without pushTime, the receive time in milliseconds
                // is used.
                if (TextUtils.isEmpty(pushMessage.extra.get("pushTime"))) {
                    messageItem.setPublishTime(System.currentTimeMillis());
                } else {
                    messageItem.setPublishTime(Long.valueOf(pushMessage.extra.get("pushTime")));
                }
                // For a logged-out user the item is built but not handed to PushHandler. No event,
                // toast or notification follows.
                if (!AppContext.self().isLogged()) {
                    return;
                }
                PushHandler.handleMessage(pushMessage.extra, messageItem);
                AppLogger.debug("UmengPush-收到推送消息:" + pushMessage + " pushoption=");

                final UMessage pushMessage = this.pushMessage;
                final MessageItem messageItem = this.messageItem;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PushToast toast = new PushToast(getApplicationContext());

                        // Shower, wash and water finish pushes post FULL_AUTO_FINISH_NOTICE with
                        // the order id as text.
                        if ("USER_SHOWER_FINISH".equals(pushMessage.extra.get("type")) ||
                                "USER_WASH_FINISH".equals(pushMessage.extra.get("type")) ||
                                "USER_WATER_FINISH".equals(pushMessage.extra.get("type"))) {
                            MessageEvent event = new MessageEvent(MessageEvent.MessageCode.FULL_AUTO_FINISH_NOTICE);
                            event.setMessage(messageItem.getOrderId() + "");
                            EventBus.getDefault().post(event);
                        }

                        // Paid wash and paid IOT pushes post the same IOT_START_WORKING event with
                        // the order id.
                        if ("USER_NEW_PAYED_WASH".equals(pushMessage.extra.get("type"))) {
                            MessageEvent event = new MessageEvent();
                            event.setMessage(messageItem.getOrderId() + "");
                            event.setMessageCode(MessageEvent.MessageCode.IOT_START_WORKING);
                            EventBus.getDefault().post(event);
                        }
                        //IOT设备支付完成
                        if ("USER_NEW_PAYED_IOT".equals(pushMessage.extra.get("type"))) {
                            MessageEvent event = new MessageEvent();
                            event.setMessage(messageItem.getOrderId() + "");
                            event.setMessageCode(MessageEvent.MessageCode.IOT_START_WORKING);
                            EventBus.getDefault().post(event);
                        }
                        if ("USER_SYS_STORE_ARTICLE".equals(pushMessage.extra.get("type"))) {
                            messageItem.setTitle(pushMessage.extra.get("storeName"));
                            messageItem.setDescribe(pushMessage.extra.get("lastTitle"));
                            // Store article pushes stop here after swapping in the store name and
                            // latest title. This service shows no toast and posts no notification
                            // for them.
                            return;
                        }

                        if ("USER_CARD_GIFT_NOTICE".equals(pushMessage.extra.get("type"))) {
                            // 接收卡券赠送推送
                            VirtualEvent event = new VirtualEvent();
                            EventBus.getDefault().post(event);
                        }

                        // 如果APP 处于活跃状态，显示应用内提示
                        if (PreferenceStore.isAppRisenActive()) {
                            toast.show(messageItem, new PushToast.ToastClickListener() {
                                @Override
                                public void onMessageClick(MessageItem item) {
                                    // Login is checked again when the toast is tapped. A user id
                                    // of 0 starts login with the toast push type.
                                    if (PreferenceStore.getLoginUserId() == 0) {
                                        LoginActivity.startWithPush(URSPushService.this.context, true, (PushType.PUSH_TOAST.getValue()));
                                    } else {
                                        PushHandler.dispatchPushClick(URSPushService.this.context, messageItem, pushMessage.extra.get("type"));
                                    }
                                }
                            });
                        }
                        new PushNotifier(URSPushService.this.context, pushMessage).onMessageReceived(messageItem);
                    }
                });
            } catch (Exception e) {
                AppLogger.warn("UmengPush-推送接收外围异常捕获" + e.getMessage());
            }
        } catch (Exception e) {
            AppLogger.warn("URSPushService-UmengPush--Exp=" + e.getMessage());
        }
    }


}
