/*
 * Shows a tappable list of fuel guns and reports the one the user picks. Each row shows the gun
 * name and fuel type, plus an optional bonus-points label and an optional discount label. Each
 * label is shown or hidden on every bind, so recycled rows never show another gun's labels. A
 * click listener created at bind time passes that row's FuelGun to the OnFuelGunSelectedListener
 * given to the constructor.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.response.v2.fuel.FuelGun;
import com.velnetro.risense.R;

import java.util.ArrayList;
import java.util.List;

public class DistributionFuelTypeAdapter extends RecyclerView.Adapter<DistributionFuelTypeAdapter.DistributionFuelTypeHolder> {

    private Context context;
    private List<FuelGun> fuelGuns;
    private OnFuelGunSelectedListener listener;

    public DistributionFuelTypeAdapter(Context context, List<FuelGun> fuelGuns, OnFuelGunSelectedListener listener) {
        this.context = context;
        // A null gun list becomes an empty list, so getItemCount returns 0 instead of failing.
        if(fuelGuns != null){
            this.fuelGuns = fuelGuns;
        }else {
            this.fuelGuns = new ArrayList<>();
        }

        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull DistributionFuelTypeHolder distributionFuelTypeHolder, int i) {
        FuelGun fuelGun = fuelGuns.get(i);
        // Joins name and fuel type with two spaces; for example, a name "1号枪" and a type "92#"
        // give "1号枪  92#".
        distributionFuelTypeHolder.nameView.setText(fuelGun.getFuelGunName()+"  "+fuelGun.getFuelType());
        //如果有积分就显示积分
        if(fuelGun.getAddPoint() != null && fuelGun.getAddPoint() > 0){
            distributionFuelTypeHolder.addPointView.setVisibility(View.VISIBLE);
            distributionFuelTypeHolder.addPointView.setText("赠送："+fuelGun.getAddPoint()+"积分");
        }else {
            // GONE removes the label from the layout, so rows without points take no space for it.
            distributionFuelTypeHolder.addPointView.setVisibility(View.GONE);
        }
        //如果有折扣就显示折扣
        if(fuelGun.getDiscountShow() != null){
            distributionFuelTypeHolder.discountView.setVisibility(View.VISIBLE);
            distributionFuelTypeHolder.discountView.setText(fuelGun.getDiscountShow()+"折");
        }else {
            distributionFuelTypeHolder.discountView.setVisibility(View.GONE);
        }
        // The listener captures this row's FuelGun, so the callback gets the object itself rather
        // than an index.
        distributionFuelTypeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFuelGunSelected(fuelGun);
            }
        });
    }

    @NonNull
    @Override
    public DistributionFuelTypeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_distribution_fuel_type, viewGroup, false);
        return new DistributionFuelTypeHolder(item);
    }

    @Override
    public int getItemCount() {
        return fuelGuns.size();
    }

    public class DistributionFuelTypeHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView addPointView;
        private TextView discountView;

        public DistributionFuelTypeHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_fuel_gun_name);
            addPointView = itemView.findViewById(R.id.tv_addpoint);
            discountView = itemView.findViewById(R.id.tv_discount);
        }
    }

    public interface OnFuelGunSelectedListener{
        void onFuelGunSelected(FuelGun fuelGun);
    }
}
