/*
 * Shows recharge offers in a grid, each cell with a top-up amount, an optional gift amount, extra
 * text and a check mark for the selected offer. Selection lives in the items' own isSelected
 * flags. The adapter reads them when binding and in getSelectedPosition but never changes them, so
 * a click listener that changes the selection must update the items and refresh the adapter.
 * Clicks are forwarded as positions through ItemClickListener.
 */
package com.velnetro.risense.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.v2.RechargeConcessionDto;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YouHuiAdapter extends RecyclerView.Adapter<YouHuiAdapter.DiscountViewHolder> {
    private List<RechargeConcessionDto> items;
    private ItemClickListener listener;
    /**
     * Keyed by adapter position; each bind overwrites the entry for its position with that item's
     * isSelected flag.
     */
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();

    public YouHuiAdapter(List<RechargeConcessionDto> items, ItemClickListener listener) {
        // A null list becomes an empty ArrayList, so getItemCount and getSelectedPosition need no
        // null check.
        this.items = items == null ? new ArrayList<RechargeConcessionDto>() : items;

        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * Reads the backing list directly; an out-of-range position throws IndexOutOfBoundsException.
     */
    public RechargeConcessionDto getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the first position whose item is currently selected, or -1 if none.
     */
    public int getSelectedPosition() {
        for (int i = 0; i < items.size(); i++) {
            // An exception from one item is printed and the scan moves on to the next index.
            try {
                if (items.get(i) != null && items.get(i).isSelected()){
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountViewHolder viewHolder, final int position) {
        RechargeConcessionDto item = items.get(position);
        // The gift label appears only for a positive gift amount. Null or 0 hides it, so a reused
        // cell does not keep the previous offer's gift.
        if (null != item.getGiftAmount() && item.getGiftAmount() > 0L) {
            viewHolder.giftView.setVisibility(View.VISIBLE);
            viewHolder.giftView.setText(String.format("送%s元", Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getGiftAmount()).doubleValue(), 0)));
        } else {
            viewHolder.giftView.setVisibility(View.GONE);
        }

        // The top-up amount goes through Arith.getmoney and Arith.getFormattedMoneyForYuan and is
        // shown after 充.
        viewHolder.moneyView.setText(String.format("充%s", Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getAmount()).doubleValue(), 0)));
        viewHolder.unitView.setVisibility(View.VISIBLE);
        viewHolder.addTextView.setText(item.getAddText());

        // This records the selection of each bound position.
        selectedMap.put(position, item.isSelected());
        // The check mark and the container's selected state both follow isSelected and are set on
        // every bind, so reused cells do not keep an old selection.
        viewHolder.checkView.setVisibility(item.isSelected()
                ? View.VISIBLE : View.GONE);
        viewHolder.containerView.setSelected(item.isSelected());

        // Reports the position this cell had when it was bound.
        viewHolder.containerView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public DiscountViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_youhui, viewGroup, false);
        return new DiscountViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class DiscountViewHolder extends RecyclerView.ViewHolder {

        private TextView moneyView;
        private TextView unitView;
        private TextView giftView;
        private TextView addTextView;
        private FrameLayout containerView;
        private ImageView checkView;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.container_recharge);
            moneyView = itemView.findViewById(R.id.tv_money);
            unitView = itemView.findViewById(R.id.tv_unit);
            giftView = itemView.findViewById(R.id.tv_discount_money);
            addTextView = itemView.findViewById(R.id.tv_add_text);
            checkView = itemView.findViewById(R.id.iv_selected);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
