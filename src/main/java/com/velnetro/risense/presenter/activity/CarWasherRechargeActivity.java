/*
 * Runs the screen where a user tops up a stored balance at one store, either by picking a preset
 * concession plan or by typing an amount. The presenter loads the page data, and
 * onRechargePageLoaded fills in the store header, the concession grid and the payment methods
 * allowed for this store. The confirm button sets locationState in onClick, and submitRecharge
 * then checks the input, may show the explanation dialog, and passes to confirmRecharge, which
 * pays at once, asks for a location fix, or asks the user to confirm the distance. payRecharge
 * starts either an offline POS payment or an online order; the order result, the payment activity
 * result and the final poll come back through the callbacks. The flags paying and orderId are
 * shared by all these steps and stop a second order while one is in flight.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.amap.api.location.AMapLocation;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.cydrpay.kotlin.PayManager;
import com.cytaza.server.packet.user.dto.v2.RechargeConcessionDto;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.store.NewPayStoreRechargeResponse;
import com.cytaza.server.packet.user.response.v2.order.EnumPaySdkChannelType;
import com.cytaza.server.packet.user.response.v2.order.PayCommonCellBean;
import com.cytaza.server.packet.user.response.v2.order.PosListSimpleDTO;
import com.cytaza.server.packet.user.response.v2.store.NewPayRechargePageInfoResponse;
import com.elvavik.core.image.ImageLoader;
import com.elvavik.widget.util.KeyboardUtils;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.PayCallback;
import com.velnetro.risense.callback.PayPresenter;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.MoneyInputFilter;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.MapUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.GridDividerItemDecoration;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.common.weight.dialog.RechargeExplainDialog;
import com.velnetro.risense.databinding.ActivityCarWasherRechargeBinding;
import com.velnetro.risense.databinding.Pop0fflinePaymentBinding;
import com.velnetro.risense.presenter.PayPollingPresenter2;
import com.velnetro.risense.presenter.adapter.CarWashRechargeAdapter;
import com.velnetro.risense.presenter.adapter.OfflinePayAdapter;
import com.velnetro.risense.presenter.adapter.PayOrderMethodAdapter;
import com.velnetro.risense.presenter.adapter.YouHuiAdapter;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.bean.response.PayCellDTO;
import com.velnetro.risense.repertory.db.UserAccountBean;

import app.frame.util.PreferenceStore;
import app.frame.util.WindowAlphaUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠充值
 */
public class CarWasherRechargeActivity extends BaseActivity<PayPresenter> implements PayCallback, View.OnClickListener, PayOrderMethodAdapter.PayMethodListener, CarWashRechargeAdapter.PayMethodListener, LocationManager.LocationListener, YouHuiAdapter.ItemClickListener {

    /**
     * View binding that init inflates; every view access goes through it, so nothing may touch it
     * before init has run.
     */
    private ActivityCarWasherRechargeBinding binding;
    /**
     * Store whose page is loaded and recharged; init reads it from the "storeId" extra, with -1
     * when the extra is absent.
     */
    private Long storeId;
    /**
     * True while the typed amount is the source of the recharge, false once a concession item is
     * tapped; the focus listener and onItemClick switch it.
     */
    private boolean manualInput = true;
    private YouHuiAdapter youHuiAdapter;
    private CarWashRechargeAdapter payMethodAdapter;
    /**
     * Order created by the online recharge call; while it is non-null, submitRecharge refuses a
     * new order, and every failed or cancelled payment result sets it back to null.
     */
    private Long orderId;
    private PopupWindow popupWindow;
    /**
     * Distance threshold from the page response, passed to MapUtil.isDistanceWarn; it keeps its
     * default 0 when the response has none.
     */
    private long warnDistance;
    /**
     * -1 marks "store latitude unknown"; onClick only requests a location when both coordinates
     * differ from -1.
     */
    private double latitude = -1;
    private double longitude = -1;
    private UserAccountBean currentUser;
    /**
     * Amount or concession chosen by the last submitRecharge; confirmRecharge reads it, so the
     * explanation dialog can resume the flow later.
     */
    private RechargeConcessionDto rechargeConcession;
    /**
     * Payment method in use; the first matched method is preselected after loading, and the
     * adapter callback replaces it.
     */
    private PayCellDTO selectedPayCell;
    /**
     * Full pay-style catalog, from app static data or the bundled resource; it is refilled on each
     * page load.
     */
    private List<PayCellDTO> payStyleList = new ArrayList<>();
    /**
     * The catalog entries that the store's response allows, in the response's order; this is the
     * list the payment adapter shows.
     */
    private List<PayCellDTO> payCellList = new ArrayList<>();
    /**
     * Set while a payment is being started; submitRecharge returns at once while it is true, and
     * each failure path clears it.
     */
    private boolean paying = false;
    /**
     * Follows onResume/onPause so that location callbacks arriving while the screen is in the
     * background are dropped.
     */
    private boolean resumed = true;
    /**
     * Width of the input container, recorded on first layout and restored to the EditText whenever
     * the input becomes empty.
     */
    private int viewWidth;
    private boolean widthInitialized;
    /**
     * Mirrors the response's hideInput flag (only the value 1 counts); while true, focusing the
     * input does not switch to manual mode.
     */
    private boolean hideInput;

    /**
     * Returns the pixel width that text needs in the view's current paint, plus 35 px of slack;
     * for example, text bounds of 80 px give 115.
     */
    private int measureTextWidth(TextView textView, String text) {
        TextPaint aPaint = textView.getPaint();
        Rect rect = new Rect();
        aPaint.getTextBounds(text, 0, text.length(), rect);
        int width = rect.width() + 35;
        return width;
    }

    /**
     * Two-column vertical grid for the concession items, with a 12 dp divider; nested scrolling is
     * off so the outer page does the scrolling.
     */
    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerViewRecharge.setLayoutManager(layoutManager);
        binding.recyclerViewRecharge.setNestedScrollingEnabled(false); //禁止滑动
        binding.recyclerViewRecharge.addItemDecoration(new GridDividerItemDecoration(2, WindowUtils.dp2px(this, 12), 0, 0, 0));
        disableItemAnimations(binding.recyclerViewRecharge);
    }

    /**
     * Asks the presenter for the page data; the answer arrives in onRechargePageLoaded. The error
     * view's refresh button calls this too.
     */
    private void loadRechargeInfo() {
        executer.loadRechargePageInfo(storeId);
    }

    /**
     * Checks the input and gathers the recharge choice. It is re-entered from the location
     * callbacks after onClick set locationState to 2, and each re-entry runs all checks again.
     */
    private void submitRecharge() {
        if (paying) return;
        // A created order that has not reached a final result blocks a second order; the user is
        // told to wait for the result instead.
        if (orderId != null) {
            showTip(getResources().getString(R.string.recharge_success_wait_result));
            return;
        }

        RechargeConcessionDto rechargeConcessionDto = null;
        // Manual mode builds a new DTO that carries only an amount; preset mode uses the selected
        // concession item as it is.
        if (manualInput) {
            if (TextUtils.isEmpty(binding.tvInputMoney.getText().toString())) {
                showTip(getResources().getString(R.string.input_recharge_money));
                return;
            }
            rechargeConcessionDto = new RechargeConcessionDto();
            // The text is parsed as a double and rounded to 2 decimals with rounding mode 4
            // (half-up), so input "10.5" becomes 10.50 before it is converted to a long.
            BigDecimal bigDecimal = new BigDecimal(
                    Double.parseDouble(binding.tvInputMoney.getText().toString()));
            bigDecimal = bigDecimal.setScale(2, 4);
            double money = bigDecimal.doubleValue();
            AppLogger.info("提交金额: " + money);
            Long valueLong = Arith.getlongmoney(money);
            // A null or non-positive converted amount, such as input "0", is rejected with a tip
            // before any payment method check.
            if (valueLong == null || valueLong <= 0) {
                showTip(getResources().getString(R.string.input_number_error));
                return;
            }
            rechargeConcessionDto.setAmount(valueLong);
        } else {
            // In preset mode with nothing selected, the DTO stays null; confirmRecharge later
            // catches that and shows the "input amount" tip.
            int selectedPosition = youHuiAdapter.getSelectedPosition();
            if (selectedPosition != -1) {
                rechargeConcessionDto = youHuiAdapter.getItem(selectedPosition);
            }
        }
        //判断是否选择支付方式
        if (selectedPayCell == null) {
            // Without a payment method nothing proceeds, and rechargeConcession is left unchanged.
            showTip(getResources().getString(R.string.recharge_select_payment));
            return;
        }
        // Stored in a field because the flow may pause in the explanation dialog, which calls
        // confirmRecharge later without arguments.
        rechargeConcession = rechargeConcessionDto;

        // The "seen explanation" flag is stored per user under "recharge_" plus the user id; with
        // no logged-in user it stays false, so the dialog appears on every submit.
        boolean isHasShow = false;
        if (currentUser != null) {
            isHasShow = PreferenceStore.getBooleanSetting("recharge_" + currentUser.getUserId());
            AppLogger.info("isHasShow = " + isHasShow);
        }
        // The first submit for a user stops here; the dialog's positive button stores the flag and
        // continues with confirmRecharge.
        if (!isHasShow) {
            //未看过充值说明时先弹出充值说明
            showRechargeExplain(false);
            return;
        }

        confirmRecharge();
    }

    /**
     * 支付充值
     *
     * @param rechargeConcession
     */
    private void payRecharge(RechargeConcessionDto rechargeConcession) {
        // Marks the payment as started before either branch, so any further submit is ignored
        // until a callback or an early return clears the flag.
        String payStyle = selectedPayCell.getPayStyle();
        paying = true;
        // An offline method (isOffline == 1) pays through a store POS terminal instead of creating
        // an online order first.
        if (1 == selectedPayCell.getIsOffline()) {
            // With no terminals listed, the flag is reset and the explanation dialog is closed,
            // because this method can be reached from that dialog's positive button.
            if (pageInfo == null || pageInfo.getPosDeviceList() == null || pageInfo.getPosDeviceList().size() == 0) {
                paying = false;
                if (explainDialog != null) {
                    explainDialog.dismiss();
                }
                T.show("暂无可用扫 码终端设备，请和店家确认");
                return;
            } else {
                List<PosListSimpleDTO> posDeviceList = pageInfo.getPosDeviceList();
                // A single terminal is used directly; with two or more, the user chooses one in
                // the popup, whose selection calls payOffline with the same arguments.
                if (posDeviceList.size() == 1) {
                    executer.payOffline(orderId, selectedPayCell.getPayStyle(), posDeviceList.get(0).getPosId(), selectedPayCell);
                } else {
                    showOfflinePayPopup(binding.title, posDeviceList, selectedPayCell);
                }
            }
        } else {
            // Online payments show a loading dialog, which the channel type then either keeps
            // while the order request runs or hides again.
            showLoading(getResources().getString(R.string.recharge_paying), null);
            // The channel comes from the page response: the first constant only resets state and
            // sends nothing, the second creates the store recharge order with amount and
            // concession id, and any other value is reported as unsupported.
            if (EnumPaySdkChannelType.PAYSDK_CHANNEL_PINGPLUS == pageInfo.getPaySdkChannelType()) {
                //ping++渠道：不发起请求
                paying = false;
                hideLoading();
            } else if (EnumPaySdkChannelType.PAYSDK_CHANNEL_CYDRPAY == pageInfo.getPaySdkChannelType()) {
                //畅佑主动支付
                executer.createStoreRecharge(storeId, payStyle, rechargeConcession.getAmount(), rechargeConcession.getConcessionId());
            } else {
                paying = false;
                showTip(getResources().getString(R.string.un_support_pay));
                hideLoading();
            }
        }
    }

    /**
     * Decides, by locationState, whether to pay now, ask for a location, or ask the user to
     * confirm the distance. Both submitRecharge and the explanation dialog call it.
     */
    private void confirmRecharge() {
        RechargeConcessionDto rechargeConcessionDto = rechargeConcession;
        // Null here means no concession was selected in preset mode, or the explanation dialog
        // from the title button was confirmed before any submit.
        if (rechargeConcessionDto == null) {
            showTip(getResources().getString(R.string.input_recharge_money));
            return;
        }

        // State 1 is set by onClick when no location check applies, and by the location callbacks
        // when the user is within range or location failed.
        if (locationState == 1) { //无需距离确认，直接支付
            payRecharge(rechargeConcessionDto);
            return;
        }

        // The dialog is created before the state 2 check, but only shown when the flow reaches the
        // end of this method.
        final CustomDialog dialog = new CustomDialog(this);
        // State 2 waits for LocationManager; onLocationChanged or onLocationError then sets 1 or 3
        // and calls submitRecharge again.
        if (locationState == 2) { //请求定位
            locationManger.requestLocation(this);
            return;
        }
        // Only state 3 sets the distance warning message; any other value, including the initial
        // 0, shows the dialog without it.
        if (locationState == 3) { //定位范围外
            dialog.setMessage(getResources().getString(R.string.recharge_distance));
        }

        // Confirming pays with the captured DTO; cancelling only closes the dialog and leaves
        // paying false, so the user can submit again.
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                payRecharge(rechargeConcessionDto);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Created once and reused, so the dialog's text, layout mode and listener are replaced each
     * time it is shown.
     */
    private RechargeExplainDialog explainDialog;

    /**
     * Shows the recharge explanation. The submit flow uses the full layout, the title button and
     * tv_right use the simple one, and in every case a positive click saves the seen flag and
     * calls confirmRecharge.
     */
    private void showRechargeExplain(boolean isSimpleLayout) {
        if (explainDialog == null) {
            explainDialog = new RechargeExplainDialog(this);
        }
        // The explanation text comes from app static data when present; a null bean or an empty
        // text falls back to the string resource.
        IndexStaticDataResponse staticDataBean = AppContext.self().getStaticDataBean();
        String msg = staticDataBean == null ? "" : staticDataBean.getRechargeExplain();
        AppLogger.info(" showRechargeExplainDialog  msg = " + msg);
        if (TextUtils.isEmpty(msg)) {
            msg = getResources().getString(R.string.recharge_explain);
        }
        explainDialog.setMessage(msg);
        explainDialog.setSimpleLayout(isSimpleLayout);
        explainDialog.setOnClickBottomListener(new RechargeExplainDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The flag is written only when a user is logged in; without one, the dialog keeps
                // appearing on each submit.
                if (currentUser != null) {
                    PreferenceStore.setBooleanSetting("recharge_" + currentUser.getUserId(), true);//同意后记录已看过声明
                }
                // It resumes with the last stored rechargeConcession and the current
                // locationState; from the title button it may run before any submit.
                confirmRecharge();
            }

            @Override
            public void onNegativeClick() {
            }
        });
        explainDialog.show();
    }


    /**
     * Opens the screen for a store; the id travels in the "storeId" extra that init reads.
     */
    public static void start(Context context, long storeId) {
        Intent intent = new Intent();
        intent.setClass(context, CarWasherRechargeActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }


    /**
     * Same as start, but returns a result to the caller under requestCode.
     */
    public static void startForResult(Activity activity, long storeId, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, CarWasherRechargeActivity.class);
        intent.putExtra("storeId", storeId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Callback from the payment method adapter; it replaces the method that the page load
     * preselected.
     */
    @Override
    public void onPayCellSelected(PayCellDTO payCellDTO) {
        selectedPayCell = payCellDTO;
    }

    /**
     * 禁止刷新闪烁
     *
     * @param recyclerView
     */
    public void disableItemAnimations(RecyclerView recyclerView) {
        // Sets every item animation duration to zero and turns off change animations, so
        // notifyDataSetChanged on selection does not make the items flash.
        if (recyclerView == null) {
            return;
        }
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Supplies PayPollingPresenter2, constructed with this activity, which implements PayCallback.
     */
    @Override
    protected PayPresenter initExecutor() {
        return new PayPollingPresenter2(this);
    }

    /**
     * Last successful page response; payRecharge reads the terminal list and channel type from it,
     * and it is only replaced on success.
     */
    private NewPayRechargePageInfoResponse pageInfo;

    /**
     * Fills the screen from the page response. Only a successful call with code 0 is applied;
     * anything else shows a long tip and the network error view with its refresh button.
     */
    @Override
    public void onRechargePageLoaded(boolean success, String message, NewPayRechargePageInfoResponse response) {
        AppLogger.info(" response is " + response);
        if (success && response.getCode() == 0) {
            this.pageInfo = response;
            binding.neterror.setVisibility(View.GONE);
            // Both lists are cleared before they are rebuilt, so a refresh from the error view
            // does not add the payment methods twice.
            payCellList.clear();
            payStyleList.clear();
            try {
                if (!TextUtils.isEmpty(response.getLevelName())) {
                    binding.content.setText(response.getLevelName());
                } else {
                    binding.content.setText(getResources().getString(R.string.car_vip));
                }

                binding.itemAddressTv.setText(response.getAddress());
                // The address tap opens the store map. Each coordinate is read inside its own try,
                // so a value that throws leaves 0.00 in place.
                binding.itemAddressTv.setOnClickListener(view -> {
                    double mStoreLatitude = 0.00;
                    double mStoreLongitude = 0.00;
                    try {
                        mStoreLatitude = response.getLatitude();
                    } catch (Exception e) {
                    }
                    try {
                        mStoreLongitude = response.getLongitude();

                    } catch (Exception e) {
                    }
                    String mAddress = response.getAddress();

                    // && binds tighter than ||, so the map opens when both coordinates are
                    // non-zero or the address is not empty; for example, coordinates 0/0 with
                    // address "A" still open it.
                    if (mStoreLatitude != 0.00 && mStoreLongitude != 0.00 || !TextUtils.isEmpty(mAddress)) {
                        ShopLocationActivity.start(CarWasherRechargeActivity.this, mStoreLatitude, mStoreLongitude, mAddress);
                    }
                });

                ImageLoader.loadPlaceholder(response.getBgUrl(), binding.imBackground, R.drawable.newcardback);

                // Coordinates and warnDistance are only replaced when the response has them, so
                // the -1 defaults that disable the location check can remain.
                if (null != response.getLatitude()) {
                    this.latitude = response.getLatitude();
                }

                if (null != response.getLongitude()) {
                    this.longitude = response.getLongitude();
                }
                if (null != response.getWarnDistance()) {
                    this.warnDistance = response.getWarnDistance();
                }


                String storeName = response.getStoreName();
                String storeLogo = response.getStoreLogo();
                Long balance = response.getBalance();
                binding.title.setText(TextUtils.isEmpty(storeName) ? "" : storeName);
                // The balance is converted with Arith.getmoney and shown with 0 decimal places.
                binding.tvBalance.setText(Arith.getFormattedMoneyForYuan(Arith.getmoney(balance), 0));

                if (TextUtils.isEmpty(storeLogo)) {
                    ImageLoader.loadRoundedResource(R.drawable.icon_store_default, binding.head, R.drawable.icon_store_default);
                } else {
                    ImageLoader.loadRoundedUrl(storeLogo, binding.head, R.drawable.icon_store_default);
                }
                //是否隐藏输入框和非优惠充值
                hideInput = response.getHideInput() != null && 1 == response.getHideInput();
                binding.llInputMoney.setVisibility(hideInput ? View.GONE : View.VISIBLE);
                // When concessions exist, the grid, custom title and bottom bar are shown;
                // getConcessionList is dereferenced without a null check, and any exception ends
                // in the catch below.
                if (!response.getConcessionList().isEmpty()) {
                    youHuiAdapter = new YouHuiAdapter(response.getConcessionList(), this);
                    binding.recyclerViewRecharge.setAdapter(youHuiAdapter);
                    binding.recyclerViewRecharge.setVisibility(View.VISIBLE);
                    binding.llRechargeTitleCustom.setVisibility(View.VISIBLE);
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                    binding.llPlanEmpty.setVisibility(View.GONE);
                } else {
                    // With no concessions, hideInput decides the layout: when false, only manual
                    // input remains; when true, nothing can be recharged, so the empty placeholder
                    // is shown.
                    binding.recyclerViewRecharge.setVisibility(View.GONE);
                    binding.llRechargeTitleCustom.setVisibility(hideInput ? View.GONE : View.VISIBLE);
                    binding.bottomLayout.setVisibility(hideInput ? View.GONE : View.VISIBLE);
                    binding.llPlanEmpty.setVisibility(hideInput ? View.VISIBLE : View.GONE);
                    if (hideInput) {
                        // With no plans and no input, the screen closes itself after 1000 ms; the
                        // return skips the payment method setup.
                        new Thread(() -> {
                            try {
                                Thread.sleep(1000);
                                finish();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }).start();

                        return;
                    }
                }


                // The payment methods the store allows; each one is matched against the full
                // pay-style catalog by its pay style string.
                List<PayCommonCellBean> payCommonCellBeanList = response.getPayCommonCellBeanList();

                IndexStaticDataResponse staticDataBean = AppContext.self().getStaticDataBean();
                if (payCommonCellBeanList != null && payCommonCellBeanList.size() > 0) {
                    // Without a catalog in app static data, the bundled JSON string resource is
                    // parsed instead. The branches differ only in this source, one log line and
                    // the last adapter argument.
                    if (staticDataBean == null || staticDataBean.getPayStyleList() == null) {

                        IndexStaticDataResponse response1 = IndexStaticDataResponse.parseJsonString(getResources().getString(R.string.pay_static_data));
                        payStyleList.addAll(response1.getPayStyleList());

                        // The outer loop follows the server's order, so payCellList keeps that
                        // order; a style that appears in the catalog twice would be added twice.
                        for (int i = 0; i < payCommonCellBeanList.size(); i++) {
                            for (PayCellDTO dto : payStyleList) {
                                if (dto.getPayStyle().equals(payCommonCellBeanList.get(i).getPayStyle())) {
                                    // The BALANCE entry receives the current balance, and
                                    // CP_UNION_PAY receives the union discount flag from this
                                    // response.
                                    if ("BALANCE".equals(payCommonCellBeanList.get(i).getPayStyle())) {
                                        dto.setYue(response.getBalance());
                                    }
                                    //获取银行卡支付和扫描点额解决优惠是否存在问题
                                    if ("CP_UNION_PAY".equals(payCommonCellBeanList.get(i).getPayStyle())) {
                                        dto.setUnionDiscountExist(response.getUnionDiscountExist());
                                    }
                                    payCellList.add(dto);
                                }
                            }
                        }
                        // The first allowed method is preselected, so a submit works without a
                        // tap; with no matches, the payment section is hidden.
                        if (!payCellList.isEmpty()) {
                            selectedPayCell = payCellList.get(0);
                            binding.rechargeMethodLin.setVisibility(View.VISIBLE);
                        } else {
                            binding.rechargeMethodLin.setVisibility(View.GONE);
                        }
                        payMethodAdapter = new CarWashRechargeAdapter(this, payCellList, this, true);
                        binding.payMethodRecycler.setAdapter(payMethodAdapter);

                    } else {
                        payStyleList.addAll(staticDataBean.getPayStyleList());

                        for (int i = 0; i < payCommonCellBeanList.size(); i++) {
                            for (PayCellDTO dto : payStyleList) {
                                if (dto.getPayStyle().equals(payCommonCellBeanList.get(i).getPayStyle())) {
                                    if ("BALANCE".equals(payCommonCellBeanList.get(i).getPayStyle())) {
                                        dto.setYue(response.getBalance());
                                    }
                                    //获取银行卡支付和扫描点额解决优惠是否存在问题
                                    if ("CP_UNION_PAY".equals(payCommonCellBeanList.get(i).getPayStyle())) {
                                        dto.setUnionDiscountExist(response.getUnionDiscountExist());
                                    }
                                    AppLogger.info("payCellDTO = " + dto.getDes());
                                    payCellList.add(dto);
                                }
                            }
                        }
                        if (!payCellList.isEmpty()) {
                            selectedPayCell = payCellList.get(0);
                            binding.rechargeMethodLin.setVisibility(View.VISIBLE);
                        } else {
                            binding.rechargeMethodLin.setVisibility(View.GONE);
                        }
                        payMethodAdapter = new CarWashRechargeAdapter(this, payCellList, this, false);
                        binding.payMethodRecycler.setAdapter(payMethodAdapter);
                    }


                } else {
                    // A store that allows no payment method cannot be recharged, so the screen
                    // closes at once.
                    showTip("暂不支持充值");
                    finish();
                    return;
                }

            } catch (Exception e) {
                // A thrown exception stops the fill-in partway, and the views already set keep
                // their new values.
                e.printStackTrace();
            }
        } else {
            showLongTip(message);
            binding.neterror.setVisibility(View.VISIBLE);
        }
    }

    //离线扫码支付弹窗
    public void showOfflinePayPopup(View anchorView, List<PosListSimpleDTO> posList, PayCellDTO payCellDTO) {

        // Shows a centered popup that lists the POS terminals when there are two or more; tapping
        // one starts the offline payment, and onPayCellLoaded closes the popup.
        Pop0fflinePaymentBinding pop0fflinePaymentBinding = Pop0fflinePaymentBinding.inflate(LayoutInflater.from(CarWasherRechargeActivity.this));
        popupWindow = new PopupWindow(pop0fflinePaymentBinding.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a background drawable closes when the user touches outside it;
        // the dismiss listener then restores the dimmed window.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        // The window is dimmed to 0.7 alpha while the popup is shown, and the dismiss listener
        // sets it back to 1.
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        //设置窗口以外的部分黑暗
        WindowAlphaUtil.setWindowAlpha(this, 0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复窗口透明度
                WindowAlphaUtil.setWindowAlpha(CarWasherRechargeActivity.this, 1);
            }
        });

        RecyclerView offlineRecycler = pop0fflinePaymentBinding.offlineRecycler;
        offlineRecycler.setLayoutManager(new LinearLayoutManager(this));
        OfflinePayAdapter offlinePayAdapter = new OfflinePayAdapter(this, posList, new OfflinePayAdapter.OnPosSelectListener() {
            @Override
            public void onPosSelected(PosListSimpleDTO posId) {
                AppLogger.info("sendClickOffline: 点击了这里");
                // orderId is passed as it stands and may be null here, because offline payment
                // creates no online order first.
                executer.payOffline(orderId, payCellDTO.getPayStyle(), posId.getPosId(), payCellDTO);
            }
        });
        offlineRecycler.setAdapter(offlinePayAdapter);

    }

    /**
     * Returns 0 because init inflates the view binding and calls setContentView itself.
     */
    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    protected void init() {
        // Builds the screen: status bar, listeners, the input filter, watchers and the location
        // listener; the page load comes last.
        binding = ActivityCarWasherRechargeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        StatusBarCompat.translucentStatusBar(this, true, binding.mainPaddingView);
        StatusBarCompat.setDarkIconMode(CarWasherRechargeActivity.this);
        StatusBarCompat.fixInput(this);
        currentUser = AppContext.self().CURRENT_LOGIN_USER;
        // The LocationManager instance keeps this listener until onDestroy removes it, so its
        // callbacks are filtered by the resumed flag.
        locationManger = LocationManager.self();
        locationManger.addLocationListener(this);
        storeId = getIntent().getLongExtra("storeId", -1L);
        //初始化充值金额
        initRecyclerView();
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvRight.setOnClickListener(view -> {
            //充值说明
            showRechargeExplain(true);
        });
        binding.payMethodRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.payMethodRecycler.setHasFixedSize(true);
        binding.payMethodRecycler.setNestedScrollingEnabled(false);
        binding.refresh.setOnClickListener(v -> loadRechargeInfo());
        // Confirm starts disabled. The text watcher and onItemClick enable it only for a positive
        // amount.
        binding.tvRechargeConfirm.setEnabled(false);
        binding.tvRechargeConfirm.setOnClickListener(this);
        // On first layout, the container width is recorded and applied once to the EditText, so
        // the empty input fills its row; afterTextChanged restores this width.
        binding.llInputMoney.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewWidth = binding.llInputMoney.getWidth();
                if (!widthInitialized) {
                    binding.tvInputMoney.setWidth(viewWidth);
                    widthInitialized = true;
                }
                binding.llInputMoney.getViewTreeObserver().removeOnGlobalLayoutListener(this::onGlobalLayout);
            }
        });
        // Every typed character passes through MoneyInputFilter, which is constructed with the
        // value 100000.
        InputFilter[] inputFilters = {new MoneyInputFilter(100000)};
        binding.tvInputMoney.setFilters(inputFilters);
        // Focusing the input switches to manual mode and clears any selected concession. Confirm
        // is disabled and the shown total is reset until the watcher sees a valid amount.
        binding.tvInputMoney.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus == true && !hideInput) {
                manualInput = true;
                if (youHuiAdapter != null) {
                    int selectedPosition = youHuiAdapter.getSelectedPosition();
                    if (selectedPosition != -1) {
                        youHuiAdapter.getItem(selectedPosition).setSelected(false);
                        youHuiAdapter.notifyDataSetChanged();
                        binding.tvRechargeConfirm.setEnabled(false);
                        binding.tvMoneyPay.setText("¥0.00");
                    }
                }
            }
        });

        // Resizes the input to its text and keeps the total and the confirm button in step with
        // the typed amount.
        binding.tvInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence on, int start, int before, int count) {
                if (on.toString().length() > 0) {
                    binding.tvInputMoney.setTextSize(25);
                    // A non-empty text gets the 25-size bold style and a width measured from its
                    // content, so the unit label sits right after the digits.
                    binding.tvInputMoney.setWidth((int) Math.ceil(measureTextWidth(binding.tvInputMoney, on.toString())));
                    binding.tvInputMoney.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    binding.tvInputYuan.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty input restores the hint, the normal style, the recorded width and the zero
                // total. This also runs when onItemClick clears the field.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.tvMoneyPay.setText("¥0.00");
                    binding.tvInputMoney.setTextSize(15);
                    binding.tvInputMoney.setHint(getString(R.string.input_recharge_money));
                    binding.tvInputMoney.setWidth(viewWidth);
                    binding.tvInputMoney.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    binding.tvInputYuan.setVisibility(View.GONE);
                    binding.tvRechargeConfirm.setEnabled(false);
                } else {
                    // Moving the decimal point right by two turns "12.3" into 1230, which
                    // Arith.getmoney converts back for display with 2 decimals.
                    double amount = Arith.getmoney(new BigDecimal(s.toString()).movePointRight(2).longValue());
                    binding.tvMoneyPay.setText(String.format("¥%s",
                            Arith.getFormattedMoneyForYuan(amount, 2)));
                    // Confirm is enabled only for a positive amount, so "0" or "0.00" keeps it
                    // disabled.
                    binding.tvRechargeConfirm.setEnabled(amount > 0);
                }
            }
        });
        //加载充值信息
        loadRechargeInfo();
    }

    //充值充值接口回调
    @Override
    public void onStoreRechargeLoaded(boolean success, String message, NewPayStoreRechargeResponse response) {
        // Handles the create-order reply. The loading dialog is hidden first on every path, and
        // each failure clears paying so the user can submit again.
        hideLoading();
        try {
            AppLogger.info("newPayStoreRechargeResult: response = " + response);
            if (success && response != null && response.getCode() == 0) {
                //保存订单ID
                orderId = response.getOrderId();
                // The order id is saved before the payment SDK starts, so that submitRecharge is
                // blocked and onActivityResult can poll this order.
                String jsonString = response.getCydrCharge().toJsonString();

                if (!TextUtils.isEmpty(jsonString)) {
                    //调起支付
                    AppLogger.info("newPayStoreRechargeResult: jsonString = " + jsonString);
                    // PayManager opens the payment activity; its result returns through
                    // onActivityResult with PayManager.payRequestCode.
                    PayManager.getOrCreateInstance().createPayment(CarWasherRechargeActivity.this, jsonString);
                } else {
                    // An empty charge payload means there is nothing to pay, so both the flag and
                    // the saved order are cleared.
                    paying = false;
                    orderId = null;
                    showTip(message);
                }
            } else {
                paying = false;
                showTip(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception, such as a null charge object, clears the same state as the other
            // failures.
            paying = false;
            orderId = null;
            showTip(message);
        }
    }

    /**
     * Only results for PayManager.payRequestCode are handled; the status is read from the "result"
     * extra, a JSON object with a "status" field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.info("requestCode = " + requestCode + ", data = " + data);
        if (requestCode == PayManager.payRequestCode) {
            String payResult = "";
            // With no data, no extras or no "result" key, payResult stays empty and falls through
            // to the default branch.
            if (data == null || data.getExtras() == null || !data.getExtras().containsKey("result")) {
            } else {
                String query = data.getStringExtra("result");
                AppLogger.info(" data: query = " + query);
                try {
                    JSONObject jsonObject = new JSONObject(query);
                    String status = jsonObject.getString("status");
                    if (!TextUtils.isEmpty(status)) payResult = status;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The status string is mapped to a code: "success" gives 0, "api-success" 1, "cancel"
            // 2, "un_support" 3, "un_install_wx" 4, and anything else stays -1.
            int resultCodeInt = -1;
            switch (payResult) {
                case "success":
                    resultCodeInt = 0;
                    break;
                case "cancel":
                    resultCodeInt = 2;
                    break;
                case "api-success":
                    resultCodeInt = 1;
                    break;
                case "un_install_wx":
                    resultCodeInt = 4;
                    break;
                case "un_support":
                    resultCodeInt = 3;
                    break;
            }
            switch (resultCodeInt) {
                case 0:
                case 1:
                    // Codes 0 and 1 show a loading dialog created with false and an empty
                    // interrupt listener, then poll the order; onMessageResult ends the flow.
                    showLoading("正在处理,请稍后", new ProgressInterruptListener() {
                        @Override
                        public void onProgressInterruptListener(ProgressDialog progressDialog) {

                        }
                    }, false);
                    //发送消息获取支付结果
                    executer.queryPayResult(true, orderId);
                    break;
                case 2:
                    //取消支付
                    showTip(getResources().getString(R.string.cancel_pay));
                    // Every non-success code clears paying and orderId, so the user can start a
                    // new order.
                    paying = false;
                    orderId = null;
                    break;
                case 3:
                    //不支持支付
                    showTip(getResources().getString(R.string.un_support_pay));
                    paying = false;
                    orderId = null;
                    break;
                case 4:
                    //微信不支持
                    showTip(getResources().getString(R.string.un_install_wx_or_un_support));
                    paying = false;
                    orderId = null;
                    break;
                default:
                    showTip(getResources().getString(R.string.order_error_retry_pay));
                    paying = false;
                    orderId = null;
                    break;
            }
        }
    }

    //1：直接支付；2：先请求定位；3：超出距离，需确认后支付
    private int locationState;

    /**
     * The confirm click picks the location mode: state 2 when isHaveLocationPermission passes and
     * both store coordinates are known, otherwise state 1, which pays without a location fix.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge_confirm:
                // 点击完全确定，开始请求定位权限 ， 请求完成后，根据返回结果进行逻辑转化
                if (isHaveLocationPermission() && latitude != -1 && longitude != -1) {
                    AppLogger.debug("onClick: 有权限我申请权限");
                    locationState = 2;
                } else {
                    AppLogger.debug("onClick: 没有权限直接放行");
                    locationState = 1;
                }

                // submitRecharge may stop early; state 2 only takes effect once confirmRecharge is
                // reached.
                submitRecharge();
                break;
            // The break is missing here, but this is the last case, so nothing falls through.
            case R.id.tv_right:
                showRechargeExplain(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and removes this listener from LocationManager, which would
        // otherwise keep calling a destroyed activity.
        executer.release();
        locationManger.removeListener(this);
    }


    /**
     * Tapping a concession clears the previous selection, switches off manual mode and shows the
     * plan's amount as the total.
     */
    @Override
    public void onItemClick(int position) {
        RechargeConcessionDto item = youHuiAdapter.getItem(position);
        // Tapping an item that is already selected leaves the selection as it is and only
        // refreshes the input state below.
        if (!item.isSelected()) {
            int selectedPosition = youHuiAdapter.getSelectedPosition();
            if (selectedPosition != -1) {
                //判断position和item集合中的状态，如果不一致，取消之前的状态
                if (position != selectedPosition) {
                    youHuiAdapter.getItem(selectedPosition).setSelected(false);
                    youHuiAdapter.notifyDataSetChanged();
                }
            }

            // The adapter is notified after each selection change, so the previous item and the
            // new one both redraw.
            youHuiAdapter.getItem(position).setSelected(true);
            youHuiAdapter.notifyDataSetChanged();
        }
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
        manualInput = false;
        // Clearing the text triggers afterTextChanged, which disables confirm and shows ¥0.00; the
        // lines after this set both again from the item.
        binding.tvInputMoney.setText("");
        binding.tvInputYuan.setVisibility(View.GONE);
        // Focus moves to the container, so the focus listener does not switch back to manual mode.
        binding.tvInputMoney.clearFocus();
        binding.llInputMoney.requestFocus();
        binding.tvRechargeConfirm.setEnabled(item.getAmount() > 0);
        binding.tvInputMoney.setVisibility(View.VISIBLE);
        // A null amount is shown as "0.00"; otherwise Arith.getmoney converts the amount and
        // formats it with 2 decimals.
        binding.tvMoneyPay.setText(String.format(getResources().getString(R.string.ren_min_bi_tip),
                (item.getAmount() == null ? "0.00" : Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getAmount()), 2))));

    }

    /**
     * Answers the location request made in state 2 by deciding whether the distance check applies,
     * then runs the submission again.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //页面不在前台时不处理
        if (!resumed) return;
        // MapUtil.isDistanceWarn gets the store coordinates and warnDistance; the fix passed to
        // this method is not used here.
        if (MapUtil.isDistanceWarn(latitude, longitude, warnDistance)) {
            AppLogger.debug("onClick: 申请权限成功,超过距离");
            locationState = 3;
            //支付
            submitRecharge();
        } else {
            AppLogger.debug("onClick: 申请权限成功,没有超过距离");
            locationState = 1;
            submitRecharge();
        }

    }

    /**
     * A location error pays as if no distance check applied: state 1, then the submission again.
     */
    @Override
    public void onLocationError() {
        // A result that arrives while paused is dropped, and the pending submission does not
        // continue.
        if (!resumed) return;
        AppLogger.debug("onClick: 申请权限失败");
        locationState = 1;
        submitRecharge();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so that location callbacks are ignored until onResume sets the flag again.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Result of an offline payOffline request; it closes the terminal popup if shown and, on
     * success, opens the payment method's scheme URI.
     */
    @Override
    public void onPayCellLoaded(boolean success, String message, Response response, PayCellDTO payCellDTO) {
        //关闭弹出窗口
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Success shows a loading dialog and fires an intent with the scheme URI; if no app can
        // handle it, the exception hides the dialog again.
        if (success) {
            //唤起APP
            showLoading(getResources().getString(R.string.recharge_paying), null);
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(payCellDTO.getSchemeUri()));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                hideLoading();
                T.show(getResources().getString(R.string.recharge_error_retry_later));
            }
        } else {
            // A failed offline request clears paying, so the user can choose again.
            paying = false;
            T.show(message);
        }
    }

    /**
     * Final result of the order poll. Both outcomes post RechargeEvent and finish, so listeners
     * refresh either way.
     */
    @Override
    public void onMessageResult(boolean success, String message) {
        if (success) {
            // Success posts the event, shows the success tip and closes the screen.
            EventBus.getDefault().post(new RechargeEvent());
            showTip(getResources().getString(R.string.recharge_success));
            hideLoading();
            finish();
        } else {
            hideLoading();
            // Failure shows the server message, or the generic retry text when the message is
            // empty.
            if (TextUtils.isEmpty(message)) {
                showTip(getResources().getString(R.string.recharge_failed_retry));
            } else {
                showTip(message);
            }
            EventBus.getDefault().post(new RechargeEvent());
            finish();
        }
    }
}
