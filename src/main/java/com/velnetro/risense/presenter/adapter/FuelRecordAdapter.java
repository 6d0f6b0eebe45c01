/*
 * Shows fuel order history, one card per FuelOrderListDto taken from the base adapter's list. Each
 * field is turned into a labelled line. A missing value shows "未知", and prices pass through the
 * Arith helpers before display. The item layout is inflated with a LayoutInflater created once in
 * the constructor.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.FuelOrderListDto;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.FuelUtil;

import java.text.DecimalFormat;

public class FuelRecordAdapter extends BaseRcAdapterEx<FuelOrderListDto, FuelRecordAdapter.MyViewHolder> {
    /**
     * Created once from the constructor's context and reused for every row that onCreateViewHolder
     * inflates.
     */
    private LayoutInflater inflater;

    public FuelRecordAdapter(Context contxt) {
        super(contxt);
        this.inflater = LayoutInflater.from(contxt);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        FuelOrderListDto orderDto = getItems().get(position);

        holder.payTypeView.setText("支付方式：" + orderDto.getPaymentMethodShow());
        // A null cash price shows "未知"; otherwise the value is converted with Arith.getmoney,
        // formatted with Arith.sclae2 and shown after "¥".
        if (orderDto.getPriceCash() == null) {
            holder.payMoneyView.setText("消费金额" + ": " + "未知");

        } else {
            String yuan = Arith.sclae2(Arith.getmoney(orderDto.getPriceCash()));
            holder.payMoneyView.setText("消费金额：¥" + yuan);

        }
        // A null time shows an empty string, so a recycled row does not keep the previous order's
        // time.
        holder.timeView.setText(orderDto.getCreateTime() == null ? "" : orderDto.getCreateTime());


        // Only 1 and 0 set any text; for any other value the row keeps the text from its previous
        // binding, and a null payment flag fails on intValue.
        if (orderDto.getHasPayed().intValue() == 1) {
            holder.stateView.setText("已付款");

        } else if (orderDto.getHasPayed().intValue() == 0) {
            holder.stateView.setText("未付款");

        }

        // TextUtils.isEmpty treats both null and "" as a missing address, and either one shows
        // "未知".
        if (TextUtils.isEmpty(orderDto.getStoreAddress())) {
            holder.addressView.setText("地点：" + "未知");
        } else {
            holder.addressView.setText("地点：" + orderDto.getStoreAddress());
        }


        // The numeric fuel type is turned into a display name by FuelUtil; null shows "未知".
        holder.fuelTypeView.setText(orderDto.getFuelType() == null ? "加油类型：未知" : "加油类型：" + FuelUtil.getFuelTypeName(orderDto.getFuelType()));


        String perfuelTypeView;
        // The unit price goes through the same Arith conversion and formatting as the cash amount,
        // and is shown with "元/L".
        if (orderDto.getPriceLiters() != null) {
            perfuelTypeView = Arith.sclae2(Arith.getmoney(orderDto.getPriceLiters()));
            holder.fuelPriceView.setText("单价：" + perfuelTypeView + "元/L");
        } else {
            holder.fuelPriceView.setText("单价：未知");
        }

        String fuelTypeView;
        // "#0.00" always keeps at least one integer digit and exactly two decimals, so 12.5
        // becomes "12.50" and 0.456 becomes "0.46".
        DecimalFormat df = new DecimalFormat("#0.00");
        if (orderDto.getLiters() != null) {
            fuelTypeView = df.format(orderDto.getLiters());
            holder.fuelNumberView.setText("加油量：" + fuelTypeView + "L");
        } else {
            holder.fuelNumberView.setText("加油量：未知");
        }

        // Only null counts as missing here; an empty order number still prints the label with
        // nothing after it.
        String ordernNumberView = orderDto.getOrderShowNum();
        if (ordernNumberView != null) {
            holder.orderNumberView.setText("订单编号：" + ordernNumberView);
        } else {
            holder.orderNumberView.setText("订单编号：未知");
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_fuel_record, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView payTypeView;
        private TextView payMoneyView;
        private TextView stateView;
        private TextView timeView;
        private TextView addressView;
        private TextView fuelTypeView;
        private TextView fuelNumberView;
        private TextView fuelPriceView;
        private LinearLayout moreLayout;
        private TextView orderNumberView;

        public MyViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.time);
            payTypeView = (TextView) itemView.findViewById(R.id.pay_type);
            payMoneyView = (TextView) itemView.findViewById(R.id.pay_money);
            stateView = (TextView) itemView.findViewById(R.id.state);
            addressView = (TextView) itemView.findViewById(R.id.pay_address);
            fuelTypeView = (TextView) itemView.findViewById(R.id.fuel_type);
            fuelNumberView = (TextView) itemView.findViewById(R.id.fuel_number);
            fuelPriceView = (TextView) itemView.findViewById(R.id.fuel_price);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.layoutMore);
            orderNumberView = (TextView) itemView.findViewById(R.id.pay_ordernumber);

        }
    }
}
