/*
 * Runs the payment screen for one order. It loads the order's payment deadline and its cash and
 * balance prices, lets the user pick WeChat, Alipay or balance and optionally coupons, then starts
 * the payment. WeChat and Alipay requests go to the server's newOrderPay for a charge JSON that
 * Pingpp.createPayment hands to the payment app, whose answer comes back in onActivityResult.
 * Balance payments and fully coupon-covered payments go through the PayOrderWorker executor, which
 * answers through the PayOrderContract callbacks. Each successful path hides the payment panel,
 * shows the result panel and polls the order, and pollingRechargeOrderResult then stores
 * wash-order state and may open a washer screen.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingplusplus.android.Pingpp;
import com.velnetro.frame.SFrame;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.util.SharedPreferenceUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.entity.CheckWashingEntity;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.common.utils.TimerUtiles;
import com.velnetro.risense.contract.PayOrderContract;
import com.velnetro.risense.executer.PayOrderWorker;
import com.velnetro.risense.packet.user.constant.AppPaymentMethod;
import com.cytaza.server.packet.user.constant.WasherOrderStatus;
import com.velnetro.risense.packet.user.dto.VirtualCardDto;
import com.velnetro.risense.packet.user.response.order.CheckVirtualCardPayResponse;
import com.velnetro.risense.packet.user.response.order.GetNoPayOverTimeResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderPayResponse;
import com.velnetro.risense.packet.user.response.order.OrderPollingResponse;
import com.velnetro.risense.repertory.webservice.service.OrderService;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the callback target for PayOrderWorker and for TimerUtiles. timer() drives the
 * countdown text, and timerFinish() locks the pay button once the deadline passes.
 */
public class PayOrderActivity extends BaseActivity<PayOrderWorker> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TimerUtiles.TimerListener, PayOrderContract.PayOrderPresenter {

    /**
     * Shared-preferences key under which the park image path from polling is saved, as an empty
     * string when the response has none.
     */
    public static final String PARK_IMG = "park_img";
    /**
     * The three payment choices: WeChat, Alipay and balance. Each tap in onClick checks one of
     * them and clears the other two.
     */
    private CheckBox cx_wx, cx_zhifu, cx_ye;
    //订单Id
    private long order;
    //支付总金额
    private String allmoney;
    private View tv_surepay;
    private TimerUtiles timerUtiles;
    private TextView tv_timer;
    /**
     * timer() fills the two %s slots with times[0] and times[1], in that order, as hours and
     * minutes.
     */
    private String strtimer = "（请在%s小时%s分钟完成支付）";
    private LinearLayout reuslt_lin;
    private RelativeLayout pay_rela;
    private TextView tv_wait_result;
    private Button back_shop;

    private TextView tv_money, tv_bianhao, tv_paymoney, tv_payfs;

    /**
     * Order number text read from the "orderstr" extra and shown in tv_bianhao.
     */
    private String stringExtra;

    private RelativeLayout alipayLayout;

    private RelativeLayout weichatLayout;
    private ConstraintLayout mCouponLayout;
    private TextView mCouponText, mCouponAmount;

    private static final String TAG = PayOrderActivity.class.getSimpleName();

    /**
     * Set when the coupon screen returns at least one coupon and cleared when it returns none. It
     * makes showBalance and surepay use coupon_wz and coupon_ye instead of the order totals.
     */
    private boolean isCouponPay;

    /**
     * Cash and balance still due after coupons, already converted by Arith.getmoney. Only
     * checkVirtualCardPayResult fills them, so both stay 0 until the server answers a coupon
     * check.
     */
    private double coupon_wz, coupon_ye;
    /**
     * Card ids of the chosen coupons, sent with every payment request. An empty list means no
     * coupon is applied.
     */
    private List<Long> mCouponIdList = new ArrayList<Long>();
    /**
     * Raw order totals from getNoPayOverTime, converted for display with Arith.getmoney. Both stay
     * null until that request succeeds.
     */
    private Long totalPriceBalance;
    private Long totalPriceCash;
    private LinearLayout moneyLayout;
    private LinearLayout alipay_layout;
    private LinearLayout wechat_layout;
    private LinearLayout balance_layout;
    private TextView selectHintText;

    private long couponId;
    /**
     * Coupons currently chosen. The list is handed to CarWashCouponActivity and replaced by the
     * list that activity returns.
     */
    private ArrayList<VirtualCardDto> cardDtoArrayList = new ArrayList<VirtualCardDto>();

    @Override
    protected PayOrderWorker initExecutor() {
        return new PayOrderWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_payorder;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        tv_surepay = findViewById(R.id.tv_surepay);
        tv_surepay.setEnabled(true);
        tv_surepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                surepay(v);
            }
        });
        // The order id falls back to -1 when the intent carries no such extra.
        order = intent.getLongExtra("order=", -1);
        stringExtra = intent.getStringExtra("orderstr");
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        StartBarUtils.setstarbrcolor(this, null);
        reuslt_lin = (LinearLayout) findViewById(R.id.reuslt_lin);
        pay_rela = (RelativeLayout) findViewById(R.id.pay_rela);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("支付订单");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        tv_wait_result = (TextView) findViewById(R.id.tv_wait_result);
        cx_wx = (CheckBox) findViewById(R.id.cx_wx);
        cx_zhifu = (CheckBox) findViewById(R.id.cx_zhifu);
        cx_wx.setOnClickListener(this);
        cx_zhifu.setOnClickListener(this);
        // Alipay starts selected, so a pay tap before any other choice charges through Alipay.
        cx_zhifu.setChecked(true);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_bianhao = (TextView) findViewById(R.id.tv_bianhao);
        tv_bianhao.setText(stringExtra);
        tv_paymoney = (TextView) findViewById(R.id.tv_paymoney);
        tv_payfs = (TextView) findViewById(R.id.tv_payfs);

        alipayLayout = (RelativeLayout) findViewById(R.id.alipayLayout);
        weichatLayout = (RelativeLayout) findViewById(R.id.weichatLayout);
        alipayLayout.setOnClickListener(this);
        weichatLayout.setOnClickListener(this);

        // Opening the order details also calls timerFinish, which disables the pay button and
        // replaces the countdown text.
        findViewById(R.id.btn_lookorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), OrderDetailsActivity.class);
                intent.putExtra("EXTRA_MARK_ORDER_ID",order);
                startActivity(intent);
                timerFinish();
            }
        });
        back_shop = (Button) findViewById(R.id.back_shop);
        back_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pollingRechargeOrderResult switches this button to "去洗车" for full-auto wash
                // orders. With that text the button opens the full-auto washer screen for this
                // order before closing; with any other text it only closes.
                if (back_shop.getText().toString().equals("去洗车")){
                    Intent intent = new Intent(PayOrderActivity.this,FullAutoStartWasherActivity.class);
                    intent.putExtra("washOrderId",order);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
            }
        });

        // This loading dialog covers the deadline request, and the callback hides it whether the
        // request succeeds or fails.
        showLoading("正在加载。。。", null);
        timerUtiles = new TimerUtiles();
        WebServiceManage.getService(OrderService.class).getNoPayOverTime(order).
                setCallback(new SCallBack<GetNoPayOverTimeResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, GetNoPayOverTimeResponse res) {
                        hideLoading();
                        if (isok) {
                            Long overTime = res.getOverTime();
                            long l = System.currentTimeMillis();
                            // The countdown length is the server deadline minus the device's
                            // current time in milliseconds. For example, an overTime 1,800,000 ms
                            // ahead of now gives a 30-minute countdown.
                            timerUtiles.setTimems(overTime - l);
                            timerUtiles.starttimer(PayOrderActivity.this);

                            totalPriceBalance = res.getTotalPriceBalance();
                            totalPriceCash = res.getTotalPriceCash();
                            // Both the price field and the amount-due field start at the cash
                            // total, which matches Alipay being the default choice.
                            tv_money.setText("￥" + Arith.sclae2(Arith.getmoney(totalPriceCash)));
                            tv_paymoney.setText("￥" + Arith.sclae2(Arith.getmoney(totalPriceCash)));
                        }
                    }
                });

        findViewById(R.id.yueLayout).setOnClickListener(this);
        cx_ye = (CheckBox) findViewById(R.id.cx_ye);
        cx_ye.setOnClickListener(this);

        mCouponLayout = findViewById(R.id.coupon_layout);
        mCouponLayout.setOnClickListener(this);
        mCouponText = findViewById(R.id.coupon_text);
        mCouponAmount = findViewById(R.id.coupon_amount);
        moneyLayout = findViewById(R.id.money_layout);

        //仅洗车订单显示优惠券入口
        boolean isCarWasher = intent.getBooleanExtra("isCarWasher", false);
        // The coupon entry is shown only when the caller sets the isCarWasher extra to true, and
        // it stays hidden otherwise.
        findViewById(R.id.coupon_content).setVisibility(isCarWasher ? View.VISIBLE : View.GONE);
        alipay_layout = findViewById(R.id.alipay_layout);
        wechat_layout = findViewById(R.id.wechat_layout);
        balance_layout = findViewById(R.id.balance_layout);
        selectHintText = findViewById(R.id.select_hint_text);
    }

    /**
     * 开始支付
     *
     * @param view
     */
    public void surepay(View view) {
        // A balance payment runs entirely in the worker, and its result arrives in
        // newOrderBalancePayResult. The payment-method label is set immediately so the result
        // panel shows it.
        if (cx_ye.isChecked()) {
            showLoading("正在支付...", null);
            executer.newOrderBalancePay(order, mCouponIdList);
            tv_payfs.setText("余额支付");
        }
        if (cx_wx.isChecked() || cx_zhifu.isChecked()) {
            // When coupons leave no cash due, a WeChat or Alipay choice is still sent through
            // newOrderBalancePay with the coupon ids, so no payment app is launched.
            if (coupon_wz <= 0 && isCouponPay) {
                showLoading("正在支付...", null);
                executer.newOrderBalancePay(order, mCouponIdList);
                tv_payfs.setText("余额支付");
            } else {
                WebTask<NewOrderPayResponse> newOrderPayResponseWebTask = null;
                if (cx_wx.isChecked()) {
                    showLoading("正在支付...", null);
                    newOrderPayResponseWebTask = WebServiceManage.getService(OrderService.class).newOrderPay(order, AppPaymentMethod.WECHAT_APP, mCouponIdList);
                    tv_payfs.setText("微信支付");
                } else if (cx_zhifu.isChecked()) {
                    showLoading("正在支付...", null);
                    newOrderPayResponseWebTask = WebServiceManage.getService(OrderService.class).newOrderPay(order, AppPaymentMethod.ALIPAY_APP, mCouponIdList);
                    tv_payfs.setText("支付宝支付");
                }
                // On success the server's charge JSON goes to Pingpp, which opens the payment app,
                // and the loading dialog stays up until onActivityResult. On failure the dialog is
                // hidden and the server message is shown.
                newOrderPayResponseWebTask.setCallback(new SCallBack<NewOrderPayResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, NewOrderPayResponse res) {
                        if (isok) {
                            String chargeJson = res.getChargeJson();
                            Pingpp.createPayment(PayOrderActivity.this, chargeJson);
                        } else {
                            hideLoading();
                            showTip(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each payment choice, whether tapped on its row or on its checkbox, checks that box,
        // clears the other two and refreshes the amounts through showBalance.
        switch (v.getId()) {
            case R.id.coupon_layout:
                // Opens coupon selection with the current picks. The chosen list comes back in
                // onActivityResult under "coupon_list_key".
                CarWashCouponActivity.startActivity(this, order, cardDtoArrayList);
                break;
            case R.id.weichatLayout:
            case R.id.cx_wx:
                cx_wx.setChecked(true);
                cx_zhifu.setChecked(false);
                cx_ye.setChecked(false);
                showBalance();
                break;
            case R.id.alipayLayout:
            case R.id.cx_zhifu:
                cx_wx.setChecked(false);
                cx_zhifu.setChecked(true);
                cx_ye.setChecked(false);
                showBalance();
                break;
            case R.id.yueLayout:
            case R.id.cx_ye:
                cx_wx.setChecked(false);
                cx_zhifu.setChecked(false);
                cx_ye.setChecked(true);
                showBalance();

                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付页面返回处理
        if (resultCode == Activity.RESULT_OK) {

            // Pingpp reports its outcome in the "pay_result" extra. Only "success" counts as paid,
            // and any other value is handled as a failed payment.
            if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值*/
                if (result.equals("success")) {
                    //支付成功
                    reuslt_lin.setVisibility(View.VISIBLE);
                    pay_rela.setVisibility(View.GONE);
                    showLoading("正在处理,请稍后", new ProgressInterruptListener() {
                        @Override
                        public void onProgressInterruptListener(ProgressDialog dialog) {
                            // Interrupting the dialog stops the worker's polling and only tells
                            // the user to wait for the payment notice. The result panel stays
                            // visible.
                            executer.cancelPollingRechargeOrder();
                            showTip("请等待支付通知....");
                        }
                    });
                    // A success reported by the payment app is then checked by polling this order,
                    // and the outcome arrives in pollingRechargeOrderResult.
                    executer.pollingRechargeOrder(false, order);
                } else {
                    //支付失败
                    showTip("订单出现异常,请重新支付");
                    hideLoading();
                }

            } else if (requestCode == 1001) {
                // Both lists are cleared before the new selection is read, so ids from an earlier
                // pick are never sent with the next payment.
                cardDtoArrayList.clear();
                mCouponIdList.clear();
                cardDtoArrayList =(ArrayList<VirtualCardDto>) data.getSerializableExtra("coupon_list_key");
                // Coupon names are joined into the label, with a "/" separator added only when
                // more than one coupon was chosen, and the count is shown as "N张".
                if (cardDtoArrayList.size() > 0){
                    showLoading("正在加载...",null);
                    isCouponPay = true;
                    StringBuilder sb = new StringBuilder();
                    for (VirtualCardDto dto : cardDtoArrayList){
                        mCouponIdList.add(dto.getCardId());
                        sb.append(dto.getCardName());
                        if (cardDtoArrayList.size() > 1){
                            sb.append("/");
                        }
                    }
                    mCouponText.setText(sb.toString());
                    mCouponAmount.setText(cardDtoArrayList.size()+"张");
                    // The server works out what is still due under these coupons.
                    // checkVirtualCardPayResult stores the result and redraws the amounts.
                    executer.checkVirtualCardPay(mCouponIdList, order);
                }else {
                    // An empty selection turns coupon mode off. The id list has already been
                    // cleared, so showBalance restores the full totals and all payment rows.
                    isCouponPay = false;
                    showBalance();
                }
            }
        }
    }

    @Override
    public void timer(int[] times) {
        // The listener passes hours first and minutes second, which matches the order of the two
        // slots in strtimer.
        int hh = times[0];
        int ss = times[1];
        tv_timer.setText(String.format(strtimer, hh, ss));
    }

    @Override
    public void timerFinish() {
        // When the deadline passes, only the pay button is disabled. The payment choices and
        // coupon entry still respond to taps.
        tv_surepay.setEnabled(false);
        tv_timer.setText("订单支付失败无法支付");
    }

    @Override
    public void pollingRechargeOrderResult(boolean isok, String msg, OrderPollingResponse response) {
        if (isok) {
            hideLoading();
            Integer paySuccess = response.getPaySuccess();
            // The park image path is stored before the result is examined, so it is saved even
            // when the payment is reported as failed.
            SharedPreferenceUtil.saveSharedPreString(PARK_IMG, response.getParkImg() != null ? response.getParkImg() : "");
            // A paySuccess value of 1 means the order is paid, and any other value shows "支付失败" on
            // the result panel.
            if (paySuccess == 1) {
                // 支付成功
                tv_wait_result.setText("支付成功");
                Drawable drawable = getResources().getDrawable(R.drawable.pay4);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_wait_result.setCompoundDrawables(drawable, null, null, null);
                //支付成功后,判断是否是洗车订单.若是,跳转到洗车界面
                Integer isCarWash = response.getIsCarWashOrder();
                // An isCarWashOrder value of 1 marks a wash order, and its wash type chooses the
                // next step. Any type other than the two handled below leaves the user on the
                // result panel.
                if (isCarWash == 1) {
                    switch (response.getCarWashType()) {
                        // Full-auto wash: the user stays on this screen, the park image loads, and
                        // the button turns into a shortcut to the washer. The order is saved as
                        // PAYED_NOT_START under "Washing_Car_State", stamped with the current
                        // time.
                        case FULL_AUTO_1: {
                            back_shop.setText("去洗车");
                            ImageLoaderManager.loadImageSU(response.getParkImg(),
                                    (ImageView) findViewById(R.id.stopImg), R.color.white);
                            /**修改订单状态*/
                            CheckWashingEntity entity = new CheckWashingEntity(order);
                            entity.setHaveWashing(1);
                            entity.setMachineType(response.getCarWashType());
                            entity.setStatus(WasherOrderStatus.PAYED_NOT_START);
                            entity.setTimestamp(System.currentTimeMillis());
                            String json = SFrame.getGson().toJson(entity);
                            SharedPreferenceUtil.saveSharedPreString("Washing_Car_State", json);
                            break;
                        }
                        // Self-help wash: the order is saved as PAYED_WASHING with timestamp 0
                        // under the same "Washing_Car_State" key. The self-help screen then opens
                        // and this activity closes.
                        case SELF_HELP_1: {
                            showTip("支付成功");
                            //封装一个实体来更新洗车机订单的状态
                            CheckWashingEntity entity = new CheckWashingEntity(order);
                            entity.setHaveWashing(1);
                            entity.setMachineType(response.getCarWashType());
                            entity.setStatus(WasherOrderStatus.PAYED_WASHING);
                            entity.setTimestamp(0L);
                            //保存到本地
                            String json = SFrame.getGson().toJson(entity);
                            SharedPreferenceUtil.saveSharedPreString("Washing_Car_State", json);
                            //在这里跳转自助的界面
                            SelfHelpCarWasherActivity.startActivity(this,order);
                            finish();
                            break;
                        }
                    }
                }
            } else {
                // 支付失败
                tv_wait_result.setText("支付失败");
            }
        } else {
            hideLoading();
            showTip(msg);
        }
    }


    @Override
    public void checkVirtualCardPayResult(boolean isok, String msg, CheckVirtualCardPayResponse response) {
        hideLoading();
        if (isok && response != null) {
            // Both amounts are converted with Arith.getmoney before being stored. A converted
            // value of 0 or below means the coupons cover that payment path in full.
            coupon_wz = Arith.getmoney(response.getNeedPayCash());
            coupon_ye = Arith.getmoney(response.getNeedPayBalance());
            showBalance();
            Log.e(TAG, "checkVirtualCardPayResult: wz: " + coupon_wz + ", ye: " + coupon_ye);
        } else {
            showTip(msg);
        }
    }

    /**
     * Redraws the amount due for the selected method. In coupon mode it shows coupon_wz for WeChat
     * or Alipay and coupon_ye for balance, and hides every payment row and the hint once that
     * figure is 0 or below. Without coupons it clears the coupon labels, shows all rows again and
     * uses totalPriceCash or totalPriceBalance. Rows hidden in coupon mode come back only through
     * this non-coupon branch.
     */
    private void showBalance() {
        if (isCouponPay) {
            if (cx_wx.isChecked() || cx_zhifu.isChecked()) {
                tv_money.setText("￥" + Arith.sclae2(coupon_wz));
                tv_paymoney.setText("￥" + Arith.sclae2(coupon_wz));
                // For example, if the remaining cash converts to 0, both fields read "￥0" and the
                // payment rows disappear. surepay then sends the WeChat or Alipay choice through
                // newOrderBalancePay.
                if (coupon_wz <= 0) {
                    tv_money.setText("￥0");
                    tv_paymoney.setText("￥0");
                    alipay_layout.setVisibility(View.GONE);
                    wechat_layout.setVisibility(View.GONE);
                    balance_layout.setVisibility(View.GONE);
                    selectHintText.setVisibility(View.GONE);
                }
            } else {
                tv_money.setText("￥" + Arith.sclae2(coupon_ye));
                tv_paymoney.setText("￥" + Arith.sclae2(coupon_ye));
                if (coupon_ye <= 0) {
                    tv_money.setText("￥0");
                    tv_paymoney.setText("￥0");
                    alipay_layout.setVisibility(View.GONE);
                    wechat_layout.setVisibility(View.GONE);
                    balance_layout.setVisibility(View.GONE);
                    selectHintText.setVisibility(View.GONE);
                }
            }

        } else {
            mCouponAmount.setText("");
            mCouponText.setText("");
            moneyLayout.setVisibility(View.VISIBLE);
            alipay_layout.setVisibility(View.VISIBLE);
            wechat_layout.setVisibility(View.VISIBLE);
            balance_layout.setVisibility(View.VISIBLE);
            selectHintText.setVisibility(View.VISIBLE);
            if (cx_zhifu.isChecked() || cx_wx.isChecked()) {
                tv_money.setText("￥" + Arith.sclae2(Arith.getmoney(totalPriceCash)));
                tv_paymoney.setText("￥" + Arith.sclae2(Arith.getmoney(totalPriceCash)));
            } else if (cx_ye.isChecked()) {
                tv_money.setText("￥" + Arith.sclae2(Arith.getmoney(totalPriceBalance)));
                tv_paymoney.setText("￥" + Arith.sclae2(Arith.getmoney(totalPriceBalance)));
            }
        }
    }

    /**
     * Worker callback for a coupon payment, following the same flow as balance payment. Success
     * switches to the result panel and starts polling, and failure shows the message, hides the
     * dialog and cancels any polling.
     */
    @Override
    public void newOrderCouponPayResult(boolean isok, String msg) {
        if (isok) {
            //支付成功
            reuslt_lin.setVisibility(View.VISIBLE);
            pay_rela.setVisibility(View.GONE);
            showLoading("正在处理,请稍后", new ProgressInterruptListener() {
                @Override
                public void onProgressInterruptListener(ProgressDialog dialog) {
                    executer.cancelPollingRechargeOrder();
                    showTip("请等待支付通知....");
                }
            });
            executer.pollingRechargeOrder(false, order);
        } else {
            showTip(msg);
            hideLoading();
            executer.cancelPollingRechargeOrder();
        }
    }

    /**
     * Worker callback for a balance payment, including WeChat or Alipay choices fully covered by
     * coupons. Success switches to the result panel and polls the order until
     * pollingRechargeOrderResult reports the outcome. Failure shows the server message and stops
     * polling.
     */
    @Override
    public void newOrderBalancePayResult(boolean isok, String msg) {
        if (isok) {
            //支付成功
            reuslt_lin.setVisibility(View.VISIBLE);
            pay_rela.setVisibility(View.GONE);
            showLoading("正在处理,请稍后", new ProgressInterruptListener() {
                @Override
                public void onProgressInterruptListener(ProgressDialog dialog) {
                    executer.cancelPollingRechargeOrder();
                    showTip("请等待支付通知....");
                }
            });
            executer.pollingRechargeOrder(false, order);
        } else {
            showTip(msg);
            hideLoading();
            executer.cancelPollingRechargeOrder();
        }
    }
}
