/*
 * Lists promotion items in a RecyclerView, each row showing the product image, name, promotion
 * price, struck-through original price, remaining count and an action button whose text and style
 * follow the item's button status. Items arrive through replaceItems, which resets the whole list,
 * or appendItems, which adds to its end. For upcoming items the button shows whether a reminder is
 * already booked, which it reads from a JSON list of activity ids that PreferenceStore keeps under
 * today's date. Every click handler calls the listener from setListener directly, so that listener
 * has to be set before rows can be tapped.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.PromotionInfoDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.view.SecondKillSelectView;

import app.frame.util.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SecondKillAdapter extends RecyclerView.Adapter<SecondKillAdapter.SecondKillHolder> {
    /**
     * Receives the button, reminder and detail taps from every row.
     */
    private SecondKillSelectView.TabClickCallback listener;
    private Context context;
    /**
     * Owned by the adapter: replaceItems and appendItems copy the given elements into it with
     * addAll and do not keep the caller's list.
     */
    private List<PromotionInfoDto> items =new ArrayList<>();

    public SecondKillAdapter(Context context) {
        this.context = context;
    }

    public void appendItems(List<PromotionInfoDto> list){
        if (list != null){
            items.addAll(list);
            // The inserted range starts at the old size. With 10 items and 5 appended, the range
            // starts at 10 with a count of 5.
            notifyItemRangeInserted(items.size() - list.size(),list.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SecondKillHolder holder, int position) {
        // getAdapterPosition returns a negative value (NO_POSITION) when the holder has no current
        // position, for example during a pending removal, so binding is skipped rather than
        // indexing the list with -1.
        if(holder.getAdapterPosition() < 0){
            return;
        }
        //位置
        PromotionInfoDto promotionInfoDto = items.get(holder.getAdapterPosition());
        // Only the value 1 shows the hot tag; any other value hides it, which also clears the tag
        // on a recycled row.
        if(promotionInfoDto.getIsBurstGood() == 1){
            holder.hotTag.setVisibility(View.VISIBLE);
        }else {
            holder.hotTag.setVisibility(View.GONE);
        }
        holder.productName.setText(promotionInfoDto.getProductName());
        ImageLoader.loadFitSize(promotionInfoDto.getProductMainUrl(),holder.productIcon,R.drawable.icon_store_default);
        // A null price sets empty text so a recycled row does not keep the previous product's
        // price.
        if(promotionInfoDto.getMiaoShaPrice() != null){
            holder.priceText.setText(Arith.getFormattedMoneyForYuan(Arith.getmoney(promotionInfoDto.getMiaoShaPrice()).doubleValue(),0));
        }else {
            holder.priceText.setText("");
        }
        if(promotionInfoDto.getOriginPrice() != null ){
            holder.originPrice.setText(String.format("¥%s",Arith.getFormattedMoneyForYuan(Arith.getmoney(promotionInfoDto.getOriginPrice()).doubleValue(),0)));
            holder.originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            holder.originPrice.setText("");
        }
        // The remaining count is shown exactly as the string arrives; null or empty hides the
        // view.
        if(!TextUtils.isEmpty(promotionInfoDto.getRemainNum())){
            holder.remainQuantity.setText(promotionInfoDto.getRemainNum());
            holder.remainQuantity.setVisibility(View.VISIBLE);
        }else {
            holder.remainQuantity.setVisibility(View.GONE);
        }
        // 预约提醒  START_SOON  未到时间
        // 去抢购  STARTED   已开始  可购买
        // 已售罄   SOLD_OUT
        // 已结束  FINISHED
        switch (promotionInfoDto.getBtnStatus()){
            case "START_SOON":
                // Bookings are stored per day, keyed by today's date as yyyy-MM-dd in the device's
                // default time zone, so an id booked on another day is not found here.
                String newString = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                String storageValue = PreferenceStore.getActivityListValue(newString);
                Gson gson = new Gson();
                // Gson returns null for a null or empty stored string, and that case shows the
                // "book reminder" style below.
                List<String> contactList = gson.fromJson(storageValue, new TypeToken<List<String>>(){}.getType());
                if(contactList == null){
                    holder.actionButton.setText("预约提醒");
                    holder.actionButton.setBackgroundResource(R.drawable.bt_yytx);
                    holder.actionButton.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    boolean show = false;
                    // Ids are compared as strings, so activity id 42 matches the stored entry
                    // "42"; a match means a reminder is already booked and the button offers to
                    // cancel it.
                    for(int i = 0 ;i < contactList.size(); i ++){
                        if(contactList.get(i).equals(promotionInfoDto.getActivityId() + "")){
                            show = true;
                        }
                    }
                    if(!show){
                        holder.actionButton.setText("预约提醒");
                        holder.actionButton.setBackgroundResource(R.drawable.bt_yytx);
                        holder.actionButton.setTextColor(Color.parseColor("#ffffff"));
                    }else {
                        holder.actionButton.setBackgroundResource(R.drawable.bt_qxtx);
                        holder.actionButton.setText("取消提醒");
                        holder.actionButton.setTextColor(Color.parseColor("#FF7633"));
                    }
                }
                break;
            case "STARTED":
                holder.actionButton.setText("去抢购");
                holder.actionButton.setBackgroundResource(R.drawable.bg_second_kill_commit);
                holder.actionButton.setTextColor(Color.parseColor("#ffffff"));
                break;
            case "SOLD_OUT":
                holder.actionButton.setText("已售罄");
                holder.actionButton.setBackgroundResource(R.drawable.bt_yjs);
                holder.actionButton.setTextColor(Color.parseColor("#ffffff"));
                break;
            case "FINISHED":
                holder.actionButton.setText("已结束");
                holder.actionButton.setBackgroundResource(R.drawable.bt_yjs);
                holder.actionButton.setTextColor(Color.parseColor("#ffffff"));
                break;

        }
        // Each bind replaces the earlier listeners, and each new one captures this bind's item, so
        // a recycled view always acts on the item it now shows.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only STARTED and START_SOON respond; SOLD_OUT and FINISHED buttons ignore taps.
                // START_SOON also passes the row position, read at tap time, so it stays correct
                // if rows were inserted above since binding.
                switch (promotionInfoDto.getBtnStatus()){
                    case "STARTED":
                        listener.onPromotionInfoClicked(promotionInfoDto);
                        break;
                    case "START_SOON":
                        if(holder.getAdapterPosition() < 0){
                            return;
                        }
                        listener.onPromotionActionClicked(promotionInfoDto,holder.getAdapterPosition());
                        break;
                }
            }
        });
        // A tap anywhere else on the row reports the item through onPromotionDetailClicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPromotionDetailClicked(promotionInfoDto);
            }
        });

    }

    @NonNull
    @Override
    public SecondKillHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_second_kill,parent,false);
        return new SecondKillHolder(view);
    }

    public void setListener(SecondKillSelectView.TabClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setRefreshing(boolean refreshing) {
    }

    /**
     * Caches one row's child views, looked up once when the row is inflated.
     */
    public class SecondKillHolder extends RecyclerView.ViewHolder {
        private View hotTag;
        private TextView productName;
        private  TextView priceText;
        private TextView  originPrice;
        private TextView remainQuantity;
        private TextView  actionButton;
        private ImageView productIcon;
        public SecondKillHolder(View view) {
            super(view);
            hotTag = view.findViewById(R.id.hot);
            productName = view.findViewById(R.id.product_name);
            priceText = view.findViewById(R.id.tv_account);
            originPrice = view.findViewById(R.id.condition);
            actionButton = view.findViewById(R.id.go_to_second_kill);
            productIcon = view.findViewById(R.id.product_icon);
            remainQuantity = view.findViewById(R.id.tv_remain_quantity);
        }
    }

    /**
     * A null list is ignored and the current items stay; otherwise the contents are replaced and
     * every row is rebound.
     */
    public void replaceItems(List<PromotionInfoDto> items) {
        if (items != null){
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
}
