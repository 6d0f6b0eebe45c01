/*
 * Shows the shop, wash programs and live state of the car washer whose id was scanned, and leads
 * the user either to order confirmation or to a fault report. init reads the washer id and calls
 * loadWasherInfo, which asks the presenter (executer) for washer info and report reasons. Those
 * results come back through onCarWasherInfoLoaded, onCheckStatusLoaded and onReportInfoLoaded,
 * which fill the shared fields washerInfo, countdown, carWasherState and tiBaoItems. updateStatus
 * turns a WashStatus into layout visibility and into payButton's tag, text and clickability, and
 * onClick reads that tag to choose between ordering (tag 1) and retrying (tag 0). While the washer
 * is busy, a CountDownTimer shows the minutes left; finishCount counts its finishes and decides
 * whether the status is checked again.
 */
package com.velnetro.risense.presenter.activity;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.CarWasherState;
import com.cytaza.server.packet.user.constant.v2.AppUserReportType;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherProgramDto;
import com.cytaza.server.packet.user.response.v2.carWasher.CheckStatusResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.Rt2InfoResponse;
import com.cytaza.server.packet.user.response.v2.report.ReportInfoResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.CarWasherCallback;
import com.velnetro.risense.callback2.PositionListener;
import com.velnetro.risense.carwash.ItemEntry;
import com.velnetro.risense.common.ClientTempManager;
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
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.IOTUtil;
import com.velnetro.risense.common.utils.MapUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.DisconnectView;
import com.velnetro.risense.common.weight.EmptyView;
import com.velnetro.risense.presenter.CarWasherPresenter;
import com.velnetro.risense.presenter.adapter.TiBaoAdapter;
import com.velnetro.risense.presenter.adapter.WashCarCoupeAdapter;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.repertory.bean.response.GetIotCouponResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码出来的洗车界面
 */
@Deprecated
public class QrResultWasherNewActivity extends BaseActivity<CarWasherPresenter> implements
        CarWasherCallback, View.OnClickListener, PositionListener, TiBaoAdapter.OnReportSelectListener {
    private static final String CLASS_TAG = QrResultWasherNewActivity.class.getSimpleName();
    CircleImageView shopLogo;
    ImageView shopBackground;
    RelativeLayout waitLayout;
    ImageView backImage;
    ImageView scanImage;
    TextView washStatusText;
    TextView timeCountText;
    LinearLayout errorEmptyLayout;
    private RelativeLayout topViewLayout;
    TextView shopNameText;
    TextView balanceText;
    TextView balancePointText;
    TextView shopStatusText;
    TextView shopRechargeText;
    private TextView vipNameText;
    private TextView vipBalanceText;
    private TextView rechargeText;
    private TextView washNameText;
    private ImageView waitImage;
    TextView titleText;
    private TiBaoAdapter tiBaoAdapter;
    RelativeLayout rootLayout;
    private TextView payButton;
    private LinearLayout programListLayout;
    private RecyclerView programRecycler;
    private RelativeLayout discountLayout;
    private TextView discountHintText;
    private TextView priceText;
    TextView configTiBaoText;
    LinearLayout shopInfoLayout;
    LinearLayout tempLayout;
    DisconnectView disconnectView;
    EmptyView emptyView;
    /**
     * Becomes true only after a report is submitted successfully in onOperationResult; every
     * fault-state path hides the report entry while it is true.
     */
    boolean reported = false;
    /**
     * Price in yuan after any card discount, set by showProgramPrice; goToSureOrder converts it
     * back with Arith.getlongmoney for the order screen.
     */
    private double payPrice;
    /**
     * Filled from the launching intent; 0 means the extra was missing, and init then closes the
     * screen.
     */
    private Long carWasherId;
    /**
     * Request code for the shop recharge screen; onActivityResult reloads washer info only when it
     * sees this value.
     */
    private int requestCode = 10011;
    /**
     * Number of times the busy countdown has finished. At 0 the finish triggers a status re-check;
     * from 1 on it posts handler message 1 instead. NET_ERROR, onActivityResult and the retry path
     * reset it to 0.
     */
    private int finishCount = 0;
    /**
     * 1 means the user already holds this shop's member card; stays null until washer info loads,
     * and onClick treats null as a data error.
     */
    private Integer haveCard;
    /**
     * Report reasons built by onReportInfoLoaded; at most one item is selected at a time, and the
     * report popup opens only when the list is non-empty.
     */
    List<TibaoItem> tiBaoItems;
    private CountDownTimer countDownTimer = null;
    String cardName;
    /**
     * Discount fraction from getWashOff, defaulting to 1.0; showProgramPrice applies it only when
     * it lies in (0, 1].
     */
    double discount;
    private PopupWindow reportPopup;
    AnimationDrawable waitAnimation;
    private Long storeId;
    private WashStatus washStatus;
    CarWasherState carWasherState;
    /**
     * Program rows built by showPrograms; each row's userId is its list index, which selectProgram
     * uses to mark the single enabled row.
     */
    List<ItemEntry> programItems;
    ItemEntry selectedProgram;
    /**
     * Raw cash price of the program last priced by showProgramPrice, before conversion to yuan.
     */
    private Long priceCash;
    RelativeLayout timeCountLayout;
    private String machineType;

    /**
     * Message 1 is sent from the countdown's onFinish from the second finish on. It shows the
     * report entry unless a report was already sent, recolours the report and pay controls, and
     * hides the discount bar. Built on the thread that creates the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (reported) {
                    configTiBaoText.setVisibility(View.GONE);
                } else {
                    configTiBaoText.setVisibility(View.VISIBLE);
                }
                configTiBaoText.setBackgroundResource(R.color.color_botton_reset);
                payButton.setBackgroundResource(R.color.color_botton_uncheck);
                discountLayout.setVisibility(View.GONE);
                tempLayout.refreshDrawableState();
            }
        }
    };


    /**
     * Starts this screen with the washer id under "carWasherId", the key init reads back; a null
     * or missing id becomes 0 there and closes the screen.
     */
    public static void start(Context context, Long cardNum) {
        Intent intent = new Intent(context, QrResultWasherNewActivity.class);
        intent.putExtra("carWasherId", cardNum);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        // Records a screen view for analytics before any check, so the event is logged even if the
        // id turns out to be missing.
        UmengUtil.umengScreen(this, 1006);
        // getLongExtra returns 0 when the extra is absent, and that 0 is the sentinel checked
        // next.
        carWasherId = getIntent().getLongExtra("carWasherId", 0L);
        if (carWasherId.equals(0L)) {
            showTip("出现错误");
            finish();
            return;
        }
        // The loading dialog stays up until a callback calls hideLoading; the interrupt listener
        // only dismisses it when it is still showing.
        showLoading("数据准备中...", new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog progressDialog) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        }, false);
        // Views must be bound before the requests are sent, because every presenter callback
        // writes straight into these views.
        initViews();
        loadWasherInfo();

    }

    /**
     * Set only by onCarWasherInfoLoaded, and only for a response with a store name and a supported
     * machine type; onCheckStatusLoaded clears it on failure, so a status result without loaded
     * info is handled as a network error.
     */
    CarWasherInfoResponse washerInfo = null;
    /**
     * Remaining wash time in seconds from the server; startCountdown turns it into milliseconds.
     */
    Integer countdown;

    /**
     * Handles a status re-check. Failure, a null response or missing washer info all give the
     * network-error page. Otherwise READY shows the program list, WASHING restarts the countdown
     * and animation, and any other state shows the fault page, with the report entry shown unless
     * a report was already sent.
     */
    @Override
    public void onCheckStatusLoaded(boolean success, String message, CheckStatusResponse response) {
        hideLoading();
        if (!success || response == null || washerInfo == null) {
            washerInfo = null;
            topViewLayout.setVisibility(View.GONE);
            updateStatus(WashStatus.NET_ERROR);
            cancelCountdown();
            stopWaitAnimation();
            discountLayout.setVisibility(View.GONE);
            timeCountLayout.setVisibility(View.GONE);
            waitLayout.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            waitImage.setVisibility(View.GONE);
            programListLayout.setVisibility(View.GONE);
            tempLayout.refreshDrawableState();
            return;
        }
        topViewLayout.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.VISIBLE);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        // countdown and carWasherState are stored here so that the retry path in onClick can act
        // on the latest state without another request.
        countdown = response.getCountdown();
        carWasherState = response.getCarWasherState();
        if (response.getCarWasherState() == CarWasherState.READY) {
            updateStatus(WashStatus.WASH_READY);
            discountLayout.setVisibility(View.VISIBLE);
            programListLayout.setVisibility(View.VISIBLE);
            waitLayout.setVisibility(View.GONE);
            rootLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
            tempLayout.refreshDrawableState();
            cancelCountdown();
            stopWaitAnimation();
        } else if (response.getCarWasherState() == CarWasherState.WASHING) {
            startWashing();
        } else {
            if (reported) {
                configTiBaoText.setVisibility(View.GONE);
            } else {
                configTiBaoText.setVisibility(View.VISIBLE);
            }
            payButton.setBackgroundResource(R.color.color_botton_reset);
            discountLayout.setVisibility(View.GONE);
            tempLayout.refreshDrawableState();
            updateStatus(WashStatus.WASH_FAULT);
        }
    }

    /**
     * On success it shows the message and reloads washer info so the page reflects the change; on
     * failure it only shows the message.
     */
    @Override
    public void onErrorResult(boolean success, String message) {
        hideLoading();
        if (success) {
            showTip(message);
            executer.loadCarWasherInfo(carWasherId);
        } else {
            T.show(message);
        }
    }

    /**
     * Selects the program at list index pos. Because showPrograms sets each userId to its index,
     * the userId match enables exactly one row: for pos 2, the row with userId 2 is enabled and
     * all others are disabled. It then reprices that program and logs its program id (parentId).
     * Nothing happens before the program list or adapter exists.
     */
    private void selectProgram(int pos) {
        if (programItems != null && programItems.size() > 0) {
            if (programAdapter != null) {
                selectedProgram = programItems.get(pos);
                for (ItemEntry itemEntry : programItems) {
                    if (itemEntry.getUserId() == selectedProgram.getUserId()) {
                        itemEntry.setEnabled(true);
                    } else {
                        itemEntry.setEnabled(false);
                    }
                }
                programAdapter.notifyDataSetChanged();
                // Both the price shown and payPrice follow the selected index, so this call keeps
                // the order total in step with the highlighted row.
                showProgramPrice(pos);
                UmengUtil.umengEventHashEnum(this, UEventEnum.UEMNG_EVENT_ID_3309.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3309.getEvent_Action(),
                        new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ProductID.getKey(), selectedProgram.getParentId() + ""));

            }
        }
    }

    /**
     * Switches to the busy page using the countdown stored by the latest response; also called
     * from the retry path after finishCount is reset.
     */
    public void startWashing() {
        startCountdown(countdown);
        startWaitAnimation();
        updateStatus(WashStatus.WASH_BUSY_WORKING);
        configTiBaoText.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        programListLayout.setVisibility(View.GONE);
        timeCountLayout.setVisibility(View.VISIBLE);
        waitImage.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.VISIBLE);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        tempLayout.refreshDrawableState();
    }

    /**
     * Central mapping from a WashStatus to the page. Only WASH_READY tags payButton with 1
     * (order); every other state tags it 0, which onClick treats as retry. setPageState takes 1
     * for the normal page, 2 for the disconnected view and 3 for the empty-shop view.
     */
    private void updateStatus(WashStatus status) {
        washStatus = status;
        Integer buttonStatus = 0;
        switch (status) {
            case WASH_READY:
                setPageState(1);
                payButton.setVisibility(View.VISIBLE);
                programListLayout.setVisibility(View.VISIBLE);
                waitLayout.setVisibility(View.GONE);
                rootLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
                buttonStatus = 1;
                payButton.setTag(buttonStatus);
                payButton.setText(WashStatus.WASH_READY.getBtn_info());
                payButton.setClickable(true);
                payButton.setBackgroundResource(R.color.color_botton_reset);
                configTiBaoText.setVisibility(View.GONE);
                discountLayout.setVisibility(View.VISIBLE);
                break;
            case WASH_BUSY_WORKING:
                setPageState(1);
                payButton.setVisibility(View.VISIBLE);
                payButton.setTag(buttonStatus);
                payButton.setClickable(false);
                payButton.setBackgroundResource(R.color.color999);
                payButton.setText(WashStatus.WASH_BUSY_WORKING.getBtn_info());
                washStatusText.setText(WashStatus.WASH_BUSY_WORKING.getInfo());
                configTiBaoText.setVisibility(View.GONE);
                break;
            case WASH_BUSY_FINISH:
                setPageState(1);
                payButton.setVisibility(View.VISIBLE);
                payButton.setTag(buttonStatus);
                payButton.setClickable(true);
                payButton.setBackgroundResource(R.color.color_botton_reset);
                payButton.setText(WashStatus.WASH_BUSY_FINISH.getBtn_info());
                washStatusText.setText(WashStatus.WASH_BUSY_FINISH.getInfo());
                configTiBaoText.setVisibility(View.GONE);
                break;
            // Reuses the NET_ERROR button label, so an empty shop offers the same retry action as
            // a network failure.
            case SHOP_EMPTY:
                setPageState(3);
                payButton.setVisibility(View.VISIBLE);
                payButton.setTag(buttonStatus);
                payButton.setClickable(true);
                payButton.setText(WashStatus.NET_ERROR.getBtn_info());
                payButton.setBackgroundResource(R.color.color_botton_reset);
                configTiBaoText.setVisibility(View.GONE);
                washStatusText.setText(WashStatus.SHOP_EMPTY.getInfo());
                topViewLayout.setVisibility(View.GONE);
                cancelCountdown();
                stopWaitAnimation();
                discountLayout.setVisibility(View.GONE);
                timeCountLayout.setVisibility(View.GONE);
                waitLayout.setVisibility(View.VISIBLE);
                rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                waitImage.setVisibility(View.GONE);
                programListLayout.setVisibility(View.GONE);
                tempLayout.refreshDrawableState();
                break;
            case NET_ERROR:
                // Resetting finishCount means the next busy countdown again re-checks status on
                // its first finish.
                finishCount = 0;
                setPageState(2);
                payButton.setVisibility(View.VISIBLE);
                payButton.setTag(buttonStatus);
                payButton.setClickable(true);
                payButton.setText(WashStatus.NET_ERROR.getBtn_info());
                payButton.setBackgroundResource(R.color.color_botton_reset);
                configTiBaoText.setVisibility(View.GONE);
                washStatusText.setText(WashStatus.NET_ERROR.getInfo());
                topViewLayout.setVisibility(View.GONE);
                cancelCountdown();
                stopWaitAnimation();
                discountLayout.setVisibility(View.GONE);
                timeCountLayout.setVisibility(View.GONE);
                waitLayout.setVisibility(View.VISIBLE);
                rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                waitImage.setVisibility(View.GONE);
                programListLayout.setVisibility(View.GONE);
                tempLayout.refreshDrawableState();
                break;
            // Keeps the fault layout under the normal page state and offers the report entry only
            // while no report has been sent.
            case WASH_FAULT:
                setPageState(1);
                payButton.setVisibility(View.VISIBLE);
                payButton.setTag(buttonStatus);
                payButton.setClickable(true);
                payButton.setBackgroundResource(R.color.color_botton_reset);
                payButton.setText(WashStatus.WASH_FAULT.getBtn_info());
                washStatusText.setText(WashStatus.WASH_FAULT.getInfo());
                if (reported) {
                    configTiBaoText.setVisibility(View.GONE);
                } else {
                    configTiBaoText.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds every view, wires the click handlers and sets the starting layout: program list, wait
     * layout, discount bar and report entry are hidden until data arrives. The top header height
     * is the status bar height plus 160dp; for example, a 72px status bar on a density-3 screen
     * gives 72 + 480 = 552px.
     */
    @SuppressLint("ResourceType")
    private void initViews() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.shop_padding_view_content));
        StatusBarCompat.setBarPaddingTop(this, findViewById(R.id.shop_padding_view_toolbar));
        topViewLayout = findViewById(R.id.ry_topview);
        int statusHeight = StatusBarCompat.getStatusBarHeight(QrResultWasherNewActivity.this);
        // The params object is edited in place and not passed back through setLayoutParams, so the
        // new height applies when the view is next laid out.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topViewLayout.getLayoutParams();
        params.height = statusHeight + WindowUtils.dp2px(this, 160);
        findViewById(R.id.ry_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rootLayout = (RelativeLayout) findViewById(R.id.rootview);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("套餐选择");
        backImage = (ImageView) findViewById(R.id.iv_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scanImage = (ImageView) findViewById(R.id.iv_scan);
        scanImage.setVisibility(View.GONE);
        timeCountLayout = (RelativeLayout) findViewById(R.id.ry_time_count);
        shopBackground = (ImageView) findViewById(R.id.igv_shop_background);
        shopLogo = (CircleImageView) findViewById(R.id.shop_logo);
        shopLogo.setOnClickListener(this);
        waitLayout = (RelativeLayout) findViewById(R.id.ry_wait);
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);
        shopStatusText = (TextView) findViewById(R.id.tv_shop_status);
        shopInfoLayout = (LinearLayout) findViewById(R.id.ry_shop_info);
        shopInfoLayout.setOnClickListener(this);
        balanceText = (TextView) findViewById(R.id.tv_shop_num);
        balancePointText = (TextView) findViewById(R.id.tv_shop_num_point);
        shopRechargeText = (TextView) findViewById(R.id.tv_shop_chongzhi);
        shopRechargeText.setOnClickListener(this);
        timeCountText = (TextView) findViewById(R.id.tv_time_count);
        configTiBaoText = (TextView) findViewById(R.id.tv_config_tibao);
        configTiBaoText.setOnClickListener(this);
        configTiBaoText.setVisibility(View.GONE);
        washStatusText = (TextView) findViewById(R.id.tv_washstatus_show);
        washNameText = (TextView) findViewById(R.id.tv_wash_name);
        programListLayout = findViewById(R.id.listll);
        vipNameText = (TextView) findViewById(R.id.tv_vip_name);
        vipBalanceText = (TextView) findViewById(R.id.tv_vip_yue);
        rechargeText = (TextView) findViewById(R.id.tv_show_chongzhi);
        waitImage = (ImageView) findViewById(R.id.igv_wait);
        payButton = (TextView) findViewById(R.id.config_pay);
        programRecycler = (RecyclerView) findViewById(R.id.listView);
        payButton.setOnClickListener(this);
        // The wait animation is the background drawable of waitImage, so it must be set before the
        // cast to AnimationDrawable that follows.
        waitImage.setBackgroundResource(R.drawable.wait_anim);
        waitAnimation = (AnimationDrawable) waitImage.getBackground();
        discountLayout = (RelativeLayout) findViewById(R.id.discount_layout);
        discountHintText = findViewById(R.id.discount_hint_text);
        priceText = findViewById(R.id.price);
        tempLayout = findViewById(R.id.temp_layout);
        discountLayout.setVisibility(View.GONE);
        // The adapter must exist before any program data arrives, because selectProgram does
        // nothing while programAdapter is null.
        initProgramAdapter();
        programListLayout.setVisibility(View.GONE);
        waitLayout.setVisibility(View.GONE);
        rootLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        errorEmptyLayout = (LinearLayout) findViewById(R.id.ly_errorempty);
        disconnectView = (DisconnectView) findViewById(R.id.disconnet);
        disconnectView.hideRefresh();
        emptyView = (EmptyView) findViewById(R.id.empty);
        rechargeText.setOnClickListener(this);
        setPageState(1);
    }

    /**
     * This activity implements PositionListener, so row clicks reach onPositionChanged, which
     * calls selectProgram with the row position.
     */
    public void initProgramAdapter() {
        this.programAdapter = new WashCarCoupeAdapter(QrResultWasherNewActivity.this, QrResultWasherNewActivity.this);
        programRecycler.setLayoutManager(new LinearLayoutManager(this));
        programRecycler.setAdapter(this.programAdapter);
    }


    /**
     * Turns a server countdown in seconds into a timer. Null becomes 60 seconds, and anything
     * under 60 (including 0 or negatives) becomes 60,000 ms; otherwise the value is multiplied by
     * 1000. For 150 s the timer runs 150,500 ms with 1 s ticks, and the first tick shows
     * ceil(150000 / 60000) = 3 minutes.
     */
    private void startCountdown(Integer countdown) {
        if (countdown == null) {
            countdown = 1 * 60;
        }
        if (countdown < 60) {
            countdown = 1 * 60 * 1000;
        } else {
            countdown = countdown * 1000;
        }
        // Any earlier timer is cancelled first, so only one countdown drives the text and onFinish
        // at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        final int minite = countdown;
        // The extra 500 ms lets the first tick land at or above the full time, and onTick clamps
        // the value back to minite, so the display never shows more than the real remaining
        // minutes.
        countDownTimer = new CountDownTimer(countdown + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished > minite) {
                    millisUntilFinished = minite;
                }
                timeCountText.setText((int) Math.ceil(((double) millisUntilFinished / (60 * 1000))) + "");
            }

            @Override
            public void onFinish() {
                timeCountText.setText("0");
                if (finishCount >= 1) {
                    handler.sendEmptyMessage(1);
                } else {
                    configTiBaoText.setVisibility(View.GONE);
                    if (finishCount == 0) {
                        executer.loadCheckStatus(carWasherId);
                    }
                }
                updateStatus(WashStatus.WASH_BUSY_FINISH);
                finishCount += 1;
                stopWaitAnimation();
            }
        };
        countDownTimer.start();
    }

    private void startWaitAnimation() {
        toggleWaitAnimation(1);
    }

    private void stopWaitAnimation() {
        toggleWaitAnimation(0);
    }

    /**
     * 1 starts the looping wait animation, and any other value stops it; the isRunning checks make
     * repeated calls harmless.
     */
    private void toggleWaitAnimation(int status) {
        if (status == 1) {
            if (this.waitAnimation != null) {
                this.waitAnimation.setOneShot(false);
                if (!this.waitAnimation.isRunning()) {
                    this.waitAnimation.start();
                }
            }
        } else {
            if (this.waitAnimation != null) {
                this.waitAnimation.setOneShot(false);
                if (this.waitAnimation.isRunning()) {
                    this.waitAnimation.stop();
                }
            }
        }
    }

    /**
     * Called from the error, empty-shop and ready paths and from onDestroy, so no countdown keeps
     * running into a page that no longer shows it.
     */
    private void cancelCountdown() {
        if (countDownTimer != null || finishCount >= 2) {
            countDownTimer.cancel();
        }
    }

    /**
     * Sends two independent requests whose results arrive in onCarWasherInfoLoaded and
     * onReportInfoLoaded in either order; used at start and after a recharge event.
     */
    private void loadWasherInfo() {
        executer.loadCarWasherInfo(carWasherId);
        executer.loadReportInfo();
    }

    /**
     * Main load result. A null response or an empty store name gives the empty-shop page, and an
     * unsupported machine type closes the screen. Otherwise it fills the shop header, balance and
     * program list, then shows either the ready page or the busy countdown based on the washer
     * state. Member-card text is set only when the load succeeds and none of the early returns is
     * taken.
     */
    @Override
    public void onCarWasherInfoLoaded(boolean success, String message, CarWasherInfoResponse response) {
        hideLoading();
        tempLayout.setVisibility(View.VISIBLE);
        if (success) {
            if (response == null) {
                topViewLayout.setVisibility(View.GONE);
                updateStatus(WashStatus.SHOP_EMPTY);
                return;
            } else {
                if (TextUtils.isEmpty(response.getStoreName())) {
                    topViewLayout.setVisibility(View.GONE);
                    updateStatus(WashStatus.SHOP_EMPTY);
                    return;
                } else {
                    // washerInfo is stored before the rest of the setup, because showProgramPrice
                    // and buildWashTitle both read it.
                    washerInfo = response;
                    machineType = washerInfo.getMachineType();
                    if (!IOTUtil.getIsIotType(machineType)) {
                        T.show("暂不支持的设备类型");
                        finish();
                        return;
                    }
                    topViewLayout.setVisibility(View.VISIBLE);
                    // A store-open value of 1 shows the open label; any other value shows the
                    // closed label.
                    if (response.getStoreIsOpen().intValue() == 1) {
                        shopStatusText.setText("营业中");
                    } else {
                        shopStatusText.setText("未营业");
                    }
                    if (!TextUtils.isEmpty(response.getInfoImg())) {
                        GlidImageUtil.baseLoadImageBigWithDefaultIcon(
                                response.getInfoImg().trim(), shopBackground,
                                R.drawable.carwash_default_focusimg, false);
                    } else {
                        shopBackground.setImageResource(R.drawable.carwash_default_focusimg);
                    }
                    if (!TextUtils.isEmpty(response.getStoreLogo())) {
                        GlidImageUtil.baseLoadImageSmallWithDefaultLogo(response.getStoreLogo().trim(), shopLogo, R.drawable.icon_store_default);
                    }
                    setBalanceText(balanceText, balancePointText, response.getBalance());
                    if (!TextUtils.isEmpty(response.getStoreName())) {
                        shopNameText.setText(response.getStoreName());
                    }
                    AppLogger.d("InfoImg: " + response.getInfoImg());
                    // storeId must be set before showPrograms, which copies it into every program
                    // row.
                    storeId = response.getStoreId();

                    // These listeners replace the activity-level listener set in initViews for the
                    // same views. The store page opens only when the store feature is enabled.
                    shopInfoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClientTempManager.self().getisenableStore()) {
                                Intent intent = new Intent(getApplicationContext(), StoreNewActivity.class);
                                intent.putExtra("storeid", response.getStoreId());
                                startActivity(intent);
                            }
                        }
                    });
                    shopLogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClientTempManager.self().getisenableStore()) {
                                Intent intent = new Intent(getApplicationContext(), StoreNewActivity.class);
                                intent.putExtra("storeid", response.getStoreId());
                                startActivity(intent);
                            }
                        }
                    });
                    // selectProgram(0) prices the first program with the discount still held from
                    // the previous load (0 on the first load, which gives full price).
                    // showProgramPrice(0) is then called again after cardName and discount are
                    // taken from this response, so the shown price uses the current discount.
                    if (response.getProgramList() != null && response.getProgramList().size() > 0) {
                        showPrograms(response.getProgramList());
                        selectProgram(0);
                        if (response.getCardName() != null) {
                            cardName = response.getCardName();
                        } else {
                            cardName = "";
                        }
                        if (response.getWashOff() != null) {
                            discount = response.getWashOff();
                        } else {
                            discount = 1.0;
                        }
                        showProgramPrice(0);
                    }
                    countdown = response.getCountdown();
                    // Any state other than READY is treated as busy here, with a countdown and the
                    // wait animation.
                    if (response.getCarWasherState() == CarWasherState.READY) {
                        waitLayout.setVerticalGravity(View.GONE);
                        rootLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
                        programListLayout.setVisibility(View.VISIBLE);
                        payButton.setTag(1);
                        payButton.setText("确认订单");
                        payButton.setBackgroundResource(R.color.color_botton_reset);
                        discountLayout.setVisibility(View.VISIBLE);
                        updateStatus(WashStatus.WASH_READY);
                    } else {
                        startCountdown(countdown);
                        startWaitAnimation();
                        updateStatus(WashStatus.WASH_BUSY_WORKING);
                        discountLayout.setVisibility(View.GONE);
                        programListLayout.setVisibility(View.GONE);
                        timeCountLayout.setVisibility(View.VISIBLE);
                        waitImage.setVisibility(View.VISIBLE);
                        waitLayout.setVisibility(View.VISIBLE);
                        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        tempLayout.refreshDrawableState();
                    }
                }

            }
            // A missing card flag counts as no card, so the join texts are shown instead of the
            // member balance.
            haveCard = response.getHaveCard();
            if (haveCard == null) {
                haveCard = 0;
            }
            if (haveCard == 1) {
                vipNameText.setText("我的VIP会员");
                vipBalanceText.setText("(余额" + Arith.sclae2(Arith.getmoney(response.getBalance())) + ")");
                rechargeText.setText("点击充值");
            } else {
                vipNameText.setText("加入VIP会员");
                vipBalanceText.setText("");
                rechargeText.setText("点击加入");
            }
        } else {
            topViewLayout.setVisibility(View.GONE);
            updateStatus(WashStatus.NET_ERROR);
            T.show(message);
        }
    }

    /**
     * Prices the program at index pos of washerInfo's program list, which has the same order as
     * programItems. For example, if the price converts to 20.0 yuan and discount is 0.8, payPrice
     * becomes 16.0 and, for a card holder, the hint shows the card name followed by 8.0. A
     * discount of 1 or outside (0, 1] leaves the full price and hides the hint.
     */
    public void showProgramPrice(int pos) {
        if (washerInfo != null) {
            priceCash = washerInfo.getProgramList().get(pos).getPriceCash();
            Double price = Arith.getmoney(priceCash);
            String priceDiscounted = "";
            if (discount > 0 && discount <= 1) {
                priceDiscounted = Arith.getFormattedMoneyForYuan(price * discount, 0);
                payPrice = price * discount;
            } else {
                priceDiscounted = Arith.getFormattedMoneyForYuan(price, 0);
                payPrice = price;
            }
            priceText.setText("¥" + priceDiscounted);
            discountLayout.setVisibility(View.VISIBLE);
            if (washerInfo.getHaveCard() != null && washerInfo.getHaveCard() == 1) {
                if (discount > 0 && discount < 1) {
                    discountHintText.setVisibility(View.VISIBLE);
                    discountHintText.setText("(" + cardName + discount * 10 + "折)");
                } else {
                    discountHintText.setVisibility(View.GONE);
                }
            } else {
                discountHintText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * State 1 is the normal page with light status icons. States 2 and 3 show the error container
     * with dark icons: 2 shows the disconnected view and 3 shows the empty view with the
     * empty-shop image and text.
     */
    public void setPageState(int state) {
        if (state == 1) {
            StatusBarCompat.setLightIconMode(this);
            errorEmptyLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            StatusBarCompat.setDarkIconMode(this);
            errorEmptyLayout.setVisibility(View.VISIBLE);
            disconnectView.setVisibility(View.VISIBLE);
            disconnectView.hideRefresh();
            emptyView.setVisibility(View.GONE);
        } else if (state == 3) {
            StatusBarCompat.setDarkIconMode(this);
            errorEmptyLayout.setVisibility(View.VISIBLE);
            disconnectView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if (emptyView.getImageView() != null)
                emptyView.getImageView().setBackgroundResource(R.drawable.empty_shop);
            emptyView.setText("暂无店铺信息");
        }

    }

    /**
     * Builds one ItemEntry per program. userId holds the list index, selected holds whether the
     * program has a coupon, name holds its info image, icon and subtitle both hold its cash price
     * as text, parentId holds the program id and sortOrder holds storeId. It then sets the washer
     * title line and passes the rows to the adapter.
     */
    private void showPrograms(List<CarWasherProgramDto> programDtos) {
        programItems = new ArrayList<>();
        for (int i = 0; i < programDtos.size(); i++) {
            ItemEntry programInfo = new ItemEntry();
            CarWasherProgramDto programDto = programDtos.get(i);
            programInfo.setUserId((long) i);
            programInfo.setSelected(programDto.getHasCoupon() == 1 ? true : false);
            programInfo.setName(programDto.getInfoImg());
            programInfo.setSortOrder(storeId);
            programInfo.setIcon(programDto.getPriceCash() + "");
            programInfo.setSubtitle(programDto.getPriceCash() + "");
            programInfo.setParentId(programDto.getProgramId());
            programInfo.setTitle(programDto.getProgramName());
            programItems.add(programInfo);
        }
        String title = buildWashTitle();
        if (!TextUtils.isEmpty(title)) {
            washNameText.setVisibility(View.VISIBLE);
            washNameText.setText(title);
        } else {
            washNameText.setVisibility(View.GONE);
        }

        programAdapter.setData(programItems);
    }


    /**
     * Splits a balance into integer text and fraction text. The amount is formatted with US
     * symbols so that the separator is always a dot; for 12.50, "12.50" becomes "1250", the
     * integer part "12" and the fraction "50". The fraction is trimmed by
     * Arith.getFormatRemoveLastero and left blank when that gives "0". Any exception shows 0 with
     * no fraction.
     */
    public void setBalanceText(TextView numText, TextView pointText, Long money) {
        try {
            double remain = 0;
            if (money == null) {
                money = Long.getLong("0.00");
            }
            remain = Arith.getmoney(money);
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String num = df.format(remain);
            if (!TextUtils.isEmpty(num) && num.contains(".")) {
                String zs = num.replace(".", "");
                int len = zs.length();
                String zs1 = zs.substring(0, len - 2);
                String xs = zs.substring(len - 2, len);
                numText.setText(zs1);
                String xsval = Arith.getFormatRemoveLastero(xs).trim();
                if ("0".equals(xsval)) {
                    pointText.setText("");
                } else
                    pointText.setText("." + Arith.getFormatRemoveLastero(xs));

            } else {
                numText.setText("0");
                pointText.setText("");
            }
        } catch (Exception e) {
            numText.setText("0");
            pointText.setText("");
        }
    }

    /**
     * Created in initProgramAdapter during initViews; selectProgram and showPrograms rely on it
     * already existing.
     */
    private WashCarCoupeAdapter programAdapter;

    /**
     * Shown when the user seems too far from the shop. Confirming still goes to the order screen
     * and logs the analytics event; cancelling only closes the dialog.
     */
    private void showDistanceWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(QrResultWasherNewActivity.this);
        builder.setTitle("友情提示");
        builder.setMessage("您的位置和店家距离有点远,是否继续？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                goToSureOrder();
                UmengUtil.umengEventHashEnum(QrResultWasherNewActivity.this, UEventEnum.UEMNG_EVENT_ID_3310.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3310.getEvent_Action(),
                        new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "距离太远确认订单"));
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        builder.show();
    }

    /**
     * Opens order confirmation only when a program is selected and its program id is positive;
     * otherwise it shows an error tip. The order is sent as a wash only, with the discounted
     * payPrice converted back through Arith.getlongmoney.
     */
    private void goToSureOrder() {
        if (selectedProgram != null && selectedProgram.getParentId() != null && selectedProgram.getParentId() > 0) {
            Intent orderPayIntent = new Intent(QrResultWasherNewActivity.this, SureOrderActivityNew.class);
            orderPayIntent.putExtra("hasFuel", 0);
            orderPayIntent.putExtra("hasWash", 1);
            orderPayIntent.putExtra("hasWater", 0);
            orderPayIntent.putExtra("priceCash", Arith.getlongmoney(payPrice));
            orderPayIntent.putExtra("storeId", storeId);
            orderPayIntent.putExtra("carWashId", carWasherId);
            orderPayIntent.putExtra("programId", selectedProgram.getParentId());
            startActivity(orderPayIntent);
        } else {
            showTip("信息返回异常");
        }
    }

    /**
     * This activity, which implements CarWasherCallback, is passed to the presenter that all
     * executer calls go through.
     */
    @Override
    protected CarWasherPresenter initExecutor() {
        return new CarWasherPresenter(this);
    }

    /**
     * Only the recharge request code is handled, and the result code is ignored; washer info is
     * reloaded and finishCount is reset so a later countdown re-checks status again.
     */
    @Override
    protected void onActivityResult(int rqCode, int rtCode, Intent data) {
        if (rqCode == this.requestCode) {
            executer.loadCarWasherInfo(carWasherId);
            finishCount = 0;
        }
    }

    /**
     * Handles shop recharge, member join or recharge, the pay/retry button and the report entry.
     * The pay button's meaning comes from the Integer tag set by updateStatus or by the ready
     * branch of onCarWasherInfoLoaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shop_chongzhi:
                CarWasherRechargeActivity.startForResult(this, storeId, requestCode);
                break;
            case R.id.tv_show_chongzhi:
                // haveCard is null until washer info has loaded, so a tap before that only shows a
                // refresh hint.
                if (this.haveCard == null) {
                    T.show("数据返回错误，请重新刷新页面");
                } else {
                    if (haveCard.intValue() == 1) {
                        CarWasherRechargeActivity.start(this, storeId);
                    } else {
                        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("是否直接办理会员卡？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        showLoading("正在办理会员卡...", null);
                                        // Only the store id is sent for a new member card; the
                                        // result comes back through a presenter callback.
                                        executer.submitStoreInfo(storeId, null, null, null, null, null, null);
                                    }
                                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                }).create();
                        dialog.show();
                    }
                }
                break;
            case R.id.config_pay:
                // Returns at once when checkCanClick is false, so nothing below runs for that tap.
                if (!checkCanClick()) {
                    return;
                }
                Integer payButtonFlag = (Integer) payButton.getTag();
                // Tag 1 is the order path. The distance check runs only when the washer has a
                // latitude, longitude and warning distance; when isError is true it is skipped and
                // the order opens directly.
                if (payButtonFlag == 1) {
                    if (washerInfo.getLatitude() != null &&
                            washerInfo.getLongitude() != null &&
                            washerInfo.getWarnDistance() != null) {
                        if (isError) {
                            goToSureOrder();

                            UmengUtil.umengEventHashEnum(QrResultWasherNewActivity.this, UEventEnum.UEMNG_EVENT_ID_3310.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3310.getEvent_Action(),
                                    new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "确认订单"));

                            return;

                        }
                        // MapUtil.isDistanceWarn decides from the washer's position and warning
                        // distance; true leads to the confirm dialog instead of opening the order
                        // directly.
                        boolean isWarning = MapUtil.isDistanceWarn(
                                washerInfo.getLatitude(),
                                washerInfo.getLongitude(),
                                washerInfo.getWarnDistance());
                        if (isWarning) {
                            showDistanceWarning();
                        } else {
                            goToSureOrder();

                            UmengUtil.umengEventHashEnum(QrResultWasherNewActivity.this, UEventEnum.UEMNG_EVENT_ID_3310.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3310.getEvent_Action(),
                                    new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "确认订单"));
                        }
                    } else {
                        goToSureOrder();
                        UmengUtil.umengEventHashEnum(QrResultWasherNewActivity.this, UEventEnum.UEMNG_EVENT_ID_3310.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3310.getEvent_Action(),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "确认订单"));
                    }

                } else {
                    UmengUtil.umengEventHashEnum(QrResultWasherNewActivity.this, UEventEnum.UEMNG_EVENT_ID_3308.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3308.getEvent_Action(),
                            new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "重试"));

                    if (washerInfo != null && washerInfo.getStoreId() != null) {
                        if (this.carWasherState == CarWasherState.NOT_READY) {
                            finishCount = 0;
                            startWashing();
                        } else {
                            showLoading("正在刷新", new ProgressInterruptListener() {
                                @Override
                                public void onProgressInterruptListener(ProgressDialog progressDialog) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                            executer.loadCheckStatus(carWasherId);
                        }
                    } else {
                        showLoading("正在刷新", new ProgressInterruptListener() {
                            @Override
                            public void onProgressInterruptListener(ProgressDialog progressDialog) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                        executer.loadCarWasherInfo(carWasherId);
                    }
                    // Report reasons are fetched again when none have arrived, so the fault page
                    // can still offer a report after an earlier failed load.
                    if (tiBaoItems == null || tiBaoItems.size() == 0) {
                        executer.loadReportInfo();
                    }
                }
                break;
            case R.id.tv_config_tibao:
                // The popup opens only when report reasons are loaded; otherwise the tap does
                // nothing.
                if (tiBaoItems != null && tiBaoItems.size() > 0) {
                    showReportPopup(rootLayout);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Result of a report submission. The report entry is hidden in both cases, and reported
     * decides whether later fault states show it again.
     */
    @Override
    public void onOperationResult(boolean success, String message) {
        configTiBaoText.setVisibility(View.GONE);
        payButton.setVisibility(View.VISIBLE);
        if (success) {
            reported = true;
            showTip("提报成功");
        } else {
            reported = false;
            showTip(message);
        }
    }

    /**
     * Shows a bottom popup 193dp high listing the report reasons, placed at the bottom-left with a
     * y offset of minus the parent's screen top. It dims the window to 0.7 and restores it to 1 on
     * dismiss. Confirming submits the selected reason as a washer report for this washer id.
     */
    private void showReportPopup(View parentView) {
        View view = LayoutInflater.from(this).inflate(R.layout.report_type_bottom_layout, null);
        reportPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(parentView.getContext(), 193.0f));
        reportPopup.setFocusable(true);
        // A background drawable is set so the focusable popup can be dismissed by touches outside
        // it.
        reportPopup.setBackgroundDrawable(new BitmapDrawable());
        reportPopup.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        reportPopup.showAtLocation(parentView, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        setWindowAlpha(0.7f);
        reportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPopup.dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPopup.dismiss();
                // The loop keeps the last selected item; onReportSelected leaves at most one
                // selected, so this is the user's choice.
                TibaoItem selectedFueReportItem = null;
                if (tiBaoItems != null) {
                    for (int i = 0; i < tiBaoItems.size(); i++) {
                        if (tiBaoItems.get(i).isSelect()) {
                            selectedFueReportItem = tiBaoItems.get(i);
                        }
                    }
                }
                if (selectedFueReportItem != null) {
                    executer.submitReport(selectedFueReportItem.getTibao_info(),
                            AppUserReportType.CAR_WASHER_INFO, carWasherId);
                }
            }
        });
        RecyclerView fuelTable = (RecyclerView) view.findViewById(R.id.fuel_list);
        fuelTable.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built over the same tiBaoItems list each time, so the previous
        // selection carries over into the next popup.
        tiBaoAdapter = new TiBaoAdapter(tiBaoItems, this);
        fuelTable.setAdapter(tiBaoAdapter);
    }

    /**
     * Single selection: only the row at position is marked selected and all others are cleared,
     * then the list redraws.
     */
    @Override
    public void onReportSelected(int position) {
        for (int i = 0; i < tiBaoItems.size(); i++) {
            if (i == position) {
                tiBaoItems.get(i).setSelect(true);
            } else {
                tiBaoItems.get(i).setSelect(false);
            }
        }
        tiBaoAdapter.notifyDataSetChanged();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setWindowAlpha(float bgAlpha) {
        // Window attributes are read, changed and written back, because the change takes effect
        // only through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_qr_result_washer_new;
    }

    /**
     * The animation and timer are stopped before super.onDestroy so no tick or onFinish writes to
     * the views after the screen is gone.
     */
    @Override
    public void onDestroy() {
        stopWaitAnimation();
        cancelCountdown();
        super.onDestroy();
    }

    /**
     * Always replaces tiBaoItems, so a failed or empty result leaves an empty list and the retry
     * path fetches again. A comma-separated string such as "A,B,C" gives three items with ids 0 to
     * 2 and the first selected; a string with no comma gives one selected item.
     */
    @Override
    public void onReportInfoLoaded(boolean success, String message, ReportInfoResponse response) {
        tiBaoItems = new ArrayList<TibaoItem>();
        if (response != null && !TextUtils.isEmpty(response.getReportStr())) {
            if (response.getReportStr().contains(",")) {
                String[] arr = response.getReportStr().split(",");
                for (int i = 0; i < arr.length; i++) {
                    TibaoItem item = new TibaoItem();
                    item.setTibao_id(i);
                    if (i == 0) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                    item.setTibao_info(arr[i]);
                    tiBaoItems.add(item);
                }
            } else {
                String[] arr = {response.getReportStr()};
                TibaoItem item = new TibaoItem();
                item.setTibao_id(0);
                item.setTibao_info(arr[0]);
                item.setSelect(true);
                tiBaoItems.add(item);
            }
        }
    }

    /**
     * Builds the washer title from its name plus a suffix by machine type: the two water-purifier
     * types get the water-package suffix, and every other type, listed or not, gets the
     * wash-package suffix. Returns an empty string until washerInfo is set.
     */
    public String buildWashTitle() {
        if (washerInfo == null) {
            return "";
        }
        String title = washerInfo.getName() + "";
        switch (washerInfo.getMachineType()) {
            case "WATER_PURIFIER_1":
            case "ZY_WP_1":
                title += "-净水套餐";
                break;
            case "SELF_HELP_1":
            case "NSELF_HELP_2":
            case "NSELF_HELP_1":
                title += "-洗车套餐";
                break;
            case "FULL_AUTO_1":
            case "NFULL_AUTO_1":
                title += "-洗车套餐";
                break;
            case "TUNNEL_1":
            case "NTUNNEL_1":
                title += "-洗车套餐";
                break;
            default:
                title += "-洗车套餐";
        }
        return title;
    }

    /**
     * A payment-finished event closes this screen once the base class has handled the event; other
     * codes are ignored here.
     */
    @Override
    public void onEventMessage(MessageEvent event) {
        super.onEventMessage(event);
        switch (event.getMessageCode()) {
            case PAY_FINISH:
                AppLogger.d("onEventMessage: " + event.getMessageCode());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * A recharge event, delivered on the main thread, reloads washer info and report reasons so
     * the balance and member texts update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(RechargeEvent event) {
        loadWasherInfo();
    }

    /**
     * Calls setLocationFromMap each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setLocationFromMap();
    }

    @Override
    public void onCarWasherResponse(boolean success, String Message, Response response) {

    }

    /**
     * screenPos is ignored; only the list position matters for selecting a program.
     */
    @Override
    public void onPositionChanged(int pos, int screenPos) {
        selectProgram(pos);
    }

    @Override
    public void onCouponIdResult(boolean b, String s, long l, int i) {

    }

    @Override
    public void onIotCouponLoaded(boolean b, String s, GetIotCouponResponse getIotCouponResponse) {

    }

    @Override
    public void onRt2InfoLoaded(boolean success, String message, Rt2InfoResponse response) {

    }
}
