/*
 * Runs a car-wash programme selection screen that is driven by asynchronous presenter callbacks.
 * init reads the washer id, binds the views and asks the presenter for the washer info and the
 * report reasons. onCarWasherInfoLoaded fills the store header, turns the server programmes into
 * ItemEntry rows, selects and prices the first one, and then shows either the ordering layout or a
 * running countdown. When a countdown ends, the status is checked again, and onCheckStatusLoaded
 * moves the screen into the ready, washing, fault or network-error layout through updateStatus.
 * The confirm button's tag decides whether a click opens the order screen or retries the status
 * check.
 */
package com.velnetro.risense.presenter.activity;

import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldato.core.helper.DensityHelper;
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
import com.velnetro.risense.common.utils.MapUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.DisconnectView;
import com.velnetro.risense.common.weight.EmptyView;
import com.velnetro.risense.presenter.CarWasherPresenter;
import com.velnetro.risense.presenter.adapter.NfaThreeProgrameAdapter;
import com.velnetro.risense.presenter.adapter.TiBaoAdapter;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.repertory.bean.response.GetIotCouponResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import app.frame.util.WindowAlphaUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐选择部分
 */
@Deprecated
public class ActivityNFAThreeProgramme extends BaseActivity<CarWasherPresenter> implements View.OnClickListener, CarWasherCallback, TiBaoAdapter.OnReportSelectListener, NfaThreeProgrameAdapter.OnProgrammeSelectListener {
    private static final String TAG = ActivityNFAThreeProgramme.class.getSimpleName();
    private CircleImageView storeImage;//店铺封面
    private TextView storeNameText;//店铺名称
    private TextView storeStateText;//店铺状态
    private RelativeLayout storeInfoLayout;//店铺信息
    private TextView favouriteButton;//加入会员按钮
    private ImageView moneyImage;//钱图标
    private TextView moneyText;//钱
    private CardView fanganCard;//套餐CardView
    private TextView proNameText;//选择套餐
    private TextView proPriceText;//套餐价格
    private LinearLayout programListLayout;//套餐列表
    private LinearLayout tempLayout;
    private LinearLayout waitLayout;//等待的View
    private LinearLayout errorLayout;//异常界面（网络断开，店铺异常等）
    private TextView discountHintText;//会员折扣提示
    private ImageView waitImage; //等待界面的图片
    private RelativeLayout discountLayout;//价格部分
    private TextView priceText;//价格
    private RelativeLayout timeCountLayout;//倒数计时部分
    //洗车状态部分
    private ImageView normalCarImage;//自然车辆界面
    private ImageView roofBumpImage;//顶部脏
    private ImageView frontBumpImage;//前部脏
    private ImageView rearBumpImage;//后部脏
    private TextView normalCarText;//自然车辆文字
    private TextView roofBumpText;//顶部脏
    private TextView frontBumpText;//前部脏
    private TextView rearBumpText;//后部脏
    private LinearLayout normalCarLayout;//自然车辆
    private LinearLayout roofBumpLayout;//顶部脏
    private LinearLayout frontBumpLayout;//前部脏
    private LinearLayout rearBumpLayout;//后部脏
    private ImageView normalCarCheck;//自然车辆选择按钮
    private ImageView roofBumpCheck;//顶部选择按钮
    private ImageView frontBumpCheck;//前部选择按钮
    private ImageView rearBumpCheck;//后部选择按钮
    /**
     * Store id from the last accepted washer info. It is copied into each programme row and used
     * as the recharge target and in the member-card request.
     */
    private Long storeId;
    /**
     * Washer id taken from the launching intent; every presenter request on this screen is keyed
     * by it.
     */
    private Long carWasherId;
    /**
     * Last status passed to updateStatus, which is the only place that writes it.
     */
    private WashStatus washStatus;//洗车状态
    AnimationDrawable loadingAnimation;//等待图片背景动画
    /**
     * The three dirt flags are independent toggles. The normal-car tile counts as chosen exactly
     * when all three are false.
     */
    private boolean roofBumpSelected = false;//顶部选择
    private boolean frontBumpSelected = false;//前部选择
    private boolean rearBumpSelected = false;//后部选择
    /**
     * Row of programList that is currently shown on the card. goToOrder refuses to continue unless
     * its parent id, which holds the programme id, is positive.
     */
    private ItemEntry selectedProgram;//选择的套餐
    private PopupWindow programPopup;//套餐popUp
    private PopupWindow reportPopup;//提报popUp
    /**
     * Rows built by fillPrograms in the server's order, so each row's user id equals its index in
     * this list and in the server list.
     */
    private List<ItemEntry> programList;
    private CountDownTimer countDownTimer = null;
    /**
     * Number of countdowns finished since the last reset. onFinish branches on it, and a NET_ERROR
     * status or a NOT_READY retry sets it back to 0.
     */
    private int retryCount = 0;//重试的次数
    /**
     * Countdown length in seconds as sent by the server. startCountDown turns null, or anything
     * under 60, into one minute.
     */
    Integer countdown;//洗车倒数时间,默认是一分钟
    /**
     * Cash price of the selected programme exactly as the server sends it, before Arith.getmoney
     * converts it.
     */
    private Long selectedPriceCash;//选择的套餐的现金价格
    /**
     * Discount multiplier from the server's wash-off value. Only values in (0, 1] change the
     * price, and 1 is used when the server sends none.
     */
    private double washOffRate;//洗车折扣
    /**
     * Discounted price in the unit returned by Arith.getmoney. goToOrder converts it back with
     * Arith.getlongmoney for the order screen.
     */
    private double finalPrice;//最终价格
    /**
     * Last accepted washer info. A failed status check clears it, so the next retry click reloads
     * the full info instead of only the status.
     */
    private CarWasherInfoResponse carWasherInfo;//洗车信息
    private TextView configPayButton;//配置支付
    private TextView tibaoConfigText;//提报
    private EmptyView emptyView;
    private DisconnectView disconnectView;
    private TextView timeCountText;//等待倒数时间
    /**
     * Washer state from the most recent status check. It stays null until onCheckStatusLoaded
     * runs, so before that a retry click always requests a status check.
     */
    private CarWasherState carWasherState;
    /**
     * 1 when the user holds this store's member card, otherwise 0. It is null until a washer info
     * response with a store name arrives, which the favourite button checks for.
     */
    private Integer haveCard;//是否是会员
    private TextView washStatusText;//洗车状态信息
    private String cardName;
    private TextView titleText;
    private ImageView backImage;
    /**
     * Recreated each time the report popup opens; onReportSelected refreshes it after changing the
     * selection.
     */
    private TiBaoAdapter tibaoAdapter;
    private View scanView;
    private View washTimeView;
    /**
     * Report reasons parsed by onReportInfoLoaded. When the list is non-empty, its first item
     * starts out selected.
     */
    List<TibaoItem> tibaoItems;
    /**
     * Read in initView and used to convert the 290dp programme-list height into pixels.
     */
    private float density;
    private View backView;
    private View errorBackView;
    /**
     * Set by onOperationResult. While it is true, the report button stays hidden in the fault
     * layout, in the status-check result and in the handler's post-countdown update.
     */
    boolean reportSubmitted = false;

    //0大车顶部脏，1大车前面脏,2大车后面脏,
    private String programFlags;

    //刷新状态
    Handler handler = new Handler() {
        // Message 1 is posted from the countdown's onFinish once retryCount is at least 1. Because
        // it is handled after onFinish returns, these settings land after the WASH_BUSY_FINISH
        // layout that onFinish applies: the report button is shown again unless a report
        // succeeded, the pay button gets the unchecked colour and the price row is hidden.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    if (reportSubmitted){
                        tibaoConfigText.setVisibility(View.GONE);
                    }else {
                        tibaoConfigText.setVisibility(View.VISIBLE);
                    }
                    tibaoConfigText.setBackgroundResource(R.color.color_botton_reset);
                    configPayButton.setBackgroundResource(R.color.color_botton_uncheck);
                    discountLayout.setVisibility(View.GONE);
                    tempLayout.refreshDrawableState();
                    break;
            }
        }
    };

    /**
     * On success, the tip is shown and the washer info is reloaded so the screen reflects the
     * change. On failure, only a toast is shown and the current layout is kept.
     */
    @Override
    public void onErrorResult(boolean success, String info) {
        hideLoading();
        if (success) {
            showTip(info);
            executer.loadCarWasherInfo(carWasherId);//完成提交再次刷新
        } else {
            T.show(info);
        }
    }

    /**
     * The presenter receives this activity as its callback, which is how every on...Loaded method
     * below gets called.
     */
    @Override
    protected CarWasherPresenter initExecutor() {
        return new CarWasherPresenter(this);
    }

    /**
     * Makes the report list single-choice: the tapped position becomes the only selected item, and
     * the popup's OK button later submits it.
     */
    @Override
    public void onReportSelected(int position) {
        for (int i = 0; i < tibaoItems.size(); i++) {
            if (i == position) {
                tibaoItems.get(i).setSelect(true);
            } else {
                tibaoItems.get(i).setSelect(false);
            }
        }
        tibaoAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the programme popup's adapter. It selects the row and closes the popup; the popup
     * exists at this point because only showProgramPopup creates that adapter.
     */
    @Override
    public void onProgrammeSelected(int position) {
        selectProgram(position);
        programPopup.dismiss();
    }


    /**
     * Reads the cash price by position from the server list, which lines up with programList
     * because fillPrograms keeps the same order. For example, money 30.0 with washOffRate 0.8
     * gives a final price of 24.0. A rate of 0 or above 1 leaves the full price. Nothing happens
     * until carWasherInfo is set.
     */
    public void updatePrice(int position) {
        if (carWasherInfo != null) {
            selectedPriceCash = carWasherInfo.getProgramList().get(position).getPriceCash();
            Double money = Arith.getmoney(selectedPriceCash);
            String priceStr;
            if ((washOffRate > 0 && washOffRate <= 1)) {
                priceStr = Arith.getFormattedMoneyForYuan(money * washOffRate, 0);
                finalPrice = money * washOffRate;
            } else {
                priceStr = Arith.getFormattedMoneyForYuan(money, 0);
                finalPrice = money;
            }
            priceText.setText("¥" + priceStr);
            discountLayout.setVisibility(View.VISIBLE);
            // The member hint needs both membership and a rate strictly below 1. For a rate of 0.8
            // it reads cardName followed by 8.0 and the discount suffix. A rate of exactly 1 gives
            // the same price and hides the hint.
            if (carWasherInfo.getHaveCard() != null && carWasherInfo.getHaveCard() == 1) {
                if (washOffRate > 0 && washOffRate < 1) {
                    discountHintText.setVisibility(View.VISIBLE);
                    discountHintText.setText("(" + cardName + washOffRate * 10 + "折)");
                } else {
                    discountHintText.setVisibility(View.GONE);
                }
            } else {
                discountHintText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds every view and click listener. It must run before any presenter callback, because the
     * callbacks write to these fields; that is why init calls it before initData.
     */
    private void initView() {
        //获取是设备的像素密度
        density = getResources().getDisplayMetrics().density;

        storeStateText = this.findViewById(R.id.nfa_programme_store_state);
        storeImage = this.findViewById(R.id.nfa_programme_store_image);
        storeNameText = this.findViewById(R.id.nfa_programme_store_name);
        storeInfoLayout = this.findViewById(R.id.nfa_programme_storeinfo);
        favouriteButton = this.findViewById(R.id.nfa_programme_favourite_tv);
        favouriteButton.setOnClickListener(this);
        moneyText = this.findViewById(R.id.nfa_programme_money);
        moneyImage = this.findViewById(R.id.nfa_programme_money_image);
        proNameText = this.findViewById(R.id.nfa_programme_proname);
        proPriceText = this.findViewById(R.id.nfa_programme_proprice);
        errorLayout = this.findViewById(R.id.ly_errorempty);
        fanganCard = this.findViewById(R.id.card_fangan);
        fanganCard.setOnClickListener(this);
        washTimeView = this.findViewById(R.id.wash_time);
        backView = this.findViewById(R.id.image_back);
        priceText = this.findViewById(R.id.price);
        waitImage = this.findViewById(R.id.igv_wait);
        discountLayout = this.findViewById(R.id.discount_layout);
        discountHintText = this.findViewById(R.id.discount_hint_text);
        programListLayout = this.findViewById(R.id.nfa_programme_list);
        configPayButton = this.findViewById(R.id.config_pay);
        errorBackView = this.findViewById(R.id.iv_back_error);
        configPayButton.setOnClickListener(this);
        washStatusText = this.findViewById(R.id.tv_washstatus_show);
        timeCountLayout = this.findViewById(R.id.ry_time_count);
        timeCountText = this.findViewById(R.id.tv_time_count);
        tempLayout = this.findViewById(R.id.temp_layout);
        tibaoConfigText = this.findViewById(R.id.tv_config_tibao);
        tibaoConfigText.setOnClickListener(this);
        waitLayout = this.findViewById(R.id.ry_wait);
        //车辆状态控件部分
        normalCarLayout = this.findViewById(R.id.nomalcar_ll);
        normalCarImage = this.findViewById(R.id.nomalcar_image);
        normalCarCheck = this.findViewById(R.id.nomalcar_check);
        normalCarText = this.findViewById(R.id.nomalcar_text);
        roofBumpLayout = this.findViewById(R.id.roof_bump);
        roofBumpImage = this.findViewById(R.id.roof_bump_image);
        roofBumpCheck = this.findViewById(R.id.roof_bump_check);
        roofBumpText = this.findViewById(R.id.roof_bump_text);
        frontBumpLayout = this.findViewById(R.id.front_bump_ll);
        frontBumpImage = this.findViewById(R.id.front_bump_image);
        frontBumpCheck = this.findViewById(R.id.front_bump_check);
        frontBumpText = this.findViewById(R.id.front_bump_text);
        rearBumpLayout = this.findViewById(R.id.rear_bump_ll);
        rearBumpImage = this.findViewById(R.id.rear_bump_image);
        rearBumpCheck = this.findViewById(R.id.rear_bump_check);
        rearBumpText = this.findViewById(R.id.rear_bump_text);
        // The wait image's background is cast to a frame animation. toggleLoadingAnimation starts
        // and stops this drawable.
        loadingAnimation = (AnimationDrawable) waitImage.getBackground();
        normalCarLayout.setOnClickListener(this);
        roofBumpLayout.setOnClickListener(this);
        frontBumpLayout.setOnClickListener(this);
        rearBumpLayout.setOnClickListener(this);
        disconnectView = (DisconnectView) findViewById(R.id.disconnet);
        disconnectView.hideRefresh();
        emptyView = (EmptyView) findViewById(R.id.empty);
        titleText = this.findViewById(R.id.tv_title);
        // The screen sets its own title on the shared title bar.
        titleText.setText("套餐选择");
        backImage = this.findViewById(R.id.iv_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scanView = this.findViewById(R.id.iv_scan);
        // The shared title bar's scan button is hidden on this screen.
        scanView.setVisibility(View.GONE);
        // Starts in the normal mode, which also hides the error container until an error or
        // empty-store status arrives.
        setStatusBarIconMode(1);
    }

    /**
     * Result of a report submission. The report button is hidden and the pay button shown either
     * way. On success, reportSubmitted keeps the report button hidden in later fault layouts; on
     * failure, it can reappear at the next fault.
     */
    @Override
    public void onOperationResult(boolean success, String info) {
        tibaoConfigText.setVisibility(View.GONE);
        configPayButton.setVisibility(View.VISIBLE);
        if (success) {
            reportSubmitted = true;
            showTip("提报成功");
        } else {
            reportSubmitted = false;
            showTip(info);
        }
    }

    /**
     * Part of CarWasherCallback; this screen ignores this result.
     */
    @Override
    public void onCarWasherResponse(boolean success, String s, Response response) {
    }

    /**
     * Part of CarWasherCallback; this screen ignores this result.
     */
    @Override
    public void onRt2InfoLoaded(boolean success, String s, Rt2InfoResponse rt2InfoResponse) {
    }

    /**
     * Part of CarWasherCallback; this screen ignores this result.
     */
    @Override
    public void onCouponIdResult(boolean success, String s, long couponId, int type) {
    }

    /**
     * When the request succeeds but the response is null or has a blank store name, the
     * empty-store layout is shown and the method returns before prices or membership are touched.
     * Otherwise, the store header and its click-through are set, the programmes are listed and
     * priced, and the washer state picks between the ready layout and a running countdown. A
     * failed request shows the network-error layout and a toast.
     */
    @Override
    public void onCarWasherInfoLoaded(boolean success, String info, CarWasherInfoResponse response) {
        hideLoading();
        // tempLayout is made visible for every outcome, including failure and an empty store.
        tempLayout.setVisibility(View.VISIBLE);
        if (success) {
            if (response != null) {
                // A blank store name counts as no store. carWasherInfo keeps its previous value in
                // this case.
                if (TextUtils.isEmpty(response.getStoreName())) {
                    updateStatus(WashStatus.SHOP_EMPTY);
                    return;
                }
                carWasherInfo = response;
                if (response.getStoreIsOpen() == 1) {
                    storeStateText.setText("营业中");
                } else {
                    storeStateText.setText("未营业");
                }
                if (!TextUtils.isEmpty(response.getStoreLogo())) {
                    GlidImageUtil.baseLoadImageSmallWithDefaultLogo(response.getStoreLogo().trim(), storeImage, R.drawable.icon_store_default);
                }
                if (!TextUtils.isEmpty(response.getStoreName())) {
                    storeNameText.setText(response.getStoreName());
                }
                AppLogger.debug("InfoImg: " + response.getInfoImg());
                // storeId must be set before fillPrograms, which copies it into every row's sort
                // order.
                storeId = response.getStoreId();
                storeInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the store page depends on a client-side switch; when it is off,
                        // a tap on the header does nothing.
                        if (ClientTempManager.self().getisenableStore()) {
                            Intent intent = new Intent(getApplicationContext(), StoreNewActivity.class);
                            intent.putExtra("storeid", response.getStoreId());
                            startActivity(intent);
                        }
                    }
                });
                if (response.getProgramList() != null && response.getProgramList().size() > 0) {
                    // cardName is reset and filled before any pricing, because updatePrice builds
                    // the member hint from it.
                    cardName = "";
                    if (response.getCardName() != null) {
                        cardName = response.getCardName();
                    }
                    fillPrograms(response.getProgramList());
                    // selectProgram(0) already prices the first programme, but with the previous
                    // washOffRate; on the first load that rate is 0, which gives the full price.
                    // The rate is then refreshed and updatePrice(0) runs again, and that second
                    // call sets what the user sees.
                    selectProgram(0);
                    washOffRate = 1;
                    if (response.getWashOff() != null) {
                        washOffRate = response.getWashOff();
                    }
                    updatePrice(0);
                }
                // Kept for later use by startWashing when a retry or status check restarts the
                // busy countdown.
                countdown = response.getCountdown();
                // READY shows the programme list and an order button with tag 1. Any other state
                // is treated as busy and starts the countdown and the wait animation.
                if (response.getCarWasherState() == CarWasherState.READY) {
                    waitLayout.setVerticalGravity(View.GONE);
                    programListLayout.setVisibility(View.VISIBLE);
                    configPayButton.setTag(1);
                    configPayButton.setText("确认订单");
                    configPayButton.setBackgroundResource(R.color.color_botton_reset);
                    discountLayout.setVisibility(View.VISIBLE);
                    updateStatus(WashStatus.WASH_READY);
                } else {
                    startCountDown(countdown);
                    startLoadingAnimation();
                    updateStatus(WashStatus.WASH_BUSY_WORKING);
                    discountLayout.setVisibility(View.GONE);
                    programListLayout.setVisibility(View.GONE);
                    timeCountLayout.setVisibility(View.VISIBLE);
                    waitImage.setVisibility(View.VISIBLE);
                    waitLayout.setVisibility(View.VISIBLE);
                    tempLayout.refreshDrawableState();
                }
            } else {
                updateStatus(WashStatus.SHOP_EMPTY);
                return;
            }
            // A missing membership flag counts as 0. This line is reached only for a response that
            // has a store name.
            haveCard = response.getHaveCard() == null ? 0 : response.getHaveCard();
            if (haveCard == 1) {
                moneyImage.setVisibility(View.VISIBLE);
                moneyText.setVisibility(View.VISIBLE);
                // The balance is converted with Arith.getmoney and then formatted by Arith.sclae2
                // for display.
                moneyText.setText(Arith.sclae2(Arith.getmoney(response.getBalance())));
                favouriteButton.setText("充值");
            } else {
                moneyImage.setVisibility(View.GONE);
                moneyText.setVisibility(View.GONE);
                favouriteButton.setText("加入会员");
            }
        } else {
            // The NET_ERROR branch also cancels any countdown, stops the animation and hides the
            // programme list.
            updateStatus(WashStatus.NET_ERROR);
            T.show(info);
        }
    }


    /**
     * 状态栏图标显示模式
     *
     * @param mode 1正常模式，2异常模式，3店铺为空
     */
    public void setStatusBarIconMode(int mode) {
        // Mode 1 sets light status-bar icons and hides the error container. Mode 2 shows the
        // container with the disconnect view, and mode 3 shows it with the empty-store view. Any
        // other value changes nothing.
        if (mode == 1) {
            // 浅色模式
            StatusBarCompat.setLightIconMode(this);
            errorLayout.setVisibility(View.GONE);
        } else if (mode == 2) {
            // 深色模式
            StatusBarCompat.setDarkIconMode(this);
            errorLayout.setVisibility(View.VISIBLE);
            disconnectView.setVisibility(View.VISIBLE);
            disconnectView.hideRefresh();
            emptyView.setVisibility(View.GONE);
        } else if (mode == 3) {
            // 深色模式
            StatusBarCompat.setDarkIconMode(this);
            errorLayout.setVisibility(View.VISIBLE);
            disconnectView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // The empty-store image is themed only when the empty view exposes an image view.
            if (emptyView.getImageView() != null) {
                emptyView.getImageView().setBackgroundResource(R.drawable.empty_shop);
            }
            emptyView.setText("暂无店铺信息");
        }
    }

    /**
     * Sets up the translucent status bar and records a screen view for analytics, then reads the
     * washer id. An id of 0 means the caller passed none, so an error tip is shown and finish is
     * called. The loading dialog shown here stays up until a callback calls hideLoading.
     */
    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.shop_padding_view_content));
        StatusBarCompat.setBarPaddingTop(this, findViewById(R.id.shop_padding_view_toolbar));
        // 统计页面
        UmengUtil.umengScreen(this, 1006);
        carWasherId = getIntent().getLongExtra("carWasherId", 0);
        if (carWasherId.equals(0L)) {
            showTip("出现错误");
            finish();
        }
        // The interrupt listener only dismisses the dialog when it is showing.
        showLoading("数据准备中...", new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog progressDialog) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, false);
        // initView has to come first because initData starts the requests whose callbacks write to
        // the bound views.
        initView();
        initData();
    }

    /**
     * A new popup and adapter are built on every call, so the list always reflects the current
     * programList and its enabled flags. With more than three programmes the list is capped at
     * 290dp and scrolls; with three or fewer it wraps its content.
     */
    private void showProgramPopup(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_newcarwash, null);
        programPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        programPopup.setFocusable(true);
        programPopup.setBackgroundDrawable(new BitmapDrawable());
        programPopup.setAnimationStyle(R.style.PopupwindowNewCarwash);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (programList.size() > 3) {
            float itemSelect3 = DensityHelper.dipToPx(290.0F, density);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) itemSelect3));
        }
        recyclerView.setAdapter(new NfaThreeProgrameAdapter(this, programList, this));
        // Anchored at the bottom-left of the window, with a y offset equal to minus the anchor's
        // top on screen.
        programPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }

    /**
     * Asks the user to confirm when they seem far from the store. Confirming opens the order and
     * logs the click; cancelling leaves the screen unchanged.
     */
    private void showDistanceWarning() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("友情提示");
        builder.setMessage("您的位置和店家距离有点远,是否继续？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToOrder();
                UmengUtil.umengEventHashEnum(ActivityNFAThreeProgramme.this, UEventEnum.UEMNG_EVENT_ID_3310.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3310.getEvent_Action(), new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "距离太远确认订单"));
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
    //显示提报弹窗

    private void showReportPopup(View view) {
        // Dims the window to 0.7 while the popup is open and restores full opacity on dismiss,
        // whether it is closed by cancel, by OK or by a tap outside. Callers must make sure
        // tibaoItems is non-empty, as the report button handler does.
        View contentView = LayoutInflater.from(this).inflate(R.layout.report_type_bottom_layout, null);
        // The popup has a fixed height of 193dp converted to pixels, and it spans the full width.
        reportPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(view.getContext(), 193));
        reportPopup.setFocusable(true);
        reportPopup.setBackgroundDrawable(new BitmapDrawable());
        reportPopup.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        reportPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        WindowAlphaUtil.setBackgroundAlpha(ActivityNFAThreeProgramme.this, 0.7f);
        reportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setBackgroundAlpha(ActivityNFAThreeProgramme.this, 1);
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPopup.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPopup.dismiss();
                // The loop keeps the last selected item, and onReportSelected leaves at most one
                // selected. If nothing is selected, nothing is submitted.
                TibaoItem tibao_select = null;
                if (tibaoItems != null) {
                    for (int i = 0; i < tibaoItems.size(); i++) {
                        if (tibaoItems.get(i).isSelect() == true) {
                            tibao_select = tibaoItems.get(i);
                        }
                    }
                }
                if (tibao_select != null) {
                    // The chosen reason is sent as a washer-info report for this washer id.
                    executer.submitReport(tibao_select.getTibao_info(), AppUserReportType.CAR_WASHER_INFO, carWasherId);
                }
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.fuel_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in tibaoAdapter so that onReportSelected can refresh it.
        recyclerView.setAdapter(tibaoAdapter = new TiBaoAdapter(tibaoItems, this));
    }


    /**
     * Packs each server programme into a reused ItemEntry. The user id is the list index, selected
     * means the programme has a coupon, the name holds the info image, the sort order holds
     * storeId, the icon and subtitle hold the cash price as text, the parent id holds the
     * programme id and the title holds the programme name. For three programmes the rows get user
     * ids 0, 1 and 2. The previous list is replaced, not appended to.
     */
    private void fillPrograms(List<CarWasherProgramDto> list) {
        programList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ItemEntry itemEntry = new ItemEntry();//这个类不好复用
            CarWasherProgramDto dto = list.get(i);
            itemEntry.setUserId((long) i);
            itemEntry.setSelected(dto.getHasCoupon() == 1);
            itemEntry.setName(dto.getInfoImg());
            itemEntry.setSortOrder(storeId);
            // selectProgram parses this text back with Long.parseLong to show the price.
            itemEntry.setIcon(dto.getPriceCash() + "");// 现金价格
            itemEntry.setSubtitle(dto.getPriceCash() + "");
            itemEntry.setParentId(dto.getProgramId());
            itemEntry.setTitle(dto.getProgramName());//套餐名称
            programList.add(itemEntry);
        }
    }

    /**
     * Type 1 starts the frame animation looping if it is not already running; any other value
     * stops it if it is running. Both do nothing when the wait image has no animation.
     */
    private void toggleLoadingAnimation(int type) {
        if (type == 1) {
            if (loadingAnimation != null) {
                loadingAnimation.setOneShot(false);
                if (!loadingAnimation.isRunning()) {
                    loadingAnimation.start();
                }
            }
        } else {
            if (loadingAnimation != null) {
                loadingAnimation.setOneShot(false);
                if (loadingAnimation.isRunning()) {
                    loadingAnimation.stop();
                }
            }
        }
    }

    //刷新程序
    private void initData() {
        // Requests the washer info and the report reasons together. Their results arrive
        // separately in onCarWasherInfoLoaded and onReportInfoLoaded.
        executer.loadCarWasherInfo(carWasherId);
        executer.loadReportInfo();
    }

    /**
     * Rebuilds the report reasons from a comma-separated string and ignores the success flag. For
     * "A,B,C" it makes three items with ids 0, 1 and 2, and only A is selected. A string without
     * commas makes one selected item. A null response or an empty string leaves the list empty,
     * which makes the report button do nothing and makes the retry click request the list again.
     */
    @Override
    public void onReportInfoLoaded(boolean success, String s, ReportInfoResponse reportInfoResponse) {
        tibaoItems = new ArrayList<>();
        if (reportInfoResponse == null || TextUtils.isEmpty(reportInfoResponse.getReportStr())) {
        } else {
            if (reportInfoResponse.getReportStr().contains(",")) {
                // String.split drops trailing empty parts, so "A,B," makes only two items.
                String[] tibaoStr = reportInfoResponse.getReportStr().split(",");
                for (int i = 0; i < tibaoStr.length; i++) {
                    TibaoItem tibaoItem = new TibaoItem();
                    tibaoItem.setTibao_id(i);
                    if (i == 0) {
                        tibaoItem.setSelect(true);
                    } else {
                        tibaoItem.setSelect(false);
                    }
                    tibaoItem.setTibao_info(tibaoStr[i]);
                    tibaoItems.add(tibaoItem);
                }
            } else {
                String[] tibaoStr = new String[1];
                tibaoStr[0] = reportInfoResponse.getReportStr();
                TibaoItem tibaoItem = new TibaoItem();
                tibaoItem.setTibao_id(0);
                tibaoItem.setTibao_info(tibaoStr[0]);
                tibaoItem.setSelect(true);
                tibaoItems.add(tibaoItem);
            }
        }
    }

    /**
     * 设置洗车状态
     *
     * @param status
     */
    private void updateStatus(WashStatus status) {
        // Sets the pay button's tag in one place: 1 only for WASH_READY, so a click opens the
        // order, and 0 for every other handled status, so a click retries. It also sets
        // clickability, colour, texts and the status-bar mode. A status without a case here
        // changes only washStatus.
        washStatus = status;
        switch (washStatus) {
            case WASH_BUSY_WORKING:
                setStatusBarIconMode(1);
                configPayButton.setVisibility(View.VISIBLE);
                configPayButton.setTag(0);
                // The busy state is the only one that makes the pay button unclickable.
                configPayButton.setClickable(false);
                configPayButton.setBackgroundResource(R.color.color999);//这里需要换颜色
                configPayButton.setText(WashStatus.WASH_BUSY_WORKING.getBtn_info());
                washStatusText.setText(WashStatus.WASH_BUSY_WORKING.getInfo());
                tibaoConfigText.setVisibility(View.GONE);
                break;
            case WASH_BUSY_FINISH:
                setStatusBarIconMode(1);
                configPayButton.setVisibility(View.VISIBLE);
                configPayButton.setTag(0);
                configPayButton.setBackgroundResource(R.color.color_botton_reset);
                configPayButton.setText(WashStatus.WASH_BUSY_FINISH.getBtn_info());
                washStatusText.setText(WashStatus.WASH_BUSY_FINISH.getInfo());
                configPayButton.setClickable(true);
                tibaoConfigText.setVisibility(View.GONE);
                break;
            case WASH_READY:
                setStatusBarIconMode(1);
                configPayButton.setVisibility(View.VISIBLE);
                programListLayout.setVisibility(View.VISIBLE);
                waitLayout.setVisibility(View.GONE);
                configPayButton.setTag(1);
                configPayButton.setText(WashStatus.WASH_READY.getBtn_info());
                configPayButton.setClickable(true);
                configPayButton.setBackgroundResource(R.color.color_botton_reset);
                tibaoConfigText.setVisibility(View.GONE);
                discountLayout.setVisibility(View.VISIBLE);
                break;
            case WASH_FAULT:
                setStatusBarIconMode(1);
                configPayButton.setVisibility(View.VISIBLE);
                configPayButton.setTag(0);
                configPayButton.setClickable(true);
                configPayButton.setBackgroundResource(R.color.color_botton_reset);
                configPayButton.setText(WashStatus.WASH_FAULT.getBtn_info());
                washStatusText.setText(WashStatus.WASH_FAULT.getInfo());
                //根据是否已提报显示提报按钮
                if (reportSubmitted) {
                    tibaoConfigText.setVisibility(View.GONE);
                } else {
                    tibaoConfigText.setVisibility(View.VISIBLE);
                }
                break;
            case NET_ERROR:
                // A network error resets the retry counter, so the next finished countdown starts
                // with a status check again.
                retryCount = 0;
                setStatusBarIconMode(2);
                configPayButton.setVisibility(View.VISIBLE);
                configPayButton.setTag(0);
                configPayButton.setClickable(true);
                configPayButton.setText(WashStatus.NET_ERROR.getBtn_info());
                configPayButton.setBackgroundResource(R.color.color_botton_reset);
                tibaoConfigText.setVisibility(View.GONE);
                washStatusText.setText(WashStatus.NET_ERROR.getInfo());
                cancelCountDown();
                stopLoadingAnimation();
                discountLayout.setVisibility(View.GONE);
                timeCountLayout.setVisibility(View.GONE);
                waitLayout.setVisibility(View.VISIBLE);
                waitImage.setVisibility(View.GONE);
                programListLayout.setVisibility(View.GONE);
                tempLayout.refreshDrawableState();
                break;
            case SHOP_EMPTY:
                setStatusBarIconMode(3);
                configPayButton.setVisibility(View.VISIBLE);
                configPayButton.setTag(0);
                configPayButton.setClickable(true);
                // The empty-store state shows the same button text as the network-error state.
                configPayButton.setText(WashStatus.NET_ERROR.getBtn_info());
                configPayButton.setBackgroundResource(R.color.color_botton_reset);
                tibaoConfigText.setVisibility(View.GONE);
                washStatusText.setText(WashStatus.SHOP_EMPTY.getInfo());
                cancelCountDown();
                stopLoadingAnimation();
                discountLayout.setVisibility(View.GONE);
                timeCountLayout.setVisibility(View.GONE);
                waitLayout.setVisibility(View.VISIBLE);
                waitImage.setVisibility(View.GONE);
                programListLayout.setVisibility(View.GONE);
                tempLayout.refreshDrawableState();
                break;
        }
    }

    /**
     * Marks the row at the given index as the only enabled one, matching rows by user id, which is
     * the list index. It shows the row's name and cash price on the card, shows the wash-time view
     * only when the programme has a coupon, reprices it and logs the choice with its programme id.
     * An empty or missing list is ignored.
     */
    private void selectProgram(int index) {
        if (programList == null || programList.size() <= 0) {
            return;
        }
        selectedProgram = programList.get(index);
        for (ItemEntry itemEntry : programList) {
            if (itemEntry.getUserId() == selectedProgram.getUserId()) {
                itemEntry.setEnabled(true);
                proNameText.setText(itemEntry.getTitle());//选项名
                // The price is parsed back from the icon text that fillPrograms stored, converted
                // with Arith.getmoney and then formatted.
                proPriceText.setText("现金" + Arith.getFormattedMoneyForYuan(Arith.getmoney(Long.parseLong(itemEntry.getIcon())), 0) + "元");//价格
                if (itemEntry.isSelected()) {
                    washTimeView.setVisibility(View.VISIBLE);
                } else {
                    washTimeView.setVisibility(View.INVISIBLE);
                }
            } else {
                itemEntry.setEnabled(false);
            }
        }
        updatePrice(index);
        UmengUtil.umengEventHashEnum(this, UEventEnum.UEMNG_EVENT_ID_3309.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3309.getEvent_Action(),
                new UKeyValue[]{
                        new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ProductID.getKey(), selectedProgram.getParentId() + "")
                });
    }


    /**
     * Single dispatcher for every view that initView registers with this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each dirt toggle flips its flag and restyles its tile. Turning one on clears the
            // normal-car tile, and turning the last one off restores it, so the normal-car tile is
            // highlighted exactly when no flag is set.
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
                } else {
                    frontBumpSelected = true;
                    frontBumpLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                    frontBumpImage.setImageResource(R.drawable.car_before_c);
                    frontBumpText.setTextColor(Color.parseColor("#e62d4f"));
                    frontBumpCheck.setImageResource(R.drawable.icon_choose);
                    normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                    normalCarCheck.setImageResource(R.drawable.icon_unchoose);
                    normalCarText.setTextColor(Color.parseColor("#444444"));
                    normalCarImage.setImageResource(R.drawable.car_normal_unc);
                }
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
                } else {
                    rearBumpSelected = true;
                    rearBumpLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                    rearBumpImage.setImageResource(R.drawable.car_back_c);
                    rearBumpText.setTextColor(Color.parseColor("#e62d4f"));
                    rearBumpCheck.setImageResource(R.drawable.icon_choose);
                    normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                    normalCarCheck.setImageResource(R.drawable.icon_unchoose);
                    normalCarText.setTextColor(Color.parseColor("#444444"));
                    normalCarImage.setImageResource(R.drawable.car_normal_unc);
                }
                break;
            case R.id.roof_bump:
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
                } else {
                    roofBumpSelected = true;
                    roofBumpLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                    roofBumpImage.setImageResource(R.drawable.car_top_c);
                    roofBumpText.setTextColor(Color.parseColor("#e62d4f"));
                    roofBumpCheck.setImageResource(R.drawable.icon_choose);
                    normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                    normalCarCheck.setImageResource(R.drawable.icon_unchoose);
                    normalCarText.setTextColor(Color.parseColor("#444444"));
                    normalCarImage.setImageResource(R.drawable.car_normal_unc);
                }
                break;
            // Choosing the normal car clears all three flags and restyles every tile at once.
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
            case R.id.config_pay:
                if (checkCanClick()) {
                    if (((int) configPayButton.getTag()) == 1) { //配置支付按钮:进入选中的套餐的确认订单界面
                        // Without store coordinates or a warning distance there is nothing to
                        // compare against, so the order opens directly.
                        if (carWasherInfo.getLatitude() == null || carWasherInfo.getLongitude() == null || carWasherInfo.getWarnDistance() == null) {
                            goToOrder();
                            UmengUtil.umengEventHashEnum(ActivityNFAThreeProgramme.this, UEventEnum.UEMNG_EVENT_ID_3310.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3310.getEvent_Action(), new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "确认订单"));
                        } else {
                            // When isError is set, the distance check is skipped and the order
                            // opens with its own analytics label.
                            if (isError) {
                                goToOrder();
                                UmengUtil.umengEventHashEnum(ActivityNFAThreeProgramme.this, UEventEnum.UEMNG_EVENT_ID_3310.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3310.getEvent_Action(), new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "订单确认"));
                            } else {
                                // Otherwise, when MapUtil reports a distance warning for the
                                // store's position and warning distance, confirmation is asked
                                // first.
                                if (MapUtil.isDistanceWarn(carWasherInfo.getLatitude(), carWasherInfo.getLongitude(), carWasherInfo.getWarnDistance())) {
                                    showDistanceWarning();
                                } else {
                                    goToOrder();
                                    UmengUtil.umengEventHashEnum(ActivityNFAThreeProgramme.this, UEventEnum.UEMNG_EVENT_ID_3310.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3310.getEvent_Action(), new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "确认订单"));
                                }
                            }
                        }
                    } else {
                        // Tag 0 means retry: the click is logged, then either the whole washer
                        // info is reloaded or only the status is checked.
                        UmengUtil.umengEventHashEnum(ActivityNFAThreeProgramme.this, UEventEnum.UEMNG_EVENT_ID_3308.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3308.getEvent_Action(), new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), "重试"));
                        AppLogger.debug("onClick: " + (carWasherInfo == null));
                        // Missing info, for example after a failed status check cleared it, forces
                        // a full reload through the washer info request.
                        if (carWasherInfo == null || carWasherInfo.getStoreId() == null) {
                            showLoading("正在刷新", new ProgressInterruptListener() {
                                @Override
                                public void onProgressInterruptListener(ProgressDialog progressDialog) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                            executer.loadCarWasherInfo(carWasherId);
                        } else {//点击刷新,看是否是开始状态
                            // A washer last reported as NOT_READY starts the busy countdown
                            // locally. The counter is reset, so the countdown's end will request a
                            // status check.
                            if (carWasherState == CarWasherState.NOT_READY) {
                                retryCount = 0;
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
                        }
                        //提报选项为空时重新加载
                        if (tibaoItems == null || tibaoItems.size() == 0) {
                            executer.loadReportInfo();
                        }
                    }
                }
                break;
            case R.id.nfa_programme_favourite_tv:
                // haveCard stays null until a washer info response with a store name has loaded.
                if (haveCard == null) {
                    T.show("数据返回错误，请重新刷新页面");
                    return;
                }
                if (haveCard == 1) {//跳转到充值界面
                    // Members go to the recharge screen for this store.
                    CarWasherRechargeActivity.start(this, storeId);
                } else {//加入会员
                    android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this)
                            .setTitle("是否直接办理会员卡？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    showLoading("正在办理会员卡...", null);
                                    // Requests a member card for this store, with every other
                                    // field passed as null.
                                    executer.submitStoreInfo(storeId, null, null, null, null, null, null);
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            }).create();
                    alertDialog.show();
                }
                break;
            case R.id.iv_back_error:
                finish();
                break;
            case R.id.tv_config_tibao:
                // The report popup opens only when the reasons have loaded.
                if (tibaoItems != null && tibaoItems.size() > 0) {
                    showReportPopup(backView);
                }
                break;
            case R.id.card_fangan:
                // The programme picker needs at least one programme.
                if (programList == null || programList.size() <= 0) {
                    return;
                }
                // backView serves as the anchor for both popups.
                showProgramPopup(backView);
                break;
        }
    }

    //开始洗车部分
    public void startWashing() {
        // Switches to the busy layout: it restarts the countdown from the stored countdown value,
        // runs the wait animation, hides the report button, price row and programme list, and
        // shows the timer and wait image. A NOT_READY retry and a WASHING status result both call
        // it.
        startCountDown(countdown);
        startLoadingAnimation();
        updateStatus(WashStatus.WASH_BUSY_WORKING);
        tibaoConfigText.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        programListLayout.setVisibility(View.GONE);
        timeCountLayout.setVisibility(View.VISIBLE);
        waitImage.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.VISIBLE);
        tempLayout.refreshDrawableState();
    }

    //开始动画
    private void startLoadingAnimation() {
        toggleLoadingAnimation(1);
    }

    //刷新倒计时
    private void startCountDown(Integer countdown) {
        // Turns seconds into milliseconds with a one-minute floor: null becomes 60 and then 60000,
        // 30 becomes 60000, and 120 becomes 120000. Any running timer is cancelled first so that
        // only one countdown exists. The timer runs 500 ms longer than the total and ticks every
        // second.
        if (countdown == null) {
            countdown = 60;
        }
        if (countdown < 60) {
            countdown = 60 * 1000;
        } else {
            countdown = countdown * 1000;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        final long totalMillisecond = countdown;
        countDownTimer = new CountDownTimer(totalMillisecond + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The extra 500 ms can make an early tick report more than the total. Clamping
                // keeps the display at the full length.
                if (millisUntilFinished > totalMillisecond) {
                    millisUntilFinished = totalMillisecond;
                }
                // Shows whole minutes rounded up: 120000 ms shows 2, 61000 ms shows 2, 60000 ms
                // shows 1 and 500 ms shows 1.
                timeCountText.setText((int) Math.ceil(millisUntilFinished / (60 * 1000.0d)) + "");
            }

            @Override
            public void onFinish() {
                timeCountText.setText("0");
                // The first finish, with retryCount at 0, asks the server for the status; later
                // finishes only post message 1 to the handler. Both paths then apply the finished
                // layout and increase the counter, so only one automatic status check happens
                // until something resets retryCount.
                if (retryCount >= 1) {
                    handler.sendEmptyMessage(1);
                } else {
                    tibaoConfigText.setVisibility(View.GONE);
                    if (retryCount == 0) {
                        executer.loadCheckStatus(carWasherId);
                    }
                }
                updateStatus(WashStatus.WASH_BUSY_FINISH);
                retryCount++;
                stopLoadingAnimation();
            }
        }.start();
    }

    //取消动画
    private void stopLoadingAnimation() {
        // Stops the wait animation through toggleLoadingAnimation; it does nothing if the
        // animation is already stopped.
        toggleLoadingAnimation(0);
    }

    //取消倒计时
    private void cancelCountDown() {
        if (countDownTimer != null || retryCount >= 2) {
            countDownTimer.cancel();
        }
    }

    //0大车顶部脏，1大车前面脏,2大车后面脏
    private void goToOrder() {
        // The flag string is rebuilt on every call, so earlier marks do not build up. It holds one
        // character per dirt flag in roof, front, rear order; for example, roof and rear marked
        // with front unmarked gives "101".
        programFlags = "";
        // A missing or non-positive programme id stops here with an error tip and no navigation.
        if (selectedProgram == null || selectedProgram.getParentId() == null || !(selectedProgram.getParentId() > 0)) {
            showTip("信息返回异常");
            return;
        }
        if (roofBumpSelected) {
            programFlags = programFlags + "1";
        } else {
            programFlags = programFlags + "0";
        }
        if (frontBumpSelected) {
            programFlags = programFlags + "1";
        } else {
            programFlags = programFlags + "0";
        }
        if (rearBumpSelected) {
            programFlags = programFlags + "1";
        } else {
            programFlags = programFlags + "0";
        }
        // The order screen receives fixed service flags that mark a wash-only order, the
        // discounted price converted back by Arith.getlongmoney, the store, washer and programme
        // ids, and the flag string.
        Intent intent = new Intent(ActivityNFAThreeProgramme.this, SureOrderActivityNew.class);
        intent.putExtra("hasFuel", 0);
        intent.putExtra("hasWash", 1);
        intent.putExtra("hasWater", 0);
        intent.putExtra("hasShower", 0);
        intent.putExtra("priceCash", Arith.getlongmoney(finalPrice));
        intent.putExtra("storeId", storeId);
        intent.putExtra("carWashId", carWasherId);
        intent.putExtra("programId", selectedProgram.getParentId());
        intent.putExtra("fangan", programFlags);
        startActivity(intent);
    }

    /**
     * Called on the main thread for each recharge event. Both the washer info and the report
     * reasons are reloaded, so the balance and membership refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(RechargeEvent event) {
        initData();
    }

    /**
     * Each time the screen returns to the foreground, setLocationFromMap runs after the base
     * class's onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setLocationFromMap();
    }

    /**
     * Needs a successful, non-null response and an existing carWasherInfo. It records the new
     * countdown and state; READY returns to the ordering layout and stops the timer and animation,
     * WASHING restarts the busy countdown, and any other state shows the fault layout. Any other
     * outcome clears carWasherInfo, so the next retry click does a full reload, and shows the
     * network-error layout.
     */
    @Override
    public void onCheckStatusLoaded(boolean success, String info, CheckStatusResponse response) {
        hideLoading();
        if (success && response != null && carWasherInfo != null) {
            waitLayout.setVisibility(View.VISIBLE);
            // Stored before startWashing runs, because startWashing reads countdown.
            countdown = response.getCountdown();
            carWasherState = response.getCarWasherState();
            if (response.getCarWasherState() == CarWasherState.READY) {
                updateStatus(WashStatus.WASH_READY);
                discountLayout.setVisibility(View.VISIBLE);
                programListLayout.setVisibility(View.VISIBLE);
                waitLayout.setVisibility(View.GONE);
                tempLayout.refreshDrawableState();
                cancelCountDown();
                stopLoadingAnimation();
            } else if (response.getCarWasherState() == CarWasherState.WASHING) {
                startWashing();
            } else {
                // The fault layout offers the report button only until a report has succeeded.
                if (reportSubmitted) {
                    tibaoConfigText.setVisibility(View.GONE);
                } else {
                    tibaoConfigText.setVisibility(View.VISIBLE);
                }
                configPayButton.setBackgroundResource(R.color.color_botton_reset);
                discountLayout.setVisibility(View.GONE);
                tempLayout.refreshDrawableState();
                updateStatus(WashStatus.WASH_FAULT);
            }
        } else {
            //请求失败或carInfo为空时,更新洗车状态
            carWasherInfo = null;
            updateStatus(WashStatus.NET_ERROR);
            cancelCountDown();
            stopLoadingAnimation();
            discountLayout.setVisibility(View.GONE);
            timeCountLayout.setVisibility(View.GONE);
            waitLayout.setVisibility(View.VISIBLE);
            waitImage.setVisibility(View.GONE);
            programListLayout.setVisibility(View.GONE);
            tempLayout.refreshDrawableState();
        }
    }

    /**
     * Layout resource that the base class inflates for this screen.
     */
    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_nfathree_programme;
    }

    /**
     * Part of CarWasherCallback; this screen ignores coupon results.
     */
    @Override
    public void onIotCouponLoaded(boolean success, String s, GetIotCouponResponse getIotCouponResponse) {

    }
}
