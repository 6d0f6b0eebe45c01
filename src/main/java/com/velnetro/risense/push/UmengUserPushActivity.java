package com.velnetro.risense.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.cytaza.base_common.log.AppLogger;
import com.google.gson.Gson;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.MainActivity;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.repertory.db.MessageItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.frame.util.PreferenceStore;

/**
 * Opened with a MessageItem serialized as JSON under EXTRA_PUSH_BEAN. It routes by message type
 * through PushHandler, or through login first when nobody is logged in.
 */
public class UmengUserPushActivity extends AppCompatActivity {

    public static String EXTRA_PUSH_BEAN = "umeng_user_push_bean";

    Bundle savedState;
    String pushBody;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK from the login screen closes this activity.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        savedState = savedInstanceState;

        long loginUserId = PreferenceStore.getLoginUserId();
        pushBody = intent.getStringExtra(EXTRA_PUSH_BEAN);
        // The body is stored before the login check so it can be read back after login.
        PreferenceStore.setUmengPushMessage(pushBody);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("body")) {
                String tmpTxt = savedInstanceState.getString("body");
                if (!TextUtils.isEmpty(tmpTxt)) {
                    pushBody = tmpTxt;
                }
            }
            AppLogger.warn("UmengUserPushActivity-onCreate-savedInstanceState-获取body =" + pushBody);
        }
        // While logged out this activity stays open. It waits for PUSH_NOLOGIN_LOGINED or for the
        // login result.
        if (loginUserId == 0) {
            // 如果未登录，打开登录页面登录成功后进行跳转
            LoginActivity.startForResultWithFlags(this, true, (PushType.PUSH_NORMAL.getValue()), false);
        } else {
            // 处理业务
            if (intent != null) {
                handlePushBody();
                finish();
            } else {
                jumpToMain();
                finish();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent messageEvent) {
        if (messageEvent.getMessageCode() == MessageEvent.MessageCode.PUSH_NOLOGIN_LOGINED) {
            // The body held in the field wins. The stored copy is used only when the field is
            // empty.
            if (TextUtils.isEmpty(pushBody)) {
                pushBody = PreferenceStore.getUmengPushMessage();
            }
            handlePushBody();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        AppLogger.warn("UmengPush-JumpToUmengPushActivity-onNewIntent()=" + intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.warn("UmengPush-JumpToUmengPushActivity-onResume()=" + getIntent());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(pushBody)) {
            outState.putString("body", pushBody);
        }
    }

    public void jumpToMain() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    public void handlePushBody() {
        if (!TextUtils.isEmpty(pushBody)) {
            try {
                MessageItem messageItem = new Gson().fromJson(pushBody, MessageItem.class);
                // Type precedence is sysMessageType, then orderMessageType, then an empty string.
                if (!TextUtils.isEmpty(messageItem.getSysMessageType())) {
                    PushHandler.dispatchPushClick(this, messageItem, messageItem.getSysMessageType());
                } else if (!TextUtils.isEmpty(messageItem.getOrderMessageType())) {
                    PushHandler.dispatchPushClick(this, messageItem, messageItem.getOrderMessageType());
                } else {
                    PushHandler.dispatchPushClick(this, messageItem, "");
                }
            } catch (Exception toExp) {
                // Malformed JSON falls back to MainActivity, the same as an empty body.
                jumpToMain();
                finish();
                AppLogger.warn("UmengUserPushActivity-toJsonExp=" + toExp.toString());
            }
        } else {
            // 如果数据为空，跳转到首页
            jumpToMain();
            finish();
            return;
        }
    }

}
