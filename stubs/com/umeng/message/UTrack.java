// Stand-in for Umeng push (com.umeng.message, not on Maven Central): UTrack (click tracking). There is no push server
// here: registration fails, and messages reach the app only through intents sent on this device.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {
    private static UTrack instance;
    private final List<String> clicked = new ArrayList<>();

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) instance = new UTrack();
        return instance;
    }

    /** Keeps the ids of the messages clicked, for this process only. */
    public void trackMsgClick(UMessage message) {
        clicked.add(message.msg_id);
    }

    public List<String> getClicked() {
        return new ArrayList<>(clicked);
    }
}
