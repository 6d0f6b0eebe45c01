/*
 * Lists report reasons (TibaoItem) with a selection icon per row and tells the
 * OnReportSelectListener which position was tapped. The adapter only draws the selection state
 * kept in each item; changing that state and refreshing the list is left to whoever handles the
 * callback.
 */
package com.velnetro.risense.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.bean.TibaoItem;

import java.util.List;

public class TiBaoAdapter extends RecyclerView.Adapter<TiBaoAdapter.TiBaoViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after the
     * next notify call.
     */
    private List<TibaoItem> items;

    private TiBaoAdapter.OnReportSelectListener listener;

    public TiBaoAdapter(List<TibaoItem> items, OnReportSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TiBaoViewHolder holder, final int position) {
        TibaoItem item = items.get(position);

        holder.textView.setText(item.getTibao_info());
        // The icon reflects isSelect at bind time only; it changes on screen after the item is
        // updated and the row is rebound.
        if (items.get(position).isSelect()) {
            holder.selectIcon.setBackgroundResource(R.drawable.icon_xuanze);
        } else {
            holder.selectIcon.setBackgroundResource(R.drawable.icon_weixuan);
        }
        holder.bindItem(item);


        // This listener replaces the one the holder set on itemLayout in its constructor, so taps
        // go to the report listener with the position captured at bind time. The listener is
        // called without a null check, so one must be supplied to the constructor.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onReportSelected(position);
            }
        });
    }

    @Override
    public TiBaoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_common_report, parent, false);
        return new TiBaoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TiBaoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;
        private RelativeLayout itemLayout;
        public ImageView selectIcon;


        public TiBaoViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.text);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.ry_tiem_view);
            selectIcon = (ImageView) itemView.findViewById(R.id.igv_select);

            itemLayout.setOnClickListener(this);
        }

        public void bindItem(TibaoItem item) {

        }

        @Override
        public void onClick(View v) {

        }
    }

    public interface OnReportSelectListener {
        void onReportSelected(int position);
    }
}
