/*
 * Shows a list of physical cards and forwards four kinds of taps to an optional
 * CardActionListener. Each card's background depends on its card type and whether it is lost. The
 * adapter owns its ArrayList: addCards appends, replaceCards clears and then appends, and both
 * redraw every row. refreshCardStatus updates one card through setCardStatusChanged and redraws
 * only that row. Every click handler reads the holder's adapter position at click time, not at
 * bind time, and does nothing when no listener is set or the position is negative.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.PhysicalCardPageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体卡适配器
 */
public class PhysicalCarManagementAdapter extends RecyclerView.Adapter<PhysicalCarManagementAdapter.ItemViewHolder>{

    /**
     * The adapter's own list. Callers' elements are copied into it, so changes a caller later
     * makes to its own list object do not show here.
     */
    private List<PhysicalCardPageItem> cards = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Stays null until setOnCardActionListener is called. Every click handler checks for null, so
     * taps before then are ignored.
     */
    private CardActionListener listener = null;

    public PhysicalCarManagementAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends at the end and calls notifyDataSetChanged, so every visible row is rebound even when
     * cards are only added.
     */
    public void addCards(List<PhysicalCardPageItem> cards) {
        this.cards.addAll(cards);
        this.notifyDataSetChanged();
    }

    /**
     * 设置监听器
     * @param listener
     */
    public void setOnCardActionListener(CardActionListener listener){
        this.listener = listener;
    }

    /**
     * Clears first so that the single notifyDataSetChanged inside addCards covers both the removal
     * and the insert.
     */
    public void replaceCards(List<PhysicalCardPageItem> cards) {
        this.cards.clear();
        addCards(cards);
    }

    /**
     * 刷新卡状态
     * @param position 刷新的位置
     */
    public void refreshCardStatus(int position){
        // Out-of-range positions, including -1, are ignored without any effect.
        if (position >= 0 && position < cards.size()){
            // The card is updated before notifyItemChanged, so the rebind of that row reads
            // whatever setCardStatusChanged changed.
            cards.get(position).setCardStatusChanged();
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.activity_physical_card_management_item, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int i) {
        final PhysicalCardPageItem card = cards.get(i);

        String strType = card.getStrType();
        // strType must be non-null, because a switch on a null String throws NullPointerException.
        // Only the two listed values set backgrounds; any other value leaves whatever a recycled
        // row already had.
        switch (strType){
            case "ENTITY_WATER":
                // The container background and the status label background switch together between
                // the lost and normal images.
                if (card.checkIsLost()){
                    holder.itemContainer.setBackgroundResource(R.mipmap.bg_card_water_lost);
                    holder.statusText.setBackgroundResource(R.mipmap.ic_card_top_left_lost);
                }else{
                    holder.itemContainer.setBackgroundResource(R.mipmap.bg_card_water_normal);
                    holder.statusText.setBackgroundResource(R.mipmap.ic_card_top_left_normal);
                }
                break;
            case "ENTITY_XIAOSHENLONG":
                if (card.checkIsLost()){
                    holder.itemContainer.setBackgroundResource(R.mipmap.bg_card_wash_lost);
                    holder.statusText.setBackgroundResource(R.mipmap.ic_card_top_left_lost);
                }else{
                    holder.itemContainer.setBackgroundResource(R.mipmap.bg_card_wash_normal);
                    holder.statusText.setBackgroundResource(R.mipmap.ic_card_top_left_normal);
                }
                break;
        }

        //状态
        holder.statusText.setText(card.getShowCardStatus());
        //说明
        holder.instructionsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A new listener is set on each bind. It uses getAdapterPosition at click time, so the
        // card passed on matches the row's current place after inserts or removals. The >= 0 check
        // skips taps on a row whose position is no longer known.
        holder.instructionsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && holder.getAdapterPosition() >= 0){
                    listener.onInstructionsClick(holder.getAdapterPosition(),
                            cards.get(holder.getAdapterPosition()));
                }
            }
        });

        //商家头像
        ImageLoader.loadPlaceholder(card.getLogo(), holder.storeAvatar, R.drawable.icon_store_default);
        //商家标题
        holder.storeTitle.setText(card.getTitle());
        //卡类型
        holder.cardTypeText.setText(card.getShowCardType());
        //卡号码
        holder.cardNumberText.setText(card.getCardNum());
        //复制
        holder.copyNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && holder.getAdapterPosition() >= 0){
                    listener.onCopyNumberClick(holder.getAdapterPosition(),
                            cards.get(holder.getAdapterPosition()));
                }
            }
        });

        //添加时间
        holder.addDateText.setText(card.getShowAddDate());
        //挂失和恢复
        holder.updateStatusText.setText(card.checkIsLost() ? "恢复" : "挂失");
        // The label shows "恢复" when checkIsLost is true and "挂失" otherwise. The callback is the
        // same in both cases, so the listener must read the card's state to know which action was
        // meant.
        holder.updateStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && holder.getAdapterPosition() >= 0){
                    listener.onToggleLostClick(holder.getAdapterPosition(),
                            cards.get(holder.getAdapterPosition()));
                }
            }
        });

        // A tap on the row outside the three clickable texts goes to onItemClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && holder.getAdapterPosition() >= 0){
                    listener.onItemClick(holder.getAdapterPosition(), cards.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    /**
     * Holds every view of one card row so that binding does not repeat findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        //内容容器
        private View itemContainer;

        //状态
        private TextView statusText;
        //说明
        private TextView instructionsText;
        //商家头像
        private ImageView storeAvatar;
        //商家标题
        private TextView storeTitle;
        //卡类型
        private TextView cardTypeText;
        //卡号
        private TextView cardNumberText;
        //复制
        private TextView copyNumberText;
        //添加时间
        private TextView addDateText;
        //挂失和恢复
        private TextView updateStatusText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            itemContainer = itemView.findViewById(R.id.item_container);

            statusText = itemView.findViewById(R.id.item_status_tv);
            instructionsText = itemView.findViewById(R.id.item_instructions_tv);
            storeAvatar = itemView.findViewById(R.id.item_store_avatar_iv);
            storeTitle = itemView.findViewById(R.id.item_store_title_tv);
            cardTypeText = itemView.findViewById(R.id.item_card_type_desc_tv);
            cardNumberText = itemView.findViewById(R.id.item_card_number_tv);
            copyNumberText = itemView.findViewById(R.id.item_copy_card_number_tv);
            addDateText = itemView.findViewById(R.id.item_add_date_tv);
            updateStatusText = itemView.findViewById(R.id.item_update_status_button_tv);
        }
    }

    /**
     * Each callback receives the adapter position at the moment of the tap together with the card
     * found at that position.
     */
    public interface CardActionListener{

        void onCopyNumberClick(int position, PhysicalCardPageItem card);

        void onToggleLostClick(int position, PhysicalCardPageItem card);

        void onInstructionsClick(int position,PhysicalCardPageItem card);

        void onItemClick(int position, PhysicalCardPageItem card);
    }
}
