/*
 * Shows the detail of one fuel order. launch packs orderId and oilOrderType as extras. init reads
 * them, binds every view, shows a loading state and asks the presenter for the order.
 * onGasOrderDetailLoaded hides the loading state and either fills the screen or swaps the content
 * for a disconnect view whose retry repeats the same request. A field is shown only when the
 * response has a usable value: text must be non-empty and amounts non-null and above zero,
 * otherwise its line or whole parent row is hidden.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elvavik.widget.marqueeview.DensityUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.GasOrderCallback;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.DisconnectView;
import com.velnetro.risense.presenter.GasOrderPresenter;
import com.velnetro.risense.repertory.bean.response.ThirdPartyGasOrderDetailResponse;

import java.text.SimpleDateFormat;

@Deprecated
public class SdgsOrderDetailActivity extends BaseActivity<GasOrderPresenter> implements GasOrderCallback {

    /**
     * 油品图片
     */
    private ImageView fuelImage;

    private String oilOrderType;

    /*加油站名称*/
    private TextView nameText;
    /*枪号*/
    private TextView gunText;
    /*油品单价*/
    private TextView fuelPriceText;
    /*支付金额*/
    private TextView payPriceText;
    /*地址*/
    private TextView addressText;
    /*订单编号*/
    private TextView orderNumText;
    /*创建时间*/
    private TextView createTimeText;
    /*支付方式*/
    private TextView payMethodText;
    /*订单总价*/
    private TextView totalPriceText;
    /*优惠*/
    private TextView discountText;
    /*实际支付*/
    private TextView actualPayText;

    private TextView stateText;

    private String orderId;

    private DisconnectView disconnectView;

    private ScrollView contentScroll;

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, this.findViewById(R.id.main_padding_view));
        // Both the content scroll view and the disconnect view get the status bar offset, because
        // either one may be the visible body.
        StatusBarCompat.setBarMarginTop(this,findViewById(R.id.sdgs_order_content));
        StatusBarCompat.setBarMarginTop(this,findViewById(R.id.sdgs_order_detail_dis_connect));
        StatusBarCompat.setDarkIconMode(this);

        // The extras are read before loadOrder runs, so a launch without them sends a null id and
        // type to the presenter.
        Intent intent = getIntent();
        this.orderId = intent.getStringExtra("orderId");
        this.oilOrderType = intent.getStringExtra("oilOrderType");

        int stateBarHeight = StatusBarCompat.getStatusBarHeight(this);
        ImageView topBg = findViewById(R.id.sdgs_top_back);
        int topHeight = DensityUtil.dp2px(this, 155);
        // The header background spans the status bar plus 155dp, so with a 72px status bar on a
        // density-3 screen it is 72 + 465 = 537px tall.
        topBg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, stateBarHeight + topHeight));

        fuelImage = (ImageView) findViewById(R.id.sdgs_order_detail_fuel_iv);
        // 设置图片
        Bitmap bitmap = ClientTempManager.self().getMapIcons().get(15);
        fuelImage.setImageBitmap(bitmap);
        // 返回按钮
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdgsOrderDetailActivity.this.finish();
            }
        });

        stateText = (TextView) findViewById(R.id.sdgs_order_detail_state);
        // 名称
        nameText = (TextView) findViewById(R.id.sdgs_order_detail_tv_name);
        // 枪号
        gunText = (TextView) findViewById(R.id.sdgs_order_detail_tv_gun);
        // 油品单价
        fuelPriceText = (TextView) findViewById(R.id.sdgs_order_detail_tv_fuel_price);
        // 支付金额
        payPriceText = (TextView) findViewById(R.id.sdgs_order_detail_tv_pay_price);
        // 地址
        addressText = (TextView) findViewById(R.id.sdgs_order_detail_tv_address);
        // 订单编号
        orderNumText = (TextView) findViewById(R.id.sdgs_order_pay_tv_order_number);
        // 创建时间
        createTimeText = (TextView) findViewById(R.id.sdgs_order_pay_tv_creat_time);
        // 支付方式
        payMethodText = (TextView) findViewById(R.id.sdgs_order_pay_tv_pay_method);
        // 订单总价
        totalPriceText = (TextView) findViewById(R.id.sdgs_order_detail_tv_total_price);
        // 优惠
        discountText = (TextView) findViewById(R.id.sdgs_order_detail_tv_discount);
        // 实际支付
        actualPayText = (TextView) findViewById(R.id.sdgs_order_detail_tv_actual_pay);

        disconnectView = (DisconnectView) findViewById(R.id.sdgs_order_detail_dis_connect);
        contentScroll = (ScrollView) findViewById(R.id.sdgs_order_content);

        // Retry shows the loading state again and repeats the request with the same orderId and
        // oilOrderType.
        disconnectView.setRefreshLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("", null);
                loadOrder();
            }
        });

        showLoading("", null);
        loadOrder();

    }

    /**
     * Shared by the first load and the retry button, so both send the same id and type.
     */
    private void loadOrder() {
        executer.loadGasOrderDetail(orderId,oilOrderType);
    }

    /**
     * The extra keys here must match the ones init reads.
     */
    public static void launch(Context context,String orderId,String oilOrderType){
        Intent intent = new Intent();
        intent.setClass(context,SdgsOrderDetailActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("oilOrderType",oilOrderType);
        context.startActivity(intent);
    }

    @Override
    public void onGasOrderDetailLoaded(boolean success, String msg, ThirdPartyGasOrderDetailResponse response) {
        // Loading is hidden before the check, so both success and failure clear it.
        hideLoading();
        // A success flag with a null response takes the failure branch.
        if (success && response != null){
            contentScroll.setVisibility(View.VISIBLE);
            disconnectView.setVisibility(View.GONE);
            nameText.setText(response.getStoreName());
            stateText.setText(response.getOrderStatusShow());
            // 油品单价
            if (response.getOilPrice() != null && response.getOilPrice() > 0){
                // Prices go through Arith.getmoney and are formatted to two decimals, then wrapped
                // with the ¥ sign and a /L suffix; null or zero hides the line.
                fuelPriceText.setVisibility(View.VISIBLE);
                fuelPriceText.setText("油品单价："+"¥"+ Arith.getFormattedMoneyForYuan(Arith.getmoney(response.getOilPrice()).doubleValue(),2)+"/L");
            }else {
                fuelPriceText.setVisibility(View.GONE);

            }
//            付款金额
            if (response.getRealTotalAmount() != null && response.getRealTotalAmount() > 0){
                // The real total drives two views: the pay price line and the actual-pay row,
                // which is toggled through its parent so label and value hide together.
                payPriceText.setVisibility(View.VISIBLE);
                ((View)actualPayText.getParent()).setVisibility(View.VISIBLE);

                payPriceText.setText("支付金额："+"¥"+Arith.getFormattedMoneyForYuan(Arith.getmoney(response.getRealTotalAmount()).doubleValue(),2));
                actualPayText.setText("¥"+Arith.getFormattedMoneyForYuan(Arith.getmoney(response.getRealTotalAmount()).doubleValue(),2));
            }else {
                payPriceText.setVisibility(View.GONE);
                ((View)actualPayText.getParent()).setVisibility(View.GONE);
            }
//            订单编号
            if (!TextUtils.isEmpty(response.getOrderNum())){
                // An empty order number hides only the text view, not a parent row.
                orderNumText.setVisibility(View.VISIBLE);
                orderNumText.setText(response.getOrderNum());
            }else {
                orderNumText.setVisibility(View.GONE);
            }
//            创建时间
            if (response.getOrderCreateTime() != null){
                ((View)createTimeText.getParent()).setVisibility(View.VISIBLE);
                // The pattern uses a 24-hour clock and the device's default time zone, so 2:05 pm
                // formats its time part as 14:05:00.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateStr = sdf.format(response.getOrderCreateTime());
                createTimeText.setText(dateStr);
            }else {
                ((View)createTimeText.getParent()).setVisibility(View.GONE);
            }
//            支付方式
            if (!TextUtils.isEmpty(response.getPayStyleShow())){
                // Unlike the other fields, the pay method line is never hidden; an empty value
                // shows 未知 instead.
                payMethodText.setText(response.getPayStyleShow());
            }else {
                payMethodText.setText("未知");
            }
//            总价
            if (response.getTotalAmount() != null && response.getTotalAmount() > 0){
                ((View)totalPriceText.getParent()).setVisibility(View.VISIBLE);
                totalPriceText.setText("¥"+Arith.getFormattedMoneyForYuan(Arith.getmoney(response.getTotalAmount()).doubleValue(),2));
            }else {
                ((View)totalPriceText.getParent()).setVisibility(View.GONE);
            }
//            优惠
            if (response.getDiscountTotalAmount() != null && response.getDiscountTotalAmount() > 0){
                ((View)discountText.getParent()).setVisibility(View.VISIBLE);
                // The discount is shown with a leading minus sign. Like the total, it hides its
                // whole parent row when null or zero.
                discountText.setText("-¥"+Arith.getFormattedMoneyForYuan(Arith.getmoney(response.getDiscountTotalAmount()).doubleValue(),2));
            }else {
                ((View)discountText.getParent()).setVisibility(View.GONE);
            }
//            地址
            if (!TextUtils.isEmpty(response.getAddress())){
                addressText.setVisibility(View.VISIBLE);
                addressText.setText("地址："+response.getAddress());
            }else {
                addressText.setVisibility(View.GONE);
            }
//            油品、升数、油枪
            String gun = "";
            // The fuel line is built from up to three parts joined by three spaces. For example,
            // oil "A", litre "30" and gun "5" give 加油：A   升数：30   油枪：5. With no oil value, the
            // text after 加油： starts with the spaces.
            if (!TextUtils.isEmpty(response.getOilNum())){
                gun = response.getOilNum();
            }
            if (!TextUtils.isEmpty(response.getLitre())){
                gun = gun + "   " + "升数：" + response.getLitre();
            }
            if (!TextUtils.isEmpty(response.getGunNum())){
                gun = gun + "   " + "油枪：" + response.getGunNum();
            }
            // The line is hidden only when all three parts are empty.
            if (!TextUtils.isEmpty(gun)){
                gunText.setVisibility(View.VISIBLE);
                gunText.setText("加油："+gun);
            }else {
                gunText.setVisibility(View.GONE);
            }
        }else {
            // On failure the content is hidden and the disconnect view is shown, whose retry calls
            // loadOrder again; msg appears as a toast.
            contentScroll.setVisibility(View.GONE);
            disconnectView.setVisibility(View.VISIBLE);
            T.show(msg);

        }
    }

    @Override
    protected GasOrderPresenter initExecutor() {
        return new GasOrderPresenter(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_sdgs_order_detail;
    }

}
