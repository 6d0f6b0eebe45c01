/*
 * Shows one order's details and acts on it: it loads the order by id, fills the screen from the
 * result and turns the order status into a set of labelled action buttons. init reads the order id
 * from the launch intent, builds the header and share button, binds views in initView (which also
 * asks for share info) and then calls loadOrderDetail. The OrderDetailExecutor answers through the
 * OrderDetailView callbacks. onOrderDetailResult caches the response, and the button actions read
 * it later. Cancel, delete and confirm-receipt results post an OrderEvent, and any OrderEvent this
 * activity receives reloads the detail.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.dto.OrderItem;
import com.cytaza.server.packet.user.dto.v2.Consignee;
import com.cytaza.server.packet.user.dto.v2.Invoice;
import com.cytaza.server.packet.user.dto.v2.OrderDetail;
import com.cytaza.server.packet.user.response.v2.order.GetShareInfoResponse;
import com.cytaza.server.packet.user.response.v2.order.OrderDetailV2Response;
import com.elvavik.widget.marqueeview.DensityUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.OrderDetailExecutor;
import com.velnetro.risense.callback.OrderDetailView;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.FuelUtil;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.common.weight.CustomListView;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.OrderDetailPresenter;
import com.velnetro.risense.presenter.adapter.OrderItemAdapter;
import com.velnetro.risense.presenter.event.OrderEvent;
import com.velnetro.risense.ui.activity.chat.ChatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter returned by initExecutor is reached through the inherited executer field, and its
 * replies come back through the OrderDetailView methods below. Button clicks arrive through
 * onClick and are dispatched by the button's current text.
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailExecutor> implements OrderDetailView, View.OnClickListener {


    private TextView consigneeNameView;       //收货姓名
    private TextView consigneePhoneView;      //手机号
    private TextView consigneeAddressView;    //收货地址
    private TextView orderNumView;            //订单号
    private TextView orderTimeView;           //订单时间
    private TextView invoiceTypeView;         //发票类型
    private TextView invoiceTitleView;        //发票标题
    private TextView storeNameView;           //门店名称
    private TextView pointAddView;            //赠送积分
    private TextView couponNameView;          //优惠券
    private RelativeLayout couponLayout;
    private RelativeLayout pointLayout;
    private RelativeLayout discountLayout;
    private RelativeLayout freightLayout;
    private RelativeLayout serviceChargeLayout;
    private TextView freightView;             //运费
    private TextView cashTotalView;           //费用总计
    private TextView couponOffView;           //优惠卷支付
    private TextView pointOffView;            //积分兑换
    private TextView discountOffView;         //会员折扣
    private TextView cashPayView;             //实际付款
    private TextView serviceChargeView;             //服务费

    private LinearLayout bottomLayout;
    private ScrollView contentScrollView;


    private RelativeLayout cashTotalLayout;
    private CustomListView productListView; //商品列表
    private TextView orderButton1;
    private TextView orderButton2;
    private TextView orderButton3;
    private TextView orderButton4;
    private TextView buyerMessageView;   //顾客买家留言
    private TextView orderStatusView;
    private ImageView orderStateIcon;
    private LinearLayout scanContainer;
    private RelativeLayout addressLayout;

    private TextView expressView; //配送方式
    /**
     * Status string of the last loaded order. It is written on every successful detail load and
     * decides whether the fourth button stays visible.
     */
    private String orderStatus;
    /**
     * Set only by a successful detail load, and null until then. The pay, logistics, remind,
     * re-buy and contact-seller actions all read it.
     */
    private OrderDetailV2Response orderDetailResponse;//订单信息缓存
    /**
     * Null until a share-info reply arrives with a share flag of 1. The share button ignores taps
     * while this is null.
     */
    private GetShareInfoResponse shareInfoResponse;
    /**
     * Read from the launch extra in init. It is -1 when the extra is missing, and that value is
     * still sent to the executor.
     */
    private Long orderId;
    /**
     * Display number shown to the user. It is set to "无" when the loaded order has none, and it is
     * passed on to the payment screen.
     */
    private String orderShowNum;
    private ImageView shareButton;

    private LinearLayout productContainer;
    private TextView paymentMethodView;

    private LinearLayout contentInfoLayout;

    /**
     * 订单按钮
     *
     * @param view
     */
    private void handleOrderAction(View view) {
        // The fourth button gets a check before the text is matched. While the loaded order
        // reports the IoT device as working, a tap opens the car-washer guide, whatever label the
        // server supplied.
        if (R.id.order4 == view.getId()) {
            if (orderDetailResponse.getIotWorking() == 1) {
                CarWasherGuideActivity.start3(this, orderId);
                return;
            }
        }
        // The action is chosen by the visible label, so the labels written in onOrderDetailResult
        // must match these cases exactly. A label with no matching case does nothing.
        switch (((TextView) view).getText().toString()) {
            case "去付款":
                // Opens payment with request code 10000. onActivityResult closes this screen with
                // RESULT_OK when payment reports success.
                Intent intent = new Intent(this, PayOrderActivityNew.class);
                intent.putExtra("order=", orderId);
                intent.putExtra("orderstr", orderShowNum);
                intent.putExtra("daifukuanjoin", true);
                startActivityForResult(intent, 10000);
                break;
            case "联系卖家":
                contactSeller();
                break;
            case "查看物流":
                // This is the only branch that checks that the detail has loaded. The other
                // branches read orderDetailResponse directly.
                if (null == orderDetailResponse) {
                    return;
                }
                Intent intentLogistics = new Intent(view.getContext(), LogisticsActivity.class);
                intentLogistics.putExtra("Express", orderDetailResponse.getExpress());
                OrderDetailsActivity.this.startActivity(intentLogistics);
                break;
            case "确认收货":
                AppLogger.log("==订单按钮2操作== 确认收货");
                // The loading dialog stays up until onConfirmReceiptResult hides it.
                showLoading("正在加载", null);
                executer.confirmReceipt(orderId);
                break;
            case "提醒发货":
                AppLogger.log("==订单按钮1操作== 提醒发货");
                showLoading("正在加载", null);
                // Uses the id from the loaded detail, not the id from the launch intent.
                Long id = orderDetailResponse.getOrderDetail().getId();
                executer.remindShip(id);
                break;
            case "取消订单":
                // The cancel request goes out only after the user confirms in the dialog. A
                // negative tap just closes the dialog, and onCancelResult clears the loading
                // state.
                final CustomDialog dialog = new CustomDialog(OrderDetailsActivity.this);
                dialog.setMessage("是否取消该订单?")
                        .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onNegativeClick() {

                                dialog.dismiss();
                            }

                            // The dialog is dismissed before the loading indicator is shown, so
                            // the two are never on screen together.
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                OrderDetailsActivity.this.showLoading("正在加载", null);
                                executer.cancelOrder(orderId);
                            }
                        }).show();
                break;
            case "删除订单":
                AppLogger.log("==订单按钮1操作== 删除订单");
                // Same confirm flow as cancel, but on success onDeleteResult also closes this
                // screen.
                final CustomDialog dialog2 = new CustomDialog(OrderDetailsActivity.this);
                dialog2.setMessage("是否删除该订单?")
                        .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onNegativeClick() {

                                dialog2.dismiss();
                            }

                            @Override
                            public void onPositiveClick() {
                                dialog2.dismiss();
                                OrderDetailsActivity.this.showLoading("正在加载", null);
                                executer.deleteOrder(orderId);
                            }
                        }).show();
                break;
            case "再次购买":
                AppLogger.log("==订单按钮2操作== 再次购买");

                // Rebuilds a purchase from the loaded items with no coupons and every service flag
                // set to 0. The address id is -1L, and the virtual flag is copied from the
                // response.
                Intent intentb = new Intent(OrderDetailsActivity.this, SureOrderActivityNew.class);
                intentb.putExtra("couponList", new ArrayList<>());

                intentb.putExtra("hasFuel", 0);
                intentb.putExtra("hasWash", 0);

                intentb.putExtra("hasWater", 0);
                intentb.putExtra("hasShower", 0);
                intentb.putExtra("storeId", orderDetailResponse.getOrderDetail().getStoreId());


                // The map goes from product id to quantity. If two items share a product id, the
                // later quantity overwrites the earlier one. For example, items (7,2) and (7,3)
                // send {7=3}.
                HashMap<Long, Integer> hashMap = new HashMap<>();
                List<OrderItem> items = orderDetailResponse.getOrderDetail().getItems();
                for (OrderItem item : items) {
                    hashMap.put(item.getProductId(), item.getProductNum());
                }
                intentb.putExtra("products", hashMap);
                intentb.putExtra("addressId", -1L);

                intentb.putExtra("isVirtual", orderDetailResponse.getIsVirtualProductOrder());
                intentb.putExtra("if", 0);

                // This screen closes once the new order screen has started. The refund branch
                // below does the same.
                startActivity(intentb);
                finish();
                break;
            case "申请退款":
                AppLogger.log("==订单按钮3操作== 申请退款");
                Intent intentc = new Intent(OrderDetailsActivity.this, OrderRefundActivity.class);
                // The refund screen receives the order id under the same "order=" key that the
                // payment screen uses.
                intentc.putExtra("order=",orderId);
                startActivity(intentc);
                finish();
                break;
        }
    }

    /**
     * Starts this screen for one order id under the key that init reads back.
     */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("EXTRA_MARK_ORDER_ID", orderId);
        context.startActivity(intent);
    }

    /**
     * Called on the back key. When AppContext reports that the mark is not loaded, the main
     * activity is started before the normal back handling runs.
     */
    private void onMarkNotLoaded() {
        if (!AppContext.self().isLoadedMark()){
            MainActivity.startMainActivity(this);
        }
    }

    /**
     * Layout id that the base class inflates for this screen.
     */
    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_new_order_details;
    }

    /**
     * 联系卖家
     */
    private void contactSeller() {
        // Gathers a thumbnail and the item count for the chat screen. Missing data falls back to
        // defaults instead of stopping the chat.
        String productPic = "";
        int totalAmount = 0;
        try {
            // With an empty or null item list this throws, and the catch keeps the picture as the
            // empty string.
            String pic = orderDetailResponse.getOrderDetail().getItems().get(0).getProductMainPic();
            productPic = pic;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adds up the quantities. An item whose quantity is null throws inside its own try, so
        // that item is skipped and the rest still count.
        List<OrderItem> orderItems = orderDetailResponse.getOrderDetail().getItems();
        if (orderItems != null) {

            for (OrderItem orderItem : orderItems) {
                try {
                    Integer num = orderItem.getProductNum();
                    totalAmount += num.intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The count shown is never below one. With no items, or only null quantities, the text
        // becomes "共1件".
        if (totalAmount < 1) {
            totalAmount = 1;
        }
        // Opens an order chat with the store, passing the literal 1, the launch order id, the
        // picture, the display number and a text such as "共3件" for quantities 1 and 2.
        ChatActivity.startOrderChat(mContext, orderDetailResponse.getOrderDetail().getStoreId(), 1, orderId, productPic, orderDetailResponse.getOrderDetail().getOrderShowNum(), "共" + totalAmount + "件");
    }


    /**
     * The base class calls this to create the executer that every request in this screen uses.
     */
    @Override
    protected OrderDetailExecutor initExecutor() {
        return new OrderDetailPresenter(this);
    }

    /**
     * Shows a loading dialog and asks for the detail. onOrderDetailResult hides the dialog. init
     * and every received OrderEvent call this.
     */
    protected void loadOrderDetail() {
        showLoading("正在加载...", null);
        executer.requestOrderDetail(orderId);
    }


    /**
     * On success, posts OrderEvent("FINISHED"). Screens that receive it, this one included, reload
     * their data. On failure, the server message is shown instead.
     */
    @Override
    public void onConfirmReceiptResult(boolean success, String msg, String detail) {
        hideLoading();
        if (success) {
            showTip("确认收货成功");
            EventBus.getDefault().post(new OrderEvent("FINISHED"));
        } else {
            showTip(msg);
        }
    }


    @Override
    public void onOrderDetailResult(final boolean success, final String msg, final OrderDetailV2Response result) {
        // The dialog is hidden only if it is showing, because a refresh through onActivityResult
        // asks for the detail without opening one.
        if (progressDialog != null && progressDialog.isShowing()) {
            hideLoading();
        }
        if (success) {
            try {
                // The response is cached before any view is filled, so the button actions have it
                // even if a later step throws.
                orderDetailResponse = result;
                //商品列表
                scanContainer.removeAllViews();
                // scanContainer was cleared just before this, so a reload does not stack a second
                // set of service rows.
                OrderDetail orderDetail = result.getOrderDetail();
                orderStatus = orderDetail.getOrderStatus();
                // This local id comes from the response and shadows the field. The product adapter
                // gets this value, not the launch id.
                Long orderId = result.getOrderDetail().getId();
                // An order that is offline or has any water, shower, wash or fuel service is
                // treated as having no delivery address. The address block is hidden and the
                // content block gets 10 dp side margins.
                if (result.getIsOffline() == 1 || result.getHasCarWash() == 1 || result.getHasFuel() == 1 || result.getHasWater() == 1 || result.getHasShower() == 1) {//虚拟商品的订单没有收货地址信息
                    addressLayout.setVisibility(View.GONE);
                    LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentInfoLayout.getLayoutParams();
                    contentLayoutParams.setMargins(DensityUtil.dp2px(this, 10), 0, DensityUtil.dp2px(this, 10), 0);
                    contentInfoLayout.setLayoutParams(contentLayoutParams);

                    // This text and the hidden freight row can both change later in this method.
                    // The express text is set again by the offline check just below, and a
                    // non-zero freight makes the freight row visible again.
                    expressView.setText("门店自取");

                    //如果是虚拟订单，则不显示运费
                    freightLayout.setVisibility(View.GONE);

                } else {//实物商品订单有寄送地址信息
                    // Only orders with a delivery address reach this branch. Each missing field
                    // falls back to a placeholder text.
                    Consignee consignee = result.getConsignee();
                    //收件人
                    consigneeNameView.setText(consignee.getName() == null ? "无" : consignee.getName());
                    //手机号
                    consigneePhoneView.setText(consignee.getPhone() == null ? "手机号:无" : consignee.getPhone());
                    //详细地址
                    consigneeAddressView.setText(consignee.getAddress() == null ? "无" : consignee.getAddress());

                }

                // An offline order always shows store pickup. Otherwise the courier company is
                // shown, or "无" when there is no express data or no company.
                if (result.getIsOffline() == 1) { //自取
                    expressView.setText("门店自取");
                } else {  //快递
                    if (result.getExpress() == null) {
                        expressView.setText("无");
                    } else {
                        expressView.setText(result.getExpress().getCompany() == null ? "无" : result.getExpress().getCompany());
                    }
                }

                //赠送积分
                if (result.getOrderAddPoint() == 0) {
                    // A zero point award hides the line. Nothing in this method makes it visible
                    // again, so it stays hidden on later reloads.
                    pointAddView.setVisibility(View.GONE);
                } else {
                    pointAddView.setText("赠送积分: " + result.getOrderAddPoint());
                }

                //优惠券
                if (!TextUtils.isEmpty(result.getCouponName())) {
                    ((LinearLayout) couponNameView.getParent()).setVisibility(View.VISIBLE);
                    // The coupon row is the parent LinearLayout of the name view. It is shown or
                    // hidden as a whole, depending on whether a coupon name is present.
                    couponNameView.setText(result.getCouponName());
                } else {
                    ((LinearLayout) couponNameView.getParent()).setVisibility(View.GONE);
                }

                //订单信息
                Invoice invoice = result.getInvoice();
                //订单号
                orderNumView.setText(orderDetail.getOrderShowNum() == null ? "无" : orderDetail.getOrderShowNum() + "");
                // Caches the same display text that was just shown, for the payment action.
                orderShowNum = orderDetail.getOrderShowNum() == null ? "无" : orderDetail.getOrderShowNum() + "";
                //下单时间
                orderTimeView.setText(orderDetail.getCreateTime() == null ? "无" : orderDetail.getCreateTime());
                //发票信息
                if (invoice.getType() != null && invoice.getType() != AppInvoiceType.NONE) {
                    // An invoice type is shown only when it is set and is not NONE. Otherwise the
                    // whole row is hidden. If the invoice object itself is null, an exception here
                    // stops the rest of the rendering.
                    invoiceTypeView.setText(invoice.getType().desc);
                } else {
                    ((LinearLayout) invoiceTypeView.getParent()).setVisibility(View.GONE);
                }
                // The title row is hidden when the title is null or empty.
                if (TextUtils.isEmpty(invoice.getTitle())) {
                    ((LinearLayout) invoiceTitleView.getParent()).setVisibility(View.GONE);
                } else {
                    invoiceTitleView.setText(invoice.getTitle());
                }
                //支付方式
                paymentMethodView.setText(orderDetail.getPaymentMethodShow());
                //买家留言
                if (!TextUtils.isEmpty(orderDetail.getMessage())) {
                    // The message row is kept only for a non-empty message and is hidden
                    // otherwise.
                    buyerMessageView.setText(TextUtils.isEmpty(orderDetail.getMessage()) ? "无" : orderDetail.getMessage());
                } else {
                    ((LinearLayout) buyerMessageView.getParent()).setVisibility(View.GONE);
                }

                //门店名称
                storeNameView.setText(result.getStoreName());


                // Each flag that is 1 adds a row with a name, a price and an icon from the
                // ClientTempManager icon map, in the order water, shower, wash, fuel.
                LayoutInflater mLayoutInflater = LayoutInflater.from(this);
                Integer hasWash = result.getHasCarWash();
                Integer hasWater = result.getHasWater();
                Integer hashasShower = result.getHasShower();
                Integer hasFuel = result.getHasFuel();
                // A row view is inflated, and a fresh one replaces it once it has been added. Each
                // service branch below fills in its name, price and icon and then adds the view to
                // scanContainer.
                View infoView = mLayoutInflater.inflate(R.layout.item_new_order_childthree, scanContainer, false);
                // These references are switched to the fresh row whenever a new one is inflated
                // below. Each row's texts therefore go to the view that is about to be added.
                TextView nameTx = (TextView) infoView.findViewById(R.id.name);
                TextView priceTx = (TextView) infoView.findViewById(R.id.price);
                TextView priceTOld = (TextView) infoView.findViewById(R.id.price_old);
                ImageView imgTx = (ImageView) infoView.findViewById(R.id.photo);

                // The first row can use the view inflated above, because nothing has been added
                // yet. A null car-wash price is shown as the formatted amount for zero.
                if (hasWater == 1) {
                    nameTx.setText("打水:" + result.getProgramName());
                    priceTx.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(result.getCarWashPrice() == null ? 0l : result.getCarWashPrice()).doubleValue(), 0));
                    imgTx.setImageBitmap(ClientTempManager.self().getMapIcons().get(33));
                    scanContainer.addView(infoView);
                }

                if (hashasShower == 1) {
                    // A view that already has a parent cannot be added again. When water added the
                    // shared row, a new row is inflated here. When water did not, the unused row
                    // is filled instead.
                    if (infoView.getParent() != null) {
                        infoView = mLayoutInflater.inflate(R.layout.item_new_order_childthree, scanContainer, false);
                        nameTx = (TextView) infoView.findViewById(R.id.name);
                        priceTx = (TextView) infoView.findViewById(R.id.price);
                        priceTOld = (TextView) infoView.findViewById(R.id.price_old);
                        imgTx = (ImageView) infoView.findViewById(R.id.photo);
                    }
                    nameTx.setText("淋浴:" + result.getProgramName());
                    priceTx.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(result.getCarWashPrice() == null ? 0l : result.getCarWashPrice()).doubleValue(), 0));
                    imgTx.setImageBitmap(ClientTempManager.self().getMapIcons().get(34));
                    scanContainer.addView(infoView);
                }

                // Same reuse rule as shower. The price again comes from the car-wash price field,
                // and only the name prefix and icon differ.
                if (hasWash == 1) {
                    if (infoView.getParent() != null) {
                        infoView = mLayoutInflater.inflate(R.layout.item_new_order_childthree, scanContainer, false);
                        nameTx = (TextView) infoView.findViewById(R.id.name);
                        priceTx = (TextView) infoView.findViewById(R.id.price);
                        priceTOld = (TextView) infoView.findViewById(R.id.price_old);
                        imgTx = (ImageView) infoView.findViewById(R.id.photo);
                    }
                    nameTx.setText("洗车:" + result.getProgramName());
                    priceTx.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(result.getCarWashPrice() == null ? 0l : result.getCarWashPrice()).doubleValue(), 0));
                    imgTx.setImageBitmap(ClientTempManager.self().getMapIcons().get(16));
                    scanContainer.addView(infoView);
                }
                // The fuel row also drives the service-charge line in the totals. That line is
                // shown only when the fuel fee is non-null and non-zero.
                if (hasFuel == 1) {
                    if (infoView.getParent() != null) {
                        infoView = mLayoutInflater.inflate(R.layout.item_new_order_childthree, scanContainer, false);
                        nameTx = (TextView) infoView.findViewById(R.id.name);
                        priceTx = (TextView) infoView.findViewById(R.id.price);
                        priceTOld = (TextView) infoView.findViewById(R.id.price_old);
                        imgTx = (ImageView) infoView.findViewById(R.id.photo);
                    }

                    serviceChargeLayout.setVisibility(View.VISIBLE);
                    Long fuelFeePrice = result.getFuelFeePrice();
                    if (fuelFeePrice == null) {
                        serviceChargeLayout.setVisibility(View.GONE);
                    } else {
                        if (fuelFeePrice == 0) {
                            serviceChargeLayout.setVisibility(View.GONE);
                        } else {
                            serviceChargeView.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(fuelFeePrice).doubleValue(), 0));
                        }
                    }

                    // The pattern "#.00" gives no leading zero below one, so 0.5 formats as ".50"
                    // and becomes "0.50" after a "0" is put in front. 35.2 gives "35.20" and is
                    // left as it is.
                    String smallFormat = new DecimalFormat("#.00").format(result.getLiters());
                    if (smallFormat.startsWith(".")) {
                        nameTx.setText("加油：" + FuelUtil.getFuelTypeName(result.getFuelType()) + "0" + smallFormat + "L");
                    } else {
                        nameTx.setText("加油：" + FuelUtil.getFuelTypeName(result.getFuelType()) + smallFormat + "L");
                    }
                    // A null fuel price is formatted as zero here, but the next line unboxes it
                    // directly.
                    priceTx.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(result.getFuelPrice() == null ? 0l : result.getFuelPrice()).doubleValue(), 0));
                    long fuelPrice = result.getFuelPrice();
                    long originalFuelPrice = result.getOriginalFuelPrice();
                    // The old price is shown struck through only when it is non-zero and differs
                    // from the charged price. For example, 3000 against 3200 shows both. Equal
                    // prices, or an old price of 0, leave the old price as the layout has it.
                    if (fuelPrice != originalFuelPrice && originalFuelPrice != 0) {
                        priceTOld.setVisibility(View.VISIBLE);
                        priceTOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        priceTOld.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(originalFuelPrice).doubleValue(), 0));
                    }
                    imgTx.setImageBitmap(ClientTempManager.self().getMapIcons().get(15));
                    scanContainer.addView(infoView);
                }

                // Freight is shown for any non-null, non-zero value, including on orders whose
                // freight row the address step hid.
                if (orderDetail.getFreight() == null || orderDetail.getFreight() == 0) {
                    freightLayout.setVisibility(View.GONE);
                } else {
                    freightLayout.setVisibility(View.VISIBLE);
                    freightView.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(orderDetail.getFreight()).doubleValue(), 0));
                }
                //费用总计
                if (orderDetail.getTotalOriginalPrice() == null || 0 == orderDetail.getTotalOriginalPrice()) {
                    // A missing or zero original total hides the total row. The null check inside
                    // the else branch can therefore never pick the empty text.
                    cashTotalLayout.setVisibility(View.GONE);
                } else {
                    cashTotalView.setText(orderDetail.getTotalOriginalPrice() == null ? "" :
                            "¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(orderDetail.getTotalOriginalPrice()).doubleValue(), 0));
                }

                //实付款
                cashPayView.setText(orderDetail.getTotalPrice() == null ? "" :
                        "¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(orderDetail.getTotalPrice()).doubleValue(), 0));

                //优惠券支付
                if (orderDetail.getCashCouponOff() == null || orderDetail.getCashCouponOff() == 0) {
                    // Coupon, points and member discount follow the same rule. A null or zero
                    // amount hides the row, and any other amount is shown negated with "-¥".
                    couponLayout.setVisibility(View.GONE);
                } else {
                    couponOffView.setText("-¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(orderDetail.getCashCouponOff()).doubleValue(), 0));
                }
                //积分兑换
                if (orderDetail.getPointOff() == null || orderDetail.getPointOff() == 0) {
                    pointLayout.setVisibility(View.GONE);
                } else {
                    pointOffView.setText("-¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(orderDetail.getPointOff()).doubleValue(), 0));
                }
                //会员折扣
                if (orderDetail.getCashMemberOff() == null || orderDetail.getCashMemberOff() == 0) {
                    discountLayout.setVisibility(View.GONE);
                } else {
                    discountOffView.setText("-¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(orderDetail.getCashMemberOff()).doubleValue(), 0));
                }
                //商品列表
                if (orderDetail.getItems() != null && orderDetail.getItems().size() > 0) {
                    // A new adapter is built on each load and given the order status and the
                    // response's order id. Focus is turned off on the list view before the items
                    // are added.
                    OrderItemAdapter orderItemAdapter = new OrderItemAdapter(this);
                    orderItemAdapter.setSelectedName(orderDetail.getOrderStatus());
                    orderItemAdapter.setSelectedId(orderId);
                    productListView.setFocusable(false);
                    productListView.setAdapter(orderItemAdapter);
                    orderItemAdapter.clear();
                    orderItemAdapter.addItems(orderDetail.getItems());
                }

                // Maps the status to the status text, icon and button labels. The checks after
                // this switch can still hide buttons it made visible.
                switch (orderDetail.getOrderStatus()) {
                    // A user or store cancel offers delete and re-buy. Re-buy is hidden for any
                    // order with a fuel, wash, water or shower service.
                    case "CANCEL_USER": //用户取消订单
                    case "CANCEL_STORE": //卖家取消订单
                        orderButton1.setText("删除订单");
                        orderButton2.setText("再次购买");
                        orderButton1.setVisibility(View.VISIBLE);
                        orderButton2.setVisibility(View.VISIBLE);
                        orderButton3.setVisibility(View.GONE);
                        orderStatusView.setText("已取消");
                        orderStateIcon.setImageResource(R.drawable.icon_order_cancel);
                        if (result.getHasFuel() == 1 || result.getHasCarWash() == 1 || result.getHasWater() == 1 || result.getHasShower() == 1) {
                            orderButton2.setVisibility(View.GONE);
                        } else {
                            orderButton2.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Same buttons as the cancel cases, but the status text shows that the order
                    // timed out.
                    case "CANCEL_TIMEOUT": //订单超时取消
                        orderButton1.setText("删除订单");
                        orderButton2.setText("再次购买");
                        orderButton1.setVisibility(View.VISIBLE);
                        orderButton2.setVisibility(View.VISIBLE);
                        orderButton3.setVisibility(View.GONE);
                        orderStatusView.setText("已超时");
                        orderStateIcon.setImageResource(R.drawable.icon_order_cancel);
                        if (result.getHasFuel() == 1 || result.getHasCarWash() == 1 || result.getHasWater() == 1 || result.getHasShower() == 1) {
                            orderButton2.setVisibility(View.GONE);
                        } else {
                            orderButton2.setVisibility(View.VISIBLE);
                        }
                        break;
                    // A finished or rated order offers contact, delete, refund and re-buy. Re-buy
                    // is dropped for service orders, and refund is dropped for water or shower
                    // orders.
                    case "FINISHED": //订单完成
                    case "RATED"://已评价
                        orderButton1.setText("联系卖家");
                        orderButton2.setText("删除订单");
                        orderButton3.setText("申请退款");
                        orderButton4.setText("再次购买");
                        orderButton1.setVisibility(View.VISIBLE);
                        orderButton2.setVisibility(View.VISIBLE);
                        orderButton3.setVisibility(View.VISIBLE);
                        orderButton4.setVisibility(View.VISIBLE);
                        orderStatusView.setText("已完成");
                        orderStateIcon.setImageResource(R.drawable.icon_order_finish);
                        if (result.getHasFuel() == 1 || result.getHasCarWash() == 1 || result.getHasWater() == 1 || result.getHasShower() == 1) {
                            orderButton4.setVisibility(View.GONE);
                        } else {
                            orderButton4.setVisibility(View.VISIBLE);
                        }
                        if (result.getHasWater() == 1 || result.getHasShower() == 1) {
                            orderButton3.setVisibility(View.GONE);
                        } else {
                            orderButton3.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Labels are contact, cancel and pay. Only the pay button's visibility is set
                    // here, and it is hidden for service orders. Buttons 1 and 2 keep whatever
                    // visibility they already had.
                    case "NO_PAY": //待付款
                        orderButton1.setText("联系卖家");
                        orderButton2.setText("取消订单");
                        orderButton3.setText("去付款");
                        orderStatusView.setText("待付款");
                        orderStateIcon.setImageResource(R.drawable.icon_order_process);
                        if (result.getHasFuel() == 1 || result.getHasCarWash() == 1 || result.getHasWater() == 1 || result.getHasShower() == 1) {
                            orderButton3.setVisibility(View.GONE);
                        } else {
                            orderButton3.setVisibility(View.VISIBLE);
                        }

                        break;
                    // A paid order that has not shipped offers contact and remind-to-ship.
                    case "PAYED": //已支付(待发货)
                        orderButton1.setText("联系卖家");
                        orderButton2.setText("提醒发货");
                        orderButton1.setVisibility(View.VISIBLE);
                        orderButton2.setVisibility(View.VISIBLE);
                        orderButton3.setVisibility(View.GONE);
                        orderStatusView.setText("待发货");
                        orderStateIcon.setImageResource(R.drawable.icon_order_process);
                        break;
                    // A shipped order offers contact, logistics and confirm-receipt.
                    case "SHIPPED": //已发货(待收货)
                        orderButton1.setText("联系卖家");
                        orderButton2.setText("查看物流");
                        orderButton3.setText("确认收货");
                        orderButton1.setVisibility(View.VISIBLE);
                        orderButton2.setVisibility(View.VISIBLE);
                        orderButton3.setVisibility(View.VISIBLE);
                        orderStatusView.setText("待收货");
                        orderStateIcon.setImageResource(R.drawable.icon_order_process);
                        break;
                    // Unknown statuses hide the whole bottom bar. The scroll view's bottom margin
                    // is set to 0 so the content can use the freed space.
                    default:
                        orderStatusView.setText("已完成");
                        orderButton1.setVisibility(View.GONE);
                        orderButton2.setVisibility(View.GONE);
                        orderButton3.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentScrollView.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        contentScrollView.setLayoutParams(layoutParams);
                        orderStateIcon.setImageResource(R.drawable.icon_order_finish);
                        break;
                }
                // For orders without product items in a status other than unpaid, shipped or paid:
                // FINISHED hides button 4, and any other status hides button 2. So a cancelled
                // order with no items loses re-buy, and a RATED order with no items loses delete.
                if ((orderDetail.getItems() == null || orderDetail.getItems().size() == 0) && (!orderDetail.getOrderStatus().equals("NO_PAY") &&
                        !orderDetail.getOrderStatus().equals("SHIPPED") && !orderDetail.getOrderStatus().equals("PAYED"))) {
                    if (orderDetail.getOrderStatus().equals("FINISHED")) {
                        orderButton4.setVisibility(View.GONE);
                    } else {
                        orderButton2.setVisibility(View.GONE);
                    }

                }

                // A fuel order with no product items that is shipped or finished loses button 3,
                // which is confirm-receipt or refund.
                if (result.getHasFuel() == 1 && (orderDetail.getItems() == null || orderDetail.getItems().size() == 0) &&
                        (orderDetail.getOrderStatus().equals("SHIPPED") || orderDetail.getOrderStatus().equals("FINISHED"))) {
                    orderButton3.setVisibility(View.GONE);
                }

                Log.e("TAG", "detailsDataResult: 111 " + orderStatus);
                // A working IoT device replaces the status buttons. Only contact and button 4
                // remain, and button 4 carries server text and leads to the car-washer guide in
                // handleOrderAction.
                if (result.getIotWorking() == 1) {
                    orderButton1.setText("联系卖家");
                    orderButton1.setVisibility(View.VISIBLE);
                    orderButton2.setVisibility(View.GONE);
                    orderButton3.setVisibility(View.GONE);
                    orderButton4.setVisibility(View.VISIBLE);
                    orderButton4.setText(result.getIotWorkingStr());
                } else {
                    // Without a working device, button 4 is shown only for a FINISHED order with
                    // none of the four service flags. A RATED order therefore ends with button 4
                    // hidden, even though its case made it visible.
                    if (orderStatus.equals("FINISHED")) {
                        if (result.getHasFuel() == 1 || result.getHasCarWash() == 1 || result.getHasWater() == 1 || result.getHasShower() == 1) {
                            orderButton4.setVisibility(View.GONE);
                        } else {
                            orderButton4.setVisibility(View.VISIBLE);
                        }

                    } else {
                        orderButton4.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Any exception stops the rendering at that step and is only printed. Views
                // updated before it keep their new values, and later ones keep their old values.
                e.printStackTrace();
            }

        } else {
            // A failed load closes the screen and shows the server message.
            finish();
            showTip(msg);
        }
    }

    @Override
    public void onShareInfoResult(boolean success, String msg, GetShareInfoResponse getShareInfoResponse) {
        // The share button is shown only when the request succeeded and the share flag is 1. The
        // response is kept so the click handler can build the share popup from it.
        if (success && 1 == getShareInfoResponse.getHaveShare()) {
            shareInfoResponse = getShareInfoResponse;
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelResult(boolean success, String msg, String detail) {
        // A cancel does not close this screen. The posted event makes every receiver reload, and
        // this screen then shows the cancelled state.
        hideLoading();
        if (success) {
            showTip("取消成功");
            EventBus.getDefault().post(new OrderEvent("CANCEL_USER"));
        } else {
            showTip(msg);
        }
    }

    /**
     * The order of setup matters: the order id must be read before initView, which requests share
     * info with it, and views must be bound before loadOrderDetail can fill them.
     */
    @Override
    protected void init() {


        //自定义布局，修改状态栏字体颜色
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view)); // 状态栏设置为透明
        // Pushes the scrolling content below the now-transparent status bar.
        StatusBarCompat.setBarMarginTop(this, findViewById(R.id.order_content));

        StatusBarCompat.setDarkIconMode(this);

        // start() stores the id under this key. Without it, -1 is used.
        orderId = getIntent().getLongExtra("EXTRA_MARK_ORDER_ID", -1);

        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        //标题背景部分
        ImageView ivTopBack = (ImageView) findViewById(R.id.iv_top_back);
        // The header image is 155 dp plus the status bar height, so it also covers the area behind
        // the bar. For example, if 155 dp is 465 px and the bar is 72 px, the image is 537 px
        // tall.
        int topBack = DensityUtil.dp2px(this, 155);
        FrameLayout.LayoutParams topBackLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topBack + statusBarHeight);
        ivTopBack.setLayoutParams(topBackLayoutParams);

        TextView tv_tille = findViewById(R.id.tv_title);
        tv_tille.setText("订单详情");
        shareButton = findViewById(R.id.iv_scan);
        shareButton.setImageResource(R.drawable.icon_share_white);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until onShareInfoResult has stored a share response. A tap after
                // that logs, reports an analytics event and opens the share popup with the stored
                // title, link and content and the default avatar link.
                if (shareInfoResponse != null) {
                    AppLogger.log("onClick: 我点击了这里");

                    //分享点击事件上报
                    UmengUtil.umengEvent(mContext, UEventEnum.UEMNG_EVENT_ID_3327.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3327.getEvent_Action());

                    showThirdPopupWindow(shareButton, shareInfoResponse.getShareTitle(), shareInfoResponse.getShareUrl(), shareInfoResponse.getShareContent(), UrlUtils.getDefaultUserAvatar());
                }
            }
        });
        // The button starts hidden, and only onShareInfoResult can show it.
        shareButton.setVisibility(View.GONE);
        // Views must be bound before loadOrderDetail, because the detail callback writes into
        // them.
        initView();
        loadOrderDetail();
    }

    /**
     * Looks up every view field, makes this activity the click listener of the four action buttons
     * and starts the share-info request. It must run after orderId is set.
     */
    protected void initView() {
        this.productContainer = (LinearLayout) findViewById(R.id.linear_product);
        this.paymentMethodView = (TextView) findViewById(R.id.tv_paymodle);


        this.orderNumView = (TextView) findViewById(R.id.order_num);
        this.orderTimeView = (TextView) findViewById(R.id.order_time);
        this.invoiceTypeView = (TextView) findViewById(R.id.invoice_type);
        this.invoiceTitleView = (TextView) findViewById(R.id.invoice_title);
        this.consigneeNameView = (TextView) findViewById(R.id.consignee_name);
        this.consigneePhoneView = (TextView) findViewById(R.id.consignee_phone);
        this.consigneeAddressView = (TextView) findViewById(R.id.consignee_address);
        this.buyerMessageView = (TextView) findViewById(R.id.maijia_liuyan);
        this.storeNameView = (TextView) findViewById(R.id.storeName);
        this.pointAddView = (TextView) findViewById(R.id.pointAdd);
        this.couponNameView = (TextView) findViewById(R.id.tv_youhuiquan);

        this.couponLayout = (RelativeLayout) findViewById(R.id.ll_coupon);
        this.pointLayout = (RelativeLayout) findViewById(R.id.ll_point);
        this.discountLayout = (RelativeLayout) findViewById(R.id.ll_discount);

        this.freightLayout = (RelativeLayout) findViewById(R.id.ll_freight);
        this.serviceChargeLayout = (RelativeLayout) findViewById(R.id.ll_service_charge);
        this.freightView = (TextView) findViewById(R.id.freight);

        this.cashTotalView = (TextView) findViewById(R.id.cashTotal);
        this.couponOffView = (TextView) findViewById(R.id.couponOff);
        this.pointOffView = (TextView) findViewById(R.id.pointOff);
        this.discountOffView = (TextView) findViewById(R.id.discountOff);
        this.cashPayView = (TextView) findViewById(R.id.cashPay);
        this.serviceChargeView = (TextView) findViewById(R.id.servicecharge);

        this.bottomLayout = findViewById(R.id.bottom_ll);
        this.contentScrollView = findViewById(R.id.order_content);

        this.cashTotalLayout = (RelativeLayout) findViewById(R.id.ll_cashTotal);
        this.productListView = (CustomListView) findViewById(R.id.listView);
        this.orderButton1 = (TextView) findViewById(R.id.order1);
        this.orderButton2 = (TextView) findViewById(R.id.order2);
        this.orderButton3 = (TextView) findViewById(R.id.order3);
        this.orderButton4 = (TextView) findViewById(R.id.order4);
        this.orderStatusView = (TextView) findViewById(R.id.tv_orderzt);
        this.orderStateIcon = findViewById(R.id.iv_orderState);
        this.scanContainer = findViewById(R.id.lin_xun);
        this.addressLayout = findViewById(R.id.frameAddress);
        this.contentInfoLayout = findViewById(R.id.ll_content_info);

        this.expressView = (TextView) findViewById(R.id.tv_ex);

        orderButton1.setOnClickListener(this);
        orderButton2.setOnClickListener(this);
        orderButton3.setOnClickListener(this);
        orderButton4.setOnClickListener(this);
        // This request is sent once per init. Reloads through loadOrderDetail do not ask for share
        // info again.
        executer.requestShareInfo(orderId);

    }

    @Override
    public void onDeleteResult(boolean success, String msg, String detail) {
        // Unlike cancel, a successful delete closes the screen after posting the same
        // OrderEvent("CANCEL_USER").
        hideLoading();
        if (success) {
            showTip("删除成功");
            EventBus.getDefault().post(new OrderEvent("CANCEL_USER"));
            finish();
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onRemindShipResult(boolean success, String msg) {
        // A remind-to-ship result only shows a message, and the order is not reloaded.
        hideLoading();
        if (success) {
            showTip("提醒发货成功");
        } else {
            showTip(msg);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for request code 256 reloads the detail without a loading dialog.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) { //刷新数据
            executer.requestOrderDetail(orderId);
        }

        // 10000 is the request code of the payment screen. When payment reports success, this
        // screen passes RESULT_OK on to its own caller and closes.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {

            setResult(Activity.RESULT_OK);
            finish();

        }

    }


    @Override
    public void onClick(View view) {
        // All four action buttons go through the label-based dispatch in handleOrderAction.
        handleOrderAction(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers the mark check. The key is then always passed to the base
        // handling, so the screen still closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onMarkNotLoaded();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread, so the reload may touch views directly. The event's status
     * value is not read, and any OrderEvent causes a full reload with a loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderEvent orderEvent) {
        loadOrderDetail();
    }


}
