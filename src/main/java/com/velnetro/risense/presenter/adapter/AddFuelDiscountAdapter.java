/*
 * Shows fuel top-up packages (PackageInfo) as selectable cards in a RecyclerView. Selection lives
 * in each item's isSelect flag: binding reads it to show the check icon and the selected
 * background, and getSelectedPosition scans it to find the chosen row. The adapter never changes
 * those flags itself. A tap only reports the row position to FuelDiscountListener, so the handler
 * must update the flags and refresh the adapter before the change shows.
 */
package com.velnetro.risense.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.PackageInfo;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddFuelDiscountAdapter extends RecyclerView.Adapter<AddFuelDiscountAdapter.DiscountViewHolder> {


    /**
     * Held by reference, so changes made through getPackageList or by the caller show up after a
     * notify call.
     */
    private List<PackageInfo> packageList;

    private FuelDiscountListener listener;

    /**
     * Filled during binding with each bound position's isSelect value, so entries exist only for
     * positions that have been bound at least once.
     */
    private HashMap<Integer,Boolean> selectionMap=new HashMap<>();

    public List<PackageInfo> getPackageList(){
        return packageList;
    }

    public AddFuelDiscountAdapter(List<PackageInfo> discountDTOS, FuelDiscountListener listener) {
        // A null list is swapped for an empty one so getItemCount and getSelectedPosition can use
        // the list without null checks.
        if (discountDTOS == null) {
            discountDTOS = new ArrayList<>();
        }
        this.packageList = discountDTOS;
        this.listener = listener;
        notifyDataSetChanged();
    }

    public PackageInfo getItem(int position){
        return packageList.get(position);
    }

    /**
     * Returns the first position whose item is currently selected, or -1 if there is none.
     */
    public int getSelectedPosition(){
        // Returns the lowest matching index, so flags [false, true, true] give 1. Null entries are
        // skipped, and an exception at one index is logged without ending the scan.
        for(int position=0;position<packageList.size();position++){
            try {
                if (packageList.get(position) != null) {
                    if (packageList.get(position).isSelect()) {
                        return position;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountViewHolder holder, final int position) {
        // Entries are used here without a null check, so the list must hold a non-null item at
        // every bound position.
        PackageInfo item = packageList.get(position);

        // Fuel text is set only when liters are present. Otherwise the text is cleared.
        if (item.getFuelLiters() != null ) {
            holder.fuelView.setText(String.format("加油量%sL",item.getFuelLiters().toString()));
        } else {
            holder.fuelView.setText("");
        }
        // Package money goes through Arith.getmoney and is then formatted with 0 as the second
        // argument. The unit label beside it is made visible on every bind.
        holder.moneyView.setText(String.format("%s",Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getPackageMoney()).doubleValue(),0)));
        holder.unitView.setVisibility(View.VISIBLE);

        selectionMap.put(position,item.isSelect());
        holder.selectedIconView.setVisibility(item.isSelect()? View.VISIBLE : View.GONE);
        holder.containerView.setSelected(item.isSelect());

        // The discount badge appears only for a positive value: a null or 0 discount hides it,
        // while 5 shows it with the formatted amount.
        if (item.getDiscount() == null || item.getDiscount() <= 0) {
            holder.discountView.setVisibility(View.GONE);
        } else {
            holder.discountView.setVisibility(View.VISIBLE);
            holder.discountView.setText(String.format("优惠%s元", Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getDiscount()).doubleValue(),0)));
        }


        // The lambda keeps the position from bind time, so if rows are inserted or removed without
        // a rebind, a tap reports the old index.
        holder.containerView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });


    }

    @NonNull
    @Override
    public DiscountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_fuel, parent, false);
        return new DiscountViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return packageList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class DiscountViewHolder extends RecyclerView.ViewHolder {

        private View containerView;
        private TextView moneyView;
        private TextView unitView;
        private TextView fuelView;
        private ImageView selectedIconView;
        private TextView discountView;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.container_recharge);
            moneyView = itemView.findViewById(R.id.tv_add_fuel_money);
            unitView = itemView.findViewById(R.id.tv_unit);
            fuelView = itemView.findViewById(R.id.tv_add_fuel);
            selectedIconView = itemView.findViewById(R.id.iv_add_fuel_selected);
            discountView = itemView.findViewById(R.id.tv_add_fuel_discount);
        }
    }

    /**
     * Receives the adapter position of the tapped card. It is called only when a non-null listener
     * was passed to the constructor.
     */
    public interface FuelDiscountListener {
        void onItemClick(int position);
    }
}
