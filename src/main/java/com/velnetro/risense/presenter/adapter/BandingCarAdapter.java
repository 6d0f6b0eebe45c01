/*
 * Lists license plates (CanUseCarBrandDTO), each with one action button that either shows an
 * already-bound state or offers binding. A row counts as bound to the current car only when three
 * things hold: its bind status is CAR_BINDED, its card id is not -9999, and that id equals the one
 * given to setCarId. The view holder reads strings, colors and drawables from the context captured
 * in onCreateViewHolder. A tap on an enabled button hands that row's DTO to CarBindListener.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.CanUseCarBrandDTO;
import com.cytaza.server.packet.user.dto.EnumCarBindType;
import com.velnetro.risense.R;

import java.util.ArrayList;
import java.util.List;

public class BandingCarAdapter extends RecyclerView.Adapter<BandingCarAdapter.CarViewHolder> {

    private List<CanUseCarBrandDTO> brandList;
    private CarBindListener listener;
    /**
     * Compared with each row's card id. setCarId does not refresh the list, so callers must notify
     * the adapter for rows already on screen.
     */
    private long carId;
    /**
     * Set in onCreateViewHolder and read by CarViewHolder.bind, so binding depends on a holder
     * having been created first.
     */
    private Context context;

    public void setCarId(long carId){
        this.carId=carId;
    }

    public BandingCarAdapter(List<CanUseCarBrandDTO> brands, CarBindListener listener) {
        // Null becomes an empty list so getItemCount and addBrands work. A non-null list is kept
        // by reference and later grown in place by addBrands.
        if (brands == null) {
            brands = new ArrayList<>();
        }
        this.listener = listener;
        brandList = brands;
    }

    @Override
    public void onBindViewHolder(@NonNull CarViewHolder holder, int position) {
        final CanUseCarBrandDTO carBrandDTO = brandList.get(position);
        holder.bind(carBrandDTO);

    }

    @NonNull
    @Override
    public CarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        context=parent.getContext();
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banding_car_layout, parent, false);
        return new CarViewHolder(view);
    }


    public void addBrands(List<CanUseCarBrandDTO> brands) {
        // Null or empty input is ignored, leaving both the list and the display unchanged.
        if (brands != null && !brands.isEmpty()) {
            this.brandList.addAll(brands);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return brandList.size();
    }


    class CarViewHolder extends RecyclerView.ViewHolder {

        private TextView plateView;
        private TextView actionButton;

        public CarViewHolder(View itemView) {
            super(itemView);
            plateView = itemView.findViewById(R.id.tv_license_plate);
            actionButton = itemView.findViewById(R.id.btn_operation);
        }

        public void bind(CanUseCarBrandDTO carBrandDTO) {
            AppLogger.debug("carBrandDTO = "+carBrandDTO+"\n mCarId = "+ carId);
            plateView.setText(carBrandDTO.getCarNumber());

            // Example: with carId 5, a CAR_BINDED row whose card id is 5 is shown disabled in the
            // gray bound style, while card id 7 gets the red bind button. A card id of -9999 never
            // counts as bound, even when carId is also -9999.
            if(EnumCarBindType.CAR_BINDED== carBrandDTO.getBindStatus() && carBrandDTO.getCardId()!=-9999&&carId==carBrandDTO.getCardId()){
                actionButton.setText(context.getResources().getString(R.string.has_band_car));
                actionButton.setTextColor(context.getResources().getColor(R.color.gray_ff999999));
                actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_round_corner_transparent_gray_15dp));
                actionButton.setEnabled(false);
            }else {
                // Re-enabling here matters because a recycled holder may come from a row that was
                // disabled as bound.
                actionButton.setEnabled(true);
                actionButton.setText(context.getResources().getString(R.string.bind_car_license));
                actionButton.setTextColor(context.getResources().getColor(R.color.red_ffe62d4f));
                actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_round_corner_transparent_red_15dp));
                actionButton.setOnClickListener(v->{
                    listener.onCarSelected(carBrandDTO);
                });

            }

        }
    }

    public interface CarBindListener {
        void onCarSelected(CanUseCarBrandDTO carBrandDTO);
    }

}
