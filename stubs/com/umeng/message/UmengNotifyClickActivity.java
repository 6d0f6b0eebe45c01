// Stand-in for Umeng push (com.umeng.message, not on Maven Central): UmengNotifyClickActivity. There is no push server
// here: registration fails, and messages reach the app only through intents sent on this device.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** A tapped notification's intent is handed to onMessage once the screen is created. */
public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null && getIntent() != null && getIntent().hasExtra("body")) {
            onMessage(getIntent());
        }
    }

    public void onMessage(Intent intent) {
    }
}
