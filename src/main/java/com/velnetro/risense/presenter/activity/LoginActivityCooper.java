/*
 * Runs the login screen: a phone-number account field with either a password or an SMS-code second
 * field, plus WeChat, QQ and Weibo sign-in through ShareSDK. Click handlers validate input and
 * call LoginPresenter, which reports back through the LoginContract.LoginView callbacks at the
 * end; each success path leads into handleLoginSuccess. The fields isSmsLogin, codeRequesting and
 * countDownTimer form the shared state that refreshButtons reads to enable the login and
 * request-code controls, which is why the click, timer and presenter callbacks that change them
 * re-run it. The launch extras isFormPush and channelId decide where a successful login leads.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.response.v2.common.CheckThirdPartyV2Response;
import com.elvavik.widget.util.DecorViewHelper;
import com.velnetro.frame.executor.Executor;
import com.velnetro.frame.util.ChannelUtils;
import com.velnetro.risense.R;
import com.velnetro.risense.contract.LoginContract;
import com.velnetro.risense.logic.LoginPresenter;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.MAppUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.push.MiPushUserReceiverActivity;
import com.velnetro.risense.push.PushChannel;
import com.velnetro.risense.push.UmengUserPushActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

/**
 * 登录模块
 *
 */
public class LoginActivityCooper extends BaseActivity implements LoginContract.LoginView {
    private static final String TAG = "LoginActivityCooper";
    private View closeView;
    private EditText accountEdit;
    private ImageView clearAccountView;
    private TextView requestVerifyView;
    private EditText pwdEdit;
    private ImageView clearPwdView;
    private TextView forgetPwdView;
    private TextView loginTypeView;
    private TextView registerView;
    private Button loginButton;
    private View wechatLoginView;
    private View qqLoginView;
    private View sinaLoginView;
    /**
     * False means password mode; loginTypeView flips it and refreshLoginMode applies it, which
     * also empties the second input field.
     */
    private boolean isSmsLogin = false;
    private Context context;
    /**
     * Read from the launching intent in onCreate; handleLoginSuccess takes the push routes only
     * when this is true and channelId is above 0, so the default 0 means an ordinary return to the
     * caller.
     */
    private boolean isFormPush = false;
    private int channelId = 0;
    /**
     * True from the moment a code is requested until the request fails or the countdown ends;
     * while it is false in SMS mode, refreshButtons keeps the login button disabled.
     */
    private boolean codeRequesting = false;
    private boolean codeSent = false;
    /**
     * Number, with spaces removed, that the last verify-code request was sent for.
     */
    private String phone = "";

    /*倒计时计时器*/
    private CountDownTimer countDownTimer = null;

    /**
     * The casts of executer to LoginPresenter throughout this class need it to hold a
     * LoginPresenter, and this method supplies that presenter.
     */
    @Override
    protected Executor initExecutor() {
        return createPresenter();
    }

    /**
     * Opens an ordinary, non-push login expecting a result under requestCode; a context that is
     * not an Activity starts nothing.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent it = new Intent(context, LoginActivityCooper.class);
        it.putExtra("isFormPush", false);
        it.putExtra("channelId", 0);
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivityForResult(it, requestCode);
        else if (context instanceof Activity)
            ((Activity) context).startActivityForResult(it, requestCode);
    }

    /**
     * The result is delivered to the fragment's own onActivityResult rather than to its host
     * activity.
     */
    public static void startForResultFromFragment(Fragment fragment, int requestCode) {
        Intent it = new Intent(fragment.getContext(), LoginActivityCooper.class);
        it.putExtra("isFormPush", false);
        it.putExtra("channelId", 0);
        fragment.startActivityForResult(it, requestCode);
    }

    public static void start(Context context) {

        start(context, false, 0);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the application
     * context, start this screen.
     */
    public static void startNewTask(Context context) {

        startInternal(context, false, 0, true);
    }

    public static void start(Context context, boolean isPush, int channelId) {


        startInternal(context, isPush, channelId, false);
    }

    /**
     * Shared by start and startNewTask; the extra keys must match those read in onCreate, or the
     * defaults false and 0 are used.
     */
    private static void startInternal(Context context, boolean isPush, int channelId, boolean newTask) {
        Intent it = new Intent(context, LoginActivityCooper.class);
        it.putExtra("isFormPush", isPush);
        it.putExtra("channelId", channelId);

        if (newTask) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(it);
    }

    /**
     * Push entry that asks for a result under request code 999; the context is cast to Activity,
     * so any other context throws ClassCastException.
     */
    public static void startForResultFromPush(Context context, boolean isPush, int channelId, boolean newTask) {
        Intent it = new Intent(context, LoginActivityCooper.class);
        it.putExtra("isFormPush", isPush);
        it.putExtra("channelId", channelId);
        if (newTask) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ((Activity) context).startActivityForResult(it, 999);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    /**
     * The presenter gets this activity as its view, so its results come back through the
     * on...Result callbacks at the end of the class.
     */
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        context = this;
        // The extras are stored before super.onCreate, so they are already set for anything it
        // triggers; a missing extra leaves false and 0.
        try {
            isFormPush = getIntent().getBooleanExtra("isFormPush", false);
            channelId = getIntent().getIntExtra("channelId", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setDarkIconMode(this);
        StatusBarCompat.setBarMarginTop(this, findViewById(R.id.login_close_iv));
        closeView = findViewById(R.id.login_close_iv);
        accountEdit = findViewById(R.id.login_account_et);
        clearAccountView = findViewById(R.id.login_clearaccount_iv);
        requestVerifyView = findViewById(R.id.login_request_verify_tv);
        pwdEdit = findViewById(R.id.login_pwd_et);
        clearPwdView = findViewById(R.id.login_clearpwd_iv);
        forgetPwdView = findViewById(R.id.login_forgetpwd_tv);
        loginTypeView = findViewById(R.id.login_type_tv);
        registerView = findViewById(R.id.login_reg_tv);
        loginButton = findViewById(R.id.login_login_button);
        wechatLoginView = findViewById(R.id.WeChat_login);
        qqLoginView = findViewById(R.id.QQ_login);
        sinaLoginView = findViewById(R.id.sina_login);

        // Finishing without setResult gives callers that used a for-result start RESULT_CANCELED.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Reformats the phone number as 3-4-4 groups while the user types, then puts the
            // cursor back where it belongs.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int i2) {
                if (charSequence != null && charSequence.length() != 0) {
                    //格式化输入手机号
                    final StringBuilder str = new StringBuilder();
                    for (int i = 0; i < charSequence.length(); i++) {
                        // Keeps each non-space character, plus whatever sits at index 3 or 8,
                        // since those are the slots the formatted text gives to spaces; other
                        // spaces are dropped.
                        if (i == 3 || i == 8 || charSequence.charAt(i) != ' ') {
                            str.append(charSequence.charAt(i));
                            // A space goes in before the 4th and 9th kept character; e.g.
                            // "13812345678" becomes "138 1234 5678", because "1381" turns into
                            // "138 1" and "138 12345" into "138 1234 5".
                            if (str.length() == 4 || str.length() == 9) {
                                if (str.charAt(str.length() - 1) != ' ') {
                                    str.insert(str.length() - 1, ' ');
                                }
                            }
                        }
                    }
                    // setText re-enters this listener, but on that pass the text already equals
                    // its formatted form, so the rewrite stops after one round.
                    if (!str.toString().equals(charSequence.toString())) {
                        // The cursor starts just after the edited character and steps over an
                        // inserted space when typing, or back over one when deleting; e.g. typing
                        // the 4th digit into "138" gives start 3, before 0 and a space at index 3,
                        // so the cursor lands at 5, after "138 1".
                        int index = start + 1;
                        if (start < str.length() && str.charAt(start) == ' ') {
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
                        accountEdit.setText(str.toString());
                        accountEdit.setSelection(Math.min(index, str.length()));
                    }
                    refreshButtons();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has focus and is not empty.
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
                accountEdit.setText("");
                clearAccountView.setVisibility(View.GONE);
            }
        });
        requestVerifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces added by the formatter are removed before validation, e.g. "138 1234
                // 5678" becomes "13812345678".
                String account = accountEdit.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(account) || !AppContext.isPhoneNumber(account)) {
                    T.show("请输入合法手机号");
                    return;
                }
                // Disabling the button and setting codeRequesting before the presenter call keeps
                // refreshButtons from re-enabling it; it comes back only after a failed request or
                // when the countdown ends.
                requestVerifyView.setEnabled(false);
                showLoading("验证码", null);
                codeRequesting = true;
                phone = account;
                refreshButtons();//按钮状态更新
                ((LoginPresenter) executer).requestVerifyCode(account);
            }
        });
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change in the password or code field re-evaluates the button states.
                refreshButtons();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(pwdEdit.getText())) {
                    clearPwdView.setVisibility(View.VISIBLE);
                } else {
                    clearPwdView.setVisibility(View.GONE);
                }
            }
        });
        clearPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdEdit.setText("");
                clearPwdView.setVisibility(View.GONE);
            }
        });
        forgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), UpdatePasswordActivity.class);
                startActivity(intent);
            }
        });
        loginTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode clears the second field, so a password is never sent as a code or
                // the other way round.
                isSmsLogin = !isSmsLogin;
                refreshLoginMode();
            }
        });
        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 556: onActivityResult puts the returned phoneNumber extra into the
                // account field, and the text watcher then reformats it.
                RegisterActivityCooper.start(context, 556);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holds the password or the SMS code depending on mode; only emptiness is checked
                // here, and phone validity is left to the enabled state that refreshButtons sets.
                String verifyCode = pwdEdit.getText().toString();
                String phone = accountEdit.getText().toString().replace(" ", "");
                if (isSmsLogin) {
                    if (TextUtils.isEmpty(verifyCode)) {
                        T.show("请输入验证码");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(verifyCode)) {
                        T.show("请输入密码");
                        return;
                    }
                }
                // The interrupt listener only dismisses the dialog; it does nothing to the
                // presenter call made below.
                showLoading("正在登陆", new BaseActivity.ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog pd) {
                        pd.dismiss();
                    }
                });
                if (isSmsLogin) {
                    ((LoginPresenter) executer).loginByVerifyCode(phone, verifyCode);
                } else {
                    ((LoginPresenter) executer).loginByPassword(phone, verifyCode);
                }
            }
        });
        wechatLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before the installed-client check and hidden again with a tip
                // when the client is missing.
                showLoading("正在登陆", null);
                if (MAppUtils.isWeixinAvilible(context))
                    loginWechat();
                else {
                    showTip("此设备未安装微信");
                    hideLoading();
                }
            }
        });
        qqLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在登陆", null);
                if (MAppUtils.isQQClientAvailable(context))
                    loginQQ();
                else {
                    showTip("此设备未安装手机ＱＱ");
                    hideLoading();
                }
            }
        });
        sinaLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在登陆", null);
                if (MAppUtils.isSinaClientAvailable(context))
                    loginSina();
                else {
                    showTip("此设备未安装微博");
                    hideLoading();
                }
            }
        });


        // Applies the starting mode, which is password login because isSmsLogin starts false.
        refreshLoginMode();
    }

    /**
     * Switches the second field between a numeric SMS code of at most 6 characters and a password
     * of at most 16, toggles the forgot-password and request-code links, and relabels the mode
     * switch with the other mode.
     */
    private void refreshLoginMode() {
        pwdEdit.setText("");//清空输入
        if (isSmsLogin) {
            forgetPwdView.setVisibility(View.GONE);
            requestVerifyView.setVisibility(View.VISIBLE);
            loginTypeView.setText("账号密码登录");

            pwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            pwdEdit.setHint("验证码");
            pwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else {
            forgetPwdView.setVisibility(View.VISIBLE);
            requestVerifyView.setVisibility(View.GONE);
            loginTypeView.setText("手机号快捷登录");

            pwdEdit.setInputType(0x81);
            pwdEdit.setHint("密码");
            pwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        }

        refreshButtons();
    }

    /**
     * Sets the clear icons and the two button states from the current text, focus and SMS state;
     * the earlier setEnabled(false) calls are followed by the final mode block, which sets the
     * login button's state again.
     */
    private void refreshButtons() {
        String account = accountEdit.getText().toString().replace(" ", "");
        String pwd = pwdEdit.getText().toString();

        //按钮更新
        if (TextUtils.isEmpty(account)) {
            clearAccountView.setVisibility(View.GONE);
            loginButton.setEnabled(false);
        } else if (accountEdit.hasFocus()) {
            clearAccountView.setVisibility(View.VISIBLE);
        } else {
            clearAccountView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(pwd)) {
            clearPwdView.setVisibility(View.GONE);
            loginButton.setEnabled(false);
        } else if (pwdEdit.hasFocus()) {
            clearPwdView.setVisibility(View.VISIBLE);
        } else {
            clearPwdView.setVisibility(View.GONE);
        }


        // Validity is checked on the number with spaces removed, so the formatted text still
        // passes.
        boolean accountPass = AppContext.isPhoneNumber(account);
        if (isSmsLogin) {//验证码登录
            if (!codeRequesting) {//未请求验证码
                loginButton.setEnabled(false);
                if (accountPass) {//手机号合法
                    // A null countDownTimer means no countdown is running, so the request link
                    // stays disabled through the 60-second wait.
                    if (countDownTimer == null)//计时结束
                        requestVerifyView.setEnabled(true);
                } else {
                    requestVerifyView.setEnabled(false);
                }
            } else {//请求过验证码
                // Once a code has been requested, login is allowed as soon as the phone is valid
                // and a code has been typed.
                if (accountPass && !TextUtils.isEmpty(pwd)) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            }
        } else {
            if (accountPass && !TextUtils.isEmpty(pwd)) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }

    }

    /*处理登录结果*/
    private void handleLoginSuccess(boolean needUnionPhone, String loginSuccessReason, int unionId, String openId, LoginType loginType, ThirdParty thirdParty, Integer channel, String nickName, String imageUrl) {
        // With needUnionPhone false, JointLoginActivity opens under request 555 with the
        // third-party details, and this screen stays open until it returns RESULT_OK;
        // onActivityResult then calls back here with true. Otherwise the screen finishes with
        // RESULT_OK, first opening a push target when it was started from a push.
        try {
            if (!needUnionPhone) {//需要绑定手机号
                JointLoginActivity.launch(this, unionId, loginSuccessReason, 555, openId, loginType, thirdParty, channel, nickName, imageUrl);
            } else {
                // A channelId that matches none of the three push channels leaves this screen open
                // with no result set.
                if (isFormPush && channelId > 0) {//来自push消息
                    if (channelId == PushChannel.PUSH_NORMAL.getValue()) {
                        Intent intent = new Intent(context, UmengUserPushActivity.class);
                        context.startActivity(intent);
                        // setResult comes before finish so the caller receives RESULT_OK; finish
                        // only schedules the close, so the event can still be posted afterwards.
                        setResult(Activity.RESULT_OK);
                        finish();
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.PUSH_NOLOGIN_LOGINED));
                    } else if (channelId == PushChannel.PUSH_TONGDAO.getValue()) {
                        Intent intent = new Intent(context, MiPushUserReceiverActivity.class);
                        context.startActivity(intent);
                        setResult(Activity.RESULT_OK);
                        finish();
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.PUSH_NOLOGIN_LOGINED));
                    } else if (channelId == PushChannel.PUSH_TOAST.getValue()) {
                        Intent intent = new Intent(context, MainActivity.class);
                        context.startActivity(intent);
                        setResult(Activity.RESULT_OK);
                        finish();
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.LOGIN_SUCCESS_RESULT));
                    }
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.LOGIN_SUCCESS_RESULT));
                }
            }
        } catch (Exception e) {
            // Any exception on these routes is printed, and the screen stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        DecorViewHelper.release(getWindow().getDecorView());
        // Cancelling keeps onTick and onFinish from touching the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /*开始倒计时*/
    private void startCountdown(int totalSec) {
        // A total of 0 or less does nothing; a running timer is cancelled and replaced.
        if (totalSec > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The extra 100 ms keeps timeLeft / 1000 from dropping a second early; with totalSec
            // 60, the first tick sees about 60100 ms and shows "60S" instead of "59S".
            countDownTimer = new CountDownTimer(totalSec * 1000 + 100, 1000) {

                @Override
                public void onTick(long timeLeft) {
                    requestVerifyView.setText((int) (timeLeft / 1000) + "S");
                }

                @Override
                public void onFinish() {
                    // Clearing the timer and codeRequesting lets refreshButtons enable the request
                    // link again if the phone is still valid, while SMS login stays disabled until
                    // a new code is requested.
                    countDownTimer = null;
                    codeRequesting = false;
                    codeSent = false;
                    requestVerifyView.setText("重新获取");
                    refreshButtons();
                }
            };
            countDownTimer.start();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 555 comes from JointLoginActivity and 556 from RegisterActivityCooper, both launched by
        // this screen.
        switch (requestCode) {
            case 555://绑定手机界面返回
                if (resultCode == Activity.RESULT_OK) {
                    // Once the phone binding returns OK, the login ends through the normal finish
                    // route.
                    handleLoginSuccess(true, "", 0, "", null, null, 0, "", "");
                }
                break;
            case 556:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    String phoneNumber = data.getStringExtra("phoneNumber");
                    accountEdit.setText(phoneNumber);
                }
                break;
            default:
                break;
        }
    }

    /*微信登陆*/
    private void loginWechat() {

        // Clears any authorization that ShareSDK stored, then calls showUser, whose outcome
        // arrives in the listener below.
        final Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);

        showLoading("正在登陆", new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog pd) {
                pd.dismiss();
            }
        });

        wechatPlatform.removeAccount(true);
        wechatPlatform.SSOSetting(false);
        wechatPlatform.removeAccount(true);

        wechatPlatform.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

                // The user id, token, name and icon are read from the platform's stored data after
                // authorization, and the presenter call is then handed to xUtils' task controller
                // so it runs on the UI thread.
                final String userId = wechatPlatform.getDb().getUserId();
                final String token = wechatPlatform.getDb().getToken();
                final String userName = wechatPlatform.getDb().getUserName();
                final String userIcon = wechatPlatform.getDb().getUserIcon();
                x.task().autoPost(new Runnable() {
                    @Override
                    public void run() {
                        // The channel string is parsed with Integer.parseInt, so a non-numeric
                        // channel throws inside this runnable.
                        String chanel = ChannelUtils.getChannel(LoginActivityCooper.this);

                        ((LoginPresenter) executer).checkThirdParty(token, LoginType.ANDROID_USER, userId, ThirdParty.WX, Integer.parseInt(chanel), 1, userName, userIcon);
                    }
                });
            }

            public void onError(Platform platform, int action, Throwable t) {
                // On error or cancel, only the loading dialog is hidden; no tip is shown.
                hideLoading();
            }

            public void onCancel(Platform platform, int action) {
                AppLogger.log("取消: ");
                hideLoading();
            }
        });
        AppLogger.log("WeChat" + "isClientValid" + wechatPlatform.isClientValid());
        wechatPlatform.isClientValid();
        if (wechatPlatform.isAuthValid()) {
            AppLogger.log("WeChat" + "已经授权过了");
        }
        // Starts authorization and the user-profile request; the result comes back through the
        // listener set above.
        wechatPlatform.showUser(null);

    }

    /*QQ登陆*/
    private void loginQQ() {
        final Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
        // Same flow as WeChat, with ThirdParty.QQ and platform constant 2; the listener is set
        // before showUser so the callbacks reach it.
        qqPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
                final String userId = qqPlatform.getDb().getUserId();
                final String token = qqPlatform.getDb().getToken();
                final String userName = qqPlatform.getDb().getUserName();
                final String userIcon = qqPlatform.getDb().getUserIcon();
                x.task().autoPost(new Runnable() {
                    @Override
                    public void run() {
                        String chanel = ChannelUtils.getChannel(LoginActivityCooper.this);
                        AppLogger.log("run:" + userId);
                        AppLogger.log("run:" + Integer.parseInt(chanel));
                        AppLogger.log("run:" + userName);
                        AppLogger.log("run:" + userIcon);
                        ((LoginPresenter) executer).checkThirdParty(token, LoginType.ANDROID_USER, userId, ThirdParty.QQ, Integer.parseInt(chanel), 2, userName, userIcon);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                hideLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                hideLoading();
            }
        });
        // showUser is called first and removeAccount right after, in that order.
        qqPlatform.showUser(null);
        qqPlatform.removeAccount(true);
    }

    /*微博登录*/
    private void loginSina() {
        // Same flow as WeChat, with ThirdParty.WB and platform constant 3, and with an
        // interruptible loading dialog.
        showLoading("正在登陆", new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog pd) {
                pd.dismiss();
            }
        });

        final Platform sinaPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
        sinaPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                final String userId = sinaPlatform.getDb().getUserId();
                final String token = sinaPlatform.getDb().getToken();
                final String userName = sinaPlatform.getDb().getUserName();
                final String userIcon = sinaPlatform.getDb().getUserIcon();

                x.task().autoPost(new Runnable() {
                    @Override
                    public void run() {
                        String chanel = ChannelUtils.getChannel(LoginActivityCooper.this);
                        ((LoginPresenter) executer).checkThirdParty(token, LoginType.ANDROID_USER, userId, ThirdParty.WB, Integer.parseInt(chanel), 3, userName, userIcon);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                hideLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                hideLoading();
            }
        });
        sinaPlatform.showUser(null);
        sinaPlatform.removeAccount(true);
    }

    @Override
    public void onLoginResult(boolean isLoginSuccess, String msg) {
        hideLoading();
        if (isLoginSuccess) {
            if (AppContext.self().CURRENT_LOGIN_USER != null)//umeng 用户统计
                MobclickAgent.onProfileSignIn("logonUserId:" + AppContext.self().CURRENT_LOGIN_USER.getUserId());

            handleLoginSuccess(true, "", 0, "", null, null, 0, "", "");
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onVerifyCodeResult(boolean isOk, String msg) {
        hideLoading();
        if (isOk) {
            codeSent = true;
            T.show("验证码发送成功");
            startCountdown(60);
            refreshButtons();
        } else {
            codeRequesting = false;//验证码获取失败
            refreshButtons();
            loginButton.setEnabled(false);

            T.show(msg);
        }
    }

    @Override
    public void onQuickLoginResult(boolean isLoginSuccess, String msg) {

        hideLoading();
        if (isLoginSuccess) {
            if (AppContext.self().CURRENT_LOGIN_USER != null)//umeng 用户统计
                MobclickAgent.onProfileSignIn("logonUserId:" + AppContext.self().CURRENT_LOGIN_USER.getUserId());

            handleLoginSuccess(true, "", 0, "", null, null, 0, "", "");
        } else {
            showTip(msg);
        }

    }

    @Override
    public void onThirdPartyCheckResult(boolean isLoginSuccess, String msg, CheckThirdPartyV2Response data, String openId, LoginType type, String token, ThirdParty thirdParty, Integer channel, int unionId, boolean needUnionPhone, String nickName, String imageUrl) {
        hideLoading();
        if (isLoginSuccess) {
            handleLoginSuccess(needUnionPhone, token, unionId, openId, type, thirdParty, channel, nickName, imageUrl);
        } else {
            showTip(msg);
        }
    }
}
