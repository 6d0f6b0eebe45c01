/*
 * Runs a phone-number registration screen. The user enters a number, requests an SMS code, types a
 * password twice and ticks an agreement with linked terms, then registers through
 * TokenLoginPresenter. updateButtonStates recomputes the code-request and register controls from
 * the inputs. The account, password and agreement listeners, the countdown and the code-request
 * callback all call it. lastPhone holds the number of the pending or last successful code request,
 * and countDownTimer marks an active resend wait; several callbacks share both. The presenter
 * answers the code request through onOperationResult and the registration through onNotifyResult,
 * which hands the number back to the caller.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.callback.OperationCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.presenter.TokenLoginPresenter;

public class RegisterActivity extends BaseActivity<TokenLoginPresenter> implements OperationCallback {

    private static final String TAG = RegisterActivity.class.getSimpleName();
    private View backView;
    private EditText accountEdit;
    private ImageView clearAccountView;
    private TextView requestVerifyView;
    private EditText verifyCodeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private CheckBox agreeCheckBox;
    private TextView agreementView;
    private Button registerButton;
    /**
     * Set to this in onCreate; onNotifyResult uses it to build the MainActivity intent after a
     * successful registration.
     */
    private Context context;

    /**
     * Digits-only number the last code request went to. It is set when the request is sent and
     * cleared when the request fails, and while it is empty register stays disabled.
     */
    private String lastPhone = "";
    /**
     * The code request is enabled only with a valid number and no running countdown, and it shows
     * the retry label when the number equals lastPhone. Register needs a non-empty lastPhone, a
     * valid current number equal to it and both passwords filled; the code and agreement are
     * checked on click instead. Example: a code went to 13812345678 and the user changes the last
     * digit, so register turns off until that number is restored or a new code is requested.
     */
    private void updateButtonStates() {
        String pwd1 = passwordEdit.getText().toString();
        String pwd2 = confirmPasswordEdit.getText().toString();
        // Strips the spaces added by the 3-4-4 display formatting before validation and comparison
        // with lastPhone.
        String phoneStr = accountEdit.getText().toString().replace(" ", "");
        String code = verifyCodeEdit.getText().toString().trim();

        if (TextUtils.isEmpty(phoneStr)) {
            clearAccountView.setVisibility(View.GONE);
        } else if (accountEdit.hasFocus()) {
            clearAccountView.setVisibility(View.VISIBLE);
        } else {
            clearAccountView.setVisibility(View.GONE);
        }

        boolean isPhoneValid = AppContext.isPhoneNumber(phoneStr);
        if (countDownTimer == null && isPhoneValid) {
            requestVerifyView.setEnabled(true);
            if (!TextUtils.isEmpty(lastPhone) && lastPhone.equals(phoneStr)) {
                requestVerifyView.setText("重新获取");
            } else {
                requestVerifyView.setText("获取验证码");
            }
        } else {
            requestVerifyView.setEnabled(false);
        }

        if (TextUtils.isEmpty(lastPhone)) {
            registerButton.setEnabled(false);
        } else if (!isPhoneValid || TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
            registerButton.setEnabled(false);
        } else {
            // 只有当前手机号与验证码发送成功的手机号一致时才能注册
            if (lastPhone.equals(phoneStr)) {
                registerButton.setEnabled(true);
            } else {
                registerButton.setEnabled(false);
            }
        }
    }

    /**
     * Html.fromHtml turns each anchor into a URLSpan. Every URLSpan is then swapped for a
     * WebLinkSpan, so a tap opens the page inside the app instead of through the default URL
     * handling.
     */
    private CharSequence buildAgreementText(String raw) {
        Spanned spannedText = Html.fromHtml(raw);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spannedText);
        URLSpan[] urlSpans = ssb.getSpans(0, spannedText.length(), URLSpan.class);
        for (URLSpan sps : urlSpans) {
            applyLinkSpan(ssb, sps);
        }
        return ssb;
    }

    /**
     * Picks a page title by matching the href against the UrlUtils agreement and disclaimer URLs;
     * any other href gets the privacy-policy title. The new span covers the same start and end, so
     * the styled range does not change.
     */
    private void applyLinkSpan(SpannableStringBuilder ssb, URLSpan sps) {
        int start = ssb.getSpanStart(sps);
        int end = ssb.getSpanEnd(sps);
        int flags = ssb.getSpanFlags(sps);
        String url = sps.getURL();
        String title;
        if (url.equals(UrlUtils.getRegAgreementUrl())) {
            title = "畅行助手用户注册协议";
        } else if (url.equals(UrlUtils.getDisclaimerUrl())) {
            title = "畅行助手免责条款";
        } else {
            title = "畅行助手隐私政策";
        }
        WebLinkSpan sp = new WebLinkSpan(this, title, sps);
        // Removes the URLSpan first so that only the replacement span is clickable over that
        // range.
        ssb.removeSpan(sps);
        ssb.setSpan(sp, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Opens this screen for a result. The context must be an Activity or the cast throws, and on
     * success the result carries the registered number under phoneNumber.
     */
    public static void start8(Context context, int requestcode) {
        Intent intent = new Intent(context, RegisterActivity.class);
        ((Activity)context).startActivityForResult(intent, requestcode);
    }


    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reg;
    }

    @Override
    protected TokenLoginPresenter initExecutor() {
        return new TokenLoginPresenter(this);
    }

    @Override
    public void onOperationResult(boolean success, String reason) {
        hideLoading();
        if (success) {
            T.show("验证码发送成功");
            startCountdown(60);
            updateButtonStates();
        } else {
            lastPhone = "";
            updateButtonStates();
            registerButton.setEnabled(false);
            T.show(reason);
        }
    }

    private CountDownTimer countDownTimer = null;

    /**
     * Cancels any running timer before creating a new one, so repeated successes restart the wait
     * instead of stacking timers; a zero or negative duration does nothing.
     */
    private void startCountdown(int maxSeconds) {
        if (maxSeconds > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The first tick fires at start. With the extra 100 ms it reads about 60100 ms, shown
            // as 60S; without it, the few milliseconds already elapsed would show 59S. Later ticks
            // count down from 59S to 1S.
            countDownTimer = new CountDownTimer(maxSeconds * 1000 + 100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    requestVerifyView.setText((int) (millisUntilFinished / 1000) + "S");
                }

                @Override
                public void onFinish() {
                    // Clears the field before refreshing so updateButtonStates sees no countdown
                    // and can re-enable the request view.
                    countDownTimer = null;
                    updateButtonStates();
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        backView = findViewById(R.id.reg_back);
        accountEdit = findViewById(R.id.reg_account_et);
        clearAccountView = findViewById(R.id.reg_clearaccount_iv);
        requestVerifyView = findViewById(R.id.reg_request_verify_tv);
        verifyCodeEdit = findViewById(R.id.reg_verify_et);
        passwordEdit = findViewById(R.id.reg_pwd_a_et);
        confirmPasswordEdit = findViewById(R.id.reg_pwd_b_et);
        agreeCheckBox = findViewById(R.id.agree_bt);
        agreementView = findViewById(R.id.xieyi_tv);
        registerButton = findViewById(R.id.reg_reg_button);

        // 点击返回事件
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 监听手机号输入框内容，按3-4-4分组插入空格显示
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the text in 3-4-4 groups. Spaces are dropped except at index 3 and 8,
                // and a space goes before the 4th and 9th kept character, so "13812345678" becomes
                // "138 1234 5678". Empty text only refreshes the button states.
                if (s == null || s.length() == 0) {
                    updateButtonStates();
                    return;
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        builder.append(s.charAt(i));
                        if ((builder.length() == 4 || builder.length() == 9) && builder.charAt(builder.length() - 1) != ' ') {
                            builder.insert(builder.length() - 1, ' ');
                        }
                    }
                }

                // The setText below re-enters this listener. On that pass the rebuilt text equals
                // the input, so this block is skipped and the recursion stops.
                if (!builder.toString().equals(s.toString())) {
                    // start + 1 puts the cursor after one inserted character. If the rebuilt text
                    // has a space at start, typing jumps past it and deleting steps before it;
                    // deleting a plain character steps back one. Example: typing 1 after 138 gives
                    // start 3 and before 0, and the rebuilt text 138 1 has a space at 3, so index
                    // becomes 5, the end.
                    int index = start + 1;
                    if (start < builder.length() && builder.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else if (before == 1) {
                        index--;
                    }
                    accountEdit.setText(builder.toString());
                    // Clamped because a deletion can leave index beyond the shortened text.
                    accountEdit.setSelection(Math.min(index, builder.length()));
                }

                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Applies the same clear-icon rule as updateButtonStates on focus changes, which
                // fire no text event.
                if (hasFocus && !TextUtils.isEmpty(accountEdit.getText())) {
                    clearAccountView.setVisibility(View.VISIBLE);
                } else {
                    clearAccountView.setVisibility(View.GONE);
                }
            }
        });
        clearAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher with empty input, and that refreshes the
                // button states.
                accountEdit.setText("");
                clearAccountView.setVisibility(View.GONE);
            }
        });
        requestVerifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneStr = accountEdit.getText().toString().replace(" ", "");
                if (!TextUtils.isEmpty(phoneStr) && AppContext.isPhoneNumber(phoneStr)) {
                    // Disabled before the request so repeat taps cannot send again;
                    // updateButtonStates turns it back on after a failure or when the countdown
                    // ends.
                    requestVerifyView.setEnabled(false);
                    showLoading("验证码", null);
                    // Recorded before the result arrives; onOperationResult clears it again if
                    // sending fails.
                    lastPhone = phoneStr;
                    executer.sendResetCode(lastPhone);
                } else {
                    T.show("请输入合法手机号");
                }
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Ticking the box only refreshes the states; the agreement itself is enforced when
        // register is tapped.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateButtonStates();
            }
        });

        // 点击协议地址超链接
        String tempStr = "我已阅读并同意<font color=#415090><a href='https://app.example/html/uapp/regAgree'>《畅行助手用户注册协议》</a>，" +
                "<a href='https://app.example/html/uapp/privacyPolicy'>《畅行助手隐私政策》</a>，<a href='https://app.example/html/uapp/disclaimer'>《畅行助手免责条款》</a> </font>";
        agreementView.setText(buildAgreementText(tempStr));
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        // Runs the checks in this order: code, first password, second password, equality,
        // agreement. The first failure shows a toast and stops. If all pass, the digits-only
        // number, password and code go to the presenter, whose answer arrives in onNotifyResult.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd1 = passwordEdit.getText().toString();
                String pwd2 = confirmPasswordEdit.getText().toString();
                String account = accountEdit.getText().toString().replace(" ","");
                String verifyCode = verifyCodeEdit.getText().toString().trim();

                if (TextUtils.isEmpty(verifyCode)) {
                    T.show("请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(pwd1)) {
                    T.show("请输入密码");
                    return;
                }

                if (TextUtils.isEmpty(pwd2)) {
                    T.show("请再次输入密码");
                    return;
                }

                if (!pwd1.equals(pwd2)) {
                    T.show("请确保两次输入密码的一致！");
                    return;
                }
                if (!agreeCheckBox.isChecked()) {
                    T.show("请勾选协议");
                    return;
                }

                // The interrupt listener only dismisses the dialog and makes no call to the
                // presenter.
                showLoading("正在注册", new ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog dialog) {
                        dialog.dismiss();
                    }
                });
                executer.resetPassword(account, pwd1, verifyCode);
            }
        });
        updateButtonStates();
    }

    @Override
    public void onNotifyResult(boolean success, String reason) {
        hideLoading();
        if (success) {
            T.show("注册成功");
            startActivity(new Intent(context, MainActivity.class));
            Intent intent = new Intent();
            String account = accountEdit.getText().toString().replace(" ","");
            intent.putExtra("phoneNumber", account);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            T.show(reason);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is already set for anything the base class
        // runs during creation.
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Base clickable span; WebLinkSpan fills its url field with the page title. Here it only sets
     * the link styling.
     */
    public class LinkSpan extends ClickableSpan {
        public String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Draws links in the agreement color without the underline that super applies.
            ds.setColor(Color.parseColor("#415090"));
            ds.setUnderlineText(false);
        }
    }
}
