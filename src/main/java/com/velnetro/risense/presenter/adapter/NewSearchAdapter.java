/*
 * Shows one mixed list of search results, where saved search-history entries and shop entries
 * share the same RecyclerView. Callers fill the internal list through appendItems, replaceItems or
 * clear, and each of these redraws the whole list. getItemViewType picks the row kind from the
 * runtime class of each entry, and onCreateViewHolder and onBindViewHolder use that kind to
 * inflate and fill the matching holder. Taps on history rows go through the adapter's own onClick,
 * which reads the entry from the row's tag. Taps on shop rows use a per-row listener that holds
 * the shop. Both kinds of tap end at the OnSearchItemClickListener passed to the constructor.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velnetro.risense.R;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.repertory.bean.NearListItemDTO;
import com.velnetro.risense.repertory.db.HomeSearchHistory;

import app.frame.util.WindowAlphaUtil;

import java.util.ArrayList;
import java.util.List;

public class NewSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Holds HomeSearchHistory and NearListItemDTO objects side by side. Any entry that is not a
     * HomeSearchHistory is later cast to NearListItemDTO, so an entry of any other type throws
     * ClassCastException when it is bound.
     */
    private List<Object> items = new ArrayList<>();
    private OnSearchItemClickListener listener;

    public NewSearchAdapter(Context context,OnSearchItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the given entries onto the end of the current ones, so later changes to the caller's
     * list do not reach the adapter. The full notify rebinds every row, not only the new ones.
     */
    public void appendItems(List<Object> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clears the old entries before adding the new ones, so the rows show exactly the given list.
     */
    public void replaceItems(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // Works out the row kind again from the entry at this position, so it always agrees with
        // the holder that onCreateViewHolder built for that kind.
        switch (getItemViewType(i)) {
            case 1:
                ViewHolderOne viewHolderOne = (ViewHolderOne) viewHolder;
                HomeSearchHistory searchHistory = (HomeSearchHistory) items.get(i);
                viewHolderOne.textView.setText(searchHistory.getName());
                // A history type of 1 gets the search icon, and every other value, including 0,
                // gets the location icon.
                if(searchHistory.getType() == 1){
                    viewHolderOne.iconView.setImageResource(R.drawable.icon_search_list);
                }else{
                    viewHolderOne.iconView.setImageResource(R.drawable.icon_location);
                }
                // The adapter's onClick reads this tag back to find which entry was tapped. Each
                // history row therefore needs no listener object of its own.
                viewHolderOne.itemView.setTag(searchHistory);
                viewHolderOne.itemView.setOnClickListener(this);
                break;
            case 2:
                final ViewHolderTwo viewHolderTwo = (ViewHolderTwo) viewHolder;
                final NearListItemDTO shop = (NearListItemDTO) items.get(i);
                viewHolderTwo.businessTimeView.setText(shop.getOpenTime());
                // The returned array is passed to getShowDistanceToMe in reverse order, second
                // element first and first element second.
                double[] location = LocationManager.getCurrentLngLat();
                //设置距离
                viewHolderTwo.distanceView.setText(shop.getShowDistanceToMe(location[1], location[0]));
                Glide.with(context).load(shop.getImgUrl()).into(viewHolderTwo.imageView);
                viewHolderTwo.priceView.setText(shop.getShowingPrice());
                //设置原价
                if (shop.getCutPriceSafe() == 0.0) {
                    viewHolderTwo.offPriceView.setVisibility(View.GONE);
                } else {
                    viewHolderTwo.offPriceView.setVisibility(View.VISIBLE);
                    viewHolderTwo.offPriceView.setText(shop.getShowingOffPrice());
                }
                //设置人均消费的显示隐藏
                if (shop.getPriceSafe() > 0.0) {
                    viewHolderTwo.priceContainer.setVisibility(View.VISIBLE);
                } else {
                    viewHolderTwo.priceContainer.setVisibility(View.GONE);
                }
                //设置评分
                if (shop.getStarSafe() > 0.0) {
                    viewHolderTwo.starIconView.setImageResource(R.mipmap.ic_star_yellow);
                    viewHolderTwo.starScoreView.setTextColor(Color.parseColor("#333333"));
                } else {
                    viewHolderTwo.starIconView.setImageResource(R.mipmap.ic_star_gray);
                    viewHolderTwo.starScoreView.setTextColor(Color.parseColor("#999999"));
                }
                viewHolderTwo.starScoreView.setText(shop.getShowScore());
                //设置月销量
                viewHolderTwo.salesView.setVisibility(View.GONE);
                //设置标签
                viewHolderTwo.tagsContainer.removeAllViews();
                String strTags = shop.getStrTags();
                if (!TextUtils.isEmpty(strTags)) {
                    // Entries that are empty after the split are skipped. For example, "a,,b"
                    // gives "a", "", "b", so only two tag views are added.
                    String[] tags = strTags.split(",");

                    for (String tag : tags) {
                        if (!TextUtils.isEmpty(tag)) {
                            TextView tv_tag = new TextView(context);
                            tv_tag.setTextColor(Color.parseColor("#E62D4F"));
                            tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                            tv_tag.setGravity(Gravity.CENTER);
                            tv_tag.setBackgroundResource(R.drawable.bg_round_corner_white_red_2dp);
                            // setPadding takes raw pixels, while the margins below are converted
                            // from 2.5 dp through dp2px.
                            tv_tag.setPadding(10, 2, 10, 2);
                            tv_tag.setText(tag);
                            LinearLayout.LayoutParams chlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            chlp.setMargins(WindowAlphaUtil.dp2px(context,2.5f), 0, WindowAlphaUtil.dp2px(context,2.5f), 0);
                            tv_tag.setLayoutParams(chlp);
                            viewHolderTwo.tagsContainer.addView(tv_tag);
                        }
                    }
                }
                //设置门店名称
                viewHolderTwo.titleView.setText(shop.getTitle());
                // A new listener is made on each bind and holds this row's final shop. A recycled
                // row therefore reports the shop from its latest bind.
                viewHolderTwo.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onShopClick(shop);
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only history rows get the adapter as their listener and a HomeSearchHistory tag. This
        // check ignores any view without such a tag.
        if(v.getTag() instanceof HomeSearchHistory){
            HomeSearchHistory homeSearchHistory = (HomeSearchHistory) v.getTag();
            listener.onHistoryClick(homeSearchHistory);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 1 or 2, so one of the two branches always replaces this
        // null.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1) {
            View viewOne = LayoutInflater.from(context).inflate(R.layout.fragment_newsearch_item_searchtype_one, parent, false);
            viewHolder = new ViewHolderOne(viewOne);
        } else if (viewType == 2) {
            View viewTwo = LayoutInflater.from(context).inflate(R.layout.activity_nearby_list_item, parent, false);
            viewHolder = new ViewHolderTwo(viewTwo);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a HomeSearchHistory, including null, is treated as a shop row.
        if (items.get(position) instanceof HomeSearchHistory) {
            return 1;
        } else {
            return 2;
        }
    }

    public class ViewHolderOne extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView iconView;
        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.search_text);
            iconView = itemView.findViewById(R.id.search_image);
        }
    }

    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        private TextView titleView,starScoreView,salesView,distanceView,businessTimeView,priceView,offPriceView;
        private ImageView imageView,starIconView;
        private LinearLayout tagsContainer, priceContainer;
        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title_tv);
            starScoreView = itemView.findViewById(R.id.item_star_tv);
            salesView = itemView.findViewById(R.id.item_sales_tv);
            distanceView = itemView.findViewById(R.id.item_distance_tv);
            businessTimeView = itemView.findViewById(R.id.item_business_time_tv);
            priceView = itemView.findViewById(R.id.item_price);
            offPriceView = itemView.findViewById(R.id.item_price_off);
            imageView = itemView.findViewById(R.id.item_image_iv);
            starIconView = itemView.findViewById(R.id.item_star_iv);
            tagsContainer = itemView.findViewById(R.id.item_tags_container);
            priceContainer = itemView.findViewById(R.id.item_price_container);
        }
    }

    /**
     * onHistoryClick receives the tapped history entry, and onShopClick receives the tapped shop.
     */
    public static interface OnSearchItemClickListener{
        void onHistoryClick(HomeSearchHistory homeSearchHistory);
        void onShopClick(NearListItemDTO nearListItemDTO);
    }
}
