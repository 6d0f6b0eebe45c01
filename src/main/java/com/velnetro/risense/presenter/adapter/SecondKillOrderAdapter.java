/*
 * Lists promotion orders, each shown as a single product card with store name, status, image,
 * product name, price, a fixed quantity of one, the total amount and up to three action buttons.
 * The order's promotionOrderStatus decides which buttons are visible and what text each one
 * carries. One shared click handler later maps the tapped button's text back to an
 * OrderActionListener callback, so a button's label alone links it to its action. Taps on the
 * goods area and the bottom area report onGoodsClick and onItemClick. No callback fires until
 * setOnOrderActionListener has supplied a listener.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.PromotionOrderInfoBean;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.weight.SWImageView;

import java.util.ArrayList;
import java.util.List;

public class SecondKillOrderAdapter extends RecyclerView.Adapter<SecondKillOrderAdapter.ItemViewHolder> {

    /**
     * Taken from the constructor's context and used to inflate every row in onCreateViewHolder.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the caller's list by reference, not a copy, so the caller's changes to it appear once
     * the adapter is notified; it must not be null, because getItemCount reads its size.
     */
    private List<PromotionOrderInfoBean> orders;
    /**
     * Null until setOnOrderActionListener runs; every click handler checks for null and does
     * nothing in that case.
     */
    private OrderActionListener listener = null;

    public SecondKillOrderAdapter(Context context,List<PromotionOrderInfoBean> orders) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.orders = new ArrayList<>();
        this.orders = orders;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Binding uses the position passed in, while the click handlers below read the holder's
        // current position when tapped.
        final PromotionOrderInfoBean bean = orders.get(position);
        holder.storeName.setText(TextUtils.isEmpty(bean.getStoreName())?"":bean.getStoreName());
        holder.status.setText(bean.getShowOrderStatus());
        holder.goodsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // A negative position means the row is being removed or is not laid out yet,
                    // so the tap is dropped.
                    if(holder.getAdapterPosition() < 0){
                        return;
                    }
                    listener.onGoodsClick(holder.getAdapterPosition(), bean);
                }
            }
        });
        holder.bottomContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if(holder.getAdapterPosition() < 0){
                        return;
                    }
                    listener.onItemClick(holder.getAdapterPosition(), bean);
                }
            }
        });
        GlidImageUtil.baseLoadImageSmall(bean.getProductMainUrl(), holder.goodsPhoto);
        holder.goodsName.setText(TextUtils.isEmpty(bean.getProductName())?"":bean.getProductName());
        holder.goodsPrice.setText(bean.getShowGoodsPrice());
        // Each order here carries a single product, so the quantity and the total count are fixed
        // at one.
        holder.quantity.setText("x 1");
        holder.totalCount.setText("共1件");
        holder.totalAmount.setText(bean.getShowTotalAmount());

        // One listener serves all three buttons of this row. It looks up the order from the list
        // at the holder's current position when tapped, not from the bean captured at bind time.
        View.OnClickListener operationClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the three operation button ids are handled; any other view reaching this
                // listener is ignored.
                switch (view.getId()) {
                    case R.id.item_operation_btn_left_tv:
                    case R.id.item_operation_btn_middle_tv:
                    case R.id.item_operation_btn_right_red_tv:
                        try {
                            if (listener != null) {
                                if(holder.getAdapterPosition() < 0){
                                    return;
                                }
                                int position = holder.getAdapterPosition();
                                PromotionOrderInfoBean appOrderInfoDto = orders.get(position);
                                // The action comes from the button's current text, not its id,
                                // because one button carries different actions by status: under
                                // PAYED the middle button reads "联系卖家" and calls onContactSeller,
                                // while under SHIPPED it reads "查看物流" and calls onViewLogistics.
                                String clickedBtnText = ((TextView) view).getText().toString();
                                // Text outside the six known labels leaves this empty and falls to
                                // default, so a button cleared to "" does nothing when tapped.
                                String btntext = "";
                                switch (clickedBtnText) {
                                    case "取消订单":
                                        btntext = "取消订单";
                                        break;
                                    case "联系卖家":
                                        btntext = "联系卖家";
                                        break;
                                    case "去付款":
                                        btntext = "去付款";
                                        break;
                                    case "查看物流":
                                        btntext = "查看物流";
                                        break;
                                    case "提醒发货":
                                        btntext = "提醒发货";
                                        break;
                                    case "确认收货":
                                        btntext = "确认收货";
                                        break;
                                }
                                switch (btntext) {
                                    case "联系卖家":
                                        listener.onContactSeller(position, appOrderInfoDto);
                                        break;
                                    case "取消订单":
                                        listener.onCancelOrder(position, appOrderInfoDto);
                                        break;
                                    case "去付款":
                                        listener.onPay(position, appOrderInfoDto);
                                        break;
                                    case "查看物流":
                                        listener.onViewLogistics(position, appOrderInfoDto);
                                        break;
                                    case "提醒发货":
                                        listener.onRemindShipment(position, appOrderInfoDto);
                                        break;
                                    case "确认收货":
                                        listener.onConfirmReceipt(position, appOrderInfoDto);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            // Any exception here, including one thrown by a listener callback, is
                            // printed and swallowed, so a failing handler does not take down the
                            // list.
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        holder.leftButton.setOnClickListener(operationClickListener);
        holder.middleButton.setOnClickListener(operationClickListener);
        holder.rightButton.setOnClickListener(operationClickListener);
        String promotionOrderStatus = bean.getPromotionOrderStatus();
        // A null or empty status skips the switch, and a status not listed below changes no button
        // either.
        if(!TextUtils.isEmpty(promotionOrderStatus)){
            // NO_PAY  SHIPPED PAYED FINISHED CANCEL_USER CANCEL_TIMEOUT
            switch (promotionOrderStatus){
                // An unpaid order offers contact seller, cancel order and pay, from left to right.
                case "NO_PAY":
                    holder.leftButton.setVisibility(View.VISIBLE);
                    holder.middleButton.setVisibility(View.VISIBLE);
                    holder.rightButton.setVisibility(View.VISIBLE);
                    holder.operationContainer.setVisibility(View.VISIBLE);
                    holder.leftButton.setText("联系卖家");
                    holder.middleButton.setText("取消订单");
                    holder.rightButton.setText("去付款");
                    break;
                // The left button is hidden and its text cleared, so its label can no longer map
                // to any action; the middle button contacts the seller and the right one asks for
                // shipment.
                case "PAYED":
                    holder.leftButton.setVisibility(View.GONE);
                    holder.middleButton.setVisibility(View.VISIBLE);
                    holder.rightButton.setVisibility(View.VISIBLE);
                    holder.operationContainer.setVisibility(View.VISIBLE);
                    holder.leftButton.setText("");
                    holder.middleButton.setText("联系卖家");
                    holder.rightButton.setText("提醒发货");
                    break;
                // A shipped order offers contact seller, view logistics and confirm receipt.
                case "SHIPPED":
                    holder.leftButton.setVisibility(View.VISIBLE);
                    holder.middleButton.setVisibility(View.VISIBLE);
                    holder.rightButton.setVisibility(View.VISIBLE);
                    holder.operationContainer.setVisibility(View.VISIBLE);
                    holder.leftButton.setText("联系卖家");
                    holder.middleButton.setText("查看物流");
                    holder.rightButton.setText("确认收货");
                    break;
                // Only the left button stays, as contact seller; the middle and right buttons are
                // hidden without changing their text.
                case "FINISHED":
                    holder.leftButton.setVisibility(View.VISIBLE);
                    holder.leftButton.setText("联系卖家");
                    holder.middleButton.setVisibility(View.GONE);
                    holder.rightButton.setVisibility(View.GONE);
                    holder.operationContainer.setVisibility(View.VISIBLE);
                    break;
                // Both cancel statuses hide the whole operation area as well as each button.
                case "CANCEL_TIMEOUT":
                case "CANCEL_USER":
                    holder.leftButton.setVisibility(View.GONE);
                    holder.middleButton.setVisibility(View.GONE);
                    holder.rightButton.setVisibility(View.GONE);
                    holder.operationContainer.setVisibility(View.GONE);
                    break;
            }
        }

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_second_kill_order_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Caches the views of one order row, looked up once per inflated row; the three operation
     * buttons get their shared handler in onBindViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView storeName, status;
        private ImageView deleteIcon;
        private View goodsContainer;
        private SWImageView goodsPhoto;
        private TextView goodsName;
        private TextView goodsPrice, quantity, totalCount, totalAmount;
        private TextView leftButton, middleButton, rightButton;
        private View operationContainer;
        private View bottomContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            storeName = itemView.findViewById(R.id.item_store_name_tv);//店铺名
            status = itemView.findViewById(R.id.item_status_tv);//状态
            deleteIcon = itemView.findViewById(R.id.item_delete_iv);
            goodsContainer = itemView.findViewById(R.id.item_goods_container);
            goodsPhoto = itemView.findViewById(R.id.item_goods_photo_iv);//商品图片
            goodsName = itemView.findViewById(R.id.item_goods_name_tv);//商品名称
            goodsPrice = itemView.findViewById(R.id.item_goods_price_tv);//商品价格
            quantity = itemView.findViewById(R.id.item_goods_quantity_tv);//商品数量
            bottomContainer = itemView.findViewById(R.id.item_bottom_container);
            totalCount = itemView.findViewById(R.id.item_total_count_tv);//商品数量
            totalAmount = itemView.findViewById(R.id.item_total_amount_tv);//总金额
            operationContainer = itemView.findViewById(R.id.item_operation_container);
            leftButton = itemView.findViewById(R.id.item_operation_btn_left_tv);//左侧按钮
            middleButton = itemView.findViewById(R.id.item_operation_btn_middle_tv);//中间按钮
            rightButton = itemView.findViewById(R.id.item_operation_btn_right_red_tv);//右侧按钮
        }
    }

    /**
     * Row tap callbacks, each given the adapter position read at tap time together with the order.
     */
    public interface OrderActionListener {

        void onPay(int position, PromotionOrderInfoBean orderItem);

        void onContactSeller(int position, PromotionOrderInfoBean orderItem);

        /**
         * Fired by a tap on the row's bottom area.
         */
        void onItemClick(int position, PromotionOrderInfoBean orderItem);

        void onRemindShipment(int position, PromotionOrderInfoBean orderItem);

        void onViewLogistics(int position, PromotionOrderInfoBean orderItem);

        /**
         * Fired by a tap on the row's goods area.
         */
        void onGoodsClick(int position, PromotionOrderInfoBean orderItem);

        void onCancelOrder(int position, PromotionOrderInfoBean orderItem);

        void onConfirmReceipt(int position, PromotionOrderInfoBean orderItem);
    }

    public void setOnOrderActionListener(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
