package com.velnetro.risense.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytaza.base_common.log.AppLogger;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "MSG" extra into a UMessage and does not keep the result. A missing or malformed
 * extra ends in a logged warning. The action defaults to -1, and only 10 is logged as a click.
 */
public class UmengNotificationBroadcast extends BroadcastReceiver {
    private static final String TAG = UmengNotificationBroadcast.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // 接收U-Push
        String json = intent.getStringExtra("MSG");
        int action = intent.getIntExtra("com.velnetro.risense.push.MIRECEIVER_ACTION", -1);

        try {
            new UMessage(new JSONObject(json));
            if (action == 10) {
                AppLogger.debug("click notification");
            }
        } catch (JSONException e) {
            AppLogger.warn("UmengPush-MiUmengNotificationBroadcast-JSONException＝" + e.toString());
        } catch (Exception e) {
            AppLogger.warn("UmengPush-MiUmengNotificationBroadcast-Exception＝" + e.toString());
        }

    }
}
