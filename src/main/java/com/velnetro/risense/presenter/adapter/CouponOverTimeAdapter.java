/*
 * An adapter for expired coupon rows, each filled with a name, amount texts, a deadline and a
 * summary from a VirtualCardOverTimePageItemV3DTO. The row layout is inflated from the parent's
 * context, and every row is given the same status drawable.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.response.VirtualCardOverTimePageItemV3DTO;

import java.util.List;

public class CouponOverTimeAdapter extends RecyclerView.Adapter<CouponOverTimeAdapter.CouponOverTimeViewHolder> {
    /**
     * onBindViewHolder indexes this list directly, so it must hold at least as many entries as
     * getItemCount reports.
     */
    private List<VirtualCardOverTimePageItemV3DTO> items;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull CouponOverTimeViewHolder holder, int position) {
        // Position comes from RecyclerView and stays below getItemCount, which is this list's
        // size.
        VirtualCardOverTimePageItemV3DTO item = items.get(position);
        //优惠卷名称
        holder.nameView.setText(item.getCouponName());
        //券的数量
        holder.numView.setText(item.getShowNum());
        //券数量右侧补充信息
        holder.numRightView.setText(item.getShowNumRight());
        //券数量底部补充
        holder.bottomView.setText(item.getStrNumBottom());
        //截止时间补充
        holder.canUseTimeView.setText(item.getStrCanUseTime());
        //底部汇总信息
        holder.summaryView.setText(item.getSummary());
        // The icon is not chosen from the item: every row gets this same drawable, which replaces
        // whatever a recycled row showed.
        holder.statusIcon.setImageResource(R.drawable.bg_time_out);
    }

    @Override
    @NonNull
    public CouponOverTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This inflates from the parent's context.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uesd_coupon, parent, false);
        CouponOverTimeViewHolder holder = new CouponOverTimeViewHolder(view);
        return holder;
    }

   /**
    * Looks up each row view once, so binding a recycled holder only sets texts and the icon
    * without repeated findViewById calls.
    */
   public  class CouponOverTimeViewHolder extends RecyclerView.ViewHolder {
        //标题
        private TextView couponShowView;
        //数量
        private TextView numView;
        //数量右侧
        private TextView numRightView;
        //底部数量信息
        private TextView bottomView;
        //优惠卷名称
        private TextView nameView;
        //可以用的时间
        private TextView canUseTimeView;
        //底部汇总信息
        private TextView summaryView;
        //状态(过期图片)
        private ImageView statusIcon;

        public CouponOverTimeViewHolder(View itemView) {
            super(itemView);
            couponShowView = itemView.findViewById(R.id.str_coupon_show);
            numView = itemView.findViewById(R.id.show_num);
            numRightView = itemView.findViewById(R.id.show_num_right);
            bottomView = itemView.findViewById(R.id.str_num_bottom);

            nameView = itemView.findViewById(R.id.coupon_name);
            canUseTimeView = itemView.findViewById(R.id.str_canuse_time);
            summaryView = itemView.findViewById(R.id.summary);

            statusIcon = itemView.findViewById(R.id.used_or_timeout_iv);
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never assigned counts as empty.
        return items == null ? 0 : items.size();
    }
}
