/*
 * Shows the string passed in the "text" extra under a fixed 扫描结果 title, with the shared title
 * bar's scan icon hidden; it has no presenter, so initExecutor returns null.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;

import app.frame.executor.ActivityExecutor;

public class ScanBlankActivity extends BaseActivity{

    private TextView resultText;

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_scan_compty;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, this.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        TextView titleText = (TextView)findViewById(R.id.tv_title);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        titleText.setText("扫描结果");
        resultText = (TextView) findViewById(R.id.text);
        // If the intent carries no "text" extra, getStringExtra returns null and the view shows no
        // text.
        resultText.setText(getIntent().getStringExtra("text"));
    }
}
