/*
 * Screen that checks the SMS code for the phone number passed in the "phone" extra. It requests a
 * code through AddressRequest when it opens and again when the request link is tapped, then
 * submits the typed code. This activity is handed to AddressRequest and implements
 * ShareLinkCallback: onShareFailed handles code-request replies and onShareLinkReady handles the
 * reply to a submitted code. codeSent gates the next button. The result from
 * VerifyCellPhoneActivity (request 999) is passed on to this screen's caller.
 */
package com.velnetro.risense.presenter.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.callback.ShareLinkCallback;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.AddressRequest;

public class ChangePhoneNumber extends BaseActivity<AddressRequest> implements View.OnClickListener, ShareLinkCallback {
    private EditText codeEdit;//手机验证码
    private TextView requestCodeView;//请求验证码
    private ImageView clearPhoneIcon;//清空验证码
    private LinearLayout backView;
    private TextView phoneNumberView;
    private boolean isCounting;
    /**
     * Number shown on the request link during the countdown; it goes down by one on each tick and
     * is set back to 60 when the timer finishes.
     */
    private int countdownSeconds = 60;//倒数秒数
    private Button nextButton;//下一步按钮
    /**
     * Set only in onShareFailed when a code counts as sent; the next button refuses to submit
     * until then, and nothing here clears it again.
     */
    private boolean codeSent = false;//验证码是否已经请求成功

    /**
     * Counts 60 seconds in 1-second steps. The first tick comes at once, so the label reads 59S,
     * then 58S and so on. onFinish, not the counter, re-enables the link and resets
     * countdownSeconds. The caller disables the link first, so a tap cannot start a second timer
     * on the same field while one runs.
     */
    public void startCountDown() {
        new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                countdownSeconds = 60;//重置计数秒数
                //更新文本
                isCounting = false;
                requestCodeView.setText("\u91cd\u65b0\u83b7\u53d6");
                //TextView变为可点击样式
                requestCodeView.setEnabled(true);
            }

            @Override
            public void onTick(long l) {
                countdownSeconds--;
                requestCodeView.setText(countdownSeconds + "S");
            }
        }.start();
    }

    /**
     * Reply to a code request. With isfrist true the code counts as sent: the link is disabled,
     * the countdown starts and codeSent lets the next step go ahead. Otherwise only msg is shown
     * and the link stays usable. The loading dialog is hidden in both cases.
     */
    @Override
    public void onShareFailed(boolean isfrist, String msg) {
            hideLoading();
        if (isfrist) {
            T.show("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");
            requestCodeView.setEnabled(false);
            startCountDown();
            codeSent = true;
        } else {
            T.show(msg);

        }
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        Intent intent = getIntent();
        // Null when the caller passes no "phone" extra; the number view then shows empty text.
        final String phone = intent.getStringExtra("phone");
        backView = findViewById(R.id.iv_back);
        phoneNumberView = findViewById(R.id.phone_number);
        codeEdit = findViewById(R.id.phone_code_et);
        clearPhoneIcon = findViewById(R.id.phone_clear_phone_iv);
        // Hidden until the watcher below sees text in the code field, and hidden again whenever
        // the field is emptied.
        clearPhoneIcon.setVisibility(View.GONE);
        requestCodeView = findViewById(R.id.phone_request_verify_tv);
        nextButton = findViewById(R.id.next_btn);
        phoneNumberView.setText(phone);

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString();
                if (TextUtils.isEmpty(code)) {
                    clearPhoneIcon.setVisibility(View.GONE);
                } else {
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                }

            }
        });
        backView.setOnClickListener(this);
        clearPhoneIcon.setOnClickListener(this);
        requestCodeView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Requests a code as soon as the screen opens, through the same call the request link
        // makes.
        executer.loadServiceInfo();
    }

    @Override
    protected AddressRequest initExecutor() {
        return new AddressRequest(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_changephone;
    }

    /**
     * Only RESULT_OK from request 999, the VerifyCellPhoneActivity launch, forwards its data to
     * this screen's caller and closes this screen. Any other result code sets RESULT_CANCELED but
     * leaves the screen open. RESULT_OK with another request code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 999) {
                setResult(RESULT_OK, data);
                finish();
            }
        } else {
            setResult(RESULT_CANCELED);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.phone_clear_phone_iv:
                codeEdit.setText("");
                break;
            // Shows a loading dialog whose interrupt listener only dismisses the dialog, then asks
            // for a new code.
            case R.id.phone_request_verify_tv:
                showLoading("\u83b7\u53d6\u9a8c\u8bc1\u7801", new BaseActivity.ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog progressDialog) {
                        progressDialog.dismiss();
                    }
                });
                executer.loadServiceInfo();
                break;
            case R.id.next_btn:
                // The code is trimmed, so input made only of spaces counts as empty. The checks
                // run in order: empty code first, then whether a code was sent, and only then is
                // the code submitted.
                String code=codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)){
                    T.show("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                    return;
                }
                if (!codeSent){
                   showTip("\u8bf7\u5148\u83b7\u53d6\u9a8c\u8bc1\u7801!");
                    return;
                }
                showLoading("\u9a8c\u8bc1\u9a8c\u8bc1\u7801", new BaseActivity.ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog progressDialog) {
                        progressDialog.dismiss();
                    }
                });
                executer.submitSuggestion(code);


                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Reply to a submitted code. On success the returned smsCode goes to VerifyCellPhoneActivity
     * under request 999, and onActivityResult forwards that screen's result. On failure only msg
     * is shown and the user stays here.
     */
    @Override
    public void onShareLinkReady(boolean success, String msg, String smsCode) {
hideLoading();
        if (success) {
            Intent intent = new Intent();
            intent.setClass(this, VerifyCellPhoneActivity.class);
            intent.putExtra("smsCode", smsCode);
            startActivityForResult(intent, 999);
        } else {
            T.show(msg);
        }
    }
}
