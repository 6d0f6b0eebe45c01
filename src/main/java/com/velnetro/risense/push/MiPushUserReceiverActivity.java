package com.velnetro.risense.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cytaza.base_common.log.AppLogger;
import com.google.gson.Gson;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.MainActivity;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.repertory.db.MessageItem;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.frame.util.PreferenceStore;

/**
 * Opened when a push notification is tapped. The raw payload arrives in onMessage. It routes the
 * user to login, to PushHandler's target screen, or to MainActivity, and finishes itself on each
 * of those paths.
 */
public class MiPushUserReceiverActivity extends UmengNotifyClickActivity {
    @SuppressWarnings("unused")
    private static String className = UmengNotifyClickActivity.class.getName();
    UMessage pushMessage;
    String messageBody = "";
    Bundle savedState;
    Intent intent;
    private MessageItem messageItem;


    private MessageItem parseMessageItem(String JSON) {
        AppLogger.debug("JSON:" + JSON);
        MessageItem item = null;
        try {
            item = new Gson().fromJson(JSON, MessageItem.class);
        } catch (Exception e) {
            AppLogger.warn("URSPushService-UmengPush-jsonToBean Error:" + e.getMessage());
        }
        return item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
        // Registered so that the PUSH_NOLOGIN_LOGINED event sent after login can resume the
        // pending push.
        EventBus.getDefault().register(this);
        savedState = savedInstanceState;
        // After the activity is recreated, the body comes back from the "body" key written in
        // onSaveInstanceState. An empty saved value leaves the current body in place.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("body")) {
                String tmpTxt = savedInstanceState.getString("body");
                if (!TextUtils.isEmpty(tmpTxt)) {
                    messageBody = tmpTxt;
                }
            }
            AppLogger.warn("MiPushUserReceiverActivity-onCreate-savedInstanceState-获取body =" + messageBody);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent messageEvent) {
        // Only the event sent after a login started by a push is handled. A non-empty stored
        // tongdao message replaces the current body; otherwise the body from onMessage or the
        // saved state is used.
        if (messageEvent.getMessageCode() == MessageEvent.MessageCode.PUSH_NOLOGIN_LOGINED) {
            if (!TextUtils.isEmpty(PreferenceStore.getUmengPushTongdaoMessage())) {
                messageBody = PreferenceStore.getUmengPushTongdaoMessage();
            }
            processPushBody();
            // The wait for login is over, and this instance has finished before it.
            if (isDestroyed()) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A push waiting for login keeps this instance registered: LoginActivity posts
        // PUSH_NOLOGIN_LOGINED after it has finished.
        if (PreferenceStore.getLoginUserId() != 0) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        this.intent = intent;
        String body = intent.getStringExtra("body");
        // The body is replaced even when the extra is missing, and an empty body leads to
        // MainActivity. It is persisted only when non-empty, so an empty push does not overwrite a
        // stored one.
        messageBody = body;
        if (!TextUtils.isEmpty(messageBody)) {
            PreferenceStore.setUmengPushMessageJson(messageBody);
        }
        processPushBody();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This replays the current messageBody. The new intent is only kept through setIntent; its
        // extras are not read here.
        setIntent(intent);
        processPushBody();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.intent = getIntent();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(messageBody)) {
            outState.putString("body", messageBody);
        }
    }

    public void jumpToMain() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }


    /**
     * Starts from the extra map, round-tripped through Gson into a MessageItem. Title, text, msg
     * id and an unread count of 1 are then set from the UMessage. A non-numeric pushTime throws
     * here, and the catch below sends the user to MainActivity.
     */
    void handlePushMessage(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject fJson = new JSONObject(json);
                UMessage message = new UMessage(fJson);

                AppLogger.debug("UmengPush-MiPushReceiver-message=" + json);
                AppLogger.debug("UmengPush-MiPushReceiver-custom=" + message.custom);
                AppLogger.debug("UmengPush-MiPushReceiver-title=" + message.title);
                AppLogger.debug("UmengPush-MiPushReceiver-text=" + message.text);

                messageItem = new MessageItem();
                if (message.extra != null) {
                    String pushExtraJson = new Gson().toJson(message.extra, HashMap.class);
                    messageItem = parseMessageItem(pushExtraJson);
                }
                messageItem.setTitle(message.title);
                messageItem.setDescribe(message.text);
                messageItem.setUmengMsgId(message.msg_id);
                messageItem.setUnReadNum(1);
                if (TextUtils.isEmpty(message.extra.get("pushTime"))) {
                    messageItem.setPublishTime(System.currentTimeMillis());
                } else {
                    messageItem.setPublishTime(Long.valueOf(message.extra.get("pushTime")));
                }

                if (messageItem != null) {
                    // Store article pushes show the store name and latest article title instead of
                    // the notification title and text.
                    if ("USER_SYS_STORE_ARTICLE".equals(message.extra.get("type"))) {
                        messageItem.setTitle(message.extra.get("storeName"));
                        messageItem.setDescribe(message.extra.get("lastTitle"));
                    } else {
                        messageItem.setTitle(message.title);
                        messageItem.setDescribe(message.text);
                    }

                    PushHandler.handleMessage(message.extra, messageItem);
                    AppLogger.debug("UmengPush-收到推送消息:" + message + " pushoption=");
                    String type = message.extra.get("type");
                    PushHandler.dispatchPushClick(this, messageItem, type);
                    finish();
                } else {
                    jumpToMain();
                    finish();
                }
            }
        } catch (Exception er) {
            AppLogger.warn("URSPushService-UmengPush-MiPushReceiver-jumpToActivity-Exp=" + er.getMessage());
            jumpToMain();
            finish();
        }
    }

    public void processPushBody() {
        try {
            if (!TextUtils.isEmpty(messageBody)) {
                try {
                    // A user id of 0 means nobody is logged in. Login starts with the tongdao
                    // type, and the body waits for the PUSH_NOLOGIN_LOGINED event.
                    if (PreferenceStore.getLoginUserId() == 0) {
                        LoginActivity.startWithPush(this, true, (PushType.PUSH_TONGDAO.getValue()));
                        finish();
                    } else {
                        JSONObject fJson = new JSONObject(messageBody);
                        pushMessage = new UMessage(fJson);
                        if (pushMessage != null) {
                            // The click is tracked only for a logged-in user, and before routing.
                            UTrack.getInstance(getApplicationContext()).trackMsgClick(pushMessage);
                        }
                        handlePushMessage(messageBody);
                    }
                    AppLogger.debug("UmengPush-MiPushUserReceiverActivity-GetmessageBodyOK:" + messageBody);
                } catch (JSONException getMsgEcp) {
                    jumpToMain();
                    finish();
                    AppLogger.debug("UmengPush-JumpToMiPushReceiverActivity-getMsgEcp=" + getMsgEcp.toString());
                }
            } else {
                AppLogger.debug("UmengPush-MiPushUserReceiverActivity-Contentintent=" + intent);
                jumpToMain();
                finish();
            }
        } catch (Exception exp) {
            AppLogger.debug("UmengPush-MiPushUserReceiverActivity-GetmessageBodyExp=" + exp.toString());
            jumpToMain();
            finish();
        }
    }

}
