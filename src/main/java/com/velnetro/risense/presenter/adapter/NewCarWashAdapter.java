/*
 * Lists car wash programs (Rt2ProgramDTO), each with name, price, an optional info line and a
 * selection icon. The selected index lives in the retryCount field of
 * NoGateCarWasherSchemeActivity rather than in the adapter. The listener is therefore cast to that
 * activity both when binding and when clicking. One adapter-wide click handler finds the tapped
 * row from a position stored in the row's tag, records it in the activity, and then calls
 * onProgramSelected.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.response.v2.carWasher.Rt2ProgramDTO;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.presenter.activity.NoGateCarWasherSchemeActivity;

import java.util.ArrayList;
import java.util.List;

public class NewCarWashAdapter extends RecyclerView.Adapter<NewCarWashAdapter.NewCarWashViewHolder> implements View.OnClickListener{
    private Context context;
    private OnProgramSelectListener listener;
    private List<Rt2ProgramDTO> programs;
    /**
     * A null program list is replaced with an empty one. Otherwise the given list is kept as is,
     * not copied, so later changes to it appear after a notify.
     */
    public NewCarWashAdapter(Context context, List<Rt2ProgramDTO> programs , OnProgramSelectListener listener) {
        this.context = context;
        this.listener = listener;
        if(programs==null){
            this.programs = new ArrayList<>();
        }else{
            this.programs = programs;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewCarWashViewHolder holder, int position) {
        // The tag holds the bind-time position, which onClick reads back to tell which row was
        // tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.nameText.setText(programs.get(position).getProgramName());
        // The cash price goes through Arith.getmoney, then getFormattedMoneyForYuan with 0 as its
        // second argument, and gets "元" appended.
        holder.priceText.setText(Arith.getFormattedMoneyForYuan(Arith.getmoney(programs.get(position).getPriceCash()).doubleValue(), 0)+"元");
        holder.timeText.setText(programs.get(position).getSortInfo());
        if(!TextUtils.isEmpty(programs.get(position).getSortInfo())){
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(programs.get(position).getSortInfo());
        }else{
            // INVISIBLE rather than GONE keeps the line's space, so rows stay the same height with
            // or without info text.
            holder.timeText.setVisibility(View.INVISIBLE);
        }
        // The listener has to be a NoGateCarWasherSchemeActivity, or this cast throws
        // ClassCastException.
        if(((NoGateCarWasherSchemeActivity)listener).retryCount==position){
            holder.selectIcon.setImageResource(R.drawable.icon_choose);
        }else{
            holder.selectIcon.setImageResource(R.drawable.icon_unchoose);
        }
    }

    @NonNull
    @Override
    public NewCarWashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newcarwash, parent , false);
        return new NewCarWashViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    @Override
    public void onClick(View view) {
        // The adapter does not refresh any rows here, so the selection icons only change when
        // something rebinds them.
        int position = (int)view.getTag();
        ((NoGateCarWasherSchemeActivity)listener).retryCount = position;
        listener.onProgramSelected(position);
    }

    public class NewCarWashViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView priceText;
        private TextView timeText;
        private ImageView selectIcon;
        public NewCarWashViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.wash_type);
            priceText = view.findViewById(R.id.wash_price);
            timeText = view.findViewById(R.id.wash_time);
            selectIcon = view.findViewById(R.id.select);
        }
    }

    public interface OnProgramSelectListener{
        void onProgramSelected(int position);
    }
}
