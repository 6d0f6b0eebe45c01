/*
 * Runs payment for one fuel order whose JSON arrives as the "orderJson" extra. The screen shows
 * the order, a countdown and the order's pay methods, then switches to a result view. init parses
 * the order, fills the views, matches the order's pay methods against static pay-method data and
 * starts the countdown. The confirm button calls the executor's wallet or card payment, chosen by
 * the order's channel type, and onSdhsCydrPay hands the returned charge JSON to PayManager.
 * onActivityResult reads the payment status and, on success, starts server polling;
 * onSdhsPollingOrder keeps polling until the order reports paid or the poll cap is reached.
 * payInProgress blocks repeated submits across these steps, and paySuccess decides whether leaving
 * the screen returns RESULT_OK.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.cydrpay.kotlin.PayManager;
import com.cytaza.server.packet.user.response.v2.order.EnumPaySdkChannelType;
import com.cytaza.server.packet.user.response.v2.order.PayCommonCellBean;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.SdhsPayCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UEventKeyEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.MyCountDownTimer;
import com.velnetro.risense.presenter.PayRequest;
import com.velnetro.risense.presenter.adapter.SdgsPayOrderMethodAdapter;
import com.velnetro.risense.repertory.bean.SdgsPushBean;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.bean.response.PayCellDTO;
import com.velnetro.risense.repertory.bean.response.SdhsCydrPayResponse;
import com.velnetro.risense.repertory.bean.response.SdhsPayResponse;
import com.velnetro.risense.repertory.bean.response.SdhsPollingOrderResponse;

import app.frame.common.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 加油订单支付页面
 */
@Deprecated
public class SdgsOrderPayActivity extends BaseActivity<PayRequest> implements SdhsPayCallback, SdgsPayOrderMethodAdapter.OnPayMethodClickListener {

    private static final String TAG = SdgsOrderPayActivity.class.getSimpleName();

    /**
     * The extra key "orderJson" must match the key init reads. The caller receives RESULT_OK only
     * if polling confirmed payment before the user left through the back arrow, the back text or
     * the back key.
     */
    public static void launchForResult(Activity context, String orderJson, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, SdgsOrderPayActivity.class);
        intent.putExtra("orderJson", orderJson);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Set once in init, which finishes the activity if parsing fails. Every later handler reads
     * the order id or order number from it, so it is non-null after init returns normally.
     */
    private SdgsPushBean orderPushBean;
    /**
     * Becomes true when the countdown finishes, or in init when the remaining time is missing or
     * not positive. While true, the confirm button does nothing.
     */
    private boolean orderTimedOut;  //订单是否超时

    private TextView timerTextView;

    private TextView payMethodLayout;   //支付方式标题

    private SdgsPayOrderMethodAdapter payMethodAdapter;
    /**
     * Defaults in init to the first matched pay method and changes in onPayMethodSelected. It
     * stays null when no method matched, and confirm then shows a toast instead of paying.
     */
    private PayCellDTO selectedPayStyle;

    private TextView confirmPayButton;
    private FrameLayout payFragment;
    private ScrollView resultScrollView;
    private TextView refreshText;
    private TextView resultPayStatusText;

    private ImageView stateImageView;
    private TextView stateTextView;
    private TextView resultStateText;   //支付结果 订单状态
    private TextView resultStatusText;
    private ImageView resultImageView;
    private TextView gunNumberText;

    /**
     * In init this is replaced by the pay-method list from static data, or by the bundled fallback
     * resource when no static data is loaded.
     */
    private List<PayCellDTO> payStyleList = new ArrayList<>();

    /**
     * Holds only the methods the order allows, in the order's own sequence. Adapter positions
     * index into this list, and onPayMethodSelected relies on that.
     */
    private List<PayCellDTO> filteredPayStyles = new ArrayList<>();
    private MyCountDownTimer countDownTimer;

    /**
     * Set on confirm and cleared on each failure path. On a successful SDK result it stays true,
     * so the order cannot be paid a second time from this screen.
     */
    private boolean payInProgress = false;
    /**
     * Set only when a poll response reports the order as paid.
     */
    private boolean paySuccess = false;

    /**
     * Counts every poll response handled by onSdhsPollingOrder, including those started by the
     * refresh link. Once it reaches maxPollCount, each further unpaid or failed response shows the
     * failure state without polling again.
     */
    private int pollCount = 0;
    private int maxPollCount = 60;

    /**
     * The time is in milliseconds, and the timer ticks every 1000 ms. Example: 90000 starts the
     * display at "90秒".
     */
    private void startCountDown(Long timeMillis) {
        final long initialTime = timeMillis;
        countDownTimer = new MyCountDownTimer(timeMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick reporting more than the starting time is clamped, so the display never
                // exceeds the start value.
                if (millisUntilFinished > initialTime) {
                    millisUntilFinished = initialTime;
                }
                // Rounding up keeps a partial second visible. Example: 29400 ms gives ceil(29.4) =
                // 30, and 400 ms gives 1 rather than 0.
                String s = "" + (int) Math.ceil(millisUntilFinished / 1000.0);
                timerTextView.setText(Html.fromHtml("(请在<font color=\"#E62D4F\">" + s + "秒</font>内完成支付)"));
            }

            @Override
            public void onFinish() {
                // This is the same timeout state init applies when no remaining time is given.
                // Setting the flag makes later confirm clicks return early.
                orderTimedOut = true;
                timerTextView.setText(Html.fromHtml("<font color=\"#E62D4F\">(订单支付超时，请重新发起支付)</font>"));
                stateImageView.setImageResource(R.drawable.icon_pay_fail);
                confirmPayButton.setBackgroundColor(Color.parseColor("#999999"));
                stateTextView.setText("订单超时");
            }
        };
        countDownTimer.start();
    }

    /**
     * Handles the server's payment request. On a zero code with a charge, the charge JSON goes to
     * PayManager.createPayment, and the payment outcome is handled in onActivityResult under
     * PayManager.payRequestCode.
     */
    @Override
    public void onSdhsCydrPay(boolean success, String msg, SdhsCydrPayResponse payResponse) {

        try {

            // The loading dialog is hidden before branching, so every outcome, including handing
            // off to PayManager, removes it.
            hideLoading();
            if (success && payResponse != null && payResponse.getCode() == 0) {
                AppLogger.log("getCydrPayResult: cydrCharage = " + payResponse.toJsonString());

                // If the response has no charge object, the resulting exception falls to the catch
                // block. That block resets payInProgress and shows the message.
                String orderJson = payResponse.getCydrCharge().toJsonString();
                AppLogger.log("getCydrPayResult: jsonString = " + orderJson);
                if (!TextUtils.isEmpty(orderJson)) {
                    PayManager.getOrCreateInstance().createPayment(this, orderJson);
                } else {
                    // With no charge JSON there is nothing to pay with, so confirm is re-enabled
                    // and the server message is shown.
                    payInProgress = false;
                    showTip(msg);
                    hideLoading();
                }
            } else {
                payInProgress = false;
                showTip(msg);
            }

        } catch (Exception e) {
            // Any failure while handling the response re-enables confirm, so the user can retry.
            e.printStackTrace();
            payInProgress = false;
            showTip(msg);
        }
    }

    @Override
    public void onSdhsPollingOrder(boolean success, String msg, SdhsPollingOrderResponse orderResponse) {
        // The counter goes up before the cap check, so it includes this response. Example: the
        // 60th unpaid response sets pollCount to 60, fails 60 < 60, and shows the failure state.
        pollCount++;

        AppLogger.log("returnSdgsPollingOrderInfo: " + pollCount);
        // Only getPaySuccess() == 1 counts as paid. Any other value, a failed request or a null
        // response leads to another poll or to the failure state.
        if (success && orderResponse != null && orderResponse.getPaySuccess() == 1) {
            paySuccess = true;
            hideLoading();
            resultImageView.setImageResource(R.drawable.icon_sdgs_pay_success);
            resultStateText.setText("订单支付成功");
            resultStatusText.setText("(订单支付成功)");
            resultPayStatusText.setText("已支付");
            // The refresh link is hidden once payment is confirmed, since there is nothing left to
            // query.
            refreshText.setVisibility(View.GONE);
        } else {
            if (pollCount < maxPollCount) {
                // The next poll is requested right away, with no delay in this code. Its answer
                // comes back into this same method.
                executer.startPolling(orderPushBean.getOrderId());
            } else {
                hideLoading();
                resultImageView.setImageResource(R.drawable.icon_pay_fail);
                // This separates a server answer that still says unpaid, which shows the server's
                // status text, from a failed query, which shows a network hint and a toast.
                if (success && orderResponse != null) {
                    resultStateText.setText("订单支付失败");
                    resultStatusText.setText("(" + orderResponse.getOrderStatusShow() + ")");
                    resultPayStatusText.setText("应支付");
                } else {
                    resultStateText.setText("订单查询失败");
                    resultStatusText.setText("(貌似网络异常，请确保网络正常并刷新重试)");
                    resultPayStatusText.setText("应支付");
                    com.velnetro.risense.common.utils.T.show(msg);
                }

                // The refresh link is shown whether or not this activity is on top.
                if (ActivityUtil.isTopActivity(this)) {
                    refreshText.setVisibility(View.VISIBLE);
                } else {
                    refreshText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The returned PayRequest becomes executer, which sends the payment and polling requests. This
     * activity receives their results through SdhsPayCallback.
     */
    @Override
    protected PayRequest initExecutor() {
        return new PayRequest(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_sdgs_order_pay;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        // The order JSON comes from the extra set by launchForResult.
        String orderJson = getIntent().getStringExtra("orderJson");
        try {
            // If parsing fails, a toast is shown and the activity finishes. The return stops the
            // rest of init from running against a null order.
            orderPushBean = SdgsPushBean.parseJsonString(orderJson);
        } catch (Exception e) {
            e.printStackTrace();
            com.velnetro.risense.common.utils.T.show("订单信息解析失败");
            finish();
            return;
        }
        orderTimedOut = false;

        View backImageView = findViewById(R.id.iv_back);

        View rightImageView = findViewById(R.id.iv_scan);
        // The title bar's scan icon is not used on this screen.
        rightImageView.setVisibility(View.GONE);

        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText("支付订单");

        payFragment = (FrameLayout) findViewById(R.id.sdgs_order_pay_fra);
        resultScrollView = (ScrollView) findViewById(R.id.reuslt_lin);

        stateTextView = (TextView) findViewById(R.id.sdgs_order_pay_tv_state);
        stateImageView = (ImageView) findViewById(R.id.sdgs_order_pay_iv_state);

        TextView orderPriceTextView = (TextView) findViewById(R.id.sdgs_order_pay_tv_price);

        timerTextView = (TextView) findViewById(R.id.sdgs_order_pay_tv_timer);

        TextView totalTextView = (TextView) findViewById(R.id.sdgs_order_pay_tv_fuel_price);
        TextView discountTotalTextView = (TextView) findViewById(R.id.sdgs_order_pay_tv_discount);
        TextView realTotalTextView = (TextView) findViewById(R.id.sdgs_order_pay_tv_actual_pay);

        gunNumberText = (TextView) findViewById(R.id.sdgs_order_pay_tv_gun_number);

        payMethodLayout = (TextView) findViewById(R.id.sdgs_order_pay_lin);

        // The title bar's right text slot serves as a refresh link. A click shows loading and
        // requests one poll, whose result arrives in onSdhsPollingOrder and counts toward
        // pollCount.
        refreshText = (TextView) findViewById(R.id.tv_right);
        refreshText.setText("刷新");
        refreshText.setTextColor(Color.parseColor("#E62D4F"));
        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("", null, true);
                executer.startPolling(orderPushBean.getOrderId());
            }
        });

        //支付方式
        RecyclerView payOrderMethodRecyclerView = (RecyclerView) findViewById(R.id.sdgs_order_pay_recyler);

        payOrderMethodRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is disabled, so the list scrolls together with its enclosing layout
        // instead of on its own.
        payOrderMethodRecyclerView.setHasFixedSize(true);
        payOrderMethodRecyclerView.setNestedScrollingEnabled(false);

        confirmPayButton = (TextView) findViewById(R.id.sdgs_order_pay_tv_surepay);
        confirmPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in this order: timed out, no pay method, already paying. The flag
                // is set only after all three pass, which blocks double taps until a failure path
                // clears it.
                if (orderTimedOut) {
                    return;
                }

                if (selectedPayStyle == null) {
                    com.velnetro.risense.common.utils.T.show("暂无可用支付方式");
                    return;
                }

                if (payInProgress) {
                    return;
                }

                payInProgress = true;
                showLoading("正在支付...", null, false);

                // The order's SDK channel chooses the request. The CYDRPAY channel goes to
                // payByWallet; every other channel goes to payByCard. Both send the selected
                // method's pay style.
                if (EnumPaySdkChannelType.PAYSDK_CHANNEL_CYDRPAY == orderPushBean.getPaySdkChannelType()) {
                    executer.payByWallet(orderPushBean.getOrderId(), selectedPayStyle.getPayStyle());
                } else {
                    executer.payByCard(orderPushBean.getOrderId(), selectedPayStyle.getPayStyle());
                }

                //友盟
                UmengUtil.umengEventHashEnum(SdgsOrderPayActivity.this, UEventEnum.UEMNG_EVENT_ID_3311.getEvent_ID(),
                        UEventEnum.UEMNG_EVENT_ID_3311.getEvent_Action(),
                        new UKeyValue(UEventKeyEnum.Uemng_Event_Key_PayStyle.getKey(), selectedPayStyle.getDes()));
            }
        });

        resultStateText = findViewById(R.id.sdgs_order_pay_tv_state_result);  //结果页面
        resultImageView = findViewById(R.id.sdgs_order_pay_iv_state_result);
        TextView resultPriceTextView = findViewById(R.id.sdgs_order_pay_tv_price_result);

        resultStatusText = findViewById(R.id.sdgs_order_pay_tv_result_state);
        TextView stationNameTextView = findViewById(R.id.sdgs_order_pay_tv_station_name);
        TextView stationAddressTextView = findViewById(R.id.sdgs_order_pay_tv_station_address);
        TextView stationUnitPriceTextView = findViewById(R.id.sdgs_order_pay_tv_station_unit_price);
        TextView orderIdTextView = findViewById(R.id.sdgs_order_pay_tv_order_number);
        TextView fuelNumberTextView = findViewById(R.id.sdgs_order_pay_tv_fuel_number);
        TextView cydrDiscountTextView = findViewById(R.id.sdgs_order_pay_tv_cydr_discount);
        TextView cydrActualTextView = findViewById(R.id.sdgs_order_pay_tv_actual);
        TextView seeOrderTextView = findViewById(R.id.sdgs_order_pay_tv_see_order);
        TextView backTextView = findViewById(R.id.sdgs_order_pay_tv_enter_back);
        resultPayStatusText = findViewById(R.id.sdgs_order_pay_left_tv_result);

        // The real total is formatted to two decimals and shown in three places: the price, the
        // confirm button and the result view.
        orderPriceTextView.setText(Arith.getFormattedMoneyForYuan(Arith.getmoney(orderPushBean.getRealTotalAmount()).doubleValue(), 2));
        confirmPayButton.setText("确认支付¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(orderPushBean.getRealTotalAmount()).doubleValue(), 2));

        resultPriceTextView.setText(Arith.getFormattedMoneyForYuan(Arith.getmoney(orderPushBean.getRealTotalAmount()).doubleValue(), 2));

        //油费总额
        if (orderPushBean.getTotalAmount() != null && orderPushBean.getTotalAmount() > 0) {
            totalTextView.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(orderPushBean.getTotalAmount()).doubleValue(), 2));

            ((LinearLayout) totalTextView.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) totalTextView.getParent()).setVisibility(View.GONE);
        }

        //已优惠
        if (orderPushBean.getDiscountTotalAmount() != null && orderPushBean.getDiscountTotalAmount() > 0) {
            discountTotalTextView.setText("-¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(orderPushBean.getDiscountTotalAmount()).doubleValue(), 2));
            cydrDiscountTextView.setText("-¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(orderPushBean.getDiscountTotalAmount()).doubleValue(), 2));

            ((View) discountTotalTextView.getParent()).setVisibility(View.VISIBLE);
            ((View) cydrDiscountTextView.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) discountTotalTextView.getParent()).setVisibility(View.GONE);
            ((View) cydrDiscountTextView.getParent()).setVisibility(View.GONE);
        }

        //实际支付
        if (orderPushBean.getRealTotalAmount() != null && orderPushBean.getRealTotalAmount() > 0) {
            realTotalTextView.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(orderPushBean.getRealTotalAmount()).doubleValue(), 2));
            cydrActualTextView.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(orderPushBean.getRealTotalAmount()).doubleValue(), 2));

            ((View) realTotalTextView.getParent()).setVisibility(View.VISIBLE);
            ((View) cydrActualTextView.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) realTotalTextView.getParent()).setVisibility(View.GONE);
            ((View) cydrActualTextView.getParent()).setVisibility(View.GONE);
        }

        //支付方式列表
        List<PayCommonCellBean> payMethodCells = orderPushBean.getPayStyleList();
        //获取静态数据对应支付方式的信息
        IndexStaticDataResponse cydrStaticData = AppContext.self().getStaticDataBean();
        // Each pay method named in the order is checked against every static entry with an equal
        // pay style, and matches are appended in the order's sequence. Example: the order lists
        // [B, A] and the static data holds [A, B, C], giving [B, A] with B preselected.
        if (payMethodCells != null && payMethodCells.size() > 0) {
            // Without static data or its pay-method list, the else branch parses the bundled
            // pay_static_data resource instead. The adapter then gets true rather than false as
            // its last argument.
            if (cydrStaticData != null && cydrStaticData.getPayStyleList() != null) {
                payStyleList = cydrStaticData.getPayStyleList();
                for (int i = 0; i < payMethodCells.size(); i++) {
                    for (PayCellDTO one : payStyleList) {
                        if (one.getPayStyle().equals(payMethodCells.get(i).getPayStyle())) {
                            filteredPayStyles.add(one);
                        }
                    }
                }

                // If nothing matched, the pay-method title is hidden and selectedPayStyle stays
                // null, so confirm shows the no-method toast.
                if (filteredPayStyles.size() > 0) {
                    payMethodLayout.setVisibility(View.VISIBLE);
                    selectedPayStyle = filteredPayStyles.get(0);
                } else {
                    payMethodLayout.setVisibility(View.GONE);
                }

                payMethodAdapter = new SdgsPayOrderMethodAdapter(SdgsOrderPayActivity.this, filteredPayStyles, SdgsOrderPayActivity.this, false);
                payOrderMethodRecyclerView.setAdapter(payMethodAdapter);
            } else {
                // Fallback path: the bundled JSON resource supplies the pay-method list, which is
                // then matched the same way as above.
                payStyleList = IndexStaticDataResponse.parseJsonString(getResources().getString(R.string.pay_static_data)).getPayStyleList();

                for (int i = 0; i < payMethodCells.size(); i++) {
                    for (PayCellDTO one : payStyleList) {
                        if (one.getPayStyle().equals(payMethodCells.get(i).getPayStyle())) {
                            filteredPayStyles.add(one);
                        }
                    }
                }

                if (filteredPayStyles.size() > 0) {
                    payMethodLayout.setVisibility(View.VISIBLE);
                    selectedPayStyle = filteredPayStyles.get(0);
                } else {
                    payMethodLayout.setVisibility(View.GONE);
                }

                payMethodAdapter = new SdgsPayOrderMethodAdapter(SdgsOrderPayActivity.this, filteredPayStyles, SdgsOrderPayActivity.this, true);
                payOrderMethodRecyclerView.setAdapter(payMethodAdapter);
            }
        }

        // Station name and address rows are hidden when their text is null or empty.
        if (!TextUtils.isEmpty(orderPushBean.getStationName())) {
            stationNameTextView.setText(orderPushBean.getStationName());
            ((View) stationNameTextView.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) stationNameTextView.getParent()).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderPushBean.getAddress())) {
            stationAddressTextView.setText(orderPushBean.getAddress());
            ((View) stationAddressTextView.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) stationAddressTextView.getParent()).setVisibility(View.GONE);
        }

        // The unit price is shown as HTML with the per-litre suffix, and only when it is positive.
        if (orderPushBean.getOilPrice() != null && orderPushBean.getOilPrice() > 0) {
            ((View) stationUnitPriceTextView.getParent()).setVisibility(View.VISIBLE);
            stationUnitPriceTextView.setText(Html.fromHtml("油品单价：<font color=\"#333333\">¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(orderPushBean.getOilPrice()).doubleValue(), 2) + "/L</font>"));
        } else {
            ((View) stationUnitPriceTextView.getParent()).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderPushBean.getOrderNum())) {
            ((View) fuelNumberTextView.getParent()).setVisibility(View.VISIBLE);
            fuelNumberTextView.setText("" + orderPushBean.getOrderNum());
        } else {
            ((View) fuelNumberTextView.getParent()).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderPushBean.getOilNum())) {
            ((View) fuelNumberTextView.getParent()).setVisibility(View.VISIBLE);
            fuelNumberTextView.setText(orderPushBean.getOilNum());
        } else {
            ((View) fuelNumberTextView.getParent()).setVisibility(View.GONE);
        }

        // The order number goes in the result view's order field, which is hidden when the number
        // is empty.
        if (!TextUtils.isEmpty(orderPushBean.getOrderNum())) {
            orderIdTextView.setVisibility(View.VISIBLE);
            orderIdTextView.setText(orderPushBean.getOrderNum());
        } else {
            orderIdTextView.setVisibility(View.GONE);
        }

        // The gun number row is hidden when the order has no gun number.
        if (!TextUtils.isEmpty(orderPushBean.getGunNum())) {
            ((View) gunNumberText.getParent()).setVisibility(View.VISIBLE);
            gunNumberText.setText(orderPushBean.getGunNum());
        } else {
            ((View) gunNumberText.getParent()).setVisibility(View.GONE);
        }

        //查看订单
        seeOrderTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order detail screen using the order number and oil order type from the
                // parsed order.
                SdgsOrderDetailActivity.launch(SdgsOrderPayActivity.this, orderPushBean.getOrderNum(), orderPushBean.getOilOrderType());
            }
        });

        // This matches the back arrow and the back key: RESULT_OK is set only after confirmed
        // payment, and the activity always finishes.
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paySuccess) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        });

        //开启倒计时
        if (orderPushBean.getRemainingTime() != null && orderPushBean.getRemainingTime() > 0) {
            // The countdown runs only when the remaining time is positive. Otherwise the order is
            // treated as timed out immediately, with the same UI as the timer's onFinish.
            startCountDown(orderPushBean.getRemainingTime());
        } else {
            orderTimedOut = true;
            confirmPayButton.setBackgroundColor(Color.parseColor("#999999"));
            timerTextView.setText(Html.fromHtml("<font color=\"#E62D4F\">(订单支付超时，请重新发起支付)</font>"));
            stateImageView.setImageResource(R.drawable.icon_pay_fail);
            stateTextView.setText("订单超时");
        }

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paySuccess) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying PayManager's request code are handled here.
        if (requestCode == PayManager.payRequestCode) {

            // The status stays "" when the extra is missing or its JSON has no readable "status".
            // The switch then leaves result at -1 and the default tip is shown.
            String status = "";

            if (data != null && data.getExtras() != null && data.getExtras().containsKey("result")) {
                String result = data.getStringExtra("result");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String statusTemp = resultJson.getString("status");
                    if (!TextUtils.isEmpty(statusTemp)) {
                        status = statusTemp;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            int result = -1;
            // Status strings map to codes: success 0, api-success 1, cancel 2, un_support 3,
            // un_install_wx 4. Anything else stays -1.
            switch (status) {
                case "success":
                    result = 0;
                    break;
                case "api-success":
                    result = 1;
                    break;
                case "cancel":
                    result = 2;
                    break;
                case "un_support":
                    result = 3;
                    break;
                case "un_install_wx":
                    result = 4;
                    break;
            }

            // Both success codes count only as payment reported by the SDK. The screen switches to
            // the result view, the countdown stops, and the server is polled for confirmation.
            // payInProgress is left true.
            if (result == 0 || result == 1) {
                resultScrollView.setVisibility(View.VISIBLE);
                payFragment.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                executer.startPolling(orderPushBean.getOrderId());
            } else {

                // Each non-success code gets its own tip, and unknown statuses fall to the generic
                // tip. The loading dialog stays up until the delayed step below.
                switch (result) {
                    case 2:
                        showTip("取消支付");
                        break;
                    case 3:
                        showTip("暂不支持该支付类型");
                        break;
                    case 4:
                        showTip("未安装微信应用或安装版本不支持支付，请选择其他支付方式");
                        break;
                    default:
                        showTip("订单出现异常,请重新支付");
                        break;
                }


                // The handler is built on the main thread, so the runnable runs there. Loading and
                // the in-progress flag clear one second later, and confirm stays blocked until
                // then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        payInProgress = false;
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from updating views after the activity is
        // destroyed.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK only after confirmed payment. The default handling then runs
        // and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (paySuccess) {
                setResult(RESULT_OK);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSdhsPay(boolean success, String msg, SdhsPayResponse payResponse) {

        if (success) {
            payResponse.getChargeInfo();
        } else {
            // A failed request re-enables confirm, shows the message and hides the loading dialog.
            payInProgress = false;
            showTip(msg);
            hideLoading();
        }
    }

    @Override
    public void onPayMethodSelected(int position) {
        AppLogger.log("sendPayOrderClick: 点击事件");
        // The position indexes filteredPayStyles, the same list the adapter was built with.
        // Redrawing every row lets the adapter refresh its rows after the selection changes.
        selectedPayStyle = filteredPayStyles.get(position);
        payMethodAdapter.notifyDataSetChanged();
    }
}
