/*
 * Lets the user bind a phone number by requesting an SMS code and submitting it through
 * PhonePresenter, whose results come back through the BindPhoneCallback methods. The send-code
 * link is enabled by text changes only while the typed text is a valid phone number and no
 * countdown is running. isCounting blocks repeat requests from the moment one is sent until the
 * 60-second timer ends or the send fails. Submitting checks both fields locally before calling
 * changePhone, and a successful bind returns RESULT_OK to the caller and closes.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.callback.BindPhoneCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.PhonePresenter;

public class BindPhoneActivity extends BaseActivity<PhonePresenter> implements BindPhoneCallback, TextWatcher, View.OnClickListener {
    private EditText codeEdit;
    private EditText phoneEdit;
    private TextView sendCodeView;
    private Button submitButton;
    /**
     * Set true as soon as a code request is sent, not when it succeeds, so taps during the network
     * call are ignored. It is cleared on a failed send or when the countdown finishes.
     */
    private boolean isCounting = false;
    /**
     * Seconds shown on the send-code link. Drops by one per timer tick and is reset to 60 when the
     * timer finishes.
     */
    private int countdownSeconds = 60;

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("绑定手机号");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        phoneEdit = findViewById(R.id.fr_regestr_edtphone);
        phoneEdit.addTextChangedListener(this);
        submitButton = findViewById(R.id.fr_regestr_btnregester);
        submitButton.setOnClickListener(this);
        codeEdit = findViewById(R.id.fr_regestr_edtsmscode);
        sendCodeView = findViewById(R.id.fr_regestr_tvsmscode);
        sendCodeView.setOnClickListener(this);
        // Starts disabled until onTextChanged sees a valid phone number.
        sendCodeView.setEnabled(false);
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // During a countdown the link's enabled state is left untouched; repeat taps are stopped
        // by the isCounting check in onClick instead.
        if (!isCounting) {
            String phoneStr = phoneEdit.getText().toString().trim();
            if (AppContext.isPhoneNumber(phoneStr)) {
                sendCodeView.setEnabled(true);
            } else {
                sendCodeView.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Read once for both buttons and trimmed, so surrounding spaces do not fail the
        // phone-number check.
        String phoneStr = phoneEdit.getText().toString().trim();

        if (id == R.id.fr_regestr_btnregester) {
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneStr) || !AppContext.isPhoneNumber(phoneStr)) {
                T.show("请输入合法手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                T.show("请输入验证码");
                return;
            }
            // The outcome arrives later in onBindPhoneResult.
            executer.changePhone(phoneStr, code);

        } else if (id == R.id.fr_regestr_tvsmscode) {  //获取验证码
            if (isCounting) {
                return;
            }
            if (TextUtils.isEmpty(phoneStr) || !AppContext.isPhoneNumber(phoneStr)) {
                T.show("请输入合法手机号");
                return;
            }
            showLoading("验证码", null);
            executer.sendVerifyCode(phoneStr);
            isCounting = true;
        }
    }

    @Override
    public void onSendCodeResult(boolean success, String msg) {
        hideLoading();
        if (success) {
            T.show("验证码发送成功");
            // The countdown starts only on a confirmed send, so a failed request leaves the link
            // usable at once.
            startCountdown();
        } else {
            isCounting = false;
            T.show(msg);
        }
    }

    @Override
    protected PhonePresenter initExecutor() {
        return new PhonePresenter(this);
    }

    public void startCountdown() {
        // Runs 60000 ms with a 1000 ms interval, so onTick fires about once a second.
        // countdownSeconds falls by one each tick, and the first tick shows 59S.
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                countdownSeconds = 60;
                isCounting = false;
                sendCodeView.setText("重新获取");
                sendCodeView.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                countdownSeconds--;
                sendCodeView.setText(countdownSeconds + "S");
            }
        };
        timer.start();
    }

    @Override
    public void onBindPhoneResult(boolean success, String msg) {
        // RESULT_OK tells the launching screen the bind succeeded. On failure the screen stays
        // open and shows the returned message.
        if (success) {
            showTip("绑定成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showTip(msg);
        }
    }
}
