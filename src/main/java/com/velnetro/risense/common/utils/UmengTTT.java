package com.velnetro.risense.common.utils;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONObject;

/**
 * The device description that registers a phone as an analytics test device: its Android id as
 * {"device_id": ..., "mac": ...}.
 */
public class UmengTTT {
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            json.put("device_id", id);
            json.put("mac", id);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
