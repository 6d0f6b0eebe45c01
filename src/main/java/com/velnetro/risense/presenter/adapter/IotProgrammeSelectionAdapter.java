/*
 * Shows selectable programmes, each an ItemEntry, with a name, a cash price, a wash-time label and
 * a check icon. Bind only reflects each entry's isSelected and isEnabled flags. A click sends the
 * row index, taken from the view tag, to the OnProgrammeSelectedListener, and the adapter changes
 * no flags itself.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.carwash.ItemEntry;
import com.velnetro.risense.common.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class IotProgrammeSelectionAdapter extends RecyclerView.Adapter<IotProgrammeSelectionAdapter.IotProgrammeSelectionViewHolder> implements View.OnClickListener{

    private Context context;
    private List<ItemEntry> programmes;
    private OnProgrammeSelectedListener listener;


    public IotProgrammeSelectionAdapter(Context context, List<ItemEntry> programmes,OnProgrammeSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        // A null list becomes an empty list, so getItemCount returns 0 instead of failing.
        if(programmes == null){
            this.programmes = new ArrayList<ItemEntry>();
        }
        else this.programmes = programmes;
    }

    @Override
    public void onBindViewHolder(@NonNull IotProgrammeSelectionAdapter.IotProgrammeSelectionViewHolder iotProgrammeSelectionViewHolder, int i) {
        // Stores the position so the shared onClick can tell which row was tapped; it is set again
        // on every bind because holders are recycled.
        iotProgrammeSelectionViewHolder.itemView.setTag(i);
        iotProgrammeSelectionViewHolder.itemView.setOnClickListener(this);
        iotProgrammeSelectionViewHolder.nameView.setText(programmes.get(i).getTitle());
        // The price is kept as a numeric string in the entry's icon field; it is parsed as a long
        // (a non-numeric value throws NumberFormatException), converted with Arith.getmoney,
        // formatted by Arith.getFormattedMoneyForYuan, then wrapped as "现金…元".
        iotProgrammeSelectionViewHolder.priceView.setText("现金"+ Arith.getFormattedMoneyForYuan(Arith.getmoney(Long.parseLong(programmes.get(i).getIcon())).doubleValue(),0)+"元");
        // INVISIBLE hides the wash-time label but keeps its space, so rows stay the same height
        // whether or not they are selected.
        if(programmes.get(i).isSelected()){
            iotProgrammeSelectionViewHolder.washTimeView.setVisibility(View.VISIBLE);
        }else {
            iotProgrammeSelectionViewHolder.washTimeView.setVisibility(View.INVISIBLE);
        }
        // The check icon follows isEnabled, not isSelected, and both branches set an image, so
        // recycled rows never keep the previous icon.
        if(programmes.get(i).isEnabled()){
            iotProgrammeSelectionViewHolder.selectView.setImageResource(R.drawable.icon_choose);
        }else {
            iotProgrammeSelectionViewHolder.selectView.setImageResource(R.drawable.btn_unchoose);
        }
    }

    @NonNull
    @Override
    public IotProgrammeSelectionAdapter.IotProgrammeSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_water_pop, viewGroup, false);
        return new IotProgrammeSelectionAdapter.IotProgrammeSelectionViewHolder(item);
    }

    @Override
    public int getItemCount() {
        return programmes.size();
    }

    @Override
    public void onClick(View v) {
        // Only the index is reported; to change what is shown, the listener has to update the
        // entries and refresh the adapter.
        int position = (int) v.getTag();
        listener.onProgrammeSelected(position);
    }

    public class IotProgrammeSelectionViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView priceView;
        private TextView washTimeView;
        private ImageView selectView;


        public IotProgrammeSelectionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.water_purifier_proname);
            priceView = itemView.findViewById(R.id.water_purifier_proprice);
            washTimeView = itemView.findViewById(R.id.wash_time);
            selectView = itemView.findViewById(R.id.select);
        }
    }

    public interface OnProgrammeSelectedListener{
        void onProgrammeSelected(int position);
    }
}
