/*
 * Drives the confirm-order screen for one promotion purchase. It asks the presenter for a priced
 * confirmation and renders the address, store, product, point deduction, freight and pay methods
 * from the reply. It asks again whenever the user changes the address, the points used or the
 * pickup mode. Each price request carries activityId, addressId, usePoint and pickupMode, so these
 * fields are the shared state that user actions edit before calculatePrice or the delayed handler
 * message sends them. Submitting checks the address and the pay method, then calls payNow; the
 * created order is paid from balance or through a pay request. A successful payment opens
 * PromotionPayOrderActivity and closes this screen.
 */
package com.velnetro.risense.presenter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.cydrpay.kotlin.PayManager;
import com.cytaza.server.packet.user.dto.AddressDto;
import com.cytaza.server.packet.user.dto.PromotionInfoDto;
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.dto.UserPointDto;
import com.velnetro.risense.packet.user.response.address.GetDefAddResponse;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.secondKill.PromotionConfirmInfoResponse;
import com.cytaza.server.packet.user.response.secondKill.PromotionPayMessageResponse;
import com.cytaza.server.packet.user.response.secondKill.PromotionPayNowResponse;
import com.cytaza.server.packet.user.response.v2.order.EnumPaySdkChannelType;
import com.cytaza.server.packet.user.response.v2.order.OrderPollingResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.SecondKillCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.MapUtil;
import com.velnetro.risense.common.weight.PointSelectPopupWindow;
import com.velnetro.risense.common.weight.SWImageView;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.PayPollingPresenter;
import com.velnetro.risense.presenter.adapter.CarWashRechargeAdapter;
import com.velnetro.risense.presenter.adapter.NewManagerAddressAdapter;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.bean.response.PayCellDTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the listener interfaces itself, so clicks, switch toggles, location fixes,
 * point-popup confirms, pay-cell choices and SecondKillCallback replies all land on this one
 * object and read or write the same fields.
 */
public class PromotionSureOrderActivity extends BaseActivity<PayPollingPresenter> implements View.OnClickListener, SecondKillCallback, LocationManager.LocationListener
        , PointSelectPopupWindow.OnConfirmClickListener, CompoundButton.OnCheckedChangeListener, CarWashRechargeAdapter.PayMethodListener {
    private View backView;
    /**
     * Read from the "activity_id" extra in init, with -1 when the extra is missing, and sent with
     * every confirm-info and payNow request.
     */
    private long activityId;
    //--------------------收货地址部分---------------------
    private RelativeLayout rootContainer, addressLayout;
    private LinearLayout containerLayout, noAddressLayout;
    private RelativeLayout addressDataLayout;
    private TextView consigneeName, consigneePhone, addressText;
    private ImageView moreIcon;
    private View addressDivider;
    private AddressDto address;
    /**
     * -1 marks that no address is chosen: bindConfirmInfo shows the empty-address view for it,
     * commit refuses delivery orders with it, and an address pick that returns no data resets it
     * to -1.
     */
    private Long addressId = -1L;
    /**
     * Set from the payNow reply in onPayNowLoaded, then passed to the balance or pay-order request
     * and to the result screen.
     */
    private Long orderId;
    /**
     * Taken from the store info in a confirm reply and passed to the recharge screen when the
     * balance is too low.
     */
    private Long storeId;
    /**
     * Store coordinates from the confirm reply; a zero latitude or longitude skips the distance
     * check when self-pickup is switched on.
     */
    private double storeLatitude;
    private double storeLongitude;
    /**
     * Threshold passed to MapUtil.isDistanceWarn together with the store coordinates.
     */
    private long warnDistance;

    private TextView storeName, storeAddress;
    private SWImageView productImage;
    private TextView goodName;
    private TextView activityPrice;
    private TextView originPrice;
    private LinearLayout virtualLayout;
    private RelativeLayout ownGetLayout;
    private Switch ownGetSwitch;
    private LinearLayout noteLayout;
    private TextView noteText;
    private NestedScrollView scrollView;

    //----------------------付款部分---------------------
    private TextView pointUseLabel, pointDesc;
    private Switch pointSwitch;
    private LinearLayout pointLayout;
    private TextView pointSelect, pointDeduction;
    private TextView cashTotal, pointOffText;
    private RelativeLayout freightLayout;
    private TextView freight;
    private RelativeLayout pointContainer;
    private RelativeLayout pointOffLayout;
    private TextView cashPointOff;
    private LinearLayout bottomPayLayout;
    private RecyclerView payMethodRecycler;
    /**
     * Pay cells offered for this order, rebuilt by bindPayMethods in the server's order and shown
     * by the adapter; the first one is preselected.
     */
    private List<PayCellDTO> availablePayCells = new ArrayList<>();
    /**
     * Full set of known pay cells from static data, used only to look up cells by pay style.
     */
    private List<PayCellDTO> allPayCells = new ArrayList<>();
    private TextView payMethodHint;
    private CarWashRechargeAdapter payAdapter;
    /**
     * Null until bindPayMethods finds a match or the adapter reports a choice; commit refuses to
     * submit while it is null.
     */
    private PayCellDTO selectedPayCell;
    private TextView commitButton;
    /**
     * Created on the first address pick and used only to hold the picked id.
     */
    private GetDefAddResponse defaultAddress;
    /**
     * Upper limit of usable points from the reply; zero hides the point switch, and turning the
     * switch on sets usePoint to this value.
     */
    private Long pointMax;
    /**
     * True while the point switch is on; bindPointInfo uses it to choose between showing the
     * chosen amount and showing the maximum deduction.
     */
    private boolean pointUse_flag = false;
    private UserPointDto userPointDto;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult to route address and
     * note results.
     */
    public static final int PICK_ADDRESS = 257;
    public static final int SURE_NOTE = 258;

    //----------------------支付部分---------------------
    private String payStyle;
    private String payDes;
    /**
     * Formatted cash amount from the last confirm reply, shown on screen and passed to the result
     * screen.
     */
    private String cashPayText;
    /**
     * Set from the payNow reply and passed to the result screen.
     */
    private String orderShowNum;
    private TextView promotionMoney;
    /**
     * Cash due from the last confirm reply; compared with balance for balance payment, and a zero
     * value stops a non-balance payment with a tip.
     */
    private Long cashPay;
    /**
     * Balance from the pay info, copied onto the BALANCE cell and compared with cashPay in
     * onPayNowLoaded.
     */
    private Long balance;
    /**
     * Chooses the SDK branch in onPayNow; set from the pay info in bindPayMethods and from
     * onPayMessage.
     */
    private EnumPaySdkChannelType paySdkChannelType;

    /**
     * Note returned from the note screen and sent with payNow; it stays null until a non-empty
     * note comes back.
     */
    private String note;

    /**
     * Blocks a second payNow while one is pending. Reset in onPayNow, onPayResult, in
     * onPayNowLoaded when no payment follows, and when the balance dialog is dismissed.
     */
    private boolean submitting;

    /**
     * 0 means delivery, which needs an address and shows freight; 1 means self-pickup or virtual
     * goods. It is sent with every price and payNow request.
     */
    private int pickupMode;
    /**
     * Set once the user accepts the distance warning, so later self-pickup toggles skip the
     * location check.
     */
    private boolean distanceConfirmed;

    @Override
    protected PayPollingPresenter initExecutor() {
        // Builds the presenter with this activity as its callback target.
        return new PayPollingPresenter(this);
    }


    /**
     * Launches the screen for one promotion; the id travels under the same "activity_id" key that
     * init reads.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent();
        intent.setClass(context, PromotionSureOrderActivity.class);
        intent.putExtra("activity_id", id);
        context.startActivity(intent);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_activity_good_sure_order;
    }

    /**
     * Finds the views and wires the listeners before calculatePrice runs at the end, because the
     * reply handlers write into these views.
     */
    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        activityId = getIntent().getLongExtra("activity_id", -1L);
        // The listener registered on this shared LocationManager instance is removed again in
        // onDestroy.
        locationManger = LocationManager.self();
        locationManger.addLocationListener(this);
        rootContainer = findViewById(R.id.root_container);
        TextView viewById = findViewById(R.id.tv_title);
        viewById.setText(getResources().getString(R.string.confirm_order));
        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(this);

        findViewById(R.id.iv_scan).setVisibility(View.GONE);

        // 收货地址部分
        containerLayout = findViewById(R.id.ll_container_layout);
        addressLayout = findViewById(R.id.rl_address);
        addressLayout.setOnClickListener(this);
        addressDivider = findViewById(R.id.iv_address_dive_line);
        noAddressLayout = findViewById(R.id.ll_no_add_data);
        addressDataLayout = findViewById(R.id.rl_address_data);
        consigneeName = findViewById(R.id.tv_consignee_name);
        consigneePhone = findViewById(R.id.tv_consignee_phone);
        addressText = findViewById(R.id.tv_address);
        moreIcon = findViewById(R.id.iv_right_more);
        addressDivider = findViewById(R.id.iv_address_dive_line);

        scrollView = findViewById(R.id.sv_layout);
        storeName = findViewById(R.id.tv_promotion_store_name);
        productImage = findViewById(R.id.sw_iv_photo);
        goodName = findViewById(R.id.tv_good_name);
        activityPrice = findViewById(R.id.tv_activity_price);
        originPrice = findViewById(R.id.tv_origin_price);

        virtualLayout = findViewById(R.id.ll_virtual);
        ownGetLayout = findViewById(R.id.rl_own_get);
        ownGetSwitch = findViewById(R.id.sw_own_get);
        ownGetSwitch.setOnCheckedChangeListener(this);
        storeAddress = findViewById(R.id.tv_store_address);
        noteLayout = findViewById(R.id.ll_note);
        noteLayout.setOnClickListener(this);
        noteText = findViewById(R.id.tv_note);

        //付款部分
        pointUseLabel = findViewById(R.id.tv_point_use);
        pointDesc = findViewById(R.id.tv_point_desc);
        pointSwitch = findViewById(R.id.switch_point);
        pointSwitch.setOnCheckedChangeListener(this);
        pointOffText = findViewById(R.id.tv_point_off);
        pointLayout = findViewById(R.id.ll_point);
        pointSelect = findViewById(R.id.tv_point_select);
        pointSelect.setOnClickListener(this);
        pointDeduction = findViewById(R.id.tv_point_deduction);

        cashTotal = findViewById(R.id.tv_cash_total);

        freightLayout = findViewById(R.id.rl_freight);
        freight = findViewById(R.id.tv_freight);
        pointContainer = findViewById(R.id.rl_point_layout);
        pointOffLayout = findViewById(R.id.rl_point);
        cashPointOff = findViewById(R.id.tv_cash_point_off);
        bottomPayLayout = findViewById(R.id.ll_bottom_pay);
        payMethodHint = findViewById(R.id.pay_order_select_method_lin);
        payMethodRecycler = findViewById(R.id.pay_method_recycler_view);
        // The recycler's layout manager has to exist before the first reply, which sets its
        // adapter.
        initRecyclerView();
        commitButton = findViewById(R.id.tv_pro_commit);
        commitButton.setOnClickListener(this);
        promotionMoney = findViewById(R.id.tv_promotion_money);
        calculatePrice();

    }

    /**
     * Vertical list with nested scrolling turned off, so scroll gestures are left to the enclosing
     * scroll view.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        payMethodRecycler.setLayoutManager(manager);
        payMethodRecycler.setHasFixedSize(true);
        payMethodRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Step size handed to the point popup, taken from the user point info.
     */
    private long usePointGrade;

    /**
     * Points the user wants to use, sent with each price and payNow request; set from the reply,
     * the switch and the popup.
     */
    private Long usePoint;

    @SuppressLint("HandlerLeak")
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    removeMessages(1000);
                    calculatePrice();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Stores the reply's point info and picks one of three states. When the user holds fewer
     * points than the minimum, for example 50 held with 100 required, the switch hides and the
     * text names both numbers. A pointMax of zero also hides the switch. Otherwise the switch
     * shows with the held points and pointMax. After that the switch is brought in line with
     * pointUse_flag.
     */
    private void bindPointInfo(UserPointDto pointDto) {
        if (pointDto == null) {
            return;
        }

        userPointDto = pointDto;

        // 剩余积分
        long canUsePoint = pointDto.getHasPoint();
        // 最低可用积分
        long minPointIntoUse = pointDto.getMinPointUse();
        // 最大可用积分
        pointMax = pointDto.getMaxPointUse();
        // 积分可用档次
        usePointGrade = pointDto.getUsePointGrade();

        // The server's used-point value replaces the local one, so the reply decides the amount
        // shown.
        usePoint = pointDto.getUserUsedPoint();
        if (canUsePoint < minPointIntoUse) {
            pointSwitch.setVisibility(View.GONE);
            pointLayout.setVisibility(View.GONE);
            pointDesc.setText("共" + canUsePoint + "积分，满" + minPointIntoUse + "积分可用");
        } else if (pointMax == 0) {
            pointSwitch.setVisibility(View.GONE);
            pointLayout.setVisibility(View.GONE);
            pointDesc.setText("共" + canUsePoint + "积分，商品金额低，无法使用积分");
        } else {
            pointSwitch.setVisibility(View.VISIBLE);
            pointDesc.setText(String.format("共%d积分，%d积分可用", canUsePoint, pointMax));
            pointLayout.setVisibility(View.VISIBLE);
        }

        // Unchecking here fires onCheckedChanged, which clears usePoint, re-enters this method and
        // posts a recalculation.
        if (usePoint <= 0 && (pointSwitch.getVisibility() == View.VISIBLE) && pointSwitch.isChecked()) {
            pointSwitch.setChecked(false);
        }

        // The setChecked calls in both branches fire onCheckedChanged only when the state actually
        // changes, and that handler re-enters this method with the values it sets.
        if (pointUse_flag == true) {
            pointUseLabel.setVisibility(View.VISIBLE);
            pointOffText.setVisibility(View.VISIBLE);
            pointSelect.setVisibility(View.VISIBLE);
            pointDeduction.setText("抵扣");
            pointSelect.setText(String.format("%d", usePoint));
            // Converts points to money at 100 points per unit with long division, e.g. 250 points
            // gives 2 before Arith.sclae2 formats it.
            pointOffText.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.sclae2(usePoint / 100L)));
            if (!pointSwitch.isChecked()) {
                pointSwitch.setChecked(true);
            }
        } else {
            pointUseLabel.setVisibility(View.GONE);
            pointSelect.setVisibility(View.GONE);
            pointDeduction.setText("可抵扣");
            pointOffText.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.sclae2(pointMax / 100L)));
            if (pointSwitch.isChecked()) {
                pointSwitch.setChecked(false);
            }
        }
    }

    /**
     * Rebinds address, store and product from a confirm reply. The address block appears only for
     * an order with isOffline 0 and a non-null address, and an addressId of -1 there shows the
     * empty-address prompt instead of name, phone and detail. Empty text fields leave the view's
     * current text in place.
     */
    private void bindConfirmInfo(PromotionConfirmInfoResponse confirmInfo) {
        if (confirmInfo == null) {
            return;
        }

        address = confirmInfo.getAddressDto();

        if (confirmInfo.getIsOffline() != null && 0 == confirmInfo.getIsOffline()) {
            if (address != null) {
                addressId = address.getAddressId();
                addressLayout.setVisibility(View.VISIBLE);
                addressDivider.setVisibility(View.VISIBLE);

                if (addressId == -1) {
                    noAddressLayout.setVisibility(View.VISIBLE);
                    addressDataLayout.setVisibility(View.GONE);
                } else {
                    noAddressLayout.setVisibility(View.GONE);
                    addressDataLayout.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(address.getName())) {
                        consigneeName.setText(address.getName());
                    }
                    if (!TextUtils.isEmpty(address.getAddPhone())) {
                        consigneePhone.setText(address.getAddPhone());
                    }
                    if (!TextUtils.isEmpty(address.getAddDetailAddress())) {
                        addressText.setText(address.getAddDetailAddress());
                    }
                }
            } else {
                addressLayout.setVisibility(View.GONE);
                addressDivider.setVisibility(View.GONE);
            }
        } else {
            addressLayout.setVisibility(View.GONE);
            addressDivider.setVisibility(View.GONE);
        }


        StoreInfoDto storeInfoDto = confirmInfo.getStoreInfoDto();
        AppLogger.log("storeInfoDto = " + storeInfoDto);
        if (storeInfoDto != null) {
            AppLogger.log("storeName = " + storeInfoDto.getStoreName());
            if (!TextUtils.isEmpty(storeInfoDto.getStoreName())) {
                storeName.setText(storeInfoDto.getStoreName());
            }
            storeAddress.setText(String.format("地址：%s", TextUtils.isEmpty(storeInfoDto.getStoreAddress()) ? "" : storeInfoDto.getStoreAddress()));
            // Store id, coordinates and warning distance are kept for the recharge screen and the
            // self-pickup distance check.
            storeId = storeInfoDto.getStoreId();
            storeLatitude = storeInfoDto.getLatitude();
            storeLongitude = storeInfoDto.getLongitude();
            warnDistance = storeInfoDto.getWarnDistance();
        }


        PromotionInfoDto orderBean = confirmInfo.getPromotionOrderBean();
        if (orderBean != null) {
            // A missing promotion price clears the text.
            activityPrice.setText(orderBean.getMiaoShaPrice() != null ? String.format(this.getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(orderBean.getMiaoShaPrice()), 2)) : "");

            if (orderBean.getOriginPrice() != null) {
                originPrice.setVisibility(View.VISIBLE);
                originPrice.setText(String.format(this.getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(orderBean.getOriginPrice()), 2)));
                // Strike-through marks the original price shown next to the promotion price.
                originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                originPrice.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderBean.getProductName())) {
                goodName.setText(orderBean.getProductName());
            }

            if (!TextUtils.isEmpty(orderBean.getProductMainUrl())) {
                GlidImageUtil.baseLoadImageSmall(orderBean.getProductMainUrl(), productImage);
            }

            // For virtual goods, address, freight, the pickup switch and the note are hidden and
            // pickupMode is forced to 1, so commit skips the address check and later requests are
            // priced as pickup.
            boolean isVirtual = confirmInfo.getIsVirtual() == 1;
            virtualLayout.setVisibility(isVirtual ? View.VISIBLE : View.GONE);
            ownGetLayout.setVisibility(isVirtual ? View.GONE : View.VISIBLE);

            if (isVirtual) {
                addressLayout.setVisibility(View.GONE);
                addressDivider.setVisibility(View.GONE);
                freightLayout.setVisibility(View.GONE);
                pickupMode = 1;
            }

            noteLayout.setVisibility(isVirtual ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Offers a recharge when the balance is short. Both buttons call dismiss(), so the dismiss
     * listener clears submitting either way and the user can commit again.
     */
    private void showBalanceNotEnoughDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(this.getResources().getString(R.string.balance_not_enough));
        dialog.setMessage(this.getResources().getString(R.string.balance_not_enough_tip));
        dialog.setMsgTextColor(this.getResources().getColor(R.color.text_dark_gray));
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // Opens the recharge screen for this store; a later RechargeEvent reloads prices
                // here.
                CarWasherRechargeActivity.start(PromotionSureOrderActivity.this, storeId);

            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(dialogInterface -> {
            submitting = false;
        });
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.log("requestCode = " + requestCode + ", data = " + data);
        if (requestCode == PayManager.payRequestCode) {
            handlePaySdkResult(data, requestCode);
        } else if (PICK_ADDRESS == requestCode) {
            if (data != null && data.hasExtra("addresskey")) {
                NewManagerAddressAdapter.AddressItem addressItem = (NewManagerAddressAdapter.AddressItem) data
                        .getSerializableExtra("addresskey");
                if (addressItem == null) {
                    return;
                }
                noAddressLayout.setVisibility(View.GONE);
                addressDataLayout.setVisibility(View.VISIBLE);

                String detail = addressItem.getDetail();
                String city = addressItem.getCity();
                String district = addressItem.getDistrict();
                String name = addressItem.getName();
                String phone = addressItem.getPhone();
                String province = addressItem.getProvince();

                if (defaultAddress == null) {
                    defaultAddress = new GetDefAddResponse();
                }
                addressId = addressItem.getId();
                defaultAddress.setId(addressItem.getId());
                consigneeName.setText(name);
                // Builds the address line by plain concatenation, e.g. province "A", city "B",
                // district "C" and detail "D" give "ABCD".
                String adress = province + city + district + detail;
                addressText.setText(adress);
                consigneePhone.setText(phone);
                // The new addressId goes out with this price request.
                calculatePrice();
            } else {
                // Returning without an address resets to the empty-address state with addressId
                // -1, so commit in delivery mode asks for an address; no price request is sent
                // here.
                addressLayout.setVisibility(View.VISIBLE);
                addressDivider.setVisibility(View.VISIBLE);

                noAddressLayout.setVisibility(View.VISIBLE);
                addressDataLayout.setVisibility(View.GONE);

                freightLayout.setVisibility(View.VISIBLE);
                addressId = -1L;
            }
        } else if (SURE_NOTE == requestCode) {
            if (data != null) {
                String note = data.getStringExtra("note");
                // An empty result keeps the previous note.
                if (!TextUtils.isEmpty(note)) {
                    noteText.setText(note);
                    this.note = note;
                }
            }
        }
    }

    /**
     * Opens the point picker with the current limit, chosen amount and step; its confirm arrives
     * in confirmClick.
     */
    private void showPointSelectPopup() {
        PointSelectPopupWindow pointSelectPopupWindow = new PointSelectPopupWindow(
                this, pointMax, usePoint, usePointGrade, rootContainer, -1);

        pointSelectPopupWindow.setOnConfirmClick(this);
        pointSelectPopupWindow.show();
    }

    @Override
    public void confirmClick(long point, int carId) {
        this.usePoint = point;
        userPointDto.setUserUsedPoint(point);
        pointSelect.setText(String.format("%d", usePoint));
        delayHandler.sendEmptyMessageDelayed(1000, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backView.performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceRechargeSuccess(RechargeEvent event) {
        if (event != null) {
            executer.loadConfirmInfo(activityId, addressId,
                    usePoint, pickupMode);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_point:
                // On check, usePoint is raised to pointMax before bindPointInfo runs, and the
                // server reply then rebinds the real value. On uncheck, 0 is stored first, so the
                // rebind shows the unused state immediately.
                if (isChecked) {
                    pointUse_flag = true;
                    pointLayout.setVisibility(View.VISIBLE);
                    usePoint = pointMax;
                    userPointDto.setUserUsedPoint(pointMax);
                    bindPointInfo(userPointDto);
                } else {
                    pointUse_flag = false;
                    pointLayout.setVisibility(View.GONE);
                    usePoint = Long.valueOf(0);
                    userPointDto.setUserUsedPoint(Long.valueOf(0));
                    bindPointInfo(userPointDto);
                }
                // Posted after bindPointInfo so the request carries the usePoint value set just
                // above.
                delayHandler.sendEmptyMessageDelayed(1000, 0);
                break;
            // Turning self-pickup on may first fetch a location to warn about distance. This
            // happens only with permission, known store coordinates and no earlier confirmation.
            // Otherwise, or when requestLocation throws, pickup mode applies at once, and turning
            // the switch off returns to delivery.
            case R.id.sw_own_get:
                if (isChecked) {
                    if (isHaveLocationPermission() && storeLongitude != 0 && storeLatitude != 0 && !distanceConfirmed) {
                        AppLogger.log("onLocationChanged: 有权限申请权限");
                        try {
                            locationManger.requestLocation(this);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            setDeliveryMode(true);
                        }
                    } else {
                        AppLogger.log("onLocationChanged: 没有权限，直接放行");
                        setDeliveryMode(true);
                    }
                } else {
                    AppLogger.log("onLocationChanged: 取消选择");
                    setDeliveryMode(false);
                }
                break;
            default:
                break;
        }

    }

    /**
     * true selects self-pickup: it hides address and freight, shows the store address and sets
     * pickupMode 1. false selects delivery: it restores the address block only if a reply supplied
     * an address, shows freight and sets pickupMode 0. Each call posts a recalculation.
     */
    private void setDeliveryMode(boolean self) {
        if (self) {
            addressLayout.setVisibility(View.GONE);
            addressDivider.setVisibility(View.GONE);
            freightLayout.setVisibility(View.GONE);
            storeAddress.setVisibility(View.VISIBLE);
            pickupMode = 1;
        } else {
            if (address != null) {
                addressLayout.setVisibility(View.VISIBLE);
                addressDivider.setVisibility(View.VISIBLE);
            }
            freightLayout.setVisibility(View.VISIBLE);
            storeAddress.setVisibility(View.GONE);
            pickupMode = 0;
        }
        delayHandler.sendEmptyMessageDelayed(1000, 0);
    }

    /**
     * Shows a loader and sends the current activityId, addressId, usePoint and pickupMode;
     * onConfirmInfoLoaded hides the loader and rebinds the screen.
     */
    private void calculatePrice() {
        showLoading("正在计算价格。。。", null);
        AppLogger.log("计算价格");
        executer.loadConfirmInfo(activityId, addressId,
                usePoint, pickupMode);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_note:
                intent = new Intent(this, SureOrderNoteActivity.class);
                // The current note text is passed so the note screen can start from it.
                intent.putExtra("note", noteText.getText().toString());
                startActivityForResult(intent, SURE_NOTE);
                break;
            case R.id.rl_address:
                // 选择收货地址
                intent = new Intent(this, ManagerAddressActivity.class);
                // The same "addresskey" is read back from the result in onActivityResult.
                intent.putExtra("addresskey", true);
                startActivityForResult(intent, PICK_ADDRESS);
                break;
            case R.id.tv_point_select:
                showPointSelectPopup();
                break;
            // Checks run in this order: address (delivery only), then pay method, then duplicate
            // submit. A duplicate tap hides the loader opened just above and returns.
            case R.id.tv_pro_commit:
                // checkCanClick guards the whole submit path; when it returns false nothing
                // happens.
                if (this.checkCanClick()) {
                    showLoading("加载中", null);
                    // Only delivery orders need an address; self-pickup and virtual orders carry
                    // pickupMode 1.
                    if (pickupMode == 0) {
                        if (addressId == -1) {
                            showTip("请选择收货地址");
                            hideLoading();
                            return;
                        }
                    }

                    if (selectedPayCell == null) {
                        showTip(getResources().getString(R.string.recharge_select_payment));
                        hideLoading();
                        return;
                    }
                    if (submitting){
                        hideLoading();
                        return;
                    }
                    // Stays true until a pay callback or the balance dialog clears it.
                    submitting = true;
                    executer.payNow(activityId,
                            addressId, usePoint, pickupMode, note);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        AppLogger.log("onLocationChanged: 定位成功");
        if (storeLongitude != 0 && storeLatitude != 0 && !distanceConfirmed) {
            if (MapUtil.isDistanceWarn(storeLatitude, storeLongitude, warnDistance)) {
                CustomDialog customDialog = new CustomDialog(this);
                customDialog.setMessage("您与店铺距离较远，是否确定到店自取？").setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        AppLogger.log("onLocationChanged: 点击确定");
                        customDialog.dismiss();
                        // Accepting remembers the choice so the switch does not warn again.
                        distanceConfirmed = true;
                        pickupMode = 1;
                        setDeliveryMode(true);
                    }

                    @Override
                    public void onNegativeClick() {
                        AppLogger.log("onLocationChanged: 点击取消");
                        customDialog.dismiss();
                        pickupMode = 0;
                        // Unchecking fires onCheckedChanged, which already calls
                        // setDeliveryMode(false); delayHandler collapses the two posted
                        // recalculations into one.
                        ownGetSwitch.setChecked(false);
                        setDeliveryMode(false);
                    }
                }).show();
                return;
            }
        }
        pickupMode = 1;
        setDeliveryMode(true);
    }

    @Override
    public void onLocationError() {
        AppLogger.log("onLocationChanged: 定位失败");
        pickupMode = 1;
        setDeliveryMode(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManger != null) {
            locationManger.removeListener(this);
        }
    }

    @Override
    public void onConfirmInfoLoaded(boolean isSuccess, String message, PromotionConfirmInfoResponse response) {
        hideLoading();
        AppLogger.log("response = " + response);
        if (isSuccess && response.getCode() == 0) {
            cashPay = response.getCashPay();
            if (cashPay != null) {
                cashPayText = String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(cashPay), 2));
                promotionMoney.setText(cashPayText);
            }

            if (response.getCashTotal() != null) {
                cashTotal.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(response.getCashTotal()), 2)));
            }

            // Freight shows only for a non-zero charge on an order with isOffline 0.
            if (response.getFreight() != null && 0 != response.getFreight() && response.getIsOffline() != null && response.getIsOffline() == 0) {
                freightLayout.setVisibility(View.VISIBLE);
                freight.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(response.getFreight()), 2)));
            } else {
                freightLayout.setVisibility(View.GONE);
            }

            if (null != response.getPointOff()) {
                // A zero or negative deduction hides the row; a positive one shows as "-¥"
                // followed by the formatted amount.
                double pointCastMoney = Arith.getmoney(response.getPointOff());
                if (pointCastMoney > 0) {
                    pointOffLayout.setVisibility(View.VISIBLE);
                    cashPointOff.setText(String.format("-¥%s", Arith.getFormattedMoneyForYuan(pointCastMoney, 2)));
                } else {
                    pointOffLayout.setVisibility(View.GONE);
                }
            } else {
                pointOffLayout.setVisibility(View.GONE);
            }
            bindPayMethods(response);

            UserPointDto userPointDto = response.getUserPointDto();
            if (userPointDto != null) {
                pointContainer.setVisibility(View.VISIBLE);
                bindPointInfo(userPointDto);
            } else {
                pointContainer.setVisibility(View.GONE);
            }

            bindConfirmInfo(response);
        } else {
            showTip(message);
        }
    }

    /**
     * Rebuilds the offered pay cells from the reply's style list. For each style, in server order,
     * the matching cells from the static pay style list are added: styles without a match are
     * skipped, and a style listed twice is added twice. The BALANCE cell gets the balance,
     * CP_UNION_PAY gets the union discount flag, and the first cell is preselected. A missing or
     * empty list returns before clearing, so the previous cells and selection stay.
     */
    private void bindPayMethods(PromotionConfirmInfoResponse response) {
        if (response == null || response.getPayInfoBean() == null || response.getPayInfoBean().getPayCommonCellList() == null || response.getPayInfoBean().getPayCommonCellList().isEmpty()) {
            return;
        }

        if (!availablePayCells.isEmpty()) {
            availablePayCells.clear();
        }

        allPayCells.clear();

        paySdkChannelType = response.getPayInfoBean().getPaySdkChannelType();

        // This local list of style names hides the field of the same name; this.availablePayCells
        // is the cell list being filled.
        List<String> availablePayCells = response.getPayInfoBean().getPayCommonCellList();
        IndexStaticDataResponse dataResponse = AppContext.self().getStaticDataBean();

        if (availablePayCells == null || availablePayCells.size() <= 0) {
            return;
        }

        // Static data from AppContext is used when present; otherwise the list is parsed from the
        // pay_static_data string resource and the adapter gets true as its last argument.
        if (dataResponse != null && dataResponse.getPayStyleList() != null) {
            allPayCells.addAll(dataResponse.getPayStyleList());
            for (int i = 0; i < availablePayCells.size(); i++) {
                for (PayCellDTO payCellDTO : allPayCells) {
                    if (payCellDTO.getPayStyle().equals(availablePayCells.get(i))) {
                        if ("BALANCE".equals(availablePayCells.get(i))) {
                            balance = response.getPayInfoBean().getBalance();
                            payCellDTO.setYue(balance);
                        }
                        if ("CP_UNION_PAY".equals(availablePayCells.get(i))) {
                            payCellDTO.setUnionDiscountExist(response.getUnionDiscountExist());
                        }
                        AppLogger.log("payCellDTO  = " + payCellDTO);
                        this.availablePayCells.add(payCellDTO);
                    }
                }
            }

            if (this.availablePayCells.size() > 0) {
                payMethodHint.setVisibility(View.VISIBLE);
                // Each reply resets the selection to the first cell, replacing any earlier choice
                // made through onPayCellSelected.
                selectedPayCell = this.availablePayCells.get(0);
                payStyle = selectedPayCell.getPayStyle();
                payDes = selectedPayCell.getDes();
            } else {
                payMethodHint.setVisibility(View.GONE);
            }

            payAdapter = new CarWashRechargeAdapter(this, this.availablePayCells, this, false);
        } else {
            IndexStaticDataResponse dataResponse1 = IndexStaticDataResponse.parseJsonString(getResources().getString(R.string.pay_static_data));
            allPayCells.addAll(dataResponse1.getPayStyleList());
            for (int i = 0; i < availablePayCells.size(); i++) {
                for (PayCellDTO payCellDTO : allPayCells) {
                    if (payCellDTO.getPayStyle().equals(availablePayCells.get(i))) {
                        if ("BALANCE".equals(availablePayCells.get(i))) {
                            balance = response.getPayInfoBean().getBalance();
                            payCellDTO.setYue(balance);
                        }
                        if ("CP_UNION_PAY".equals(availablePayCells.get(i))) {
                            payCellDTO.setUnionDiscountExist(response.getUnionDiscountExist());
                        }
                        this.availablePayCells.add(payCellDTO);
                    }
                }
            }

            if (this.availablePayCells.size() > 0) {
                selectedPayCell = this.availablePayCells.get(0);
                payStyle = selectedPayCell.getPayStyle();
                payDes = selectedPayCell.getDes();
                payMethodHint.setVisibility(View.VISIBLE);
            } else {
                payMethodHint.setVisibility(View.GONE);
            }
            payAdapter = new CarWashRechargeAdapter(this, this.availablePayCells, this, true);

        }

        // A new adapter is set each time, so the list redraws with the rebuilt cells.
        payMethodRecycler.setAdapter(payAdapter);
    }

    /**
     * Only the SDK channel is taken from this reply. It selects the branch used in onPayNow.
     */
    @Override
    public void onPayMessage(boolean isSuccess, String message, PromotionPayMessageResponse response) {
        if (isSuccess && response.getCode() == 0) {
            paySdkChannelType = response.getPaySdkChannelType();
        } else {
            showTip(message);
        }
    }

    @Override
    public void onPayNow(boolean isSuccess, String message, PromotionPayNowResponse response) {
        AppLogger.log("paySdkChannelType = " + paySdkChannelType + " is true =  "
                + (EnumPaySdkChannelType.PAYSDK_CHANNEL_PINGPLUS == paySdkChannelType));
        hideLoading();
        submitting = false;
        if (isSuccess && response.getCode() == 0) {
            if (EnumPaySdkChannelType.PAYSDK_CHANNEL_CYDRPAY == paySdkChannelType) {
                if (response.getCydrCharge() != null) {
                    String orderInfo = response.getCydrCharge().toJsonString();
                    if (!TextUtils.isEmpty(orderInfo)) {
                        PayManager.getOrCreateInstance().createPayment(this, orderInfo);
                    }
                }
            } else if (EnumPaySdkChannelType.PAYSDK_CHANNEL_PINGPLUS == paySdkChannelType) {
                TextUtils.isEmpty(response.getChargeJson());
            }
        } else {
            showTip(message);
        }
    }

    @Override
    public void onOrderPolled(boolean isSuccess, String message, OrderPollingResponse response, boolean isTimeOut) {

    }


    /**
     * Reads the "result" extra as JSON and maps its "status" to a code: success 0, api-success 1,
     * cancel 2, un_support 3, un_install_wx 4, so "cancel" for example shows the cancel tip. A
     * missing extra, bad JSON or absent status leaves status empty, which falls through to -1 and
     * the retry tip. Codes 0 and 1 open the result screen and close this one.
     */
    private void handlePaySdkResult(Intent data, int requestCode) {
        // 支付 Sdk 返回的支付结果信息
        String payResultData = "";
        String status = "";
        if (data != null && data.getExtras() != null && data.getExtras().containsKey("result")) {
            payResultData = data.getStringExtra("result");
            AppLogger.log(" data: query = " + payResultData);
            String successCode;
            try {
                JSONObject payResultObject = new JSONObject(payResultData);
                // getString throws JSONException when "status" is missing; the catch leaves status
                // as "".
                successCode = payResultObject.getString("status");
                status = TextUtils.isEmpty(successCode) ? "" : successCode;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        int payStatus = -1;
        switch (status) {
            case "success":
                payStatus = 0;
                break;
            case "api-success":
                payStatus = 1;
                break;
            case "cancel":
                payStatus = 2;
                break;
            case "un_support":
                payStatus = 3;
                break;
            case "un_install_wx":
                payStatus = 4;
                break;
            default:
                break;
        }

        switch (payStatus) {
            case 0:
            case 1:
                PromotionPayOrderActivity.startWithPayment(this, orderId, orderShowNum, payDes, cashPayText, true);
                finish();
                break;
            case 4:
                showTip(getResources().getString(R.string.un_install_wx_or_un_support));
                break;
            case 3:
                showTip(getResources().getString(R.string.un_support_pay));
                break;
            case 2:
                showTip(getResources().getString(R.string.cancel_pay));
                break;
            default:
                showTip(getResources().getString(R.string.order_error_retry_pay));
                break;
        }

    }


    @Override
    public void onPayNowLoaded(boolean isSuccess, String message, PromotionPayNowResponse response) {
        hideLoading();
        if (isSuccess && response.getCode() == 0) {
            orderId = response.getOrderId();
            if ("BALANCE".equals(payStyle)) {
                if (balance < cashPay) {
                    showBalanceNotEnoughDialog();
                } else {
                    showLoading(getResources().getString(R.string.order_paying), null);
                    executer.payByBalance(orderId, "BALANCE");
                }
            } else {
                if (cashPay != 0) {
                    showLoading(getResources().getString(R.string.order_paying), null);
                    executer.requestPayOrder(orderId, payStyle);
                } else {
                    submitting = false;
                    showTip(getResources().getString(R.string.order_pay_method_balance));
                }
            }
            // Stored for the result screen opened after payment.
            orderShowNum = response.getOrderShowNum();
        } else {
            submitting = false;
            showTip(message);
        }
    }

    @Override
    public void onPayResult(boolean isSuccess, String message, Response response) {
        hideLoading();
        submitting = false;
        if (isSuccess) {
            PromotionPayOrderActivity.startWithPayment(this, orderId, orderShowNum, payDes, cashPayText, true);
            finish();
        } else {
            showTip(message);
        }
    }

    @Override
    public void onPayCellSelected(PayCellDTO item) {
        selectedPayCell = item;
        payStyle = selectedPayCell.getPayStyle();
        payDes = selectedPayCell.getDes();
    }
}
