/*
 * Shared base for the app's activities. onCreate sets the layout from a subclass hook and
 * registers the activity with EventBus, a local "LOGIN_CHANGED" receiver and the application's
 * activity list. It then builds the executor, wires the back button and permission callbacks, and
 * only then calls the subclass's init. onDestroy undoes those registrations, and onResume and
 * onPause bracket page analytics with the same page name. One LoadingDialog field is shared by
 * both showLoading overloads, hideLoading and onDestroy, while sharing flows from
 * showThirdPopupWindow through clickShare to ShareSDK, whose results come back here and end as a
 * toast.
 */
package com.velnetro.risense.common.base;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.amap.api.location.AMapLocation;
import com.cytaza.base_common.log.AppLogger;
import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.utils.RequestPermission;
import com.velnetro.risense.common.utils.TabLayoutUtils;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.common.weight.dialog.LoadingDialog;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.umeng.message.PushAgent;

import app.frame.executor.ActivityExecutor;
import app.frame.util.WindowAlphaUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the executor type built by initExecutor and kept in executer; the class is also its own
 * ShareSDK result listener and the dismiss listener of the share popup.
 */
public abstract class BaseActivity<T extends ActivityExecutor> extends AppCompatActivity implements PlatformActionListener, PopupWindow.OnDismissListener {
    private static final String TAG = BaseActivity.class.getSimpleName();
    protected Context mContext;
    protected T executer;
    private final Integer progressDialogMark = 1;
    /**
     * Extra listener run after the back button's own handling, whether or not that handling
     * finished the activity; set through setOnLeftCallBackClickListener.
     */
    View.OnClickListener onClickListener;
    private BroadcastReceiver mReceiver;
    /**
     * When false, the layout's back button no longer finishes the activity, but the extra listener
     * still runs; onCreate resets it to true.
     */
    private boolean isCanBackDo = true;
    /**
     * Starts at 0, so the first checkCanClick call always passes because the current time is far
     * more than 1000 ms after 0.
     */
    private long lastClickTime = 0;
    /**
     * Captured in onResume and reused unchanged in onPause, so the start and end analytics events
     * carry the same name.
     */
    private String pageName;

    /**
     * Written only by setLocationFromMap's listener: true after a location error, false after a
     * fix.
     */
    protected boolean isError = false;
    public LocationManager locationManger;

    /**
     * Cleared each time the share popup opens and set to true only when a share target is tapped;
     * the cancel button leaves it false.
     */
    public boolean isShowShare = false;//是否显示了分享框

    /**
     * Returns true only if more than 1000 ms passed since the previous call, and records every
     * call, including rejected ones. For calls at 5000 and 5600 ms, the second gives 600 and
     * fails; a third at 6500 is measured from 5600 (900) and also fails, so steady tapping stays
     * blocked.
     */
    public boolean checkCanClick() {
        boolean canClick = (System.currentTimeMillis() - lastClickTime) > 1000;
        lastClickTime = System.currentTimeMillis();
        return canClick;
    }

    /**
     * Takes the top activity's class name from the most recent task. Any exception, such as an
     * empty task list, leaves the placeholder name in place.
     */
    private String getRunningActivityName() {
        String contextString = "未知Activity";
        try {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo taskInfo = manager.getRunningTasks(1).get(0);
            contextString = taskInfo.topActivity.getClassName();
        } catch (Exception e) {
        }
        return contextString;
    }

    /**
     * Mode values follow the comment below; any other mode shares nothing but still dismisses the
     * window. Each platform gets this activity as its listener, so its result arrives in
     * onComplete, onError or onCancel.
     */
    public void clickShare(int mode, PopupWindow window, String title, String url, String text, String image2) {
        switch (mode) {
            //0:微博,1:微信,2：朋友圈,3:QQ,4:qq空间,5复制链接
            case 0:
                //微博
                Platform.ShareParams sinaParam = new Platform.ShareParams();
                // Weibo gets no separate title or link field, so the URL is appended straight
                // after the text with no separator: text "Hi" and url "x" become "Hix".
                sinaParam.setText(text + url);
                sinaParam.setImageUrl(image2);
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(this);
                sina.share(sinaParam);
                break;
            case 1:
                //微信
                Platform.ShareParams wcParam = new Platform.ShareParams();
                // WeChat chats and Moments both use the webpage share type and carry title, url,
                // text and image in separate fields.
                wcParam.setShareType(Platform.SHARE_WEBPAGE);
                wcParam.setTitle(title);
                wcParam.setUrl(url);
                wcParam.setText(text);
                wcParam.setImageUrl(image2);
                Platform wc = ShareSDK.getPlatform(Wechat.NAME);
                wc.setPlatformActionListener(this);
                wc.share(wcParam);
                break;
            case 2:
                //朋友圈
                Platform.ShareParams wcmParam = new Platform.ShareParams();
                wcmParam.setShareType(Platform.SHARE_WEBPAGE);
                wcmParam.setTitle(title);
                wcmParam.setUrl(url);
                wcmParam.setText(text);
                wcmParam.setImageUrl(image2);
                Platform wcm = ShareSDK.getPlatform(WechatMoments.NAME);
                wcm.setPlatformActionListener(this);
                wcm.share(wcmParam);
                break;
            case 3:
                //QQ
                Platform.ShareParams qqParam = new Platform.ShareParams();
                qqParam.setTitle(title);
                // For QQ the link travels as the title's link rather than as a separate URL field,
                // the same as QZone below.
                qqParam.setTitleUrl(url);
                qqParam.setText(text);
                qqParam.setImageUrl(image2);
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this);
                qq.share(qqParam);
                break;
            case 4:
                //qq空间
                Platform.ShareParams qkjParam = new Platform.ShareParams();
                qkjParam.setTitle(title);
                qkjParam.setTitleUrl(url); //标题的超链接
                qkjParam.setText(text);
                qkjParam.setImageUrl(image2);
                qkjParam.setSite("示例应用");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(this);
                qzone.share(qkjParam);
                break;
            case 5:
                //复制链接
                copyText(url);
                com.velnetro.risense.common.utils.T.show("复制成功");
                break;
        }
        // If this window's dismiss listener is the activity, dismissing it also runs onDismiss,
        // which restores the dimmed background.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /**
     * Puts the string on the clipboard as plain text labelled "text". If the clipboard service
     * throws, the exception is logged and false is returned.
     */
    public boolean copyText(String context) {
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", context);
            cmb.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            AppLogger.d("CopyUtil exp=" + e.toString());
            return false;
        }
    }

    protected ApplicationEx getApplicationEx() {
        return ApplicationEx.getApplicationEx();
    }

    /**
     * Forces the font scale back to 1 on every resource fetch, so the system font-size setting
     * does not resize text here. The configuration is only updated when the scale differs: a user
     * setting of 1.3 is reset to 1.0.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1f;
            try {
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resources;
    }

    public void hideLoading() {
        try {
            // Nulling the field after dismissing makes the next showLoading build a new dialog
            // instead of reshowing this one.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isCanBackDo() {
        return isCanBackDo;
    }

    // 判断是否开启了定位
    public boolean isLocationEnabled() {
        // From API 19 the location mode setting is read, and if that setting is missing the method
        // assumes location is on. Earlier versions count location as on when the allowed-providers
        // string is non-empty.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                //判断定位模式是否为关闭
                return Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            //判断是否有允许的定位提供者
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    @Override
    public void onBackPressed() {
        // Any loading dialog is dismissed before normal back handling, so it is never left over
        // the previous screen.
        hideLoading();
        super.onBackPressed();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // The toast is posted with runOnUiThread so it shows on the UI thread whichever thread the
        // share callback arrives on; onComplete and onError do the same.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.velnetro.risense.common.utils.T.show("取消分享");
            }
        });
    }

    /**
     * Empty hook for subclasses, reached through request code 1110 in the dispatcher set up in
     * onCreate.
     */
    public void onCameraAndGalleryPermissionGrantResult(boolean hasGalleryPermission, boolean hasCameraPermission) {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.velnetro.risense.common.utils.T.show("分享成功");
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A return of 0 skips setContentView here. The layout must be set before the iv_back
        // lookup below, or the back button is not wired.
        if (setContent(savedInstanceState) != 0) {
            super.setContentView(setContent(savedInstanceState));
        }
        mContext = this;
        EventBus.getDefault().register(this);
        // On a login broadcast, onLoginChanged(true) is called and its result ignored. On logout
        // the activity finishes unless onLoginChanged(false) returns true, so with the base
        // default every activity without an override closes.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && "LOGIN_CHANGED".equals(intent.getAction())) {
                    boolean isLogged = intent.getBooleanExtra("isLogged", false);
                    if (isLogged) {
                        onLoginChanged(true);
                    } else {
                        boolean processed = onLoginChanged(false);
                        if (!processed) {
                            BaseActivity.this.finish();
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("LOGIN_CHANGED");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        // The activity stays in the application's list until onDestroy removes it.
        getApplicationEx().addActivities(this);
        // The executor is built before init() so subclass setup can already use executer.
        executer = initExecutor();
        isCanBackDo = true;
        // Only layouts containing iv_back get this handler. It finishes the activity when
        // isCanBackDo is true and then runs the extra listener if one is set.
        View leftView = findViewById(R.id.iv_back);
        if (leftView != null) {
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCanBackDo) {
                        BaseActivity.this.finish();
                    }
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
        }
        // Results are routed by request code, and unknown codes are ignored. The two booleans are
        // passed by position to each hook whatever permission they stand for, and 1115 forwards
        // only the first. The helper is created before init() so subclass setup can already
        // request permissions.
        requestPermission = new RequestPermission(this, new RequestPermission.OnPermissionGrantResultListener() {
            @Override
            public void onPermissionGrantResult(int requestCode, boolean hasLocationPermission, boolean hasCoarseLocationPermission) {
                switch (requestCode) {
                    case 1112:
                        onLocationPermissionGrantResult(hasLocationPermission, hasCoarseLocationPermission);
                        break;
                    case 1111:
                        onFilePermissionGrantResult(hasLocationPermission, hasCoarseLocationPermission);
                        break;
                    case 1110:
                        onCameraAndGalleryPermissionGrantResult(hasLocationPermission, hasCoarseLocationPermission);
                        break;
                    case 1115:
                        onDownloadAndLocationPermissionGrantResult(hasLocationPermission);
                        break;
                }
            }
        });
        init();
        // Orientation is locked to portrait only after init() has run.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // onAppStart is called on every activity creation, not once per process.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    @Override
    protected void onDestroy() {
        // Undoes each onCreate registration; the receiver is removed from the same
        // LocalBroadcastManager it was added to.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        getApplicationEx().removeActivities(this);
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        // Restores full opacity after the share popup closes, undoing the 0.7 dim set in
        // showThirdPopupWindow.
        WindowAlphaUtil.setWindowAlpha(BaseActivity.this, 1.0f);
    }

    public void onDownloadAndLocationPermissionGrantResult(boolean hasDownloadAndLocationPermission) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.velnetro.risense.common.utils.T.show("分享失败");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent messageEvent) {

    }

    public void onFilePermissionGrantResult(boolean hasWriteExternalStoragePermission, boolean hasReadExternalStoragePermission) {

    }

    public void onLocationPermissionGrantResult(boolean hasLocationPermission, boolean hasCoarseLocationPermission) {

    }

    /**
     * Return true to keep the activity open after logout; the base returns false, so the receiver
     * finishes the activity.
     */
    public boolean onLoginChanged(boolean isLogged) {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.onPageEnd(this, pageName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the helper, which reports back through the listener built in
        // onCreate.
        requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name comes from the running task's top activity, not from this class, and is kept
        // for the matching onPause call.
        pageName = getRunningActivityName();
        UmengUtil.onPageStart(this, pageName);
    }

    public void refreshMainStatusBar() {

    }

    public void requestPermissionForCameraAndGallery() {
        requestPermission.requestCameraAndGalleryPermission();
    }

    public void requestPermissionForDownAndLocation() {
        requestPermission.requestDownloadAndLocationPermission();
    }

    public void requestPermissionForFile() {
        requestPermission.requestFilePermission();
    }

    public void requestPermissionForLocation() {
        requestPermission.requestLocationPermission();
    }

    /**
     * Assigned in onCreate, so the requestPermissionFor and isHave methods assume onCreate has
     * already run.
     */
    private RequestPermission requestPermission;

    public boolean isHaveCameraAndGalleryPermission() {
        return requestPermission.isHaveCameraAndGalleryPermission();
    }

    public boolean isHaveFilePermission() {
        return requestPermission.isHaveFilePermission();
    }

    public boolean isHaveLocationPermission() {
        return requestPermission.isHaveLocationPermission();
    }

    // 请求系统开启gps
    public void requestTurnOnGps() {
        // Both buttons dismiss the dialog first, and dismissal failures are only logged. The
        // positive button then opens the system location settings with request code 0.
        final CustomDialog dialog = new CustomDialog(mContext);
        dialog.setMessage("请开启GPS以便为您提供更加精准的服务");
        dialog.setPositive("去开启");
        dialog.setNegtive("取消");
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onNegativeClick() {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPositiveClick() {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0); //此为设置完成后返回到获取界面
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    public void setCanBackDo(boolean canBackDo) {
        isCanBackDo = canBackDo;
    }

    // 设置指示器长度
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        TabLayoutUtils.setTabIndicatorMargin(tabs, leftDip, rightDip);
    }

    /**
     * One-shot location request: the listener removes itself after its first fix or error and
     * records the outcome in isError. Exceptions from the manager are only logged and leave
     * isError unchanged.
     */
    public void setLocationFromMap() {
        try {
            locationManger = LocationManager.self();
            LocationManager.LocationListener listener = new LocationManager.LocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    AppLogger.d("onLocationChanged: 匿名内部类定位成功 ");
                    isError = false;
                    locationManger.removeListener(this);
                }

                @Override
                public void onLocationError() {
                    isError = true;
                    locationManger.removeListener(this);
                }
            };
            locationManger.addLocationListener(listener);
            locationManger.requestLocation(listener);
        } catch (Exception e) {
            AppLogger.d("setLocationFromMap: " + e.toString());
        }
    }

    /**
     * Returns the layout id that onCreate applies, or 0 to skip it. A non-zero result is requested
     * twice, so it should give the same id each time and have no side effects.
     */
    protected abstract int setContent(@Nullable Bundle savedInstanceState);

    public void setOnLeftCallBackClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * The single loading dialog shared by both showLoading overloads, hideLoading and onDestroy;
     * null means none has been built yet.
     */
    protected LoadingDialog progressDialog;

    /**
     * Runs on the UI thread and does nothing once the activity is finishing. A new dialog is shown
     * cancelable, and its cancel button dismisses it and notifies the listener. An existing dialog
     * gets the new message and is shown again.
     */
    public void showLoading(final String message, @Nullable final ProgressInterruptListener progressInterruptListener) {
        runOnUiThread(() -> {
            if (!isFinishing()) {
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(BaseActivity.this);
                    progressDialog.show();
                    progressDialog.setCancelable(true);
                    progressDialog.setCancelClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing here leaves the field set, so a later showLoading reshows
                            // the same dialog rather than building a new one.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (progressInterruptListener != null) {
                                progressInterruptListener.onProgressInterruptListener(progressDialog);
                            }
                        }
                    });
                } else {
                    progressDialog.setMessage(message);
                    progressDialog.show();
                }
            }
        });
    }

    public void showLongTip(String msg) {
        com.velnetro.risense.common.utils.T.showLong(msg);
    }

    /**
     * Inflates the share layout at full width and shows it at the bottom, with a vertical offset
     * taken from v's screen position. The background is dimmed to 0.7, and each target button
     * calls clickShare with its mode: weinxin 1, pengyou 2, qq 3, qqkj 4, weibo 0, copyurl 5.
     */
    public void showThirdPopupWindow(View v, String title, String url, String text, String image) {
        LayoutInflater _inflater = LayoutInflater.from(BaseActivity.this);
        View popV = _inflater.inflate(R.layout.window_third, null);
        final PopupWindow popupWindow = new PopupWindow(popV, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);// 获取焦点
        // A background drawable lets the focusable popup close on an outside touch or a back
        // press.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int y = location[1];
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -y);
        WindowAlphaUtil.setWindowAlpha(BaseActivity.this, 0.7f);
        // Registering this activity means every way the popup closes, including after a share,
        // runs onDismiss and undoes the dim.
        popupWindow.setOnDismissListener(this);
        isShowShare = false;
        popV.findViewById(R.id.weinxin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowShare = true;
                clickShare(1, popupWindow, title, url, text, image);
            }
        });
        popV.findViewById(R.id.pengyou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowShare = true;
                clickShare(2, popupWindow, title, url, text, image);
            }
        });
        popV.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowShare = true;
                clickShare(3, popupWindow, title, url, text, image);
            }
        });
        popV.findViewById(R.id.qqkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowShare = true;
                clickShare(4, popupWindow, title, url, text, image);
            }
        });
        popV.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowShare = true;
                clickShare(0, popupWindow, title, url, text, image);
            }
        });
        popV.findViewById(R.id.copyurl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowShare = true;
                clickShare(5, popupWindow, title, url, text, image);
            }
        });
        popV.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup and leaves isShowShare false.
                popupWindow.dismiss();
            }
        });
    }

    public void showTip(String msg) {
        com.velnetro.risense.common.utils.T.show(msg);
    }

    /**
     * Like the two-argument form, but isCanCancel decides whether the dialog can be cancelled, and
     * it is reapplied on every call. A dialog first shown cancelable becomes non-cancelable when a
     * later call passes false. When cancelable, both a back press and the cancel button reach the
     * listener.
     */
    public void showLoading(final String message, @Nullable final ProgressInterruptListener progressInterruptListener, final boolean isCanCancel) {
        runOnUiThread(() -> {
            if (!isFinishing()) {
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(BaseActivity.this);
                    progressDialog.setMessage(message);
                    progressDialog.show();
                    if (isCanCancel) {
                        progressDialog.setCancelable(true);
                        // A back press or outside touch cancels through this listener, while the
                        // cancel button below dismisses the dialog itself before notifying.
                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (progressInterruptListener != null) {
                                    progressInterruptListener.onProgressInterruptListener(progressDialog);
                                }
                            }
                        });
                        progressDialog.setCancelClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                if (progressInterruptListener != null) {
                                    progressInterruptListener.onProgressInterruptListener(progressDialog);
                                }
                            }
                        });
                    } else {
                        // Non-cancelable mode removes the cancel button's handler and blocks
                        // dismissal by back press.
                        progressDialog.setCancelClick(null);
                        progressDialog.setCancelable(false);
                    }
                } else {
                    progressDialog.setMessage(message);
                    if (isCanCancel) {
                        progressDialog.setCancelable(true);
                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (progressInterruptListener != null) {
                                    progressInterruptListener.onProgressInterruptListener(progressDialog);
                                }
                            }
                        });
                        progressDialog.setCancelClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                if (progressInterruptListener != null) {
                                    progressInterruptListener.onProgressInterruptListener(progressDialog);
                                }
                            }
                        });
                    } else {
                        progressDialog.setCancelClick(null);
                        progressDialog.setCancelable(false);
                    }
                    // The reused dialog is shown only after its message and cancel behaviour have
                    // been updated.
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * Subclass setup, called once the layout, executor and permission helper are in place.
     */
    protected abstract void init();

    /**
     * Builds the executor that onCreate stores in executer before calling init.
     */
    protected abstract T initExecutor();

    /**
     * Called with the loading dialog when the user cancels it, by back press or by the cancel
     * button.
     */
    public interface ProgressInterruptListener {
        void onProgressInterruptListener(ProgressDialog dialog);
    }
}
