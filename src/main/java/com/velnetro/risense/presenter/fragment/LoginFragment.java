/*
 * Runs a login screen that signs the user in with a phone number and password or through a WeChat,
 * QQ or Weibo account, then opens MainActivity. Every click lands in onClick. The password path
 * shows a loading dialog, checks the password and calls the LoginWorker executor. The third-party
 * paths check that the client app is installed and ask ShareSDK for the user. They read the id,
 * token, name and icon from the platform's db and post loginByThirdParty back through xUtils. Both
 * worker results hide the dialog, then either open MainActivity and finish the host or show the
 * message.
 */
package com.velnetro.risense.presenter.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.MAppUtils;
import com.velnetro.risense.contract.LoginContract;
import com.velnetro.risense.executer.LoginWorker;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.velnetro.risense.presenter.activity.MainActivity;
import com.velnetro.risense.presenter.activity.UpdatePasswordActivity;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.xutils.x;

/**
 * The worker is built in initExecutor and used through the inherited executor field. The inherited
 * context is the hosting BaseActivity, which owns the loading dialog and is finished on success.
 */
public class LoginFragment extends BaseFragment<LoginWorker> implements LoginContract.LoginPresenter, View.OnClickListener {

    private static final String TAG = LoginFragment.class.getSimpleName();

    private Button button;

    private EditText edt_password;
    private EditText edt_phone;
    private View fr_login_frm;

    /**
     * Only an empty arguments bundle is attached, and no arguments are read back anywhere in this
     * class.
     */
    public static LoginFragment newInstance() {

        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the base class to build the worker. It passes this fragment, which implements the
     * LoginContract presenter callbacks the worker reports to.
     */
    @Override
    protected LoginWorker initExecutor() {
        return new LoginWorker(this);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the view is only inflated here and the fragment machinery adds
        // it to the container.
        View inflate = inflater.inflate(R.layout.fr_login, container, false);


        return inflate;
    }

    @Override
    protected void initView(View view) {
        this.button = ((Button) view.findViewById(R.id.fr_login_btn_login));
        this.edt_password = ((EditText) view.findViewById(R.id.fr_login_edtpassworde));
        this.edt_phone = ((EditText) view.findViewById(R.id.fr_login_edtphone));

        this.button.setOnClickListener(this);
        this.fr_login_frm = view.findViewById(R.id.fr_login_frm);
        view.findViewById(R.id.forget_password).setOnClickListener(this);
        view.findViewById(R.id.WeChat_login).setOnClickListener(this);
        view.findViewById(R.id.QQ_login).setOnClickListener(this);
        view.findViewById(R.id.sina_login).setOnClickListener(this);
    }

    @Override
    public void loginResult(boolean isok, String msg) {
        context.hideLoading();
        if (isok) {
            context.startActivity(new Intent(context, MainActivity.class));
            context.finish();
        } else {
            showTip(msg);
        }
    }

    @Override
    public void loginByThirdPartyResult(boolean isok, String msg) {
        Log.e(TAG, "loginByThirdPartyResult: " + msg);
        context.hideLoading();
        if (isok) {
            context.startActivity(new Intent(context, MainActivity.class));
            context.finish();
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case is chosen by the clicked view's id. Ids that are not listed fall through to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.fr_login_btn_login:
                // The dialog opens before validation, so every early return below has to hide it
                // again. Interrupting it only dismisses the dialog and does not cancel a login
                // already sent.
                context.showLoading("正在登陆", new BaseActivity.ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog progressDialog) {
                        progressDialog.dismiss();
                    }
                });

                // Both inputs are trimmed, so a password of only spaces counts as empty. An empty
                // phone is not checked here and still goes to executor.login.
                String password = edt_password.getText().toString().trim();
                String phone = edt_phone.getText().toString().trim();

                if (TextUtils.isEmpty(password)) {
                    context.hideLoading();
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                executor.login(phone, password);
                break;
            case R.id.forget_password://忘记密码
                startActivity(new Intent(v.getContext(), UpdatePasswordActivity.class));
                break;
            case R.id.WeChat_login:
                // The dialog is shown through the fragment's own helper and hidden again right
                // away when the client check fails. An installed client leads into the platform
                // method.
                showLoading("正在登陆", null);
                if (MAppUtils.isWeixinAvilible(context)) {
                    hikePlatformWeChat();
                } else {
                    showTip("此设备未安装微信");
                    hideLoading();
                }
                break;
            case R.id.QQ_login:
                showLoading("正在登陆", null);
                if (MAppUtils.isQQClientAvailable(context)) {
                    hikePlatformQQ();
                } else {
                    showTip("此设备未安装手机ＱＱ");
                    hideLoading();
                }
                break;
            case R.id.sina_login:
                showLoading("正在登陆", null);
                if (MAppUtils.isSinaClientAvailable(context)) {
                    hikePlatformSina();
                } else {
                    showTip("此设备未安装微博");
                    hideLoading();
                }
                break;
            default:
                break;
        }
    }

    private void hikePlatformWeChat() {
        // The platform object is final because the anonymous listener reads its db in onComplete
        // instead of using the hashMap argument.
        final Platform weixinfd = ShareSDK.getPlatform(Wechat.NAME);
        context.showLoading("正在登陆", new BaseActivity.ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog progressDialog) {
                progressDialog.dismiss();
            }
        });
        //设置为false则使用客户端登录方式
        weixinfd.removeAccount(true);
        weixinfd.SSOSetting(false);
        weixinfd.removeAccount(true);

        weixinfd.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Each value is read on the ShareSDK callback thread and captured as a final local
                // for the Runnable.
                final String openId = weixinfd.getDb().getUserId();
                final String token = weixinfd.getDb().getToken();
                final String name = weixinfd.getDb().getUserName();
                final String avatar = weixinfd.getDb().getUserIcon();
                // Only whether a token exists is logged, as "***" or an empty string, never the
                // token itself.
                Log.e(TAG, "微信登录token: " + (TextUtils.isEmpty(token) ? "" : "***"));
                // xUtils' task manager runs the Runnable on the main thread, so the worker call
                // and the UI updates that follow don't run on the callback thread.
                x.task().autoPost(new Runnable() {
                    @Override
                    public void run() {
                        executor.loginByThirdParty(openId, token, ThirdParty.WX, name, avatar);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                context.hideLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e("11111", "取消: ");
                context.hideLoading();
            }
        });
        Log.e(TAG, "WeChat" + "isClientValid" + weixinfd.isClientValid());
        if (weixinfd.isClientValid()) {

        }

        if (weixinfd.isAuthValid()) {
            Log.e(TAG, "WeChat" + "已经授权过了");
        }

        // Passing null requests the current account. It starts the authorization flow that ends in
        // one of the listener callbacks.
        weixinfd.showUser(null);
    }

    private void hikePlatformQQ() {
        final Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                final String openId = qq.getDb().getUserId();
                final String token = qq.getDb().getToken();
                final String name = qq.getDb().getUserName();
                final String avatar = qq.getDb().getUserIcon();
                Log.e(TAG, "QQ登录token: " + (TextUtils.isEmpty(token) ? "" : "***"));

                x.task().autoPost(new Runnable() {
                    @Override
                    public void run() {
                        executor.loginByThirdParty(openId, token, ThirdParty.QQ, name, avatar);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                context.hideLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                context.hideLoading();
            }
        });
        // The request is started first, and then the locally stored account is removed. onComplete
        // reads the db when the flow finishes, so it depends on the values being there at that
        // point.
        qq.showUser(null);
        qq.removeAccount(true);
    }

    private void hikePlatformSina() {
        // Unlike the QQ path, this shows a second dialog through the context with an interrupt
        // listener that dismisses it.
        context.showLoading("正在登陆", new BaseActivity.ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog progressDialog) {
                progressDialog.dismiss();
            }
        });
        final Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        sina.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                final String openId = sina.getDb().getUserId();
                final String token = sina.getDb().getToken();
                final String name = sina.getDb().getUserName();
                final String avatar = sina.getDb().getUserIcon();
                Log.e(TAG, "微博登录token: " + (TextUtils.isEmpty(token) ? "" : "***"));

                x.task().autoPost(new Runnable() {
                    @Override
                    public void run() {
                        executor.loginByThirdParty(openId, token, ThirdParty.WB, name, avatar);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                context.hideLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {

                context.hideLoading();
            }
        });
        // Same order as QQ: the request starts, then the stored account is cleared.
        sina.showUser(null);
        sina.removeAccount(true);
    }

    /**
     * Returns the real display height minus the height usable by the app. For example, 1920 real
     * and 1794 usable gives 126. Any exception returns 0.
     */
    public int getNavigationBarHeight() {

        try {
            WindowManager w = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display d = w.getDefaultDisplay();
            Point size = new Point();
            d.getSize(size);
            int heightRaw = size.y;
            // heightReal starts equal to heightRaw, so below API 14, where neither branch runs,
            // the result is 0.
            int heightReal = size.y;
            //SDK >=4.2 代表SDK传入参数为Build.VERSION_CODES.JELLY_BEAN_MR1
            if (Build.VERSION.SDK_INT >= 17) {
                d.getRealSize(size);
                heightReal = size.y;
            } else if (17 > Build.VERSION.SDK_INT && Build.VERSION.SDK_INT >= 14) {
                Method m = Display.class.getMethod("getRawHeight");
                heightReal = (Integer) m.invoke(d);
            }
            return heightReal - heightRaw;
        } catch (Exception e) {

        }
        return 0;
    }

}
