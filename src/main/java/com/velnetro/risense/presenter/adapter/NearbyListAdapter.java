/*
 * Shows nearby stores in a RecyclerView list, one row per NearListItemDTO, and reports row taps to
 * an optional OnItemClickListener. Callers fill the list with replaceItems or appendItems, and
 * each call redraws the whole list. onCreateViewHolder inflates the row layout, and ItemViewHolder
 * looks up its child views once. onBindViewHolder then fills the row with hours, distance, image,
 * price, rating and tags. Rows are recycled, so every bind sets each visibility and style in both
 * directions and rebuilds the tag views from scratch.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velnetro.risense.R;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.utils.GlideRoundTransform;
import com.velnetro.risense.repertory.bean.NearListItemDTO;

import app.frame.util.WindowAlphaUtil;

import java.util.ArrayList;
import java.util.List;

public class NearbyListAdapter extends RecyclerView.Adapter<NearbyListAdapter.ItemViewHolder>{
    private List<NearListItemDTO> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener = null;
    private LayoutInflater inflater;

    public NearbyListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list must not be null, because addAll is called on it directly. notifyDataSetChanged
     * rebinds every visible row, not just the new ones.
     */
    public void appendItems(List<NearListItemDTO> list) {
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Clearing first and then delegating to appendItems keeps this to a single
     * notifyDataSetChanged call.
     */
    public void replaceItems(List<NearListItemDTO> list) {
        this.items.clear();
        this.appendItems(list);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView businessTimeText;
        private ImageView image;
        private TextView priceText;
        private TextView priceOffText;
        private View priceContainer;
        private TextView title;
        private ImageView starIcon;
        private TextView starText;
        private LinearLayout tagsContainer;
        private TextView salesText;
        private TextView distanceText;

        public ItemViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_image_iv);
            title = view.findViewById(R.id.item_title_tv);
            starIcon = view.findViewById(R.id.item_star_iv);
            starText = view.findViewById(R.id.item_star_tv);
            tagsContainer = view.findViewById(R.id.item_tags_container);
            salesText = view.findViewById(R.id.item_sales_tv);
            distanceText = view.findViewById(R.id.item_distance_tv);
            businessTimeText = view.findViewById(R.id.item_business_time_tv);
            priceContainer = view.findViewById(R.id.item_price_container);
            priceText = view.findViewById(R.id.item_price);
            priceOffText = view.findViewById(R.id.item_price_off);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final NearListItemDTO item = items.get(position);
        // An empty or null open time shows the fixed text "00:00-23:59" in place of the store's
        // hours.
        if(TextUtils.isEmpty(item.getOpenTime())){
            holder.businessTimeText.setText("00:00-23:59");
        }else{
            holder.businessTimeText.setText(item.getOpenTime());
        }
        // Element 1 of the array is passed first and element 0 second, the reverse of the array's
        // order. The distance is worked out against the location read at bind time.
        double[] currentLngLat = LocationManager.getCurrentLngLat();
        holder.distanceText.setText(item.getShowDistanceToMe(currentLngLat[1] , currentLngLat[0]));
        // With no image URL the default store icon is loaded directly. Otherwise the same icon
        // serves as both placeholder and error image. Both branches apply CenterCrop and then
        // GlideRoundTransform, in that order.
        if(TextUtils.isEmpty(item.getImgUrl())){
            Glide.with(this.context).load(R.drawable.icon_store_default).dontAnimate()//不应用任何动画
                    .transform(new CenterCrop(context), new GlideRoundTransform(context,4))
                    .into(holder.image);
        }else{
            Glide.with(this.context).load(item.getImgUrl()).dontAnimate()//不应用任何动画
                    .placeholder(R.drawable.icon_store_default)
                    .error(R.drawable.icon_store_default)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context,4))
                    .into(holder.image);
        }
        holder.priceText.setText(item.getShowingPrice());
        // The off-price label is hidden only when the cut price is exactly 0.0. Any other value,
        // negative ones included, shows it.
        if(item.getCutPriceSafe()==0.0d){
            holder.priceOffText.setVisibility(View.GONE);
        }else{
            holder.priceOffText.setVisibility(View.VISIBLE);
            holder.priceOffText.setText(item.getShowingOffPrice());
        }
        //价格
        if(item.getPriceSafe()>0){
            holder.priceContainer.setVisibility(View.VISIBLE);
        }else{ //不显示
            holder.priceContainer.setVisibility(View.GONE);
        }
        // A positive score gets the yellow star with darker 14dp text. Zero or below gets the gray
        // star with lighter 12dp text.
        if(item.getStarSafe()>0){
            holder.starIcon.setImageResource(R.mipmap.ic_star_yellow);
            holder.starText.setTextColor(Color.parseColor("#333333"));
            holder.starText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        }else{
            holder.starIcon.setImageResource(R.mipmap.ic_star_gray);
            holder.starText.setTextColor(Color.parseColor("#999999"));
            holder.starText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        }
        holder.starText.setText(item.getShowScore());
        // The sales text is hidden on every row, whatever the item holds.
        holder.salesText.setVisibility(View.GONE);
        // A recycled holder still holds the tag views of its previous item, so they are removed
        // before any new ones are added.
        holder.tagsContainer.removeAllViews();
        String strTags = item.getStrTags();
        if(!TextUtils.isEmpty(strTags)){
            // Empty entries are skipped, so "a,,b" yields two tags.
            String [] array = strTags.split(",");
            for(String var : array){
                if(TextUtils.isEmpty(var)){
                    continue;
                }
                TextView tagText = new TextView(context);
                tagText.setTextColor(Color.parseColor("#E62D4F"));
                tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
                tagText.setGravity(Gravity.CENTER);
                tagText.setBackgroundResource(R.drawable.bg_round_corner_white_red_2dp);
                // setPadding takes raw pixels, while the side margins below go through dpToPx.
                tagText.setPadding(10 , 2 , 10 , 2);
                tagText.setText(var);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins( WindowAlphaUtil.dpToPx(context , 2.5f) ,0 ,WindowAlphaUtil.dpToPx(context , 2.5f) ,0);
                tagText.setLayoutParams(params);
                holder.tagsContainer.addView(tagText);
            }
        }
        holder.title.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, so it stays correct
                // after moves. A negative value, such as -1 while the row is being removed, drops
                // the click. The item passed on is the one captured at bind.
                if(listener!=null && holder.getAdapterPosition()>=0){
                    listener.onItemClick(holder.getAdapterPosition() , item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_nearby_list_item , parent , false);
        return new ItemViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, NearListItemDTO item);
    }
}
