/*
 * Runs the phone-number registration screen: the account field is reformatted as 3-4-4 digits, a
 * verification code is requested through RegisterPresenter, and the account, password and code are
 * then submitted. refreshButtons recomputes every button state from the field text and from the
 * shared codeRequesting flag and countDownTimer reference, which the code-request click, the
 * presenter callbacks and the timer all update. A successful code send starts a 60 second
 * countdown on the request view. A successful registration opens MainActivity and returns the
 * digits-only phone number to the caller as the activity result. The agreement links open in
 * PublicWebViewActivity.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.velnetro.frame.executor.Executor;
import com.velnetro.risense.R;
import com.velnetro.risense.contract.RegisterContract;
import com.velnetro.risense.executor.RegisterPresenter;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.ToastUtil;
import com.velnetro.risense.common.utils.UrlUtils;

public class RegisterActivityCooper extends BaseActivity implements RegisterContract.RegisterView {
    private TextView requestCodeView;
    private static final String TAG = "RegisterActivityCooper";
    private Context context;
    /**
     * 用户协议跳转
     */
    private TextView agreementView;
    /**
     * 帐号输入框
     */
    private EditText accountEdit;
    /**
     * 验证码输入框
     */
    private EditText codeEdit;
    /**
     * 密码输入框
     */
    private EditText passwordEdit;
    /**
     * 确认密码输入框
     */
    private EditText confirmPasswordEdit;
    /**
     * 清空帐号输入内容按钮
     */
    private ImageView clearAccountView;


    private View backButton;
    private Button registerButton;
    private CheckBox agreeCheckBox;
    /**
     * True from the moment a code request is sent until that request fails or the countdown
     * finishes; while it is true refreshButtons never re-enables the request view, and it is the
     * only state in which the register button can be enabled.
     */
    private boolean codeRequesting = false;
    private boolean codeSent = false;
    private String phoneNumber = "";

    /**
     * Non-null while a countdown is running, which refreshButtons uses to keep the request view
     * disabled; onFinish and onDestroy set it back to null.
     */
    private CountDownTimer countDownTimer = null;

    @Override
    protected Executor initExecutor() {
        return createExecutor();
    }


    /**
     * The context is cast to Activity, so passing any other context throws ClassCastException; on
     * success the result intent carries the digits-only number under "phoneNumber".
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, RegisterActivityCooper.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    protected RegisterPresenter createExecutor() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is already set for anything the superclass
        // runs during creation.
        context = RegisterActivityCooper.this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);

        backButton = findViewById(R.id.reg_back);
        // 帐号输入框
        accountEdit = (EditText) findViewById(R.id.reg_account_et);
        // 清空帐号输入内容按钮
        clearAccountView = (ImageView) findViewById(R.id.reg_clearaccount_iv);
        requestCodeView = (TextView) findViewById(R.id.reg_request_verify_tv);
        codeEdit = (EditText) findViewById(R.id.reg_verify_et);
        // 密码输入框
        passwordEdit = (EditText) findViewById(R.id.reg_pwd_a_et);
        // 确认密码输入框
        confirmPasswordEdit = (EditText) findViewById(R.id.reg_pwd_b_et);
        // 用户协议复选框
        agreeCheckBox = (CheckBox) findViewById(R.id.agree_bt);
        // 用户协议跳转
        agreementView = (TextView) findViewById(R.id.xieyi_tv);
        // 注册按钮
        registerButton = (Button) findViewById(R.id.reg_reg_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 手机号按 3-4-4 格式插入空格
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is rebuilt so spaces exist only at index 3 and 8. Calling setText
                // re-enters this watcher, and that second pass stops because the rebuilt text then
                // equals the input.
                if (s != null) {
                    if (s.length() != 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < s.length(); i++) {
                            // Any other space is dropped; after appending, a 4th or 9th character
                            // that is not a space gets a space inserted before it, so typing the
                            // fourth digit turns "1381" into "138 1".
                            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                                sb.append(s.charAt(i));
                                if ((sb.length() == 4 || sb.length() == 9)
                                        && sb.charAt(sb.length() - 1) != ' ') {
                                    sb.insert(sb.length() - 1, ' ');
                                }
                            }
                        }
                        if (!sb.toString().equals(s.toString())) {
                            // Puts the cursor after the edited character, shifted past an added or
                            // removed space: typing the fourth digit gives start 3 and before 0,
                            // sb.charAt(3) is the new space, so index goes from 4 to 5, just after
                            // the digit in "138 1".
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
                            accountEdit.setText(sb.toString());
                            accountEdit.setSelection(index);
                        }
                        refreshButtons();
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon is shown only while the field has focus and holds text.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(accountEdit.getText())) {
                        clearAccountView.setVisibility(View.VISIBLE);
                    } else {
                        clearAccountView.setVisibility(View.GONE);
                    }
                } else {
                    clearAccountView.setVisibility(View.GONE);
                }
            }
        });

        clearAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountEdit.setText("");
                clearAccountView.setVisibility(View.GONE);
            }
        });


        requestCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces from the 3-4-4 formatting are stripped before validation and before the
                // number is sent.
                String account = accountEdit.getText().toString().replace(" ", "");
                if (!TextUtils.isEmpty(account) && AppContext.isPhoneNumber(account)) {
                    // Disabled before the request and kept disabled until onSendCodeResult fails
                    // or the countdown ends, because refreshButtons skips re-enabling it while
                    // codeRequesting is true.
                    requestCodeView.setEnabled(false);
                    showLoading("验证码", null);
                    codeRequesting = true;
                    phoneNumber = account;
                    ((RegisterPresenter) executer).sendVerifyCode(account);
                    refreshButtons();

                } else {
                    ToastUtil.show("请输入合法手机号");
                }
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshButtons();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshButtons();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshButtons();
            }
        });
        // Html.fromHtml turns the anchors into URLSpans, which buildAgreementText swaps for
        // LinkSpans; LinkMovementMethod is what lets those spans receive taps.
        agreementView.setText(buildAgreementText("我已阅读并同意<font color=#415090><a href='https://app.portal.example/html/uapp/regAgree'>《星途用户注册协议》</a>，<a href='https://app.portal.example/html/uapp/privacyPolicy'>《星途隐私政策》</a>，<a href='https://app.portal.example/html/uapp/disclaimer'>《星途免责条款》</a> </font>"));
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordEdit.getText().toString();
                String confirmPassword = confirmPasswordEdit.getText().toString();
                String account = accountEdit.getText().toString().replace(" ", "");
                String verify = codeEdit.getText().toString().trim();
                // Checks run in a fixed order and the first failure shows its toast and stops; the
                // code is trimmed but the passwords are compared as typed.
                if (TextUtils.isEmpty(verify)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtil.show("请再次输入密码");
                    return;
                }
                if (!password.equals(confirmPassword)) {
                    ToastUtil.show("请确保两次输入密码的一致！");
                    return;
                }
                if (!agreeCheckBox.isChecked()) {
                    ToastUtil.show("请勾选协议");
                    return;
                }
                // Interrupting the dialog only dismisses it; the register request still runs and
                // onRegisterResult calls hideLoading again.
                showLoading("正在注册", new ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog activityDialog) {
                        activityDialog.dismiss();
                    }
                });
                ((RegisterPresenter) executer).register(account, password, verify);
            }
        });
        refreshButtons();
    }

    /**
     * Recomputes the clear-icon visibility and the enabled state of both buttons from the current
     * text. The register button ends enabled only when codeRequesting is true, the account is a
     * valid phone number and both password fields are non-empty; the code field is not consulted.
     * The request view is enabled only when no request is in flight, the number is valid and no
     * countdown timer exists.
     */
    private void refreshButtons() {


        String password = passwordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();
        String account = accountEdit.getText().toString().replace(" ", "");
        String verify = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            clearAccountView.setVisibility(View.GONE);
            registerButton.setEnabled(false);
        } else {
            // The clear icon needs both text and focus, matching the focus listener.
            if (accountEdit.hasFocus()) {
                clearAccountView.setVisibility(View.VISIBLE);
            } else {
                clearAccountView.setVisibility(View.GONE);
            }

        }


        // When a request is in flight, the branch below sets the state again from the same
        // password checks.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            registerButton.setEnabled(false);
        }
        boolean res = AppContext.isPhoneNumber(account);
        if (!codeRequesting) {
            registerButton.setEnabled(false);
            if (res) {
                // A finished or never-started countdown leaves the timer null; while one runs, the
                // view keeps its countdown text and stays disabled.
                if (countDownTimer == null) {
                    requestCodeView.setEnabled(true);
                }
            } else {
                requestCodeView.setEnabled(false);
            }
        } else {
            if (!(res && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword))) {
                registerButton.setEnabled(false);
            } else {
                registerButton.setEnabled(true);
            }
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * Zero or negative intervals do nothing; an existing timer is cancelled first so only one
     * timer updates the view.
     */
    private void startCountDown(int timeInterval) {
        if (timeInterval > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The extra 100 ms makes the first tick, which CountDownTimer fires at start, read
            // 60100/1000 = 60, so a 60 second run shows 60S down to 1S instead of starting at 59S.
            countDownTimer = new CountDownTimer(timeInterval * 1000 + 100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int time = (int) (millisUntilFinished / 1000);
                    requestCodeView.setText(time + "S");
                }

                @Override
                public void onFinish() {
                    // Clearing the timer and codeRequesting before refreshButtons lets it
                    // re-enable the request view for a valid number and disable the register
                    // button until a new code is requested.
                    countDownTimer = null;
                    codeRequesting = false;
                    codeSent = false;
                    requestCodeView.setText("重新获取");
                    refreshButtons();
                }
            };
            countDownTimer.start();
        }
    }


    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reg;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Parses the HTML, then replaces every URLSpan with a LinkSpan over the same range, giving the
     * links the custom color and no underline.
     */
    private CharSequence buildAgreementText(String beforeText) {
        String agreementText = beforeText;
        Spanned spannedText = Html.fromHtml(agreementText);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(spannedText);
        URLSpan[] urlSpans = spannableString.getSpans(0, spannedText.length(), URLSpan.class);
        for (URLSpan span : urlSpans) {
            setLinkClickable(spannableString, span);
        }
        return spannableString;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        clickableHtmlBuilder.getSpanFlags(urlSpan);
        final String url = urlSpan.getURL();
        String name = "";
        // Any URL other than the agreement and disclaimer addresses gets the privacy-policy name.
        if (url.equals(UrlUtils.getRegAgreementUrl())) {
            name = "星途用户注册协议";
        } else if (url.equals(UrlUtils.getDisclaimerUrl())) {
            name = "星途免责条款";
        } else {
            name = "星途隐私政策";
        }

        LinkSpan clickableSpan = new LinkSpan(name) {
            @Override
            public void onClick(View widget) {
                //防止背景高亮
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                PublicWebViewActivity.launch(RegisterActivityCooper.this, urlSpan.getURL(), url);
            }
        };
        // The URLSpan is removed first so the tap reaches this LinkSpan rather than URLSpan's
        // default handling.
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    /**
     * On success it starts MainActivity and also finishes with RESULT_OK carrying the digits-only
     * number; on failure it shows the presenter's message and keeps the form as filled.
     */
    @Override
    public void onRegisterResult(boolean state, String data) {
        hideLoading();
        if (state) {
            ToastUtil.show("注册成功");
            startActivity(new Intent(context, MainActivity.class));
            Intent intent = new Intent();
            intent.putExtra("phoneNumber", accountEdit.getText().toString().replace(" ", ""));
            // 设置要返回的数据
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.show(data);
        }
    }

    @Override
    public void onSendCodeResult(boolean state, String data) {
        hideLoading();
        if (state) {
            // Success leaves codeRequesting true, so the request view stays disabled and the
            // register button can become enabled while the 60 second countdown runs.
            codeSent = true;
            ToastUtil.show("验证码发送成功");
            startCountDown(60);
        } else {
            // Failure clears codeRequesting so refreshButtons can re-enable the request view for a
            // valid number, and the register button is left off.
            codeRequesting = false;
            refreshButtons();
            registerButton.setEnabled(false);
            ToastUtil.show(data);
        }

    }

    /**
     * Clickable span drawn in the agreement color without an underline; the constructor argument
     * is kept in the public url field, and onClick does nothing here, so callers override it.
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
            //去除下划线
            ds.setColor(Color.parseColor("#415090"));
            ds.setUnderlineText(false);
        }
    }


}
