/*
 * Runs a car-wash ordering screen for one washer. The user picks a wash program and bumper options
 * here, then the order is handed to a confirm-order screen. init reads the washer id and calls
 * initView then initData, and the presenter answers through the callbacks below. onRt2InfoLoaded
 * fills the program card and coupon widgets, then takes one of two paths: the ready path opens a
 * direct IoT connection to the machine, and the busy path runs a countdown and a wait animation.
 * IoT command callbacks drive a parking-guide dialog and set canStart, which gates the confirm
 * button, while an acknowledgement triggers a status check. The start button's tag picks between
 * confirming the order (1) and retrying (0).
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.raldato.core.util.DimenUtil;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.iot.client.mobile.ClientConnector;
import com.cytaza.iot.client.mobile.ClientListener;
import com.cytaza.iot.client.mobile.ConnectionState;
import com.cytaza.server.packet.user.constant.CarWasherState;
import com.cytaza.server.packet.user.constant.v2.AppUserReportType;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.CheckStatusResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.Rt2InfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.Rt2ProgramDTO;
import com.cytaza.server.packet.user.response.v2.report.ReportInfoResponse;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elvavik.core.image.ImageLoader;
import com.elvavik.widget.marqueeview.DisplayUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.CarWasherCallback;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.bean.TibaoItem;
import com.velnetro.risense.common.bean.WashStatus;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.DensityUtil;
import com.velnetro.risense.common.utils.FrescoUtil;
import com.velnetro.risense.common.utils.MapUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.FloatView;
import com.velnetro.risense.common.weight.PickUpCouponView;
import com.velnetro.risense.common.weight.dialog.CustomCarWashDialog;
import com.velnetro.risense.presenter.CarWasherPresenter;
import com.velnetro.risense.presenter.adapter.NewCarWashAdapter;
import com.velnetro.risense.presenter.adapter.SchemeSelectionCouponAdapter;
import com.velnetro.risense.presenter.adapter.TiBaoAdapter;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.repertory.bean.response.GetIotCouponResponse;
import com.velnetro.risense.repertory.bean.response.IotCouponDTO;

import app.frame.util.WindowAlphaUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import static com.velnetro.risense.common.analytics.UEventEnum.UEMNG_EVENT_ID_3308;
import static com.velnetro.risense.common.analytics.UEventEnum.UEMNG_EVENT_ID_3309;
import static com.velnetro.risense.common.analytics.UEventEnum.UEMNG_EVENT_ID_3310;
import static com.velnetro.risense.common.analytics.UEventKeyEnum.Uemng_Event_Key_ButtonStatus;
import static com.velnetro.risense.common.analytics.UEventKeyEnum.Uemng_Event_Key_ProductID;

public class NoGateCarWasherSchemeActivity extends BaseActivity<CarWasherPresenter> implements View.OnClickListener, NewCarWashAdapter.OnProgramSelectListener, CarWasherCallback, TiBaoAdapter.OnReportSelectListener, PickUpCouponView.PickUpCouponClick, SchemeSelectionCouponAdapter.OnCouponClickListener,LocationManager.LocationListener {


    private FrameLayout rootLayout;
    private ImageView processPicture;
    private LinearLayout carWashSelectLayout;
    private TextView restartButton;
    private ImageView waitImage;
    private TextView titleText, washTypeText, washTimeText, normalCarText, washPriceText;
    private TextView washStatusText;
    private TextView timeCountText;
    private TextView refreshButton;
    private AnimationDrawable waitAnimation;
    private ClientConnector iotClient;
    private LinearLayout rearBumpLayout;
    private ImageView rearBumpImage, rearBumpCheck;
    private TextView rearBumpText;
    private RelativeLayout timeCountLayout;
    private LinearLayout tempLayout, waitLayout;
    private FrameLayout contentFrame;
    private TextView startButton, tibaoConfigText;
    private LinearLayout washSelectLayout;
    private LinearLayout netErrorLayout;
    private LinearLayout normalCarLayout;
    private ImageView normalCarImage, normalCarCheck;
    private LinearLayout frontBumpLayout;
    private ImageView frontBumpImage, frontBumpCheck;
    private TextView frontBumpText;
    private LinearLayout roofBumpLayout;
    private ImageView roofBumpImage, roofBumpCheck;
    private TextView roofBumpText;

    /**
     * Host and port taken from iotServer split on ':'; element 0 is the host and the last element
     * is parsed as the port. It is filled only in onRt2InfoLoaded, so the reconnect in
     * onCheckStatusLoaded relies on the info having loaded first.
     */
    private String[] iotServerParts;
    /**
     * Shared by the program popup and the report popup; onProgramSelected and the report buttons
     * dismiss whichever of the two was opened last.
     */
    private PopupWindow popupWindow;
    private List<Rt2ProgramDTO> programList;
    private CustomCarWashDialog washDialog;
    /**
     * Set to the first program when the info loads and replaced by onProgramSelected; submitOrder
     * refuses a null, missing or non-positive program id.
     */
    private Rt2ProgramDTO selectedProgram;
    /**
     * Last state reported by the IoT listener, null until the first callback; a null or
     * NOT_CONNECT value makes the ready paths call connectDirect again.
     */
    private ConnectionState iotState;
    private View tipsView1;
    private RefreshHandler refreshHandler;
    /**
     * The three bumper flags are written into schemeCode by submitOrder, in roof, front, rear
     * order.
     */
    private boolean roofBumpSelected = false;
    private boolean frontBumpSelected = false;
    private boolean rearBumpSelected = false;
    private Long iotId;
    private Long storeId;
    private String iotServer;
    private Rt2InfoResponse carWasherInfo;
    private Integer machineId;
    public int retryCount = 0;
    /**
     * Set only from a status-check response; NOT_READY makes retry and refresh restart the local
     * busy countdown instead of asking the server again.
     */
    private CarWasherState carWasherState;
    private CountDownTimer countDownTimer = null;
    private static final String TAG = NoGateCarWasherSchemeActivity.class.getSimpleName();
    private TiBaoAdapter tibaoAdapter;
    private List<TibaoItem> tibaoItems;
    /**
     * Counts countdown finishes since the last reset. At 0, onFinish asks for a status check; from
     * 1 on, it posts message 1 to refreshHandler. NET_ERROR, onActivityResult and a retry in the
     * NOT_READY state reset it to 0.
     */
    private int finishCount = 0;
    /**
     * Countdown in seconds from the latest info or status response, handed to startCountDown.
     */
    private Integer countdown;
    private PopupWindow schemePopup;
    /**
     * Once a report succeeds, every place that would show the report entry hides it instead.
     */
    private boolean reportSucceeded = false;
    private View backView;
    /**
     * 方案选择相关
     **/
    private PickUpCouponView pickUpCouponView;
    private View schemeCard;
    private int contentPadding;
    private float density;
    /**
     * Only results carrying this code make onActivityResult reload the washer info.
     */
    private int requestCode = 10011;
    /**
     * Set when a status check fails. While it is set, a failed info load keeps the current screen
     * instead of switching to NET_ERROR, and the retry button reloads the full info rather than
     * only the status.
     */
    private boolean loadFailed = false;
    private Long carWasherId;
    //    适配悬浮球
    private FloatView floatView;
    /**
     * Starts empty and is replaced by the server list in onIotCouponLoaded; the coupon popup and
     * the claim callbacks index into it by position.
     */
    private List<IotCouponDTO> couponList = new ArrayList<>();
    private SchemeSelectionCouponAdapter couponAdapter;
    /**
     * Stays false until the IoT client sends command 0, and is reset to false before each
     * connectDirect; while false, the confirm button only shows a wait message.
     */
    private boolean canStart = false;
    /**
     * Cleared in onPause and set in onResume so that location results arriving while the screen is
     * hidden are ignored.
     */
    private boolean resumed = true;

    /**
     * An argument of 1 starts the looping wait animation if it is not already running; any other
     * value stops it if it is running. It does nothing while waitAnimation is still null, before
     * initView has set it.
     */
    private void setWaitAnimation(int i) {
        if (i == 1) {
            if (waitAnimation != null) {
                waitAnimation.setOneShot(false);
                if (!waitAnimation.isRunning())
                    waitAnimation.start();
            }
        } else {
            if (waitAnimation != null) {
                waitAnimation.setOneShot(false);
                if (waitAnimation.isRunning())
                    waitAnimation.stop();
            }
        }
    }


    /**
     * The status most recently applied by updateWashStatus.
     */
    private WashStatus washStatus;

    /**
     * Sets the visibility, text, colour and tag of the start button and related views for each
     * status. Only WASH_READY sets tag 1, which sends clicks to the confirm-order path; every
     * other status sets tag 0, which sends clicks to retry.
     */
    private void updateWashStatus(WashStatus washStatus) {
        this.washStatus = washStatus;
        switch (washStatus) {
            case WASH_READY:
                setNetErrorVisible(1);
                startButton.setVisibility(View.VISIBLE);
                carWashSelectLayout.setVisibility(View.VISIBLE);
                waitLayout.setVisibility(View.GONE);
                tipsView1.setVisibility(View.VISIBLE);
                startButton.setTag(1);
                startButton.setText("确认订单");
                startButton.setClickable(true);
                startButton.setBackgroundResource(R.color.color_botton_reset);
                tibaoConfigText.setVisibility(View.GONE);
                break;
            case WASH_BUSY_FINISH:
                setNetErrorVisible(1);
                startButton.setVisibility(View.VISIBLE);
                startButton.setTag(0);
                startButton.setBackgroundResource(R.color.color_botton_reset);
                startButton.setText(WashStatus.WASH_BUSY_FINISH.getBtn_info());
                startButton.setClickable(true);
                washStatusText.setText(WashStatus.WASH_BUSY_FINISH.getInfo());
                tibaoConfigText.setVisibility(View.GONE);
                break;
            case WASH_FAULT:
                setNetErrorVisible(1);
                startButton.setVisibility(View.VISIBLE);
                startButton.setTag(0);
                startButton.setClickable(true);
                startButton.setText(WashStatus.WASH_FAULT.getBtn_info());
                startButton.setBackgroundResource(R.color.color_botton_reset);
                washStatusText.setText(WashStatus.WASH_FAULT.getInfo());
                // In the fault state the report entry is offered only while no report has
                // succeeded yet.
                if (reportSucceeded) {
                    tibaoConfigText.setVisibility(View.GONE);
                } else {
                    tibaoConfigText.setVisibility(View.VISIBLE);
                }
                break;
            case WASH_BUSY_WORKING:
                setNetErrorVisible(1);
                startButton.setVisibility(View.VISIBLE);
                startButton.setTag(0);
                // While the machine is washing, the button is greyed and cannot be clicked.
                startButton.setClickable(false);
                startButton.setText(WashStatus.WASH_BUSY_WORKING.getBtn_info());
                startButton.setBackgroundResource(R.color.color999);
                washStatusText.setText(WashStatus.WASH_BUSY_WORKING.getInfo());
                tibaoConfigText.setVisibility(View.GONE);
                break;
            case NET_ERROR:
                // Resetting to 0 means the next countdown finish asks for a status check again
                // instead of only posting to the handler.
                finishCount = 0;
                setNetErrorVisible(2);
                startButton.setVisibility(View.VISIBLE);
                startButton.setTag(0);
                startButton.setClickable(true);
                startButton.setText(WashStatus.NET_ERROR.getBtn_info());
                startButton.setBackgroundResource(R.color.color_botton_reset);
                tibaoConfigText.setVisibility(View.GONE);
                washStatusText.setText(WashStatus.NET_ERROR.getInfo());
                // NET_ERROR also stops the countdown and the wait animation and hides the program
                // selector, so only the retry button and the error layout are left.
                cancelCountDown();
                stopWaitAnimation();
                timeCountLayout.setVisibility(View.GONE);
                waitLayout.setVisibility(View.VISIBLE);
                tipsView1.setVisibility(View.GONE);
                waitImage.setVisibility(View.GONE);
                carWashSelectLayout.setVisibility(View.GONE);
                // Removes the coupon float from the content frame and clears the field, so that
                // showFloatView can add a fresh one later.
                if (floatView != null) {
                    FrameLayout fl_parent = (FrameLayout) getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                    fl_parent.removeView(floatView);
                    floatView = null;
                }
                tempLayout.refreshDrawableState();
                break;
        }
    }

    //    弹出方案选择中的优惠券弹窗
    private void showCouponPopup(View view) {
        // Builds a full-width popup that lists couponList. The adapter is kept in couponAdapter so
        // that onCouponIdResult can refresh the one row that was claimed.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_newcarwash, null);
        schemePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        schemePopup.setFocusable(true);
        schemePopup.setBackgroundDrawable(new BitmapDrawable());
        schemePopup.setAnimationStyle(R.style.PopupwindowNewCarwash);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        float density = getResources().getDisplayMetrics().density;
        // With more than three coupons the list height is fixed at 325dp. For example, at density
        // 3 that is 975px, and the rest scrolls.
        if (couponList.size() > 3) {
            float height = DimenUtil.dp2px(325, density);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
            recyclerView.setLayoutParams(layoutParams);
        }
        couponAdapter = new SchemeSelectionCouponAdapter(this, couponList, this);
        recyclerView.setAdapter(couponAdapter);
        // Anchored at the bottom-left; the y offset is the negative of the anchor's screen y.
        schemePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // Closing the coupon popup reloads the washer info and report list. Because
        // onRt2InfoLoaded requests the coupons again, claimed states are refreshed from the
        // server.
        schemePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppLogger.log("onDismiss: 重新获取数据");
                initData();
            }
        });
    }

    //    弹出方案选择中的方案弹窗
    private void showProgramPopup(View view) {
        // Same popup layout as the coupon list, but filled with programList through
        // NewCarWashAdapter. A pick comes back through onProgramSelected, which dismisses this
        // popup.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_newcarwash, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopupwindowNewCarwash);
        int[] location = new int[2];
        view.getLocationOnScreen(location);


        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Uses the density field set in initView, so this must not run before initView. More than
        // three programs fixes the list height at 210dp (630px at density 3).
        if (programList.size() > 3) {
            float height = DimenUtil.dp2px(210, density);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
            recyclerView.setLayoutParams(layoutParams);
        }


        NewCarWashAdapter newCarWashAdapter = new NewCarWashAdapter(this, programList, this);
        recyclerView.setAdapter(newCarWashAdapter);

        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }


    /**
     * Asks the user to confirm when the location check says the store is far away. Confirming
     * submits the order and logs an analytics event; cancelling leaves the user on this screen.
     */
    private void showDistanceWarning() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("友情提示");
        dialog.setMessage("您的位置和店家距离有点远,是否继续？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                submitOrder();
                UmengUtil.umengEventHashEnum(NoGateCarWasherSchemeActivity.this, UEMNG_EVENT_ID_3310.getEvent_ID(), UEMNG_EVENT_ID_3310.getEvent_Action(), new UKeyValue(Uemng_Event_Key_ButtonStatus.getKey(),"距离太远订单确认"));
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.show();
    }

    /**
     * Report-reason sheet 193dp tall. It dims the window to 0.7 alpha while open, and its dismiss
     * listener sets alpha back to 1.
     */
    private void showTibaoPopup(View parent) {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.report_type_bottom_layout, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(parent.getContext(), 193));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        WindowAlphaUtil.setBackgroundAlpha(NoGateCarWasherSchemeActivity.this, 0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setBackgroundAlpha(NoGateCarWasherSchemeActivity.this, 1f);
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop keeps the last selected item. onReportSelected keeps exactly one item
                // selected, so that item is the one chosen; the result comes back in
                // onOperationResult.
                popupWindow.dismiss();
                // 执行上报
                TibaoItem selectedIotem = null;
                if (tibaoItems != null) {
                    for (int i = 0; i < tibaoItems.size(); i++) {
                        if (tibaoItems.get(i).isSelect()) {
                            selectedIotem = tibaoItems.get(i);
                        }
                    }
                }
                if (selectedIotem != null) {
                    executer.submitReport(selectedIotem.getTibao_info(), AppUserReportType.CAR_WASHER_INFO, iotId);
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.fuel_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares the tibaoItems list, which onReportSelected changes in place before
        // notifying it.
        tibaoAdapter = new TiBaoAdapter(tibaoItems, this);
        recyclerView.setAdapter(tibaoAdapter);

    }


    /**
     * Starts this screen with the washer id as the "carWasherId" extra; init treats a missing or 0
     * id as an error and closes.
     */
    public static void start(Context start, Long carWasherId) {
        Intent intent = new Intent(start, NoGateCarWasherSchemeActivity.class);
        intent.putExtra("carWasherId", carWasherId);
        start.startActivity(intent);
    }

    private void startWaitAnimation() {
        setWaitAnimation(1);
    }


    /**
     * Stops the countdown so that no further ticks or onFinish handling run.
     */
    private void cancelCountDown() {
        if (countDownTimer != null||finishCount >= 2)
            countDownTimer.cancel();
    }

    private void stopWaitAnimation() {
        setWaitAnimation(0);
    }


    /**
     * Asks for the washer info and the report-reason list; the results arrive in onRt2InfoLoaded
     * and onReportInfoLoaded.
     */
    private void initData() {
        executer.loadRt2Info(carWasherId);
        executer.loadReportInfo();
    }

    /**
     * Adds the animated coupon float at most once, returning early if it already exists. A click
     * opens the coupon popup anchored at the title.
     */
    public void showFloatView() {
        final int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        if (floatView != null)
            return;
        FrameLayout fl = (FrameLayout) getWindow().getDecorView().getRootView().findViewById(
                android.R.id.content);
        View view = getLayoutInflater().inflate(R.layout.gif_schemeselection_coupon,
                null);
        SimpleDraweeView sv = (SimpleDraweeView) view
                .findViewById(R.id.image_content);
        FrescoUtil.loadGifByFresco(sv,
                UrlUtils.getGetCardGifUrl());
        int size = 10;
        floatView = new FloatView(this, view, findViewById(R.id.rootview), 10, (statusBarHeight), size, statusBarHeight);
        int widthFloatView = WindowUtils.dp2px(this, 55);
        final int screenWidth = WindowUtils.getWidthpx(this);
        final int screenHeight = WindowUtils.getRealHeight(this);
        floatView.setOnFloatViewEventListener(new FloatView.OnFloatViewEventListener() {
            @Override
            public void onClick() {
                showCouponPopup(titleText);
            }

            @Override
            public void onDragging() {

            }
        });
        fl.addView(floatView);
        AppLogger.log("setFloat: " + screenWidth);
        // x puts the 55dp view 10px from the right edge, and y is 37% down the screen. For
        // example, on a 1080x2340 screen at density 3 the float goes to x = 1080 - 10 - 165 = 905
        // and y = 865.
        floatView.setInitPosition(screenWidth - 10 - widthFloatView, (int) (screenHeight * 0.37));
    }


    private void initView() {
        contentFrame = (FrameLayout) findViewById(R.id.content_fram);
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.shop_padding_view_toolbar));
        // Registers for location results used by the distance check; onDestroy removes the
        // listener.
        locationManger = LocationManager.self();
        locationManger.addLocationListener(this);
        titleText = (TextView) findViewById(R.id.title);
        rootLayout = (FrameLayout) findViewById(R.id.rootview);
        processPicture = (ImageView) findViewById(R.id.process_picture);
        carWashSelectLayout = (LinearLayout) findViewById(R.id.car_wash_select);
        waitImage = (ImageView) findViewById(R.id.igv_wait);
        washStatusText = (TextView) findViewById(R.id.tv_washstatus_show);
        timeCountLayout = (RelativeLayout) findViewById(R.id.ry_time_count);
        timeCountText = (TextView) findViewById(R.id.tv_time_count);
        tempLayout = (LinearLayout) findViewById(R.id.temp_layout);
        tibaoConfigText = (TextView) findViewById(R.id.tv_config_tibao);
        waitLayout = (LinearLayout) findViewById(R.id.ry_wait);
        tipsView1 = findViewById(R.id.tv_tips);
        netErrorLayout = (LinearLayout) findViewById(R.id.neterror);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) netErrorLayout.getLayoutParams();
        // The top margin of 48dp plus the status-bar height places the network-error layout just
        // below the title bar.
        layoutParams.setMargins(0, WindowUtils.dp2px(this, 48) + StatusBarCompat.getStatusBarHeight(this), 0, 0);
        refreshButton = (TextView) findViewById(R.id.refresh);
        washTypeText = findViewById(R.id.wash_type);
        washPriceText = findViewById(R.id.wash_price);
        washTimeText = findViewById(R.id.wash_time);
        washSelectLayout = findViewById(R.id.wash_select);
        normalCarLayout = findViewById(R.id.nomalcar_ll);
        normalCarImage = findViewById(R.id.nomalcar_image);
        normalCarCheck = findViewById(R.id.nomalcar_check);
        normalCarText = findViewById(R.id.nomalcar_text);
        startButton = findViewById(R.id.start_washer);
        backView = findViewById(R.id.image_back);
        restartButton = findViewById(R.id.restart);
        schemeCard = findViewById(R.id.card_fangan);
        pickUpCouponView = findViewById(R.id.pick_up_coupon);
        roofBumpLayout = (LinearLayout) findViewById(R.id.roof_bump);
        roofBumpImage = (ImageView) findViewById(R.id.roof_bump_image);
        roofBumpCheck = (ImageView) findViewById(R.id.roof_bump_check);
        roofBumpText = (TextView) findViewById(R.id.roof_bump_text);
        frontBumpLayout = (LinearLayout) findViewById(R.id.front_bump_ll);
        frontBumpImage = (ImageView) findViewById(R.id.front_bump_image);
        frontBumpCheck = (ImageView) findViewById(R.id.front_bump_check);
        frontBumpText = (TextView) findViewById(R.id.front_bump_text);
        rearBumpLayout = (LinearLayout) findViewById(R.id.rear_bump_ll);
        rearBumpImage = (ImageView) findViewById(R.id.rear_bump_image);
        rearBumpCheck = (ImageView) findViewById(R.id.rear_bump_check);
        rearBumpText = (TextView) findViewById(R.id.rear_bump_text);


        washSelectLayout.setOnClickListener(this);
        normalCarLayout.setOnClickListener(this);
        roofBumpLayout.setOnClickListener(this);
        frontBumpLayout.setOnClickListener(this);
        rearBumpLayout.setOnClickListener(this);
        startButton.setOnClickListener(this);
        tibaoConfigText.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        schemeCard.setOnClickListener(this);

        refreshHandler = new RefreshHandler(NoGateCarWasherSchemeActivity.this);
        waitImage.setBackgroundResource(R.drawable.wait_anim);
        // The animation is read back from the background that was just set, so the two calls must
        // stay in this order.
        waitAnimation = (AnimationDrawable) waitImage.getBackground();
        //适配
        density = getResources().getDisplayMetrics().density;
        contentPadding = DimenUtil.dp2px(15, density);
        // The process picture spans the screen minus 15dp on each side, with height = width ×
        // 0.697. For example, 1080px at density 3 gives 1080 - 90 = 990 wide and 990 × 697 / 1000
        // = 690 high.
        int processWidth = WindowUtils.getWidthpx(this) - contentPadding * 2;
        int processHeight = processWidth * 697 / 1000;
        FrameLayout.LayoutParams slotParams = new FrameLayout.LayoutParams(processWidth, processHeight);
        slotParams.gravity = Gravity.CENTER_HORIZONTAL;
        processPicture.setLayoutParams(slotParams);
        int leastHeight = DimenUtil.dp2px(48 + StatusBarCompat.getStatusBarHeight(this), density);
        //适配
        FrameLayout.LayoutParams backViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, leastHeight + processHeight / 2);
        backView.setLayoutParams(backViewParams);


        // Client for the direct machine connection. Its callbacks post UI work with runOnUiThread,
        // and onDestroy disconnects it and clears the field.
        iotClient = new ClientConnector();
        iotClient.setListener(new ClientListener() {
            @Override
            public void onStateChanged(ConnectionState state) {
                AppLogger.log("stateChange: carWasherType   state   " + state);
                iotState = state;

                // When the connection drops while the client still exists, the restart button is
                // shown; pressing it runs a status check, whose READY branch reconnects.
                if (iotState == ConnectionState.NOT_CONNECT && iotClient != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            restartButton.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onLoggedOut() {
            }

            @Override
            public void onEvent(byte b) {
            }

            @Override
            public void onStatus(byte b) {
            }

            @Override
            public void onValue(short i) {
            }

            @Override
            public void onCommand(byte command) {

                AppLogger.log(" stateChange onPark: " + command);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The guide dialog is created lazily once and reused. Cancelling it closes
                        // this screen.
                        if (washDialog == null) {
                            washDialog = new CustomCarWashDialog(NoGateCarWasherSchemeActivity.this);
                            washDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        }
                        // Commands 1–3 show a prompt (move back, move forward, waiting for the
                        // car) and disable the start button. Commands 4 and 5 show the forward and
                        // back prompts without disabling it. Other values do nothing.
                        if (command == 1) {
                            startButton.setClickable(false);
                            if (washDialog.isShowing()) {
                                washDialog.setContent("需要后退");
                            } else {
                                washDialog.show();
                                washDialog.setContent("需要后退");
                            }
                        }
                        if (command == 2) {
                            startButton.setClickable(false);
                            if (washDialog.isShowing()) {
                                washDialog.setContent("需要前进");
                            } else {
                                washDialog.show();
                                washDialog.setContent("需要前进");
                            }
                        }
                        if (command == 3) {
                            startButton.setClickable(false);
                            if (washDialog.isShowing()) {
                                washDialog.setContent("等待车辆");
                            } else {
                                washDialog.show();
                                washDialog.setContent("等待车辆");
                            }
                        }
                        if (command == 4) {
                            if (washDialog.isShowing()) {
                                washDialog.setContent("需要前进");
                            } else {
                                washDialog.show();
                                washDialog.setContent("需要前进");
                            }
                        }
                        if (command == 5) {
                            if (washDialog.isShowing()) {
                                washDialog.setContent("需要后退");
                            } else {
                                washDialog.show();
                                washDialog.setContent("需要后退");
                            }
                        }

                        // Command 0 is the only one that sets canStart and re-enables the start
                        // button; it also dismisses the guide dialog if it is showing.
                        if (command == 0) {
                            canStart = true;
                            startButton.setClickable(true);
                            AppLogger.log("stateChange: 111");
                            if (washDialog != null && washDialog.isShowing()) {
                                AppLogger.log("stateChange: 222");
                                washDialog.dismiss();
                            }
                        }
                    }
                });
            }

            @Override
            public void onTextReceived(byte i, String s) {
            }

            @Override
            public void onReport(byte i, byte i1, byte i2) {
            }

            @Override
            public void onAck() {
                // On acknowledgement the connection is closed and a status check is requested; its
                // result arrives in onCheckStatusLoaded.
                if (iotClient != null) {
                    iotClient.disconnect();
                }
                executer.loadCheckStatus(carWasherId);
            }

            @Override
            public void onPingReply() {

            }
        });


    }

    /**
     * Builds a three-character scheme code and opens the confirm-order screen, then finishes this
     * one. schemeCode is cleared first so that repeated calls do not append to an older code.
     */
    private void submitOrder() {
        schemeCode = "";
        if (selectedProgram == null || selectedProgram.getProgramId() == null || selectedProgram.getProgramId() <= 0) {
            showTip("信息返回异常");
            return;
        }
        // One digit per bumper in roof, front, rear order. For example, roof and rear selected
        // gives "101", and none selected gives "000".
        if (roofBumpSelected) {
            schemeCode += "1";
        } else {
            schemeCode += "0";
        }
        if (frontBumpSelected) {
            schemeCode += "1";
        } else {
            schemeCode += "0";
        }
        if (rearBumpSelected) {
            schemeCode += "1";
        } else {
            schemeCode += "0";
        }

        showLongTip("请不要移动车辆!否则洗车机将可能无法启动!!");
        Intent intent = new Intent(NoGateCarWasherSchemeActivity.this, SureOrderActivityNew.class);
        // Fixed flags mark the order as a wash only. The store, washer, program id and scheme code
        // go along as extras.
        intent.putExtra("hasFuel", 0);
        intent.putExtra("hasWash", 1);
        intent.putExtra("hasWater", 0);
        intent.putExtra("hasShower",0);
        intent.putExtra("storeId", storeId);
        intent.putExtra("carWashId", carWasherId);
        intent.putExtra("programId", selectedProgram.getProgramId());
        intent.putExtra("fangan", schemeCode);
        startActivity(intent);
        finish();
    }

    /**
     * Holds the activity only through a WeakReference. Message 1 is posted by later countdown
     * finishes.
     */
    public static class RefreshHandler extends Handler {
        WeakReference<Activity> activityRef;

        public RefreshHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NoGateCarWasherSchemeActivity car = (NoGateCarWasherSchemeActivity) activityRef.get();
            // Shows the report entry unless a report already succeeded, and sets the background
            // colours of the report entry and the start button.
            if (msg.what == 1) {
                if (car.reportSucceeded) {
                    car.tibaoConfigText.setVisibility(View.GONE);
                } else {
                    car.tibaoConfigText.setVisibility(View.VISIBLE);
                }
                car.tibaoConfigText.setBackgroundResource(R.color.color_botton_reset);
                car.startButton.setBackgroundResource(R.color.color_botton_uncheck);
                car.tempLayout.refreshDrawableState();
            }
        }
    }


    @Override
    public void onErrorResult(boolean success, final String msg) {

    }


    @Override
    public void onRt2InfoLoaded(boolean success, final String msg, final Rt2InfoResponse response) {
        tempLayout.setVisibility(View.VISIBLE);
        hideLoading();
        
        // A success clears loadFailed. A failure shows the message; if the last status check had
        // also failed, the current screen is kept, otherwise the screen switches to NET_ERROR.
        if (success == true) {
            if (loadFailed) {
                loadFailed = false;
            }
        } else {
            T.show(msg);
            if (loadFailed) {
                return;
            }
            updateWashStatus(WashStatus.NET_ERROR);
            return;
        }
        if (response != null) {
            // Requests the coupons for this machine; the result arrives in onIotCouponLoaded.
            executer.loadIotCoupon(response.getIotId());
            if (response.getRushBuy() != null) {
                pickUpCouponView.setVisibility(View.VISIBLE);
                // When getNowState() is false, the view is moved so that only its rightmost 36dp
                // stay on screen.
                if (!pickUpCouponView.getNowState()) {
                    int screenWidth = WindowUtils.getWidthpx(this);
                    int cusTomviewWidth = DisplayUtil.dp2px(this, 36);
                    pickUpCouponView.setX(screenWidth - cusTomviewWidth);
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pickUpCouponView.getLayoutParams();
                int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
                int baseHeight = DisplayUtil.dp2px(this, 48) + statusBarHeight;
                int offset = processPicture.getHeight() / 2;
                int subtrahe = DisplayUtil.dp2px(this, 40);
                // Top margin = 48dp + status bar + half the picture height − 40dp. For example, at
                // density 3 with a 72px status bar and a 690px picture: 144 + 72 + 345 − 120 =
                // 441px.
                layoutParams.setMargins(0, baseHeight + offset - subtrahe, 0, 0);
                pickUpCouponView.setLayoutParams(layoutParams);
                pickUpCouponView.setPickUpCouponClick(this);
                pickUpCouponView.setContentAndProductId(response.getRushBuy().getSummary(), response.getRushBuy().getProductId());
            } else {
//                                    空对象不显示此布局
                pickUpCouponView.setVisibility(View.GONE);
            }
            netErrorLayout.setVisibility(View.GONE);
            titleText.setText(response.getStoreName());
            // With no programs there is nothing to choose, so the screen closes.
            if (response.getProgramList() == null || response.getProgramList().size() == 0) {
                T.show("暂无可选择的洗车方案");
                finish();
                return;
            }
            ImageLoader.loadWithCache(response.getInfoImg(), processPicture, R.drawable.tips, false);
            programList = response.getProgramList();

            // 默认选中第一个方案
            if (programList != null && programList.size() > 0) {
                selectedProgram = programList.get(0);
                if (!TextUtils.isEmpty(response.getProgramList().get(0).getSortInfo())) {
                    washTimeText.setVisibility(View.VISIBLE);
                    washTimeText.setText(response.getProgramList().get(0).getSortInfo());
                } else {
                    washTimeText.setVisibility(View.INVISIBLE);
                }
                washTypeText.setText(TextUtils.isEmpty(response.getProgramList().get(0).getProgramName()) ? "" : response.getProgramList().get(0).getProgramName());
                washPriceText.setText(Arith.getFormattedMoneyForYuan(Arith.getmoney(response.getProgramList().get(0).getPriceCash()).doubleValue(), 0) + "元");
            } else {
                T.show("方案信息返回失败");
            }
            iotId = response.getIotId();
            iotServer = response.getIotServer();
            storeId = response.getStoreId();
            machineId = response.getMachineId();
            // For example, "host:9000" gives ["host", "9000"]; the host is element 0 and the port
            // is parsed from the last element.
            iotServerParts = iotServer.split(":");


            carWasherInfo = response;
            countdown = response.getCountdown();
            // Only READY leads to the selection view and a connection; every other state is shown
            // as busy with a countdown.
            if (response.getCarWasherState() == CarWasherState.READY) {
//                               更新page
                waitLayout.setVisibility(View.GONE);
                tipsView1.setVisibility(View.VISIBLE);
                carWashSelectLayout.setVisibility(View.VISIBLE);
                startButton.setTag(1);
                startButton.setText("确认订单");
                startButton.setBackgroundResource(R.color.color_botton_reset);
                updateWashStatus(WashStatus.WASH_READY);
//                        iot设备连接
                if (iotState == null || iotState == ConnectionState.NOT_CONNECT) {
                    if (iotServerParts[0] != null && iotServerParts[iotServerParts.length - 1] != null) {
                        AppLogger.log("returnRt2Info: " + iotServerParts[0] + "    " + iotServerParts[iotServerParts.length - 1]);
                        canStart = false;
                        iotClient.connectDirect(iotServerParts[0], Integer.valueOf(iotServerParts[iotServerParts.length - 1]), machineId);
                    }
                }
            } else {
//                        洗车机处于busy状态
                startCountDown(countdown);
                startWaitAnimation();
                updateWashStatus(WashStatus.WASH_BUSY_WORKING);
                carWashSelectLayout.setVisibility(View.GONE);
                timeCountLayout.setVisibility(View.VISIBLE);
                waitImage.setVisibility(View.VISIBLE);
                waitLayout.setVisibility(View.VISIBLE);
                tipsView1.setVisibility(View.GONE);
                tempLayout.refreshDrawableState();
            }
        } else {
            updateWashStatus(WashStatus.NET_ERROR);
        }
    }


    /**
     * A value of 1 hides the network-error layout and 2 shows it; any other value leaves it
     * unchanged.
     */
    public void setNetErrorVisible(int visible) {
        if (visible == 1) {
            netErrorLayout.setVisibility(View.GONE);
        } else if (visible == 2) {
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }


    private void startCountDown(Integer countTime) {
        // A null countdown becomes 60, and anything under 60 seconds is raised to a full minute;
        // otherwise seconds are turned into milliseconds. For example, 150 becomes 150000ms.
        if (countTime == null)
            countTime = 60;
        Integer leastTime;
        if (countTime < 60) {
            leastTime = 60 * 1000;
        } else {
            leastTime = countTime * 1000;
        }
        if (countDownTimer != null)
            countDownTimer.cancel();
        final long mm = leastTime;
        // The timer runs 500ms longer than the target and ticks each second. onTick caps the
        // remaining time at the target, then shows whole minutes rounded up: 150000ms shows 3,
        // 119000 shows 2 and 59000 shows 1.
        countDownTimer = new CountDownTimer(leastTime + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisUntilFinished = millisUntilFinished > mm ? mm : millisUntilFinished;
                timeCountText.setText((int) Math.ceil((double) millisUntilFinished / 1000 / 60) + "");
            }

            @Override
            public void onFinish() {
                timeCountText.setText("0");
                // The first finish (count 0) hides the report entry and asks the server for the
                // status; later finishes post message 1 to refreshHandler. Each finish then
                // switches to WASH_BUSY_FINISH and increments the count.
                if (finishCount >= 1) {
                    refreshHandler.sendEmptyMessage(1);
                } else {
                    tibaoConfigText.setVisibility(View.GONE);
                    if (finishCount ==0){
                        executer.loadCheckStatus(carWasherId);
                    }
                }
                updateWashStatus(WashStatus.WASH_BUSY_FINISH);
                finishCount++;
                stopWaitAnimation();
            }
        }.start();
    }

    /**
     * Same busy view as the non-READY branch of onRt2InfoLoaded: it restarts the countdown from
     * the stored countdown value and also hides the report entry.
     */
    public void showBusyState() {
        startCountDown(countdown);
        startWaitAnimation();
        updateWashStatus(WashStatus.WASH_BUSY_WORKING);
        tibaoConfigText.setVisibility(View.GONE);
        carWashSelectLayout.setVisibility(View.GONE);
        timeCountLayout.setVisibility(View.VISIBLE);
        waitImage.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.VISIBLE);
        tipsView1.setVisibility(View.GONE);
        tempLayout.refreshDrawableState();
    }

    @Override
    public void onProgramSelected(int selectedIndex) {
        // Replaces the selected program by index and logs its id to analytics. It updates the
        // name, price and sort info on the card, then dismisses popupWindow, which must be the
        // program popup at this point.
        selectedProgram = programList.get(selectedIndex);
        UmengUtil.umengEventHashEnum(this, UEMNG_EVENT_ID_3309.getEvent_ID(), UEMNG_EVENT_ID_3309.getEvent_Action(), new UKeyValue(Uemng_Event_Key_ProductID.getKey(),selectedProgram.getProgramId()+""));
        washTypeText.setText(programList.get(selectedIndex).getProgramName());
        washPriceText.setText(Arith.getFormattedMoneyForYuan(Arith.getmoney(programList.get(selectedIndex).getPriceCash()).doubleValue(), 0) + "元");
        if (!TextUtils.isEmpty(programList.get(selectedIndex).getSortInfo())) {
            washTimeText.setVisibility(View.VISIBLE);
            washTimeText.setText(programList.get(selectedIndex).getSortInfo());
        } else {
            washTimeText.setVisibility(View.INVISIBLE);
        }
        popupWindow.dismiss();
    }


    @Override
    protected void init() {
        // Reads the washer id (default 0) and closes at once when it is 0. Otherwise it shows a
        // loading dialog and runs initView before initData, because the load callbacks write to
        // the views.
        UmengUtil.umengScreen(this, 1006);
        carWasherId = getIntent().getLongExtra("carWasherId", 0l);
        if (carWasherId.equals(0l)) {
            showTip("出现错误");
            finish();
            return;
        }
        showLoading("数据准备中...", new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog progress) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        }, false);
        initView();
        initData();
    }

    @Override
    protected int setContent(@Nullable Bundle bundle) {
        return R.layout.activity_carwash;
    }

    /**
     * Three-digit bumper code rebuilt by each submitOrder call and passed to the confirm screen.
     */
    private String schemeCode;

    @Override
    public void onCheckStatusLoaded(boolean success, String msg, CheckStatusResponse response) {
        hideLoading();
        if (success == true && response != null && carWasherInfo != null) {
            waitLayout.setVisibility(View.VISIBLE);
            tipsView1.setVisibility(View.GONE);
            countdown = response.getCountdown();
            carWasherState = response.getCarWasherState();
            restartButton.setVisibility(View.GONE);
            // READY returns to the selection view, stops the countdown and animation, and
            // reconnects when no live connection exists. WASHING shows the busy view. Any other
            // state is shown as a fault, with the report entry unless a report already succeeded.
            if (response.getCarWasherState() == CarWasherState.READY) {
                updateWashStatus(WashStatus.WASH_READY);
                carWashSelectLayout.setVisibility(View.VISIBLE);
                waitLayout.setVisibility(View.GONE);
                tipsView1.setVisibility(View.VISIBLE);
                tempLayout.refreshDrawableState();
                cancelCountDown();
                stopWaitAnimation();
                if (iotState == null || iotState == ConnectionState.NOT_CONNECT) {
                    AppLogger.log("iotWash: iotServer  我在这里测试链接");
                    if (iotServerParts[0] != null && iotServerParts[iotServerParts.length - 1] != null) {
                        canStart = false;
                        iotClient.connectDirect(iotServerParts[0], Integer.valueOf(iotServerParts[iotServerParts.length - 1]), machineId);
                    }
                }
            } else if (response.getCarWasherState() == CarWasherState.WASHING) {
                showBusyState();
            } else {
                if (reportSucceeded) {
                    tibaoConfigText.setVisibility(View.GONE);
                } else {
                    tibaoConfigText.setVisibility(View.VISIBLE);
                }
                startButton.setBackgroundResource(R.color.color_botton_reset);
                tempLayout.refreshDrawableState();
                updateWashStatus(WashStatus.WASH_FAULT);
            }
        } else {//条件不满足，设备不在线，检测不到设备等
            // A failure sets loadFailed, so the next retry reloads the full info. The countdown
            // and animation stop, but the other views stay as they were.
            loadFailed = true;
            cancelCountDown();
            stopWaitAnimation();
            washStatusText.setText(WashStatus.NET_ERROR.getInfo());
            T.show(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for requestCode reload the washer info; finishCount is reset so that the
        // next countdown finish runs a status check.
        if (requestCode == this.requestCode) {
            executer.loadRt2Info(carWasherId);
            finishCount = 0;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_fangan:
            // The scheme card and the selector row both open the program popup; clicks are ignored
            // until programList has loaded.
            case R.id.wash_select:
                if (programList == null)
                    return;
                showProgramPopup(titleText);
                break;
            // Choosing the normal car clears all three bumper options and highlights only the
            // normal-car item.
            case R.id.nomalcar_ll:
                roofBumpSelected = false;
                rearBumpSelected = false;
                frontBumpSelected = false;
                roofBumpLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                frontBumpLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                rearBumpLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                roofBumpImage.setImageResource(R.drawable.car_top_unc);
                frontBumpImage.setImageResource(R.drawable.car_before_unc);
                rearBumpImage.setImageResource(R.drawable.car_back_unc);
                roofBumpCheck.setImageResource(R.drawable.icon_unchoose);
                frontBumpCheck.setImageResource(R.drawable.icon_unchoose);
                rearBumpCheck.setImageResource(R.drawable.icon_unchoose);
                roofBumpText.setTextColor(Color.parseColor("#444444"));
                frontBumpText.setTextColor(Color.parseColor("#444444"));
                rearBumpText.setTextColor(Color.parseColor("#444444"));
                normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                normalCarCheck.setImageResource(R.drawable.icon_choose);
                normalCarText.setTextColor(Color.parseColor("#e62d4f"));
                normalCarImage.setImageResource(R.drawable.car_normal_c);
                break;
            case R.id.roof_bump:
                // Each bumper item toggles. Selecting it un-highlights the normal-car item, and
                // clearing the last selected bumper highlights the normal-car item again. The
                // front and rear cases below follow the same pattern.
                if (roofBumpSelected) {
                    roofBumpSelected = false;
                    roofBumpLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                    roofBumpImage.setImageResource(R.drawable.car_top_unc);
                    roofBumpText.setTextColor(Color.parseColor("#444444"));
                    roofBumpCheck.setImageResource(R.drawable.icon_unchoose);
                    if (!rearBumpSelected && !frontBumpSelected && !roofBumpSelected) {
                        normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                        normalCarCheck.setImageResource(R.drawable.icon_choose);
                        normalCarText.setTextColor(Color.parseColor("#e62d4f"));
                        normalCarImage.setImageResource(R.drawable.car_normal_c);
                    }
                    break;
                }
                roofBumpSelected = true;
                roofBumpLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                roofBumpImage.setImageResource(R.drawable.car_top_c);
                roofBumpText.setTextColor(Color.parseColor("#e62d4f"));
                roofBumpCheck.setImageResource(R.drawable.icon_choose);
                normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                normalCarCheck.setImageResource(R.drawable.icon_unchoose);
                normalCarText.setTextColor(Color.parseColor("#444444"));
                normalCarImage.setImageResource(R.drawable.car_normal_unc);
                break;
            case R.id.front_bump_ll:
                if (frontBumpSelected) {
                    frontBumpSelected = false;
                    frontBumpLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                    frontBumpImage.setImageResource(R.drawable.car_before_unc);
                    frontBumpText.setTextColor(Color.parseColor("#444444"));
                    frontBumpCheck.setImageResource(R.drawable.icon_unchoose);
                    if (!rearBumpSelected && !frontBumpSelected && !roofBumpSelected) {
                        normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                        normalCarCheck.setImageResource(R.drawable.icon_choose);
                        normalCarText.setTextColor(Color.parseColor("#e62d4f"));
                        normalCarImage.setImageResource(R.drawable.car_normal_c);
                    }
                    break;
                }
                frontBumpSelected = true;
                frontBumpLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                frontBumpImage.setImageResource(R.drawable.car_before_c);
                frontBumpText.setTextColor(Color.parseColor("#e62d4f"));
                frontBumpCheck.setImageResource(R.drawable.icon_choose);
                normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                normalCarCheck.setImageResource(R.drawable.icon_unchoose);
                normalCarText.setTextColor(Color.parseColor("#444444"));
                normalCarImage.setImageResource(R.drawable.car_normal_unc);
                break;
            case R.id.rear_bump_ll:
                if (rearBumpSelected) {
                    rearBumpSelected = false;
                    rearBumpLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                    rearBumpImage.setImageResource(R.drawable.car_back_unc);
                    rearBumpText.setTextColor(Color.parseColor("#444444"));
                    rearBumpCheck.setImageResource(R.drawable.icon_unchoose);
                    if (!rearBumpSelected && !frontBumpSelected && !roofBumpSelected) {
                        normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                        normalCarCheck.setImageResource(R.drawable.icon_choose);
                        normalCarText.setTextColor(Color.parseColor("#e62d4f"));
                        normalCarImage.setImageResource(R.drawable.car_normal_c);
                    }
                    break;
                }
                rearBumpSelected = true;
                rearBumpLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                rearBumpImage.setImageResource(R.drawable.car_back_c);
                rearBumpText.setTextColor(Color.parseColor("#e62d4f"));
                rearBumpCheck.setImageResource(R.drawable.icon_choose);
                normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                normalCarCheck.setImageResource(R.drawable.icon_unchoose);
                normalCarText.setTextColor(Color.parseColor("#444444"));
                normalCarImage.setImageResource(R.drawable.car_normal_unc);
                break;
            case R.id.start_washer:
                if (checkCanClick()) {////                避免过度快速点击
                    // Tag 1 is the confirm path, which stays blocked until the machine has sent
                    // command 0.
                    if ((int) startButton.getTag() == 1) {
                        if (!canStart){
                            T.show("正在获取您的停车状态，请稍后，您也可尝试重新进入该页面");
                            return;
                        }
                        // The distance check runs only when the latitude, longitude and warning
                        // distance are all present. Without location permission the order is
                        // submitted directly; otherwise a location request is made, and
                        // onLocationChanged or onLocationError finishes the flow.
                        if ((carWasherInfo.getLatitude() != null) && (carWasherInfo.getLongitude() != null) && (carWasherInfo.getWarnDistance() != null)) {

                            boolean hasLocationPermission = isHaveLocationPermission();
//                            是否有定位权限
                            if (!hasLocationPermission) {
                                submitOrder();
                                UmengUtil.umengEventHashEnum(this, UEMNG_EVENT_ID_3310.getEvent_ID(), UEMNG_EVENT_ID_3310.getEvent_Action(), new UKeyValue(Uemng_Event_Key_ButtonStatus.getKey(),"订单确认"));
                            } else {
//                                检查是否开启定位
                                locationManger.requestLocation(this);
                            }
                        } else {
                            submitOrder();
                            UmengUtil.umengEventHashEnum(this, UEMNG_EVENT_ID_3310.getEvent_ID(), UEMNG_EVENT_ID_3310.getEvent_Action(), new UKeyValue(Uemng_Event_Key_ButtonStatus.getKey(),"订单确认"));
                        }
                    } else {
                        // Tag 0 is the retry path. In the NOT_READY state it restarts the local
                        // countdown; otherwise it reloads the full info after a failed status
                        // check, or runs a status check. Before the info has loaded it reloads the
                        // info.
                        UmengUtil.umengEventHashEnum(this, UEMNG_EVENT_ID_3308.getEvent_ID(), UEMNG_EVENT_ID_3308.getEvent_Action(), new UKeyValue(Uemng_Event_Key_ButtonStatus.getKey(),"重试"));
                        if (carWasherInfo != null && carWasherInfo.getStoreId() != null) {
                            if (carWasherState == CarWasherState.NOT_READY) {
                                finishCount = 0;
                                showBusyState();
                            } else {
                                showLoading("正在刷新", new ProgressInterruptListener() {
                                    @Override
                                    public void onProgressInterruptListener(ProgressDialog progress) {
                                        if (progress != null && progress.isShowing()) {
                                            progress.dismiss();
                                        }
                                    }
                                });
                                if (loadFailed) {
                                    executer.loadRt2Info(carWasherId);
                                } else {
                                    executer.loadCheckStatus(carWasherId);
                                }
                            }
                        } else {
                            showLoading("正在刷新", new ProgressInterruptListener() {
                                @Override
                                public void onProgressInterruptListener(ProgressDialog progress) {
                                    if (progress != null && progress.isShowing()) {
                                        progress.dismiss();
                                    }
                                }
                            });
                            executer.loadRt2Info(carWasherId);
                        }
                        // The report-reason list is requested again if it is still empty.
                        if (tibaoItems == null || tibaoItems.size() == 0) {
                            executer.loadReportInfo();
                        }
                    }
                }
                break;
            case R.id.tv_config_tibao:
                // The report sheet opens only when there is at least one reason to choose.
                if (tibaoItems != null && tibaoItems.size() > 0)
                    showTibaoPopup(rootLayout);
                break;
            case R.id.refresh:
                UmengUtil.umengEventHashEnum(this, UEMNG_EVENT_ID_3308.getEvent_ID(), UEMNG_EVENT_ID_3308.getEvent_Action(), new UKeyValue(Uemng_Event_Key_ButtonStatus.getKey(),"重试"));
                // Same as retry on the start button, except that once the info has loaded it
                // always runs a status check and never looks at loadFailed.
                if (carWasherInfo != null && carWasherInfo.getStoreId() != null) {
                    if (carWasherState == CarWasherState.NOT_READY) {
                        finishCount = 0;
                        showBusyState();
                    } else {
                        showLoading("正在刷新", new ProgressInterruptListener() {
                            @Override
                            public void onProgressInterruptListener(ProgressDialog progress) {
                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                }
                            }
                        });
                        executer.loadCheckStatus(carWasherId);
                    }
                } else {
                    showLoading("正在刷新", new ProgressInterruptListener() {
                        @Override
                        public void onProgressInterruptListener(ProgressDialog progress) {
                            if (progress != null && progress.isShowing()) {
                                progress.dismiss();
                            }
                        }
                    });
                    executer.loadRt2Info(carWasherId);
                }
                if (tibaoItems == null || tibaoItems.size() == 0) {
                    executer.loadReportInfo();
                }
                break;
            case R.id.restart: {
                showLoading("数据准备中...", new ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog progress) {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                }, false);
                AppLogger.log("onClick: 111");
                // Restart runs a status check, whose READY branch reconnects when no live
                // connection exists.
                executer.loadCheckStatus(carWasherId);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onReportSelected(int selectedIndex) {
        // Keeps single selection: only the tapped index stays selected, then the sheet list is
        // refreshed.
        for (int i = 0; i < tibaoItems.size(); i++) {
            if (i == selectedIndex) {
                tibaoItems.get(selectedIndex).setSelect(true);
            } else {
                tibaoItems.get(i).setSelect(false);
            }
        }
        tibaoAdapter.notifyDataSetChanged();

    }

    @Override
    public void onReportInfoLoaded(boolean success, String msg, ReportInfoResponse response) {
        // The list is rebuilt on every call, and the success flag is not read; a null response or
        // an empty reason string leaves the list empty, so the report entry does nothing.
        tibaoItems = new ArrayList<>();
        if (response != null) {
            if (!TextUtils.isEmpty(response.getReportStr())) {
                // A comma-separated string becomes one item per part, with ids from 0 and the
                // first part selected. For example, "a,b,c" gives three items, and "a," gives just
                // "a" because String.split drops trailing empty parts.
                if (response.getReportStr().contains(",")) {
                    String[] tibaoContents = response.getReportStr().split(",");
                    for (int i = 0; i < tibaoContents.length; i++) {
                        TibaoItem item = new TibaoItem();
                        item.setTibao_id(i);
                        if (i == 0) {
                            item.setSelect(true);//默认选中第一个
                        } else {
                            item.setSelect(false);
                        }
                        item.setTibao_info(tibaoContents[i]);
                        tibaoItems.add(item);
                    }
                } else {
                    String[] tibaoContents = new String[1];
                    tibaoContents[0] = response.getReportStr();
                    TibaoItem item = new TibaoItem();
                    item.setTibao_id(0);
                    item.setTibao_info(tibaoContents[0]);
                    item.setSelect(true);
                    tibaoItems.add(item);
                }
            }
        }
    }

    @Override
    public void onOperationResult(boolean success, String msg) {
        // The report entry is hidden after either outcome. A failure clears reportSucceeded, so
        // later status updates show the entry again.
        tibaoConfigText.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        if (success) {
            reportSucceeded = true;
            showTip("提报成功");
        } else {
            reportSucceeded = false;
            showTip(msg);
        }
    }

    @Override
    protected CarWasherPresenter initExecutor() {
        return new CarWasherPresenter(this);
    }

    @Override
    public void onCarWasherInfoLoaded(boolean success, String msg, CarWasherInfoResponse response) {


    }

    @Override
    public void onCarWasherResponse(boolean success, String msg, Response response) {

    }

    @Override
    protected void onDestroy() {
        // Disconnects and clears the IoT client, so a late state callback no longer shows the
        // restart button, and stops the countdown before the listener is removed.
        try {
            if (iotClient != null) {
                iotClient.disconnect();
                iotClient = null;
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationManger != null) locationManger.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onEventMessage(MessageEvent event) {
        super.onEventMessage(event);
        // A payment-finished event closes this screen.
        switch (event.getMessageCode()) {
            case PAY_FINISH:
                AppLogger.log("onEventMessage: " + event.getMessageCode());
                finish();
                break;
        }
    }

    @Override
    public void onIotCouponLoaded(boolean success, String msg, GetIotCouponResponse response) {
        // A failure or an empty coupon list removes the float. Otherwise the list is stored and
        // showFloatView is called; it keeps an existing float, and the popup reads couponList when
        // it opens.
        if (success) {
            if (response.getResList().size() == 0) {
                if (floatView != null) {
                    FrameLayout fl_parent = (FrameLayout) getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                    fl_parent.removeView(floatView);
                    floatView = null;
                }
                return;
            }
            couponList = response.getResList();
            showFloatView();
        } else {
            if (floatView != null) {
                FrameLayout fl_parent = (FrameLayout) getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                fl_parent.removeView(floatView);
                floatView = null;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Ignored while paused. If the distance check warns, a confirm dialog is shown; otherwise
        // the order is submitted directly.
        if (!resumed)
            return;
        boolean distanceWashType = MapUtil.isDistanceWarn(carWasherInfo.getLatitude(), carWasherInfo.getLongitude(), carWasherInfo.getWarnDistance());
        if (distanceWashType) {
            showDistanceWarning();
        } else {
            submitOrder();
            UmengUtil.umengEventHashEnum(this, UEMNG_EVENT_ID_3310.getEvent_ID(), UEMNG_EVENT_ID_3310.getEvent_Action(), new UKeyValue(Uemng_Event_Key_ButtonStatus.getKey(),"确认订单"));
        }
    }

    @Override
    public void onLocationError() {
        // When no location can be found, the order is submitted without the distance check, unless
        // the screen is paused.
        if (!resumed)
            return;
        submitOrder();
        UmengUtil.umengEventHashEnum(this, UEMNG_EVENT_ID_3310.getEvent_ID(), UEMNG_EVENT_ID_3310.getEvent_Action(), new UKeyValue(Uemng_Event_Key_ButtonStatus.getKey(),"订单确认"));
    }

    @Override
    public void onCouponGet(int position) {
        // A claim request is sent only when getCouponHaved() is 0; the position is passed through
        // so the result can find the row.
        IotCouponDTO couponDTO = couponList.get(position);
        if (couponDTO.getCouponHaved() == 0)
            executer.loadCoupon(couponDTO.getCardId(), position);
    }

    @Override
    public void onCouponIdResult(boolean success, String msg, long couponLogId, int coupodPos) {
        // On success the coupon is marked with 1 and only its row is redrawn; on failure the
        // message is shown.
        if (success) {
            couponList.get(coupodPos).setCouponHaved(1);// 更新数据
            couponAdapter.notifyItemChanged(coupodPos);
        } else {
            T.show(msg);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, location callbacks are ignored until onResume.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    //    查看普见券
    @Override
    public void sendPickUpCopon(Long productId) {
        // Opens the shop-details screen for the product id given by the pick-up coupon view.
        ShopDetailsActivity.start(this, productId);
    }
}
