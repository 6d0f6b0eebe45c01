/*
 * Shows card-bag entries in two row kinds, chosen by each bean's type. Type 1 is a membership card
 * showing avatar, balance and address. Type 2 is a coupon or ticket showing expiry, usage scope
 * and car-binding controls. onBindViewHolder fills the views, and for coupons calls bindCardStatus
 * to set the binding message and buttons from the bean's bind status. Row and use-button taps pass
 * the bean stored in the view tag to OnCardActionListener.onCardClick. Bind controls report bind
 * status, card id, car info id and position. Address taps open ShopLocationActivity. The
 * replace-button flag set through setReplaceCarHidden takes effect on the next bind.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.VirtualCardType;
import com.cytaza.server.packet.user.dto.EnumCouponCardBindType;
import com.elvavik.core.image.ImageLoader;
import com.elvavik.widget.marqueeview.ViewUtils;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.bean.CardBagBean;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.TimerUtiles;
import com.velnetro.risense.presenter.activity.CouponAvailableShopActivity;
import com.velnetro.risense.presenter.activity.ShopLocationActivity;
import com.velnetro.risense.presenter.activity.StoreNewActivity;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyCardBagFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Replaced wholesale by setCards. Callers holding the list from getCards therefore see it only
     * until the next setCards call.
     */
    private List<CardBagBean> cards = new ArrayList<>();
    private Context context;
    private OnCardActionListener listener;
    // 为true时隐藏更换按钮
    private boolean replaceCarHidden;

    public MyCardBagFragmentAdapter(Context context, OnCardActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends after the current end and announces only the new range. For example, with 5 existing
     * cards and 3 added, this notifies inserts at positions 5 to 7.
     */
    public void addCards(List<CardBagBean> cards) {
        int startPosition = this.cards.size();
        this.cards.addAll(cards);
        notifyItemRangeInserted(startPosition, cards.size());
    }

    /**
     * 寻找cardId和carInfoId都相同的卡的下标
     */
    public int findCardPosition(long cardId, long carInfoId) {
        // Linear scan where the first match on both ids wins. Returns -1 when no card matches.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getCardId() == cardId) {
                if (carInfoId == cards.get(i).getCarInfoId()) {
                    AppLogger.d("findUpdatePosition: return i = " + i);
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the live backing list, not a copy. Any change made through it needs a matching
     * notify call to reach the RecyclerView.
     */
    public List<CardBagBean> getCards() {
        return cards;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * The bean's own type is the view type. Only 1 and 2 have a layout and binding here.
     */
    @Override
    public int getItemViewType(int position) {
        return cards.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1: {
                // 第一项增加顶部外边距
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Margins are reassigned on every bind because holders are recycled. Without this,
                // a holder first used at position 0 would keep its 15dp top margin in later rows.
                // Sides get 20dp and the bottom 10dp.
                int topPadding = position == 0 ? ViewUtils.dip2px(context, 15f) : ViewUtils.dip2px(context, 0f);
                int sidePadding = ViewUtils.dip2px(context, 20f);
                int bottomPadding = ViewUtils.dip2px(context, 10f);
                params.setMargins(sidePadding, topPadding, sidePadding, bottomPadding);
                holder.itemView.setLayoutParams(params);

                VipCardViewHolder vipCardViewHolder = (VipCardViewHolder) holder;
                // The balance shows only when the static data exists and its show-balance flag
                // equals 1. The null checks avoid unboxing a missing value.
                IndexStaticDataResponse staticDataResponse = AppContext.self().getStaticDataBean();
                boolean balanceVisible = staticDataResponse != null && staticDataResponse.getShowBalance() != null && 1
                        == staticDataResponse.getShowBalance();
                // INVISIBLE rather than GONE keeps the balance area's space, so the card layout
                // does not shift.
                vipCardViewHolder.balanceLayout.setVisibility(balanceVisible ? View.VISIBLE : View.INVISIBLE);

                if (TextUtils.isEmpty(cards.get(position).getHeadImage())) {
                    ImageLoader.loadRoundedResource(R.drawable.icon_store_default, vipCardViewHolder.avatar, R.drawable.icon_store_default);
                } else {
                    ImageLoader.loadRoundedUrl(cards.get(position).getHeadImage(), vipCardViewHolder.avatar, R.drawable.icon_store_default);
                }
                vipCardViewHolder.title.setText(cards.get(position).getTitle());
                if (TextUtils.isEmpty(cards.get(position).getContent())) {
                    vipCardViewHolder.content.setText(context.getResources().getString(R.string.car_vip));
                } else {
                    vipCardViewHolder.content.setText(cards.get(position).getContent());
                }
                vipCardViewHolder.address.setText(cards.get(position).getAddress());
                // The position is captured at bind time, and the bean is looked up from cards when
                // the address is tapped.
                vipCardViewHolder.address.setOnClickListener(v -> {
                    CardBagBean bean = cards.get(position);
                    if (bean != null) {
                        double longitude = 0;
                        try {
                            // A getter that throws leaves the coordinate at 0.
                            longitude = bean.getLongitude();
                        } catch (Exception e) {

                        }
                        double latitude = 0;
                        try {
                            latitude = bean.getLatitude();
                        } catch (Exception e) {

                        }
                        String address = bean.getAddress();
                        // Launches when both coordinates are non-zero or an address is present.
                        // For example, latitude 0 with an empty address opens nothing, even if
                        // longitude is set.
                        if ((longitude != 0 && latitude != 0) || !TextUtils.isEmpty(address)) {
                            ShopLocationActivity.start(context, latitude, longitude, address);
                        }
                    }
                });
                double balance = Arith.getmoney(cards.get(position).getYue());
                vipCardViewHolder.balance.setText(Arith.getFormattedMoneyForYuan(balance, 0));
                // This background load is the one cleared in onViewRecycled.
                ImageLoader.loadPlaceholder(cards.get(position).getBgUrl(), vipCardViewHolder.background, R.drawable.newcardback);
                // onClick casts this tag back to the bean, so the whole membership row reports its
                // card.
                vipCardViewHolder.itemView.setTag(cards.get(position));
                vipCardViewHolder.itemView.setOnClickListener(this);
                break;
            }
            case 2: {
                CardTicketViewHolder cardTicketViewHolder = (CardTicketViewHolder) holder;
                CardBagBean bean = cards.get(position);
                String name = TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle();
                cardTicketViewHolder.cardName.setText(name);
                long currentTime = System.currentTimeMillis();
                // Stays -1 for cards with no expiry (a null out time or -1). Later checks treat
                // only values of 0 or more as reached.
                long expirationTime = -1;
                if (bean.getOuttime() != null && bean.getOuttime() != -1) {
                    String out = bean.getOuttime().toString();
                    out = TimerUtiles.timeslashData(out);
                    // The current time minus the expiry time. A positive value means the expiry
                    // has passed: an expiry 1000 ms ago gives 1000, and one still ahead gives a
                    // negative number.
                    expirationTime = currentTime - bean.getOuttime();
                    cardTicketViewHolder.time.setText(String.format(context.getResources().getString(R.string.out_expiration_date), out));
                } else {
                    cardTicketViewHolder.time.setText(context.getResources().getString(R.string.expiration_date_never_expires));
                }
                if (!TextUtils.isEmpty(bean.getAddress())) {
                    cardTicketViewHolder.address.setVisibility(View.VISIBLE);
                    cardTicketViewHolder.address.setText(bean.getAddress());
                    // Same launch rule as membership rows, but the bean captured at bind time is
                    // used instead of a position lookup.
                    cardTicketViewHolder.address.setOnClickListener(v -> {
                        if (bean != null) {
                            double longitude = 0;
                            try {
                                longitude = bean.getLongitude();
                            } catch (Exception e) {

                            }
                            double latitude = 0;
                            try {
                                latitude = bean.getLatitude();
                            } catch (Exception e) {

                            }
                            String address = bean.getAddress();
                            if ((longitude != 0 && latitude != 0) || !TextUtils.isEmpty(address)) {
                                ShopLocationActivity.start(context, latitude, longitude, address);
                            }
                        }
                    });
                } else {
                    cardTicketViewHolder.address.setVisibility(View.GONE);
                }
                AppLogger.log("carInfoId = " + bean.getCarInfoId());
                // Renders the binding controls as for a usable card. The disabled branch below
                // calls this again with the used-up or expired flag.
                bindCardStatus(bean, false, false, cardTicketViewHolder, position);
                cardTicketViewHolder.bandingLayout.setVisibility(View.VISIBLE);

                // 是否能跨店消费
                if (bean.getIsCrossCard() != null && bean.getIsCrossCard() == 1) {
                    // A cross-store flag of 1 shows the link to the list of usable shops. Any
                    // other value, including null, limits use to the card's own store.
                    cardTicketViewHolder.seeUseWayLayout.setVisibility(View.VISIBLE);
                    cardTicketViewHolder.useWay.setText(String.format(context.getResources().getString(R.string.card_cross_store_use), bean.getStoreName()));
                    cardTicketViewHolder.seeUseWayLayout.setOnClickListener(v -> {
                        CouponAvailableShopActivity.start(context, bean.getCardId(), 1);
                    });
                    // Clears any store-page listener that a recycled holder may still carry from
                    // the single-store branch.
                    cardTicketViewHolder.useWay.setOnClickListener(null);
                } else {
                    cardTicketViewHolder.seeUseWayLayout.setVisibility(View.GONE);
                    cardTicketViewHolder.useWay.setText(String.format(context.getResources().getString(R.string.only_specified_store_use), bean.getStoreName()));
                    cardTicketViewHolder.useWay.setOnClickListener(v -> {
                        StoreNewActivity.start(context, bean.getStoreId());
                    });
                }

                // 更改布局
                if (VirtualCardType.TIMES_CARD == bean.getCardType()) {
                    // Times cards swap the roles of the two views: currency shows the remaining
                    // count, and amount shows the "remaining times" label.
                    cardTicketViewHolder.currency.setText(bean.getRemainTimes() != null ? String.valueOf(bean.getRemainTimes()) : "0");
                    cardTicketViewHolder.amount.setText(context.getResources().getString(R.string.card_remainder_time));
                    cardTicketViewHolder.content.setText(bean.getContent());
                    // Text sizes are set in both branches so a recycled holder does not keep the
                    // other card kind's large and small sizes.
                    cardTicketViewHolder.currency.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f);
                    cardTicketViewHolder.amount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                } else {
                    // Money cards show the currency symbol in the currency view and the face value
                    // in the amount view, large.
                    cardTicketViewHolder.currency.setText(context.getResources().getString(R.string.store_price_rmb));
                    double amount = Arith.getmoney(bean.getJine());
                    cardTicketViewHolder.amount.setText(String.valueOf(Arith.sclae2(amount)));
                    cardTicketViewHolder.content.setText(bean.getContent());
                    cardTicketViewHolder.amount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f);
                    cardTicketViewHolder.currency.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                }

                // A null remaining count is treated as 0. Such a card takes the disabled branch
                // whatever its card type.
                int remainTimes = bean.getRemainTimes() != null ? bean.getRemainTimes() : 0;
                // A card is shown greyed with a stamp when it has no uses left or its expiry has
                // been reached.
                if (remainTimes < 1 || expirationTime >= 0) {
                    cardTicketViewHolder.lineImage.setBackgroundResource(R.drawable.youhuiquan_1);
                    cardTicketViewHolder.topBack.setBackgroundColor(context.getResources().getColor(R.color.gray_d4d4d4));
                    cardTicketViewHolder.time.setBackgroundColor(context.getResources().getColor(R.color.gray_c1c1c1));
                    cardTicketViewHolder.useButton.setVisibility(View.GONE);
                    cardTicketViewHolder.usedStamp.setVisibility(View.VISIBLE);

                    // 禁用用卡点击事件
                    cardTicketViewHolder.itemView.setOnClickListener(null);
                    // Only a strictly positive value shows the expired stamp. A value of exactly 0
                    // falls to the used stamp below.
                    if (expirationTime > 0) {
                        cardTicketViewHolder.bandingLayout.setVisibility(View.VISIBLE);
                        bindCardStatus(bean, false, true, cardTicketViewHolder, position);
                        cardTicketViewHolder.usedStamp.setBackgroundResource(R.drawable.yiguoqi);
                    } else {
                        // Covers cards with no uses left and cards whose expiry equals the current
                        // millisecond.
                        bindCardStatus(bean, true, false, cardTicketViewHolder, position);
                        cardTicketViewHolder.usedStamp.setBackgroundResource(R.drawable.yishiyong);
                        cardTicketViewHolder.bandingLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    cardTicketViewHolder.lineImage.setBackgroundResource(R.drawable.youhuiquan);
                    cardTicketViewHolder.topBack.setBackgroundColor(context.getResources().getColor(R.color.red_ff637e));
                    cardTicketViewHolder.time.setBackgroundColor(context.getResources().getColor(R.color.white));
                    cardTicketViewHolder.useButton.setVisibility(View.VISIBLE);
                    cardTicketViewHolder.usedStamp.setVisibility(View.GONE);
                    cardTicketViewHolder.useButton.setText(context.getResources().getString(R.string.card_use));
                    // The bean tag lets onClick pass this card to onCardClick.
                    cardTicketViewHolder.useButton.setTag(bean);
                    cardTicketViewHolder.useButton.setOnClickListener(this);
                    // Tapping anywhere on a usable coupon row behaves like tapping its use button.
                    cardTicketViewHolder.itemView.setOnClickListener(v -> {
                        cardTicketViewHolder.useButton.performClick();
                    });
                }
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 1 or 2 returns null.
        switch (viewType) {
            case 1: {
                return new VipCardViewHolder(LayoutInflater.from(context).inflate(R.layout.fr_vipcarditem, parent, false));
            }
            case 2: {
                return new CardTicketViewHolder(LayoutInflater.from(context).inflate(R.layout.fr_cardticketditem, parent, false));
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Clears the background image load so a late result does not land in the holder after it
        // is reused for another card.
        if (holder != null && holder instanceof VipCardViewHolder) {
            Glide.clear(((VipCardViewHolder) holder).background);
        }
        super.onViewRecycled(holder);
    }

    /**
     * 更新数据时请调用此方法时传入一个新list对象
     */
    public void setCards(List<CardBagBean> cards) {
        // Clears the current list before swapping references. Passing the same list object, for
        // example the one from getCards, would empty it first, which is why a new list is
        // required.
        this.cards.clear();
        this.cards = cards;
        notifyDataSetChanged();
    }

    public void removeCard(int position){
        // Removing shifts every later row up by one.
        cards.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one so their captured positions, used by the address
        // and binding callbacks, are updated. For example, removing index 1 of 5 refreshes 3 rows
        // starting at index 1.
        notifyItemRangeChanged(position,cards.size()-position);
    }

    @Override
    public void onClick(View view) {
        // The tag is the bean set on membership rows and on the coupon use button.
        CardBagBean bean = (CardBagBean) view.getTag();
        listener.onCardClick(bean);
    }

    public void setReplaceCarHidden(boolean hidden) {
        // Does not refresh rows, so visible rows change only after their next bind.
        this.replaceCarHidden = hidden;
    }

    /**
     * Holds the views for membership card rows.
     */
    public class VipCardViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView content;
        private CircleImageView avatar;
        private TextView balance;
        private ImageView background;
        private TextView address;
        private LinearLayout balanceLayout;

        VipCardViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            avatar = itemView.findViewById(R.id.head);
            balance = itemView.findViewById(R.id.yue);
            background = itemView.findViewById(R.id.back);
            address = itemView.findViewById(R.id.item_address_tv);
            balanceLayout = itemView.findViewById(R.id.ll_balance);
        }
    }

    /**
     * Holds the views for coupon rows. The binding fields are driven by bindCardStatus.
     */
    public class CardTicketViewHolder extends RecyclerView.ViewHolder {
        private TextView cardName, amount, content, useWay, time, useButton, currency;
        private LinearLayout seeUseWayLayout;
        private ImageView usedStamp;
        private RelativeLayout topBack;
        private ImageView lineImage;
        private TextView address;
        // 绑定车辆相关
        private RelativeLayout bandingLayout;
        private TextView bandingMessage;
        private TextView replaceCarText;
        private LinearLayout replaceCarLayout;
        private TextView releaseCarText;
        private LinearLayout releaseCarLayout;

        CardTicketViewHolder(View itemView) {
            super(itemView);
            cardName = itemView.findViewById(R.id.cardname);
            amount = itemView.findViewById(R.id.jine);
            content = itemView.findViewById(R.id.card_content);
            useWay = itemView.findViewById(R.id.use_way);
            seeUseWayLayout = itemView.findViewById(R.id.ll_see_use_way);
            time = itemView.findViewById(R.id.time);
            useButton = itemView.findViewById(R.id.use);
            currency = itemView.findViewById(R.id.renminbi);
            usedStamp = itemView.findViewById(R.id.has_user);
            topBack = itemView.findViewById(R.id.top_back);
            lineImage = itemView.findViewById(R.id.iamge_line);
            address = itemView.findViewById(R.id.item_address_tv);
            bandingLayout = itemView.findViewById(R.id.rl_banding_layout);
            bandingMessage = itemView.findViewById(R.id.tv_banding_msg);
            replaceCarText = itemView.findViewById(R.id.tv_replace_car);
            replaceCarLayout = itemView.findViewById(R.id.ll_replace_car);
            releaseCarText = itemView.findViewById(R.id.tv_release_car);
            releaseCarLayout = itemView.findViewById(R.id.ll_release_car);
        }
    }

    /**
     * 卡券绑定车辆相关功能
     */
    private void bindCardStatus(
            CardBagBean bean, boolean usedOut, boolean outOfDate, CardTicketViewHolder viewHolder, int position) {
        // With no bean or bind status, the controls keep whatever a recycled holder last showed,
        // and no click listeners are attached.
        if (bean == null || bean.getBindStatus() == null) {
            return;
        }
        // Re-enables the release control on every call because the store-bound case disables it.
        viewHolder.releaseCarLayout.setEnabled(true);
        viewHolder.releaseCarText.setEnabled(true);
        switch (bean.getBindStatus()) {
            case COUPON_NOT_SUPPORT:
                // Unsupported cards show only the explanation text, with both buttons hidden.
                viewHolder.bandingMessage.setVisibility(View.VISIBLE);
                viewHolder.bandingMessage.setText(context.getResources().getString(R.string.card_unsupported_bind));
                viewHolder.replaceCarLayout.setVisibility(View.GONE);
                viewHolder.releaseCarLayout.setVisibility(View.GONE);
                break;
            case COUPON_BINDED:
                // Bound cards that are used up or expired lose the replace button. This sets a
                // per-card flag, starting from the adapter-wide one.
                boolean hideReplace = replaceCarHidden;
                if (usedOut || outOfDate) {
                    hideReplace = true;
                }
                viewHolder.bandingMessage.setVisibility(View.VISIBLE);
                // The message is the bound-car label followed directly by the car number.
                viewHolder.bandingMessage.setText(String.format("%s%s", context.getResources().getString(R.string.has_band_car), bean.getCarNumber()));
                if (!hideReplace) {
                    viewHolder.replaceCarLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.replaceCarLayout.setVisibility(View.GONE);
                }
                viewHolder.releaseCarLayout.setVisibility(View.VISIBLE);
                viewHolder.releaseCarText.setText(context.getResources().getString(R.string.unbind_car));
                viewHolder.releaseCarText.setBackground(context.getResources().getDrawable(R.drawable.bg_round_corner_transparent_gray_11dp));
                break;
            case COUPON_STORE_BINDED:
                // An empty car number hides the message. Otherwise the message text is updated
                // with the car number.
                if (TextUtils.isEmpty(bean.getCarNumber())) {
                    viewHolder.bandingMessage.setVisibility(View.GONE);
                } else {
                    viewHolder.bandingMessage.setText(String.format("%s%s", context.getResources().getString(R.string.has_band_car), bean.getCarNumber()));
                }
                viewHolder.replaceCarLayout.setVisibility(View.GONE);
                viewHolder.releaseCarLayout.setVisibility(View.VISIBLE);
                viewHolder.releaseCarText.setText(context.getResources().getString(R.string.only_store_bind_car));
                // The release control becomes a non-clickable label stating that only the store
                // can bind a car. Its background is removed.
                viewHolder.releaseCarLayout.setEnabled(false);
                viewHolder.releaseCarText.setEnabled(false);
                viewHolder.releaseCarText.setBackground(null);
                break;
            case COUPON_CAN_BIND:
                // Unusable cards show a notice instead of a bind button. The expired text takes
                // priority when both flags are set.
                if (usedOut || outOfDate) {
                    viewHolder.bandingMessage.setVisibility(View.VISIBLE);
                    if (outOfDate) {
                        viewHolder.bandingMessage.setText(context.getResources().getString(R.string.card_overdue));
                    } else {
                        viewHolder.bandingMessage.setText(context.getResources().getString(R.string.card_used));
                    }
                    viewHolder.replaceCarLayout.setVisibility(View.GONE);
                    viewHolder.releaseCarLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.replaceCarLayout.setVisibility(View.GONE);
                    // For a bindable card the release control is relabelled as the bind button.
                    // The listener tells bind from unbind by the bind status it receives.
                    viewHolder.releaseCarLayout.setVisibility(View.VISIBLE);
                    viewHolder.releaseCarText.setBackground(context.getResources().getDrawable(R.drawable.bg_round_corner_transparent_gray_11dp));
                    viewHolder.releaseCarText.setText(context.getResources().getString(R.string.bind_car));
                    viewHolder.bandingMessage.setVisibility(View.GONE);
                }
                break;
        }
        // Tapping the surrounding layout forwards to the text view, so both paths reach the same
        // listener call.
        viewHolder.releaseCarLayout.setOnClickListener(v -> {
            viewHolder.releaseCarText.performClick();
        });
        // Passes the position captured at bind time along with the bind status and the card and
        // car ids.
        viewHolder.releaseCarText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReleaseCarClick(bean.getBindStatus(), bean.getCardId(), bean.getCarInfoId(), position);
            }
        });
        viewHolder.replaceCarLayout.setOnClickListener(v -> {
            viewHolder.replaceCarText.performClick();
        });
        viewHolder.replaceCarText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReplaceCarClick(bean.getBindStatus(), bean.getCardId(), bean.getCarInfoId(), position);
            }
        });
    }

    /**
     * Binding callbacks receive the card's bind status, its card and car ids, and the adapter
     * position. onCardClick receives the bean itself.
     */
    public interface OnCardActionListener {
        void onReleaseCarClick(EnumCouponCardBindType statusEnum, long cardId, long carInfoId, int pos);

        void onReplaceCarClick(EnumCouponCardBindType statusEnum, long cardId, long carInfoId, int pos);

        void onCardClick(CardBagBean bean);
    }
}
