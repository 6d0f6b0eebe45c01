/*
 * Account-and-security screen with two entries: one opens the change-password screen, the other
 * opens the unregister page in the in-app browser. Everything is wired in init; the layout comes
 * from setContent and the executor hook returns nothing.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.UrlUtils;

import app.frame.executor.ActivityExecutor;

/**
 * 账号与安全
 */

public class AccountNumberAndSecurityActivity extends BaseActivity {

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_account_and_security;
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void init() {
        // 沉浸式
        StatusBarCompat.translucentStatusBar(this, true,findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        TextView titleTextView = findViewById(R.id.tv_title);
        // The title bar layout has a scan icon, which this screen hides.
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        titleTextView.setText("账号与安全");
        //修改密码
        findViewById(R.id.updatepassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountNumberAndSecurityActivity.this,ChangePasswordActivity.class));
            }
        });

        //账号注销
        findViewById(R.id.account_cancellation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty title, so the browser screen gets no title text from here.
                InnerBrowserActivity.startBrowser(AccountNumberAndSecurityActivity.this,"", UrlUtils.getUnregisterUrl());
            }
        });
    }

}
