/*
 * Shows and edits the signed-in user's profile screen: avatar, nickname, phone binding, and QQ,
 * WeChat and Weibo account links. Clicks, activity results and the avatar popup turn user actions
 * into calls on the executer presenter created in initExecutor. The presenter's answers come back
 * through the UserInfoCallback methods, which refresh labels, close the loader and show result
 * dialogs. The userInfo field, filled by onUserInfoLoaded, is the shared state that the
 * third-party rows read and that the bind and unbind callbacks update. Changing the avatar runs a
 * permission check, a popup, the camera or gallery, a crop screen and an upload, in that order;
 * permissionPending and onResume reopen the popup after a trip to system settings.
 */
package com.velnetro.risense.presenter.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.response.v2.user.UserInfoResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.LoginCallback;
import com.velnetro.risense.callback.UserInfoCallback;
import com.velnetro.risense.common.ClientConstant;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.MAppUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.UserInfoPresenter;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.event.UserInfoEvent;

import app.frame.util.BitmapUtils;
import app.frame.util.WindowAlphaUtil;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

/**
 * Acts as the view side of UserInfoPresenter: actions go out through the inherited executer and
 * results return via UserInfoCallback. Several of those callbacks start by calling hideLoading,
 * closing the loader that the request opened.
 */
public class PersonInfoActivity extends BaseActivity<LoginCallback> implements View.OnClickListener, UserInfoCallback {

    private final static String TAG=PersonInfoActivity.class.getSimpleName();

    private View weixinLayout;
    private View qqLayout;
    private View sinaLayout;
    private TextView weixinText;
    private TextView qqText;
    private TextView sinaText;
    private TextView nameText;
    private LinearLayout phoneLayout;
    private LinearLayout accountCancellationLayout;
    /**
     * Null until onUserInfoLoaded succeeds. The third-party rows refuse to act while it is null,
     * and the bind and unbind callbacks flip its bound flags so the next click correctly picks
     * bind or unbind.
     */
    private UserInfoResponse userInfo;
    /**
     * Replaced by each showConfirmDialog call; the button listener dismisses whatever dialog this
     * field holds at click time.
     */
    private CustomDialog confirmDialog;
    private ImageView avatarImage;
    /**
     * The head row clicked last. It is kept so the popup can still be anchored after a permission
     * grant or a return from settings, and it is cleared when the popup closes.
     */
    private View avatarAnchor;
    /**
     * System short animation time in milliseconds, read in init and used for both the zoom-in and
     * zoom-out sets.
     */
    private int animDuration;
    /**
     * True except between dismissing the settings prompt and the next onResume, which resets it
     * and rechecks the permission.
     */
    private boolean permissionPending=true;
    /**
     * Chooses between managing the phone and binding one when the phone row is clicked. It starts
     * false, so before the profile loads that row opens the bind screen.
     */
    private boolean phoneBound=false;
    /**
     * The running zoom-in or zoom-out set, or null. It is kept so a new zoom can cancel the
     * current one, and each set's end and cancel listeners null it.
     */
    private Animator zoomAnimator;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_layout:
                // Saved before the permission check so onCameraAndGalleryPermissionGrantResult and
                // onResume can anchor the popup later.
                this.avatarAnchor = view;
                if (!isHaveCameraAndGalleryPermission()){
                    requestPermissionForCameraAndGallery();
                }else {
                    showAvatarPopup(view);
                }

                break;
            case R.id.change_name:
                Intent intent = new Intent(this, ChangeUserNameActivity.class);
                // The editor screen receives a title and the current name under the keys TITLE and
                // edt.
                intent.putExtra("TITLE", "名字");
                intent.putExtra("edt", nameText.getText());
                // REQUEST_CHANGGE_NAME is handled in onActivityResult, which sends the edited name
                // to the executor.
                startActivityForResult(intent, ClientConstant.REQUEST_CHANGGE_NAME);

                break;
            case R.id.phone_layout:
                if (this.phoneBound){
                    // With a bound phone the management screen opens with the number from
                    // userInfo.
                    PhoneManageActivity.startPhoneManage(this,userInfo.getPhoneNum());
                }else {
                    Intent intent2 = new Intent(this, BindPhoneActivity.class);
                    // Request code 719 is matched in onActivityResult, which disables this row and
                    // shows the phone now held by CURRENT_LOGIN_USER.
                    startActivityForResult(intent2, 719);
                }
                break;
            case R.id.weixin_layout:
                // Linking needs the loaded profile and a bound phone. Without userInfo a
                // network-failure tip is shown instead, and an empty phone stops with a prompt to
                // bind one first.
                if (userInfo != null) {
                    String phoneNum = userInfo.getPhoneNum();
                    if (TextUtils.isEmpty(phoneNum)) {
                        T.show("请先绑定手机号");
                        return;
                    }
                    // Masks the middle four digits: 12345678901 gives 123****8901. The number must
                    // have at least 11 characters, or substring throws.
                    String phon = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11);

                    // A flag of 1 means already linked, so the click opens a dialog whose positive
                    // button sends ThirdParty.WX to executer.onThirdPartyChecked. Any other value
                    // starts a fresh bind.
                    if (userInfo.getBoundWx() == 1) {
                        showConfirmDialog("您的车友账号" + phon + "已于微信关联，是否解除", false, 0, null,
                                "解除后将无法使用微信快捷登录", false, "解除关联", "取消",
                                ThirdParty.WX, true);
                    } else {
                        bindWechat();
                    }

                } else {
                    T.show("绑定信息获取失败，请检查网络");
                }

                break;
            case R.id.account_cancellation:
                // Account cancellation is handled by a web page opened in the in-app browser with
                // an empty title.
                InnerBrowserActivity.startBrowser(this, "", UrlUtils.getUnregisterUrl());
                break;
            case R.id.qq_layout:
                if (userInfo != null) {
                    String phoneNum = userInfo.getPhoneNum();
                    if (TextUtils.isEmpty(phoneNum)) {
                        T.show("请先绑定手机号");
                        return;
                    }
                    // Same masking and bound-flag choice as the WeChat row, applied to QQ.
                    String phon = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11);

                    if (userInfo.getBoundQq() == 1) {
                        showConfirmDialog("您的车友账号" + phon + "已于QQ关联，是否解除", false, 0, null,
                                "解除后将无法使用QQ快捷登录", false, "解除关联", "取消",
                                ThirdParty.QQ, true);
                    } else {
                        bindQq();
                    }
                } else {
                    T.show("绑定信息获取失败，请检查网络");
                }

                break;
            case R.id.sina_layout:
                if (userInfo != null) {
                    String phoneNum = userInfo.getPhoneNum();
                    if (TextUtils.isEmpty(phoneNum)) {
                        T.show("请先绑定手机号");
                        return;
                    }

                    // Same masking and bound-flag choice as the WeChat row, applied to Weibo.
                    String phon = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11);


                    if (userInfo.getBoundWb() == 1) {
                        showConfirmDialog("您的车友账号" + phon + "已于微博关联，是否解除", false, 0, null,
                                "解除后将无法使用微博快捷登录", false, "解除关联", "取消",
                                ThirdParty.WB, true);
                    } else {
                        bindWeibo();
                    }
                } else {
                    T.show("绑定信息获取失败，请检查网络");
                }
                break;


        }
    }

    /**
     * Authorizes with QQ through ShareSDK and forwards the token and user id to
     * executer.onThirdPartyBound. The loader opened here stays up on success and is closed in
     * onThirdPartyRebound, while an error or cancel closes it at once.
     */
    private void bindQq() {
        // The interrupt listener only dismisses the progress dialog; it does nothing to the
        // authorization under way.
        showLoading("正在绑定",new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog progressDialog) {
                progressDialog.dismiss();
            }
        });
        final Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
        qqPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Token and user id are read from the platform's stored record after authorization
                // completes.
                String userIdTemp = qqPlatform.getDb().getUserId();
                final String token = qqPlatform.getDb().getToken();
                final String openID = userIdTemp;
                String userName = qqPlatform.getDb().getUserName();
                String userIcon = qqPlatform.getDb().getUserIcon();
                AppLogger.debug("QQ登录token: " + (TextUtils.isEmpty(token) ? "" : "***"));

                // The presenter call is wrapped in a Runnable handed to autoPost rather than made
                // directly inside the ShareSDK callback.
                x.task().autoPost(new Runnable() {
                    @Override
                    public void run() {
                        executer.onThirdPartyBound(token, openID, ThirdParty.QQ);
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
        // The listener must be set before showUser(null), which starts the request and reports
        // back through that listener.
        qqPlatform.showUser(null);
        qqPlatform.removeAccount(true);

    }

    /**
     * Same flow as bindQq, using the Weibo platform and ThirdParty.WB.
     */
    private void bindWeibo() {
        showLoading("正在绑定",new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog progressDialog) {
                progressDialog.dismiss();
            }
        });

        final Platform weiboPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
        weiboPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String userIdTemp = weiboPlatform.getDb().getUserId();
                final String token = weiboPlatform.getDb().getToken();
                final String openID = userIdTemp;
                String userName = weiboPlatform.getDb().getUserName();
                String userIcon = weiboPlatform.getDb().getUserIcon();
                AppLogger.debug("微博登录token: " + (TextUtils.isEmpty(token) ? "" : "***"));
                x.task().autoPost(new Runnable() {
                    @Override
                    public void run() {
                        executer.onThirdPartyBound(token, openID, ThirdParty.WB);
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
        weiboPlatform.showUser(null);
        weiboPlatform.removeAccount(true);
    }

    /**
     * Same flow as bindQq for WeChat, except that stored authorization is removed before the
     * request and showUser is the last call.
     */
    private void bindWechat() {
        final Platform wechatPlatform;
        wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        showLoading("正在绑定",new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog progressDialog) {
                progressDialog.dismiss();
            }
        });
        // Clearing any stored authorization before showUser makes the request authorize again
        // rather than reuse an earlier token.
        wechatPlatform.removeAccount(true);
        wechatPlatform.SSOSetting(false);
        wechatPlatform.removeAccount(true);
        wechatPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String userIdTemp = wechatPlatform.getDb().getUserId();
                final String token = wechatPlatform.getDb().getToken();
                final String openID = userIdTemp;
                String userName = wechatPlatform.getDb().getUserName();
                String userIcon = wechatPlatform.getDb().getUserIcon();
                x.task().autoPost(new Runnable() {
                    @Override
                    public void run() {
                        executer.onThirdPartyBound(token, openID, ThirdParty.WX);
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

        // Client presence and prior authorization are only logged; neither check stops the
        // request.
        AppLogger.debug("WeChatisClientValid" + wechatPlatform.isClientValid());// 判断微信客户端是否存在
        wechatPlatform.isClientValid();

        if (wechatPlatform.isAuthValid()) {
            AppLogger.debug("WeChat已经授权过了");
        }
        wechatPlatform.showUser(null);
    }

    /**
     * Asks the presenter for the profile via executer.onLogout; the answer arrives in
     * onUserInfoLoaded. Called from init and after a phone-change event.
     */
    private void requestUserInfo(){
        executer.onLogout();
    }

    @Override
    public void onUserInfoLoaded(boolean success, String errMsg, UserInfoResponse userInfo) {
        // On success the profile is cached in userInfo and every label is refreshed from it. On
        // failure the message is shown and executer.onLoginComplete is called.
        if (success){
            this.userInfo = userInfo;
            String phoneNum = userInfo.getPhoneNum();
            // An empty phone shows the unlinked label and sets phoneBound false, so the phone row
            // opens the bind screen.
            if (TextUtils.isEmpty(phoneNum)){
                this.phoneBound=false;
                ((TextView)this.findViewById(R.id.phoneTv)).setText("未关联");
                findViewById(R.id.phone_layout).setOnClickListener(this);
            }else {
                this.phoneBound=true;
                ((TextView)this.findViewById(R.id.phoneTv)).setText(userInfo.getPhoneNum());
            }
            nameText.setText(userInfo.getNickName());
            // group4 is the placeholder drawable passed with each avatar load.
            ImageLoaderManager.loadImageSU(userInfo.getAvatar(),((ImageView)this.findViewById(R.id.head_img)),R.drawable.group4);
            // Each link label reads its own bound flag, and only the value 1 counts as linked.
            if (userInfo.getBoundQq() == 1) {
                qqText.setText("已关联");
            } else {
                qqText.setText("未关联");
            }
            if (userInfo.getBoundWx() == 1) {
                weixinText.setText("已关联");
            } else {
                weixinText.setText("未关联");
            }
            if (userInfo.getBoundWb() == 1) {
                sinaText.setText("已关联");
            } else {
                sinaText.setText("未关联");
            }
        }else {
            showTip(errMsg);
            executer.onLoginComplete();
        }
    }

    @Override
    public void onAccountUpdated(boolean result, String msg, String nickName, String avatar, String phoneNum, String qqOpenId) {
        if (result){

            String phoneNum1 = phoneNum;
            if (TextUtils.isEmpty(phoneNum1)){
                this.phoneBound=false;
                ((TextView)this.findViewById(R.id.phoneTv)).setText("未关联");
                findViewById(R.id.phone_layout).setOnClickListener(this);
            }else {
                this.phoneBound=true;
                ((TextView)this.findViewById(R.id.phoneTv)).setText(phoneNum);
            }
            nameText.setText(nickName);
            ImageLoaderManager.loadImageSU(avatar,((ImageView)this.findViewById(R.id.head_img)),R.drawable.group4);
        }else {
            showTip(msg);
        }
    }

    @Override
    public void onProgress(float progress) {
        showLoading("正在上传:" + (int) (progress * 100) + "%",null);
    }

    @Override
    public void onCodeSent(boolean success, String msg, String notice) {
        if (success){
            executer.onNoticeMessage(notice);
        }else {
            hideLoading();
            showTip(msg);
        }
    }

    @Override
    public void onSaveResult(boolean success, String errorMessage) {
        hideLoading();
        if (success){
            ImageLoaderManager.loadImageSU(errorMessage, this.avatarImage,R.drawable.group4);
            showTip("上传成功");
            EventBus.getDefault().post(new UserInfoEvent(UserInfoEvent.UserInfoCode.PERSIONAL_REFRESH_AVATAR));
            logCurrentLoginUser();
        }else {
            showTip("上传失败");
        }
    }

    /**
     * Debug log of the shared login user's id after a profile change.
     */
    private void logCurrentLoginUser(){
        AppLogger.debug("refreshRYUserInfo: current_login_user.getUserId()   " + AppContext.self().CURRENT_LOGIN_USER.getUserId());
    }

    @Override
    public void onStatusResult(boolean result, String errorMessage) {
        this.hideLoading();
        if (result){
            this.nameText.setText(AppContext.self().CURRENT_LOGIN_USER.getNickName());
            this.showTip("修改成功");
            EventBus.getDefault().post(new UserInfoEvent(UserInfoEvent.UserInfoCode.PERSIONAL_REFRESH_AVATAR));
            logCurrentLoginUser();
        }else {
            this.showTip(errorMessage);
        }
    }

    @Override
    public void onVerifyResult(boolean success, String errorMessage) {
        hideLoading();
        if (success){
            showTip("修改成功");
        }else {
            showTip(errorMessage);
        }
    }

    @Override
    public void onThirdPartyRebound(boolean success, String errorMsg, final ThirdParty thirdParty) {
        this.hideLoading();
        if (success){
            if (thirdParty == ThirdParty.WX) {
                this.userInfo.setBoundWx(1);
                weixinText.setText("已关联");
                // Passing unbind as false makes the positive button only dismiss the dialog.
                showConfirmDialog(null, true, R.drawable.iconsuccess, "关联成功",
                        "微信关联成功可用于登录车友达人", true, "确认", null,
                        ThirdParty.WX, false);

            } else if (thirdParty == ThirdParty.QQ) {
                userInfo.setBoundQq(1);
                qqText.setText("已关联");
                showConfirmDialog(null, true, R.drawable.iconsuccess, "关联成功",
                        "QQ关联成功可用于登录车友达人", true, "确认", null,
                        ThirdParty.QQ, false);

            } else {
                sinaText.setText("已关联");
                showConfirmDialog(null, true, R.drawable.iconsuccess, "关联成功", "微博关联成功可用于登录车友达人", true, "确认", null,
                        ThirdParty.WB, false);

                userInfo.setBoundWb(1);
            }
        }else {
            // The failure dialog carries no platform and unbind false, so confirming only closes
            // it.
            this.showConfirmDialog(null, true, R.drawable.iconfailure, "关联失败", errorMsg, true, "确认", null, null, false);
        }
    }

    @Override
    public void onThirdPartyUnbound(boolean success, String errorMsg, final ThirdParty thirdParty) {
        this.hideLoading();
        if (success){
            // userInfo is non-null here because the unlink dialog can only be opened from a row
            // click that required it.
            String phoneNum = userInfo.getPhoneNum();
            String subPhoneNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11);
            String content;

            if (thirdParty == ThirdParty.WX) {
                content = "微信";
                showConfirmDialog(null, true, R.drawable.iconsuccess, "账号与" + content + "解绑成功",
                        "请牢记您的车友账号" + subPhoneNum + "用于登录", true, "确认", null, ThirdParty.WX, false);
                userInfo.setBoundWx(0);
                weixinText.setText("未关联");
            } else if (thirdParty == ThirdParty.QQ) {
                content = "QQ";
                showConfirmDialog(null, true, R.drawable.iconsuccess, "账号与" + content + "解绑成功",
                        "请牢记您的车友账号" + subPhoneNum + "用于登录", true, "确认", null, ThirdParty.QQ, false);
                userInfo.setBoundQq(0);
                qqText.setText("未关联");
            } else {
                content = "微博";
                showConfirmDialog(null, true, R.drawable.iconsuccess, "账号与" + content + "解绑成功",
                        "请牢记您的车友账号" + subPhoneNum + "用于登录", true, "确认", null, ThirdParty.WX, false);

                userInfo.setBoundWb(0);
                sinaText.setText("未关联");
            }
        }else {
            AppLogger.debug("returnUnBindThirdParty: 网络失败");
            this.showConfirmDialog(null, true, R.drawable.iconfailure, "解除关联失败", errorMsg, true, "确认", null, null, false);
        }
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this,true,this.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);

        ((TextView)this.findViewById(R.id.tv_title)).setText("个人信息");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);

        // Read once here and reused as the duration for both zoom directions.
        animDuration=this.getResources().getInteger(android.R.integer.config_shortAnimTime);
        findViewById(R.id.head_layout).setOnClickListener(this);
        findViewById(R.id.change_name).setOnClickListener(this);
        weixinLayout = findViewById(R.id.weixin_layout);
        accountCancellationLayout = (LinearLayout) findViewById(R.id.account_cancellation);
        accountCancellationLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        qqLayout=findViewById(R.id.qq_layout);
        qqLayout.setOnClickListener(this);
        sinaLayout=findViewById(R.id.sina_layout);
        sinaLayout.setOnClickListener(this);
        weixinText = (TextView) this.findViewById(R.id.weixinTv);
        qqText = (TextView) this.findViewById(R.id.qqTv);
        sinaText = (TextView) this.findViewById(R.id.sinaTv);
        avatarImage=(ImageView)this.findViewById(R.id.head_img);
        nameText = (TextView) this.findViewById(R.id.name);
        phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
        phoneLayout.setOnClickListener(this);
        this.requestUserInfo();
    }

    /**
     * 弹出更换头像的选择窗口
     */
    private void showAvatarPopup(final View anchor) {
        // Inflates window_head with camera, gallery, enlarged-view and cancel actions. Each action
        // dismisses the popup, and the dismiss listener restores window alpha and clears
        // avatarAnchor.
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_head, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // Shown with bottom-left gravity and a y offset of minus the anchor's screen y. The rest
        // of the window is dimmed to 0.7 alpha until the popup is dismissed.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT,0,-location[1]);
        WindowAlphaUtil.setWindowAlpha(this, 0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setWindowAlpha(PersonInfoActivity.this, 1);
                PersonInfoActivity.this.avatarAnchor=null;
            }
        });

        contentView.findViewById(R.id.from_paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intr = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = MAppUtils.getHeadTemp(true);
                Uri outputUir;
                // 如果在Android7.0以上,使用FileProvider获取Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    intr.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    outputUir=FileProvider.getUriForFile(PersonInfoActivity.this,"com.velnetro.risense.fileprovider", file);
                }else {
                    outputUir = Uri.fromFile(file);
                }
                intr.putExtra(MediaStore.EXTRA_OUTPUT, outputUir);
                // The photo is read back in onActivityResult through MAppUtils.getHeadTemp(false)
                // and sent on to cropping.
                startActivityForResult(intr, ClientConstant.REQUEST_SL_PHOTOGRAPH);
                popupWindow.dismiss();

            }
        });
        contentView.findViewById(R.id.from_xiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the user pick any image; the chosen Uri goes to cropping in
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, ClientConstant.REQUEST_SL_GALLERY);
                popupWindow.dismiss();

            }
        });
        contentView.findViewById(R.id.see_bigmip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zooms the avatar ImageView, not the clicked row, into the enlarged view.
                zoomAvatarFromView(PersonInfoActivity.this.avatarImage);
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Grows expanded_image from the anchor's on-screen area to the container's bounds by animating
     * X, Y and scale from 0 to 1. A click on the enlarged image runs the reverse and hides it, and
     * positions are worked out in the container's coordinates.
     */
    private void zoomAvatarFromView(final View anchor){
        // Cancelling a running zoom first keeps two sets from animating the same properties at
        // once.
        if (zoomAnimator!=null){
            zoomAnimator.cancel();
        }
        final ImageView expandedImage = (ImageView) findViewById(R.id.expanded_image);
        // The enlarged image loads the avatar URL from CURRENT_LOGIN_USER, not the anchor's
        // current drawable.
        ImageLoaderManager.loadImageSU(AppContext.self().CURRENT_LOGIN_USER.getAvatar(),expandedImage,R.drawable.group4);
        final Rect startRect=new Rect();
        final Rect endRect=new Rect();
        final Point offset=new Point();

        anchor.getGlobalVisibleRect(startRect);
        this.findViewById(R.id.container).getGlobalVisibleRect(endRect,offset);
        // Subtracting the container's global offset moves both rectangles into the container's own
        // coordinates, so their corners can serve as X and Y positions.
        startRect.offset(-offset.x, -offset.y);
        endRect.offset(-offset.x, -offset.y);

        final float startScale = 0f;
        //按宽高比调整起始区域
        if ((float)endRect.width()/endRect.height()>(float)startRect.width()/startRect.height()){
            float startWidth = startScale * endRect.width();
            float deltaWidth = (startWidth - startRect.width()) / 2;
            startRect.left-=deltaWidth;
            startRect.right+=deltaWidth;
        }else {
            float startHeight = startScale * endRect.height();
            float deltaHeight = (startHeight - startRect.height()) / 2;
            startRect.top-=deltaHeight;
            startRect.bottom+=deltaHeight;
        }
        // The small avatar stays hidden during the zoom and becomes visible again only in the
        // zoom-out listeners.
        anchor.setAlpha(0f);
        expandedImage.setVisibility(View.VISIBLE);
        //pivot是指缩放中心，默认是该view的中心点
        expandedImage.setPivotX(0f);
        expandedImage.setPivotY(0f);
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(expandedImage, View.X, startRect.left, endRect.left))
                .with(ObjectAnimator.ofFloat(expandedImage,View.Y,startRect.top,endRect.top))
                .with(ObjectAnimator.ofFloat(expandedImage,View.SCALE_X,0f,1f))
                .with(ObjectAnimator.ofFloat(expandedImage,View.SCALE_Y,0f,1f));
        set.setDuration(animDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                zoomAnimator=null;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                zoomAnimator=null;
            }
        });
        set.start();

        // Stored after start so the close click, or a repeat zoom, can cancel it.
        zoomAnimator=set;

        expandedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zoomAnimator!=null){
                    zoomAnimator.cancel();
                }
                AnimatorSet set = new AnimatorSet();
                // Animates back to the collapsed start corner and zero scale. Both the end and
                // cancel listeners restore the anchor's alpha and hide the enlarged view, so an
                // interrupted close still brings the small avatar back.
                set.play(ObjectAnimator.ofFloat(expandedImage, View.X, startRect.left))
                        .with(ObjectAnimator.ofFloat(expandedImage,View.Y,startRect.top))
                        .with(ObjectAnimator.ofFloat(expandedImage,View.SCALE_X,0f))
                        .with(ObjectAnimator.ofFloat(expandedImage,View.SCALE_Y,0f));
                set.setDuration(animDuration);
                set.setInterpolator(new DecelerateInterpolator());
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        anchor.setAlpha(1f);
                        expandedImage.setVisibility(View.GONE);
                        zoomAnimator=null;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        anchor.setAlpha(1f);
                        expandedImage.setVisibility(View.GONE);
                        zoomAnimator=null;
                    }
                });
                set.start();

                zoomAnimator=set;
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== RESULT_OK){
            switch (requestCode){
                case ClientConstant.REQUEST_SL_GALLERY:{//从相册返回
                    // A pick that returns no data Uri is ignored.
                    if (data.getData()!=null){
                        //跳转到头像修剪页面
                        Intent openHead = new Intent(PersonInfoActivity.this, CorpActivity.class);
                        openHead.putExtra(ClientConstant.EXTRA_MARK_CORP_SOURCE_FILE_URI,data.getData());
                        startActivityForResult(openHead, ClientConstant.REQUEST_SL_CROP_PHOTO);
                    }
                    break;
                }
                case ClientConstant.REQUEST_SL_PHOTOGRAPH:{//从拍照返回
                    // Passes the photo from the camera's temp file to cropping as a file Uri.
                    File file = MAppUtils.getHeadTemp(false);
                    Intent openHead = new Intent(PersonInfoActivity.this, CorpActivity.class);
                    openHead.putExtra(ClientConstant.EXTRA_MARK_CORP_SOURCE_FILE_URI,Uri.fromFile(file));
                    startActivityForResult(openHead, ClientConstant.REQUEST_SL_CROP_PHOTO);
                    break;
                }
                case ClientConstant.REQUEST_SL_CROP_PHOTO:{
                    // The cropped bitmap is written to the crop temp file and recycled before
                    // upload. The loader opened here is closed in onSaveResult.
                    Bitmap bitmap = data.getParcelableExtra(ClientConstant.EXTRA_MARK_CORP_OUT_BITMAP);
                    if (null!=bitmap){
                        File file = MAppUtils.getCropHeadTemp(true);
                        BitmapUtils.saveBitmap(file, bitmap);
                        bitmap.recycle();
                        showLoading("正在上传",null);
                        executer.onFileSelected(file);
                    }else {
                        // When no bitmap comes back, the avatar is reset to the placeholder.
                        this.avatarImage.setImageResource(R.drawable.group4);
                    }
                    break;
                }
                // Request 715 passes the returned name extra to executer.onErrorMessage behind a
                // loader.
                case 715:{
                    if (data!=null){
                        String name = data.getStringExtra("name");
                        showLoading("正在加载",null);
                        executer.onErrorMessage(name);
                    }
                    break;
                }
                case ClientConstant.REQUEST_CHANGGE_NAME:{//改完名称返回
                    if (data!=null){
                        String nickName = data.getStringExtra("name");
                        showLoading("正在加载",null);
                        executer.onTokenReceived(nickName);
                    }
                    break;
                }
                case 719:{//绑定手机号返回
                    // After binding a phone the row is disabled and shows the number now held by
                    // CURRENT_LOGIN_USER.
                    this.findViewById(R.id.phone_layout).setEnabled(false);
                    ((TextView)this.findViewById(R.id.phoneTv)).setText(AppContext.self().CURRENT_LOGIN_USER.getPhoneNum());
                    break;
                }
            }
        }
    }

    /**
     * Builds the CustomDialog used for every link prompt and result. isStateLl shows the state row
     * with stateImgId and stateStr, and isRight is passed to setSingle. When unbind is true the
     * positive button sends thirdParty to executer.onThirdPartyChecked before dismissing;
     * otherwise both buttons only dismiss.
     */
    private void showConfirmDialog(String title, boolean isStateLl, int stateImgId, String stateStr, String msg,
                                   boolean isRight, String positiveStr, String negtiveStr,final ThirdParty thirdParty,final boolean unbind) {
        confirmDialog = new CustomDialog(this);
        confirmDialog.setTitle(title);
        confirmDialog.setMessage(msg);
        confirmDialog.setStateLlVis(isStateLl);
        confirmDialog.setStateImage(stateImgId);
        confirmDialog.setStateText(stateStr);
        confirmDialog.setMessage(msg);
        confirmDialog.setPositive(positiveStr);
        confirmDialog.setNegtive(negtiveStr);
        confirmDialog.setSingle(isRight);
        confirmDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onNegativeClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                //解除关联
                if (unbind) {
                    executer.onThirdPartyChecked(thirdParty);
                    confirmDialog.dismiss();
                } else {
                    confirmDialog.dismiss();
                }

            }
        });
        confirmDialog.show();
        confirmDialog.setMessageTextColor(Color.parseColor("#666666"));
    }

    @Override
    protected LoginCallback initExecutor() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_person_info;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event){
        switch (event.getMessageCode()){
            case PERSIONAL_CHANGE_PHONE:
                requestUserInfo();
                break;
        }
    }

    @Override
    public void onCameraAndGalleryPermissionGrantResult(boolean granted, boolean forever) {
        if (granted){
            showAvatarPopup(avatarAnchor);
        }else if (forever){
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setMessage("该功能需要照相权限，请确保开启");
            dialog.setNegtive("取消");
            dialog.setPositive("去开启");
            dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }

                @Override
                public void onPositiveClick() {
                    Intent intent_setting = new Intent();
                    intent_setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Tries the app's own details page first and falls back to general settings if
                    // starting it throws.
                    try {
                        intent_setting.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent_setting.setData(Uri.fromParts("package", getPackageName(), null));
                        PersonInfoActivity.this.startActivityForResult(intent_setting, 666);
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        intent_setting = new Intent(Settings.ACTION_SETTINGS);
                        PersonInfoActivity.this.startActivityForResult(intent_setting, 666);
                        dialog.dismiss();
                    }
                }

            });
            // Any dismissal clears permissionPending, so the next onResume rechecks the
            // permission.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                   permissionPending=false;
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from settings with the permission now granted, the popup opens right away. The
        // flag is reset first, so this happens once per settings prompt.
        if (!permissionPending){
            permissionPending=true;
            if (isHaveCameraAndGalleryPermission()){
                showAvatarPopup(avatarAnchor);
            }
        }
    }

}
