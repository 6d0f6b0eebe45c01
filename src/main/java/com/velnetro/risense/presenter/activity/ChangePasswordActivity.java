/*
 * Lets a logged-in user change the password. The submit button validates the three inputs and
 * sends the request through ItemRequest, whose reply arrives in onVoidResult. Success logs the
 * user out with a notice; failure shows the returned message.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.callback.MessageCallback;
import com.velnetro.risense.callback.VoidCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.ItemRequest;

public class ChangePasswordActivity extends BaseActivity<MessageCallback> implements VoidCallback, View.OnClickListener {
    private TextView submitButton;
    private EditText rawPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    @Override
    protected MessageCallback initExecutor() {
        return new ItemRequest(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        titleTextView.setText("修改密码");
        submitButton = (TextView) findViewById(R.id.forget_next);
        rawPasswordInput = (EditText) findViewById(R.id.raw_password);
        newPasswordInput = (EditText) findViewById(R.id.new_password1);
        confirmPasswordInput = (EditText) findViewById(R.id.new_password2);
        submitButton.setOnClickListener(this);
    }


    /**
     * Checks run in order. The new, confirm and comparison checks return at once, while an empty
     * current password only marks its field and gets focus at the end. With current "" and new and
     * confirm both "abc", no check returns, so the current field is focused and nothing is sent.
     */
    private void submitPasswordChange() {
        boolean isCancel = false;
        View focusView = null;
        // Old errors are cleared so only this attempt's problems show.
        rawPasswordInput.setError(null);
        newPasswordInput.setError(null);
        confirmPasswordInput.setError(null);
        final String rawPassword = rawPasswordInput.getText().toString();
        final String newPassword = newPasswordInput.getText().toString();
        final String confirmPassword = confirmPasswordInput.getText().toString();
        if (TextUtils.isEmpty(rawPassword)) {
            rawPasswordInput.setError("请输入密码");
            focusView = rawPasswordInput;
            isCancel = true;
        }
        if (TextUtils.isEmpty(newPassword)) {
            newPasswordInput.setError("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordInput.setError("新密码确认");
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            showTip("两次密码输入不一致");
            return;
        }
        if (rawPassword.equals(newPassword)) {
            showTip("新密码必须与原密码不同");
            return;
        }
        if (isCancel) {
            focusView.requestFocus();
        } else {
            showLoading("加载中", null);
            // confirmPassword equals newPassword here, so the new password is what is sent,
            // together with the current one.
            executer.onMessageReceived(rawPassword,confirmPassword);
        }
    }

    @Override
    public void onVoidResult(boolean success, String message) {
        // Closes the loading dialog opened in submitPasswordChange, whatever the outcome.
        hideLoading();
        if (success) {
            AppContext.self().logout("修改成功,请重新登录");
        } else {
            showTip(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.forget_next:
                submitPasswordChange();
                break;
                default:break;
        }
    }
}
