/*
 * Lists coupon cards in a RecyclerView and reports each user action to a CouponActionListener.
 * Data arrives through setCoupons, which replaces it, or addCoupons, which appends, and
 * removeCoupon drops one row. onBindViewHolder lays out each row from three inputs: its
 * VirtualCardPageItemV3DTO, the adapter-wide bindMode flag set by setBindState, and the DTO's own
 * open flag. The expand/collapse control toggles that open flag and then asks for the row to be
 * rebound. For an expanded row, bindCarButtons chooses the bind, unbind, change-car and store-only
 * controls from the DTO's bind status. Callbacks receive the bean and, where needed, the position
 * the row had when it was bound.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.EnumCouponCardBindType;
import com.elvavik.widget.marqueeview.DisplayUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.response.VirtualCardPageItemV3DTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.MyCouponViewHolder> {

    /**
     * This list is shared with callers through getCoupons. After setCoupons it is the very list
     * object the caller passed in, not a copy.
     */
    private List<VirtualCardPageItemV3DTO> coupons = new ArrayList<>();
    private CouponActionListener listener;
    /**
     * bindMode and carInfoId are written together by setBindState and read only in
     * onBindViewHolder.
     */
    private boolean bindMode;
    private long carInfoId;
    private Context context;

    public MyCouponAdapter(Context context, CouponActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 添加新的list数据到原有列表数据
     *
     * @param newCoupons
     */
    public void addCoupons(List<VirtualCardPageItemV3DTO> newCoupons) {
        // A null list is ignored. Otherwise the new rows are announced as an insertion after the
        // old end: for example, with 10 existing coupons and 5 new ones, positions 10 to 14 are
        // inserted.
        if (newCoupons != null) {
            int preSize = this.coupons.size();
            this.coupons.addAll(newCoupons);
            this.notifyItemRangeInserted(preSize, newCoupons.size());
        }

    }

    /**
     * Scans from the front and returns the first index whose card id and car id both match, or -1
     * when none does. A caller must check for -1 before using the result as a position.
     */
    public int findPosition(long couponId, long carInfoId) {
        try {
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).getCardId() == couponId && carInfoId == coupons.get(i).getCarInfoId()) {
                    AppLogger.debug("findUpdatePosition: return i = " + i);
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public List<VirtualCardPageItemV3DTO> getCoupons() {
        return coupons;
    }

    public int getCouponCount() {
        return coupons.size();
    }

    /**
     * Returns without touching any view when the bean or its bind status is null. In that case the
     * recycled row keeps the bind controls and click listeners of its previous binding.
     */
    private void bindCarButtons( VirtualCardPageItemV3DTO bean, MyCouponViewHolder holder, int position ) {
        if (null == bean || null == bean.getBindStatus()) {
            AppLogger.log("bindStatus bean = " + "is null or bean.getBindStatus is null");
            return;
        }

        AppLogger.log("bindStatus = " + bean.getBindStatus());
        // Each case sets only visibility and labels. The click listeners below are attached after
        // the switch for every non-null status.
        switch (bean.getBindStatus()) {
            case COUPON_NOT_SUPPORT: {
                holder.bindCarLayout.setVisibility(View.GONE);
            }
            break;
            // Both bindable statuses show an enabled bind button with the bind label. They also
            // overwrite the bottom text, which onBindViewHolder may have just set to the car
            // number, with the unbound-card label.
            case COUPON_CAN_BIND:
            case COUPON_CUSTOM_CAN_BIND: {
                holder.bindCarLayout.setVisibility(View.VISIBLE);
                holder.bindCarButtonLayout.setVisibility(View.VISIBLE);
                holder.bindCarText.setText(context.getResources().getString(R.string.bind_car));
                holder.bindCarText.setEnabled(true);
                holder.replaceCarLayout.setVisibility(View.GONE);
                holder.boundCarBottomText.setVisibility(View.VISIBLE);
                holder.boundCarBottomText.setText(context.getResources().getString(R.string.car_unbind_card));
            }
            break;
            // Store-bound cards show the button with a store-only label, disabled and with no
            // background, so it looks like plain text. The car number appears underneath only when
            // one is present.
            case COUPON_STORE_BINDED: {
                holder.bindCarLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bean.getCarNumber())) {
                    holder.boundCarBottomText.setVisibility(View.GONE);
                } else {
                    holder.boundCarBottomText.setVisibility(View.VISIBLE);
                    holder.boundCarBottomText.setText(bean.getCarNumber());
                }
                holder.replaceCarLayout.setVisibility(View.GONE);
                holder.bindCarButtonLayout.setVisibility(View.VISIBLE);
                holder.bindCarText.setText(context.getResources().getString(R.string.only_store_bind_car));
                holder.bindCarText.setEnabled(false);
                holder.bindCarText.setEnabled(false);
                holder.bindCarText.setBackground(null);
            }
            break;
            // Bound cards turn the button into an enabled unbind action and also show the
            // change-car control.
            case COUPON_BINDED: {
                holder.bindCarLayout.setVisibility(View.VISIBLE);
                holder.bindCarButtonLayout.setVisibility(View.VISIBLE);
                holder.bindCarText.setText(context.getResources().getString(R.string.unbind_car));
                holder.bindCarText.setEnabled(true);
                holder.replaceCarLayout.setVisibility(View.VISIBLE);
            }
            break;

            // Custom-bound cards show the bind area but hide both the button and the change-car
            // control, so they expose no bind action.
            case COUPON_CUSTOM_BINDED: {
                holder.bindCarLayout.setVisibility(View.VISIBLE);
                holder.bindCarButtonLayout.setVisibility(View.GONE);
                holder.replaceCarLayout.setVisibility(View.GONE);
            }
            break;
        }

        // The button and change-car containers forward taps with performClick to their text views.
        // As a result, onBindOrUnbindCar and onChangeCar each have a single listener that all
        // paths reach.
        holder.bindCarButtonLayout.setOnClickListener(v -> {
            holder.bindCarText.performClick();
        });
        holder.bindCarText.setOnClickListener(v -> {
            //绑卡/解绑卡
            AppLogger.log("bindOrUnBindCar bean = " + bean + ", isPlatformCoupon = " + bean.getIsPlatFormCoupon() + ", position = " + position);
            listener.onBindOrUnbindCar(bean, position);

        });

        holder.replaceCarLayout.setOnClickListener(v -> {
            AppLogger.log("bindOrUnBindCar bean = " + bean + ", position = " + position);
            holder.changeCarText.performClick();
        });

        holder.changeCarText.setOnClickListener(v -> listener.onChangeCar(bean, position));
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Stores the values only and makes no notify call, so visible rows change mode only when they
     * are next bound.
     */
    public void setBindState(boolean bindMode, long carInfoId) {
        this.bindMode = bindMode;
        this.carInfoId = carInfoId;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCouponViewHolder holder, int position) {
        VirtualCardPageItemV3DTO bean = coupons.get(position);

        // With the margins below, two neighbouring items are separated by 5 dp + 5 dp = 10 dp,
        // which matches the first item's 10 dp top gap.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int margin5dp = DisplayUtil.dp2px(context, 5);
        int margin10dp = DisplayUtil.dp2px(context, 10);
        // The first item gets a 10 dp top margin, and every other
        // item gets 5 dp above and below.
        if (position == 0) { //首项上面距离10dp
            lp.setMargins(0, margin10dp, 0, margin5dp);
        } else {
            lp.setMargins(0, margin5dp, 0, margin5dp);
        }
        holder.itemView.setLayoutParams(lp);

        //类型（全场券、立减...）
        holder.couponTypeText.setText(bean.getStrCouponType());

        //领取优惠券，未编辑状态
        holder.foldLayout.setVisibility(bindMode ? View.GONE : View.VISIBLE);
        // In bind mode the fold and coupon sections are hidden and the bind section shown; outside
        // bind mode it is the reverse.
        holder.bindLayout.setVisibility(bindMode ? View.VISIBLE : View.GONE);
        holder.couponLayout.setVisibility(bindMode ? View.GONE : View.VISIBLE);
        //是否是平台券（否则是门店券）
        boolean platformCoupon = bean.getIsPlatFormCoupon() != null && bean.getIsPlatFormCoupon() == 1;
        //是否是可绑的平台券
        boolean platformCouponCanBindCar = bean.getIsPlatFormCouponCanBindCar() != null && bean.getIsPlatFormCouponCanBindCar() == 1;
        // The open state is stored on the bean, not the holder, so it survives view recycling and
        // is restored each time the row is bound.
        if (bean.isOpen()) { //布局展开
            //可分享
            if (bean.getCanShare() != null && bean.getCanShare() == 1) {
                holder.giftLayout.setVisibility(View.VISIBLE);
            } else {
                holder.giftLayout.setVisibility(View.GONE);
            }
            holder.topLine.setVisibility(View.VISIBLE);//头部有分割线
            holder.useWayLayout.setVisibility(View.VISIBLE);//底部对应的：查看使用方法
            //车牌绑定
            AppLogger.log("card status = " + bean.getBindStatus());
            AppLogger.log("bind Type = " + EnumCouponCardBindType.COUPON_BINDED.getTagName());
            // The bottom text is set here before bindCarButtons runs, because that method
            // overwrites it for bindable and store-bound statuses. Swapping the order would lose
            // those labels.
            if (!TextUtils.isEmpty(bean.getCarNumber())) {
                holder.boundCarBottomText.setText(bean.getCarNumber());
                holder.boundCarBottomText.setVisibility(View.VISIBLE);
            } else {
                holder.boundCarBottomText.setVisibility(View.GONE);
            }


            bindCarButtons(bean, holder,position);
            // This runs after bindCarButtons, so for platform coupons the can-bind flag overrides
            // whatever the bind status chose. Both platform flags count as true only when non-null
            // and exactly 1, so a null flag hides the bind area.
            if (platformCoupon) {
                //平台券且不可绑车
                holder.bindCarLayout.setVisibility(platformCouponCanBindCar ? View.VISIBLE : View.GONE);
            }
            AppLogger.log("holder.ll_bind_car = " + holder.bindCarLayout.getVisibility());
            //查看详情
            if (TextUtils.isEmpty(bean.getStoreAddress()) && (bean.getLatitude() == null || bean.getLongitude() == null)) { //门店地址
                holder.locationLayout.setVisibility(View.GONE);
            } else {
                holder.locationLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getStoreAddress())) {
                    holder.addressIcon.setVisibility(View.VISIBLE);
                    holder.addressText.setVisibility(View.VISIBLE);
                    holder.addressText.setText(bean.getStoreAddress());
                } else {
                    holder.addressIcon.setVisibility(View.GONE);
                    holder.addressText.setVisibility(View.GONE);
                }
                if (bean.getLatitude() != null && bean.getLongitude() != null) {
                    holder.seeUseWayLayout.setVisibility(View.VISIBLE);
                } else {//不可导航
                    holder.seeUseWayLayout.setVisibility(View.GONE);
                }

            }
            //详情帮助html链接
            if (!TextUtils.isEmpty(bean.getCouponDetailUrl())) {
                holder.detailsLayout.setVisibility(View.VISIBLE);
            } else {//不显示详情帮助
                holder.detailsLayout.setVisibility(View.GONE);
            }


            // The expanded row shows the close label and the open icon; the collapsed branch below
            // swaps both.
            holder.moreOrLessText.setText(context.getResources().getString(R.string.close_more));
            holder.closeOpenIcon.setImageResource(R.mipmap.icon_open_more);
        } else {  //布局合起
            // A collapsed row hides every expanded-only section, whatever its bind status or
            // sharing flag.
            holder.topLine.setVisibility(View.GONE);
            //不可分享
            holder.giftLayout.setVisibility(View.GONE);
            holder.useWayLayout.setVisibility(View.GONE);//底部对应的：查看使用方法
            //车牌绑定，不可绑车
            holder.bindCarLayout.setVisibility(View.GONE);
            //查看详情
            holder.locationLayout.setVisibility(View.GONE);
            holder.detailsLayout.setVisibility(View.GONE);

            holder.closeOpenIcon.setImageResource(R.mipmap.icon_close_more);
            holder.moreOrLessText.setText(context.getResources().getString(R.string.open_more));
        }

        holder.bindTitleText.setText(bean.getCouponName());//卡券详情：卡券名称
        // The cancel-bind text is shown only in bind mode, together with the bind section toggled
        // above.
        holder.cancelBindText.setVisibility(bindMode ? View.VISIBLE : View.GONE);


        // Platform coupons hide the use button when they can be bound to a car, whatever the mode.
        // Store coupons hide it only in bind mode.
        if (platformCoupon) {
            //平台券且不可绑车
            holder.useText.setVisibility(platformCouponCanBindCar ? View.GONE : View.VISIBLE);
        } else {
            holder.useText.setVisibility(bindMode ? View.GONE : View.VISIBLE);
        }

        // In bind mode, the adapter's carInfoId is written onto the bean, narrowed to int, before
        // the callback runs, so the listener sees the target car. Outside bind mode the bean's own
        // car id is passed through unchanged.
        holder.cancelBindText.setOnClickListener(v -> {
            if (bindMode) {
                bean.setCarInfoId((int) carInfoId);
            }
            //取消绑卡
            listener.onBindOrUnbindCar(bean, position);
        });

        // The top car-number strip depends only on the car number being non-empty, not on the open
        // state or bind mode.
        if (!TextUtils.isEmpty(bean.getCarNumber())) {
            holder.carBindLayout.setVisibility(View.VISIBLE);
            holder.boundCarTopText.setText(bean.getCarNumber());
        } else {
            holder.carBindLayout.setVisibility(View.GONE);
        }

        //点击以下部分，进行收起和展开
        holder.moreOrLessLayout.setTag(position);
        // Flips the bean's open flag, then notifyItemChanged rebinds only this row, which re-runs
        // the open or collapsed branch above with the new value.
        holder.moreOrLessLayout.setOnClickListener(v -> {
            if (bean.isOpen()) {//收起
                bean.setOpen(false);
            } else {//展开
                bean.setOpen(true);
            }
            int pos = (int) holder.moreOrLessLayout.getTag();

            notifyItemChanged(position);
        });
        //优惠券：领取有礼
        holder.giftLayout.setOnClickListener(v -> {
            listener.onGiftClick(bean);
        });
        //未编辑时卡券详情：
        holder.showNumText.setText(bean.getShowNum());
        holder.showNumRightText.setText(bean.getShowNumRight());
        holder.numBottomText.setText(bean.getStrNumBottom());
        holder.couponNameText.setText(bean.getCouponName());
        holder.canUseTimeText.setText(bean.getStrCanUseTime());
        holder.summaryText.setText(bean.getSummary());

        //到期剩余天数
        if (bean.getOverTimeNum() != null && 1 <= bean.getOverTimeNum() && bean.getOverTimeNum() <= 5) {
            // The days-left text is shown only for values 1 to 5 inclusive. Null, 0 or 6 make it
            // INVISIBLE, which keeps its space so the layout does not shift.
            holder.overTimeText.setText(String.format(context.getResources().getString(R.string.card_remained_day), bean.getOverTimeNum()));
            holder.overTimeText.setVisibility(View.VISIBLE);
        } else {
            holder.overTimeText.setVisibility(View.INVISIBLE);//剩余多天
        }
        // The "new" mark needs an obtain time strictly earlier than now and less than 5 days ago.
        // The window is 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms, which fits in an int, and an
        // obtain time in the future gets no mark.
        long currentTime = new Date().getTime();
        //5天内获得的卡券显示新获得标记
        if (bean.getObtainTime() != null && (currentTime - bean.getObtainTime()) > 0 && (currentTime - bean.getObtainTime()) < (5 * 24 * 60 * 60 * 1000)) {
            AppLogger.log("onBindViewHolder:时间间隔 " + (currentTime - bean.getObtainTime()));
            holder.obtainTimeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.obtainTimeIcon.setVisibility(View.INVISIBLE);
        }
        // The navigation hint needs both coordinates; one null value hides it.
        if (bean.getLatitude() != null && bean.getLongitude() != null) {
            holder.canNavigationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.canNavigationLayout.setVisibility(View.GONE);
        }
        //可领取
        if (bean.getCanShare() != null && bean.getCanShare() == 1) {
            holder.canGiftLayout.setVisibility(View.VISIBLE);
        } else {
            holder.canGiftLayout.setVisibility(View.GONE);
        }
        //查看使用方法
        holder.seeUseWayLayout.setOnClickListener(v -> {
            listener.onUseWayClick(bean);
        });
        //查看详情
        holder.detailsLayout.setOnClickListener(v -> listener.onDetailsClick(bean));

        //查看更多门店
        if (bean.getIsCrossCard() != null && bean.getIsCrossCard() == 1) {
            holder.checkMoreStoreText.setVisibility(View.VISIBLE);
            holder.checkMoreStoreIcon.setVisibility(View.VISIBLE);
            holder.couponGuideText.setOnClickListener(null);
        } else {
            holder.checkMoreStoreText.setVisibility(View.GONE);
            holder.checkMoreStoreIcon.setVisibility(View.GONE);
            //选择门店
            holder.couponGuideText.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onStoreSelected(bean.getStoreId());
                }
            });
        }
        // This listener is set for every row, but the text is visible only for cross-store cards.
        // The store-selection listener on couponGuideText is attached only for non-cross cards,
        // and cleared for cross cards.
        holder.checkMoreStoreText.setOnClickListener(v -> listener.onCheckMoreStoreClick(bean));
        //使用卡券
        holder.useText.setOnClickListener(v -> {
            listener.onUseClick(bean);
        });
        holder.couponGuideText.setText(bean.getCouponGuide());
    }

    @NonNull
    @Override
    public MyCouponViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        // Inflating with the parent but not attaching it gives the root RecyclerView.LayoutParams,
        // which onBindViewHolder casts and edits for the margins.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_coupon, parent, false);
        return new MyCouponViewHolder(view);
    }

    /**
     * Example: removing position 2 from 8 coupons leaves 7, and rows 2 to 6 (a count of 5) are
     * rebound. This refreshes the positions their click listeners captured, and also the
     * first-item margin when position 0 is removed.
     */
    public void removeCoupon(int position) {
        coupons.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, coupons.size() - position);
    }

    /**
     * A null list is ignored. Otherwise the old list is cleared and the passed list becomes the
     * adapter's storage, so later changes the caller makes to it are visible here.
     */
    public void setCoupons(List<VirtualCardPageItemV3DTO> list) {
        if (list != null) {
            this.coupons.clear();
            this.coupons = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up every row widget once per inflated view, so onBindViewHolder only assigns values
     * and listeners.
     */
    public class MyCouponViewHolder extends RecyclerView.ViewHolder {
        private TextView remainTimesText;
        private TextView couponTypeText;
        private TextView couponNameText;
        private TextView canUseTimeText;
        private TextView summaryText;
        private TextView showNumText;
        private TextView showNumRightText;
        private TextView numBottomText;
        private TextView boundCarTopText;
        private TextView boundCarBottomText;
        private TextView couponGuideText;
        private TextView checkMoreStoreText;
        private TextView overTimeText;
        private TextView useText;
        private TextView bindCarText;
        private TextView changeCarText;
        private TextView addressText;
        private TextView moreOrLessText;
        private TextView cancelBindText;
        private TextView bindTitleText;
        private ImageView checkMoreStoreIcon;
        private ImageView obtainTimeIcon;
        private ImageView closeOpenIcon;
        private ImageView addressIcon;
        private View topLine;
        private LinearLayout useWayLayout;
        private LinearLayout detailsLayout;
        private LinearLayout locationLayout;
        private LinearLayout canGiftLayout;
        private LinearLayout giftLayout;
        private LinearLayout backLayout;
        private RelativeLayout moreOrLessLayout;
        private LinearLayout canNavigationLayout;
        private LinearLayout carBindLayout;
        private LinearLayout seeUseWayLayout;
        private LinearLayout bindCarButtonLayout;
        private LinearLayout replaceCarLayout;
        private LinearLayout bindCarLayout;
        private RelativeLayout couponLayout;
        private RelativeLayout bindLayout;
        private LinearLayout foldLayout;

        public MyCouponViewHolder(View view) {
            super(view);
            backLayout = view.findViewById(R.id.back);
            topLine = view.findViewById(R.id.top_line);

            remainTimesText = view.findViewById(R.id.remian_times);
            couponTypeText = view.findViewById(R.id.str_coupon_show);
            couponNameText = view.findViewById(R.id.coupon_name);
            canUseTimeText = view.findViewById(R.id.str_canuse_time);
            summaryText = view.findViewById(R.id.summary);
            showNumText = view.findViewById(R.id.show_num);
            showNumRightText = view.findViewById(R.id.show_num_right);
            numBottomText = view.findViewById(R.id.str_num_bottom);
            boundCarTopText = view.findViewById(R.id.already_bind_bum_top);
            boundCarBottomText = view.findViewById(R.id.already_bind_bum_bottom);
            couponGuideText = view.findViewById(R.id.coupon_guide);
            checkMoreStoreText = view.findViewById(R.id.check_more_store);
            useText = view.findViewById(R.id.use);
            bindCarText = view.findViewById(R.id.bind_Car);
            changeCarText = view.findViewById(R.id.change_car);
            overTimeText = view.findViewById(R.id.over_time_num);
            addressText = view.findViewById(R.id.address_tv);
            moreOrLessText = view.findViewById(R.id.more_or_less_tv);
            cancelBindText = view.findViewById(R.id.tv_cancel_bind);
            bindTitleText = view.findViewById(R.id.tv_bind_title);
            checkMoreStoreIcon = view.findViewById(R.id.check_more_store_iv);
            obtainTimeIcon = view.findViewById(R.id.obtain_time);
            closeOpenIcon = view.findViewById(R.id.close_open_iv);
            addressIcon = view.findViewById(R.id.address_iv);
            moreOrLessLayout = view.findViewById(R.id.more_or_less_ll);
            giftLayout = view.findViewById(R.id.gift_ll);
            useWayLayout = view.findViewById(R.id.use_way_ll);
            bindCarLayout = view.findViewById(R.id.bind_car_ll);
            locationLayout = view.findViewById(R.id.location_ll);
            detailsLayout = view.findViewById(R.id.details_ll);
            canGiftLayout = view.findViewById(R.id.can_gift_ll);
            canNavigationLayout = view.findViewById(R.id.can_navigation_ll);
            carBindLayout = view.findViewById(R.id.car_bind_ll);

            seeUseWayLayout=view.findViewById(R.id.ll_see_use_way);
            bindCarButtonLayout=view.findViewById(R.id.ll_bind_car);
            replaceCarLayout=view.findViewById(R.id.ll_replace_car);
            couponLayout=view.findViewById(R.id.rl_coupon_layout);
            bindLayout=view.findViewById(R.id.rl_bind_layout);
            foldLayout=view.findViewById(R.id.ll_fold_layout);
        }
    }

    /**
     * Each callback gets the bean that was bound to the row when its listener was attached.
     */
    public interface CouponActionListener {
        void onGiftClick(VirtualCardPageItemV3DTO bean);

        void onUseWayClick(VirtualCardPageItemV3DTO bean);

        void onCheckMoreStoreClick(VirtualCardPageItemV3DTO bean);

        void onUseClick(VirtualCardPageItemV3DTO bean);

        void onDetailsClick(VirtualCardPageItemV3DTO bean);

        /**
         * The position is the one captured when the row was bound.
         */
        void onBindOrUnbindCar(VirtualCardPageItemV3DTO bean, int position);

        /**
         * The store id is passed as the bean returns it and may be null.
         */
        void onStoreSelected( Integer id );

        void onChangeCar(VirtualCardPageItemV3DTO bean, int position);
    }
}
