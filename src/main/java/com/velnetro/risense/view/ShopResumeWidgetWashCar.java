/*
 * Shows a titled list of IoT items of one type (FETCH_WATER, WASH_CAR or SHOWER), each row with a
 * name, price, coupon mark and action button. showIotItems sets the header for the type, sorts the
 * items by distance from the user and passes at most ten to the inner adapter. When there are no
 * items it hides the widget instead. The adapter is created in onFinishInflate, so showIotItems
 * needs inflation to have finished. Button taps go from each row to the widget's item listener,
 * together with the item and its position.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.repertory.bean.response.IotItemBean;

import java.util.ArrayList;
import java.util.List;

//页面套件：洗车、接水
public class ShopResumeWidgetWashCar extends LinearLayout {
    private Context context;
    private RecyclerView recyclerView;
    private ImageView iconView;
    private TextView typeText;
    /**
     * Created once in initRecycler and reused for every showIotItems call.
     */
    private StoreDetailWashCarFetchWaterAdapter adapter;
    /**
     * Rows read this at click time, so setting it after binding still takes effect.
     */
    private WashCarItemListener itemListener;

    public ShopResumeWidgetWashCar(Context context) {
        super(context);
        initView(context);
    }

    public ShopResumeWidgetWashCar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopResumeWidgetWashCar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.activity_shop_resume_item_wash_car_plan,this,true);
    }

    private void initRecycler(){
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off for the list, which is meant to sit inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new StoreDetailWashCarFetchWaterAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Bubble-sorts the given list in place by distance to mapLatLng, nearest first, then returns a
     * new list of at most the first ten. With no location, or with fewer than two items, the order
     * is left as given.
     */
    private List<IotItemBean> sortNearest(LatLng mapLatLng, List<IotItemBean> iotItemList) {
        if (mapLatLng != null && iotItemList.size() >= 2) {
            IotItemBean iotItemBean;
            for (int i = 0; i < iotItemList.size() - 1; i++) {
                // Distances are recomputed on every comparison. An earlier item at distance 0 is
                // always swapped back, so zero-distance items end up last. Example: distances
                // [0,5,3] become [5,0,3], then [5,3,0], then [3,5,0].
                for (int j = 1; j < iotItemList.size() - i; j++) {
                    float rang0 = iotItemList.get(j - 1).getLocation().getDistanceToMe(mapLatLng.latitude, mapLatLng.longitude);
                    float rang1 = iotItemList.get(j).getLocation().getDistanceToMe(mapLatLng.latitude, mapLatLng.longitude);
                    if (rang0 > rang1||rang0==0) {
                        iotItemBean = iotItemList.get(j - 1);
                        iotItemList.set(j-1, iotItemList.get(j));
                        iotItemList.set(j, iotItemBean);
                    }
                }
            }
        }
        // The subList is copied, so the result does not depend on the caller's list.
        return new ArrayList<>(iotItemList.subList(0, Math.min(iotItemList.size(), 10)));
    }

    /**
     * An empty label keeps the previous text, and -1 keeps the previous icon.
     */
    private void setTypeInfo(String type, int iconResId) {
        if (!TextUtils.isEmpty(type)) {
            typeText.setText(type);
        }

        if (iconResId != -1) {
            iconView.setImageDrawable(context.getResources().getDrawable(iconResId));
        }
    }

    /**
     * A type other than the three known strings leaves the header as it was, but the adapter still
     * gets the type and the items.
     */
    public void showIotItems(LatLng userLocation, List<IotItemBean> iotItems, String type) {
        AppLogger.log("iotItemBeans = " + iotItems + ", isFetchWater = " + type);
        if (iotItems != null && !iotItems.isEmpty()) {
            if("FETCH_WATER".equals(type)){
                String name = getResources().getString(R.string.fetch_water);
                setTypeInfo(name, R.drawable.icon_fetch_water);
            }
            else if("WASH_CAR".equals(type)){
                String name = getResources().getString(R.string.wash_car);
                setTypeInfo(name, R.drawable.icon_wash_car);
            }
            else if("SHOWER".equals(type)){
                String name = getResources().getString(R.string.to_shower);
                setTypeInfo(name, R.drawable.ic_shower);
            }
            setVisibility(View.VISIBLE);
            adapter.setType(type);
            // The caller's list is reordered by this call.
            adapter.setItems(sortNearest(userLocation, iotItems));
        } else {
            setVisibility(View.GONE);
            setVisibility(View.GONE);

        }
    }

    public class StoreDetailWashCarFetchWaterAdapter extends RecyclerView.Adapter<StoreDetailWashCarFetchWaterAdapter.WashCarViewHolder> {
        private String type;
        private List<IotItemBean> items = new ArrayList<>();

        /**
         * Copies into the adapter's own list and redraws every row.
         */
        public void setItems(List<IotItemBean> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public WashCarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_wash_car_item, null, false);
            return new WashCarViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull WashCarViewHolder holder, int position) {
            IotItemBean item = items.get(position);
            // The last row is flagged so that its divider can be hidden.
            holder.bindItem(type, item, position == items.size() - 1, position);
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class WashCarViewHolder extends RecyclerView.ViewHolder{
            private TextView nameText;
            private TextView priceText;
            private TextView washButton;
            private TextView couponText;
            private LinearLayout priceContainer;
            private View divider;

            public WashCarViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_wash_plan_name);
                priceText = itemView.findViewById(R.id.tv_wash_price);
                washButton = itemView.findViewById(R.id.btn_wash_car);
                couponText = itemView.findViewById(R.id.tv_coupon_available);
                divider = itemView.findViewById(R.id.dive_line);
                priceContainer = itemView.findViewById(R.id.ll_price);
            }

            /**
             * The row's button text follows the type, just as the header does. The divider on the
             * last row is INVISIBLE, so it still keeps its space.
             */
            public void bindItem(String type, IotItemBean item, boolean isLastone, int position){
                if("FETCH_WATER".equals(type)){
                    String name = getResources().getString(R.string.fetch_water);
                    washButton.setText(name);
                }
                else if("WASH_CAR".equals(type)){
                    String name = getResources().getString(R.string.wash_car);
                    washButton.setText(name);
                }
                else if("SHOWER".equals(type)){
                    String name = getResources().getString(R.string.to_shower);
                    washButton.setText(name);
                }

                if (isLastone) {
                    divider.setVisibility(View.INVISIBLE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(item.getIotName())) {
                    nameText.setText(item.getIotName());
                    nameText.setVisibility(View.VISIBLE);
                } else {
                    nameText.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(item.getPrice())) {
                    priceContainer.setVisibility(View.GONE);
                } else {
                    priceContainer.setVisibility(View.VISIBLE);
                    try {
                        // The price string is parsed as a double and formatted by
                        // Arith.getFormattedMoneyForFen with 0 as the second argument; a parse or
                        // format failure shows empty text.
                        priceText.setText(Arith.getFormattedMoneyForFen(Double.parseDouble(item.getPrice()), 0));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        priceText.setText("");
                    }
                }

                // Only the value 1 shows the coupon label.
                if(item.getIsHaveCoupon() == 1){
                    couponText.setVisibility(View.VISIBLE);
                }else{
                    couponText.setVisibility(View.GONE);
                }
                // The listener is replaced on every bind, so a recycled row reports the item and
                // position it was last bound to.
                washButton.setOnClickListener((v) -> {
                    AppLogger.log("btn_wash_car onClick");
                    if(itemListener != null){
                        itemListener.onItemClick(item, position);
                    }
                });
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.wash_car_recycler_view);
        iconView = findViewById(R.id.iv_iot_icon);
        typeText = findViewById(R.id.tv_iot_type);
        initRecycler();
    }

    /**
     * Called when a row's button is tapped.
     */
    public interface WashCarItemListener{
        void onItemClick(IotItemBean item, int position);
    }

    public void setWidgetItemListener(WashCarItemListener listener) {
        this.itemListener = listener;
    }
}
