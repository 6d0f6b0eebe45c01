// Stand-in for Umeng push (com.umeng.message, not on Maven Central): UmengMessageService. There is no push server
// here: registration fails, and messages reach the app only through intents sent on this device.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** Each intent that starts the service is handed to onMessage. */
public abstract class UmengMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) onMessage(this, intent);
        return START_NOT_STICKY;
    }

    public abstract void onMessage(Context context, Intent intent);
}
