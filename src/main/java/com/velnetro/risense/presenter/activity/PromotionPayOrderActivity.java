/*
 * Runs the payment screen for a promotion order. It loads the order's payment data, shows a
 * countdown and the amount, and lists the payment methods the server allows. It then starts a
 * balance payment or a third-party SDK charge and polls the order status until a final state comes
 * back. Presenter replies come back through the SecondKillCallback methods, and SDK results come
 * back through onActivityResult. The paying flag blocks repeat taps while a payment is under way,
 * payTimeout locks selection once the countdown ends, and pollCount is compared with maxPollCount
 * to decide when automatic polling gives up or asks the user.
 */
package com.velnetro.risense.presenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.cydrpay.kotlin.PayManager;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.secondKill.PromotionConfirmInfoResponse;
import com.cytaza.server.packet.user.response.secondKill.PromotionPayMessageResponse;
import com.cytaza.server.packet.user.response.secondKill.PromotionPayNowResponse;
import com.cytaza.server.packet.user.response.v2.order.EnumPaySdkChannelType;
import com.cytaza.server.packet.user.response.v2.order.OrderPollingResponse;
import com.pingplusplus.android.Pingpp;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.SecondKillCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.TimerUtiles;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.PayPollingPresenter;
import com.velnetro.risense.presenter.adapter.PayOrderMethodAdapter;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.presenter.event.SecondKillOrderUpdateEvent;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.bean.response.PayCellDTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides presenter callbacks, this activity receives progress-dialog interrupts, countdown ticks,
 * and taps on payment-method rows, so all screen state lives in the fields below.
 */
public class PromotionPayOrderActivity extends BaseActivity<PayPollingPresenter> implements SecondKillCallback, View.OnClickListener, BaseActivity.ProgressInterruptListener, TimerUtiles.TimerListener, PayOrderMethodAdapter.PayMethodListener {
    /**
     * Set from the "order_id" extra, which defaults to -1 when absent, and passed unchanged to
     * every presenter request.
     */
    private long orderId;

    /**
     * These three strings come from the launch intent and are shown in init before any server data
     * arrives; startPollOnly supplies only orderString.
     */
    private String orderString;
    private String paymentText;
    private String showTotalPayText;

    /**
     * When true, init skips loading payment data and starts polling at once; the disconnect
     * refresh button follows the same choice.
     */
    private boolean onlyPollResult;

    /**
     * Incremented once per poll reply in onOrderPolled, including manual ones, and reset only by
     * the disconnect refresh button.
     */
    private int pollCount = 0;

    /**
     * From pollCount 30 onward, automatic NO_PAY replies re-show the loading dialog, and failed
     * polls give up. The stop dialog in onProgressInterruptListener needs pollCount above this,
     * i.e. 31 or more.
     */
    private int maxPollCount = 30;

    private TextView refreshText;
    private RelativeLayout payPendingLayout;
    private TextView countDownText;
    private TextView pendingMoneyText;
    private TextView selectMethodText;
    private RecyclerView payMethodRecycler;

    private LinearLayout resultLayout;
    private TextView waitResultText;
    private TextView orderNoText;

    private LinearLayout payMoneyLayout;
    private TextView payMoneyText;
    private TextView resultPaymentText;
    private TextView lookOrderButton;

    private LinearLayout disconnectLayout;
    private TextView disconnectRefreshButton;

    /**
     * Order amount from the pay message; it is compared with balance and with zero in
     * onPayCellSelected and formatted to two decimals through Arith.
     */
    private Long totalPriceCash;

    private PayOrderMethodAdapter payMethodAdapter;

    private List<PayCellDTO> payCells = new ArrayList<>();

    private TimerUtiles payTimer;

    /**
     * Set only by timerFinish and never cleared here, so once the countdown ends every method tap
     * just shows the timeout tip.
     */
    private boolean payTimeout;

    private CustomDialog stopOrderDialog;

    /**
     * Filled with hour, minute and second from timer(); %s prints them without padding, so 0, 5, 9
     * appear as 0, 5 and 9.
     */
    private String countDownFormat = "（请在%s小时%s分钟%s秒完成支付）";

    private Long storeId;

    private PromotionPayMessageResponse payMessageResponse;

    /**
     * Set only when the server list includes BALANCE, from the same response that fills the method
     * list.
     */
    private Long balance;

    /**
     * Chosen from the pay message; only PAYSDK_CHANNEL_CYDRPAY and PAYSDK_CHANNEL_PINGPLUS lead to
     * an SDK charge.
     */
    private EnumPaySdkChannelType channelType;
    /**
     * Guards onPayCellSelected against a second tap. It is cleared by onPayNow, onPayResult, the
     * balance dialog's dismiss, and one second after each failed SDK result.
     */
    private boolean paying = false;

    /**
     * Asks the user to top up when the balance is below the order amount; the positive button
     * opens the recharge screen for the current storeId.
     */
    private void showBalanceNotEnoughDialog() {
        CustomDialog dialog = new CustomDialog(PromotionPayOrderActivity.this);
        dialog.setTitle(getResources().getString(R.string.balance_not_enough));
        dialog.setMessage(getResources().getString(R.string.balance_not_enough_tip));
        dialog.setMsgTextColor(getResources().getColor(R.color.text_dark_gray));
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // 跳转充值页面
                CarWasherRechargeActivity.start(PromotionPayOrderActivity.this, storeId);
            }
        });
        // Both buttons call dismiss, so either choice, or a cancel, re-enables method selection.
        dialog.setOnDismissListener(dialog1 -> paying = false);
        dialog.show();
    }

    /**
     * Full catalogue of pay styles, refilled on each fillPayMethods call; payCells is the subset
     * the server allows.
     */
    private List<PayCellDTO> staticPayCells = new ArrayList<>();

    /**
     * Builds payCells by walking the server's allowed style names in order and copying every
     * catalogue entry whose payStyle matches. The result follows the server's order, not the
     * catalogue's. For example, with allowed [WX, BALANCE] and catalogue [BALANCE, WX, ALI], the
     * list becomes [WX, BALANCE], with the balance attached to the BALANCE cell.
     */
    private void fillPayMethods(PromotionPayMessageResponse response) {

        // A missing reply or a nonzero code leaves the current list and adapter untouched.
        if (response == null || response.getCode() != 0) return;
        payCells.clear();
        staticPayCells.clear();
        List<String> commonCellBeanList = response.getPayCommonCellBeanList();
        // Static data held by AppContext may be absent; the else branch then parses a bundled JSON
        // string resource instead.
        IndexStaticDataResponse indexStaticDataResponse = AppContext.self().getStaticDataBean();

        // An empty or missing allowed list is handled like a failed load, showing the disconnect
        // layout with its refresh button.
        if (commonCellBeanList != null && commonCellBeanList.size() > 0) {
            if (indexStaticDataResponse != null && indexStaticDataResponse.getPayStyleList() != null) {

                staticPayCells.addAll(indexStaticDataResponse.getPayStyleList());
                for (int i = 0; i < commonCellBeanList.size(); i++) {

                    for (PayCellDTO payCellDTO : staticPayCells) {
                        // Every catalogue entry is checked for each allowed name, so two catalogue
                        // entries with the same payStyle would both be added.
                        if (payCellDTO.getPayStyle().equals(commonCellBeanList.get(i))) {
                            if ("BALANCE".equals(commonCellBeanList.get(i))) {
                                balance = response.getBalance();
                                // The balance is stored on the cell so the adapter can show it,
                                // and in the field so onPayCellSelected can compare it with the
                                // amount.
                                payCellDTO.setYue(balance);
                            }
                            if ("CP_UNION_PAY".equals(commonCellBeanList.get(i))) {
                                // Only the CP_UNION_PAY cell receives the union discount flag from
                                // the reply.
                                payCellDTO.setUnionDiscountExist(response.getUnionDiscountExist());
                            }
                            AppLogger.log("payCellDTO  = " + payCellDTO);
                            payCells.add(payCellDTO);
                        }
                    }
                }

                selectMethodText.setVisibility(payCells.isEmpty() ? View.GONE : View.VISIBLE);
                if (!payCells.isEmpty()) {
                    // A new adapter is made on each fill, with this activity as listener, so row
                    // taps arrive in onPayCellSelected; this path passes false as the last
                    // argument.
                    payMethodAdapter = new PayOrderMethodAdapter(this, payCells, this, false);
                    payMethodRecycler.setAdapter(payMethodAdapter);
                }

            } else {
                String tempStr = getResources().getString(R.string.pay_static_data);
                IndexStaticDataResponse tempStaticData = IndexStaticDataResponse.parseJsonString(tempStr);
                // Same matching as above, but against the bundled catalogue.
                staticPayCells.addAll(tempStaticData.getPayStyleList());
                for (int i = 0; i < commonCellBeanList.size(); i++) {

                    for (PayCellDTO payCellDTO : staticPayCells) {
                        if (payCellDTO.getPayStyle().equals(commonCellBeanList.get(i))) {
                            if ("BALANCE".equals(commonCellBeanList.get(i))) {
                                balance = response.getBalance();
                                payCellDTO.setYue(balance);
                            }
                            if ("CP_UNION_PAY".equals(commonCellBeanList.get(i))) {
                                payCellDTO.setUnionDiscountExist(response.getUnionDiscountExist());
                            }
                            payCells.add(payCellDTO);
                        }
                    }
                }

                selectMethodText.setVisibility(payCells.isEmpty() ? View.GONE : View.VISIBLE);
                // This fallback branch also hides or shows the recycler itself, not just the
                // heading.
                payMethodRecycler.setVisibility(payCells.isEmpty() ? View.GONE : View.VISIBLE);
                if (!payCells.isEmpty()) {
                    // This fallback path passes true as the adapter's last argument, where the
                    // static-data path passes false.
                    payMethodAdapter = new PayOrderMethodAdapter(this, payCells, this, true);
                    payMethodRecycler.setAdapter(payMethodAdapter);
                }

            }
        } else {
            // Shown so the user can press disconnect_refresh, which reloads the payment data.
            disconnectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Launches the screen with display strings for payment method and total. Passing
     * onlyPollResult true opens the result view and polls straight away.
     */
    public static void startWithPayment(Context context, long orderId, String orderStr, String payment, String showTotalPay, boolean onlyPollResult) {
        Intent intent = new Intent();
        intent.setClass(context, PromotionPayOrderActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("orderstr", orderStr);
        intent.putExtra("payment", payment);
        intent.putExtra("showTotalPay", showTotalPay);
        intent.putExtra("only_poll_result", onlyPollResult);
        context.startActivity(intent);
    }

    /**
     * Same as startWithPayment but without the payment and total strings, so those views keep
     * their layout defaults.
     */
    public static void startPollOnly(Context context, long orderId, String orderStr, boolean onlyPollResult) {
        Intent intent = new Intent();
        intent.setClass(context, PromotionPayOrderActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("orderstr", orderStr);
        intent.putExtra("only_poll_result", onlyPollResult);
        context.startActivity(intent);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_promotion_pay_order;
    }

    @Override
    protected PayPollingPresenter initExecutor() {
        return new PayPollingPresenter(this);
    }

    @Override
    public void onPayCellSelected(PayCellDTO payCell) {

        // Once the countdown has ended, no payment starts, whatever method is tapped.
        if (!payTimeout) {
            // Returning here ignores taps until the current attempt resolves and paying is
            // cleared.
            if (paying) return;
            paying = true;
            // Both amount views are refreshed from totalPriceCash before the chosen method's text
            // is copied into the result area.
            pendingMoneyText.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(totalPriceCash).doubleValue(), 2)));
            payMoneyText.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(totalPriceCash).doubleValue(), 2)));
            resultPaymentText.setText(payCell.getDes());

            if ("BALANCE".equals(payCell.getPayStyle())) {
                //余额支付判断
                if (balance < totalPriceCash) {
                    // Shown only when balance is strictly less than the amount; with balance 800
                    // and amount 800 the payment goes ahead.
                    showBalanceNotEnoughDialog();
                } else {
                    showLoading(getResources().getString(R.string.order_paying), this, false);
                    // The balance path sends loadPayMessage with the style, and third-party styles
                    // use loadPaymentStatus below.
                    executer.loadPayMessage(orderId, payCell.getPayStyle());
                }
            } else {
                if (totalPriceCash <= 0) {
                    // A zero or negative amount cannot be charged through an SDK, so the tip is
                    // shown and paying is released at once.
                    hideLoading();
                    paying = false;
                    showTip(getResources().getString(R.string.order_pay_method_balance));
                    return;
                } else if (channelType == EnumPaySdkChannelType.PAYSDK_CHANNEL_CYDRPAY || channelType == EnumPaySdkChannelType.PAYSDK_CHANNEL_PINGPLUS) {
                    showLoading(getResources().getString(R.string.order_paying), this, false);
                    // The SDK charge itself is launched later in onPayNow, based on channelType.
                    executer.loadPaymentStatus(orderId, payCell.getPayStyle());
                } else {
                    showTip(getResources().getString(R.string.un_support_pay));
                }
            }

        } else {
            // Reached when payTimeout was set by timerFinish.
            showTip(getResources().getString(R.string.order_out_time));
        }
    }

    /**
     * Does nothing; the callback interface requires it.
     */
    @Override
    public void onConfirmInfoLoaded(boolean successful, String message, PromotionConfirmInfoResponse response) {

    }

    /**
     * Does nothing; the callback interface requires it.
     */
    @Override
    public void onPayNowLoaded(boolean successful, String message, PromotionPayNowResponse response) {

    }

    @Override
    public void onPayMessage(boolean successful, String message, PromotionPayMessageResponse response) {
        // The loading dialog is closed first, so it also closes when the reply is null and the
        // method returns early.
        hideLoading();
        AppLogger.log("getPayChannelResult: response = " + response);
        if (response == null) return;
        AppLogger.log("getPayChannelResult: response = " + response.getPayCommonCellBeanList());

        if (successful) {
            if (response.getCode() == 0) {
                storeId = response.getStoreId();
                // On code 0 the screen is rebuilt from this reply: store, channel, countdown,
                // amount, and method list.
                payMessageResponse = response;
                channelType = response.getPaySdkChannelType();
                disconnectLayout.setVisibility(View.GONE);
                payCells.clear();
                staticPayCells.clear();
                if (response.getRemainingTime() != null) {
                    // The countdown starts only when the reply carries a remaining time;
                    // starttimer gets this activity so ticks reach timer() and the end reaches
                    // timerFinish().
                    payTimer.setTimems(response.getRemainingTime());
                    payTimer.starttimer(this);
                }

                totalPriceCash = response.getTotalPriceCash();
                // Both branches write the same formatted amount into the two amount views.
                if (totalPriceCash != null) {
                    payMoneyText.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(totalPriceCash).doubleValue(), 2)));
                    pendingMoneyText.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(totalPriceCash).doubleValue(), 2)));
                } else {
                    payMoneyText.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(totalPriceCash).doubleValue(), 2)));
                    pendingMoneyText.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(totalPriceCash).doubleValue(), 2)));
                }

                // Placed after the lists are cleared above, so the method list is rebuilt from
                // this reply alone.
                fillPayMethods(response);

                //通知主页面
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.MAIN_RESUME));
            }
        } else {
            // A failed reply with code 10307 takes the expired path: it shows the timeout text,
            // hides selection and amount, and closes the screen one second later.
            if (10307 == response.getCode()) {
                countDownText.setText(getResources().getString(R.string.order_out_time));
                showTip(message);
                selectMethodText.setVisibility(View.GONE);
                payMoneyLayout.setVisibility(View.GONE);
                Handler handler = new Handler();
                handler.postDelayed(this::finish, 1000L);
            } else {
                // Any other failure shows the message and the disconnect layout, whose button
                // retries the load.
                showTip(message);
                disconnectLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPayResult(boolean successful, String message, Response response) {
        // Released whichever way the result goes, so another method can be tried after a failure.
        paying = false;
        if (successful) {
            hideLoading();
            // On success the pending view is swapped for the result view, and automatic polling
            // starts under a loading dialog.
            resultLayout.setVisibility(View.VISIBLE);
            orderNoText.setVisibility(View.VISIBLE);
            payPendingLayout.setVisibility(View.GONE);
            // Passing this activity as listener lets the dialog's interrupt reach
            // onProgressInterruptListener, where the stop-polling dialog is offered.
            showLoading(getResources().getString(R.string.deal_with_retry_later), this, false);
            executer.startPolling(orderId, false);
        } else {
            showTip(message);
            hideLoading();
            // On failure the presenter is stopped, so no polling continues.
            executer.stop();
        }
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.pay_order_title));

        // The title bar's right-hand text acts as a manual refresh. It triggers one manual poll in
        // onClick and is made visible on the give-up paths.
        refreshText = (TextView) findViewById(R.id.tv_right);
        refreshText.setText(getResources().getString(R.string.refresh));
        refreshText.setOnClickListener(this::onClick);
        refreshText.setTextColor(getResources().getColor(R.color.red_ffe62d4f));

        paying = false;

        disconnectLayout = findViewById(R.id.ll_disconnect);
        disconnectRefreshButton = findViewById(R.id.disconnect_refresh);
        disconnectRefreshButton.setOnClickListener(this::onClick);

        payPendingLayout = findViewById(R.id.rl_pay_pending);
        countDownText = findViewById(R.id.tv_pay_count_down);
        pendingMoneyText = findViewById(R.id.tv_pending_money);
        selectMethodText = findViewById(R.id.pay_order_select_method);
        payMethodRecycler = findViewById(R.id.pay_method_recycler);
        payMethodRecycler.setLayoutManager(new LinearLayoutManager(this));
        payMethodRecycler.setHasFixedSize(true);
        payMethodRecycler.setNestedScrollingEnabled(false);

        resultLayout = findViewById(R.id.ll_result_layout);
        waitResultText = findViewById(R.id.tv_wait_result);
        orderNoText = findViewById(R.id.tv_order_no);

        payMoneyLayout = findViewById(R.id.ll_pay_money);
        payMoneyText = findViewById(R.id.tv_pay_money);
        resultPaymentText = findViewById(R.id.tv_result_payment);
        lookOrderButton = findViewById(R.id.btn_look_order);
        lookOrderButton.setOnClickListener(this::onClick);

        Intent intent = this.getIntent();
        // Without this extra the id stays -1 and is still sent to the presenter.
        this.orderId = intent.getLongExtra("order_id", -1);//默认为-1
        this.onlyPollResult = intent.getBooleanExtra("only_poll_result", false);
        this.orderString = intent.getStringExtra("orderstr");
        this.paymentText = intent.getStringExtra("payment");
        this.showTotalPayText = intent.getStringExtra("showTotalPay");
        // Each intent string is shown only when non-empty; otherwise the view keeps its layout
        // state.
        if (!TextUtils.isEmpty(orderString)) {
            orderNoText.setText(orderString);
            orderNoText.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(paymentText)) {
            resultPaymentText.setText(paymentText);
            resultPaymentText.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(showTotalPayText)) {
            payMoneyText.setText(showTotalPayText);
            payMoneyText.setVisibility(View.VISIBLE);
        }

        // Created before any request so onPayMessage can start it when the remaining time arrives.
        payTimer = new TimerUtiles();
        //加载确认信息
        showLoading(getResources().getString(R.string.loading), null);
        // Poll-only launches go straight to polling; otherwise the order's payment data is loaded
        // first.
        if (onlyPollResult) {

            executer.startPolling(orderId, false);
        } else {
            executer.loadConfirmInfo(orderId);
        }
        // Exactly one of the result view and the pending view is visible, depending on the launch
        // mode.
        resultLayout.setVisibility(onlyPollResult ? View.VISIBLE : View.GONE);
        payPendingLayout.setVisibility(onlyPollResult ? View.GONE : View.VISIBLE);
    }

    /**
     * Charge request for a third-party channel. For CYDRPAY and Ping++ the SDK result arrives in
     * onActivityResult.
     */
    @Override
    public void onPayNow(boolean successful, String message, PromotionPayNowResponse response) {
        // paying is released as soon as the charge reply arrives, before any SDK screen opens.
        paying = false;
        hideLoading();
        // The response is read only when the call succeeded, and any other outcome shows the
        // message.
        if (successful && response.getCode() == 0) {
            if (channelType == EnumPaySdkChannelType.PAYSDK_CHANNEL_CYDRPAY) {
                if (response.getCydrCharge() != null) {
                    // The CYDRPAY charge object is turned into a JSON string for PayManager, and
                    // nothing is launched when that string is empty.
                    String chargeJson = response.getCydrCharge().toJsonString();
                    if (!TextUtils.isEmpty(chargeJson)) {
                        // 调起支付，结果在 onActivityResult 中返回
                        PayManager.getOrCreateInstance().createPayment(this, chargeJson);
                    }
                }
            } else if (channelType == EnumPaySdkChannelType.PAYSDK_CHANNEL_PINGPLUS) {
                if (!TextUtils.isEmpty(response.getChargeJson())) {
                    // Ping++ takes the server's charge JSON string as is.
                    Pingpp.createPayment(this, response.getChargeJson());
                }
            }
        } else {
            showTip(message);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.log("requestCode = " + requestCode + ", data = " + data);

        // Only results from PayManager's and Ping++'s requests are handled here.
        if (requestCode == PayManager.payRequestCode || requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // The status starts as an empty string, so missing extras or unparseable JSON fall
            // through to res -1 and the generic retry tip.
            String errorMsg = null;
            String status = "";
            if (data != null && data.getExtras() != null) {
                // A "result" extra holds JSON with a status field plus an optional error_msg,
                // while a "pay_result" extra holds the status string directly.
                if (data.getExtras().containsKey("result")) {//支付数据
                    String query = data.getStringExtra("result");
                    AppLogger.log(" data: query = " + query);

                    try {
                        JSONObject jsonObject = new JSONObject(query);
                        // getString throws when status is missing; the catch leaves status empty.
                        String tempStatus = jsonObject.getString("status");//结束码 status
                        status = TextUtils.isEmpty(tempStatus) ? "" : tempStatus;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (data.getExtras().containsKey("error_msg")) {
                        errorMsg = data.getExtras().getString("error_msg");
                        AppLogger.log("onActivityResult: errorMsg = " + errorMsg);
                    }
                } else if (data.getExtras().containsKey("pay_result")) {// Ping++ 支付结果
                    status = data.getStringExtra("pay_result");
                }

            }
            // Maps the SDK status string to a local code: 0 success, 1 success to be confirmed by
            // query, 2 cancel, 3 unsupported, 4 no WeChat, 5 invalid, and -1 for anything else.
            int res = -1;
            switch (status) {
                case "success": {//    支付成功
                    res = 0;
                    break;
                }
                case "api-success": {//  支付成功，详情调用接口查询
                    res = 1;
                    break;
                }
                case "cancel": {//    用户取消支付
                    res = 2;
                    break;
                }
                case "un_support": {//    当前渠道不支持支付
                    res = 3;
                    break;
                }
                case "un_install_wx": {//没有安装微信
                    res = 4;
                    break;
                }
                case "invalid": {//  支付参数错误
                    res = 5;
                    break;
                }
            }


            if (res == 0 || res == 1) {
                // Both success codes wait for the server to confirm. The result view is shown, the
                // countdown is stopped so it cannot expire the order on screen, and polling
                // starts.
                resultLayout.setVisibility(View.VISIBLE);
                orderNoText.setVisibility(View.VISIBLE);
                payPendingLayout.setVisibility(View.GONE);
                if (payTimer != null && payTimer.countDownTimer != null) {
                    payTimer.countDownTimer.cancel();
                }
                executer.startPolling(orderId, false);
            } else if (res == 2) {
                // Each failure branch shows its tip, then one second later hides loading and
                // releases paying, so taps stay blocked while the tip shows.
                showTip(getResources().getString(R.string.cancel_pay));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        paying = false;
                    }
                }, 1000);
            } else if (res == 3) {
                showTip(getResources().getString(R.string.un_support_pay));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        paying = false;
                    }
                }, 1000);
            } else if (res == 4) {
                showTip(getResources().getString(R.string.un_install_wx_or_un_support));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        paying = false;
                    }
                }, 1000);
            } else if (res == 5) {
                // For invalid parameters a tip appears only when error_msg is exactly this value;
                // otherwise the user sees no message.
                if ("wx_app_not_installed".equals(errorMsg)) {
                    showTip(getResources().getString(R.string.un_install_wx));
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        paying = false;
                    }
                }, 1000);
            } else {
                // Covers res -1, from an empty or unknown status.
                showTip(getResources().getString(R.string.order_error_retry_pay));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        paying = false;
                    }
                }, 1000);
            }

        }
    }


    /**
     * Runs on the main thread. After a recharge it stops the running countdown and reloads the
     * payment data, so the new balance reaches fillPayMethods and the timer restarts from the
     * server's remaining time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceRechargeSuccess(RechargeEvent event) {
        if (event != null) {
            if (payTimer != null && payTimer.countDownTimer != null) {
                payTimer.countDownTimer.cancel();
            }
            // 充值成功 重新获取数据 重走支付流程
            executer.loadConfirmInfo(orderId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A manual poll: isManual true makes onOrderPolled stop after this one reply instead
            // of repolling on NO_PAY or on failure.
            case R.id.tv_right:
                showLoading("", this, false);
                waitResultText.setText(getResources().getString(R.string.order_checking));
                executer.startPolling(orderId, true);
                break;
            case R.id.disconnect_refresh:
                // Resetting the count gives a fresh series of polls before the limit applies
                // again.
                pollCount = 0;
                showLoading(getResources().getString(R.string.loading), null);
                if (onlyPollResult) {
                    executer.startPolling(orderId, false);
                } else {
                    executer.loadConfirmInfo(orderId);
                }
                break;
            case R.id.btn_look_order:
                // Opens the order detail screen for the same id.
                PromotionOderDetailActivity.start(this, orderId);
                break;
        }
    }

    /**
     * 轮询次数超过上限时，询问用户是否停止查询
     */
    @Override
    public void onProgressInterruptListener(ProgressDialog progressDialog) {
        // Acts only once pollCount has passed maxPollCount. Continue, or cancelling the dialog,
        // restarts automatic polling under a new loading dialog. Stop leaves polling halted, shows
        // the not-found text, and reveals the refresh button.
        if (pollCount > maxPollCount) {
            hideLoading();
            executer.stop();
            stopOrderDialog = new CustomDialog(this);
            stopOrderDialog.setMessage(getResources().getString(R.string.stop_order_check));
            stopOrderDialog.setPositive(getResources().getString(R.string.order_stop));
            stopOrderDialog.setNegtive(getResources().getString(R.string.order_continue));
            stopOrderDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onNegativeClick() {
                    stopOrderDialog.dismiss();
                    // pollCount is not reset, so the next interrupt offers this dialog again right
                    // away.
                    showLoading("", PromotionPayOrderActivity.this, true);
                    executer.startPolling(orderId, false);
                }

                @Override
                public void onPositiveClick() {
                    waitResultText.setText(getResources().getString(R.string.not_find_order_status));
                    stopOrderDialog.dismiss();
                    refreshText.setVisibility(View.VISIBLE);
                }
            });
            stopOrderDialog.setOnCancelListener(
                    dialog -> {
                        showLoading("", PromotionPayOrderActivity.this, true);
                        executer.startPolling(orderId, false);
                    }
            );
            stopOrderDialog.show();
        }
    }

    @Override
    public void timer(int[] ints) {
        // The timer reports remaining time as hour, minute and second in slots 0 to 2.
        int hour = ints[0];
        int minute = ints[1];
        int second = ints[2];
        countDownText.setText(String.format(countDownFormat, hour, minute, second));
    }

    @Override
    public void timerFinish() {
        countDownText.setText(getResources().getString(R.string.order_out_time));
        // From here on onPayCellSelected refuses every method, and any loading dialog is closed.
        payTimeout = true;
        hideLoading();
    }

    @Override
    public void onOrderPolled(boolean successful, String message, OrderPollingResponse response, boolean isManual) {
        // Counted before the outcome is examined, so failed replies also use up the limit.
        pollCount++;
        AppLogger.log("" + pollCount);
        if (successful && response != null) {
            // NO_PAY means payment not yet seen. Automatic polls ask again at once, and a manual
            // poll stops and reports not found.
            if ("NO_PAY".equals(response.getOrderStatus())) {
                //轮询结果
                if (pollCount >= maxPollCount) {
                    // With a limit of 30, replies 1 to 29 repoll silently, and from the 30th on
                    // the loading dialog is re-shown with this activity as listener, so an
                    // interrupt can raise the stop dialog.
                    showLoading("", this, true);
                }
                if (!isManual) {
                    executer.startPolling(orderId, false);
                } else {
                    waitResultText.setText(getResources().getString(R.string.not_find_order_status));
                    hideLoading();
                }
            } else {
                // Any status other than NO_PAY ends the waiting, so the refresh button and any
                // open stop dialog go away.
                refreshText.setVisibility(View.GONE);
                if (stopOrderDialog != null && stopOrderDialog.isShowing()) {
                    stopOrderDialog.dismiss();
                }
                // PAYED, SHIPPED and FINISHED all count as paid. Polling is not stopped explicitly
                // here, and the success text gets an icon.
                if ("PAYED".equals(response.getOrderStatus()) || "SHIPPED".equals(response.getOrderStatus()) || "FINISHED".equals(response.getOrderStatus())) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        hideLoading();
                    }

                    waitResultText.setText(getResources().getString(R.string.pay_success));

                    // A SecondKillOrderUpdateEvent with a null payload is posted so other screens
                    // can refresh their order state.
                    EventBus.getDefault().post(new SecondKillOrderUpdateEvent(null));

                    Drawable drawable = getResources().getDrawable(R.drawable.pay4);
                    // setCompoundDrawables draws a drawable only within its bounds, so they are
                    // set from its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    waitResultText.setCompoundDrawables(drawable, null, null, null);

                } else if ("CANCEL_TIMEOUT".equals(response.getOrderStatus())) {
                    // An order cancelled by timeout ends polling and closes the screen.
                    showTip(getResources().getString(R.string.order_out_time));
                    executer.stop();
                    finish();
                } else if ("CANCEL_USER".equals(response.getOrderStatus()) || "STORE_BACK_ING".equals(response.getOrderStatus()) || "USER_BACK_ING".equals(response.getOrderStatus())) {
                    // User cancellation and the two refund-in-progress statuses stop polling and
                    // point the user to the order details.
                    executer.stop();
                    waitResultText.setText(getResources().getString(R.string.order_pay_failed_check_detail));
                } else if ("CANCEL_FAIL".equals(response.getOrderStatus())) {
                    // A failed cancellation also stops polling and points to the details.
                    executer.stop();
                    waitResultText.setText(getResources().getString(R.string.order_cancel_failed_check_detail));
                } else {
                    // Any other status stops polling with a general failure toast.
                    T.show(getResources().getString(R.string.order_check_failed));
                    executer.stop();
                }
            }
        } else {
            // A failed poll retries automatically until pollCount reaches the limit. It then
            // stops, closes both dialogs, shows the network message, and makes the refresh button
            // visible.
            if (pollCount >= maxPollCount) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    hideLoading();
                }

                //提示网络不好/支付结果查询失败
                refreshText.setVisibility(View.VISIBLE);
                executer.stop();
                if (stopOrderDialog != null && stopOrderDialog.isShowing()) {
                    stopOrderDialog.dismiss();
                }
                waitResultText.setText(getResources().getString(R.string.network_offline_retry_later));
                T.show(message);
            } else {
                // A failed manual poll only closes the loading dialog, so the user can press
                // refresh again.
                if (!isManual) {
                    executer.startPolling(orderId, false);
                } else {
                    hideLoading();
                }
            }
        }

    }


}
