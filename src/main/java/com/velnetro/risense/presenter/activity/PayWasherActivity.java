/*
 * Shows a payment screen for a car-wash charge. The price from the starting Intent is displayed,
 * and the two check boxes act as a single-choice payment selector. The worker created in
 * initExecutor reports order-payment results back through payWasherResult. On success the charge
 * JSON is handed to Pingpp.createPayment, and the outcome of that payment screen returns through
 * onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pingplusplus.android.Pingpp;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.contract.PayWasherContact;
import com.velnetro.risense.executer.PayWasherWorker;
import com.velnetro.risense.packet.user.response.order.NewOrderPayResponse;

public class PayWasherActivity extends BaseActivity<PayWasherContact.PayWasherExecute>implements PayWasherContact.PayWasherPresenter,View.OnClickListener{
    private TextView bal_price,total_price;
    private CheckBox cx_zhifu,cx_wx;
    @Override
    protected PayWasherContact.PayWasherExecute initExecutor() {
        return new PayWasherWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay_washer;
    }

    @Override
    protected void init() {
        // -1 is the default when an extra is absent, so it serves as the missing-value marker
        // checked below.
        long pricePoint=getIntent().getLongExtra("pricePoint",-1);
        long carWasherId=getIntent().getLongExtra("carWasherId",-1);
        long programId= getIntent().getLongExtra("programId",-1);
        /**
         * 如果传过来的参数有问题，则直接提示，并且关闭
         */
        if(pricePoint==-1||carWasherId==-1||programId==-1){
            showTip("出现错误");
            finish();
        }
        ((TextView) findViewById(R.id.tv_title)).setText("消费支付");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        bal_price= (TextView) this.findViewById(R.id.bal_price);
        total_price= (TextView) this.findViewById(R.id.price);
        // The same point value fills both the balance and total fields; for example pricePoint 30
        // shows "30" in each.
        bal_price.setText(pricePoint+"");
        total_price.setText(pricePoint+"");
        cx_zhifu= (CheckBox) this.findViewById(R.id.cx_zhifu);
        cx_wx= (CheckBox) this.findViewById(R.id.cx_wx);
        cx_wx.setOnClickListener(this);
        cx_zhifu.setOnClickListener(this);
        // Starting with cx_zhifu checked means one payment option is selected before the user
        // touches either box.
        cx_zhifu.setChecked(true);
        findViewById(R.id.config_pay).setOnClickListener(this);
    }


    @Override
    public void payWasherResult(boolean isok, String msg, NewOrderPayResponse res) {
        if(isok){
            // The response is only read on success; its charge JSON opens the Pingpp payment
            // screen, whose result arrives in onActivityResult.
            Pingpp.createPayment(this,res.getChargeJson());
        }else
            showTip(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cx_zhifu:
            case R.id.cx_wx:
                // Both boxes are cleared and then only the tapped one is re-checked, so tapping an
                // already-checked box keeps it checked instead of leaving neither selected.
                cx_wx.setChecked(false);
                cx_zhifu.setChecked(false);
                ((CheckBox)v).setChecked(true);
                break;
            case R.id.config_pay:
                if(cx_wx.isChecked()){

                }else if(cx_zhifu.isChecked()){

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // A pay_result of "success" closes the screen; the error and extra messages are
                // joined for the tip.
                String result = data.getExtras().getString("pay_result");
                if(result.equals("success"))
                    finish();
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
                showTip(errorMsg+extraMsg);
            }
        }
    }
}
