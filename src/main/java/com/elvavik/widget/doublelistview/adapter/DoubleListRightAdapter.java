/*
 * Shows the goods of one category in a RecyclerView, with prices, sales, bonus points, an image
 * and plus/minus buttons for choosing a quantity. Each GoodsItem carries its chosen quantity. A
 * holder's buttons write it with setQuantity and report the item to the GoodsCountListener, and
 * onBindViewHolder reads it back to decide whether the quantity controls show. Images load through
 * the ImageLoader set with setImageLoader when there is one, otherwise through ImageUtils. Prices
 * in cents become two-decimal strings through the two price-text helpers.
 */
package com.elvavik.widget.doublelistview.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.elvavik.core.utils.image.ImageUtils;
import com.elvavik.widget.R;
import com.elvavik.widget.doublelistview.callback.GoodsCountListener;
import com.elvavik.widget.doublelistview.callback.ImageLoader;
import com.elvavik.widget.doublelistview.model.GoodsItem;
import com.elvavik.widget.util.PriceUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;

public class DoubleListRightAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Starts empty and is replaced wholesale by setGoodsList; getGoods indexes it directly, so an
     * out-of-range position throws.
     */
    private List<GoodsItem> goodsList;
    private Context context;
    GoodsCountListener countListener;
    /**
     * Optional; while null, images load through ImageUtils.loadCenterCrop instead.
     */
    ImageLoader priceListener;

    public DoubleListRightAdapter(Context context, GoodsCountListener listener) {
        this.context = context;
        goodsList = new ArrayList<>();
        countListener = listener;

    }

    public GoodsItem getGoods(int pos) {
        return goodsList.get(pos);
    }

    public List<GoodsItem> getGoodsList() {
        return goodsList;
    }

    /**
     * When a different list is passed, the list currently held is emptied in place before being
     * dropped, so any other reference to it sees it empty afterwards. Passing the same list skips
     * the clear, which would otherwise wipe the data being set. A null argument leaves goodsList
     * null, which getItemCount treats as zero rows.
     */
    public void setGoodsList(List<GoodsItem> goods) {
        if (this.goodsList != goods)
            this.goodsList.clear();
        this.goodsList = goods;
        notifyDataSetChanged();
    }

    /**
     * Formats the yuan value with pattern 0.00 and US symbols, giving a dot and two decimals. It
     * then removes the dot and re-inserts it before the last two digits. For example, a formatted
     * 12.34 becomes 1234, splits into 12 and 34, and shows as ¥12.34. Any exception inside leaves
     * the view showing ¥0.00.
     */
    public void setPriceText(TextView text, long cents) {
        try {
            double price = PriceUtils.centsToYuan(cents);
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String priceString = df.format(price);
            if (!TextUtils.isEmpty(priceString) && priceString.contains(".")) {
                priceString = priceString.replace(".", "");
                String[] prices = new String[2];
                int len = priceString.length();
                prices[0] = priceString.substring(0, len - 2);
                prices[1] = priceString.substring(len - 2, len);
                text.setText("¥" + prices[0] + "." + prices[1]);
            } else {
                text.setText("¥0.00");
            }
        } catch (Exception e) {
            text.setText("¥0.00");
        }
    }

    public void setImageLoader(ImageLoader loader) {
        this.priceListener = loader;
    }

    /**
     * Same formatting as setPriceText, but the whole part and the dot-plus-decimals go to separate
     * views, so 12.34 shows as 12 in num and .34 in point; failures show 0 and .00.
     */
    public void setSplitPriceText(TextView num, TextView point, long cents) {
        try {
            double price = PriceUtils.centsToYuan(cents);
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String priceString = df.format(price);
            if (!TextUtils.isEmpty(priceString) && priceString.contains(".")) {
                priceString = priceString.replace(".", "");
                String[] prices = new String[2];
                int len = priceString.length();
                prices[0] = priceString.substring(0, len - 2);
                prices[1] = priceString.substring(len - 2, len);
                num.setText(prices[0]);
                point.setText("." + prices[1]);
            } else {
                num.setText("0");
                point.setText(".00");
            }
        } catch (Exception e) {
            num.setText("0");
            point.setText(".00");
        }
    }

    @Override
    public int getItemCount() {
        return goodsList != null ? goodsList.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is caught and ignored, so views this bind had not yet
        // reached keep the values from the holder's previous bind.
        try {
            GoodsItem goods = getGoods(position);
            AppLogger.d("onBindViewHolder:   " + position + "    数量  " + goods.getQuantity());
            double price = (double) PriceUtils.centsToYuan(goods.getPrice());
            double oldPrice = (double) PriceUtils.centsToYuan(goods.getOldPrice());
            String shopName = goods.getGoodsName();
            String imgUrl = goods.getImageUrl();
            int sales = goods.getSold();
            if (holder instanceof GoodsViewHolder) {
                GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
                // The holder keeps this same list element, so its button clicks change the object
                // the list holds.
                goodsHolder.setGoods(goods);
                // Controls show only for a positive quantity. The holder's own count is then
                // reloaded here.
                if (goods.getQuantity() > 0) {
                    goodsHolder.count = goods.getQuantity();
                    goodsHolder.opLayout.setVisibility(View.VISIBLE);
                    goodsHolder.addNumText.setText("" + goods.getQuantity());
                } else {
                    goodsHolder.opLayout.setVisibility(View.GONE);
                }
                // points is a nullable Long; null and values of 0 or less both hide the label.
                if (goods.getPoints() != null && goods.getPoints() > 0) {
                    goodsHolder.pointsText.setVisibility(View.VISIBLE);
                    goodsHolder.pointsText.setText("赠积分:" + goods.getPoints());
                } else {
                    goodsHolder.pointsText.setVisibility(View.GONE);
                }

                // INVISIBLE rather than GONE keeps the sales label's space in the row layout when
                // there are no sales.
                if (sales > 0) {
                    goodsHolder.salesText.setVisibility(View.VISIBLE);
                    goodsHolder.salesText.setText(Html.fromHtml("已售<font  color=\"red\"> " + sales + "</font>件 "));
                } else {
                    goodsHolder.salesText.setVisibility(View.INVISIBLE);
                }
                // setFlags replaces the paint's flags with the strike-through flag alone.
                goodsHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                setPriceText(goodsHolder.oldPrice, goods.getPrice());
                setSplitPriceText(goodsHolder.price, goodsHolder.pricePoint, goods.getOldPrice());
                if (priceListener != null) {
                    priceListener.loadImage(goodsHolder.image, goods.getImageUrl());
                } else
                    ImageUtils.loadCenterCrop(goods.getImageUrl(), goodsHolder.image);
                goodsHolder.title.setText(shopName);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addfuel_gooditem, parent, false);
        return new GoodsViewHolder(itemview, countListener);
    }


    /**
     * Returning the position gives every row its own view type, so a recycled holder is only
     * handed back to the row at that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView title;
        TextView price;
        TextView oldPrice;
        TextView pricePoint;
        LinearLayout opLayout;
        ImageView delButton;
        ImageView addButton;
        TextView addNumText;
        TextView salesText;
        TextView pointsText;
        GoodsCountListener countListener;
        /**
         * Quantity as last set by this holder's buttons. It is reloaded from goods when a bind
         * shows the controls or an add tap opens the hidden controls.
         */
        int count = 0;
        /**
         * Set on every bind; the button handlers read and write its quantity and pass it to the
         * listener.
         */
        GoodsItem goods;

        public GoodsViewHolder(View itemView, GoodsCountListener listener) {
            super(itemView);
            image = itemView.findViewById(R.id.img_focus);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            oldPrice = itemView.findViewById(R.id.old_price);
            pricePoint = itemView.findViewById(R.id.price_pointnum);
            pointsText = itemView.findViewById(R.id.tv_addpoint);
            opLayout = itemView.findViewById(R.id.ly_op_add);
            delButton = itemView.findViewById(R.id.good_del);
            delButton.setOnClickListener(this);
            addButton = itemView.findViewById(R.id.good_add);
            addButton.setOnClickListener(this);
            addNumText = itemView.findViewById(R.id.tv_add_num);
            salesText = itemView.findViewById(R.id.sales);
            countListener = listener;
            itemView.setOnClickListener(this);
        }

        public void setGoods(GoodsItem goods) {
            this.goods = goods;
        }

        @Override
        public void onClick(View v) {
            // Plus while the controls are visible adds one, stopping at 9999 with a toast and no
            // update or callback. Plus while they are hidden opens them and starts from the item's
            // stored quantity, or 1 if that is zero or less, so the first tap on a fresh item
            // selects one.
            if (v.getId() == R.id.good_add) {
                if (opLayout.getVisibility() == View.VISIBLE) {
                    if (count == 9999) {
                        Toast.makeText(context, "达到最大可买数量", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    count++;
                    addNumText.setText("" + count);
                } else {
                    opLayout.setVisibility(View.VISIBLE);
                    if (goods.getQuantity() <= 0)
                        count = 1;
                    else
                        count = goods.getQuantity();

                    addNumText.setText("" + count);
                }
                // Both plus paths store the new count on the item and report it with code 1003.
                goods.setQuantity(count);
                countListener.onItemSelected(getAdapterPosition(), goods, 1003);
            } else if (v.getId() == R.id.good_del) {
                if (opLayout.getVisibility() == View.VISIBLE) {
                    if (count > 1) {
                        count--;
                        addNumText.setText("" + count);
                    } else {
                        count = 0;
                        opLayout.setVisibility(View.GONE);
                    }
                    goods.setQuantity(count);
                }
                // The 1004 callback fires even when the controls were hidden, in which case the
                // item's quantity is left as it was.
                countListener.onItemSelected(getAdapterPosition(), goods, 1004);
            }
        }
    }


}
