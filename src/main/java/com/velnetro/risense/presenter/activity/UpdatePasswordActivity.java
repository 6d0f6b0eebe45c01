/*
 * Resets a password using a phone number, an SMS code and a new password typed twice. A text
 * watcher regroups the phone field with spaces and then calls refreshSmsButton. That method
 * enables the code button only while the space-free digits pass AppContext.isPhoneNumber and no
 * countdown is running. Tapping the code button stores lastPhone and asks the presenter for
 * account info. onSimpleResult then starts a 60-second countdown on success, or clears lastPhone
 * on failure. The submit button checks every field before it calls updateAccount, and
 * onSimpleError logs out through AppContext when success is true.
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
import com.velnetro.risense.callback.SimpleCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.AccountPresenter;

public class UpdatePasswordActivity extends BaseActivity<AccountPresenter> implements View.OnClickListener, SimpleCallback {


    /**
     * Number of the last code request. refreshSmsButton compares it with the current digits to
     * choose the button label, and a failed result resets it to empty.
     */
    private String lastPhone = "";
    private TextView smsCodeView;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText smsCodeEdit;
    private EditText surePasswordEdit;
    private Button registerButton;
    /**
     * Non-null only while a countdown is running, which keeps refreshSmsButton from enabling the
     * code button.
     */
    private CountDownTimer countDownTimer = null;

    @Override
    protected AccountPresenter initExecutor() {
        return new AccountPresenter(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_update;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);

        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");

        phoneEdit = (EditText) findViewById(R.id.fr_regestr_edtphone);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Rebuilds the text so that a space sits at positions 3 and 8, e.g. "13812345678"
                // becomes "138 1234 5678". An empty field skips both the formatting and the button
                // refresh.
                if (charSequence != null && charSequence.length() != 0) {

                    StringBuilder phoneText = new StringBuilder();
                    // Input positions 3 and 8 are the separator slots, so the character there is
                    // kept even when it is a space. At all other positions, spaces are dropped.
                    for (int index=0; index<charSequence.length(); index++) {
                        if (index != 3 && index != 8) {
                            char ch = charSequence.charAt(index);
                            if (ch != ' ') {
                                phoneText.append(charSequence.charAt(index));
                                // When the builder reaches length 4 or 9 and its last character is
                                // not a space, a space is inserted before that character. This
                                // pushes the character one slot to the right.
                                if (phoneText.length() == 4 || phoneText.length() == 9) {
                                    if (phoneText.charAt(phoneText.length() - 1) != ' ') {
                                        phoneText.insert(phoneText.length() - 1, ' ');
                                    }
                                }
                            }
                        } else {
                            phoneText.append(charSequence.charAt(index));

                            if (phoneText.length() == 4 || phoneText.length() == 9) {
                                if (phoneText.charAt(phoneText.length() - 1) != ' ') {
                                    phoneText.insert(phoneText.length() - 1, ' ');
                                }
                            }
                        }
                    }

                    // A second pass over text that is already formatted finds no difference, so
                    // the setText below does not trigger a further rewrite.
                    if (!phoneText.toString().equals(charSequence.toString())) {
                        // Puts the cursor after the edited character, with one extra step past a
                        // newly added space when typing (before 0) and one step back when
                        // deleting. Example: typing a fourth digit with start 3 gives "138 1",
                        // where position 3 is a space, so the cursor lands at 5.
                        int index = start + 1;
                        if (phoneText.charAt(start) == ' ') {
                            if (before == 0) {
                                index ++;
                            } else {
                                index --;
                            }
                        } else {
                            if (before == 1) {
                                index --;
                            }
                        }
                        phoneEdit.setText(phoneText.toString());
                        phoneEdit.setSelection(index);
                    }

                    refreshSmsButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        passwordEdit = (EditText) findViewById(R.id.fr_regestr_edtpassword);

        registerButton = (Button) findViewById(R.id.fr_regestr_btnregester);
        registerButton.setOnClickListener(this);


        smsCodeEdit = (EditText) findViewById(R.id.fr_regestr_edtsmscode);
        smsCodeView = (TextView) findViewById(R.id.fr_regestr_tvsmscode);
        smsCodeView.setOnClickListener(UpdatePasswordActivity.this);
        smsCodeView.setEnabled(false);
        surePasswordEdit= findViewById(R.id.fr_regestr_edtsurepassword);
    }

    /**
     * The label is "retry" only when the current number equals lastPhone. Otherwise the button
     * shows the first-request text.
     */
    private void refreshSmsButton() {
        String password = passwordEdit.getText().toString();
        String surePassword = surePasswordEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        phone = phone.replace(" ", "");
        String smsCode = smsCodeEdit.getText().toString().trim();
        boolean phoneOk = AppContext.isPhoneNumber(phone);
        if (this.countDownTimer == null && phoneOk) {
            smsCodeView.setEnabled(true);
            if (!TextUtils.isEmpty(this.lastPhone) && this.lastPhone.equals(phone)) {
                smsCodeView.setText("重新获取");
            } else {
                smsCodeView.setText("获取验证码");
            }
        } else {
            smsCodeView.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Strips the spaces added by the formatter, so validation and the presenter both receive
        // digits only.
        String phone = phoneEdit.getText().toString();
        if(phone != null){
            phone = phone.replace(" ", "");
        }


        // Checks run in this order: phone, code, password, confirmation, then equality. The first
        // failure shows a toast and returns, so updateAccount runs only when all five checks pass.
        if(vid == R.id.fr_regestr_btnregester){

            String password = passwordEdit.getText().toString().trim();
            String smsCode = smsCodeEdit.getText().toString().trim();
            String  surePassword = surePasswordEdit.getText().toString().trim();
            if(TextUtils.isEmpty(phone) || !AppContext.isPhoneNumber(phone)){
                T.show("请输入合法手机号");
                return;
            }
            if (TextUtils.isEmpty(smsCode)){
                T.show("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(password)){
                T.show("请输入密码");
                return;
            }
            if (TextUtils.isEmpty(surePassword)){
                T.show("请确认密码");
                return;
            }
            if (!password.equals(surePassword)){
                        T.show("两次密码不一致");
                        return;
            }
            executer.updateAccount(password,phone,smsCode);

        }else if(vid == R.id.fr_regestr_tvsmscode){
            if(!TextUtils.isEmpty(phone) && AppContext.isPhoneNumber(phone)){
                // Disables the button and records the number before the request, so repeated taps
                // cannot send duplicates. Only refreshSmsButton re-enables it later.
                this.smsCodeView.setEnabled(false);
                this.showLoading("验证码",null);
                this.lastPhone = phone;
                executer.loadAccountInfo(phone);
            }else{
                T.show("请输入合法手机号");
            }
        }
    }

    /**
     * Ignores non-positive values and cancels any running timer, so only one timer ticks. The
     * extra 100 ms lets the first tick show the full count: 60 gives 60100 ms, and the first tick
     * reads 60, not 59.
     */
    private void startCountDown(int seconds) {
        if (seconds <= 0)return;
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = new CountDownTimer(seconds * 1000 + 100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished/1000);
                smsCodeView.setText(seconds + "S");
            }

            @Override
            public void onFinish() {
                // Clearing the field before the refresh is what allows refreshSmsButton to
                // re-enable the code button.
                countDownTimer = null;
                refreshSmsButton();
            }
        };
        this.countDownTimer.start();
    }

    @Override
    public void onSimpleResult(boolean success, String msg) {
        this.hideLoading();
        if (success) {
            T.show("验证码发送成功");
            this.startCountDown(60);
            refreshSmsButton();
        } else {
            lastPhone = "";
            refreshSmsButton();
            T.show(msg);
        }
    }

    @Override
    public void onSimpleError(boolean success, String msg) {
        this.hideLoading();
        // When success is true, logs out through AppContext with a message; otherwise shows msg as
        // a tip.
        if(success) {
            AppContext.self().logout("修改成功");
        }else {
            showTip(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops any remaining ticks from writing to the view after the screen is
        // destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    public boolean onLoginChanged(boolean userIsLogin) {
        if (!userIsLogin) {
            LoginActivity.start(mContext);
        }
        return super.onLoginChanged(userIsLogin);
    }
}
