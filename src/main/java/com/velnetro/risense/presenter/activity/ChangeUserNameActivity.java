/*
 * Edit screen for a single text field. The caller's "TITLE" extra names the field in the hint and
 * the header, and the "edt" extra prefills it. The header's right-hand text saves: it returns the
 * text under "name" with RESULT_OK and closes. No executor is used, so initExecutor returns null.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;

import app.frame.executor.ActivityExecutor;

public class ChangeUserNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        // The shared header's scan icon is hidden, and its right-hand text becomes the save action
        // handled in onClick.
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_right)).setText("\u4fdd\u5b58");
        ((TextView) findViewById(R.id.tv_right)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_right)).setOnClickListener(this);
        nameEdit = findViewById(R.id.edit);
        Intent intent = getIntent();
        String title = intent.getStringExtra("TITLE");
        // With no TITLE, the hint keeps only its fixed prefix and the header falls back to a fixed
        // default title.
        nameEdit.setHint("\u8bf7\u8f93\u5165\u4f60\u60f3\u4fee\u6539\u7684" + (TextUtils.isEmpty(title) ? "" : title));
        if (!TextUtils.isEmpty(title)) ((TextView) findViewById(R.id.tv_title)).setText("\u4fee\u6539" + title);
        else ((TextView) findViewById(R.id.tv_title)).setText("\u4fee\u6539\u540d\u5b57");

        nameEdit.setText(intent.getStringExtra("edt"));
        // Puts the cursor after any prefilled text. With no "edt" extra the field is empty and the
        // position is 0.
        nameEdit.setSelection(nameEdit.getText().length());

    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_user_name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The text is not trimmed, so only a completely empty field is refused; text made
                // only of spaces is returned as it is.
                String name = nameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showTip("\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", name);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
