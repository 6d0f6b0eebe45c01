/*
 * Binds one row per ShowerOrderListDTO, taken from the base adapter's getItems(), into a shower
 * order history card. Most text fields fall back to 未知 ("unknown") when empty, and the coupon
 * field to 未使用 ("not used"). The original-price line shows the original total unless it is null or
 * zero, in which case it repeats the paid total. An order that reports isWorking swaps the status
 * text for a 淋浴中 ("showering") label, and that label is the only view that forwards a tap to the
 * optional ShowerRecordListener.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.ShowerOrderListDTO;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;

public class ShowerRecordRecordAdapter extends BaseRcAdapterEx<ShowerOrderListDTO, ShowerRecordRecordAdapter.ShowerRecordHolder> {

    private Context context;

    public ShowerRecordRecordAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ShowerRecordHolder holder, int p) {
        // Position p indexes the inherited item list directly, so it must be within its bounds.
        final ShowerOrderListDTO order = getItems().get(p);

        // Payment method and duration are shown as given, without a placeholder.
        holder.paymentMethodText.setText(order.getPaymentMethodShow());

        if (!TextUtils.isEmpty(order.getProgramName())) {
            holder.packageText.setText(order.getProgramName());
        } else {
            holder.packageText.setText("未知");
        }

        holder.durationText.setText(order.getShowDuration());

        holder.roomText.setText(TextUtils.isEmpty(order.getRoomNum()) ? "未知" : order.getRoomNum());

        if (!TextUtils.isEmpty(order.getCreateTime())) {
            holder.timeText.setText(order.getCreateTime());
        } else {
            holder.timeText.setText("未知");
        }
        if (!TextUtils.isEmpty(order.getOrderShowNum())) {
            holder.orderNumberText.setText(order.getOrderShowNum());
        } else {
            holder.orderNumberText.setText("未知");
        }
        if (!TextUtils.isEmpty(order.getAddress())) {
            holder.addressText.setText(order.getAddress());
        } else {
            holder.addressText.setText("未知");
        }
        if (!TextUtils.isEmpty(order.getCouponName())) {
            holder.couponText.setText(order.getCouponName());
        } else {
            holder.couponText.setText("未使用");
        }
        // The null check looks at getOrderStatus, while the text shown comes from
        // getShowOrderStatus.
        if (order.getOrderStatus() == null) {
            holder.statusText.setText("未知");
        } else {
            holder.statusText.setText(order.getShowOrderStatus());
        }
        // With an original total of null or 0 the paid total is used, so both price lines show the
        // same amount; otherwise the original total goes here and the paid total on the next line.
        if (order.getTotalOriginalPriceCash() == null || order.getTotalOriginalPriceCash() == 0) {
            holder.originalPriceText.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(order.getTotalPriceCash()), 0));
        } else {
            holder.originalPriceText.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(order.getTotalOriginalPriceCash()), 0));
        }
        holder.paidPriceText.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(order.getTotalPriceCash()), 0));

        // Only one of the two status views is visible at a time.
        if (order.isWorking()) {
            holder.statusWorkingText.setVisibility(View.VISIBLE);
            holder.statusWorkingText.setText("淋浴中");
            holder.statusText.setVisibility(View.GONE);
        } else {
            holder.statusWorkingText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
        }

        // The listener is attached on every bind, but a GONE view receives no touches, so only
        // working orders can be tapped.
        holder.statusWorkingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap with no listener set does nothing.
                if (listener != null) {
                    listener.onOrderClick(order, order.getOrderId());
                }
            }
        });

    }

    @NonNull
    @Override
    public ShowerRecordHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_shower_record_item, viewGroup, false);
        ShowerRecordHolder holder = new ShowerRecordHolder(view);
        return holder;
    }

    public class ShowerRecordHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView statusText;
        private TextView statusWorkingText;
        private TextView paymentMethodText;
        private TextView originalPriceText;
        private TextView paidPriceText;
        private View detailContainer;
        private TextView packageText;
        private TextView durationText;
        private TextView roomText;
        private TextView couponText;
        private TextView orderNumberText;
        private TextView addressText;

        public ShowerRecordHolder(View v) {
            super(v);
            timeText = v.findViewById(R.id.item_time_tv);
            statusText = v.findViewById(R.id.item_status_tv);
            statusWorkingText = v.findViewById(R.id.item_status_working_tv);
            paymentMethodText = v.findViewById(R.id.item_payment_method_tv);
            originalPriceText = v.findViewById(R.id.item_original_price_tv);
            paidPriceText = v.findViewById(R.id.item_paid_price_tv);
            detailContainer = v.findViewById(R.id.item_detail_container);
            packageText = v.findViewById(R.id.item_detail_package_tv);
            durationText = v.findViewById(R.id.item_detail_duration_tv);
            roomText = v.findViewById(R.id.item_detail_room_tv);
            couponText = v.findViewById(R.id.item_detail_coupon_tv);
            orderNumberText = v.findViewById(R.id.item_detail_order_number_tv);
            addressText = v.findViewById(R.id.item_detail_address_tv);
        }
    }


    /**
     * Receives the tapped order together with its id.
     */
    public interface ShowerRecordListener {
        void onOrderClick(ShowerOrderListDTO order, long orderId);
    }

    /**
     * Stays null until setListener is called, in which case taps are ignored.
     */
    private ShowerRecordListener listener = null;

    public void setListener(ShowerRecordListener listener) {
        this.listener = listener;
    }
}
