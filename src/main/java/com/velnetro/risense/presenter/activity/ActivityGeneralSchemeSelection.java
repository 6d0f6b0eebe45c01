/*
 * Lets a user pick a wash, water or shower program for one washer position, given by the
 * carWasherId extra, and passes the choice on to SureOrderActivityNew. init reads the extras,
 * binds views in initView, then initData asks the presenter for the washer info and the report
 * options. The answers come back through the CarWasherCallback methods. onCarWasherInfoLoaded
 * picks a program fragment by machine type, sets the price and chooses between the ready and the
 * washing state. updateStatusView and setPageState control the pay button's tag, colour and text
 * and which layouts show. While a wash runs, a CountDownTimer counts down; its onFinish asks the
 * server for status and, on later finishes, posts message 1 to SchemeHandler.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.raldato.common.utils.DimensionUtil;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.CarWasherState;
import com.cytaza.server.packet.user.constant.v2.AppUserReportType;
import com.cytaza.server.packet.user.dto.ZyWpPortStatusDTO;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherProgramDto;
import com.cytaza.server.packet.user.response.v2.carWasher.CheckStatusResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.Rt2InfoResponse;
import com.cytaza.server.packet.user.response.v2.report.ReportInfoResponse;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.elvavik.widget.marqueeview.DisplayUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.CarWasherCallback;
import com.velnetro.risense.carwash.ItemEntry;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UEventKeyEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.bean.TibaoItem;
import com.velnetro.risense.common.bean.WashStatus;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.DensityUtil;
import com.velnetro.risense.common.utils.FrescoUtil;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.MapUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.DisconnectView;
import com.velnetro.risense.common.weight.EmptyView;
import com.velnetro.risense.common.weight.FloatView;
import com.velnetro.risense.common.weight.PickUpCouponView;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.CarWasherPresenter;
import com.velnetro.risense.presenter.adapter.SchemeSelectionCouponAdapter;
import com.velnetro.risense.presenter.adapter.TiBaoAdapter;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.presenter.fragment.NfaThreeProgrameFragment;
import com.velnetro.risense.presenter.fragment.OldSchemeSelectFragment;
import com.velnetro.risense.presenter.fragment.ShowerSchemeFragment;
import com.velnetro.risense.presenter.fragment.WaterPurifierSelectionFragment;
import com.velnetro.risense.presenter.fragment.ZyWaterFragment;
import com.velnetro.risense.repertory.bean.response.GetIotCouponResponse;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.bean.response.IotCouponDTO;

import de.hdodenhof.circleimageview.CircleImageView;

import app.frame.util.WindowAlphaUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用套餐选择页面
 */
public class ActivityGeneralSchemeSelection extends BaseActivity<CarWasherPresenter> implements OnClickListener, CarWasherCallback, TiBaoAdapter.OnReportSelectListener, PickUpCouponView.PickUpCouponClick
        , SchemeSelectionCouponAdapter.OnCouponClickListener, LocationManager.LocationListener {
    /**
     * Container around the content; refreshDrawableState is called on it after each batch of
     * visibility changes.
     */
    private LinearLayout tempLayout;
    /**
     * Copied from carWasherInfo.getStoreId() when info loads. It is passed to the order page, the
     * recharge page and the member-card request.
     */
    private Long storeId;
    private View backView;
    private View errorBackView;
    private TextView payButton;
    private LinearLayout errorLayout;
    private TextView priceText;
    private DisconnectView disconnectView;
    private EmptyView emptyView;
    private FrameLayout contentLayout;
    private PickUpCouponView pickUpCouponView;

    private ImageView waitImage;//等待洗车入场动画图标
    private AnimationDrawable waitAnimation;
    private TextView timeCountText;//倒计时文本

    private RelativeLayout storeInfoLayout;

    private RelativeLayout timeCountLayout;//倒计时显示控件
    private LinearLayout waitLayout;//等待洗车父容器
    private TextView tibaoConfigText;//配置提报
    private RelativeLayout rechargeLayout;//充值布局

    private PopupWindow newCarwashPopup;
    private PopupWindow tibaoPopup;
    private List<TibaoItem> tibaoItems;
    private TiBaoAdapter tibaoAdapter;

    /**
     * Read from the intent extras in init. A missing extra reads as 0, which init treats as an
     * error and finishes the activity.
     */
    private Long carWasherId;//洗车位id

    /**
     * Bundle.getLong returns 0 when the extra is absent, so this field holds 0 rather than null
     * unless startWithRoom supplied a value. The null check in the shower branch therefore still
     * puts a room id into the fragment bundle.
     */
    private Long roomId;//房间id

    /**
     * Set only in onCarWasherInfoLoaded. The legacy machine types are all stored as
     * "SCHEME_COMMON_IOT". submitOrder, updatePrice and updateStatusView branch on this value.
     */
    private String machineType;//设备类型
    private CarWasherInfoResponse carWasherInfo;//洗车位信息
    /**
     * Only rebuilt in submitOrder for NFULL_AUTO_3, ZY_WF_1_DZ and NTUNNEL_2, from
     * nfaFragment.buildSelectionCode(). For other types it keeps its previous value, initially
     * null, and is sent as the "fangan" extra.
     */
    private String planCode;//方案代码
    /**
     * Set from outside through setSelectedProgram. submitOrder refuses to continue unless its
     * parentId is present and positive.
     */
    private ItemEntry selectedProgram;//选择的方案
    private TextView titleText;
    private TextView washStatusText;//洗车状态文本
    private ImageView backImage;
    private View scanView;
    /**
     * Seconds of waiting, taken from the washer info or from a status check. startCountdown reads
     * it and treats null or anything under 60 as 60.
     */
    private Integer countdown;//倒计时时间
    /**
     * Only assigned in onCheckStatusLoaded. The retry branch of onClick restarts the local
     * countdown when it is NOT_READY and asks the server otherwise, which includes the initial
     * null.
     */
    private CarWasherState carWasherState;//洗车位状态


    /**
     * At most one timer is live, because startCountdown cancels the previous one before creating a
     * new one.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * In onFinish, 0 triggers a server status check and 1 or more posts handler message 1.
     * NET_ERROR and the NOT_READY retry reset it to 0.
     */
    private int finishCount = 0;//倒计时结束的次数

    private NfaThreeProgrameFragment nfaFragment;
    private WaterPurifierSelectionFragment waterPurifierFragment;
    private ZyWaterFragment zyWaterFragment;
    private ShowerSchemeFragment showerFragment;
    /**
     * Like roomId, this holds 0 when the extra was not given, because init reads it with
     * getInt(..., 0).
     */
    private Integer waterPort;

    /**
     * Price after any member discount, set by updatePrice and handed to the order page as
     * "priceCash".
     */
    private double priceYuan;//支付的价格（元）
    private static final String TAG = ActivityGeneralSchemeSelection.class.getSimpleName();
    /**
     * Discount factor from carWasherInfo.getWashOff(), defaulting to 1.0. updatePrice applies it
     * only when it lies in (0, 1]. It stays 0 until a program list arrives, and 0 means full
     * price.
     */
    private double washOffRatio;

    /**
     * Replaced wholesale by onIotCouponLoaded. The popup adapter is built from whatever list this
     * holds when the popup opens.
     */
    private List<IotCouponDTO> couponList = new ArrayList<>();
    private SchemeSelectionCouponAdapter couponAdapter;
    private FloatView couponFloatView;
    /**
     * Created in init before initView and initData, so countdown finishes always have a handler to
     * post to.
     */
    private SchemeHandler handler;
    /**
     * Flipped by onPause and onResume. The location callbacks return early while it is false, so
     * no order page or dialog is opened from the background.
     */
    private boolean resumed = true;
    /**
     * Dialog asking the user to reset a paused earlier water order. Any previous instance is
     * dismissed before a new one is shown, and it is dismissed again on a successful reset.
     */
    private CustomDialog pausingDialog = null;
    /**
     * Copied from carWasherInfo.getHaveCard(). The value 1 makes the favourite text act as "充值",
     * any other non-null value offers joining, and null blocks the click with a message.
     */
    private Integer haveCard;
    private String cardName;//会员卡名称
    private TextView balanceText;
    private TextView favouriteText;
    private ImageView moneyImage;
    private RelativeLayout discountLayout;
    private TextView discountHintText;

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep the activity
     * reachable. It resolves the activity again on each message.
     */
    public static class SchemeHandler extends Handler {
        WeakReference<Activity> activityRef;

        public SchemeHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final ActivityGeneralSchemeSelection activity = (ActivityGeneralSchemeSelection) activityRef.get();

            // Message 1 is posted by the countdown's onFinish from the second finish onward, while
            // 0 and any other code do nothing.
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    //倒计时结束发消息
                    if (activity.reportSubmitted) {
                        activity.tibaoConfigText.setVisibility(View.GONE);
                    } else {
                        activity.tibaoConfigText.setVisibility(View.VISIBLE);
                    }
                    activity.tibaoConfigText.setBackgroundResource(R.color.color_botton_reset);
                    activity.payButton.setBackgroundResource(R.color.color_botton_uncheck);
                    activity.discountLayout.setVisibility(View.GONE);
                    activity.tempLayout.refreshDrawableState();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 控制洗车入场动画
     *
     * @param type 1-开始，其他-停止
     */
    private void controlWaitAnimation(int type) {
        // setOneShot(false) makes the frame animation loop. The isRunning checks keep a running
        // animation from being restarted and avoid stopping one that is not running.
        if (type == 1) {
            if (waitAnimation != null) {
                waitAnimation.setOneShot(false);
                if (!waitAnimation.isRunning()) {
                    waitAnimation.start();
                }
            }
        } else {
            if (waitAnimation != null) {
                waitAnimation.setOneShot(false);
                if (waitAnimation.isRunning()) {
                    waitAnimation.stop();
                }
            }
        }
    }

    //显示发现新优惠活动的弹窗
    private void showNewCarwashPopup(View view) {
        // Coupon list popup opened from the floating coupon icon. It is focusable and has a
        // background drawable, so a touch outside the popup or the back key dismisses it.
        View inflate = LayoutInflater.from(ActivityGeneralSchemeSelection.this).inflate(R.layout.pop_newcarwash, null);
        ImageView top_back = inflate.findViewById(R.id.top_back);
        newCarwashPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        newCarwashPopup.setFocusable(true);
        newCarwashPopup.setBackgroundDrawable(new BitmapDrawable());
        newCarwashPopup.setAnimationStyle(R.style.PopupwindowNewCarwash);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        RecyclerView recycler = inflate.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(ActivityGeneralSchemeSelection.this));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // With more than three coupons the list is capped at 325 dp and scrolls. With three or
        // fewer it keeps the height from the layout file.
        if (couponList.size() > 3) {
            float dp2px = DimensionUtil.dp2px(325f, density);
            recycler.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp2px));
        }
        top_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                newCarwashPopup.dismiss();
            }
        });


        // Kept in a field so that onCouponIdResult can refresh a single row after a coupon is
        // claimed.
        couponAdapter = new SchemeSelectionCouponAdapter(ActivityGeneralSchemeSelection.this, couponList, ActivityGeneralSchemeSelection.this);
        recycler.setAdapter(couponAdapter);
        // With BOTTOM gravity, the y offset is the negated screen y of the anchor view.
        newCarwashPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

        // Closing the popup reloads the washer info and report options. The reload also fetches
        // the coupon list again, so claimed coupons get their server state.
        newCarwashPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppLogger.d("onDismiss: 重新获取数据");
                initData();

            }
        });
    }

    /**
     * On confirm it goes on to submitOrder and records event 3310, and on cancel nothing happens.
     * Only the distance check in onLocationChanged shows this dialog.
     */
    private void showDistanceWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("友情提示");
        builder.setMessage("您的位置和店家距离有点远,是否继续？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                submitOrder();
                UmengUtil.umengEventHashEnum(ActivityGeneralSchemeSelection.this,
                        UEventEnum.UEMNG_EVENT_ID_3310.getEvent_ID(),
                        UEventEnum.UEMNG_EVENT_ID_3310.getEvent_Action(),
                        new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "距离太远确认订单")
                );
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    /**
     * Bottom sheet of report options, 193 dp high and anchored like the coupon popup. The window
     * is dimmed to alpha 0.7 while it shows, and the dismiss listener restores 1.0.
     */
    private void showTibaoPopup(View view) {
        View inflate = LayoutInflater.from(ActivityGeneralSchemeSelection.this).inflate(R.layout.report_type_bottom_layout, null);
        tibaoPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.FILL_PARENT, DensityUtil.dip2px(view.getContext(), 193));
        tibaoPopup.setFocusable(true);
        tibaoPopup.setBackgroundDrawable(new BitmapDrawable());

        tibaoPopup.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        tibaoPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        //控制屏幕变暗
        WindowAlphaUtil.setAlpha(ActivityGeneralSchemeSelection.this, 0.7f);
        //当popupWindow消失时，屏幕恢复原样
        tibaoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setAlpha(ActivityGeneralSchemeSelection.this, 1f);
            }
        });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tibaoPopup.dismiss();
            }
        });
        // Confirm closes the sheet and submits the text of the selected item; if several are
        // flagged, the last one wins. Nothing is sent when none is selected. The outcome arrives
        // in onOperationResult.
        inflate.findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tibaoPopup.dismiss();
                TibaoItem selectedReport = null;
                if (tibaoItems != null) {
                    for (int i = 0; i < tibaoItems.size(); i++) {
                        if (tibaoItems.get(i).isSelect()) {
                            selectedReport = tibaoItems.get(i);
                        }
                    }
                }
                if (selectedReport != null) {
                    executer.submitReport(selectedReport.getTibao_info(), AppUserReportType.CAR_WASHER_INFO, carWasherId);
                }
            }
        });
        RecyclerView view1 = inflate.findViewById(R.id.fuel_list);
        view1.setLayoutManager(new LinearLayoutManager(ActivityGeneralSchemeSelection.this));
        // The adapter wraps the current tibaoItems list, and onReportSelected changes the flags in
        // that same list before calling notifyDataSetChanged.
        tibaoAdapter = new TiBaoAdapter(tibaoItems, ActivityGeneralSchemeSelection.this);
        view1.setAdapter(tibaoAdapter);

    }

    /**
     * Opens the page with only a washer id, so roomId and waterPort read as 0 in init.
     */
    static public void start2(Context context, Long carWasherId) {
        Intent it = new Intent();
        it.setClass(context, ActivityGeneralSchemeSelection.class);
        Bundle bu = new Bundle();
        bu.putLong("carWasherId", carWasherId);
        it.putExtras(bu);
        context.startActivity(it);
    }

    /**
     * Adds the preselected outlet number, which onCarWasherInfoLoaded forwards to ZyWaterFragment
     * for ZY_WP_1 machines.
     */
    static public void startWithWaterPort(Context context, Long carWasherId, Integer waterPort) {
        Intent it = new Intent();
        it.setClass(context, ActivityGeneralSchemeSelection.class);
        Bundle bu = new Bundle();
        bu.putLong("carWasherId", carWasherId);
        bu.putInt("waterPort", waterPort);
        it.putExtras(bu);
        context.startActivity(it);
    }

    /**
     * Adds a room id, which is forwarded to ShowerSchemeFragment for SHOWER_ROOM_A machines.
     */
    static public void startWithRoom(Context context, Long carWasherId, Long roomId) {
        Intent it = new Intent();
        it.setClass(context, ActivityGeneralSchemeSelection.class);
        Bundle bu = new Bundle();
        bu.putLong("carWasherId", carWasherId);
        bu.putLong("roomId", roomId);
        it.putExtras(bu);
        context.startActivity(it);
    }

    /**
     * 开始洗车等待动画
     */
    private void startWaitAnimation() {
        controlWaitAnimation(1);
    }

    /**
     * Issues two independent presenter requests. Their results arrive separately in
     * onCarWasherInfoLoaded and onReportInfoLoaded, in no fixed order.
     */
    private void initData() {
        executer.loadCarWasherInfo(carWasherId);
        executer.loadReportInfo();
    }

    /**
     * Must run before any presenter callback, because those callbacks write to these views. init
     * calls it before initData for this reason.
     */
    private void initView() {
        storeStateText = findViewById(R.id.nfa_programme_store_state);
        storeImage = findViewById(R.id.nfa_programme_store_image);
        storeNameText = findViewById(R.id.nfa_programme_store_name);
        storeInfoLayout = findViewById(R.id.nfa_programme_storeinfo);
        favouriteText = findViewById(R.id.nfa_programme_favourite_tv);
        favouriteText.setOnClickListener(this);
        balanceText = findViewById(R.id.nfa_programme_money);
        moneyImage = findViewById(R.id.nfa_programme_money_image);
        errorLayout = findViewById(R.id.ly_errorempty);
        backView = findViewById(R.id.image_back);
        priceText = findViewById(R.id.price);
        contentLayout = findViewById(R.id.content_fragment);
        waitLayout = findViewById(R.id.ry_wait);
        waitImage = findViewById(R.id.igv_wait);

        timeCountLayout = findViewById(R.id.ry_time_count);
        washStatusText = findViewById(R.id.tv_washstatus_show);
        timeCountText = findViewById(R.id.tv_time_count);
        pickUpCouponView = findViewById(R.id.pick_up_coupon);
        // The wait image's background must be an AnimationDrawable in the layout, or this cast
        // throws.
        waitAnimation = (AnimationDrawable) waitImage.getBackground();
        discountLayout = findViewById(R.id.discount_layout);
        discountHintText = findViewById(R.id.discount_hint_text);

        payButton = findViewById(R.id.config_pay);
        errorBackView = findViewById(R.id.iv_back_error);
        payButton.setOnClickListener(this);
        tempLayout = findViewById(R.id.temp_layout);
        tibaoConfigText = findViewById(R.id.tv_config_tibao);
        tibaoConfigText.setOnClickListener(this);

        disconnectView = findViewById(R.id.disconnet);
        disconnectView.hideRefresh();
        emptyView = findViewById(R.id.empty);

        titleText = findViewById(R.id.tv_title);
        backImage = findViewById(R.id.iv_back);
        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scanView = findViewById(R.id.iv_scan);
        scanView.setVisibility(View.GONE);
        rechargeLayout = findViewById(R.id.rel_recharge);

        //显示金额信息
        IndexStaticDataResponse dataBean = AppContext.self().getStaticDataBean();
        // The recharge block is shown only when showBalance equals 1. When the static data or the
        // flag is null, the visibility from the layout is kept.
        if (dataBean != null) {
            if (dataBean.getShowBalance() != null) {
                if (dataBean.getShowBalance()==1){
                    rechargeLayout.setVisibility(View.VISIBLE);
                }else {
                    rechargeLayout.setVisibility(View.GONE);
                }
            }
        }

        // Starts in the normal state, with the error layout hidden and light status bar icons.
        setPageState(1);

    }


    /**
     * 开始倒计时
     */
    private void startCountdown(Integer countdown) {
        Integer leftTime;
        if (countdown == null) {
            countdown = 60;
        }
        if (countdown < 60) {
            leftTime = 60 * 1000;
        } else {
            leftTime = countdown * 1000;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        final long totalTime = leftTime;
        countDownTimer = new CountDownTimer(leftTime + 500, 1000) {
            @Override
            public void onTick(long l) {
                if (l > totalTime) {
                    l = totalTime;
                }
                // Shows whole minutes, rounded up: 150000 ms gives 2.5, shown as 3, and 59000 ms
                // gives 0.98, shown as 1.
                timeCountText.setText(((int) Math.ceil(l / (1000 * 60.0))) + "");
            }

            @Override
            public void onFinish() {
                // On the first finish (finishCount 0) the report entry is hidden and the server is
                // asked for the real state, and onCheckStatusLoaded decides what follows. On later
                // finishes message 1 is queued. In both cases the page then shows WASH_BUSY_FINISH
                // and the counter increases.
                timeCountText.setText("0");
                if (finishCount >= 1) {
                    handler.sendEmptyMessage(1);
                } else {
                    tibaoConfigText.setVisibility(View.GONE);
                    if (finishCount == 0) {
                        executer.loadCheckStatus(carWasherId);
                    }
                }
                updateStatusView(WashStatus.WASH_BUSY_FINISH);
                finishCount++;
                stopWaitAnimation();
            }
        };
        countDownTimer.start();
    }

    /**
     * 停止洗车等待动画
     */
    private void stopWaitAnimation() {
        controlWaitAnimation(0);
    }

    /**
     * Called on the ready, network-error and shop-empty paths, so that a running timer cannot fire
     * onFinish and change the page back.
     */
    private void cancelCountdown() {
        if (countDownTimer != null || finishCount >= 2) {
            countDownTimer.cancel();
        }
    }

    /**
     * 页面跳转前的一些校验，拉起确认订单页面
     */
    private void submitOrder() {


        if ("ZY_WP_1".equals(machineType)) {
            ZyWpPortStatusDTO selectedPort = zyWaterFragment.getSelectedPort();
            if (selectedPort == null) {
                showTip("请选择出水口");
                return;
            } else if ("WORKING".equals(selectedPort.getPortStatus())
                    || "PAUSING".equals(selectedPort.getPortStatus())) {
                showTip("该出水口使用中，更换其他出水口");
                return;
            } else if (!"OK".equals(selectedPort.getPortStatus())) {
                showTip("该出水口维修中，更换其他出水口");
                return;
            }
        }

        if (selectedProgram != null && selectedProgram.getParentId() != null
                && selectedProgram.getParentId() > 0) {

            // Only these three types have their plan code composed by the
            // NfaThreeProgrameFragment. It is read here, at submit time, so the latest selection
            // is used.
            if ("NFULL_AUTO_3".equals(machineType)
                    || "ZY_WF_1_DZ".equals(machineType)
                    || "NTUNNEL_2".equals(machineType)) {

                planCode = nfaFragment.buildSelectionCode();
            }

            int showerRoomNum = 0;
            // A shower order needs a room number other than 0 from ShowerSchemeFragment, and 0
            // stops the submit.
            if ("SHOWER_ROOM_A".equals(machineType)) {
                showerRoomNum = showerFragment.getSelectedRoomNum();
                if (showerRoomNum == 0) {
                    T.show("请选择房间号");
                    return;
                }
            }

            Intent intent = new Intent(this, SureOrderActivityNew.class);

            // Exactly one of hasWash, hasWater and hasShower is set to 1, chosen by machineType,
            // and hasFuel is always 0. Both water types set hasWater, and every other type counts
            // as a wash.
            intent.putExtra("hasFuel", 0);
            if ("WATER_PURIFIER_1".equals(machineType)) {
                intent.putExtra("hasWash", 0);
                intent.putExtra("hasShower", 0);
                intent.putExtra("hasWater", 1);
            } else if ("ZY_WP_1".equals(machineType)) {
                intent.putExtra("hasWash", 0);
                intent.putExtra("hasShower", 0);
                intent.putExtra("hasWater", 1);

                // The outlet is checked a second time, and only an "OK" outlet reaches the
                // putExtra of its port number below.
                ZyWpPortStatusDTO selectedPort = zyWaterFragment.getSelectedPort();
                if (selectedPort == null) {
                    showTip("请选择出水口");
                    return;
                } else if ("OK".equals(selectedPort.getPortStatus())) {
                    //允许通过，do nothing
                } else if ("WORKING".equals(selectedPort.getPortStatus())
                        || "PAUSING".equals(selectedPort.getPortStatus())) {
                    showTip("该出水口使用中，更换其他出水口");
                    return;
                } else {
                    showTip("该出水口维修中，更换其他出水口");
                    return;
                }

                intent.putExtra("wpPortNum", selectedPort.getPortNum());
            } else if("SHOWER_ROOM_A".equals(machineType)){
                intent.putExtra("hasWash", 0);
                intent.putExtra("hasWater", 0);
                intent.putExtra("hasShower", 1);
            }else {
                intent.putExtra("hasWash", 1);
                intent.putExtra("hasWater", 0);
                intent.putExtra("hasShower", 0);
            }
            // The discounted priceYuan from updatePrice goes through Arith.getlongmoney before it
            // is sent, so the price always comes from the last updatePrice call.
            intent.putExtra("priceCash", Arith.getlongmoney(priceYuan));
            intent.putExtra("storeId", storeId);
            intent.putExtra("carWashId", carWasherId);
            intent.putExtra("programId", selectedProgram.getParentId());
            intent.putExtra("fangan", planCode);

            // 0 for every machine type except SHOWER_ROOM_A.
            intent.putExtra("rRoomNum", showerRoomNum);
            startActivity(intent);
        } else {
            showTip("信息返回异常");
        }
    }

    /**
     * 提交故障的回调接口
     */
    @Override
    public void onOperationResult(boolean isSuccess, String message) {
        tibaoConfigText.setVisibility(View.GONE);
        payButton.setVisibility(View.VISIBLE);
        if (isSuccess) {
            reportSubmitted = true;
            showTip("提报成功");
        } else {
            reportSubmitted = false;
            showTip(message);
        }
    }

    @Override
    public void onCarWasherResponse(boolean isSuccess, String message, Response response) {

        if (isSuccess) {
            if (pausingDialog != null) {
                // Exceptions thrown by dismiss are ignored, so that reloading the info still
                // happens.
                try {
                    pausingDialog.dismiss();
                    pausingDialog = null;
                } catch (Exception ex) {

                }
            }
            executer.loadCarWasherInfo(carWasherId);
        } else {
            hideLoading();
            if (!TextUtils.isEmpty(message)) {
                T.show(message);
            } else {
                T.show("订单结束失败，请重试！");
            }
        }
    }

    /**
     * Set only by onOperationResult. It decides whether the report entry may reappear in the
     * fault, other-status and handler paths.
     */
    private boolean reportSubmitted = false;
    private TextView storeStateText;
    private TextView storeNameText;
    private CircleImageView storeImage;

    @Override
    public void onReportSelected(int selIndex) {
        for (int i = 0; i < tibaoItems.size(); i++) {
            tibaoItems.get(i).setSelect(i == selIndex);
        }
        tibaoAdapter.notifyDataSetChanged();
    }


    public ItemEntry getSelectedProgram() {
        return selectedProgram;
    }

    @Override
    protected CarWasherPresenter initExecutor() {
        return new CarWasherPresenter(this);
    }

    /**
     * 加载故障报修内容的回调接口
     */
    @Override
    public void onReportInfoLoaded(boolean success, String message, ReportInfoResponse response) {
        tibaoItems = new ArrayList<>();
        if (response != null && !TextUtils.isEmpty(response.getReportStr())) {
            if (response.getReportStr().contains(",")) {
                String[] split = response.getReportStr().split(",");
                String content;
                for (int i = 0; i < split.length; i++) {
                    TibaoItem tibaoItem = new TibaoItem();
                    tibaoItem.setTibao_id(i);
                    tibaoItem.setSelect(i == 0);
                    content = split[i];
                    tibaoItem.setTibao_info(content);
                    tibaoItems.add(tibaoItem);
                }
            } else {

                String content;
                String[] split = new String[]{response.getReportStr()};
                TibaoItem tibaoItem = new TibaoItem();
                tibaoItem.setTibao_id(0);
                content = split[0];
                tibaoItem.setTibao_info(content);
                tibaoItem.setSelect(true);
                tibaoItems.add(tibaoItem);
            }
        }
    }

    /**
     * selectedIndex indexes carWasherInfo.getProgramList(), except for ZY_WP_1, where the value
     * comes from zyWaterFragment.getProgramIdAt. Example: a ratio of 0.8 stores 80% of the price
     * in priceYuan and shows it. A ratio of 1.0, 0 or above 1 leaves the full price.
     */
    public void updatePrice(int selectedIndex) {
        if (carWasherInfo != null) {
            Long selectedPrice;
            if ("ZY_WP_1".equals(machineType)) {
                selectedPrice = zyWaterFragment.getProgramIdAt(selectedIndex);
            } else {
                CarWasherProgramDto selectedProgramDto = carWasherInfo.getProgramList().get(selectedIndex);
                selectedPrice = selectedProgramDto.getPriceCash();
            }
            Double money = Arith.getmoney(selectedPrice);
            String reyuan;
            if (washOffRatio > 0 && washOffRatio <= 1.0) {
                reyuan = Arith.getFormattedMoneyForYuan(money * washOffRatio, 0);
                priceYuan = money * washOffRatio;
            } else {
                reyuan = Arith.getFormattedMoneyForYuan(money, 0);
                priceYuan = money;
            }

            priceText.setText("¥" + reyuan);

            // The discount hint needs haveCard equal to 1 and a ratio strictly below 1. Example: a
            // ratio of 0.8 shows "(" + cardName + "8.0折)", because the product is a double.
            if (carWasherInfo.getHaveCard() != null && carWasherInfo.getHaveCard() == 1) {
                if (washOffRatio > 0 && washOffRatio < 1.0) {
                    discountHintText.setVisibility(View.VISIBLE);
                    discountHintText.setText("(" + cardName + (washOffRatio * 10) + "折)");
                } else {
                    discountHintText.setVisibility(View.GONE);
                }
            } else {
                discountHintText.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Returns early when a float view already exists, so repeated coupon loads do not stack icons.
     * The view is kept within margins of 10 px and the status bar height.
     */
    public void showCouponFloat() {
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(ActivityGeneralSchemeSelection.this);
        if (couponFloatView != null) {
            return;
        }
        View inflate = getLayoutInflater().inflate(R.layout.gif_schemeselection_coupon, null);
        SimpleDraweeView view = inflate.findViewById(R.id.image_content);
        FrescoUtil.loadGifByFresco(view, UrlUtils.getGetCardGifUrl());
        couponFloatView = new FloatView(this, inflate, findViewById(R.id.layout), 10, statusBarHeight, 10, statusBarHeight);
        // The icon starts 10 px plus 55 dp from the right edge, at 37% of the real screen height.
        // Example: at width 1080 px and density 3, x = 1080 - 10 - 165 = 905.
        int dp2px = WindowUtils.dp2px(this, 55);
        int widthpx = WindowUtils.getWidthpx(this);
        int realHeight = WindowUtils.getRealHeight(this);
        couponFloatView.setOnFloatViewEventListener(new FloatView.OnFloatViewEventListener() {
            @Override
            public void onDragging() {
            }

            @Override
            public void onClick() {
                AppLogger.d("onClick: 点击了这里");
                showNewCarwashPopup(favouriteText);

            }
        });
        // The view is attached to the window's android.R.id.content frame rather than the page
        // layout, so it floats above everything. Code that removes it must use the same container,
        // as the NET_ERROR branch and onIotCouponLoaded do.
        View rootView = this.getWindow().getDecorView().getRootView();
        FrameLayout contentView = rootView.findViewById(android.R.id.content);
        contentView.addView(couponFloatView);
        AppLogger.d("setFloat: " + widthpx);
        int x = widthpx - 10 - dp2px;
        couponFloatView.setInitPosition(x, (int) (realHeight * 0.37));

    }


    /**
     * 选择方案
     */
    public void setSelectedProgram(ItemEntry selectedProgram) {
        // Read by submitOrder through the parentId check, and returned by getSelectedProgram.
        this.selectedProgram = selectedProgram;
    }

    /**
     * Sets the pay button's tag, clickability, colour and text for each status, along with the
     * report entry and the content layouts. onClick reads the tag to choose between ordering and
     * retrying.
     */
    public void updateStatusView(WashStatus status) {
        switch (status) {
            // Resets finishCount so that a later countdown again does a status check first. It
            // also cancels the timer, shows the disconnect view and removes the coupon float.
            case NET_ERROR:
                finishCount = 0;
                setPageState(2);
                payButton.setVisibility(View.VISIBLE);
                payButton.setTag(0);
                payButton.setClickable(true);
                payButton.setText(WashStatus.NET_ERROR.getBtn_info());
                payButton.setBackgroundResource(R.color.color_botton_reset);
                tibaoConfigText.setVisibility(View.GONE);
                cancelCountdown();
                stopWaitAnimation();
                discountLayout.setVisibility(View.GONE);
                // Only these machine types get the error text in the status line. Others keep
                // whatever text it held.
                if ("NFULL_AUTO_3".equals(machineType)
                        || "ZY_WF_1_DZ".equals(machineType)
                        || "WATER_PURIFIER_1".equals(machineType)
                        || "ZY_WP_1".equals(machineType)
                        || "SCHEME_COMMON_IOT".equals(machineType)
                        || "NTUNNEL_2".equals(machineType)) {
                    washStatusText.setText(WashStatus.NET_ERROR.getInfo());
                }
                timeCountLayout.setVisibility(View.GONE);
                waitLayout.setVisibility(View.VISIBLE);
                waitImage.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                //修改状态为网络异常则不显示优惠卷图标
                if (couponFloatView != null) {
                    View rootView = this.getWindow().getDecorView().getRootView();
                    FrameLayout contentView = rootView.findViewById(android.R.id.content);
                    contentView.removeView(couponFloatView);
                    couponFloatView = null;
                }
                tempLayout.refreshDrawableState();
                break;
            // Greyed out and not clickable while washing, so the user cannot order or retry until
            // a finish or a status result.
            case WASH_BUSY_WORKING:
                setPageState(1);
                payButton.setVisibility(View.VISIBLE);
                payButton.setTag(0);
                payButton.setClickable(false);
                payButton.setBackgroundResource(R.color.color999);
                payButton.setText(WashStatus.WASH_BUSY_WORKING.getBtn_info());
                washStatusText.setText(WashStatus.WASH_BUSY_WORKING.getInfo());
                tibaoConfigText.setVisibility(View.GONE);
                break;
            // The button stays clickable as a retry, and the report entry shows until a report has
            // been accepted.
            case WASH_FAULT:
                setPageState(1);
                payButton.setVisibility(View.VISIBLE);
                payButton.setTag(0);
                payButton.setClickable(true);
                payButton.setBackgroundResource(R.color.color_botton_reset);
                payButton.setText(WashStatus.WASH_FAULT.getBtn_info());
                washStatusText.setText(WashStatus.WASH_FAULT.getInfo());
                if (reportSubmitted) {
                    tibaoConfigText.setVisibility(View.GONE);
                } else {
                    tibaoConfigText.setVisibility(View.VISIBLE);
                }
                break;
            case WASH_BUSY_FINISH:
                setPageState(1);
                payButton.setVisibility(View.VISIBLE);
                payButton.setTag(0);
                payButton.setClickable(true);
                payButton.setBackgroundResource(R.color.color_botton_reset);
                payButton.setText(WashStatus.WASH_BUSY_FINISH.getBtn_info());
                washStatusText.setText(WashStatus.WASH_BUSY_FINISH.getInfo());
                tibaoConfigText.setVisibility(View.GONE);
                break;
            // Shows the empty-store view and reuses the network-error button text for the retry
            // button. Unlike NET_ERROR, it leaves finishCount and the coupon float as they are.
            case SHOP_EMPTY:
                setPageState(3);
                payButton.setVisibility(View.VISIBLE);
                payButton.setTag(0);
                payButton.setClickable(true);
                payButton.setText(WashStatus.NET_ERROR.getBtn_info());
                payButton.setBackgroundResource(R.color.color_botton_reset);
                tibaoConfigText.setVisibility(View.GONE);
                cancelCountdown();
                stopWaitAnimation();
                discountLayout.setVisibility(View.GONE);
                if ("NFULL_AUTO_3".equals(machineType)
                        || "ZY_WF_1_DZ".equals(machineType)
                        || "WATER_PURIFIER_1".equals(machineType)
                        || "ZY_WP_1".equals(machineType)
                        || "SCHEME_COMMON_IOT".equals(machineType)
                        || "NTUNNEL_2".equals(machineType)) {
                    washStatusText.setText(WashStatus.SHOP_EMPTY.getInfo());
                }
                timeCountLayout.setVisibility(View.GONE);
                waitLayout.setVisibility(View.VISIBLE);
                waitImage.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                tempLayout.refreshDrawableState();
                break;
            // The only state that sets tag 1, which makes a click start the order flow in onClick.
            case WASH_READY:
                setPageState(1);
                payButton.setVisibility(View.VISIBLE);
                payButton.setText(WashStatus.WASH_READY.getBtn_info());
                contentLayout.setVisibility(View.VISIBLE);
                waitLayout.setVisibility(View.GONE);
                payButton.setTag(1);
                payButton.setClickable(true);
                payButton.setBackgroundResource(R.color.color_botton_reset);
                tibaoConfigText.setVisibility(View.GONE);
                discountLayout.setVisibility(View.VISIBLE);
                break;
            // Changes only clickability and colour, so the tag and text from the previous state
            // remain.
            case SHOWER_NOT_OK:
                payButton.setClickable(false);
                payButton.setBackgroundResource(R.color.color_ccc);
                break;
        }
    }

    /**
     * 设置页面的状态
     *
     * @param state 1-正常，2-网络错误，3-门店错误
     */
    public void setPageState(int state) {
        if (state == 1) {
            StatusBarCompat.setLightIconMode(this);
            errorLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            StatusBarCompat.setDarkIconMode(this);
            errorLayout.setVisibility(View.VISIBLE);
            disconnectView.setVisibility(View.VISIBLE);
            disconnectView.hideRefresh();
            emptyView.setVisibility(View.GONE);
        } else if (state == 3) {
            StatusBarCompat.setDarkIconMode(this);
            errorLayout.setVisibility(View.VISIBLE);
            disconnectView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // The empty-shop image is set only when EmptyView exposes an image view.
            if (emptyView.getImageView() != null) {
                emptyView.getImageView().setBackgroundResource(R.drawable.empty_shop);
            }
            emptyView.setText("暂无店铺信息");
        }
    }

    /**
     * Entered from onCarWasherInfoLoaded when the washer is not READY. startCountdown reads the
     * countdown field, so that field must already hold the server value.
     */
    public void showWashingState() {
        startCountdown(countdown);
        startWaitAnimation();
        updateStatusView(WashStatus.WASH_BUSY_WORKING);
        discountLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        timeCountLayout.setVisibility(View.VISIBLE);
        waitImage.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.VISIBLE);
        tempLayout.refreshDrawableState();
    }

    /**
     * Same sequence as showWashingState, and it also hides the report entry. It is used after a
     * WASHING status check and by the NOT_READY retry.
     */
    public void showWashingStateNoTibao() {
        startCountdown(countdown);
        startWaitAnimation();
        updateStatusView(WashStatus.WASH_BUSY_WORKING);
        tibaoConfigText.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        timeCountLayout.setVisibility(View.VISIBLE);
        waitImage.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.VISIBLE);
        tempLayout.refreshDrawableState();
    }

    @Override
    public void onCouponGet(int position) {
        IotCouponDTO iotCouponDTO = couponList.get(position);
        if (iotCouponDTO.getCouponHaved() == 0) {
            //获取优惠券
            executer.loadCoupon(iotCouponDTO.getCardId(), position);
        }


    }

    /**
     * 洗车位信息回调接口
     */
    @Override
    public void onCarWasherInfoLoaded(boolean success, String message, CarWasherInfoResponse carWasherInfo) {
        hideLoading();
        tempLayout.setVisibility(View.VISIBLE);
        if (success) {
            if (carWasherInfo != null) {
                //如果洗车位信息获得成功，那么请求优惠券数据
                executer.loadIotCoupon(carWasherId);
                //判断是否显示抢购券
                if (carWasherInfo.getRushBuy() != null) {
                    pickUpCouponView.setVisibility(View.VISIBLE);
                    // When getNowState returns false, the rush-buy view is moved so that only 36
                    // dp stays visible at the right edge.
                    if (!pickUpCouponView.getNowState()) {
                        int widthpx = WindowUtils.getWidthpx(ActivityGeneralSchemeSelection.this);
                        int dp2px = DisplayUtil.dp2px(ActivityGeneralSchemeSelection.this, 36f);
                        pickUpCouponView.setX(widthpx - dp2px);
                    }
                    pickUpCouponView.setPickUpCouponClick(this);
                    pickUpCouponView.setContentAndProductId(carWasherInfo.getRushBuy().getSummary(), carWasherInfo.getRushBuy().getProductId());
                } else {
                    pickUpCouponView.setVisibility(View.GONE);
                }

                //如果洗车位对应店铺名为空，展示店铺为空的状态
                if (TextUtils.isEmpty(carWasherInfo.getStoreName())) {
                    updateStatusView(WashStatus.SHOP_EMPTY);
                    return;
                } else {
                    // This is the only place carWasherInfo is stored. onCheckStatusLoaded and
                    // onClick rely on it and treat null as needing a reload.
                    this.carWasherInfo = carWasherInfo;
                    storeId = carWasherInfo.getStoreId();
                    Fragment frag;
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction fragTransaction = fm.beginTransaction();
                    Gson gson = new Gson();
                    // Every fragment gets the whole response as a JSON string under "json". The
                    // water and shower fragments also get the preselected port or room.
                    String json = gson.toJson(carWasherInfo);
                    Bundle sendBundle = new Bundle();
                    sendBundle.putString("json", json);

                    // The legacy types fall through to one case, which uses
                    // OldSchemeSelectFragment and records machineType as "SCHEME_COMMON_IOT". The
                    // other cases keep the server's type string.
                    switch (carWasherInfo.getMachineType()) {
                        case "FULL_AUTO_1": //全自动

                        case "NFULL_AUTO_1":
                        case "SELF_HELP_1"://自助
                        case "NSELF_HELP_1":
                        case "NSELF_HELP_2":
                        case "TUNNEL_1"://隧道
                        case "NTUNNEL_1":
                        case "NO_TOUCH_1"://无接触
                            titleText.setText("套餐选择");
                            frag = new OldSchemeSelectFragment();
                            frag.setArguments(sendBundle);

                            fragTransaction.replace(R.id.content_fragment, frag);
                            // commitAllowingStateLoss lets the transaction go through even if the
                            // response arrives after the activity's state was saved, where commit
                            // would throw.
                            fragTransaction.commitAllowingStateLoss();
                            machineType = "SCHEME_COMMON_IOT";//原先设备
                            break;
                        case "NFULL_AUTO_3":
                        case "ZY_WF_1_DZ":
                        case "NTUNNEL_2":
                            titleText.setText("套餐选择");
                            nfaFragment = new NfaThreeProgrameFragment();
                            nfaFragment.setArguments(sendBundle);

                            fragTransaction.replace(R.id.content_fragment, nfaFragment);
                            fragTransaction.commitAllowingStateLoss();
                            machineType = carWasherInfo.getMachineType();
                            break;
                        case "WATER_PURIFIER_1":
                            titleText.setText("套餐选择");
                            waterPurifierFragment = new WaterPurifierSelectionFragment();
                            waterPurifierFragment.setArguments(sendBundle);
                            fragTransaction.replace(R.id.content_fragment, waterPurifierFragment);
                            fragTransaction.commitAllowingStateLoss();
                            machineType = carWasherInfo.getMachineType();
                            break;
                        case "ZY_WP_1":
                            titleText.setText("套餐选择");
                            zyWaterFragment = new ZyWaterFragment();
                            if (waterPort != null) {
                                sendBundle.putInt("waterPort", waterPort);
                            }
                            zyWaterFragment.setArguments(sendBundle);
                            fragTransaction.replace(R.id.content_fragment, zyWaterFragment);
                            fragTransaction.commitAllowingStateLoss();
                            machineType = carWasherInfo.getMachineType();
                            break;
                        case "SHOWER_ROOM_A":
                            titleText.setText("套餐选择");
                            showerFragment = new ShowerSchemeFragment();
                            if (roomId != null) {
                                sendBundle.putLong("roomId", roomId);
                            }
                            showerFragment.setArguments(sendBundle);
                            fragTransaction.replace(R.id.content_fragment, showerFragment);
                            fragTransaction.commitAllowingStateLoss();
                            machineType = "SHOWER_ROOM_A";
                            break;
                        default:
                            T.show("暂不支持此设备");
                            finish();
                            break;
                    }
                    if (carWasherInfo.getStoreIsOpen() == 1) {
                        //营业中
                        storeStateText.setText("营业中");
                    } else {
                        storeStateText.setText("未营业");
                    }
                    if (!TextUtils.isEmpty(carWasherInfo.getStoreLogo())) {
                        GlidImageUtil.baseLoadImageSmallWithDefaultLogo(carWasherInfo.getStoreLogo().trim(), storeImage, R.drawable.icon_store_default);
                    }
                    if (!TextUtils.isEmpty(carWasherInfo.getStoreName())) {
                        storeNameText.setText(carWasherInfo.getStoreName());
                    }
                    AppLogger.d("InfoImg: " + carWasherInfo.getInfoImg());
                    // Opens the store page only while ClientTempManager reports stores as enabled.
                    // Otherwise the tap does nothing.
                    storeInfoLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClientTempManager.self().getisenableStore()) {
                                Intent intent = new Intent(getApplicationContext(), StoreNewActivity.class);
                                intent.putExtra("storeid", carWasherInfo.getStoreId());
                                startActivity(intent);
                            }

                        }
                    });
                    // cardName and washOffRatio are refreshed only when there are programs. The
                    // first program's price is shown by default, except for ZY_WP_1, whose price
                    // comes from the port selection instead.
                    if (carWasherInfo.getProgramList() != null && carWasherInfo.getProgramList().size() > 0) {
                        if (carWasherInfo.getCardName() != null) {
                            cardName = carWasherInfo.getCardName();
                        } else {
                            cardName = "";
                        }
                        washOffRatio = (carWasherInfo.getWashOff() != null) ? carWasherInfo.getWashOff().doubleValue() : 1.0;

                        //默认显示第一个方案的金额
                        if (!"ZY_WP_1".equals(machineType)) {
                            updatePrice(0);
                        }
                    }
                    // Stored before the READY check, because showWashingState starts the timer
                    // from this field.
                    countdown = carWasherInfo.getCountdown();
                    // READY shows the program list with tag 1, and every other state goes to the
                    // washing view with a running countdown.
                    if (carWasherInfo.getCarWasherState() == CarWasherState.READY) {
                        contentLayout.setVisibility(View.VISIBLE);
                        waitLayout.setVisibility(View.GONE);
                        payButton.setTag(1);
                        payButton.setText("确认订单");
                        payButton.setBackgroundResource(R.color.color_botton_reset);
                        discountLayout.setVisibility(View.VISIBLE);
                        updateStatusView(WashStatus.WASH_READY);
                    } else {
                        showWashingState();
                    }
                    //如果上一个订单的净水机开关处于暂停状态，那么提示
                    if (carWasherInfo.getWpPausing() == 1) {
                        if (pausingDialog != null) {
                            try {
                                pausingDialog.dismiss();
                                pausingDialog = null;
                            } catch (Exception ex) {

                            }
                        }
                        pausingDialog = new CustomDialog(mContext);
                        pausingDialog.setTitle("存在未结束订单");
                        pausingDialog.setMessage("点击复位按钮结束后才能正常使用，是否复位?");
                        pausingDialog.setNegtive("取消");
                        pausingDialog.setCancelable(false);
                        pausingDialog.setCanceledOnTouchOutside(false);
                        pausingDialog.setPositive("复位");
                        pausingDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                showLoading("", null);
                                executer.loadCouponStatus(carWasherId);
                            }

                            @Override
                            public void onNegativeClick() {
                                pausingDialog.dismiss();
                                pausingDialog = null;
                                finish();
                            }
                        });
                        pausingDialog.show();
                        return;
                    }

                }

            } else {
                updateStatusView(WashStatus.SHOP_EMPTY);
            }

            if (carWasherInfo != null) {
                haveCard = carWasherInfo.getHaveCard();
            }
            // A member card (haveCard 1) shows the balance formatted by Arith and labels the
            // action "充值". Otherwise the balance is hidden and joining is offered.
            if (carWasherInfo != null && haveCard != null && haveCard == 1) {
                //会员卡余额
                moneyImage.setVisibility(View.VISIBLE);
                balanceText.setVisibility(View.VISIBLE);
                balanceText.setText(Arith.sclae2(Arith.getmoney(carWasherInfo.getBalance()).doubleValue()));
                favouriteText.setText("充值");
            } else {
                //点击加入会员
                moneyImage.setVisibility(View.GONE);
                balanceText.setVisibility(View.GONE);
                favouriteText.setText("加入会员");
            }

        } else {
            // A failed load switches to the network-error state, which makes the pay button a
            // retry.
            updateStatusView(WashStatus.NET_ERROR);
            T.show(message);
        }
    }


    @Override
    public void onCouponIdResult(boolean success, String message, long cardId, int position) {
        if (success) {
            couponList.get(position).setCouponHaved(1);
            couponAdapter.notifyItemChanged(position);
        } else {
            T.show(message);
        }
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.shop_padding_view_content));
        StatusBarCompat.setBarPaddingTop(this, findViewById(R.id.shop_padding_view_toolbar));
        locationManger = LocationManager.self();
        locationManger.addLocationListener(this);

        UmengUtil.umengScreen(this, 1006);
        Bundle b = getIntent().getExtras();
        // Missing extras read as 0. A washer id of 0 shows an error tip and finishes the page.
        carWasherId = b.getLong("carWasherId", 0L);
        roomId = b.getLong("roomId", 0L);
        waterPort = b.getInt("waterPort", 0);

        if (carWasherId.equals(0L)) {
            showTip("出现错误");
            finish();
        }

        // The loading dialog's interrupt listener only dismisses it, and the requests keep
        // running.
        showLoading("数据准备中...", new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog pd) {
                if (pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        }, false);

        // The handler and views are created before initData, because callbacks and timer finishes
        // touch both.
        handler = new SchemeHandler(this);
        initView();
        initData();
    }

    /**
     * 获取服务器返回的洗车位状态与倒计时
     */
    @Override
    public void onCheckStatusLoaded(boolean success, String message, CheckStatusResponse response) {
        hideLoading();
        if (success && response != null && carWasherInfo != null) {
            waitLayout.setVisibility(View.VISIBLE);
            countdown = response.getCountdown();
            carWasherState = response.getCarWasherState();
            if (response.getCarWasherState() == CarWasherState.READY) {
                if ("ZY_WP_1".equals(machineType)) {
                    carWasherInfo.setZyWpPortList(response.getZyWpPortList());
                    zyWaterFragment.setWasherInfo(carWasherInfo);
                }
                updateStatusView(WashStatus.WASH_READY);
                discountLayout.setVisibility(View.VISIBLE);
                tempLayout.refreshDrawableState();
                cancelCountdown();
                stopWaitAnimation();
            } else if (response.getCarWasherState() == CarWasherState.WASHING) {//服务器返回正在洗车
                showWashingStateNoTibao();
            } else {//其他状态

                if (reportSubmitted) {
                    tibaoConfigText.setVisibility(View.GONE);
                } else {
                    tibaoConfigText.setVisibility(View.VISIBLE);
                }
                payButton.setBackgroundResource(R.color.color_botton_reset);
                discountLayout.setVisibility(View.GONE);
                tempLayout.refreshDrawableState();
                updateStatusView(WashStatus.WASH_FAULT);
            }
        } else {
            // Clearing carWasherInfo makes the next retry click reload the full washer info
            // instead of only checking status.
            carWasherInfo = null;
            updateStatusView(WashStatus.NET_ERROR);
            cancelCountdown();
            stopWaitAnimation();
            discountLayout.setVisibility(View.GONE);
            timeCountLayout.setVisibility(View.GONE);
            waitLayout.setVisibility(View.VISIBLE);
            waitImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            tempLayout.refreshDrawableState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_error:
                finish();
                break;
            case R.id.config_pay:
                AppLogger.d("onClick: 111");
                if (checkCanClick()) {
                    AppLogger.d("onClick: 222");
                    // Tag 1 means the page is ready to order, and tag 0 means the button acts as
                    // retry. Every branch of updateStatusView sets a tag except SHOWER_NOT_OK.
                    if ((Integer) payButton.getTag() == 1) {
                        //判断是否需要检验距离
                        if (carWasherInfo.getLatitude() == null || carWasherInfo.getLongitude() == null || carWasherInfo.getWarnDistance() == null) {
                            // Without coordinates or a warning distance, the order goes straight
                            // to submitOrder with no location check.
                            AppLogger.d("onClick: 333");
                            submitOrder();
                            UmengUtil.umengEventHashEnum(this,
                                    UEventEnum.UEMNG_EVENT_ID_3310.getEvent_ID(),
                                    UEventEnum.UEMNG_EVENT_ID_3310.getEvent_Action(),
                                    new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "确认订单"));

                        } else {
                            //校验定位权限
                            boolean haveLocationPermission = isHaveLocationPermission();
                            // With permission, a single location request is made, and
                            // onLocationChanged or onLocationError continues the order. Without
                            // permission the order proceeds right away.
                            if (haveLocationPermission) {
                                //请求定位，在定位回调中校验距离
                                locationManger.requestLocation(this);
                                AppLogger.d("onClick: 444");
                            } else {
                                AppLogger.d("onClick: 555");
                                //如果没有定位权限也生成订单
                                submitOrder();
                                UmengUtil.umengEventHashEnum(this,
                                        UEventEnum.UEMNG_EVENT_ID_3310.getEvent_ID(),
                                        UEventEnum.UEMNG_EVENT_ID_3310.getEvent_Action(),
                                        new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "订单确认"));

                            }
                        }

                    } else {
                        // Retry path (tag 0). With no info or no store id, the washer info is
                        // reloaded. A NOT_READY state restarts the local countdown from a finish
                        // count of 0. Anything else asks the server for the status.
                        AppLogger.d("onClick: 666");
                        //重试按钮埋点
                        UmengUtil.umengEventHashEnum(this, UEventEnum.UEMNG_EVENT_ID_3308.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3308.getEvent_Action(), new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "重试"));
                        AppLogger.d("onClick: " + (carWasherInfo == null));
                        if (carWasherInfo == null || carWasherInfo.getStoreId() == null) {
                            AppLogger.d("onClick: 777");
                            showLoading("正在刷新", new ProgressInterruptListener() {
                                @Override
                                public void onProgressInterruptListener(ProgressDialog pd) {
                                    if (pd != null) {
                                        if (pd.isShowing()) {
                                            pd.dismiss();
                                        }
                                    }
                                }
                            });
                            executer.loadCarWasherInfo(carWasherId);
                        } else {
                            if (carWasherState == CarWasherState.NOT_READY) {
                                AppLogger.d("onClick: 888");
                                finishCount = 0;
                                showWashingStateNoTibao();
                            } else {
                                AppLogger.d("onClick: 999");
                                showLoading("正在刷新", new ProgressInterruptListener() {
                                    @Override
                                    public void onProgressInterruptListener(ProgressDialog pd) {
                                        if (pd != null) {
                                            if (pd.isShowing()) {
                                                pd.dismiss();
                                            }
                                        }
                                    }
                                });
                                executer.loadCheckStatus(carWasherId);
                            }
                        }
                        // Report options are fetched again if they are missing, so the report
                        // entry has items when the fault state shows it.
                        if (tibaoItems == null || tibaoItems.size() == 0) {
                            executer.loadReportInfo();
                        }

                    }
                }
                break;
            case R.id.nfa_programme_favourite_tv:
                // haveCard is null until info has loaded, and then the action is refused.
                if (haveCard == null) {
                    T.show("数据返回错误，请重新刷新页面");
                    return;
                }
                if (haveCard == 1) {
                    //点击续费
                    CarWasherRechargeActivity.start(this, storeId);
                } else {
                    //点击加入会员
                    new AlertDialog.Builder(this)
                            .setTitle("是否直接办理会员卡？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showLoading("正在办理会员卡...", null);
                                    // Requests a member card for the current store with all
                                    // optional fields null, and the result comes back through the
                                    // presenter callbacks.
                                    executer.submitStoreInfo(storeId, null, null, null, null
                                            , null, null);
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();
                }
                break;
            case R.id.tv_config_tibao:

                // The report sheet opens only when options exist, anchored at the back view.
                if (tibaoItems != null && tibaoItems.size() > 0) {
                    showTibaoPopup(backView);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        locationManger.removeListener(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_general_scheme_selection;
    }

    @Override
    public void onErrorResult(boolean message_good, String err) {
        hideLoading();

        if (message_good) {
            showTip(err);
            executer.loadCarWasherInfo(carWasherId);
        } else {
            T.show(err);
        }
    }

    @Override
    public void onEventMessage(MessageEvent event) {
        super.onEventMessage(event);
        switch (event.getMessageCode()) {
            case PAY_FINISH:
                AppLogger.log("onEventMessage: " + event.getMessageCode());
                finish();
                break;
        }
    }


    /**
     * Runs on the main thread after a recharge and reloads the info, so the balance and card state
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(RechargeEvent event) {
        initData();
    }

    @Override
    public void sendPickUpCopon(Long productId) {
        ShopDetailsActivity.start(this, productId);
    }

    @Override
    public void onIotCouponLoaded(boolean isSuccess, String message, GetIotCouponResponse iotCouponResponse) {


        if (isSuccess) {
            if (iotCouponResponse.getResList().size() == 0) {
                //如果告知没有优惠券
                if (couponFloatView != null) {
                    View rootView = this.getWindow().getDecorView().getRootView();
                    FrameLayout contentView = rootView.findViewById(android.R.id.content);
                    contentView.removeView(couponFloatView);
                    couponFloatView = null;
                }
            } else {
                couponList = iotCouponResponse.getResList();
                showCouponFloat();
            }
        } else {
            if (couponFloatView != null) {
                View rootView = this.getWindow().getDecorView().getRootView();
                FrameLayout contentView = rootView.findViewById(android.R.id.content);
                contentView.removeView(couponFloatView);
                couponFloatView = null;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * 定位成功的回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        AppLogger.d("onLocationChanged: 我收到了定位成功回调");
        AppLogger.d("onLocationChanged: " + resumed);
        if (!resumed) {
            return;
        }
        boolean distanceWarn = MapUtil.isDistanceWarn(carWasherInfo.getLatitude(), carWasherInfo.getLongitude(), carWasherInfo.getWarnDistance());
        if (distanceWarn) {
            AppLogger.d("onLocationChanged: 111");
            showDistanceWarning();
        } else {
            AppLogger.d("onLocationChanged: 222");
            submitOrder();
            UmengUtil.umengEventHashEnum(this,
                    UEventEnum.UEMNG_EVENT_ID_3310.getEvent_ID(),
                    UEventEnum.UEMNG_EVENT_ID_3310.getEvent_Action(),
                    new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "确认订单"));
        }
    }

    @Override
    public void onRt2InfoLoaded(boolean isSuccess, String message, Rt2InfoResponse rt2InfoResponse) {

    }

    @Override
    public void onLocationError() {
        AppLogger.d("onLocationChanged: 我收到了定位失败回调");
        AppLogger.d("onLocationChanged: " + resumed);
        if (!resumed) {
            return;
        }
        //定位失败也生成订单
        submitOrder();
        UmengUtil.umengEventHashEnum(this,
                UEventEnum.UEMNG_EVENT_ID_3310.getEvent_ID(),
                UEventEnum.UEMNG_EVENT_ID_3310.getEvent_Action(),
                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "订单确认"));
    }

}
