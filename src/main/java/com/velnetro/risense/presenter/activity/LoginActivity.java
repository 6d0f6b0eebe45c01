/*
 * Runs a phone-number login screen that supports password login, SMS-code login, and WeChat, QQ
 * and Weibo sign-in through ShareSDK. Text watchers and focus listeners feed into
 * updateButtonStates, which derives the clear icons, the code-request button and the login button
 * from the shared fields codeLoginMode, lastRequestedPhone and countDownTimer. Taps hand work to
 * the LoginPresenter2 held in executer. Its replies come back through the LoginCheckCallback
 * methods, which hide the loading dialog and, on success, call finishLoginFlow to close the screen
 * or route elsewhere. The static start helpers put the push flag and channel id into the Intent,
 * and onCreate reads them back.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import com.elvavik.widget.util.KeyboardUtils;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.LoginCheckCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.MAppUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.UserLoginAgreementHelper;
import com.velnetro.risense.presenter.LoginPresenter2;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.push.MiPushUserReceiverActivity;
import com.velnetro.risense.push.PushType;
import com.velnetro.risense.push.UmengUserPushActivity;
import com.umeng.analytics.MobclickAgent;

import app.frame.util.AppInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

/**
 * Request codes in use: this class starts the joint-login screen with 555 and registration with
 * 556, and onActivityResult handles only those two.
 */
public class LoginActivity extends BaseActivity<LoginPresenter2> implements LoginCheckCallback {
    private static final String TAG = LoginActivity.class.getSimpleName();

    private View closeView;//页面消失的按钮
    private EditText accountEditText;//手机号输入框
    private ImageView clearAccountView;//清空手机号
    private TextView requestVerifyView;//请求验证码按钮
    private EditText pwdEditText;//验证码或密码输入框
    private ImageView clearPwdView;//清空验证码或密码的按钮
    private TextView forgetPwdView;//忘记密码按钮
    private TextView loginTypeView;//切换登录模式的按钮
    private TextView registerView;//注册帐号的按钮
    private Button loginButton;//登录按钮
    private CheckBox agreementCheckBox;//用户相关协议的勾选框

    //以下是第三方登录按钮
    private View weChatLoginView;
    private View qqLoginView;
    private View sinaLoginView;

    /**
     * Assigned to this in onCreate before super.onCreate runs; used to start activities and to
     * check whether the third-party clients are installed.
     */
    private Context context;

    /*
     * 是否使用验证码登录的模式（true：是， false：否）
     */
    private boolean codeLoginMode = false;

    /*
     *是否来自推送
     */
    private boolean isFormPush = false;

    /*
     * 渠道id
     */
    private int channelId = 0;

    /*
     * 上次请求验证码的手机号（用户检测此值与输入的号码是否一致，防止在请求之间修改了手机号）
     */
    private String lastRequestedPhone = "";

    /*
     * 验证码倒计时定时器
     */
    private CountDownTimer countDownTimer = null;

    /*重置控件的状态*/
    private void updateButtonStates() {
        // Spaces added by the formatting watcher are removed so that validation and comparison
        // work on bare digits, e.g. '138 1234 5678' becomes '13812345678'.
        String phoneNumber = accountEditText.getText().toString().replace(" ", "");
        String codeOrPassword = pwdEditText.getText().toString();
        // A clear icon shows only when its field has text and focus; the focus listeners in init
        // apply the same rule when focus moves between the fields.
        if (TextUtils.isEmpty(phoneNumber)) {
            clearAccountView.setVisibility(View.GONE);
        } else {
            if (accountEditText.hasFocus()) {
                clearAccountView.setVisibility(View.VISIBLE);
            } else {
                clearAccountView.setVisibility(View.GONE);
            }
        }

        if (TextUtils.isEmpty(codeOrPassword)) {
            clearPwdView.setVisibility(View.GONE);
        } else {
            if (pwdEditText.hasFocus()) {
                clearPwdView.setVisibility(View.VISIBLE);
            } else {
                clearPwdView.setVisibility(View.GONE);
            }
        }

        boolean isPhoneNumber = AppContext.isPhoneNumber(phoneNumber);

        // In code mode, a running countdown keeps the request button disabled. Only the enabled
        // branch sets the label, so the countdown's 'NS' text stays on screen until onFinish nulls
        // the timer and calls back here.
        if (codeLoginMode) {

            //控制获取验证码按钮是否可用
            if (countDownTimer != null || !isPhoneNumber) {
                requestVerifyView.setEnabled(false);
            } else {
                requestVerifyView.setEnabled(true);
                // The label offers a resend only when the digits now typed match the number the
                // last code was requested for; any other valid number gets the first-request
                // label.
                if (TextUtils.isEmpty(lastRequestedPhone) == false && lastRequestedPhone.equals(phoneNumber)) {
                    requestVerifyView.setText("重新获取");
                } else {
                    requestVerifyView.setText("获取验证码");
                }
            }

            //控制登录按钮是否可用
            if (TextUtils.isEmpty(lastRequestedPhone)) {
                // Login in code mode needs four things: a code already requested, a valid number,
                // a typed code, and digits still equal to lastRequestedPhone. For example,
                // requesting a code for 13812345678 and then editing to 13812345679 disables login
                // and relabels the request button.
                loginButton.setEnabled(false);
            } else if (isPhoneNumber == false || TextUtils.isEmpty(codeOrPassword) == true) {
                loginButton.setEnabled(false);
            } else if (lastRequestedPhone.equals(phoneNumber)) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }

        } else {

            // Password mode needs only a valid number and a non-empty password; lastRequestedPhone
            // and the timer play no part here.
            if (isPhoneNumber == false || TextUtils.isEmpty(codeOrPassword) == true) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }

        }
    }

    /**
     * Starts QQ authorization. The click handler has already shown the loading dialog, and both
     * onError and onCancel hide it again.
     */
    private void loginWithQq() {
        final Platform plat = ShareSDK.getPlatform(QQ.NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // On completion, the user id, token, name and icon are read from the platform's
                // stored record and passed to the presenter's third-party check, with
                // ThirdParty.QQ and 2 as the sixth argument.
                final String openId = plat.getDb().getUserId();
                final String token = plat.getDb().getToken();
                final String nickName = plat.getDb().getUserName();
                final String icon = plat.getDb().getUserIcon();
                // The presenter call goes through x.task().autoPost, which runs the runnable on
                // the main thread, so the later UI callbacks happen there whatever thread the
                // platform listener used.
                x.task().autoPost(new Runnable() {
                    @Override
                    public void run() {
                        String appVersion = AppInfo.getVersion(LoginActivity.this);
                        AppLogger.debug("run:" + openId);
                        // Integer.parseInt needs the version string from AppInfo to be a plain
                        // integer; any other string makes it throw NumberFormatException inside
                        // the runnable.
                        AppLogger.debug("run:" + Integer.parseInt(appVersion));
                        AppLogger.debug("run:" + nickName);
                        AppLogger.debug("run:" + icon);
                        executer.checkThirdPartyLogin(token, LoginType.ANDROID_USER, openId, ThirdParty.QQ, Integer.parseInt(appVersion), 2, nickName, icon);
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
        // showUser starts authorization and the profile fetch; the outcome arrives later through
        // the listener set above.
        plat.showUser(null);//获取用户资料
        //移除授权状态和本地缓存，下次授权会重新授权
        plat.removeAccount(true);

    }

    /**
     * Same shape as the QQ path, but with ThirdParty.WB and 3 as the sixth argument. It shows its
     * own loading dialog, whose interrupt listener simply dismisses it.
     */
    private void loginWithWeibo() {
        //可以显示Loading框，
        showLoading("正在登陆", new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog dialog) {
                dialog.dismiss();
            }
        });

        final Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                final String openId = plat.getDb().getUserId();
                final String token = plat.getDb().getToken();
                final String nickName = plat.getDb().getUserName();
                final String icon = plat.getDb().getUserIcon();
                x.task().autoPost(new Runnable() {
                    @Override
                    public void run() {
                        String appVersion = AppInfo.getVersion(LoginActivity.this);
                        executer.checkThirdPartyLogin(token, LoginType.ANDROID_USER, openId, ThirdParty.WB, Integer.parseInt(appVersion), 3, nickName, icon);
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
        plat.showUser(null);//获取用户资料
        //移除授权状态和本地缓存，下次授权会重新授权
        plat.removeAccount(true);

    }

    /**
     * WeChat path: uses ThirdParty.WX and 1 as the sixth argument, and hides the loading dialog on
     * error or cancel.
     */
    private void loginWithWeChat() {
        final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

        //可以显示Loading框，
        showLoading("正在登陆", new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog dialog) {

                dialog.dismiss();
            }
        });
        // Stored authorization is removed before the request, so the user authorizes again instead
        // of reusing a cached token.
        wechat.removeAccount(true);
        wechat.SSOSetting(false);//设置false表示使用SSO授权方式
        wechat.removeAccount(true);

        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                final String openId = wechat.getDb().getUserId();
                final String token = wechat.getDb().getToken();
                final String nickName = wechat.getDb().getUserName();
                final String icon = wechat.getDb().getUserIcon();
                x.task().autoPost(new Runnable() {
                    @Override
                    public void run() {
                        String appVersion = AppInfo.getVersion(LoginActivity.this);
                        executer.checkThirdPartyLogin(token, LoginType.ANDROID_USER, openId, ThirdParty.WX, Integer.parseInt(appVersion), 1, nickName, icon);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                hideLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                AppLogger.debug("取消: ");
                hideLoading();

            }
        });

        // isClientValid and isAuthValid are only logged; the flow goes on to showUser whatever
        // they return.
        AppLogger.debug("WeChatisClientValid" + wechat.isClientValid());
        wechat.isClientValid();
        if (wechat.isAuthValid()) {
            AppLogger.debug("WeChat已经授权过了");
        }
        wechat.showUser(null);//获取用户资料

    }

    /*
     * 完成登录流程：未绑定时进入联合登录界面，否则按来源跳转并关闭登录界面
     * */
    private void finishLoginFlow(boolean isSuccess, String payload, int loginType, String openId, LoginType account, ThirdParty thirdParty,
                                 Integer platform, String nickname, String image) {
        // A false isSuccess means the third-party account is not bound yet. In that case the
        // joint-login screen opens with request code 555, and onActivityResult calls back here
        // with true once that screen returns RESULT_OK.
        try {
            if (isSuccess == false) {
                JointLoginActivity.launch(this, loginType, payload, 555, openId, account, thirdParty, platform, nickname, image);
            } else {
                // Push launches route by channelId: PUSH_NORMAL and PUSH_TONGDAO open their
                // receiver activities, and PUSH_TOAST opens MainActivity, before this screen
                // finishes. A positive channelId that matches none of the three runs no branch,
                // and the screen stays open.
                if (isFormPush && channelId > 0) {
                    if (channelId ==  PushType.PUSH_NORMAL.getValue()) {
                        context.startActivity(new Intent(context, UmengUserPushActivity.class));
                        setResult(RESULT_OK);
                        finish();
                        // Subscribers on the default EventBus receive PUSH_NOLOGIN_LOGINED for the
                        // two push-receiver routes, but LOGIN_SUCCESS_RESULT for the toast route
                        // and for normal launches.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.PUSH_NOLOGIN_LOGINED));
                    } else if (channelId ==  PushType.PUSH_TONGDAO.getValue()) {
                        context.startActivity(new Intent(context, MiPushUserReceiverActivity.class));
                        setResult(RESULT_OK);
                        finish();
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.PUSH_NOLOGIN_LOGINED));
                    } else if (channelId ==  PushType.PUSH_TOAST.getValue()) {
                        context.startActivity(new Intent(context, MainActivity.class));
                        setResult(RESULT_OK);
                        finish();
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.LOGIN_SUCCESS_RESULT));
                    }
                } else {
                    // A normal launch returns RESULT_OK to the caller before finishing, so
                    // startForResult callers see the success in their own onActivityResult.
                    setResult(Activity.RESULT_OK);
                    finish();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.LOGIN_SUCCESS_RESULT));
                }
            }
        } catch (Exception e) {
            // An exception from starting an activity or posting an event is printed and swallowed,
            // leaving the screen as it was.
            e.printStackTrace();
        }

    }

    /*开启验证码的倒计时(单位：秒)*/
    private void startCountDown(int expires) {
        // An expires of zero or less starts no timer, so countDownTimer stays null and the request
        // button can be enabled again on the next updateButtonStates.
        if (expires > 0) {
            // Any running timer is cancelled first, so only one countdown ever writes the button
            // label.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The extra 100 ms makes the ticks land on whole seconds. For 60, the timer runs 60100
            // ms: the first onTick sees about 60100 and shows '60S', then 59S, and so on down to
            // 1S at about 1100, with onFinish about 100 ms later.
            countDownTimer = new CountDownTimer(expires * 1000 + 100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int seconds = (int) (millisUntilFinished / 1000);
                    requestVerifyView.setText(seconds + "S");
                }

                public void onFinish() {
                    // Nulling the field is the signal updateButtonStates checks before it
                    // re-enables the request button and restores its label.
                    countDownTimer = null;
                    updateButtonStates();
                }
            }.start();
        }
    }

    /**
     * Launches for a result with no push flag and channel 0. If context is not an Activity,
     * nothing is started.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent act = new Intent(context, LoginActivity.class);
        act.putExtra("isFormPush", false);
        act.putExtra("channelId", 0);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityForResult(act, requestCode);

        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(act, requestCode);
        }

    }

    /**
     * Starting through the fragment delivers the result to the fragment's own onActivityResult
     * rather than to its host activity's.
     */
    public static void startForResultFromFragment(Fragment fragment, int requestCode) {
        Intent act = new Intent(fragment.getContext(), LoginActivity.class);
        act.putExtra("isFormPush", false);
        act.putExtra("channelId", 0);
        fragment.startActivityForResult(act, requestCode);
    }

    public static void start(Context context) {
        startWithPush(context, false, 0);
    }

    public static void startWithPush(Context context, boolean isFromPush, int channelId) {
        startInternal(context, isFromPush, channelId, false);
    }

    /**
     * Plain start with no result. newTask adds FLAG_ACTIVITY_NEW_TASK, which Android requires when
     * the starting context is not an Activity.
     */
    private static void startInternal(Context context, boolean isFromPush, int channelId, boolean newTask) {
        Intent act = new Intent(context, LoginActivity.class);
        act.putExtra("isFormPush", isFromPush);
        act.putExtra("channelId", channelId);
        if (newTask) {
            act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(act);

    }

    /**
     * Same as start, but adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startNewTask(Context context) {
        startInternal(context, false, 0, true);
    }

    /**
     * Needs an Activity context, since it casts before startActivityForResult. The request code is
     * fixed at 999, and this class handles no result for that code itself.
     */
    public static void startForResultWithFlags(Context context, boolean isFromPush, int channelId, boolean newTask) {
        Intent act = new Intent(context, LoginActivity.class);
        act.putExtra("isFormPush", isFromPush);
        act.putExtra("channelId", channelId);
        if (newTask) {
            act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ((Activity) context).startActivityForResult(act, 999);
    }

    /*底层Presenter的构造方法*/
    @Override
    protected LoginPresenter2 initExecutor() {
        // The presenter is given this activity, and its replies arrive through the
        // LoginCheckCallback methods below.
        return new LoginPresenter2(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setDarkIconMode(this);//状态栏设置亮色模式
        StatusBarCompat.setBarMarginTop(this, findViewById(R.id.login_close_iv));//状态栏高度-边距控制

        closeView = findViewById(R.id.login_close_iv);//页面消失的按钮
        accountEditText = (EditText) findViewById(R.id.login_account_et);//手机号输入框
        clearAccountView = (ImageView) findViewById(R.id.login_clearaccount_iv);//清空手机号
        requestVerifyView = (TextView) findViewById(R.id.login_request_verify_tv);//请求验证码按钮
        pwdEditText = (EditText) findViewById(R.id.login_pwd_et);//验证码或密码输入框
        clearPwdView = (ImageView) findViewById(R.id.login_clearpwd_iv);//清空验证码或密码的按钮
        forgetPwdView = (TextView) findViewById(R.id.login_forgetpwd_tv);//忘记密码按钮
        loginTypeView = (TextView) findViewById(R.id.login_type_tv);//切换登录模式的按钮
        registerView = (TextView) findViewById(R.id.login_reg_tv);//注册帐号的按钮
        loginButton = (Button) findViewById(R.id.login_login_button);//登录按钮
        weChatLoginView = findViewById(R.id.WeChat_login);//微信登陆
        qqLoginView = findViewById(R.id.QQ_login);//qq登录
        sinaLoginView = findViewById(R.id.sina_login);//新浪登录

        //关闭页面
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //附加格式化处理器到输入框
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns before updateButtonStates, so emptying the field leaves the
                // button states as they were.
                if (s == null || s.length() == 0) {
                    return;
                }
                // Rebuilds the text as groups of 3, 4 and 4 digits. Stray spaces are dropped, and
                // spaces already at indices 3 and 8 are kept.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // 只保留第3、8位上的空格，其余空格丢弃
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        // Whenever the rebuilt string reaches 4 or 9 characters with a digit last,
                        // a space goes in before that digit. So '1381' becomes '138 1', '138
                        // 12345' becomes '138 1234 5', and a full number ends up as '138 1234
                        // 5678'.
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // setText below re-enters this watcher. On that pass the text is already
                // formatted, so this comparison fails and no further rewrite happens.
                if (!sb.toString().equals(s.toString())) {
                    // Cursor example: typing the fourth digit gives start 3 and before 0, and sb
                    // becomes '138 1' with a space at index 3, so the cursor moves to 5, just
                    // after the new digit.
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index = index + 1;// 添加，就正常
                        } else {
                            index = index - 1;// 删除，就向前一个光标
                        }
                    } else { // 时分隔符之后移动，若是删除，向前移动一位
                        // When one non-space character is deleted (before is 1), the cursor lands
                        // at start, where the removed character was.
                        if (before == 1) {
                            index = index - 1;
                        }
                    }
                    accountEditText.setText(sb.toString());
                    accountEditText.setSelection(index);
                }
                //更新按钮的状态
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {
                //无需实现
            }
        });


        accountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Same focus rule as updateButtonStates: the icon is hidden on focus loss or when
                // the field is empty.
                if (b == false || TextUtils.isEmpty(accountEditText.getText())) {
                    clearAccountView.setVisibility(View.GONE);
                } else {
                    clearAccountView.setVisibility(View.VISIBLE);
                }
            }
        });

        //清空手机号
        clearAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accountEditText.setText("");
                clearAccountView.setVisibility(View.GONE);
            }
        });

        //向服务器请求验证码
        requestVerifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //校验手机号
                String phoneNumber = accountEditText.getText().toString().replace(" ", "");
                // Uses the same digit-only check as updateButtonStates; the toast covers taps that
                // arrive while the number is invalid.
                if (TextUtils.isEmpty(phoneNumber) || AppContext.isPhoneNumber(phoneNumber) == false) {
                    T.show("请输入合法手机号");
                    return;
                }
                //禁用验证码按钮
                requestVerifyView.setEnabled(false);//避免连续点击，必须当前任务完成之后才能开始下一个
                //显示弹框
                showLoading("验证码", null);
                //存储此次请求验证码的手机号
                lastRequestedPhone = phoneNumber;
                //请求验证码，将发到手机上
                executer.sendSmsCode(phoneNumber);
            }
        });
        // Every change to the code or password recomputes the button states, including the clear
        // that resetForm performs.
        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //无需实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {
                //无需实现
            }
        });
        pwdEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b == false || TextUtils.isEmpty(pwdEditText.getText())) {
                    clearPwdView.setVisibility(View.GONE);
                } else {
                    clearPwdView.setVisibility(View.VISIBLE);
                }
            }
        });

        //清空验证码或密码
        clearPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdEditText.setText("");
                clearPwdView.setVisibility(View.GONE);
            }
        });

        //忘记密码
        forgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent act = new Intent(view.getContext(), UpdatePasswordActivity.class);
                startActivity(act);
            }
        });

        //切换验证码登录和密码登录的模式
        loginTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换登录模式
                codeLoginMode = !codeLoginMode;
                //重置界面基本信息
                resetForm();
            }
        });

        //点击注册帐号
        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registration opens with request code 556; onActivityResult copies the returned
                // phoneNumber into the account field.
                RegisterActivity.start8(context, 556);
            }
        });

        //登录按钮
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement box gates this path and all three third-party paths. Password and
                // code modes differ only in the empty-field message and the presenter method they
                // call.
                if (agreementCheckBox.isChecked()) {
                    String codeOrPassword = pwdEditText.getText().toString();
                    String phoneNumber = accountEditText.getText().toString().replace(" ", "");
                    if (codeLoginMode) {
                        if (TextUtils.isEmpty(codeOrPassword)) {
                            T.show("请输入验证码");
                            return;
                        }

                    } else {
                        if (TextUtils.isEmpty(codeOrPassword)) {
                            T.show("请输入密码");
                            return;
                        }
                    }

                    //显示弹框
                    showLoading("正在登陆", new ProgressInterruptListener() {
                        @Override
                        public void onProgressInterruptListener(ProgressDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    //发送请求
                    if (codeLoginMode) {
                        executer.loginByCode(phoneNumber, codeOrPassword);

                    } else {
                        executer.loginByPassword(phoneNumber, codeOrPassword);
                    }
                } else {
                    Toast.makeText(mContext, "请同意车友达人相关协议", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //第三方微信登陆
        weChatLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementCheckBox.isChecked()) {
                    showLoading("正在登陆", null);
                    // The install check comes before any platform call; if the client is missing,
                    // the dialog shown just above is hidden again.
                    boolean isWeChatCient = MAppUtils.isWeixinAvilible(context);
                    if (isWeChatCient) {
                        loginWithWeChat();
                    } else {
                        showTip("此设备未安装微信");
                        hideLoading();
                    }
                } else {
                    Toast.makeText(mContext, "请同意车友达人相关协议", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //第三方QQ登陆
        qqLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementCheckBox.isChecked()) {
                    showLoading("正在登陆", null);
                    boolean isQqIntalled = MAppUtils.isQQClientAvailable(context);
                    if (isQqIntalled) {
                        loginWithQq();
                    } else {
                        showTip("此设备未安装手机ＱＱ");
                        hideLoading();
                    }
                } else {
                    Toast.makeText(mContext, "请同意车友达人相关协议", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //第三方微博登陆
        sinaLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementCheckBox.isChecked()) {
                    showLoading("正在登陆", null);
                    boolean isSinaInstalled = MAppUtils.isSinaClientAvailable(context);
                    if (isSinaInstalled) {
                        loginWithWeibo();
                    } else {
                        showTip("此设备未安装微博");
                        hideLoading();
                    }
                } else {
                    Toast.makeText(mContext, "请同意车友达人相关协议", Toast.LENGTH_SHORT).show();
                }
            }
        });


        //为协议添加点击事件
        agreementCheckBox = (CheckBox) findViewById(R.id.agreement_cb);
        // agreementCheckBox is looked up after the listeners that read it are attached. Those
        // listeners read it only when clicked, which happens after init has finished.
        UserLoginAgreementHelper.setUserAgreementTarget(agreementCheckBox);

        //重置表单
        resetForm();


    }

    /*重置页面*/
    private void resetForm() {
        // The field is cleared on every mode switch. The input type, hint and length filter then
        // follow the new mode: digits limited to 6 for a code, hidden text limited to 16 for a
        // password.
        pwdEditText.setText("");
        if (codeLoginMode) {
            forgetPwdView.setVisibility(View.GONE);
            requestVerifyView.setVisibility(View.VISIBLE);
            loginTypeView.setText("账号密码登录");
            pwdEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            pwdEditText.setHint("验证码");
            pwdEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else {
            forgetPwdView.setVisibility(View.VISIBLE);
            requestVerifyView.setVisibility(View.GONE);
            loginTypeView.setText("手机号快捷登录");
            pwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pwdEditText.setHint("密码");
            pwdEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        }
        // Recomputes the buttons for the new mode; in password mode the request button is hidden
        // and its state no longer matters.
        updateButtonStates();
    }

    @Override
    public void onCheckFailed(boolean isSuccess, String message) {
        // When isSuccess is true, the current user's id is recorded with MobclickAgent if a user
        // is set, and the screen then finishes as a successful login. When it is false, only the
        // message is shown.
        hideLoading();
        if (isSuccess == false) {
            showTip(message);
        } else {
            if (AppContext.self().CURRENT_LOGIN_USER != null) {
                MobclickAgent.onProfileSignIn("logonUserId:" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
            }
            finishLoginFlow(true, "", 0, "", null, null, 0, "", "");
        }
    }

    @Override
    public void onThirdPartyChecked(boolean isSuccess, String message, CheckThirdPartyV2Response response, String openId, LoginType loginType,
                                    String nickName, ThirdParty thirdParty, Integer platform, int flagType, boolean isBind,
                                    String tel, String image) {
        hideLoading();
        if (isSuccess == false) {
            showTip(message);
        } else {
            // isBind decides the route, and false opens joint login. The arguments map onto
            // finishLoginFlow's parameters as payload from nickName, loginType from flagType and
            // nickname from tel, with the others in the same order.
            finishLoginFlow(isBind, nickName, flagType, openId, loginType, thirdParty, platform, tel, image);
        }
    }




    @Override
    public void onLoginFailed(boolean isSuccess, String message) {
        hideLoading();
        // Success starts a 60-second countdown, which keeps the request button disabled. Failure
        // clears lastRequestedPhone, so the button can be used again and code login stays off
        // until a new request.
        if (isSuccess) {
            T.show("验证码发送成功");
            startCountDown(60);//开启倒计时
            updateButtonStates();
        } else {
            //放开验证码按钮
            lastRequestedPhone = "";
            updateButtonStates();
            //禁用登录按钮
            loginButton.setEnabled(false);
            //显示失败信息
            T.show(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the joint-login screen means binding is done, so this screen closes as a
        // successful login.
        if (requestCode == 555) {//三方登陆绑定手机号界面返回结果
            //三方登录绑定手机号后，需要回来并关闭登录界面
            if (resultCode == RESULT_OK) {
                finishLoginFlow(true, "", 0, "", null, null, 0, "", "");
            }
        } else if (requestCode == 556) {
            //注册后返回的数据处理
            if (resultCode == RESULT_OK && data != null) {
                // Setting the number runs the format watcher, so the number appears with spaces
                // and the buttons are recomputed.
                String phoneNumber = data.getStringExtra("phoneNumber");
                accountEditText.setText(phoneNumber);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // These fields are set before super.onCreate, so they already hold their values while the
        // base class runs its creation steps. Missing extras fall back to false and 0.
        context = this;//保存上下文
        //登录界面的接收值  是否来自推送 以及 渠道id
        try {
            isFormPush = getIntent().getBooleanExtra("isFormPush", false);
            channelId = getIntent().getIntExtra("channelId", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        //关闭键盘
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
        //取消验证码定时器
        if (countDownTimer != null) {
            // Cancelling the timer stops onTick and onFinish from touching the button after the
            // activity is destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onLoginSucceeded(boolean isSuccess, String message) {
        hideLoading();
        // Same handling as onCheckFailed: false shows the message, and true records the user with
        // MobclickAgent and finishes as a successful login.
        if (isSuccess == false) {
            showTip(message);
        } else {
            if (AppContext.self().CURRENT_LOGIN_USER != null) {
                MobclickAgent.onProfileSignIn("logonUserId:" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
            }

            finishLoginFlow(true, "", 0, "", null, null, 0, "", "");
        }
    }
}
