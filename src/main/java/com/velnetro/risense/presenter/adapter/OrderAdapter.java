package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.response.v2.userOrder.OrderInfoItem;
import com.cytaza.server.packet.user.response.v2.userOrder.OrderInfoProductItem;
import com.elvavik.widget.marqueeview.DensityUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.FuelUtil;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.weight.CustomListView;
import com.velnetro.risense.common.weight.SWImageView;
import com.velnetro.risense.packet.user.dto.OrderListProductListResDto;
import com.velnetro.risense.presenter.activity.OrderDetailsActivity;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.presenter.activity.StoreNewActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseRcAdapterEx<OrderInfoItem, OrderAdapter.OrderViewHolder> {
    private LayoutInflater inflater;
    private OrderActionListener listener;
    private BaseFragment fragment;

    // Callbacks for the order action buttons
    public interface OrderActionListener {
        void onSecondaryAction(OrderInfoItem orderItem);

        void onDeleteOrder(OrderInfoItem orderItem);

        void onPrimaryAction(OrderInfoItem orderItem);

        void onContactSeller(OrderInfoItem orderItem);
    }

    public OrderAdapter(Context context, OrderActionListener listener, BaseFragment fragment) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.fragment = fragment;
    }

    public void remove(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    // Setup product list with given items
    private void setupProductList(List<OrderInfoProductItem> items, CustomListView listView, Context context, Long orderId) {
        listView.setDividerHeight(0); // Set divider height to 0

        ProductListAdapter productAdapter = new ProductListAdapter(context, orderId);
        listView.setAdapter(productAdapter);

        // Use the addItems method from the parent class
        productAdapter.addItems(items);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        try {
        OrderInfoItem item = getItems().get(position);

        // Calculate total quantity of products
        int totalQuantity = 0;
        if (item.getProductList() != null) {
            for (OrderInfoProductItem product : item.getProductList()) {
                totalQuantity += product.getProductNum();
            }
        }

        holder.itemView.setTag(position);

        // Set store info
        holder.storeNameText.setText(item.getStoreName());
        holder.storeNameText.setTag(position);

        // Show/hide buttons based on whether products exist
        if (item.getProductList() == null || item.getProductList().size() == 0) {
            // Without products the button row is only kept for unpaid or finished orders
            if (item.getOrderStatus().equals("NO_PAY") || item.getOrderStatus().equals("FINISHED")) {
                holder.buttonLayout.setVisibility(View.VISIBLE);
            } else {
                holder.buttonLayout.setVisibility(View.GONE);
            }
            holder.primaryButton.setVisibility(View.GONE);
            holder.contactButton.setVisibility(View.GONE);
        } else {
            // Show elements when products exist
        holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.contactButton.setVisibility(View.VISIBLE);
        }

        // Configure UI based on order status
        switch (item.getOrderStatus()) {
            case "NO_PAY": // 待付款
                holder.stateText.setText("待付款");
                holder.stateText.setTextColor(Color.parseColor("#979799"));
                holder.contactButton.setText("联系卖家");
                holder.secondaryButton.setText("取消订单");
                holder.primaryButton.setText("去付款 ");
                holder.contactButton.setVisibility(View.VISIBLE);
                holder.secondaryButton.setVisibility(View.VISIBLE);
                holder.primaryButton.setVisibility(View.VISIBLE);
                break;
            case "PAYED": // 待发货
                holder.stateText.setText("待发货");
                holder.stateText.setTextColor(Color.parseColor("#e23a3c"));
                holder.contactButton.setText("联系卖家");
                holder.contactButton.setVisibility(View.VISIBLE);
                holder.secondaryButton.setText("提醒发货");
                holder.secondaryButton.setVisibility(View.VISIBLE);
                holder.primaryButton.setVisibility(View.GONE);
                break;
            case "SHIPPED": // 待收货
                holder.stateText.setText("待收货");
                holder.stateText.setTextColor(Color.parseColor("#e23a3c"));
                holder.contactButton.setText("联系卖家");
                holder.secondaryButton.setText("查看物流");
                holder.primaryButton.setText("确认收货");
                holder.contactButton.setVisibility(View.VISIBLE);
                holder.secondaryButton.setVisibility(View.VISIBLE);
                holder.primaryButton.setVisibility(View.VISIBLE);
                break;

            case "FINISHED": // 已完成
            case "RATED": // 已评论
                holder.stateText.setText("已完成");
                holder.stateText.setTextColor(Color.parseColor("#979799"));
                holder.primaryButton.setText("再次购买");

                holder.contactButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.VISIBLE);
                holder.secondaryButton.setText("联系卖家");
                if (item.getHasFuel() == 1 || item.getHasCarWash() == 1 || item.getHasShower() == 1 || item.getHasWater() == 1) {
                    holder.primaryButton.setVisibility(View.GONE);
                } else {
                    holder.primaryButton.setVisibility(View.VISIBLE);
                }
                break;
            case "CANCEL_TIMEOUT": // 已超时
                holder.stateText.setText("已超时");
                holder.stateText.setTextColor(Color.parseColor("#979799"));
                holder.primaryButton.setText("再次购买");

                holder.contactButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.GONE);

                if (item.getHasFuel() == 1 || item.getHasCarWash() == 1 || item.getHasShower() == 1 || item.getHasWater() == 1) {
                    holder.primaryButton.setVisibility(View.GONE);
                } else {
                    holder.primaryButton.setVisibility(View.VISIBLE);
                }
                break;
            case "CANCEL_STORE": // 店铺取消
                holder.stateText.setText("店铺取消");
                holder.stateText.setTextColor(Color.parseColor("#979799"));
                holder.primaryButton.setText("再次购买");

                holder.contactButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.GONE);

                if (item.getHasFuel() == 1 || item.getHasCarWash() == 1 || item.getHasShower() == 1 || item.getHasWater() == 1) {
                    holder.primaryButton.setVisibility(View.GONE);
                } else {
                    holder.primaryButton.setVisibility(View.VISIBLE);
                }
                break;
            case "CANCEL_USER": // 用户取消
                holder.stateText.setText("用户取消");
                holder.stateText.setTextColor(Color.parseColor("#979799"));
                holder.primaryButton.setText("再次购买");

                holder.contactButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.GONE);

                if (item.getHasFuel() == 1 || item.getHasCarWash() == 1 || item.getHasShower() == 1 || item.getHasWater() == 1) {
                    holder.primaryButton.setVisibility(View.GONE);
                } else {
                    holder.primaryButton.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Set listeners
        holder.contactButton.setOnClickListener(v -> {
            // Contact seller
            listener.onContactSeller(item);
        });

        holder.secondaryButton.setOnClickListener(v -> {
            // Handle secondary action (other button)
            listener.onSecondaryAction(item);
        });

        holder.primaryButton.setOnClickListener(v -> {
            // Main action based on order status
            listener.onPrimaryAction(item);
        });

        // 获取状态文本的布局参数并设置边距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.stateText.getLayoutParams();
        
        // 为特定状态设置删除按钮可见
        if (item.getOrderStatus().equals("FINISHED") ||
                item.getOrderStatus().equals("CANCEL_TIMEOUT") ||
                item.getOrderStatus().equals("CANCEL_STORE") ||
                item.getOrderStatus().equals("CANCEL_USER") ||
                item.getOrderStatus().equals("RATED")) {
            // 设置右边距为5dp
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 5), 0);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setOnClickListener(v -> {
                listener.onDeleteOrder(item);
            });
        } else {
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 14), 0);
            holder.deleteIcon.setVisibility(View.GONE);
        }
        
        // 应用布局参数
        holder.stateText.setLayoutParams(layoutParams);

        // Set price and count text
        Long totalPrice = item.getTotalPrice();
        String priceText = totalPrice != null ? Arith.getFormattedMoneyForYuan(Arith.getmoney(totalPrice).doubleValue(), 0) : "0.00";
        if (item.getProductList() != null && item.getProductList().size() > 0) {
            holder.countText.setVisibility(View.VISIBLE);
        holder.countText.setText("共" + totalQuantity + "件");
        holder.totalPriceText.setText("¥" + priceText);
        } else {
            holder.countText.setVisibility(View.GONE);
            holder.totalPriceText.setText("¥" + priceText);
        }

        // Disable interaction with the product list
        holder.productList.setFocusable(false);
        holder.productList.setClickable(false);
        holder.productList.setPressed(false);
        holder.productList.setEnabled(false);
        setupProductList(item.getProductList() != null ? item.getProductList() : new ArrayList<>(), holder.productList, context, item.getOrderId());
        holder.washContainer.removeAllViews();
        // Add the service row (wash, fuel, water or shower)
        
        View storeView = null;
        storeView = inflater.inflate(R.layout.item_order_childthree, holder.washContainer, false);
        TextView tv_wash = (TextView) storeView.findViewById(R.id.name);
        TextView tv_price = (TextView) storeView.findViewById(R.id.price);
        SWImageView tv_image = (SWImageView) storeView.findViewById(R.id.photo);

        if(1 == item.getHasCarWash()) {
                // 服务名称
                tv_wash.setText("洗车:"+item.getWashProgramName());
                // 价格显示
                tv_price.setText("¥"+ Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getWashPriceCash()).doubleValue(), 0));
                tv_image.setImageBitmap(ClientTempManager.self().getMapIcons().get(16));            // 服务图标
            holder.washContainer.addView(storeView);
            
        }
        if(1 == item.getHasFuel()) {
                storeView = inflater.inflate(R.layout.item_order_childthree, holder.washContainer, false);
                tv_wash = (TextView) storeView.findViewById(R.id.name);
                tv_price = (TextView) storeView.findViewById(R.id.price);
                tv_image = (SWImageView) storeView.findViewById(R.id.photo);
                // Format liters value as a decimal with 2 places
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                String formattedLitersStr = decimalFormat.format(item.getLiters());
                
                // 如果小数点前没有整数部分，则补充0
                if (formattedLitersStr.startsWith(".")) {
                    formattedLitersStr = "0" + formattedLitersStr;
                }
                
                tv_wash.setText("加油："+ FuelUtil.getFuelTypeName(item.getFuelType())+ formattedLitersStr +"L" );
                // 价格显示
                tv_price.setText("¥"+ Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getFuelPrice()).doubleValue(), 0));
                tv_image.setImageBitmap(ClientTempManager.self().getMapIcons().get(15));            // 服务图标
            holder.washContainer.addView(storeView);
        }
        if(1 == item.getHasWater()) {
                storeView = inflater.inflate(R.layout.item_order_childthree, holder.washContainer, false);
                tv_wash = (TextView) storeView.findViewById(R.id.name);
                tv_price = (TextView) storeView.findViewById(R.id.price);
                tv_image = (SWImageView) storeView.findViewById(R.id.photo);
                // 服务名称
                tv_wash.setText("打水:"+item.getWashProgramName());
                // 价格显示
                tv_price.setText("¥"+ Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getWashPriceCash()).doubleValue(), 0));
                tv_image.setImageBitmap(ClientTempManager.self().getMapIcons().get(33));            // 服务图标
            holder.washContainer.addView(storeView);
        }
        if(1 == item.getHasShower()) {
                storeView = inflater.inflate(R.layout.item_order_childthree, holder.washContainer, false);
                tv_wash = (TextView) storeView.findViewById(R.id.name);
                tv_price = (TextView) storeView.findViewById(R.id.price);
                tv_image = (SWImageView) storeView.findViewById(R.id.photo);
                // 服务名称
                tv_wash.setText("淋浴:"+item.getWashProgramName());
                // 价格显示
                tv_price.setText("¥"+ Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getWashPriceCash()).doubleValue(), 0));
                tv_image.setImageBitmap(ClientTempManager.self().getMapIcons().get(34));            // 服务图标
            holder.washContainer.addView(storeView);
        }
        } catch (Exception e) {
            // Binding errors are ignored
        }
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always use the same layout
        View view = inflater.inflate(R.layout.item_myorder, parent, false);
        return new OrderViewHolder(view);
    }

    class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private com.velnetro.risense.common.weight.CustomListView productList;
        private TextView storeNameText;
        private TextView countText;
        private TextView totalPriceText;
        private TextView stateText;
        private TextView contactButton;
        private TextView secondaryButton;
        private TextView primaryButton;
        private ImageView deleteIcon;
        private RelativeLayout buttonLayout;
        private LinearLayout washContainer;

        public OrderViewHolder(View itemView) {
            super(itemView);
            productList = (com.velnetro.risense.common.weight.CustomListView) itemView.findViewById(R.id.order_contain);
            storeNameText = itemView.findViewById(R.id.name);
            storeNameText.setOnClickListener(this);
            countText = itemView.findViewById(R.id.count);
            totalPriceText = itemView.findViewById(R.id.num_price);
            stateText = itemView.findViewById(R.id.state);
            contactButton = itemView.findViewById(R.id.text_1);
            secondaryButton = itemView.findViewById(R.id.text_2);
            primaryButton = itemView.findViewById(R.id.text_3);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            buttonLayout = itemView.findViewById(R.id.relative_button);
            washContainer = itemView.findViewById(R.id.lin_washorfule);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    OrderInfoItem item = getItems().get(position);
                    Long orderId = item.getOrderId();
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("EXTRA_MARK_ORDER_ID", orderId);
                    fragment.startActivityForResult(intent, 10000);
                }
            });
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            OrderInfoItem item = getItems().get(position);
            Long storeId = item.getStoreId();
            // goto store activity.
            if(ClientTempManager.self().getisenableStore()) {
                Intent intent = new Intent(context, StoreNewActivity.class);
                intent.putExtra("storeid", storeId);
                context.startActivity(intent);
            }
        }
    }

    // 订单商品列表的适配器
    class ProductListAdapter extends com.velnetro.frame.presenter.BaseListAdapter<OrderInfoProductItem> implements View.OnClickListener {
        private Long orderId; // 订单id

        public ProductListAdapter(Context context, Long orderId) {
            super(context);
            this.orderId = orderId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductItemHolder itemHolder = null;

            if (convertView == null) {
                itemHolder = new ProductItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_order_child, null, false);
                itemHolder.image = (SWImageView) convertView.findViewById(R.id.child_img); // 商品图片
                itemHolder.nameText = (TextView) convertView.findViewById(R.id.child_name); // 商品名称

                itemHolder.priceText = (TextView) convertView.findViewById(R.id.child_price); // 商品价格
                itemHolder.quantityText = (TextView) convertView.findViewById(R.id.tv_pro_num); // 商品数量
                itemHolder.container = (RelativeLayout) convertView.findViewById(R.id.lin_all);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ProductItemHolder) convertView.getTag();
            }
            itemHolder.container.setTag(position);
            OrderInfoProductItem item = getItems().get(position);

            // Product name
            itemHolder.nameText.setText(TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName());

            // Price - show only the discounted price
            itemHolder.priceText.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(item.getDiscountPrice()).doubleValue(), 0));

            itemHolder.quantityText.setText("x" + item.getProductNum());

            // Product image
            GlidImageUtil.baseLoadImageSmall(item.getProductMainPic(), itemHolder.image);

            return convertView;
        }

          @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            OrderInfoProductItem item = getItems().get(position);
            Long productId = item.getProductId();
            // Only navigate to product detail when the store is enabled
            if(ClientTempManager.self().getisenableStore()) {
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtra("shopId", productId);
                context.startActivity(intent);
            }
        }

        private class ProductItemHolder {
            SWImageView image;
            TextView nameText;  // 商品名称
            TextView priceText;  // 商品价格
            TextView quantityText;  // 商品数量
            RelativeLayout container;

        }
    }

    /**
     * One order row of the older order lists (OrderFinishFragment, OrderAllWorker), from an
     * OrderListResDto. This adapter shows it as the OrderInfoItem it is; it also keeps the order's
     * own product rows, which carry their freight, for ordering again and for the review screen.
     */
    public static class OrderBean extends OrderInfoItem {
        private List<OrderListProductListResDto> orderProducts;

        public List<OrderListProductListResDto> getOrderProducts() {
            return orderProducts;
        }

        /** Also sets the product rows shown, as OrderInfoProductItem. */
        public void setOrderProducts(List<OrderListProductListResDto> orderProducts) {
            this.orderProducts = orderProducts;
            List<OrderInfoProductItem> shown = new ArrayList<>();
            for (OrderListProductListResDto p : orderProducts) {
                shown.add(new OrderInfoProductItem().setProductId(p.getProductId()).setProductInfoId(p.getProductInfoId())
                        .setProductName(p.getProductName()).setProductMainPic(p.getProductMainPic())
                        .setProductModel(p.getProductModel()).setProductNum(p.getProductNum())
                        .setDiscountPrice(p.getDiscountPrice()));
            }
            setProductList(shown);
        }
    }
}
