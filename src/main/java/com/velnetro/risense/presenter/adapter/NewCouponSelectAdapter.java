/*
 * Lets the user pick at most one coupon (OrderVirtualCardDTO) from a list by setting each card's
 * selected flag. Both the row and its CheckBox send taps to the same onClick, which finds the card
 * from the position stored in the view's tag. onClick then updates the flags on every card,
 * reports the chosen card id (or 0 for none) to OnCouponSelectListener, and redraws all rows.
 * onBindViewHolder sets the CheckBox from the card's flag on each bind, so the flags, not the
 * CheckBox, hold the selection state.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.response.OrderVirtualCardDTO;

import java.util.ArrayList;
import java.util.List;

public class NewCouponSelectAdapter extends RecyclerView.Adapter<NewCouponSelectAdapter.CouponSelectViewHolder> implements View.OnClickListener{
    private Context context;
    private List<OrderVirtualCardDTO> coupons = new ArrayList<>();
    private OnCouponSelectListener listener;

    public NewCouponSelectAdapter(Context context , OnCouponSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The insert starts right after the old items. With 3 existing and 2 added, that is start 3
     * and count 2. A null list does nothing.
     */
    public void addCoupons(List<OrderVirtualCardDTO> list){
        if(list!=null){
            coupons.addAll(list);
            notifyItemRangeInserted(coupons.size()-list.size(),list.size());
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it skip the adapter's
     * notifications.
     */
    public List<OrderVirtualCardDTO> getCoupons() {
        return coupons;
    }

    public void replaceCoupons(List<OrderVirtualCardDTO> list){
        // A null list is ignored and the current coupons stay.
        if(list!=null){
            coupons.clear();
            coupons.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CouponSelectViewHolder holder, int position) {
        OrderVirtualCardDTO card=coupons.get(position);
        // Set in both branches because a recycled CheckBox keeps its last checked state.
        if(card.isSelected()){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        // Tapping the CheckBox and tapping the row both go through the same onClick.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(this);

        holder.couponNameText.setText(card.getCouponName());
        holder.couponTypeText.setText(card.getStrCouponType());
        holder.showNumText.setText(card.getShowNum());
        holder.showNumRightText.setText(card.getShowNumRight());
        holder.numBottomText.setText(card.getStrNumBottom());
        holder.canUseTimeText.setText(card.getStrCanUseTime());
        holder.summaryText.setText(card.getSummary());
    }

    @NonNull
    @Override
    public CouponSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_coupon_no_detail , parent , false);
        return new CouponSelectViewHolder(view);
    }
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onClick(View view) {
        int position = (int)view.getTag();
        OrderVirtualCardDTO card = coupons.get(position);
        // Choosing an unselected card selects every card with the same id and clears the rest. The
        // listener is called once for each matching card. Tapping a selected card clears all cards
        // and reports 0. Example: with ids [5, 7], tapping 7 selects 7 and reports 7, and tapping
        // 7 again clears both and reports 0.
        if(!card.isSelected()){
            for (int i = 0 ; i <coupons.size() ; i ++){
                if(coupons.get(i).getCardId().equals(card.getCardId())){
                    coupons.get(i).setSelected(true);
                    listener.onCouponSelected(card.getCardId());
                }else{
                    coupons.get(i).setSelected(false);
                }
            }
        }else{
            for (int i = 0 ; i <coupons.size() ; i++){
                coupons.get(i).setSelected(false);
            }
            listener.onCouponSelected(0l);
        }
        // The full rebind resets each CheckBox from the model, overriding the checked state the
        // CheckBox toggled on its own when tapped.
        notifyDataSetChanged();
    }

    public  class CouponSelectViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView couponTypeText;
        private TextView showNumText;
        private TextView showNumRightText;
        private TextView numBottomText;
        private TextView couponNameText;
        private TextView canUseTimeText;
        private TextView summaryText;

        public CouponSelectViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkBox);
            couponTypeText = view.findViewById(R.id.str_coupon_show);
            showNumText = view.findViewById(R.id.show_num);
            showNumRightText = view.findViewById(R.id.show_num_right);
            numBottomText = view.findViewById(R.id.str_num_bottom);
            couponNameText = view.findViewById(R.id.coupon_name);
            canUseTimeText = view.findViewById(R.id.str_canuse_time);
            summaryText = view.findViewById(R.id.summary);
        }
    }

    public interface OnCouponSelectListener{
        void onCouponSelected(Long cardId);
    }
}
