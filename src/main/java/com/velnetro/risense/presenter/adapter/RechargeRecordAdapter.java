/*
 * Binds one StoreRechargeListDto from the base class's items list to each row of
 * item_recharge_record. RecordHolder looks up the four text views once, when the row is inflated,
 * so binding only sets text.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.StoreRechargeListDto;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;

/**
 * Store recharge history rows (RechargeRecordActivity): the store, the amount in yuan, the time and
 * whether the recharge went through (isSuccess 0 is success).
 */
public class RechargeRecordAdapter extends BaseRcAdapterEx<StoreRechargeListDto, RechargeRecordAdapter.RecordHolder> {

    public RechargeRecordAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its XML layout params.
        return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        // items comes from BaseRcAdapterEx, and position must lie within it.
        StoreRechargeListDto dto = items.get(position);
        holder.title.setText(dto.getStoreName());
        // The amount is formatted by Arith.getmoney and prefixed with the yuan sign.
        holder.number.setText("¥" + Arith.getmoney(dto.getRechargeAmount()));
        holder.time.setText(dto.getCreateTime());
        // Comparing from the constant handles a null flag: null or any value other than 0, such as
        // 1, shows 充值失败.
        holder.content.setText(Integer.valueOf(0).equals(dto.getIsSuccess()) ? "充值成功" : "充值失败");
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView number;
        TextView time;
        TextView content;

        RecordHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            number = itemView.findViewById(R.id.number);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
        }
    }
}
