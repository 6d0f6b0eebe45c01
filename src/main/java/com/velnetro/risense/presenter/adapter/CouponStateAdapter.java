/*
 * Shows a history of coupons that were used, expired or given away, as a paged list that setItems
 * replaces and addItems extends. getItemViewType splits rows by each item's virtual type.
 * Given-away coupons use a share layout whose button calls ShareClickListener, and all others use
 * a layout with a status icon for expired or used. onCreateViewHolder and onBindViewHolder branch
 * on the same type value, so the holder class matches the item; row margins depend on position and
 * are applied again on every bind.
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

import com.elvavik.widget.marqueeview.DensityUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.activity.CouponStateRecordActivity;
import com.velnetro.risense.repertory.bean.response.VirtualCardOverTimePageItemV3DTO;

import java.util.ArrayList;
import java.util.List;

public class CouponStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VirtualCardOverTimePageItemV3DTO> items = new ArrayList<>();
    /**
     * These are copied from the activity's constants when this class loads. Because they are
     * public and static, any reassignment changes the row classification for every instance.
     */
    public static String usedType = CouponStateRecordActivity.stateAlreadyUsed;  //已使用类型
    public static String expiredType = CouponStateRecordActivity.stateExpired; //过期类型
    public static String sharedType = CouponStateRecordActivity.stateGiven; //转赠类型

    private Context context;
    /**
     * Called from share rows with no null check, so it must be non-null whenever a share row can
     * be tapped.
     */
    private ShareClickListener listener;

    public CouponStateAdapter(Context context, ShareClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends a page. Example: with 10 rows and 5 new ones, the size becomes 15, so rows from 15 -
     * 5 = 10 onward, 5 in all, are reported as inserted. A null page is ignored.
     */
    public void addItems(List<VirtualCardOverTimePageItemV3DTO> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }

    }

    public int getSize() {
        return items.size();
    }

    /**
     * Empties the current list, then keeps the given list object itself as the backing list, so
     * later addItems calls append into the caller's list. A null argument leaves everything
     * unchanged.
     */
    public void setItems(List<VirtualCardOverTimePageItemV3DTO> items) {
        if (items != null) {
            this.items.clear();
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getVirtualType must be non-null, because equals is called on it. Only the shared type
        // gives 1; expired, used or any other value gives 2.
        VirtualCardOverTimePageItemV3DTO dto = items.get(position);
        if (dto.getVirtualType().equals(sharedType)) {
            return 1;//转赠(分享)
        } else {
            return 2; //已使用和过期的商品
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VirtualCardOverTimePageItemV3DTO item = items.get(position);
        // Margins are reset on every bind because holders are recycled. The first row gets the
        // larger top value, 10 dp; the rest get 5 dp.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int top = DensityUtil.dp2px(context, 10);
        int topOther = DensityUtil.dp2px(context, 5);
        if (position == 0) {
            params.setMargins(0, top, 0, topOther);//之间的间隔
        } else {
            params.setMargins(0, topOther, 0, topOther);//之间的间隔
        }
        holder.itemView.setLayoutParams(params);
        // The holder cast follows from onCreateViewHolder, which builds CouponShareViewHolder for
        // type 1 and CouponUsedViewHolder for anything else.
        if (getItemViewType(position) != 1) {
            CouponUsedViewHolder viewHolder = (CouponUsedViewHolder) holder;
            //判断过期还是已使用
            if (item.getVirtualType().equals(expiredType)) {
                //过期的情况下
                viewHolder.statusIcon.setImageResource(R.drawable.bg_time_out);
            } else {
                // Any non-share type other than expired, including unexpected values, gets the
                // used drawable.
                viewHolder.statusIcon.setImageResource(R.drawable.bg_used);
            }
            //优惠卷名称
            viewHolder.nameView.setText(item.getCouponName());
            //券的类型
            viewHolder.showView.setText(item.getStrCouponType());
            //券的数量
            viewHolder.numView.setText(item.getShowNum());
            //券数量右侧补充信息
            viewHolder.numRightView.setText(item.getShowNumRight());
            //券数量底部补充
            viewHolder.bottomView.setText(item.getStrNumBottom());
            //使用时间补充
            viewHolder.canUseTimeView.setText(item.getStrCanUseTime());
            //底部汇总信息（条件）
            viewHolder.usedTimeView.setText(item.getSummary());
        } else {
            CouponShareViewHolder viewHolder = (CouponShareViewHolder) holder;
            //优惠卷名称
            viewHolder.nameView.setText(item.getCouponName());
            //券的类型
            viewHolder.showView.setText(item.getStrCouponType());
            //券的数量
            viewHolder.numView.setText(item.getShowNum());
            //券数量右侧补充信息
            viewHolder.numRightView.setText(item.getShowNumRight());
            //券数量底部补充
            viewHolder.bottomView.setText(item.getStrNumBottom());

            //使用时间补充
            viewHolder.canUseTimeView.setText(item.getStrCanUseTime());
            //底部汇总信息（条件）
            viewHolder.usedTimeView.setText(item.getSummary());

            // A new listener is set on each bind so it captures this row's item, not the item the
            // recycled holder showed before.
            viewHolder.useView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShareClick(item);
                }
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Mirrors getItemViewType: only type 1 gets the share layout, and every other value gets
        // the used layout.
        if (viewType != 1) {
            //已使用和过期的商品
            View view = LayoutInflater.from(context).inflate(R.layout.item_uesd_coupon, parent, false);
            CouponUsedViewHolder holder = new CouponUsedViewHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_uesd_share_coupon, parent, false);
            CouponShareViewHolder holder = new CouponShareViewHolder(view);
            return holder;
        }
    }


    //已使用和过期的Holder
    public class CouponUsedViewHolder extends RecyclerView.ViewHolder {
        //标题
        private TextView showView;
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

        //使用时间
        private TextView usedTimeView;

        //状态(已使用或过期图片)
        private ImageView statusIcon;


        /**
         * usedTimeView is the field onBindViewHolder fills with the item's summary text.
         */
        public CouponUsedViewHolder(View itemView) {
            super(itemView);
            showView = itemView.findViewById(R.id.str_coupon_show);
            numView = itemView.findViewById(R.id.show_num);
            numRightView = itemView.findViewById(R.id.show_num_right);
            bottomView = itemView.findViewById(R.id.str_num_bottom);
            //优惠卷名称
            nameView = itemView.findViewById(R.id.coupon_name);
            canUseTimeView = itemView.findViewById(R.id.str_canuse_time);

            usedTimeView = itemView.findViewById(R.id.used_time);

            statusIcon = itemView.findViewById(R.id.used_or_timeout_iv);
        }
    }

    /**
     * Holds the same text views as the used holder, without the status icon and with a button
     * wired to ShareClickListener on each bind.
     */
    public class CouponShareViewHolder extends RecyclerView.ViewHolder {
        //标题
        private TextView showView;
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

        //使用时间
        private TextView usedTimeView;

        //使用
        private TextView useView;

        public CouponShareViewHolder(View itemView) {
            super(itemView);
            showView = itemView.findViewById(R.id.str_coupon_show);
            numView = itemView.findViewById(R.id.show_num);
            numRightView = itemView.findViewById(R.id.show_num_right);
            bottomView = itemView.findViewById(R.id.str_num_bottom);
            //优惠卷名称
            nameView = itemView.findViewById(R.id.coupon_name);
            canUseTimeView = itemView.findViewById(R.id.str_canuse_time);
            usedTimeView = itemView.findViewById(R.id.used_time);
            useView = itemView.findViewById(R.id.use);
        }
    }

    public interface ShareClickListener {
        void onShareClick(VirtualCardOverTimePageItemV3DTO item);
    }
}
