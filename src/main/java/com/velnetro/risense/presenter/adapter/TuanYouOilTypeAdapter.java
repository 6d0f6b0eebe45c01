/*
 * Shows fuel types as a single-choice list, colouring the selected name differently from the rest.
 * The FuelBean list is the caller's own list, kept by reference. A tap rewrites the select flag on
 * every bean in it, reports the chosen one to the listener and redraws all rows.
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

import com.cytaza.server.packet.user.dto.FuelBean;
import com.velnetro.risense.R;

import java.util.List;

public class TuanYouOilTypeAdapter extends RecyclerView.Adapter<TuanYouOilTypeAdapter.ViewHolder> {

    private Context context;

    private List<FuelBean> fuels;

    private OnFuelTypeSelectListener listener;

    public TuanYouOilTypeAdapter(Context context, List<FuelBean> fuels, OnFuelTypeSelectListener listener) {
        this.context = context;
        this.fuels = fuels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuanyou_oil_tyoe, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        FuelBean fuel = fuels.get(position);
        holder.nameView.setText(fuel.getName());
        // The colour follows only the bean's isSelect flag, so the highlight shows whatever the
        // list last recorded.
        if (fuel.isSelect()) {
            holder.nameView.setTextColor(Color.parseColor("#E23A3C"));
        } else {
            holder.nameView.setTextColor(Color.parseColor("#333333"));
        }

        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exactly one bean is left selected after the loop. The listener is called before
                // that bean's flag is set, so during the callback it may still read as unselected.
                for (int i = 0; i < fuels.size(); i++) {
                    if (i == position) {
                        listener.onFuelTypeSelected(fuels.get(i));
                        fuels.get(i).setSelect(true);
                    } else {
                        fuels.get(i).setSelect(false);
                    }
                }
                // A full refresh is needed because the previously selected row, wherever it sits
                // in the list, must lose its colour.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return fuels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_fuel_type);
        }
    }

    public interface OnFuelTypeSelectListener {
        void onFuelTypeSelected(FuelBean type);
    }
}
