/*
 * Lists selectable programmes in a RecyclerView with a name, a cash price and a check mark. The
 * selected position lives in the selectedIndex field of the listener, which this code casts to
 * NfaThreeProgrameFragment. The listener must therefore be that fragment. A tap writes the row's
 * position into that field and then tells the listener. The check icons only change when rows are
 * bound again.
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
import com.velnetro.risense.presenter.fragment.NfaThreeProgrameFragment;

import java.util.ArrayList;
import java.util.List;

public class NfaThreeProgrameAdapter extends RecyclerView.Adapter<NfaThreeProgrameAdapter.NewCarWashViewHolder> implements View.OnClickListener {
    private Context context;
    private List<ItemEntry> programmes;
    private OnProgrammeSelectListener listener;
    public NfaThreeProgrameAdapter(Context context, List<ItemEntry> programmes, OnProgrammeSelectListener listener) {
        this.context = context;
        this.listener = listener;
        // A null list becomes an empty one, so getItemCount and binding never dereference null.
        if(programmes == null){
            this.programmes = new ArrayList<>();
        }else{
            this.programmes = programmes;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewCarWashViewHolder newCarWashViewHolder, int position) {
        // The row keeps its position as a tag so onClick can read it back. The tag is set on every
        // bind, so recycled rows report their current position.
        newCarWashViewHolder.itemView.setTag(position);
        newCarWashViewHolder.itemView.setOnClickListener(this);
        newCarWashViewHolder.nameView.setText(programmes.get(position).getTitle());
        // getIcon must hold a whole-number string, because Long.parseLong throws
        // NumberFormatException on any other text. The value passes through Arith.getmoney, then
        // its double is formatted with 0 as the second argument, and the result is framed by the
        // cash label and the yuan unit.
        newCarWashViewHolder.priceView.setText("现金" + Arith.getFormattedMoneyForYuan(Arith.getmoney(Long.valueOf(Long.parseLong(programmes.get(position).getIcon()))).doubleValue(), 0)+"元");
        // The time view follows the entry's own selected flag, which is separate from
        // selectedIndex, the value that drives the check icon.
        if(programmes.get(position).isSelected()){
            newCarWashViewHolder.timeView.setVisibility(View.VISIBLE);

        }else{
            newCarWashViewHolder.timeView.setVisibility(View.GONE);
        }
        if(((NfaThreeProgrameFragment) listener).selectedIndex == position){
            newCarWashViewHolder.checkIconView.setImageResource(R.drawable.icon_choose);
        }else{
            newCarWashViewHolder.checkIconView.setImageResource(R.drawable.icon_unchoose);
        }

    }

    @NonNull
    @Override
    public NewCarWashViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nfathree_pop, viewGroup, false);
        return new NewCarWashViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return programmes.size();
    }

    @Override
    public void onClick(View v) {
        // The field is written before the callback, so the listener already sees the new index
        // when onProgrammeSelected runs.
        int position = (int) v.getTag();
        ((NfaThreeProgrameFragment) listener).selectedIndex= position;
        listener.onProgrammeSelected(position);
    }

    public class NewCarWashViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView,priceView,timeView;
        private ImageView checkIconView;
        public NewCarWashViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nfa_programme_proname);
            priceView = itemView.findViewById(R.id.nfa_programme_proprice);
            timeView = itemView.findViewById(R.id.wash_time);
            checkIconView = itemView.findViewById(R.id.select);
        }
    }

    public static interface OnProgrammeSelectListener{
        void onProgrammeSelected(int position);
    }
}
