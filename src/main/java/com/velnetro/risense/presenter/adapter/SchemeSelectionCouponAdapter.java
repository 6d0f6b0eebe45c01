/*
 * Displays IotCouponDTO coupons as rows of the item_general_scheme_coupon layout and reports taps
 * on a row's get button to OnCouponClickListener by position. The DTO supplies every displayed
 * string ready-made. The adapter only chooses the button's text, background and color from
 * couponHaved. The list is held as given, or replaced by a new empty list when null.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.response.IotCouponDTO;

import java.util.ArrayList;
import java.util.List;

public class SchemeSelectionCouponAdapter extends RecyclerView.Adapter<SchemeSelectionCouponAdapter.SchemeSelectionCoupon> implements View.OnClickListener {
    private Context context;
    private static final String TAG = SchemeSelectionCouponAdapter.class.getSimpleName();

    /**
     * Never null after construction, since a null argument is replaced with an empty list.
     */
    private List<IotCouponDTO> coupons;
    private OnCouponClickListener listener;

    public interface OnCouponClickListener{
        /**
         * Receives the adapter position, not the coupon; the position indexes the coupons list
         * given to the constructor.
         */
        void onCouponGet(int position);
    }

    public class SchemeSelectionCoupon extends RecyclerView.ViewHolder{
        private TextView typeText;
        private TextView nameText;
        private TextView useTypeText;
        private TextView timeText;
        private TextView leftText;
        private TextView contentText;
        private TextView rightText;
        private TextView limitText;
        private TextView getButton;

        public SchemeSelectionCoupon(View itemView) {
            super(itemView);

            typeText = itemView.findViewById(R.id.scheme_selection_item_coupon_type_tv);
            nameText = itemView.findViewById(R.id.scheme_selection_item_coupon_name_tv);
            useTypeText = itemView.findViewById(R.id.scheme_selection_item_coupon_use_type_tv);
            timeText = itemView.findViewById(R.id.scheme_selection_item_coupon_time_tv);
            leftText = itemView.findViewById(R.id.scheme_selection_item_coupon_left_tv);
            contentText = itemView.findViewById(R.id.scheme_selection_item_coupon_content_tv);
            rightText = itemView.findViewById(R.id.scheme_selection_item_coupon_right_tv);
            limitText = itemView.findViewById(R.id.cheme_selection_item_coupon_limit_tv);
            getButton = itemView.findViewById(R.id.cheme_selection_item_coupon_get_tv);
        }
    }

    public SchemeSelectionCouponAdapter(Context context, List<IotCouponDTO> coupons, OnCouponClickListener listener) {
        this.context = context;
        this.listener = listener;

        if (coupons == null)
            this.coupons = new ArrayList<>();
        else
            this.coupons = coupons;
    }

    @Override
    public void onBindViewHolder(@NonNull SchemeSelectionCoupon holder, int position) {
        IotCouponDTO coupon = coupons.get(position);
        holder.typeText.setText(coupon.getStrCouponShow());
        holder.nameText.setText(coupon.getCouponName());
        holder.useTypeText.setText(coupon.getCouponGuide());
        holder.timeText.setText(coupon.getStrCanUseTime());

        // The amount is split over three views, a left part, the number and a right part, each
        // filled from its own DTO field.
        holder.leftText.setText(coupon.getShowNumLeft());
        holder.contentText.setText(coupon.getShowNum());
        holder.rightText.setText(coupon.getShowNumRight());

        holder.limitText.setText(coupon.getStrNumBottom());

        // Only a couponHaved of 0 gets the first text, background and color. Any other value,
        // negatives included, gets the second set.
        if (coupon.getCouponHaved() == 0){
            holder.getButton.setText("领取");
            holder.getButton.setBackgroundResource(R.drawable.bg_generalscheme_item);
            holder.getButton.setTextColor(Color.parseColor("#FC1F51"));
        }else{
            holder.getButton.setText("已领取");
            holder.getButton.setBackgroundResource(R.drawable.item_general_scheme_coupon_have_received);
            holder.getButton.setTextColor(Color.parseColor("#FFEAD8"));
        }

        // The position tag and the shared adapter listener are reset on every bind, so a recycled
        // button reports its current row.
        holder.getButton.setTag(position);
        holder.getButton.setOnClickListener(this);
    }

    @NonNull
    @Override
    public SchemeSelectionCoupon onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_general_scheme_coupon, parent, false);

        return new SchemeSelectionCoupon(view);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onClick(View v) {
        // couponHaved is not checked here, so taps on either button style reach the listener.
        int position = (int) v.getTag();

        listener.onCouponGet(position);
    }
}
