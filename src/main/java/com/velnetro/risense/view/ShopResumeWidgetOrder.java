/*
 * Shows a store's real-time orders as a non-scrolling list under a title, or shows an empty-state
 * title, inside an inflated layout. bindOrders takes the response, swaps the list into a reused
 * adapter and sets the title and visibility; hasRealTimeOrders reads the title back. The adapter
 * renders each order row with avatar, name, time and saved amount, and forwards row taps to the
 * OrderCallback.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.RealTimeOrder;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailSecondHalfResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店家主页 - 实时订单
 */
public class ShopResumeWidgetOrder extends LinearLayout{
    private TextView titleText;
    private RecyclerView recyclerView;

    /**
     * Starts as an empty list so that onFinishInflate can create the adapter before any data
     * arrives.
     */
    private List<RealTimeOrder> orders = new ArrayList<RealTimeOrder>();
    private OrderAdapter2 adapter = null;

    /**
     * 标题不是“实时订单”时返回true，即当前没有订单可展示
     */
    public boolean hasRealTimeOrders(){
        // True whenever the title is anything but 实时订单, which in this class only a non-empty
        // bindOrders sets.
        return !titleText.getText().equals("实时订单");
    }
    /**
     * 展示实时订单
     */
    public void bindOrders(StoreGeneralDetailSecondHalfResponse data, boolean goneIfEmpty){
        if(data == null){
            setVisibility(View.GONE);
            return;
        }

        List<RealTimeOrder> realTimeOrders = data.getListRealTimeOrder();
        // goneIfEmpty chooses between hiding the whole widget and showing it with the 暂无实时订单 title
        // and the list hidden.
        if(realTimeOrders == null || realTimeOrders.size() <= 0){
            if(goneIfEmpty){
                setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                titleText.setText("暂无实时订单");
            }

            return;
        }

        orders = realTimeOrders;

        // setItems already calls notifyDataSetChanged; the call after it also refreshes an adapter
        // that was just created.
        if(adapter == null){
            adapter = new OrderAdapter2(getContext(), orders);
        }else{
            adapter.setItems(realTimeOrders);
        }
        adapter.notifyDataSetChanged();

        titleText.setText("实时订单");
        recyclerView.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);

        // Requests a new layout pass so the widget's height follows the new row count.
        requestLayout();
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        titleText = (TextView)findViewById(R.id.item_g_order_title_tv);
        recyclerView = (RecyclerView)findViewById(R.id.item_g_order_rv);

        if(adapter == null){
            adapter = new OrderAdapter2(getContext(), orders);
        }else{
            adapter.setItems(orders);
        }

        // A vertical LinearLayoutManager lists one order per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off so that an enclosing scrolling container scrolls the rows
        // instead of this list.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void inflateLayout(Context context){
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.activity_shop_resume_dragview_item_g_order, this, true);
    }

    public ShopResumeWidgetOrder(Context context) {
        super(context);

        inflateLayout(context);
    }
    public ShopResumeWidgetOrder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflateLayout(context);
    }
    public ShopResumeWidgetOrder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context);
    }

    public interface OrderCallback{
        public void onOrderClick(RealTimeOrder data);
    }

    /**
     * Read inside each row's click listener at tap time, so setting it after binding still takes
     * effect.
     */
    private OrderCallback callback = null;
    public void setOnWidgetEventCallback(OrderCallback callback){
        this.callback = callback;
    }

    private class OrderAdapter2 extends RecyclerView.Adapter<OrderAdapter2.OrderViewHolder> {
        /**
         * May be null; getItemCount then reports zero.
         */
        private  List<RealTimeOrder> items = null;
        private Context context;

        public OrderAdapter2(Context context, List<RealTimeOrder> mdatas) {
            this.context = context;
            this.items = mdatas;
        }

        private class OrderViewHolder extends RecyclerView.ViewHolder {
            private CircleImageView avatarImage;
            private TextView nameText;
            private TextView dateText;
            private TextView amountText;
            private TextView savedText;
            private View divider;
            private LinearLayout saveContainer;

            public OrderViewHolder(View itemView) {
                super(itemView);

                avatarImage = (CircleImageView) itemView.findViewById(R.id.item_order_item_avatar_iv);
                nameText = (TextView) itemView.findViewById(R.id.item_order_item_name_tv);
                dateText = (TextView) itemView.findViewById(R.id.item_order_item_date_tv);
                amountText = (TextView) itemView.findViewById(R.id.item_order_item_amount_tv);
                savedText = (TextView) itemView.findViewById(R.id.item_h_item_save_tv);
                divider = itemView.findViewById(R.id.item_order_item_bottom_divider);
                saveContainer = (LinearLayout) itemView.findViewById(R.id.item_order_save_lin);
            }
        }

        public void setItems(List<RealTimeOrder> mdatas){
            this.items = mdatas;
            notifyDataSetChanged();
        }
        @Override public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull @Override
        public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating without a parent means the row root's layout params from XML are not
            // applied.
            return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shop_resume_dragview_item_g_order_item, null, false));
        }

        @Override public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
            final RealTimeOrder order = items.get(position);

            // Glide loads the avatar as a bitmap and shows the default avatar drawable while it
            // loads.
            Glide.with(context).load(order.getAvatar()).asBitmap().placeholder(R.drawable.my_moren).into(holder.avatarImage);
            holder.nameText.setText(order.getNickName());
            holder.dateText.setText(order.getShowTime());
            holder.savedText.setText(order.getShowSaved());

            // The saved row is hidden when the text is empty or exactly "0". Both branches run on
            // every bind because rows are recycled and may carry the other state.
            if(TextUtils.isEmpty(order.getShowSaved()) || order.getShowSaved().equals("0")){
                holder.saveContainer.setVisibility(View.GONE);
            }else{
                holder.saveContainer.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override  public void onClick(View v) {
                    if(callback != null){
                        callback.onOrderClick(order);
                    }
                }
            });

            // Only the last row hides its divider, as INVISIBLE so the row keeps its height; for
            // example, with 3 orders, positions 0 and 1 show it and position 2 does not.
            if(position == items.size()-1){
                holder.divider.setVisibility(View.INVISIBLE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
