/*
 * Shows one promotion order loaded by the id passed to start, and offers the actions its status
 * allows. init finds every view and asks the presenter for the order. onOrderDetailLoaded either
 * shows the retry page or runs bindOrderDetail, which fills the address, totals and product views,
 * then the status views, then the refund views. Binding stores the express, response, store id,
 * show number and offline flag in fields, and click handling reads them later. Buttons are told
 * apart by their current label text. Each result callback hides the loading view, and the
 * successful ones either reload the order or open another screen.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.server.packet.user.dto.Consignee;
import com.cytaza.server.packet.user.dto.PromotionOrderBean;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.secondKill.PromotionOrderDetailResponse;
import com.cytaza.server.packet.user.response.v2.common.Express;
import com.elvavik.widget.marqueeview.DensityUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.PromotionOrderCallback;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.weight.SWImageView;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.PromotionPresenter;
import com.velnetro.risense.presenter.event.SecondKillOrderUpdateEvent;
import com.velnetro.risense.ui.activity.chat.ChatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 秒杀订单详情页面(抢购详情)
 */
public class PromotionOderDetailActivity extends BaseActivity<PromotionPresenter> implements View.OnClickListener, PromotionOrderCallback {

    /**
     * Taken from the response each time bindOrderStatus runs, and read by the logistics button,
     * which does nothing while this is null.
     */
    private Express express;
    private ScrollView contentScroll;

    // 订单状态
    private ImageView orderStateImage;
    private TextView statusText;

    // 地址布局
    private RelativeLayout addressLayout;
    private TextView consigneeName;
    private TextView consigneePhone;
    private TextView consigneeAddress;

    // 店铺信息
    private TextView storeName;

    // 商品信息
    private SWImageView productImage;
    private TextView goodName;
    private TextView activityPrice;
    private TextView originPrice;

    // 基本信息
    private TextView orderShowNum;
    private TextView createTime;
    private TextView paymentText;
    private TextView expressText;
    private TextView noteText;

    // 金额合计
    private TextView cashTotal;
    private RelativeLayout pointLayout;
    private TextView pointOffText;
    private RelativeLayout freightLayout;
    private TextView freightText;
    private TextView cashPayText;

    // 下方按钮
    private LinearLayout bottomLayout;
    private TextView checkExpressText;
    private TextView confirmOrderText;
    private TextView payPendingText;
    private TextView applyRefundText;
    private TextView contactSellerText;

    /**
     * Shown in place of the content whenever a load reports failure or a non-zero response code,
     * and hidden again after a good load.
     */
    private LinearLayout disconnectLayout;//网络连接异常页面
    private TextView disconnectRefreshText;//重试

    /**
     * Read from the "order_id" extra, with -1 when the extra is absent, and passed to every
     * presenter request on this screen.
     */
    private long orderId;
    /**
     * Kept by bindOrderItem so the chat button can read the order id, show number and product
     * image after binding.
     */
    private PromotionOrderDetailResponse orderResponse;
    /**
     * Stays null until a response carries a non-empty show number, and is then passed to the
     * payment screen.
     */
    private String orderShowNumber;
    /**
     * Shown and hidden together with bottomLayout in every branch that changes the bottom bar.
     */
    private View dineView;

    private TextView refundStatusText;
    private TextView refundAmountText;

    private LinearLayout contentInfoLayout;
    /**
     * Boxed, so it can hold null if the response has no store id, and passed as given to the chat
     * screen.
     */
    private Long storeId;


    /**
     * Must be set before bindOrderStatus runs, because that method picks the delivery text from
     * it. It starts at 0 and is only ever assigned 1, in bindOrderDetail.
     */
    private int isOffline;// 0为非线下订单  1为线下订单

    /**
     * Sets the scroll view's bottom margin, which keeps content clear of the bottom bar. The
     * branches that hide the bar call this with 0. The cast assumes the scroll view sits inside a
     * FrameLayout.
     */
    private void setContentMargin(int margin) {
        FrameLayout.LayoutParams contentScrollLP = (FrameLayout.LayoutParams) contentScroll.getLayoutParams();
        contentScrollLP.bottomMargin = margin;
        contentScroll.setLayoutParams(contentScrollLP);
    }


    /**
     * Sets the status text, icon, delivery line and bottom buttons from the order status string.
     * Each label set here is later matched as text by onClick, so a label decides which action its
     * button runs. The visibility of confirmOrderText and payPendingText is not set in every
     * branch, so they keep whatever an earlier bind or the layout left.
     */
    private void bindOrderStatus(PromotionOrderDetailResponse item) {
        if(item==null){
            return;
        }
        // Refreshed before the switch so that both the delivery text below and the logistics
        // button use this response's express.
        express=item.getExpress();
        // A switch on a String throws NullPointerException when the status is null. Any status not
        // listed falls to the default branch, which looks like a finished order.
        switch (item.getPromotionOrderStatus()) {
            // Unpaid: the three buttons are labelled chat, cancel and pay, and the refund and
            // seller buttons are hidden.
            case "NO_PAY":
                // 待支付(底部显示)	 去付款	取消订单
                bottomLayout.setVisibility(View.VISIBLE);
                dineView.setVisibility(View.VISIBLE);
                statusText.setText(getResources().getString(R.string.wait_pay));
                checkExpressText.setText(getResources().getString(R.string.custom_chat));
                confirmOrderText.setText(getResources().getString(R.string.cancel_order));
                payPendingText.setText(getResources().getString(R.string.goto_pay));
                applyRefundText.setVisibility(View.GONE);
                contactSellerText.setVisibility(View.GONE);


                // Offline orders always show the offline delivery text. Other orders here show the
                // resource for no delivery info, because no courier is known yet.
                if (isOffline == 1) {
                    expressText.setText(getResources().getString(R.string.new_offline_store));
                } else {
                    expressText.setText(getResources().getString(R.string.new_offline_store_wu));
                }


                orderStateImage.setImageResource(R.drawable.icon_order_process);
                break;
            // Paid and awaiting shipment: the pay button is hidden and the confirm button becomes
            // the shipping reminder.
            case "PAYED":
                // 待发货（底部显示）	 提醒发货
                bottomLayout.setVisibility(View.VISIBLE);
                dineView.setVisibility(View.VISIBLE);
                statusText.setText(getResources().getString(R.string.wait_delivered));
                confirmOrderText.setVisibility(View.VISIBLE);
                payPendingText.setVisibility(View.GONE);
                applyRefundText.setVisibility(View.GONE);
                contactSellerText.setVisibility(View.GONE);
                checkExpressText.setText(getResources().getString(R.string.custom_chat));
                confirmOrderText.setText(getResources().getString(R.string.remind_delivery));


                if (isOffline == 1) {
                    expressText.setText(getResources().getString(R.string.new_offline_store));
                } else {
                    expressText.setText(getResources().getString(R.string.new_offline_store_wu));
                }

                orderStateImage.setImageResource(R.drawable.icon_order_process);
                break;
            // Shipped: the confirm button is relabelled to open logistics, and the pay button
            // becomes confirm receipt.
            case "SHIPPED":
                // 待收货	 确认收货	查看物流
                bottomLayout.setVisibility(View.VISIBLE);
                dineView.setVisibility(View.VISIBLE);
                checkExpressText.setText(R.string.custom_chat);

                confirmOrderText.setText(getResources().getString(R.string.check_express));
                payPendingText.setText(getResources().getString(R.string.confirm_order_good));
                applyRefundText.setVisibility(View.GONE);
                contactSellerText.setVisibility(View.GONE);
                statusText.setText(getResources().getString(R.string.wait_shipped));


                // Offline orders skip courier details. Otherwise the courier name is formatted
                // into the tip string only when express exists and has a non-empty company, and
                // the empty text is used for any other case.
                if (isOffline == 1) {
                    expressText.setText(getResources().getString(R.string.new_offline_store));
                } else {
                    // For example, a company of "SF" gives the tip format with "SF" filled in,
                    // while a missing express or an empty company gives the plain no-info text.
                    if (express != null) {
                        if (TextUtils.isEmpty(express.getCompany())) {
                            expressText.setText(getResources().getString(R.string.new_offline_store_wu));
                        } else {
                            expressText.setText(String.format(getResources().getString(R.string.new_offline_store_tip), express.getCompany()));
                        }
                    } else {
                        expressText.setText(getResources().getString(R.string.new_offline_store_wu));
                    }
                }

                orderStateImage.setImageResource(R.drawable.icon_order_process);
                break;
            // User cancelled: the bottom bar and divider are hidden, and the content margin is
            // reset to 0 so no empty space remains below.
            case "CANCEL_USER":
                // 已取消（底部不显示）   订单状态：已取消	只有用户主动取消
                bottomLayout.setVisibility(View.GONE);
                dineView.setVisibility(View.GONE);
                setContentMargin(0);
                statusText.setText(getResources().getString(R.string.has_canceled));


                if (isOffline == 1) {
                    expressText.setText(getResources().getString(R.string.new_offline_store));
                } else {
                    expressText.setText(getResources().getString(R.string.new_offline_store_wu));
                }
                orderStateImage.setImageResource(R.drawable.icon_order_cancel);
                break;
            // Closed by timeout: the first button is relabelled for deletion, but it stays out of
            // view because the bottom bar is hidden.
            case "CANCEL_TIMEOUT":
                // 超时关闭（底部不显示）
                bottomLayout.setVisibility(View.GONE);
                dineView.setVisibility(View.GONE);
                setContentMargin(0);
                checkExpressText.setText(getResources().getString(R.string.delete_order));
                statusText.setText(getResources().getString(R.string.off_time));


                if (isOffline == 1) {
                    expressText.setText(getResources().getString(R.string.new_offline_store));
                } else {
                    expressText.setText(getResources().getString(R.string.new_offline_store_wu));
                }

                orderStateImage.setImageResource(R.drawable.icon_order_cancel);

                break;
            // Finished: the bar is hidden here, but the refund block in bindOrderDetail may show
            // it again, since that block runs after this method.
            case "FINISHED":
                // 已完成 （底部不显示）
                bottomLayout.setVisibility(View.GONE);
                dineView.setVisibility(View.GONE);
                setContentMargin(0);
                statusText.setText(getResources().getString(R.string.completed));

                if (isOffline == 1) {
                    expressText.setText(getResources().getString(R.string.new_offline_store));
                } else {
                    if (express != null) {
                        if (TextUtils.isEmpty(express.getCompany())) {
                            expressText.setText(getResources().getString(R.string.new_offline_store_wu));
                        } else {
                            expressText.setText(String.format(getResources().getString(R.string.new_offline_store_tip), express.getCompany()));
                        }
                    } else {
                        expressText.setText(getResources().getString(R.string.new_offline_store_wu));
                    }
                }

                orderStateImage.setImageResource(R.drawable.icon_order_finish);

                break;
            // Unknown statuses get the same text and icon as a finished order, with no courier
            // lookup.
            default:
                bottomLayout.setVisibility(View.GONE);
                dineView.setVisibility(View.GONE);
                setContentMargin(0);
                statusText.setText(getResources().getString(R.string.completed));
                if (isOffline == 1) {
                    expressText.setText(getResources().getString(R.string.new_offline_store));
                } else {
                    expressText.setText(getResources().getString(R.string.new_offline_store_wu));
                }
                orderStateImage.setImageResource(R.drawable.icon_order_finish);
                break;
        }
    }

    /**
     * Fills the store and product views. Null or empty values leave the layout's default text in
     * place instead of clearing it.
     */
    private void bindOrderItem(PromotionOrderDetailResponse item) {
        if(item==null){
            return;
        }
        // Stored before any field is checked, so the chat action can use the response even when
        // parts of it are empty.
        this.orderResponse = item;
        if (!TextUtils.isEmpty(item.getStoreName())) {
            storeName.setText(item.getStoreName());
        }
        // Copied without a null check, so a response lacking a store id gives the chat screen a
        // null id.
        storeId = item.getStoreId();
        PromotionOrderBean promotionOrderItem = item.getPromotionOrderItem();
        if (promotionOrderItem != null) {
            // Prices go through Arith to a yuan value with 2 decimals and are then formatted into
            // the currency tip string. A null price leaves the view unchanged.
            if (promotionOrderItem.getMiaoShaPrice() != null) {
                activityPrice.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(promotionOrderItem.getMiaoShaPrice()).doubleValue(), 2)));
            }
            if (!TextUtils.isEmpty(promotionOrderItem.getProductName())) {
                goodName.setText(promotionOrderItem.getProductName());
            }
            if (!TextUtils.isEmpty(promotionOrderItem.getProductMainUrl())) {
                GlidImageUtil.baseLoadImageSmall(promotionOrderItem.getProductMainUrl(), productImage);
            }
            if (promotionOrderItem.getOriginPrice() != null) {
                originPrice.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(promotionOrderItem.getOriginPrice()).doubleValue(), 2)));
                // setFlags replaces every paint flag with the strike-through flag, rather than
                // adding it to the existing ones.
                originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线 原价
            }
        }
    }

    /**
     * Creates the presenter, with this activity passed in to receive its results; the base class
     * keeps it as executer.
     */
    @Override
    protected PromotionPresenter initExecutor() {
        return new PromotionPresenter(this);
    }

    /**
     * Puts the order id under the same "order_id" key that init reads.
     */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent();
        intent.setClass(context, PromotionOderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Binds a whole response in a fixed order: first the offline flag and address, then the basic
     * info and totals, then bindOrderItem and bindOrderStatus, and last the refund section. The
     * refund section must run last, because it overrides the bottom bar visibility that
     * bindOrderStatus sets for finished orders.
     */
    private void bindOrderDetail(PromotionOrderDetailResponse item) {

        // 0为非线下订单 1为线下订单
        if (item.getIsOffline().intValue() == 1) {
            isOffline = 1;
            expressText.setText(getResources().getString(R.string.new_offline_store));
            addressLayout.setVisibility(View.GONE);
            // The content block gets the same 10 dp side margins whenever the address row is
            // hidden, both here and in the else branch for a missing consignee.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentInfoLayout.getLayoutParams();
            int margin = DensityUtil.dip2px(PromotionOderDetailActivity.this, 10);
            layoutParams.setMargins(margin, 0, margin, 0);
            contentInfoLayout.setLayoutParams(layoutParams);

            freightLayout.setVisibility(View.GONE);

        } else {
            addressLayout.setVisibility(View.VISIBLE);
            // When a consignee exists, each empty field falls back to a placeholder resource, so
            // the row is never blank.
            Consignee consignee = item.getConsignee();
            if (consignee != null) {
                consigneeName.setText(TextUtils.isEmpty(consignee.getName()) ? getResources().getString(R.string.wu) : consignee.getName());
                consigneePhone.setText(TextUtils.isEmpty(consignee.getPhone()) ? getResources().getString(R.string.wu_phone_number) : consignee.getPhone());
                consigneeAddress.setText(TextUtils.isEmpty(consignee.getAddress()) ? getResources().getString(R.string.wu) : consignee.getAddress());
            } else {
                // Same layout as an offline order, used when an online order has no consignee.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentInfoLayout.getLayoutParams();
                int margin = DensityUtil.dip2px(PromotionOderDetailActivity.this, 10);
                layoutParams.setMargins(margin, 0, margin, 0);
                contentInfoLayout.setLayoutParams(layoutParams);
                addressLayout.setVisibility(View.GONE);
            }
        }

        // orderShowNumber is assigned only when the value is non-empty, so it can stay null and
        // reach the payment screen as null.
        if (!TextUtils.isEmpty(item.getOrderShowNum())) {
            orderShowNum.setText(item.getOrderShowNum());
            orderShowNumber = item.getOrderShowNum();
        }
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            createTime.setText(item.getCreateTime());
        }
        // The parent cast assumes the payment text sits directly inside a LinearLayout, and the
        // whole parent row is shown or hidden.
        if (!TextUtils.isEmpty(item.getPaymentMethod())) {
            ((LinearLayout) paymentText.getParent()).setVisibility(View.VISIBLE);
            paymentText.setText(item.getPaymentMethod());
        } else {
            ((LinearLayout) paymentText.getParent()).setVisibility(View.GONE);
        }
        // The note row is hidden when the message is empty, but nothing makes it visible again
        // when a later bind has a message.
        if (TextUtils.isEmpty(item.getMessage())) {
            ((LinearLayout) noteText.getParent()).setVisibility(View.GONE);
        } else {
            noteText.setText(item.getMessage());
        }
        // The total uses the original price, while the paid amount below uses the total price.
        // Freight and points rows appear only when their values are non-null and non-zero.
        cashTotal.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getTotalOriginalPrice()).doubleValue(), 2)));

        // For example, a freight of null or 0 hides the row, while any other value shows it with
        // the formatted amount.
        if (item.getFreight() == null || item.getFreight() == 0) {
            freightLayout.setVisibility(View.GONE);
        } else {
            freightLayout.setVisibility(View.VISIBLE);
            freightText.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getFreight()).doubleValue(), 2)));

        }
        // The points discount uses the reduce format string rather than the plain currency one.
        if (item.getPointOff() == null || item.getPointOff() == 0) {
            pointLayout.setVisibility(View.GONE);
        } else {
            pointLayout.setVisibility(View.VISIBLE);

            pointOffText.setText(String.format(getResources().getString(R.string.ren_min_bi_reduce_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getPointOff()).doubleValue(), 2)));
        }
        cashPayText.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getTotalPrice()).doubleValue(), 2)));


        // bindOrderItem runs before bindOrderStatus, and the status binding must follow the
        // offline handling above so it sees the updated isOffline.
        bindOrderItem(item);
        bindOrderStatus(item);

        // The refund section appears only for finished orders that have a refund status. The
        // bottom bar is shown again, and the first three buttons are hidden, leaving only the
        // refund and seller buttons for the cases below. getPromotionOrderStatus is called on the
        // left side, so it must not be null here.
        if (item.getRefundStatus() != null && item.getPromotionOrderStatus().equals("FINISHED")) {
            refundAmountText.setVisibility(View.VISIBLE);
            refundStatusText.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            dineView.setVisibility(View.VISIBLE);
            checkExpressText.setVisibility(View.GONE);
            confirmOrderText.setVisibility(View.GONE);
            payPendingText.setVisibility(View.GONE);

            // A missing refund amount hides the whole amount row through its RelativeLayout
            // parent.
            if (item.getRefundMoney() != null) {
                refundAmountText.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getRefundMoney()).doubleValue(), 2)));
            } else {
                ((RelativeLayout) refundAmountText.getParent()).setVisibility(View.GONE);
            }

            // The labels set here are the literals onClick matches, so changing them changes what
            // the buttons do.
            switch (item.getRefundStatus()) {
                case "REFUNDING":
                    refundStatusText.setText("退款中");
                    contactSellerText.setVisibility(View.VISIBLE);
                    applyRefundText.setVisibility(View.GONE);
                    break;
                // A completed refund leaves no actions, so the bar and divider are hidden again.
                case "REFUNDED":
                    refundStatusText.setText("退款成功");
                    bottomLayout.setVisibility(View.GONE);
                    dineView.setVisibility(View.GONE);
                    break;
                case "REFUND_FAILED":
                    refundStatusText.setText("退款失败");
                    contactSellerText.setVisibility(View.VISIBLE);
                    applyRefundText.setVisibility(View.GONE);
                    break;
                case "REFUND_APPLY_INFO":
                    refundStatusText.setText("待审核");
                    contactSellerText.setVisibility(View.VISIBLE);
                    contactSellerText.setText(getResources().getString(R.string.custom_chat));
                    applyRefundText.setVisibility(View.GONE);
                    break;
                case "REFUND_REJECT":
                    refundStatusText.setText("拒绝退款");
                    contactSellerText.setVisibility(View.VISIBLE);
                    applyRefundText.setVisibility(View.VISIBLE);

                    break;
                // No refund yet: the seller button is relabelled "申请退款", and the refund button
                // gets the chat label. For example, with status FINISHED and NO_REFUND, tapping
                // the seller button opens the refund confirmation, because onClick routes by text
                // rather than by view.
                case "NO_REFUND":
                    refundStatusText.setVisibility(View.GONE);
                    ((RelativeLayout) refundAmountText.getParent()).setVisibility(View.GONE);
                    contactSellerText.setVisibility(View.VISIBLE);
                    contactSellerText.setText("申请退款");
                    applyRefundText.setVisibility(View.VISIBLE);
                    applyRefundText.setText(getResources().getString(R.string.custom_chat));
                    break;
                // Any other refund status hides the status text and amount row and keeps the
                // buttons already shown.
                default:
                    refundStatusText.setVisibility(View.GONE);
                    ((RelativeLayout) refundAmountText.getParent()).setVisibility(View.GONE);
                    break;
            }

        } else {
            ((RelativeLayout) refundAmountText.getParent()).setVisibility(View.GONE);
            refundStatusText.setVisibility(View.GONE);
        }

    }

    /**
     * On success this shows the remind_delivery_success text, and on failure it shows the
     * presenter's message. It does not reload the order.
     */
    @Override
    public void onCancelResult(boolean success, String message, Response response) {
        hideLoading();
        if (success) {
            showTip(getResources().getString(R.string.remind_delivery_success));
        } else {
            showTip(message);
        }
    }

    /**
     * On success this requests the order again and opens the refund list screen. On failure it
     * only shows the message.
     */
    @Override
    public void onPayResult(boolean success, String message, Response response) {
        hideLoading();
        if (success) {
            executer.loadPayStatus(orderId);
            RushRefundListActivity.start(this);
        } else {
            showTip(message);
        }
    }

    /**
     * On success this shows the confirm_order_success text, posts an update event carrying
     * FINISHED for other subscribers, and reloads the order behind a new loading view.
     */
    @Override
    public void onRefundResult(boolean success, String message, Response response) {
        hideLoading();
        if (success) {
            showTip(getResources().getString(R.string.confirm_order_success));
            EventBus.getDefault().post(new SecondKillOrderUpdateEvent("FINISHED"));
            showLoading("", null);
            executer.loadPayStatus(orderId);
        } else {
            showTip(message);
        }
    }

    /**
     * On success this shows the cancel_success text, posts an update event carrying CANCEL_USER,
     * and reloads the order behind a loading view.
     */
    @Override
    public void onConfirmResult(boolean success, String message, Response response) {
        hideLoading();
        if (success) {
            showTip(getResources().getString(R.string.cancel_success));
            EventBus.getDefault().post(new SecondKillOrderUpdateEvent("CANCEL_USER"));
            showLoading("", null);
            executer.loadPayStatus(orderId);
        } else {
            showTip(message);
        }
    }

    /**
     * Sets up the translucent status bar and pushes the content and disconnect views below it. It
     * then finds all views, wires the buttons to onClick and starts the first load. Every view
     * field must be found before loadPayStatus, because the binding methods use them without null
     * checks.
     */
    @Override
    protected void init() {

        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setBarMarginTop(this, findViewById(R.id.order_content));
        StatusBarCompat.setBarMarginTop(this, findViewById(R.id.ll_disconnect_detail));
        StatusBarCompat.setDarkIconMode(this);
        // The key must match the one written in start. A missing extra leaves -1, and the first
        // load below still sends it.
        orderId = getIntent().getLongExtra("order_id", -1);
        // Used to size the top background image to the status bar height plus 155 dp, with -1 as
        // the width, meaning match parent.
        int barHeight = StatusBarCompat.getStatusBarHeight(this);
        ((ImageView) findViewById(R.id.iv_top_back)).setLayoutParams(new FrameLayout.LayoutParams(-1, barHeight + DensityUtil.dip2px(this, 155)));
        TextView headTitle = ((TextView) findViewById(R.id.tv_title));
        headTitle.setText(getResources().getString(R.string.order_detail));
        findViewById(R.id.iv_scan).setVisibility(View.GONE);

        // 订单状态
        contentScroll = (ScrollView) findViewById(R.id.order_content);
        orderStateImage = findViewById(R.id.iv_order_state);
        statusText = findViewById(R.id.tv_order_status);

        // 地址布局
        addressLayout = (RelativeLayout) findViewById(R.id.rl_address_layout);
        consigneeName = findViewById(R.id.tv_consignee_name);
        consigneePhone = findViewById(R.id.tv_consignee_phone);
        consigneeAddress = findViewById(R.id.tv_consignee_address);

        //内容布局
        contentInfoLayout = findViewById(R.id.ll_content_info);


        // 店铺信息
        storeName = findViewById(R.id.tv_store_name);

        // 商品信息
        productImage = findViewById(R.id.sw_iv_photo);
        goodName = findViewById(R.id.tv_good_name);
        activityPrice = findViewById(R.id.tv_activity_price);
        originPrice = findViewById(R.id.tv_origin_price);

        // 基本信息
        orderShowNum = findViewById(R.id.tv_order_show_no);
        createTime = findViewById(R.id.tv_order_create_time);
        paymentText = findViewById(R.id.tv_payment);
        expressText = findViewById(R.id.tv_express);
        noteText = findViewById(R.id.tv_note);

        // 金额合计
        cashTotal = findViewById(R.id.tv_cash_total);
        pointLayout = findViewById(R.id.ll_point);
        pointOffText = findViewById(R.id.tv_cash_point_off);
        freightLayout = findViewById(R.id.ll_freight);
        freightText = findViewById(R.id.tv_freight);
        cashPayText = findViewById(R.id.tv_cash_pay);

        // 下方按钮
        bottomLayout = findViewById(R.id.ll_bottom);
        checkExpressText = findViewById(R.id.tv_check_express);
        confirmOrderText = findViewById(R.id.tv_confirm_order);
        payPendingText = findViewById(R.id.tv_pay_pending);

        applyRefundText = findViewById(R.id.tv_apply_refund);
        contactSellerText = findViewById(R.id.tv_contact_seller);

        // All five buttons share one handler, which tells them apart by their label text and not
        // by their view id.
        checkExpressText.setOnClickListener(this::onClick);
        payPendingText.setOnClickListener(this::onClick);
        confirmOrderText.setOnClickListener(this::onClick);
        applyRefundText.setOnClickListener(this::onClick);
        contactSellerText.setOnClickListener(this::onClick);

        disconnectLayout = findViewById(R.id.ll_disconnect_detail);
        disconnectRefreshText = findViewById(R.id.disconnect_refresh_detail);
        disconnectLayout.setVisibility(View.GONE);
        disconnectRefreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重试
                if (orderId != -1) {
                    // Retry reloads only when a real id was passed, using the same presenter call
                    // as the first load.
                    executer.loadPayStatus(orderId);
                }
            }
        });

        dineView = findViewById(R.id.view_dine);
        refundStatusText = findViewById(R.id.tv_refund_status);
        refundAmountText = findViewById(R.id.tv_refund_amount);
        // This starts the first load as soon as setup ends; the screen stays unfilled until the
        // result arrives.
        executer.loadPayStatus(orderId);
    }

    /**
     * The loading view is hidden whether or not the load worked.
     */
    @Override
    public void onOrderDetailLoaded(boolean success, String message, PromotionOrderDetailResponse response) {
        hideLoading();
        // Binds only when the call worked and the response code is 0. response must not be null
        // when success is true, because getCode is called on it.
        if (success && response.getCode() == 0) {
            disconnectLayout.setVisibility(View.GONE);
            bindOrderDetail(response);
        } else {
            disconnectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each registered view must be a TextView, because of the cast. A label that matches no case
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        // The labels come from string resources set during binding, so an action runs only when
        // the shown text exactly equals one of these literals.
        switch (((TextView) v).getText().toString()) {
            // After confirmation this shows the loading view and calls the presenter's
            // cancelPromotionOrder for this order.
            case "申请退款":
                final CustomDialog dialog = new CustomDialog(this);
                dialog.setMessage("确定申请退款");
                dialog.setPositive("确定");
                dialog.setNegtive("取消");
                dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        showLoading("", null);
                        executer.cancelPromotionOrder(orderId);
                    }
                });
                dialog.show();
                break;
            // This needs both a bound response and its item, and otherwise does nothing. It passes
            // the store id, the fixed value 2, the order id, the product image, the show number
            // and a fixed item-count text.
            case "联系卖家":
                if (orderResponse != null) {
                    PromotionOrderBean promotionOrderItem = orderResponse.getPromotionOrderItem();
                    if (promotionOrderItem != null) {
                        ChatActivity.startOrderChat(mContext, storeId,
                                2, orderResponse.getOrderId(), promotionOrderItem.getProductMainUrl(),
                                orderResponse.getOrderShowNum(), "共1件");
                    }
                }
                break;
            // Opens payment with the show number saved during binding, which may be null if the
            // response had none.
            case "去付款":
                PromotionPayOrderActivity.startPollOnly(this, orderId, orderShowNumber, false);
                break;
            // After confirmation this shows a loading view and calls the presenter's loadPayNow
            // for this order.
            case "确认收货":
                final CustomDialog dialog1 = new CustomDialog(this);
                dialog1.setMessage(getResources().getString(R.string.confirm_order_message))
                        .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onNegativeClick() {
                                dialog1.dismiss();
                            }

                            @Override
                            public void onPositiveClick() {
                                dialog1.dismiss();
                                showLoading(PromotionOderDetailActivity.this.getResources().getString(R.string.loading), null);
                                executer.loadPayNow(orderId);//确认收货
                            }
                        }).show();
                break;
            // This sends the request at once, with no dialog and no loading view.
            case "提醒发货":
                //提醒发货
                executer.confirmPromotionOrder(orderId);
                break;
            // The express comes from the last bindOrderStatus run. When it is null the tap does
            // nothing.
            case "查看物流":
                if (express != null) {
                    Intent intent = new Intent(this, LogisticsActivity.class);
                    intent.putExtra("Express", express);
                    startActivity(intent);
                }
                break;
            // After confirmation this shows a loading view and calls the presenter's
            // loadPayMessage for this order.
            case "取消订单":


                final CustomDialog customDialog = new CustomDialog(this);
                customDialog.setMessage(getResources().getString(R.string.cancel_order_message))
                        .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onNegativeClick() {
                                customDialog.dismiss();
                            }

                            @Override
                            public void onPositiveClick() {
                                customDialog.dismiss();
                                showLoading(getResources().getString(R.string.loading), null);
                                executer.loadPayMessage(orderId);  //取消订单
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Gives the base class the layout to inflate; init relies on it for every view id it looks up.
     */
    @Override
    protected int setContent(@Nullable Bundle bundle) {
        return R.layout.activity_promotion_new_order_detail;
    }
}
