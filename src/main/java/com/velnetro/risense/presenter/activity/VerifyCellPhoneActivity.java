/*
 * Lets the user replace the account's phone number after confirming it with an SMS code. The phone
 * field reformats itself as "xxx xxxx xxxx" while typing, shows a clear icon, and enables the
 * send-code link only for a valid number. Tapping send-code calls the presenter with the number
 * and the "smsCode" extra. A success reply through onResultMessage starts a 60-second countdown
 * and sets codeSent. The enter button then sends phone, code and smsCode to the presenter, and a
 * success through onResultData stores the new number and returns it to the caller.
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
import com.velnetro.risense.callback.ResultMessageCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.AccountBindPresenter;

public class VerifyCellPhoneActivity extends BaseActivity<AccountBindPresenter> implements View.OnClickListener, ResultMessageCallback {

    private LinearLayout backView;
    private EditText phoneEditText;

    private ImageView clearPhoneView;
    private TextView sendCodeView;
    private EditText codeEditText;
    private Button enterButton;



    /**
     * Set true as soon as a code is requested and cleared only when the countdown finishes; while
     * true, afterTextChanged stops toggling the send-code link so edits cannot re-enable it
     * mid-countdown.
     */
    private boolean countingDown = false;
    /**
     * Seconds shown on the send-code link; each tick decrements it before display, so the first
     * label is "59S", and onFinish restores 60 for the next run.
     */
    private int countdownSeconds = 60;
    /**
     * Read from the launching intent's "smsCode" extra in init and passed unchanged to both
     * presenter calls.
     */
    private String smsCode;

    /**
     * Becomes true only after a successful send-code reply, and the enter button refuses to submit
     * until then.
     */
    private boolean codeSent=false;
    @Override
    protected AccountBindPresenter initExecutor() {
        return new AccountBindPresenter(this);
    }


    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_verifycellphone;
    }

    /**
     * The timer runs 60 s with 1 s ticks; onFinish puts back the resend label and re-enables the
     * link that onResultMessage disabled.
     */
    public void startCountdown() {

        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownSeconds--;
                sendCodeView.setText(countdownSeconds + "S");

            }

            @Override
            public void onFinish() {
                countdownSeconds = 60;
                countingDown = false;
                sendCodeView.setText("重新获取");
                sendCodeView.setEnabled(true);
            }
        }.start();

    }

    @Override
    public void onResultData(boolean suc, String message, String data) {
        hideLoading();
        if (suc) {
            AppContext.self().CURRENT_LOGIN_USER.setPhoneNum(data);
            com.velnetro.risense.common.utils.T.show("手机号更换成功");
            Intent intent = new Intent();
            intent.putExtra("phone", data);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            com.velnetro.risense.common.utils.T.show(message);
        }
    }

    @Override
    protected void init() {

        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);



        // May be null if the caller did not supply it; it is forwarded as is.
        smsCode=getIntent().getStringExtra("smsCode");
        backView=findViewById(R.id.iv_back);

        phoneEditText = findViewById(R.id.phone_phone_number_et);
        clearPhoneView =  findViewById(R.id.phone_clear_phone_iv);
        clearPhoneView.setOnClickListener(this);
        sendCodeView =  findViewById(R.id.phone_request_verify_tv);

        codeEditText =  findViewById(R.id.phone_verfiy_code_et);

        enterButton =  findViewById(R.id.enter_btn);

        //text change listen
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                // format as "xxx xxxx xxxx" and keep the cursor in place
                StringBuilder sb = new StringBuilder();
                // Rebuilds the digits with a space at positions 3 and 8. Spaces typed elsewhere
                // are dropped, and whenever the builder reaches length 4 or 9 with a non-space
                // last char, a space is inserted before that char. Example: "1381" yields "138 1".
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // setText below fires this watcher again; the second pass produces the same
                // string, so this check ends the recursion.
                if (!sb.toString().equals(s.toString())) {
                    // Places the cursor after the edit, stepping over an inserted space. Example:
                    // typing the 4th digit gives start=3 and before=0, and sb[3] is a space, so
                    // index = 4 + 1 = 5, the end of "138 1". Deleting (before=1) moves it back
                    // instead.
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    phoneEditText.setText(sb.toString());
                    phoneEditText.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Spaces are removed before the number is validated, so the formatting never
                // affects isPhoneNumber.
                String phone = phoneEditText.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    clearPhoneView.setVisibility(View.GONE);

                } else {
                    clearPhoneView.setVisibility(View.VISIBLE);
                }
                if (!countingDown) {
                    if (AppContext.isPhoneNumber(phone)) {
                        sendCodeView.setEnabled(true);
                    } else {
                        sendCodeView.setEnabled(false);
                    }
                }
            }
        });

        backView.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        enterButton.setOnClickListener(this);


    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enter_btn:
                String phone = phoneEditText.getText().toString().replace(" ", "");
                String verifyCode = codeEditText.getText().toString().trim();


                // Checks run in order: valid number, non-empty code, then that a code was actually
                // sent.
                if (TextUtils.isEmpty(phone) || !AppContext.isPhoneNumber(phone)) {
                    com.velnetro.risense.common.utils.T.show("请输入合法手机号");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {

                    com.velnetro.risense.common.utils.T.show("请输入验证码");

                    return;
                }

                if(!codeSent){
                    showTip("请先获取验证码!");
                    return;
                }
                showLoading("更换手机号", new ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog dialog) {
                        dialog.dismiss();
                    }
                });
                // The loading dialog stays up until a ResultMessageCallback method calls
                // hideLoading.
                executer.verifyPhone(phone,verifyCode,smsCode);
                break;

            case R.id.phone_request_verify_tv:
                phone = phoneEditText.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phone) || !AppContext.isPhoneNumber(phone)) {
                    com.velnetro.risense.common.utils.T.show("请输入合法手机号");
                    return;
                }
                showLoading("获取验证码", new ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog dialog) {
                        dialog.dismiss();
                    }
                });

                // Set before the reply arrives, so the link's enabled state is frozen from this
                // tap onward.
                countingDown = true;
                executer.changePassword(phone,smsCode);
                break;

            case R.id.phone_clear_phone_iv:
                phoneEditText.setText("");
                break;


            case R.id.iv_back:
                finish();
                break;


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onResultMessage(boolean suc, String message) {
        hideLoading();
        if(suc){
            com.velnetro.risense.common.utils.T.show("验证码发送成功");
            sendCodeView.setEnabled(false);
            startCountdown();
            codeSent=true;
        }else{
            com.velnetro.risense.common.utils.T.show(message);
        }
    }
}
