/*
 * Shows the user's cars in a RecyclerView, one row per MyCarListDTO, and passes each tap to the
 * CarActionListener given to the constructor. setCarList copies new data into the adapter's own
 * list and refreshes every row. onBindViewHolder then picks which row widgets to show from the
 * car's status value (1, 2 or 3). Whole-row taps go through the adapter's own onClick, which reads
 * the row position back from the view tag set during binding. The edit, switch and bind-card taps
 * are wired per row inside the status branches.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.constant.v2.CarInfoStatus;
import com.cytaza.server.packet.user.dto.v2.MyCarListDTO;
import com.velnetro.risense.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is itself the row click listener, so one instance serves every row and tells rows
 * apart only by the position stored in each view's tag.
 */
public class MyCarsAdapter extends RecyclerView.Adapter<MyCarsAdapter.MyViewHolder> implements View.OnClickListener {
    private  final LayoutInflater inflater;
    /**
     * The adapter owns this list: setCarList refills it and never replaces it, so a reference
     * obtained from getCarList keeps tracking the current contents.
     */
    private List<MyCarListDTO> carList = new ArrayList<>();
    private CarActionListener listener;
    public MyCarsAdapter(Context context, CarActionListener listener){
        inflater = LayoutInflater.from(context);
        this.listener=listener;
    }

    public List<MyCarListDTO> getCarList(){
        return carList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_mycar_auto,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Rows are recycled, so each branch sets the visibility of the widgets it uses. A status
        // value outside 1 to 3 matches no case and leaves the row showing whatever its previous
        // binding set.
        CarInfoStatus status = carList.get(position).getStatus();
        // The tag must be the Integer position, because onClick casts it straight back to Integer.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);
        switch (status.val){
            case 1:
                holder.carNumberText.setText(carList.get(position).getCarPlateNumber());
                holder.failText.setVisibility(View.GONE);
                holder.editIcon.setVisibility(View.GONE);
                holder.switchLayout.setVisibility(View.GONE);
                holder.auditText.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.carNumberText.setText(carList.get(position).getCarPlateNumber());
                holder.failText.setVisibility(View.GONE);
                holder.editIcon.setVisibility(View.GONE);
                holder.auditText.setVisibility(View.GONE);
                holder.autoDeductionSwitch.setVisibility(View.VISIBLE);
                // Any nonzero autoDeduction counts as on; only exactly 0 leaves the switch
                // unchecked.
                if (carList.get(position).getAutoDeduction()==0){
                    holder.autoDeductionSwitch.setChecked(false);
                }else {
                    holder.autoDeductionSwitch.setChecked(true);
                }
                // The bind-card area appears only when haveBinded is exactly 1; any other value
                // hides it.
                holder.cardLayout.setVisibility(carList.get(position).getHaveBinded()==1?View.VISIBLE:View.GONE);
                holder.bindCardTicketText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                holder.cardLayout.setOnClickListener(v->{
                    if (listener != null) {
                        listener.onBindCardClick(carList.get(position).getCarInfoId(),carList.get(position)
                                .getCarPlateNumber());
                    }
                });
                holder.switchLayout.setVisibility(View.VISIBLE);
                // Taps on the surrounding layout and on the label are forwarded with performClick,
                // so the switch toggles and its own listener fires, and all three routes end in
                // onSwitchClick with this row's position.
                holder.switchLayout.setOnClickListener(v->{holder.autoDeductionSwitch.performClick();});
                holder.autoText.setOnClickListener(v->{holder.autoDeductionSwitch.performClick();});
                holder.autoDeductionSwitch.setOnClickListener(v -> listener.onSwitchClick(position));
                break;
            case 3:
                holder.carNumberText.setText(carList.get(position).getCarPlateNumber());
                holder.failText.setVisibility(View.VISIBLE);
                holder.editIcon.setVisibility(View.VISIBLE);
                holder.editIcon.setOnClickListener(v -> listener.onEditClick(position));
                holder.switchLayout.setVisibility(View.GONE);
                holder.auditText.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return carList.size();
    }

    /**
     * Copies the elements rather than keeping the caller's list, then notifyDataSetChanged rebinds
     * every row; passing an empty list empties the adapter.
     */
    public void setCarList(List<MyCarListDTO> list){
        carList.clear();
        carList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag written in onBindViewHolder, so it is the position the
        // row had at its last bind.
        int position = (Integer)v.getTag();
        listener.onItemClick(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView carNumberText;
        public TextView autoText;
        public TextView failText;
        public TextView auditText;
        public Switch autoDeductionSwitch;
        public ImageView editIcon;
        private LinearLayout cardLayout;
        private TextView bindCardTicketText;
        private LinearLayout switchLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            carNumberText=itemView.findViewById(R.id.car_number);
            failText=itemView.findViewById(R.id.fail);
            auditText=itemView.findViewById(R.id.shenhe);
            autoDeductionSwitch=itemView.findViewById(R.id.switch_turn);
            autoText=itemView.findViewById(R.id.auto_text);
            editIcon=itemView.findViewById(R.id.edit);
            cardLayout=itemView.findViewById(R.id.ll_card_layout);
            bindCardTicketText=itemView.findViewById(R.id.tv_bind_card_ticket);
            switchLayout=itemView.findViewById(R.id.ll_switch_layout);
        }
    }

    /**
     * Most callbacks receive the row position; onBindCardClick instead gets the car id and plate
     * number, read from the row's DTO when the tap happens.
     */
    public interface CarActionListener {
        void onItemClick(int position);
        void onEditClick(int position);
        void onSwitchClick(int position);
        void onBindCardClick(long carInfoId,String carPlateNumber);
    }

}
