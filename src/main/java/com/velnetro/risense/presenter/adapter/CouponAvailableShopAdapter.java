/*
 * Lists stores, with each row showing a name, an address and a round logo loaded with Glide. Each
 * bound row keeps its DTO in the row view's tag and sends clicks to this adapter's onClick.
 * onClick reads the DTO back and passes it to the OnShopClickListener when one is set.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cytaza.server.packet.user.dto.AvilableStoreOrIotDTO;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseRcAdapterEx;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One adapter instance serves as the click listener for all rows, so the row identity must travel
 * through the view tag.
 */
public class CouponAvailableShopAdapter extends BaseRcAdapterEx<AvilableStoreOrIotDTO, CouponAvailableShopAdapter.ShopHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private OnShopClickListener clickListener;

    public class ShopHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        TextView descView;
        TextView distanceView;
        TextView addressView;

        public ShopHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_avatar_civ);
            nameView = itemView.findViewById(R.id.item_name_tv);
            descView = itemView.findViewById(R.id.item_desc_tv);
            distanceView = itemView.findViewById(R.id.item_tv_distance);
            addressView = itemView.findViewById(R.id.item_tv_address);

        }
    }

    public CouponAvailableShopAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ShopHolder holder, int position) {
        // The listener is set again on every bind, but it is always this adapter; the row data is
        // carried by the tag set just after.
        holder.itemView.setOnClickListener(this);

        AvilableStoreOrIotDTO dto = getItems().get(position);
        holder.itemView.setTag(dto);
        holder.nameView.setText(dto.getTitle());
        holder.addressView.setText(dto.getAddress());
        String logo = dto.getLogo();
        // A Glide load starts only when a logo URL is present. Otherwise any pending load is
        // cleared and the avatar view is emptied.
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(holder.avatarView.getContext()).load(logo).into(holder.avatarView);
        } else {
            Glide.clear(holder.avatarView);
            holder.avatarView.setImageDrawable(null);
        }
    }

    @Override
    public ShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated with the inflater built from the constructor's context,
        // attached later by RecyclerView rather than here.
        View view = inflater.inflate(R.layout.activity_coupon_avaliable_shop_item, parent, false);
        return new ShopHolder(view);
    }

    /**
     * Can be called at any time. onClick reads the field on each tap, so a late or null listener
     * simply skips the callback.
     */
    public void setClickListener(OnShopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Any exception while reading the tag or inside the callback is caught and only printed,
        // so such a tap has no other effect.
        try {
            AvilableStoreOrIotDTO dto = (AvilableStoreOrIotDTO) v.getTag();
            if (this.clickListener != null) {
                clickListener.onShopClick(dto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnShopClickListener {
        void onShopClick(AvilableStoreOrIotDTO dto);
    }
}
