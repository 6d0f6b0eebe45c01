/*
 * Lists products in a one-column or two-column row layout and opens the shop details screen when a
 * row is tapped. One adapter-wide view type decides the layout for every row. Products are
 * replaced with setProducts or appended with addProducts. Binding splits the discount price into
 * an integer part and a decimal part, and writes the review count with its good-review percentage;
 * the one-column layout also shows the sales count. Each holder reports taps to the adapter
 * through onPositionChanged. That method starts ShopDetailsActivity with the product id, but only
 * while ClientTempManager reports the store as enabled.
 */
package com.velnetro.risense.presenter.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.ProductListDto;
import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.callback2.PositionListener;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表，支持单列与双列两种样式
 */

public class CategoryGoodsFilterAdapter extends RecyclerView.Adapter implements View.OnClickListener,
        PositionListener {
    // 1001 为双列样式，其余为单列样式
    int viewType = 1002;
    /**
     * Starts as an empty list. setProducts may set null, and getItemCount then reports 0.
     */
    private List<ProductListDto> products;

    /**
     * Used as the context for starting the details screen on tap.
     */
    private Activity activity;

    @Override
    public void onClick(View v) {

    }

    public CategoryGoodsFilterAdapter(Activity activity) {
        this.activity = activity;

        products = new ArrayList<>();
    }

    /**
     * Appends to the current list. A null argument adds nothing and only replaces a null list with
     * an empty one. Every row is redrawn in both cases.
     */
    public void addProducts(List<ProductListDto> products) {

        if (products != null) {
            this.products.addAll(products);
        } else if (this.products == null) {
            this.products = new ArrayList<>();
        }
        notifyDataSetChanged();
    }


    /**
     * Has no bounds check, so an out-of-range position throws; onBindViewHolder's catch takes that
     * exception.
     */
    public ProductListDto getProduct(int position) {
        return products.get(position);
    }

    public int getViewType() {
        return viewType;
    }

    public List<ProductListDto> getProducts() {
        return products;
    }

    public void setProducts(List<ProductListDto> products) {
        this.products = products;
        notifyDataSetChanged();
    }


    /**
     * Writes the integer part into first and a dot plus two decimals into second. The amount from
     * Arith.getmoney is formatted with pattern 0.00 and US symbols, so the separator is always a
     * dot. The dot is then removed and the string is cut two characters from its end. Example:
     * 12.50 becomes 1250, so first shows 12 and second shows .50. Any exception shows 0 and .00.
     */
    public void setPriceText(TextView first, TextView second, long price) {
        try {
            double mm = Arith.getmoney(price);
            String priceStr = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(mm);
            if (!TextUtils.isEmpty(priceStr) && priceStr.contains(".")) {
                String ss = priceStr.replace(".", "");
                double mi = 2;
                // mi is the two decimals fixed by the 0.00 pattern, and beforenum is the length of
                // the integer part. For 1250 that length is 2.
                int beforenum = (int) (ss.length() - mi);
                String x1 = ss.substring(0, beforenum);
                String point1 = ss.substring(beforenum, ss.length());

                first.setText(x1);
                second.setText("." + point1);
            } else {
                first.setText("0");
                second.setText(".00");
            }
        } catch (Exception e) {
            first.setText("0");
            second.setText(".00");
        }
    }


    /**
     * Redraws every row. Because getItemViewType returns this one value for every position,
     * RecyclerView then creates holders with the new layout.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (products != null) {
            return products.size();
        }
        return 0;
    }

    /**
     * Every position gets the same type, so a list never mixes the two layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // An exception anywhere in this block ends the bind for that row without being reported.
        try {

            ProductListDto product = getProduct(position);
            Arith.getmoney(product.getPrice()).doubleValue();

            Arith.getmoney(product.getDiscountPrice()).doubleValue();
            String codeTxt = product.getProductName();
            product.getProductMainPic();
            Integer sales = product.getHistorySales();


            if (holder instanceof DoubleProductViewHolder) {// 风格二
                DoubleProductViewHolder doubleHolder = (DoubleProductViewHolder) holder;

                setPriceText(doubleHolder.price, doubleHolder.pricePoint, product.getDiscountPrice());

                ImageLoader.loadWithListener(product.getProductMainPic(), doubleHolder.image);

                // The review line needs a non-zero total. The percentage is added only when the
                // good-review count is also non-zero, and integer division rounds it down.
                // Example: 7 good reviews out of 9 gives 700 / 9 = 77, shown as 好评77%.
                if (product.getAllReviewNum() != null && product.getAllReviewNum() != 0) {
                    String gradeStr = "";
                    if (product.getGoodReviewNum() != null && product.getGoodReviewNum() != 0) {
                        Long grade = product.getGoodReviewNum() * 100L / product.getAllReviewNum();
                        gradeStr = "好评" + grade + "%";
                    }
                    // The total is wrapped in a red font tag and rendered through Html.fromHtml.
                    doubleHolder.reviews.setText(Html.fromHtml("<font  color=\"red\"> " + product.getAllReviewNum() +
                            "</font>" +
                            "条评价 " + gradeStr));
                } else {
                    doubleHolder.reviews.setText("暂无评价");
                }
                doubleHolder.title.setText(codeTxt);

            } else if (holder instanceof SingleProductViewHolder) {
                SingleProductViewHolder singleProductViewHolder = (SingleProductViewHolder) holder;

                // A null count shows no sales line, like a count of 0.
                if (sales != null && sales > 0) {
                    singleProductViewHolder.sales.setVisibility(View.VISIBLE);
                    singleProductViewHolder.sales.setText(Html.fromHtml("已售<font  color=\"red\"> " + sales + "</font>件 "));
                } else {
                    // INVISIBLE, unlike GONE, keeps the space of the sales line.
                    singleProductViewHolder.sales.setVisibility(View.INVISIBLE);
                }


                setPriceText(singleProductViewHolder.price, singleProductViewHolder.pricePoint, product
                        .getDiscountPrice());

                ImageLoader.loadWithListener(product.getProductMainPic(), singleProductViewHolder.image);

                if (product.getAllReviewNum() != null && product.getAllReviewNum() != 0) {
                    String gradeStr = "";
                    if (product.getGoodReviewNum() != null && product.getGoodReviewNum() != 0) {
                        Long grade = product.getGoodReviewNum() * 100L / product.getAllReviewNum();
                        gradeStr = "好评" + grade + "%";
                    }
                    singleProductViewHolder.reviews.setText(Html.fromHtml("<font  color=\"red\">" +
                            " " + product.getAllReviewNum() + "</font>" +
                            "条评价 " + gradeStr));
                } else {
                    singleProductViewHolder.reviews.setText("暂无评价");
                }
                singleProductViewHolder.title.setText(codeTxt);

            }
        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1001 selects the two-column layout. Every other value, including the default 1002, gets
        // the one-column layout.
        if (viewType == 1001) {  // 双列
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_filter_double,
                    parent, false);
            return new DoubleProductViewHolder(view, this);

        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_filter, parent,
                    false);
            return new SingleProductViewHolder(view, this);
        }
    }


    /**
     * Holder for the one-column row. It sends taps to the adapter with action tag 0.
     */
    class SingleProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView price;
        TextView pricePoint;
        ImageView image;
        TextView sales;
        TextView reviews;
        PositionListener listener;


        public SingleProductViewHolder(@NonNull View itemView, PositionListener listener) {
            super(itemView);
            this.image = itemView.findViewById(R.id.img_focus);
            this.title = itemView.findViewById(R.id.title);
            this.price = itemView.findViewById(R.id.price);
            this.reviews = itemView.findViewById(R.id.pinglun);
            this.pricePoint = itemView.findViewById(R.id.price_pointnum);
            this.sales = itemView.findViewById(R.id.sales);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onPositionChanged(getAdapterPosition(), 0);
        }
    }

    /**
     * Holder for the two-column row. The sales line is hidden once here, and binding never shows
     * it.
     */
    class DoubleProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView title;
        TextView price;
        TextView pricePoint;
        TextView sales;
        TextView reviews;
        PositionListener listener;

        public DoubleProductViewHolder(@NonNull View itemView, PositionListener listener) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.desc);
            price = itemView.findViewById(R.id.price);
            pricePoint = itemView.findViewById(R.id.price_pointnum);
            sales = itemView.findViewById(R.id.sales);
            sales.setVisibility(View.GONE);
            title = itemView.findViewById(R.id.desc);
            image = itemView.findViewById(R.id.image);
            reviews = itemView.findViewById(R.id.pinglun);
            this.listener = listener;
            // Sets the picture height to half the width from WindowUtils.getWidthpx minus 2.
            // Example: 1080 / 2 - 2 = 538.
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            lp.height = WindowUtils.getWidthpx(image.getContext()) / 2 - 2;
            image.setLayoutParams(lp);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            listener.onPositionChanged(getAdapterPosition(), 0);
        }
    }


    @Override
    public void onPositionChanged(int position, int actionTag) {
        if (getProducts() != null && getProducts().size()>position){
            if(ClientTempManager.self().getisenableStore()){
                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                intent.putExtra("shopId", getProducts().get(position).getProductId());
                activity.startActivity(intent);
            }
        }
    }

}
