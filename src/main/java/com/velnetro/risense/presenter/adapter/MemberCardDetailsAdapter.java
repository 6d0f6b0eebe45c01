/*
 * Lists a member's virtual cards in a RecyclerView and lets the user use a card that still has
 * uses left. onBindViewHolder first picks the content by card type (times card or service card).
 * It then picks the colours and the use-button behaviour by remaining times, and finally fills in
 * the name and summary. A card with at least one use left sends its button tap to
 * MemberCardDetailsListener.userOnClick; any other card shows a toast instead.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.cytaza.server.packet.user.constant.VirtualCardType;

import java.io.Serializable;

public class MemberCardDetailsAdapter extends BaseRcAdapterEx<MemberCardDetailsAdapter.MemberCardDetailsBean, MemberCardDetailsAdapter.MyViewHolder> {
    /**
     * Called only when the use button of a card with remaining uses is tapped; it is not
     * null-checked.
     */
    private MemberCardDetailsListener listener;
    private LayoutInflater inflater;

    public MemberCardDetailsAdapter(Context context, MemberCardDetailsListener listener) {
        super(context);
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_member_carddetails, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // final so the click handler below captures this row's bean.
        final MemberCardDetailsBean bean = getItems().get(position);
        // A null type only sets the label 卡类型:未知 ("card type: unknown"). It leaves the visibility
        // of the two layouts unchanged.
        if(bean.cardType==null){
            holder.type.setText("卡类型:未知");
        }else{
            // Only TIMES_CARD and SERVICE_CARD are handled; any other VirtualCardType value passes
            // through the switch without changing the row.
            switch (bean.cardType){
                case TIMES_CARD:{
                    holder.cikaLayout.setVisibility(View.VISIBLE);
                    holder.serviceLayout.setVisibility(View.GONE);
                    // A null remaining count shows "0"; otherwise the count itself, e.g. 5 shows
                    // "5".
                    holder.times.setText(bean.getRemainTimes()==null?"0":bean.getRemainTimes()+"");
                    holder.type.setText("卡类型:次卡");
                    break;
                }

                case SERVICE_CARD:{
                    holder.cikaLayout.setVisibility(View.GONE);
                    holder.serviceLayout.setVisibility(View.VISIBLE);
                    // Service cards show an amount instead of a count, formatted through
                    // Arith.getmoney and then Arith.sclae2.
                    holder.value.setText(Arith.sclae2(Arith.getmoney(bean.getAmount()).doubleValue()));
                    holder.type.setText("卡类型:服务卡");
                    break;
                }
            }
        }


        // Null remaining times count as 0, so only 1 or more makes a card usable. For example,
        // remainTimes 2 takes the red, clickable branch, while 0 or null takes the grey branch.
        // This check runs for every card type, service cards included.
        if((bean.getRemainTimes()==null?0:bean.getRemainTimes())>=1){
            holder.topBar.setBackgroundResource(R.drawable.quan1);
            holder.times.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.main_red_color));
            holder.dole.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.main_red_color));
            holder.value.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.main_red_color));
            holder.toUse.setBackgroundResource(R.drawable.shape_use);
            holder.toUse.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text8));
            // Each branch sets a new listener on every bind, so a recycled holder never keeps the
            // previous card's behaviour.
            holder.toUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.userOnClick(bean);
                }
            });
        }else{
            holder.topBar.setBackgroundResource(R.drawable.quan2);
            holder.times.setTextColor(holder.itemView.getContext().getResources().getColor(R.color._999));
            holder.dole.setTextColor(holder.itemView.getContext().getResources().getColor(R.color._999));
            holder.value.setTextColor(holder.itemView.getContext().getResources().getColor(R.color._999));
            holder.toUse.setBackgroundResource(R.drawable.shape_unuse);
            holder.toUse.setTextColor(holder.itemView.getContext().getResources().getColor(R.color._999));
            // Grey branch: a tap shows the toast 该卡已达到最大使用次数 ("this card has reached its maximum
            // number of uses") instead of calling the listener.
            holder.toUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(holder.itemView.getContext(), "该卡已达到最大使用次数", Toast.LENGTH_SHORT).show();
                }
            });
        }


        // TextUtils.isEmpty covers both null and an empty string, so a missing summary leaves just
        // the 简介: prefix.
        holder.summary.setText("简介:"+(TextUtils.isEmpty(bean.getSummary())?"":bean.getSummary()));
        holder.name.setText((TextUtils.isEmpty(bean.getCardName())? "":bean.getCardName()));

    }
    public interface  MemberCardDetailsListener {
        void userOnClick(MemberCardDetailsBean bean);
    }
    /**
     * Finds every view once; binding toggles cikaLayout and serviceLayout by card type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout cikaLayout,serviceLayout;
        private TextView name, summary, times, type, value,toUse,dole;
        private ImageView topBar;
        public MyViewHolder(View itemView) {
            super(itemView);
            cikaLayout=itemView.findViewById(R.id.cikaLayout);
            serviceLayout=itemView.findViewById(R.id.serviceLayout);
            times=itemView.findViewById(R.id.times);
            value=itemView.findViewById(R.id.value);
            type=itemView.findViewById(R.id.type);
            name=itemView.findViewById(R.id.name);
            summary=itemView.findViewById(R.id.summary);
            toUse=itemView.findViewById(R.id.toUse);
            topBar=itemView.findViewById(R.id.top_bar);
            dole=itemView.findViewById(R.id.dole);
        }
    }

    /**
     * Every field is boxed and may be null, and there is no constructor, so beans are filled
     * through setters. The getters return raw values, so the null handling lives in
     * onBindViewHolder.
     */
    public static class MemberCardDetailsBean implements Serializable {
        private Long amount;
        private Long cardId;
        private String cardName;
        private String summary;
        private String cover;
        private Integer maxTimes;
        private Integer remainTimes;
        private VirtualCardType cardType;

        public Long getAmount() {
            return amount;
        }

        public void setAmount(Long amount) {
            this.amount = amount;
        }

        public Long getCardId() {
            return cardId;
        }

        public void setCardId(Long cardId) {
            this.cardId = cardId;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public Integer getMaxTimes() {
            return maxTimes;
        }

        public void setMaxTimes(Integer maxTimes) {
            this.maxTimes = maxTimes;
        }

        public Integer getRemainTimes() {
            return remainTimes;
        }

        public void setRemainTimes(Integer remainTimes) {
            this.remainTimes = remainTimes;
        }

        public VirtualCardType getCardType() {
            return cardType;
        }

        public void setCardType(VirtualCardType cardType) {
            this.cardType = cardType;
        }
    }
}
