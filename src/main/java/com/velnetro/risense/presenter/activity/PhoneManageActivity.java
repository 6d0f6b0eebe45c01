/*
 * The number lives only in phoneText: init fills it from the launch extra, the button sends it to
 * ChangePhoneNumber under CHANGE_PHONE, and onActivityResult overwrites it.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;

import app.frame.executor.ActivityExecutor;

/**
 * The bound phone number, from the personal info screen. "更换手机号" opens ChangePhoneNumber (SMS code
 * for the old number, then VerifyCellPhoneActivity for the new one); the new number comes back in
 * the "phone" extra and is shown here.
 */
public class PhoneManageActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks to tell this screen's phone change apart from
     * other results.
     */
    private static final int CHANGE_PHONE = 720;
    private TextView phoneText;

    public static void startPhoneManage(Context context, String phone) {
        Intent intent = new Intent(context, PhoneManageActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("手机号");
        phoneText = findViewById(R.id.phone_number);
        phoneText.setText(getIntent().getStringExtra("phone"));
        findViewById(R.id.next_btn).setOnClickListener(v -> {
            Intent intent = new Intent(this, ChangePhoneNumber.class);
            // The number shown, not the launch extra, is sent, so a second change starts from the
            // number set by the first.
            intent.putExtra("phone", phoneText.getText().toString());
            startActivityForResult(intent, CHANGE_PHONE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled change, another request or a result without data leaves the shown number as
        // it is.
        if (requestCode == CHANGE_PHONE && resultCode == RESULT_OK && data != null) {
            phoneText.setText(data.getStringExtra("phone"));
        }
    }

    @Override
    protected ActivityExecutor initExecutor() {
        // No presenter: the screen makes no requests of its own.
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_phone_manage;
    }
}
