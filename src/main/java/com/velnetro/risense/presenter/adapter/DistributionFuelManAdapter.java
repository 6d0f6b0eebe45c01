/*
 * Lists fuel staff names and reports the staff member the user taps. Each row is bound from its
 * FuelStaffDTO, and a click listener created at bind time passes that same DTO to the
 * OnStaffSelectedListener given to the constructor. The list is fixed at construction, and a null
 * list is replaced with an empty one.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.response.v2.fuel.FuelStaffDTO;
import com.velnetro.risense.R;

import java.util.ArrayList;
import java.util.List;

public class DistributionFuelManAdapter extends RecyclerView.Adapter<DistributionFuelManAdapter.DistributionFuelManHolder> {

    private Context context;
    private List<FuelStaffDTO> staffs;
    private OnStaffSelectedListener listener;

    public DistributionFuelManAdapter(Context context, List<FuelStaffDTO> staffs, OnStaffSelectedListener listener) {
        // A null staff list becomes an empty list, so getItemCount returns 0 instead of failing.
        if(staffs != null){
            this.staffs = staffs;
        }else {
            this.staffs = new ArrayList<>();
        }
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull DistributionFuelManHolder holder, int position) {
        FuelStaffDTO fuelStaffDTO = staffs.get(position);
        // Both selected flags are reset on every bind, so a recycled holder never keeps the
        // highlight from an earlier row.
        holder.nameView.setSelected(false);
        holder.itemView.setSelected(false);
        holder.nameView.setText(fuelStaffDTO.getStaffName());

        // A new listener is made on each bind and captures this row's DTO, so the callback gets
        // the staff object directly rather than a position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStaffSelected(fuelStaffDTO);
            }
        });
    }

    @NonNull
    @Override
    public DistributionFuelManAdapter.DistributionFuelManHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_distribution_fuel_man, viewGroup, false);
        return new DistributionFuelManHolder(item);
    }

    @Override
    public int getItemCount() {
        return staffs.size();
    }

    public class DistributionFuelManHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public DistributionFuelManHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_fuel_man_name);
        }
    }

    /**
     * Implemented by the screen that owns the list; it is called once for each row tap.
     */
    public interface OnStaffSelectedListener{
        void onStaffSelected(FuelStaffDTO staff);
    }
}
