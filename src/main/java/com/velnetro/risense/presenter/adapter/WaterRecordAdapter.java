/*
 * Renders water-purifier orders as detailed list rows. Each row shows payment method, program,
 * time, order number, address, coupon, volume, status, and original and paid price. Orders with
 * money returned also show the refund and the actual volume. Items come from the BaseRcAdapterEx
 * base through getItems. Running orders show a stop button in place of the status, and orders that
 * allow it show an open-door button. Both taps go to the optional WaterRecordListener set by
 * setListener, with the order and its id.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.repertory.bean.response.WaterOrderListDTO;

public class WaterRecordAdapter extends BaseRcAdapterEx<WaterOrderListDTO, WaterRecordAdapter.WaterRecordHolder> {

    /**
     * Stays null until setListener is called; both click handlers check it, so taps before then do
     * nothing.
     */
    private WaterRecordListener listener = null;

    private Context context;

    public WaterRecordAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public WaterRecordHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_water_record_item, viewGroup, false);
        return new WaterRecordHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull WaterRecordHolder holder, int position) {
        final WaterOrderListDTO order = getItems().get(position);

        holder.payTypeView.setText(order.getPaymentMethodShow());
        // Missing text fields show 未知 and a missing coupon shows 未使用, so every view gets fresh
        // text on each bind even when the holder is reused.
        if (!TextUtils.isEmpty(order.getProgramName())) {
            holder.programNameView.setText(order.getProgramName());
        } else {
            holder.programNameView.setText("未知");
        }

        if (!TextUtils.isEmpty(order.getCreateTime()))
            holder.timeView.setText(order.getCreateTime());
        else holder.timeView.setText("未知");

        if (!TextUtils.isEmpty(order.getOrderShowNum()))
            holder.orderNoView.setText(order.getOrderShowNum());
        else holder.orderNoView.setText("未知");

        if (!TextUtils.isEmpty(order.getAddress()))
            holder.addressView.setText(order.getAddress());
        else holder.addressView.setText("未知");

        if (!TextUtils.isEmpty(order.getCouponName()))
            holder.couponView.setText(order.getCouponName());
        else holder.couponView.setText("未使用");
        // A volume of 0 shows 未知 rather than 0L. Other values are divided by 1000.0, so 2500
        // becomes 2.5 before Arith.getFormattedMoneyForYuan formats it and L is appended.
        int amount = order.getWaterLiters();
        if (amount == 0) {
            holder.amountView.setText("未知");
        } else {
            double d = amount / 1000.0;
            holder.amountView.setText(Arith.getFormattedMoneyForYuan(d, 1) + "L");
        }

        // 订单状态
        if(order.getOrderStatus()==null) {
            holder.stateView.setText("未知");
        } else switch (order.getOrderStatus()) {
            case "NO_PAY":
                holder.stateView.setText("未支付");
                break;
            case "PAYED_NOT_START":
                holder.stateView.setText("已付款未开始");
                break;
            case "PAYED_WASHING":
                holder.stateView.setText("洗车中");
                break;
            case "PAYED_FINISH":
                holder.stateView.setText("已完成");
                break;
            case "USER_STOP_WASH":
                holder.stateView.setText("用户主动终止洗车");
                break;
            case "STORE_STOP_WASH":
                holder.stateView.setText("商家主动取消");
                break;
            case "PAYED_TT1_WAIT_IN":
                holder.stateView.setText("等待车辆进入");
                break;
            case "PAYED_WP1_LOCKED":
                holder.stateView.setText("净水机锁定中");
                break;
            case "PAYED_WP1_WORKING":
                holder.stateView.setText("净水机制水中");
                break;
            case "PAYED_USER_CANCEL":
                holder.stateView.setText("用户主动取消");
                break;
            case "PAYED_START_TIMEOUT":
                holder.stateView.setText("启动超时");
                break;
            case "PAYED_CAR_INTO_TIMEOUT":
                holder.stateView.setText("车辆未进入超时");
                break;
            case "PAYED_FA_LOCK_SUCCESS":
                holder.stateView.setText("已付款往复式锁定中");
                break;
        }

        // The original price falls back to the paid price when it is null or 0, so both prices
        // match for orders without a discount. Each amount goes through Arith.getmoney and
        // Arith.getFormattedMoneyForYuan and is shown after ¥.
        if(order.getTotalOriginalPriceCash()!=null && order.getTotalOriginalPriceCash()!=0L)
            holder.priceOriginalView.setText("¥"+Arith.getFormattedMoneyForYuan(Arith.getmoney(order.getTotalOriginalPriceCash()).doubleValue(), 0));
        else holder.priceOriginalView.setText("¥"+Arith.getFormattedMoneyForYuan(Arith.getmoney(order.getTotalPriceCash()).doubleValue(), 0));
        holder.pricePayView.setText("¥"+Arith.getFormattedMoneyForYuan(Arith.getmoney(order.getTotalPriceCash()).doubleValue(), 0));

        // While iotWorking is 1, the stop button with its label takes the status slot. Otherwise
        // the status shows and the button is hidden.
        if(order.getIotWorking() == 1) {
            holder.workingView.setVisibility(View.VISIBLE);
            holder.workingView.setText(order.getIotWorkingStr());
            holder.stateView.setVisibility(View.GONE);
        } else {
            holder.workingView.setVisibility(View.GONE);
            holder.stateView.setVisibility(View.VISIBLE);
        }

        // order is captured per bind, so a reused holder reports the order it was last bound to.
        holder.workingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onStopWash(order, order.getOrderId());
                }
            }
        });

        holder.openDoorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is checked again at tap time. If the order does not allow opening, the
                // button hides itself instead of calling the listener.
                if(order.isCanOpenWaterPurifierDoor()) {
                    if (listener != null) {
                        listener.onOpenDoor(order, order.getOrderId());
                    }
                } else view.setVisibility(View.GONE);
            }
        });
        // Visibility is set on every bind so a reused holder does not keep the previous order's
        // button state.
        if(order.isCanOpenWaterPurifierDoor())
            holder.openDoorView.setVisibility(View.VISIBLE);
        else holder.openDoorView.setVisibility(View.GONE);

        // The refund and actual-volume rows appear only when waterSuccessBalanceBack is non-null
        // and nonzero. Inside that case, a null or zero waterSuccessLiters shows 0L, and other
        // values are divided by 1000.0 like the ordered volume.
        if(order.getWaterSuccessBalanceBack() != null && order.getWaterSuccessBalanceBack() != 0L){
            holder.refundTitleView.setVisibility(View.VISIBLE);
            holder.refundView.setVisibility(View.VISIBLE);
            holder.refundView.setText("¥"+Arith.getFormattedMoneyForYuan(Arith.getmoney(order.getWaterSuccessBalanceBack()).doubleValue(), 0));

            holder.actualTitleView.setVisibility(View.VISIBLE);
            holder.actualView.setVisibility(View.VISIBLE);
            if(order.getWaterSuccessLiters() != null && order.getWaterSuccessLiters() != 0L) {
                double d = order.getWaterSuccessLiters() / 1000.0;
                holder.actualView.setText(Arith.getFormattedMoneyForYuan(d, 1) + "L");
            } else holder.actualView.setText("0L");
        } else {
            holder.refundTitleView.setVisibility(View.GONE);
            holder.refundView.setVisibility(View.GONE);

            holder.actualTitleView.setVisibility(View.GONE);
            holder.actualView.setVisibility(View.GONE);
        }

    }

    public void setListener(WaterRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the row views once per inflated layout, so onBindViewHolder only sets text, visibility
     * and listeners.
     */
    public class WaterRecordHolder extends RecyclerView.ViewHolder {

        private TextView timeView;

        private TextView stateView;

        private TextView workingView; //停止加水

        private TextView payTypeView;

        private TextView priceOriginalView;

        private TextView pricePayView;

        private TextView amountView;

        private TextView programNameView;

        private TextView couponView;

        private TextView orderNoView;

        private TextView addressView;

        private RelativeLayout layoutMoreView;

        private TextView openDoorView; // 开净水机

        private TextView refundView; //返还金额

        private TextView refundTitleView;

        private TextView actualTitleView;

        private TextView actualView; // 实出数量

        public WaterRecordHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.water_record_time);
            stateView = itemView.findViewById(R.id.water_record_state);
            workingView = itemView.findViewById(R.id.water_record_working);
            payTypeView = itemView.findViewById(R.id.water_record_payType);
            priceOriginalView = itemView.findViewById(R.id.water_record_priceOriginal);
            pricePayView = itemView.findViewById(R.id.water_record_pricePay);
            programNameView = itemView.findViewById(R.id.water_record_programName);
            couponView = itemView.findViewById(R.id.water_record_coupon);
            amountView = itemView.findViewById(R.id.water_recode_amount);
            orderNoView = itemView.findViewById(R.id.water_record_orderNo);
            addressView = itemView.findViewById(R.id.water_record_address);
            layoutMoreView = itemView.findViewById(R.id.water_recode_layoutMore);
            openDoorView = itemView.findViewById(R.id.water_open_door_tv);
            refundView = itemView.findViewById(R.id.water_record_refund_tv);
            refundTitleView = itemView.findViewById(R.id.water_record_refund_title);
            actualTitleView = itemView.findViewById(R.id.water_actual_quantity_title);
            actualView = itemView.findViewById(R.id.water_actual_quantity_tv);
        }
    }

    /**
     * Callbacks for the two row buttons; each receives the order bound to the row and its id.
     */
    public interface WaterRecordListener {
        void onStopWash(WaterOrderListDTO order, long orderId);
        void onOpenDoor(WaterOrderListDTO order, long orderId);
    }

}
