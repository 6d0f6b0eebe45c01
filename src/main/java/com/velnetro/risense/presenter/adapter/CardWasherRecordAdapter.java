/*
 * Renders car-wash order history rows (WashOrder) on top of BaseRcAdapterEx, which supplies the
 * item list through getItems and the context used to open screens. Each row shows payment method,
 * program, time, order number, address, coupon, prices and status, and any empty text field gets a
 * placeholder. While getIotWorking returns 1, the status label gives way to a working label.
 * Tapping that label opens CarWasherGuideActivity for the row's order.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.response.v2.order.WashOrder;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.presenter.activity.CarWasherGuideActivity;

public class CardWasherRecordAdapter extends BaseRcAdapterEx<WashOrder, CardWasherRecordAdapter.MyViewHolder> {

    /**
     * Built once from the constructor's context and reused for every inflated row.
     */
    private LayoutInflater inflater;

    public CardWasherRecordAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Rows are read by position from the list held in the base adapter.
        final WashOrder order = getItems().get(position);
        holder.payTypeView.setText(order.getPaymentMethodShow());

        // TextUtils.isEmpty treats both null and an empty string as missing, so either case gets
        // the placeholder text.
        if (!TextUtils.isEmpty(order.getProgramName())) {
            holder.programNameView.setText(order.getProgramName());
        } else {
            holder.programNameView.setText("未知");
        }

        if (!TextUtils.isEmpty(order.getCreateTime())) {
            holder.timeView.setText(order.getCreateTime());
        } else {
            holder.timeView.setText("未知");
        }

        if (!TextUtils.isEmpty(order.getShowOrderNum())) {
            holder.orderNoView.setText(order.getShowOrderNum());
        } else {
            holder.orderNoView.setText("未知");
        }

        if (!TextUtils.isEmpty(order.getAddress())) {
            holder.addressView.setText(order.getAddress());
        } else {
            holder.addressView.setText("未知");
        }

        // A missing card name shows its own not-used label in place of the generic placeholder.
        if (!TextUtils.isEmpty(order.getCardName())) {
            AppLogger.debug("onBindViewHolder: " + order.getCardName());
            holder.couponView.setText(order.getCardName());
        } else {
            holder.couponView.setText("未使用");
        }

        // A null status gets the placeholder. Otherwise each status constant listed in the switch
        // maps to its own label text.
        if (order.getStatus() == null) {
            holder.stateView.setText("未知");
        } else {
            switch (order.getStatus()) {
                case NO_PAY:
                    holder.stateView.setText("未支付");
                    break;

                case PAYED_NOT_START:
                    holder.stateView.setText("已付款未开始");
                    break;

                case PAYED_WASHING:
                    holder.stateView.setText("洗车中");
                    break;

                case PAYED_FINISH:
                    holder.stateView.setText("已完成");
                    break;

                case PAYED_USER_CANCEL:
                    holder.stateView.setText("用户主动取消");
                    break;
                case PAYED_START_TIMEOUT:
                    holder.stateView.setText("启动超时");
                    break;
                case PAYED_CAR_INTO_TIMEOUT:
                    holder.stateView.setText("车辆未进入超时");
                    break;
                case STORE_STOP_WASH:
                    holder.stateView.setText("商家主动取消");
                    break;
                case PAYED_FA_LOCK_SUCCESS:
                    holder.stateView.setText("已付款往复式锁定中");
                    break;
                case USER_STOP_WASH:
                    holder.stateView.setText("用户主动终止洗车");
                    break;
                case PAYED_TT1_WAIT_IN:
                    holder.stateView.setText("等待车辆进入");
                    break;
            }
        }

        //原价
        if (order.getOriginalPriceCash() == null || order.getOriginalPriceCash() == 0) {
            // When the original price is null or 0, the original-price row falls back to the paid
            // price. For example, an original of 0 with a paid price of 1500 shows the same
            // formatted value in both rows.
            holder.priceOriginalView.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(order.getPriceCash()).doubleValue(), 0));
        } else {
            holder.priceOriginalView.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(order.getOriginalPriceCash()).doubleValue(), 0));
        }

        //实付
        holder.pricePayView.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(order.getPriceCash()).doubleValue(), 0));

        // Only a value of 1 hides the status text and shows getIotWorkingStr in the working label.
        // Any other value restores the status label and hides the working one, which resets
        // recycled rows.
        if (order.getIotWorking() == 1) {
            holder.stateView.setVisibility(View.GONE);
            holder.workingView.setVisibility(View.VISIBLE);
            holder.workingView.setText(order.getIotWorkingStr());
        } else {
            holder.stateView.setVisibility(View.VISIBLE);
            holder.workingView.setVisibility(View.GONE);
        }

        // Set on every bind even though the label is visible only while working. It calls start3
        // with the inherited context and this row's order id.
        holder.workingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarWasherGuideActivity.start3(context,order.getOrderId());
            }
        });


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params, and the view is not attached because
        // RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.item_carwasher_record, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView timeView;
        private TextView payTypeView;
        private TextView addressView;
        private TextView priceOriginalView;
        private TextView pricePayView;
        private TextView couponView;
        private TextView orderNoView;
        private TextView programNameView;
        private TextView stateView;
        private RelativeLayout moreLayout;
        private TextView workingView;

        public MyViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time);
            payTypeView = itemView.findViewById(R.id.payType);
            addressView = itemView.findViewById(R.id.address);
            priceOriginalView = itemView.findViewById(R.id.priceOriginal);
            pricePayView = itemView.findViewById(R.id.pricePay);
            couponView = itemView.findViewById(R.id.coupon);
            orderNoView = itemView.findViewById(R.id.orderNo);
            programNameView = itemView.findViewById(R.id.programName);
            stateView = itemView.findViewById(R.id.state);
            moreLayout = itemView.findViewById(R.id.layoutMore);
            workingView = itemView.findViewById(R.id.washer_record_working);
        }
    }
}
