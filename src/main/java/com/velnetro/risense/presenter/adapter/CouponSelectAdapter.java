/*
 * Lets the user pick coupons for an order from a list of OrderVirtualCardDTO. The selection lives
 * in the caller's map of card id to card type. This adapter reads the map on every bind to tick
 * checkboxes and changes it in place on every tap, so the caller sees the result without a
 * callback. onClick rejects a second card of a type that is already selected, then redraws the
 * whole list.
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
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.repertory.bean.response.OrderVirtualCardDTO;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class CouponSelectAdapter extends RecyclerView.Adapter<CouponSelectAdapter.CouponSelectViewHolder> implements View.OnClickListener {

    private List<OrderVirtualCardDTO> items; //卡券数据

    private Context context;

    /**
     * Key is the card id and value is the card type. The map is shared by reference with the
     * caller and changed here, and while only onClick writes it, it holds at most one card per
     * type.
     */
    private Map<Long, String> selectedCards;

    public CouponSelectAdapter(Context context, List<OrderVirtualCardDTO> items, Map<Long, String> selectedCards) {
        this.context = context;
        this.items = items;
        this.selectedCards = selectedCards;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponSelectViewHolder holder, int position) {
        OrderVirtualCardDTO cardDTO = items.get(position);

        // The checkbox is set on both branches so a recycled row never keeps another card's tick.
        // It is ticked when this card's id equals any key in the map.
        if (selectedCards.size() == 0) {
            holder.checkBox.setChecked(false);
        } else {
            boolean flag = false;
            for (Map.Entry<Long, String> entry : selectedCards.entrySet()) {
                if (entry.getKey().equals(cardDTO.getCardId())) {
                    flag = true;
                }
            }
            if (flag) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        //给item赋予点击事件和数据
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(this);
        //优惠卷标题
        holder.nameView.setText(cardDTO.getCouponName());
        holder.showView.setText(cardDTO.getStrCouponType());
        //券的数量
        holder.numView.setText(cardDTO.getShowNum());
        //券数量右侧补充信息
        holder.numRightView.setText(cardDTO.getShowNumRight());
        //券数量底部补充
        holder.bottomView.setText(cardDTO.getStrNumBottom());
        //截止时间补充
        holder.canUseTimeView.setText(cardDTO.getStrCanUseTime());
        //底部汇总信息（条件）
        holder.summaryView.setText(cardDTO.getSummary());

    }

    @Override
    @NonNull
    public CouponSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, which onClick later casts to BaseActivity to
        // show a tip.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_coupon_no_detail, parent, false);
        CouponSelectViewHolder holder = new CouponSelectViewHolder(view);
        return holder;
    }

    public class CouponSelectViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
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
        //底部汇总信息
        private TextView summaryView;


        public CouponSelectViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            showView = itemView.findViewById(R.id.str_coupon_show);
            numView = itemView.findViewById(R.id.show_num);
            numRightView = itemView.findViewById(R.id.show_num_right);
            bottomView = itemView.findViewById(R.id.str_num_bottom);

            nameView = itemView.findViewById(R.id.coupon_name);
            canUseTimeView = itemView.findViewById(R.id.str_canuse_time);
            summaryView = itemView.findViewById(R.id.summary);
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null, because the constructor stores it as given with no check.
        return items.size();
    }

    /**
     * A checkbox toggles itself before this runs. The full refresh at the end rebinds every row
     * from the map, so a rejected tap is visually undone.
     */
    @Override
    public void onClick(View v) {
        //当前的position
        int position = (int) v.getTag();
        OrderVirtualCardDTO cardDTO = items.get(position);
        //已经存在要移除的cardId
        Long carId = 0L;
        //同类型是否有卡券
        boolean flag = false;

        //如果已经存在选中的卡券集合的数量>0
        if (selectedCards.size() > 0) {
            Set<Map.Entry<Long, String>> entries = selectedCards.entrySet();
            for (Map.Entry<Long, String> entry : entries) {
                if (entry.getKey().equals(cardDTO.getCardId())) {
                    carId = entry.getKey();
                }

                if (entry.getValue().equals(cardDTO.getCardType())) {
                    flag = true;
                }
            }

            //如果这张卡在已经选中的集合中
            if (carId != 0) {
                //移除该卡
                selectedCards.remove(carId);
            } else {
                //如果有同类型卡券，则提示
                if (flag) {
                    ((BaseActivity) context).showTip("同类型卡券无法叠加减免");
                } else {
                    //无同类型卡券，直接添加
                    selectedCards.put(cardDTO.getCardId(), cardDTO.getCardType());
                }
            }
        } else {
            // With an empty map the card is added with no type check, since there is nothing to
            // clash with.
            selectedCards.put(cardDTO.getCardId(), cardDTO.getCardType());
        }
       //数据刷新
        notifyDataSetChanged();
    }
}
