/*
 * Binds an account from a third-party login (WeChat, QQ or Weibo, by flag 1, 2 or 3) to a phone
 * number. launch packs the third-party credentials into intent extras and starts the screen for a
 * result. initView unpacks them into fields and sets up phone formatting and the agreement links.
 * Getting a code goes through LoginPresenter.sendLoginCode and returns in onLoginStatus, which
 * starts a 60-second countdown. Logging in needs a valid phone, a code, the ticked agreement and a
 * successful send; it then calls LoginPresenter.login, whose answer arrives in onLoginV2Loaded.
 * Success finishes with RESULT_OK, and backing out logs out first.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.LoginV2Callback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.presenter.LoginPresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 三方联合登陆
 */
public class JointLoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, LoginV2Callback {

    ImageView backIcon;
    TextView titleText;
    ImageView scanIcon;
    ImageView thirdLogo;
    TextView thirdText;
    private EditText phoneEdit;
    private ImageView clearIcon;
    private TextView getCodeButton;
    private EditText codeEdit;
    CheckBox agreeCheck;

    View loginButton;
    private TextView agreementText;
    //第三方平台
    private ThirdParty thirdParty;

    //第三方登录直接获得的openId
    private String openId;

    //第三方登录直接获得的token
    private String accessToken;

    //登录枚举类型
    private LoginType loginType;

    /**
     * Read from the "version" extra, 0 when absent, and passed unchanged to login.
     */
    private int version;

    //第三方用户昵称
    private String nickName;

    //第三方用户头像
    private String avatar;


    /**
     * 1, 2 or 3 picks the title, logo and hint text in initView; any other value leaves the
     * layout's own texts, and a missing extra gives 1.
     */
    private int loginFlag;

    /**
     * While true, typing does not change the get-code button's enabled state; a failed send or the
     * end of the countdown clears it.
     */
    private boolean codeSent = false;  // 验证码已发送
    /**
     * Set only after the server confirms a code was sent; the login button refuses to proceed
     * until then.
     */
    private boolean codeVerified = false; // 验证码已获取

    @Override
    protected LoginPresenter initExecutor() {
        return new LoginPresenter(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_jointlogin;
    }

    /**
     * Starts this screen for a result with requestCode. loginType and thirdParty go into a Bundle
     * as Serializable values under "enumType" and "ThirdParty", the keys initView reads back; the
     * other values are plain extras.
     */
    public static void launch(Activity activity, int flag, String openId, int requestCode, String accessToken, LoginType loginType, ThirdParty thirdParty, Integer version, String nickName, String avatar) {

        Intent intent = new Intent();
        intent.setClass(activity, JointLoginActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("openId", openId);
        intent.putExtra("flag", flag);
        intent.putExtra("openId", openId);
        intent.putExtra("accessToken",accessToken);

        Bundle bundle = new Bundle();
        bundle.putSerializable("enumType", loginType);
        bundle.putSerializable("ThirdParty",thirdParty);
        intent.putExtras(bundle);

        intent.putExtra("type",thirdParty);
        intent.putExtra("version",version);
        intent.putExtra("nickName",nickName);
        intent.putExtra("avatar",avatar);

        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, this.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        //第三方平台标识：1 微信，2 QQ，3 微博
        loginFlag = intent.getIntExtra("flag", 1);
        //第三方返回的openId
        openId = intent.getStringExtra("openId");

        accessToken = intent.getStringExtra("accessToken");

        // The enums are read from the keys launch used; a missing key gives null, which is passed
        // on to login as is.
        Bundle bundle = getIntent().getExtras();
        loginType = (LoginType) bundle.getSerializable("enumType");
        thirdParty = (ThirdParty) bundle.getSerializable("ThirdParty");
        version = intent.getIntExtra("version",0);
        nickName = intent.getStringExtra("nickName");
        avatar = intent.getStringExtra("avatar");

        titleText = (TextView) findViewById(R.id.tv_title);
        scanIcon = (ImageView) findViewById(R.id.iv_scan);
        scanIcon.setVisibility(View.GONE);
        thirdLogo = (ImageView) findViewById(R.id.thrid_logo);
        thirdText = (TextView) findViewById(R.id.third_text);
        phoneEdit = (EditText) findViewById(R.id.phonenumber_edit);
        clearIcon = (ImageView) findViewById(R.id.image_close);
        getCodeButton = (TextView) findViewById(R.id.get_verifi_Code);
        agreementText = (TextView) findViewById(R.id.xieyi_tv);
        // Stays disabled until afterTextChanged sees a valid phone number.
        getCodeButton.setEnabled(false);
        codeEdit = (EditText) findViewById(R.id.verifi_Code);
        agreeCheck = (CheckBox) findViewById(R.id.agree_bt);
        loginButton = findViewById(R.id.login_btn);

        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reformats the number into groups of 3, 4 and 4 digits. Spaces are dropped except
                // at positions 3 and 8, and a space is inserted before the 4th and 9th kept
                // character, so typing 13812345678 gives "138 1234 5678".
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // setText below re-enters this method; the rebuilt text then equals its input, so
                // this check ends the recursion.
                if (!sb.toString().equals(s.toString())) {
                    // Places the cursor after the edit, skipping an inserted space. Example:
                    // typing "1" at start 3 into "138" gives "138 1"; sb has a space at 3 and
                    // before is 0, so index goes 4 then 5, the end. A one-character delete moves
                    // it back by one.
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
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

                    phoneEdit.setText(sb.toString());
                    phoneEdit.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are only formatting, so they are removed before the clear icon and the
                // number check look at the text.
                String phone = s.toString().replace(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    clearIcon.setVisibility(View.GONE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
                if (!codeSent) {
                    if (AppContext.isPhoneNumber(phone)) {
                        getCodeButton.setEnabled(true);
                    } else {
                        getCodeButton.setEnabled(false);
                    }
                }
            }

        });
        // htmlToLinkedText turns the anchors into AgreementClickSpan objects; LinkMovementMethod
        // on the next line is what lets the text view deliver taps to them.
        agreementText.setText(htmlToLinkedText("我已阅读并同意" +
                "<font color=#415090>" +
                "<a href='https://app.sample-host.example/html/uapp/regAgree'>《示例应用用户注册协议》</a>，" +
                "<a href='https://app.sample-host.example/html/uapp/privacyPolicy'>《示例应用隐私政策》</a>，" +
                "<a href='https://app.sample-host.example/html/uapp/disclaimer'>《示例应用免责条款》</a> " +
                "</font>"));
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        switch (loginFlag) {
            case 1:
                titleText.setText("微信联合登陆");
                thirdLogo.setImageResource(R.drawable.weixinlogo);
                thirdText.setText("绑定后，您可用微信账号或手机号登录示例应用");
                break;
            case 2:
                titleText.setText("QQ联合登陆");
                thirdLogo.setImageResource(R.drawable.qqlogo);
                thirdText.setText("绑定后，您可用QQ账号或手机号登录示例应用");
                break;
            case 3:
                titleText.setText("微博联合登陆");
                thirdLogo.setImageResource(R.drawable.sinalogo);
                thirdText.setText("绑定后，您可用微博账号或手机号登录示例应用");
                break;
        }
        clearIcon.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image_close:
                phoneEdit.setText("");
                break;
            case R.id.get_verifi_Code:
                String phoneCode = phoneEdit.getText().toString().replace(" ", "");
                if (!TextUtils.isEmpty(phoneCode)&&AppContext.isPhoneNumber(phoneCode)) {
                    showLoading("获取验证码", new ProgressInterruptListener() {
                        @Override
                        public void onProgressInterruptListener(ProgressDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    executer.sendLoginCode(phoneCode);
                    // Set as soon as the request is made, before onLoginStatus answers; a failed
                    // answer clears it again.
                    codeSent = true;
                } else {
                    T.show("请输入合法手机号");
                }
                break;

            case R.id.login_btn:
                String phone = phoneEdit.getText().toString().replace(" ", "");
                String code = codeEdit.getText().toString().trim();

                // Checks run in order: valid phone, non-empty code, ticked agreement, then a
                // successful code send; the first failure shows its message and stops.
                if (!TextUtils.isEmpty(phone) && AppContext.isPhoneNumber(phone)) {
                    if (!TextUtils.isEmpty(code)) {
                        if (agreeCheck.isChecked()) {
                            if (!codeVerified) {
                                showTip("请先获取验证码!");
                                return;
                            }
                            showLoading("绑定手机号", new ProgressInterruptListener() {
                                @Override
                                public void onProgressInterruptListener(ProgressDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                            // The phone is passed without spaces; the answer comes back through
                            // onLoginV2Loaded, which hides the loading dialog.
                            executer.login(accessToken,loginType,openId, thirdParty,version,code,nickName,avatar,phone);
                        } else {
                            T.show("请勾选协议");
                        }
                    } else {
                        T.show("请输入验证码");
                    }
                } else {
                    T.show("请输入合法手机号");
                }


                break;
            case R.id.iv_back:
                // Leaving logs out and returns result 0, which is Activity.RESULT_CANCELED.
                AppContext.self().logout("");
                setResult(0);
                finish();
                break;
        }
    }

    /**
     * Base for agreement links: it paints them in the agreement colour with no underline and does
     * nothing on tap, leaving the tap to AgreementClickSpan. As a non-static inner class it needs
     * an enclosing activity to be built.
     */
    public class AgreementSpan extends ClickableSpan {
        public String title;

        public AgreementSpan(String title) {
            this.title = title;
        }

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Same colour as the font tag in the agreement text.
            ds.setColor(Color.parseColor("#415090"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 把 HTML 中的链接换成可点击打开协议页面的 span
     */
    private CharSequence htmlToLinkedText(String html) {
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        // The spans are collected into an array first, so replacing them inside the loop does not
        // disturb the iteration.
        URLSpan[] spans = ssb.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan span : spans) {
            replaceUrlSpan(ssb, span);
        }

        return ssb;
    }

    private void replaceUrlSpan(SpannableStringBuilder ssb, URLSpan urlSpan) {
        // Bounds are read before removeSpan, after which the span no longer has a position.
        int start = ssb.getSpanStart(urlSpan);
        int end = ssb.getSpanEnd(urlSpan);
        ssb.getSpanFlags(urlSpan);

        String url = urlSpan.getURL();
        String title;
        // Titles come from comparing with the UrlUtils addresses; any URL that matches neither
        // gets the privacy-policy title.
        if (url.equals(UrlUtils.getRegAgreementUrl())) {
            title = "示例应用用户注册协议";
        }else  if(url.equals(UrlUtils.getDisclaimerUrl())){
            title = "示例应用免责条款";
        }else{
            title = "示例应用隐私政策";
        }
        AgreementClickSpan agreement = new AgreementClickSpan(JointLoginActivity.this, title, urlSpan);
        ssb.removeSpan(urlSpan);
        ssb.setSpan(agreement, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Answer to the login call: on success the sign-in is recorded with Umeng analytics under the
     * current user's id and the screen finishes with RESULT_OK; on failure the message is shown
     * and the form stays open.
     */
    @Override
    public void onLoginV2Loaded(boolean isSuccess, String msg, LoginV2Response loginResponse) {
        hideLoading();
        if(isSuccess){
            MobclickAgent.onProfileSignIn("logonByThirdUserId:"+ AppContext.self().CURRENT_LOGIN_USER.getUserId());
            setResult(Activity.RESULT_OK);
            finish();
        }else {
            T.show(msg);
        }
    }


    private int countdownSeconds = 60; // 验证码倒计时 60 秒

    /**
     * Counts down on the get-code button once per second for 60000 ms. countdownSeconds starts at
     * 60 and drops before each display, so the first label is "59S". On finish the counter resets,
     * codeSent is cleared and the button is re-enabled for another request.
     */
    public void startCountdown() {
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownSeconds--;
                getCodeButton.setText(countdownSeconds + "S");
            }

            @Override
            public void onFinish() {
                countdownSeconds = 60;
                codeSent = false;
                getCodeButton.setText("重新获取");
                getCodeButton.setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * Answer to the send-code request. Success marks the code as sent, disables the button and
     * starts the countdown; failure clears codeSent so the next edit of the number can re-enable
     * the button.
     */
    @Override
    public void onLoginStatus(boolean status, String msg) {
        hideLoading();
        if (status) {
            codeVerified = true;
            T.show("验证码发送成功");
            getCodeButton.setEnabled(false);
            startCountdown();
        } else {
            codeSent = false;
            T.show(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key also logs out, but it sets no result, leaving the default RESULT_CANCELED,
        // the same 0 that the back icon sets.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            AppContext.self().logout("");

        }
        return super.onKeyDown(keyCode, event);
    }
}
