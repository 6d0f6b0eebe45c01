/*
 * Shows fuel stations (CzbStation) with name, address, straight-line distance from the current
 * location, discounted price and struck-through official price. The adapter owns the station list:
 * replaceStations swaps it wholesale, and appendStations adds a page at the end with a ranged
 * insert notice. Distance is worked out on every bind from LocationManager's current position
 * through AMapUtils, so it follows the latest location whenever rows are rebound. Tapping a row
 * hands the station itself, not its position, to the OnStationClickListener.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cytaza.server.packet.user.dto.CzbStation;
import com.velnetro.risense.R;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.utils.Arith;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TuanYouAdapter extends RecyclerView.Adapter<TuanYouAdapter.TuanYouHolder> {

    private Context context;

    private List<CzbStation> stations = new ArrayList<>();

    private TuanYouAdapter.OnStationClickListener listener;

    public TuanYouAdapter(Context context, OnStationClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null leaves the list untouched; an empty list clears it.
     */
    public void replaceStations(List<CzbStation> items) {
        if (items != null) {
            this.stations.clear();
            this.stations.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Distances over 1000 metres become kilometres with two decimals, and anything up to and
     * including 1000 stays as whole metres. For example, 1534 gives 1.53公里 and 1000 gives 1000米;
     * DecimalFormat rounds half-even, so 999.6 shows as 1000米.
     */
    public String formatDistance(float distance) {
        if (distance > 1000) {
            DecimalFormat df = new DecimalFormat("#0.00");
            String str = df.format(distance / 1000);
            return str + "公里";
        } else {
            DecimalFormat df = new DecimalFormat("#0");
            String str = df.format(distance);
            return str + "米";
        }
    }

    @NonNull
    @Override
    public TuanYouAdapter.TuanYouHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuanyou, parent, false);
        return new TuanYouAdapter.TuanYouHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TuanYouHolder holder, int position) {
        CzbStation station = stations.get(position);
        holder.nameView.setText(station.getName());

        // The distance is measured from the user's last known position ({longitude, latitude}).
        double[] lngLat = LocationManager.getCurrentLocation();
        // LatLng takes latitude first, so index 1 is passed before index 0.
        LatLng startPoint = new LatLng(lngLat[1], lngLat[0]);
        Double endLat = station.getLatitude();
        Double endLon = station.getLongitude();

        // Stations that lack either coordinate show a placeholder instead of a distance.
        if (endLat != null && endLon != null) {
            LatLng endPoint = new LatLng(endLat.doubleValue(), endLon.doubleValue());
            float distance = AMapUtils.calculateLineDistance(startPoint, endPoint);

            holder.distanceView.setText(formatDistance(distance));
        } else {
            holder.distanceView.setText("--");
        }


        holder.addressView.setText(station.getAddress());


        // The discounted price has no currency sign, while the official price below gets one; both
        // keep two decimal places.
        holder.priceView.setText(
                Arith.getFormattedMoneyForYuan(Arith.getmoney(station.getPriceYfq()), 2));
        holder.originalPriceView.setText(
                "¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(station.getPriceOfficial()), 2));
        // ANTI_ALIAS_FLAG is set together with strike-through because setFlags replaces every flag
        // the paint had.
        holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured station object is passed, so the callback gets the bound data
                // rather than a position that could shift.
                listener.onStationClick(station);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    public void appendStations(List<CzbStation> items) {
        if (items != null) {
            this.stations.addAll(items);
            // The insert starts at the old size: with 10 stations and 5 appended, the list holds
            // 15 and the notice covers positions 10 to 14. An empty page gives a zero-length
            // range.
            this.notifyItemRangeInserted(stations.size() - items.size(), items.size());
        }
    }

    public class TuanYouHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView distanceView;
        private TextView addressView;
        private TextView priceView;
        private TextView originalPriceView;

        public TuanYouHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_name_tv);
            distanceView = itemView.findViewById(R.id.item_tv_distance);
            addressView = itemView.findViewById(R.id.item_tv_address);
            priceView = itemView.findViewById(R.id.tv_price);
            originalPriceView = itemView.findViewById(R.id.tv_original_price);
        }
    }

    public interface OnStationClickListener {
        void onStationClick(CzbStation station);
    }
}
