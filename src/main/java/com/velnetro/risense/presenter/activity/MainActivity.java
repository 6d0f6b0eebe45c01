/*
 * Hosts the app's main screen: a bottom bar of four Lottie-animated tabs that swap fragments in
 * one container, a scan button that opens the QR scanner, a two-press back exit, a throttled
 * update check, and a draggable floating view for a car wash in progress. Tab clicks all go
 * through onClick, which keeps currentTab, the tab animations, the shown fragment and the status
 * bar icon mode in step, and turns a quick second tap into a refresh. Car-wash state is shared as
 * JSON under the "Washing_Car_State" preference; checkWashing, EventBus events and login changes
 * read and write it and show or remove the float to match. The update dialog lives in static
 * fields, so onResume, onPause and onDestroy switch its visibility through setUpdateDialogState.
 */
package com.velnetro.risense.presenter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.library_chat_ui.chat_client.ChatClient;
import com.cytaza.server.packet.user.constant.WasherOrderStatus;
import com.cytaza.server.packet.user.dto.Version;
import com.cytaza.server.packet.user.response.carWasher.CheckWashingResponse;
import com.cytaza.server.packet.user.response.common.ResponseCheckUpdate;
import com.google.gson.JsonSyntaxException;
import com.elvavik.widget.waveview.WaveHelper;
import com.elvavik.widget.waveview.WaveView;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.AppBuildConfig;
import com.velnetro.risense.common.ClientConstant;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.ApplicationEx;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.entity.CheckWashingEntity;
import com.velnetro.risense.common.receiver.NetworkConnectChangedReceiver;
import com.velnetro.risense.common.utils.FragmentUtils;
import com.velnetro.risense.common.utils.MeUtil;
import com.velnetro.risense.common.utils.UmengTTT;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.FloatView;
import com.velnetro.risense.common.weight.dialog.UpdateDownloadDialog;
import com.velnetro.risense.common.zxing.QrCodeActivity;
import com.velnetro.risense.presenter.LoginPresenter2;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.fragment.HomeFragment;
import com.velnetro.risense.presenter.fragment.MessageFragment;
import com.velnetro.risense.presenter.fragment.MyFragment;
import com.velnetro.risense.presenter.fragment.ShoppingMallFragment;
import com.velnetro.risense.push.MessageDao2;
import com.velnetro.risense.push.PushHandler;
import com.velnetro.risense.repertory.bean.EnumMessageShowType;
import com.velnetro.risense.repertory.db.MessageItem;
import com.velnetro.risense.repertory.webservice.service.CarWasherWebService;
import com.velnetro.risense.repertory.webservice.service.UserWebService;

import app.frame.AppBootstrap;
import app.frame.util.CommonUtils;
import app.frame.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

/**
 * Acts as the click listener for the four bottom tabs only; the scan button gets its own listener
 * in init.
 */
public class MainActivity extends BaseActivity<LoginPresenter2> implements View.OnClickListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Static, so the "press back again" window is shared by every caller of handleBackExit; it is
     * set by the first press and cleared 2000 ms later.
     */
    private static boolean del = false;
    private FrameLayout mainFrameContainer;
    private FrameLayout bottomButtonContainer;
    private LinearLayout bottomTabContainer;
    private LottieAnimationView indexTab;
    private LottieAnimationView shopTab;
    private View msgTabContainer;
    private LottieAnimationView msgTab;
    private View msgDot;
    private LottieAnimationView mineTab;
    private LottieAnimationView scanAnimation;
    private View guideContainer;

    /**
     * The first call shows a tip, drops the location listener and arms del for 2000 ms; a call
     * inside that window closes the app instead. For example, presses at 0 s and 1.5 s exit, while
     * presses at 0 s and 2.5 s each just show the tip. The exit path marks the app inactive,
     * removes the lifecycle callback, resets the saved counter, finishes the activity and
     * schedules a process kill.
     */
    public static void handleBackExit(final BaseActivity baseActivity) {
        if (!del) {
            del = true;
            baseActivity.showTip("再按一次退出程序");
            LocationManager.self().removeListener();
            // Runs after 2000 ms and clears the flag, so the next press counts as a first press
            // again.
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    del = false;
                }
            }, 2000);
        } else {
            PreferenceStore.setAppActivityStatus(false);
            ApplicationEx.getApplicationEx().removeLifeCycleCallBack();
            MeUtil.saveMeNumTimeReset();
            // Cleared before finishing so the delayed thread below can tell whether
            // WelcomeActivity set it again, which would mean the app was relaunched within that
            // second.
            WelcomeActivity.initialized = false;
            Log.e(TAG, "exit: ");
            baseActivity.finish();
            try {
                // Sleeps on a separate thread so finish() can complete on the main thread;
                // System.exit runs only if WelcomeActivity.initialized is still false after 1000
                // ms.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            if (!WelcomeActivity.initialized) {
                                System.exit(0);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Presets del so handleBackExit goes straight to the exit branch without showing the tip; the
     * cancel handler of a forced update calls this.
     */
    public static void forceExit(BaseActivity baseActivity){
        MainActivity.del=true;
        MainActivity.handleBackExit(baseActivity);
    }

    /**
     * Only onClick changes it; tapping the message tab while logged out leaves it unchanged,
     * because that path opens login instead.
     */
    private int currentTab = 0;//首页:0 商城:1 消息:2 个人:3
    /**
     * Set by setContent and passed to the first fragment switch in init, then cleared, so later
     * tab switches pass null.
     */
    private Bundle savedState;
    private NetworkConnectChangedReceiver networkReceiver;
    private FloatView floatView;

    private HomeFragment homeFragment;
    private ShoppingMallFragment shoppingMallFragment;
    private MessageFragment messageFragment;
    private MyFragment myFragment;
    private FragmentUtils fragmentUtils;
    /**
     * Time of the last tab tap that did not count as a double tap; reset to 0 after a double tap
     * so a third quick tap starts a new pair.
     */
    private long lastTabClickTime = 0L;
    /**
     * Static, so the dialog reference outlives a single activity instance until onDestroy or the
     * cancel handler drops it.
     */
    private static UpdateDownloadDialog updateDialog = null;

    /**
     * Follows the foreground state: true from onResume, false from onPause. showUpdateDialog shows
     * a newly built dialog at once only while it is true.
     */
    private static boolean updateDialogVisible = false;
    /**
     * Blocks a second update request while one is pending or its dialog is open; only the dialog's
     * cancel and update handlers clear it.
     */
    private static boolean updateChecking = false;

    /**
     * With dismiss true, it closes and drops the dialog and ignores show. Otherwise it records
     * show and, when show is true, redisplays a dialog that exists but is hidden. With show false
     * it only updates the flag and leaves a visible dialog on screen.
     */
    private static void setUpdateDialogState(boolean show, boolean dismiss) {
        if (dismiss) {
            try {
                if (updateDialog != null) {
                    updateDialog.dismiss();
                    updateDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        updateDialogVisible = show;
        if (show) {
            try {
                if (updateDialog != null && !updateDialog.isShowing()) {
                    updateDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Shows the dot if any of six sources reports unread items: the chat SDK total, stored chat
     * rows for this user with unReadNum > 0, unread article, system or order counts, and the
     * user's haveNoReadMsg. Logged out, it leaves the dot unchanged; onLoginChanged hides it on
     * logout.
     */
    private void refreshMessageDot() {
        if (AppContext.self().isLogged()) {
            Integer haveNoReadMsg = AppContext.self().CURRENT_LOGIN_USER.getHaveNoReadMsg();
            int unreadMsgCount = MessageDao2.getUnreadArticleCount();
            int unreadMsgCount1 = MessageDao2.getUnreadSystemCount();
            // The user id defaults to -1 when none is stored and is placed directly into the query
            // text.
            Long aLong = PreferenceStore.getLongSetting(ClientConstant.SPREFERENCES_LOGIN_USER_ID, -1L);
            String num = EnumMessageShowType.MESSAGE_CHAT;
            List<MessageItem> list = DatabaseManage.getList(MessageItem.class, " messageShowType= '" + num + "' AND ownerId= " + aLong + " AND unReadNum > 0");
            int unreadOrderCount = MessageDao2.getUnreadOrderCount();
            // A null list makes the middle test false, so the dot shows. For example, every count
            // 0, an empty list and haveNoReadMsg null hides it, while a single unread order shows
            // it.
            if (ChatClient.sdk.getUnreadTotal() == 0 && (list != null && list.size() == 0) && unreadMsgCount1 == 0 && unreadMsgCount == 0 && (haveNoReadMsg == null || haveNoReadMsg == 0) && unreadOrderCount == 0) {
                msgDot.setVisibility(View.GONE);
            } else {
                msgDot.setVisibility(View.VISIBLE);
            }
        }
    }

    private void playScanAnimation() {
        try {
            scanAnimation.clearAnimation();
            // nextInt(2) returns 0 or 1, so each direction is picked about half the time; 1
            // selects top-to-bottom.
            if (new Random().nextInt(2) == 1) {
                scanAnimation.setAnimation("index/index_animation_scan_u2d.json");
            } else {
                scanAnimation.setAnimation("index/index_animation_scan_d2u.json");
            }
            scanAnimation.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call repeatedly because createWashingFloat returns early while a float already
     * exists.
     */
    private void showWashingFloat() {
        createWashingFloat();
    }

    /**
     * Nulling the field after removal lets the next showWashingFloat build a new view.
     */
    private void hideWashingFloat() {
        if (floatView != null) {
            ((FrameLayout) getWindow().getDecorView().getRootView().findViewById(android.R.id.content)).removeView(floatView);
            floatView = null;
        }
    }

    /**
     * 检测版本更新
     */
    public void checkUpdate(Context context) {
        // The request runs only when now is past lastCheckTime + updateCheckDelay and no check is
        // in flight. Both values are saved from the last successful response, and both default to
        // 0, so the first call always checks. Example: last check at 1,000,000 ms with a frequency
        // of 3,600,000 ms means no new request until after 4,600,000 ms.
        long lastCheckTime = PreferenceStore.getLongSetting("lastCheckUpdateTime", 0);    //上次检查更新版本时间
        if (lastCheckTime > System.currentTimeMillis()) {
            lastCheckTime = 0;  //上次检查时间晚于当前时间时按0处理
        }
        long updateCheckDelay = PreferenceStore.getLongSetting("updateCheckFrequency", 0);   //更新版本检测频率
        if (System.currentTimeMillis() > lastCheckTime + updateCheckDelay && !updateChecking) {
            updateChecking = true;
            // The response goes to showUpdateDialog with the caller's context, which is then used
            // to build the dialog.
            WebServiceManage.getService(UserWebService.class).checkUpdate(context).setCallback(new SCallBack<ResponseCheckUpdate>() {
                @Override
                public void callback(boolean isSuccess, String msg, ResponseCheckUpdate responseCheckUpdate) {
                    showUpdateDialog(context, isSuccess, msg, responseCheckUpdate);
                }
            });
        }
    }

    /**
     * 更新获取到更新信息
     */
    public void showUpdateDialog(Context context, boolean isSuccess, String msg, ResponseCheckUpdate update) {
        // On success, it saves the check time and the server's frequency before anything else, so
        // even a reply with no URL or notes throttles the next check. A dialog is built only when
        // both URL and notes are present. An optional update is skipped if one was shown within
        // showDialogDelay. For example, a dialog shown 10 minutes ago with a 1-hour delay returns
        // here, but a forced update still shows.
        if (isSuccess && update != null) {
            PreferenceStore.setLongSetting("lastCheckUpdateTime", System.currentTimeMillis());
            PreferenceStore.setLongSetting("updateCheckFrequency", update.getCheckUpdateDelay());
            if (!TextUtils.isEmpty(update.getUrl()) && !TextUtils.isEmpty(update.getAbout())) {
                long lastShowDialogTime = PreferenceStore.getLongSetting("lastShowUpdateDialogTime", 0);
                if (System.currentTimeMillis() - lastShowDialogTime < update.getShowDialogDelay() && !update.isForceUpdate()) {
                    return;
                }
                Version version = new Version();
                version.setAbout(update.getAbout());
                version.setUrl(update.getUrl());
                // The download target is a fixed file name at the root of external storage, so
                // each update overwrites the previous file.
                String apkFilePath = Environment.getExternalStorageDirectory() + "/示例应用_update" + ".apk";
                // Replaces the static reference, so setUpdateDialogState and the handlers below
                // act on this newest dialog.
                updateDialog = new UpdateDownloadDialog(context, version, apkFilePath, new UpdateDownloadDialog.OnDialogClick() {
                    @Override
                    public void onCancelClick(UpdateDownloadDialog updateDownloadDialog) {
                        updateChecking = false;
                        try {
                            updateDialog.dismiss();
                        } catch (Exception e) {
                        }
                        updateDialog = null;
                        if (update.isForceUpdate()) {
                            forceExit(MainActivity.this);
                        }
                    }


                    @Override
                    public void onUpdateClick(UpdateDownloadDialog updateDownloadDialog) {
                        updateChecking = false;
                    }
                });
                // While paused, the dialog is built but not shown and the show time is not
                // written; onResume later shows it through setUpdateDialogState.
                if (updateDialogVisible) {
                    try {
                        PreferenceStore.setLongSetting("lastShowUpdateDialogTime", System.currentTimeMillis());
                        updateDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Binds the views, sets up the first-run guide, the tab animations and listeners, and creates
     * the four fragments. It then shows the home fragment, refreshes the message dot, registers
     * the network receiver and finally simulates a home-tab tap.
     */
    @Override
    protected void init() {
        if (AppBuildConfig.debugEnabled) {
            AppLogger.d(UmengTTT.getDeviceInfo(this));
            UmengTTT.getDeviceInfo(this);
        }
        UmengUtil.umengScreen(this, 1000);
        mainFrameContainer = (FrameLayout) findViewById(R.id.main_frame_layout_container);
        bottomButtonContainer = (FrameLayout) findViewById(R.id.main_bottom_button_container);
        bottomTabContainer = (LinearLayout) findViewById(R.id.main_bottom_tab_container);
        indexTab = (LottieAnimationView) findViewById(R.id.main_bottom_tab_index);
        shopTab = (LottieAnimationView) findViewById(R.id.main_bottom_tab_shop);
        msgTabContainer = findViewById(R.id.main_bottom_tab_msg_container);
        msgTab = (LottieAnimationView) findViewById(R.id.main_bottom_tab_msg);
        msgDot = findViewById(R.id.main_bottom_tab_msg_dot);
        mineTab = (LottieAnimationView) findViewById(R.id.main_bottom_tab_mine);
        scanAnimation = (LottieAnimationView) findViewById(R.id.main_bottom_tab_scan_lav);
        guideContainer = findViewById(R.id.main_guide_container);

        // The guide advances a → b → c on taps, and the shown flag is saved only when step c is
        // tapped, so leaving earlier shows the guide again next launch.
        if (!PreferenceStore.getBooleanSetting("isMainGuideShown")) {
            guideContainer.setVisibility(View.VISIBLE);
            findViewById(R.id.main_guide_step_a).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.main_guide_step_a).setVisibility(View.GONE);
                    findViewById(R.id.main_guide_step_b).setVisibility(View.VISIBLE);
                }
            });
            findViewById(R.id.main_guide_step_b).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.main_guide_step_b).setVisibility(View.GONE);
                    findViewById(R.id.main_guide_step_c).setVisibility(View.VISIBLE);
                }
            });
            findViewById(R.id.main_guide_step_c).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreferenceStore.setBooleanSetting("isMainGuideShown", true);
                    guideContainer.setVisibility(View.GONE);
                }
            });
        }

        indexTab.setAnimation("index/index_animation_home.json");
        shopTab.setAnimation("index/index_animation_shop.json");
        msgTab.setAnimation("index/index_animation_msg.json");
        mineTab.setAnimation("index/index_animation_mine.json");

        // Images referenced by the scan animations are loaded from this assets folder.
        scanAnimation.setImageAssetsFolder("index/scan/");
        scanAnimation.setAnimation("index/index_animation_scan_u2d.json");

        indexTab.setOnClickListener(this);
        shopTab.setOnClickListener(this);
        msgTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);

        scanAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, QrCodeActivity.class);
                // Opens the QR scanner for a result and logs the matching analytics event.
                startActivityForResult(intent, 700);
                UmengUtil.umengEvent(mContext, UEventEnum.UEMNG_EVENT_ID_4017.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4017.getEvent_Action());
            }
        });

        homeFragment = HomeFragment.newInstance();
        shoppingMallFragment = ShoppingMallFragment.newInstance();
        messageFragment = MessageFragment.newInstance();
        myFragment = MyFragment.newInstance();
        fragmentUtils = new FragmentUtils();
        // The first switch is the only one that receives the restored bundle; savedState is
        // cleared right after.
        fragmentUtils.Hidechangefragment(getSupportFragmentManager(), homeFragment, R.id.main_frame_layout_container, savedState, homeFragment.getClass().getSimpleName());
        refreshMessageDot();
        savedState = null;
        AppContext.self().setLoadedMark(true);

        // Hides the loading view only if ClientTempManager has already loaded; otherwise it stays
        // shown.
        if (ClientTempManager.self().loaded()) {
            hideLoading();
        }
        networkReceiver = new NetworkConnectChangedReceiver();
        IntentFilter networkChangeFilter = new IntentFilter();
        networkChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        networkChangeFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(networkReceiver, networkChangeFilter);
        if (getIntent().getBooleanExtra("fromShoppingCar", false)) {
            selectShopTab();
        }
        // Posted so it runs once the view is attached. Going through performClick runs the full
        // onClick path, so the home animation plays and the status bar mode is applied.
        indexTab.post(new Runnable() {
            @Override
            public void run() {
                indexTab.performClick();
            }
        });
    }

    /**
     * Code 111 comes from the login screen opened by the message tab while logged out; after a
     * successful login, tapping the tab again passes the login check. Code 112 switches to the
     * mine tab the same way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                if (resultCode == RESULT_OK) {
                    msgTab.performClick();
                }
                break;
            case 112:
                if (resultCode == RESULT_OK) {
                    mineTab.performClick();
                }
                break;
        }
    }

    /**
     * For each tab, it plays that tab's animation, stops and rewinds the other three to frame 0,
     * records currentTab, swaps the fragment, logs the screen and updates the status bar. Every
     * branch also replays the scan animation. Unknown view ids fall through to the double-tap
     * check with currentTab unchanged.
     */
    @Override
    public void onClick(View view) {
        int lastTab = currentTab;
        switch (view.getId()) {
            case R.id.main_bottom_tab_index:
                playScanAnimation();
                indexTab.playAnimation();
                shopTab.cancelAnimation();
                shopTab.setFrame(0);
                msgTab.cancelAnimation();
                msgTab.setFrame(0);
                mineTab.cancelAnimation();
                mineTab.setFrame(0);
                currentTab = 0;
                fragmentUtils.Hidechangefragment(getSupportFragmentManager(), homeFragment, R.id.main_frame_layout_container, savedState, homeFragment.getClass().getSimpleName());
                UmengUtil.umengScreen(this, 1001);
                refreshMainStatusBar();
                break;
            case R.id.main_bottom_tab_shop:
                playScanAnimation();
                indexTab.cancelAnimation();
                indexTab.setFrame(0);
                shopTab.playAnimation();
                msgTab.cancelAnimation();
                msgTab.setFrame(0);
                mineTab.cancelAnimation();
                mineTab.setFrame(0);
                currentTab = 1;
                fragmentUtils.Hidechangefragment(getSupportFragmentManager(), shoppingMallFragment, R.id.main_frame_layout_container, savedState, messageFragment.getClass().getSimpleName());
                UmengUtil.umengScreen(this, 1003);
                refreshMainStatusBar();
                break;
            case R.id.main_bottom_tab_msg: {
                playScanAnimation();
                if (AppContext.self().isLogged()) {
                    indexTab.cancelAnimation();
                    indexTab.setFrame(0);
                    shopTab.cancelAnimation();
                    shopTab.setFrame(0);
                    msgTab.playAnimation();
                    mineTab.cancelAnimation();
                    mineTab.setFrame(0);
                    currentTab = 2;
                    fragmentUtils.Hidechangefragment(getSupportFragmentManager(), messageFragment, R.id.main_frame_layout_container, savedState, shoppingMallFragment.getClass().getSimpleName());
                    UmengUtil.umengScreen(this, 1009);
                    refreshMainStatusBar();
                } else {
                    //未登录情况跳转到登陆页
                    LoginActivity.startForResult(this, 111);
                }
                break;
            }
            case R.id.main_bottom_tab_mine: {
                playScanAnimation();
                indexTab.cancelAnimation();
                indexTab.setFrame(0);
                shopTab.cancelAnimation();
                shopTab.setFrame(0);
                msgTab.cancelAnimation();
                msgTab.setFrame(0);
                mineTab.playAnimation();
                currentTab = 3;
                fragmentUtils.Hidechangefragment(getSupportFragmentManager(), myFragment, R.id.main_frame_layout_container, savedState, myFragment.getClass().getSimpleName());
                UmengUtil.umengScreen(this, 1004);
                refreshMainStatusBar();
                break;
            }
            default:
                break;
        }
        // A double tap is the same tab twice within 500 ms. Home at t=0 records the time; home
        // again at t=300 reloads home and resets the timer; a tap at t=600 then counts as a fresh
        // first tap. Tabs 2 and 3 have no double-tap action.
        if (lastTab == currentTab && System.currentTimeMillis() - lastTabClickTime <= 500) {
            switch (currentTab) {
                case 0:
                    homeFragment.scrollToTopAndReload();
                    break;
                case 1:
                    shoppingMallFragment.scrollToTopAndRefresh();
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
            lastTabClickTime = 0;
        } else {
            lastTabClickTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent after the base onCreate has run.
        StatusBarCompat.translucentStatusBar(this, true);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the static dialog so it does not outlast this window.
        unregisterReceiver(networkReceiver);
        setUpdateDialogState(false, true);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so the float view and the message dot can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMessage(MessageEvent event) {
        // Clears the float and the stored wash state when the message is empty, no state is
        // stored, the stored JSON will not parse, or the stored order id matches the finished one.
        // A different stored order keeps its float.
        if (event.getMessageCode() == MessageEvent.MessageCode.FULL_AUTO_FINISH_NOTICE) {
            if (!TextUtils.isEmpty(event.getMessage())) {
                try {
                    Long orderId = Long.valueOf(event.getMessage());
                    String jsonString = PreferenceStore.getStringSetting("Washing_Car_State");
                    if (!TextUtils.isEmpty(jsonString)) {
                        CheckWashingEntity checkWashingEntity = AppBootstrap.getGson().fromJson(jsonString, CheckWashingEntity.class);
                        if (orderId == checkWashingEntity.getOrderId()) {
                            hideWashingFloat();
                            PreferenceStore.setStringSetting("Washing_Car_State", "");
                            PreferenceStore.setStringSetting("park_img", "");
                        }
                    } else {
                        hideWashingFloat();
                        PreferenceStore.setStringSetting("Washing_Car_State", "");
                        PreferenceStore.setStringSetting("park_img", "");
                    }
                } catch (JsonSyntaxException e) {
                    hideWashingFloat();
                    PreferenceStore.setStringSetting("Washing_Car_State", "");
                    PreferenceStore.setStringSetting("park_img", "");
                    e.printStackTrace();
                }
            } else {
                hideWashingFloat();
                PreferenceStore.setStringSetting("Washing_Car_State", "");
                PreferenceStore.setStringSetting("park_img", "");
            }
        } else if (event.getMessageCode() == MessageEvent.MessageCode.IOT_START_WORKING) {
            String orderNumber_str = event.getMessage();
            if (!TextUtils.isEmpty(orderNumber_str)) {
                long orderNumber = Long.parseLong(orderNumber_str);
                CheckWashingEntity checkWashingEntity = new CheckWashingEntity(orderNumber);
                checkWashingEntity.setHaveWashing(1);
                checkWashingEntity.setStatus(WasherOrderStatus.PAYED_WASHING);
                checkWashingEntity.setTimestamp(System.currentTimeMillis());
                PreferenceStore.setStringSetting("Washing_Car_State", AppBootstrap.getGson().toJson(checkWashingEntity));
                PreferenceStore.setLongSetting("Washing_Car_request_time", 0L);
                showWashingFloat();
            }
        } else if (event.getMessageCode() == MessageEvent.MessageCode.DELTEFRIENDS_OR_MESSAGE) {

        } else if (event.getMessageCode() == MessageEvent.MessageCode.LOGIN_SUCCESS_RESULT) {
            /**重新登录后启用推送*/
            PushHandler.enablePush();
        } else if (event.getMessageCode() == MessageEvent.MessageCode.REFRESH_DOT) {
            // Recomputes the dot from all unread sources when another screen asks for it.
            refreshMessageDot();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so handleBackExit alone decides whether the
        // activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackExit(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //是否需要向服务器查询洗车状态
    boolean washingCheckPending = true;

    /**
     * Does nothing when logged out. When pending, it asks the server. Otherwise it works from the
     * stored JSON. With no state it hides the float. With state older than 30 minutes it clears
     * it. If the last positive server reply is under 10 s old, it shows the float without a
     * request. In every other case it asks the server again.
     */
    private void checkWashing() {
        AppLogger.d("before checkWashing " + AppContext.self().CURRENT_LOGIN_USER);
        if (!AppContext.self().isLogged()) {
            return;
        }
        AppLogger.d("after checkWashing " + AppContext.self().CURRENT_LOGIN_USER);
        if (washingCheckPending) {

            WebServiceManage.getService(CarWasherWebService.class).checkWashing().setCallback(new SCallBack<CheckWashingResponse>() {
                @Override
                public void callback(final boolean isSuccess, String msg, final CheckWashingResponse responseCheckUpdate) {
                    // A failed first request changes nothing here, though washingCheckPending is
                    // still cleared below.
                    if (isSuccess && responseCheckUpdate != null) {
                        if (responseCheckUpdate.getHaveWashing() == 1) {
                            showWashingFloat();
                            CheckWashingEntity checkWashingEntity = new CheckWashingEntity(responseCheckUpdate.getHaveWashing(), responseCheckUpdate.getCarWasherId(), responseCheckUpdate.getOrderId(),
                                    responseCheckUpdate.getStatus(), responseCheckUpdate.getMachineType());
                            // A positive reply is saved with the current request time, which opens
                            // the 10-second window that skips later requests.
                            PreferenceStore.setStringSetting("Washing_Car_State", AppBootstrap.getGson().toJson(checkWashingEntity));
                            PreferenceStore.setLongSetting("Washing_Car_request_time", System.currentTimeMillis());
                        } else {
                            hideWashingFloat();
                            PreferenceStore.setStringSetting("Washing_Car_State", "");
                            PreferenceStore.setLongSetting("Washing_Car_request_time", 0L);
                        }
                    }

                }
            });
            // Cleared as soon as the request is sent, not when its reply arrives.
            washingCheckPending = false;
        } else {
            String jsonString = PreferenceStore.getStringSetting("Washing_Car_State");
            AppLogger.d("jsonString: " + jsonString);
            if (!CommonUtils.isEmpty(jsonString)) {
                CheckWashingEntity checkWashingEntity = AppBootstrap.getGson().fromJson(jsonString, CheckWashingEntity.class);
                AppLogger.d("checkWashing: " + (System.currentTimeMillis() - checkWashingEntity.getTimestamp()));
                // 30 × 60 × 1000 = 1,800,000 ms. State stamped 31 minutes ago (1,860,000 ms) is
                // cleared, while state from 29 minutes ago goes on to the request-time check.
                if (System.currentTimeMillis() - checkWashingEntity.getTimestamp() > 30 * 60 * 1000) {
                    hideWashingFloat();
                    PreferenceStore.setStringSetting("Washing_Car_State", "");
                    PreferenceStore.setLongSetting("Washing_Car_request_time", 0L);
                } else {
                    AppLogger.d("checkWashing: " + (System.currentTimeMillis() - PreferenceStore.getLongSetting("Washing_Car_request_time", 0)));
                    // Example: a positive reply 4 s ago gives 4000 < 10000, so the float is shown
                    // with no request; at 12 s a new request is sent.
                    if (System.currentTimeMillis() - PreferenceStore.getLongSetting("Washing_Car_request_time", 0) < 10000) {
                        showWashingFloat();
                    } else {
                        WebServiceManage.getService(CarWasherWebService.class).checkWashing().setCallback(new SCallBack<CheckWashingResponse>() {
                            @Override
                            public void callback(final boolean isSuccess, String msg, final CheckWashingResponse responseCheckUpdate) {
                                if (isSuccess && responseCheckUpdate != null) {
                                    if (responseCheckUpdate.getHaveWashing() == 1) {
                                        showWashingFloat();
                                        CheckWashingEntity checkWashingEntity = new CheckWashingEntity(responseCheckUpdate.getHaveWashing(), responseCheckUpdate.getCarWasherId(), responseCheckUpdate.getOrderId(),
                                                responseCheckUpdate.getStatus(), responseCheckUpdate.getMachineType());
                                        PreferenceStore.setStringSetting("Washing_Car_State", AppBootstrap.getGson().toJson(checkWashingEntity));
                                        PreferenceStore.setLongSetting("Washing_Car_request_time", System.currentTimeMillis());
                                    } else {
                                        hideWashingFloat();
                                        PreferenceStore.setStringSetting("Washing_Car_State", "");
                                        PreferenceStore.setLongSetting("Washing_Car_request_time", 0L);
                                    }
                                } else {
                                    // A failed refresh keeps the float shown, based on the stored
                                    // state that has not yet expired.
                                    showWashingFloat();
                                }

                            }
                        });
                    }
                }
            } else {
                hideWashingFloat();
            }
        }

    }

    /**
     * On login, it refreshes the dot and checks for a running wash. On logout, it hides the dot,
     * returns to home, clears the wash state, opens the login screen and re-arms the server check
     * for the next login. It always returns true.
     */
    @Override
    public boolean onLoginChanged(boolean isLogin) {
        if (isLogin) {
            refreshMessageDot();
            checkWashing();
        } else {
            msgDot.setVisibility(View.GONE);
            indexTab.performClick();
            hideWashingFloat();
            PreferenceStore.setStringSetting("Washing_Car_State", "");
            PreferenceStore.setLongSetting("Washing_Car_request_time", 0L);
            LoginActivity.start(MainActivity.this);
            washingCheckPending = true;
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        washingCheckPending = true;
        checkWashing();
        setIntent(intent);
        if (intent.getBooleanExtra("fromShoppingCar", false)) {
            selectShopTab();
        }
    }

    @Override
    protected void onPause() {
        // Marks the update dialog as not visible, so a dialog built while paused waits for
        // onResume.
        setUpdateDialogState(false, false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Announces the resume over EventBus, rechecks the wash state, reapplies the tab's status
        // bar mode and reshows a pending update dialog.
        super.onResume();
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.MAIN_RESUME));
        checkWashing();
        refreshMainStatusBar();
        setUpdateDialogState(true, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tag list is stored under "str"; the cast requires getTaglist to return an ArrayList.
        outState.putStringArrayList("str", (ArrayList<String>) fragmentUtils.getTaglist());
    }

    /**
     * Sets the status bar icon mode for the current tab; the shop tab follows the static
     * darkIconMode flag that ShoppingMallFragment keeps.
     */
    @Override
    public void refreshMainStatusBar() {
        switch (currentTab) {
            case 0:
                StatusBarCompat.setLightIconMode(this);
                break;
            case 1:
                if (ShoppingMallFragment.darkIconMode) {
                    StatusBarCompat.setDarkIconMode(this);
                } else {
                    StatusBarCompat.setLightIconMode(this);
                }
                break;
            case 2:
                StatusBarCompat.setDarkIconMode(this);
                break;
            case 3:
                StatusBarCompat.setLightIconMode(this);
                break;
        }
    }

    /**
     * Keeps the incoming bundle for init's first fragment switch, applies the app theme and
     * returns the layout to inflate.
     */
    @Override
    protected int setContent(@Nullable Bundle params) {
        this.savedState = params;
        setTheme(R.style.AppTheme);
        return R.layout.activity_main;
    }

    /**
     * Returns null, so no LoginPresenter2 instance backs this activity.
     */
    @Override
    protected LoginPresenter2 initExecutor() {
        return null;
    }

    public void selectShopTab() {
        // Goes through performClick, so the shop tab gets the same animation, fragment and
        // double-tap handling as a real tap.
        shopTab.performClick();
    }


    /**
     * Builds the float at most once. It inflates the layout without a parent, wraps it in a
     * FloatView, starts the wave animation and attaches it to the content frame. Tapping the float
     * opens the guide for the stored order id, or removes the float when no state is stored.
     */
    public void createWashingFloat() {

        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        if (floatView != null) {
            return;
        }
        LayoutInflater layoutInflater = getLayoutInflater();

        @SuppressLint("InflateParams") View float_view = layoutInflater.inflate(
                R.layout.item_workfloatwindow, null);
        floatView = new FloatView(this, float_view, MainActivity.this.findViewById(R.id.layout), 10, statusBarHeight, 10, statusBarHeight);

        WaveView waveView = ((WaveView) float_view
                .findViewById(R.id.wave));
        WaveHelper animationHelper = new WaveHelper(waveView);
        // Starts the wave animation as soon as the view is created.
        animationHelper.start();

        int viewWidth = WindowUtils.dp2px(this, 80);
        int width = WindowUtils.getWidthpx(this);
        int height = WindowUtils.getRealHeight(this);

        floatView.setOnFloatViewEventListener(new FloatView.OnFloatViewEventListener() {
            @Override
            public void onDragging() {
            }

            @Override
            public void onClick() {

                String jsonString = PreferenceStore.getStringSetting("Washing_Car_State");
                if (!CommonUtils.isEmpty(jsonString)) {
                    CheckWashingEntity checkWashingEntity = AppBootstrap.getGson().fromJson(jsonString, CheckWashingEntity.class);
                    Intent intent = new Intent(MainActivity.this, CarWasherGuideActivity.class);
                    intent.putExtra("order_id", checkWashingEntity.getOrderId());
                    startActivity(intent);
                } else {
                    hideWashingFloat();

                }

            }
        });
        ((FrameLayout) getWindow().getDecorView().getRootView().findViewById(android.R.id.content)).addView(floatView);
        AppLogger.d("setFloat: " + width);
        // Places the float 10 px plus 80 dp from the right edge at 70% of the real screen height.
        // For example, on a 1080 × 2340 screen where 80 dp is 240 px, it starts at x = 830, y =
        // 1638.
        floatView.setInitPosition(width - 10 - viewWidth, (int) (0.7 * height));
    }

}
