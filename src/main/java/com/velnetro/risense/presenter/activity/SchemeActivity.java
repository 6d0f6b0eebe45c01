/*
 * Relays a link-launched intent to WelcomeActivity and finishes at once; only the data URI is
 * copied, so the incoming action, extras and flags are dropped.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class SchemeActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Intent schemeIntent = new Intent(this, WelcomeActivity.class);
        schemeIntent.setData(intent.getData());
        startActivity(schemeIntent);
        finish();
    }
}
