/*
 * Shows a member's store cards in a RecyclerView, one CardMemberBean per row, taken from the base
 * adapter's item list. onCreateViewHolder inflates the row and MyViewHolder looks up its views
 * once. onBindViewHolder then fills in the store name, balance, level, logo and background for the
 * bean at that position. It also wires the pay button and the whole row to the
 * OnCardMemberListener given at construction, so that listener must be non-null before any row is
 * tapped.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;

public class CardMemberAdapter extends BaseRcAdapterEx<CardMemberAdapter.CardMemberBean, CardMemberAdapter.MyViewHolder> {
    /**
     * Receives both click events from every row. It is set once in the constructor and called
     * without a null check.
     */
    private OnCardMemberListener listener;
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    public CardMemberAdapter(Context context, OnCardMemberListener listener) {
        super(context);
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself; the parent is still
        // passed so the layout's params resolve against it.
        View itemView = inflater.inflate(R.layout.item_card_member, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // final so the two click listeners below capture this row's bean. New listeners are set on
        // every bind, so a recycled holder always reports its current bean.
        final CardMemberBean bean = getItems().get(position);

        holder.name.setText(bean.getStoreName());
        // The balance goes through Arith.getmoney, then its double value through Arith.sclae2, and
        // 元 is appended. getBalance turns null into 0, so a card with no balance still shows a
        // formatted zero.
        holder.balance.setText(Arith.sclae2(Arith.getmoney(bean.getBalance()).doubleValue()) + "元");
        ImageLoaderManager.loadImageSU(bean.getStoreLogo(), holder.logo, R.drawable.rc_ac_sd_card_icon);
        holder.pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.payOnClick(bean);
            }
        });
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClickListener(bean);
            }
        });
        // The background gets its own drawable resource as the loader's third argument, separate
        // from the logo's.
        ImageLoaderManager.loadImageSU(bean.getBgUrl(), holder.background, R.drawable.vipcard3);
        holder.levelText.setText(bean.getLevelName());
        // Same formatted balance as above but without the 元 suffix.
        holder.balanceText.setText(Arith.sclae2(Arith.getmoney(bean.getBalance()).doubleValue()));
    }


    /**
     * Callbacks raised from onBindViewHolder's click handlers; both receive the row's bean, not
     * its position.
     */
    public interface OnCardMemberListener {
        void payOnClick(CardMemberBean bean);

        void onItemClickListener(CardMemberBean bean);
    }

    /**
     * All view lookups happen once per holder here, so binding only sets content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView pay_tv, name, balance,levelText,balanceText;
        CircleImageView logo;
        ConstraintLayout item;
        ImageView background;
        public MyViewHolder(View itemView) {
            super(itemView);
            pay_tv = (TextView) itemView.findViewById(R.id.pay_tv);
            balance = (TextView) itemView.findViewById(R.id.balance);
            name = (TextView) itemView.findViewById(R.id.name);
            logo = (CircleImageView) itemView.findViewById(R.id.logo);
            item = (ConstraintLayout) itemView.findViewById(R.id.item);
            levelText=itemView.findViewById(R.id.level_text);
            balanceText=itemView.findViewById(R.id.balance_text);
            background = (ImageView) itemView.findViewById(R.id.background);

        }
    }

    /**
     * Serializable so a card can be placed in an Intent or Bundle as an extra. All fields are
     * boxed and may be null.
     */
    public static class CardMemberBean implements Serializable {
        private Long storeId;
        private String storeName;
        private String storeLogo;
        private Long balance;
        private String levelName;
        private String bgUrl;

        public CardMemberBean(Long storeId, String storeName, String storeLogo, Long balance, String levelName, String bgUrl) {
            this.storeId = storeId;
            this.storeName = storeName;
            this.storeLogo = storeLogo;
            this.balance = balance;
            this.levelName = levelName;
            this.bgUrl = bgUrl;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public Long getStoreId() {
            return storeId;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        /**
         * A null balance reads as 0L so the formatting in onBindViewHolder never unboxes null. The
         * other getters return their field as is, null included.
         */
        public Long getBalance() {
            return balance == null ? 0L : balance;
        }

        public void setBalance(Long balance) {
            this.balance = balance;
        }
    }
}
