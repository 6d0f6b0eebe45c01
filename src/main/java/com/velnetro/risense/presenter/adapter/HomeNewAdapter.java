/*
 * Items of three kinds share one mixed list. getItemViewType sorts them by class and, for cards,
 * by card type, and nearType decides both the nearby view type and whether a card gets a refresh
 * button. Every row is an empty vertical LinearLayout made in code. The flash-sale card gets
 * SecondKillHolder, which builds its tab view once and refills its goods on bind; all other kinds
 * share RowHolder, whose children are rebuilt from TextViews on each bind. Taps go to
 * OnHomeItemListener, so the adapter itself only renders.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.PromotionDurationDto;
import com.cytaza.server.packet.user.dto.PromotionInfoDto;
import com.cytaza.server.packet.user.dto.RushPromotionDto;
import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.IndexCardDTO;
import com.velnetro.risense.repertory.bean.IndexHomeBanner;
import com.velnetro.risense.repertory.bean.IndexHomeBannerItemDTO;
import com.velnetro.risense.repertory.bean.IndexNearPointInfoDTO;
import com.velnetro.risense.repertory.bean.RollBulletinListDTO;
import com.velnetro.risense.repertory.bean.response.RollBulletinListResponse;
import com.velnetro.risense.view.SecondKillSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the second-generation home page (HomeNewFragment). Its items are the banner
 * (IndexHomeBanner), the headlines (RollBulletinListResponse) and the index cards (IndexCardDTO).
 * The flash-sale card shows the type and time tabs and the goods of the selected time slot; a
 * nearby card (wash, fuel, water, shower) can be refreshed; every other card opens on tap. The rows
 * are built in code.
 */
public class HomeNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types; only TYPE_SECOND_KILL gets its own holder, and the other four all bind through
     * RowHolder.
     */
    private static final int TYPE_CARD = 0;
    private static final int TYPE_SECOND_KILL = 1;
    private static final int TYPE_NEAR = 2;
    private static final int TYPE_BANNER = 3;
    private static final int TYPE_HEADLINES = 4;

    private final Context context;
    private final OnHomeItemListener listener;
    private final SecondKillSelectView.OnTabClickListener tabListener;
    /**
     * Holds IndexHomeBanner, RollBulletinListResponse and IndexCardDTO items; anything else fails
     * the cast in getItemViewType.
     */
    private final List<Object> data = new ArrayList<>();

    public HomeNewAdapter(Context context, OnHomeItemListener listener, SecondKillSelectView.OnTabClickListener tabListener) {
        this.context = context;
        this.listener = listener;
        this.tabListener = tabListener;
    }

    /**
     * The live list, not a copy; a caller that edits it must notify the adapter itself.
     */
    public List<Object> getData() {
        return data;
    }

    /**
     * Replaces everything and notifies once, through addData; null items leave the list empty.
     */
    public void setData(List<?> items) {
        data.clear();
        addData(items);
    }

    public void addData(List<?> items) {
        if (items != null) {
            data.addAll(items);
        }
        // Notifies even when nothing was added, so a null list still redraws.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        if (item instanceof IndexHomeBanner) {
            return TYPE_BANNER;
        } else if (item instanceof RollBulletinListResponse) {
            return TYPE_HEADLINES;
        }
        // Every item that is neither banner nor headlines is taken as an index card.
        String cardType = ((IndexCardDTO) item).getIndexCardType();
        // Order of checks: flash-sale, then the four nearby types, then the plain card.
        if (IndexCardDTO.CARD_TYPE_HOME_RUSHTOBUY.equals(cardType)) {
            return TYPE_SECOND_KILL;
        } else if (nearType(cardType) != 0) {
            return TYPE_NEAR;
        }
        return TYPE_CARD;
    }

    /** The near-point type of a nearby card, 0 for the other cards. */
    private static int nearType(String cardType) {
        if (IndexCardDTO.CARD_TYPE_HOME_XICHE.equals(cardType)) {
            return IndexNearPointInfoDTO.NEAR_TYPE_WASHER;
        } else if (IndexCardDTO.CARD_TYPE_HOME_JIAYOU.equals(cardType)) {
            return IndexNearPointInfoDTO.NEAR_TYPE_FUEL;
        } else if (IndexCardDTO.CARD_TYPE_HOME_YINSHUIJI.equals(cardType)) {
            return IndexNearPointInfoDTO.NEAR_TYPE_WATER;
        } else if (IndexCardDTO.CARD_TYPE_HOME_SHOWER.equals(cardType)) {
            return IndexNearPointInfoDTO.NEAR_TYPE_SHOWER;
        }
        // Both getItemViewType and onBindViewHolder read 0 as a card that is not nearby.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // The row is made in code, so it gets RecyclerView layout params of full width and content
        // height.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The holder class is fixed per view type, so a flash-sale row is only ever recycled for
        // another flash-sale card.
        if (viewType == TYPE_SECOND_KILL) {
            return new SecondKillHolder(row);
        }
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = data.get(position);
        if (holder instanceof SecondKillHolder) {
            ((SecondKillHolder) holder).bind((IndexCardDTO) item);
            return;
        }
        LinearLayout row = (LinearLayout) holder.itemView;
        // A recycled row still holds the previous item's TextViews, so they are dropped before
        // rebuilding.
        row.removeAllViews();
        if (item instanceof IndexHomeBanner) {
            List<IndexHomeBannerItemDTO> banners = ((IndexHomeBanner) item).getListBanners();
            for (int i = 0; banners != null && i < banners.size(); i++) {
                final IndexHomeBannerItemDTO banner = banners.get(i);
                final int index = i;
                // A banner marked no-click gets a null listener, so tapping it does nothing; index
                // is the banner's place within this item, not the adapter position.
                addText(row, banner.getTitle(), banner.isNoClick() ? null : v -> listener.onBannerClick(banner, index));
            }
        } else if (item instanceof RollBulletinListResponse) {
            List<RollBulletinListDTO> lines = ((RollBulletinListResponse) item).getRollBulletinList();
            // Only the first headline is shown; a null or empty list shows empty text that still
            // opens the headlines on tap.
            addText(row, lines != null && !lines.isEmpty() ? lines.get(0).getTitle() : "", v -> listener.onHeadlinesClick());
        } else {
            final IndexCardDTO card = (IndexCardDTO) item;
            addText(row, card.getTitle(), v -> listener.onCardClick(card));
            addText(row, card.getContent(), null);
            final int type = nearType(card.getIndexCardType());
            if (type != 0) {
                // The position is read at tap time, so it follows later moves of the row rather
                // than the position at bind time.
                addText(row, "刷新", v -> listener.onNearMapRefreshClick(holder.getAdapterPosition(), type));
            }
        }
    }

    private TextView addText(LinearLayout parent, String text, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setOnClickListener(onClick);
        parent.addView(view);
        return view;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The flash-sale card: the type and time tabs (selectView) and the goods of the selected time
     * slot, each with its detail, buy, remind and shop-navigation actions.
     */
    public class SecondKillHolder extends RecyclerView.ViewHolder {
        public SecondKillSelectView selectView;
        private final LinearLayout goods;

        SecondKillHolder(LinearLayout row) {
            super(row);
            // From XML: the view finds its tab strips only when inflated (onFinishInflate).
            selectView = (SecondKillSelectView) LayoutInflater.from(context).inflate(R.layout.home_new_second_kill_select, row, false);
            // All flash-sale holders share the one tab listener given to the adapter.
            selectView.setTabClick(tabListener);
            row.addView(selectView);
            goods = new LinearLayout(context);
            goods.setOrientation(LinearLayout.VERTICAL);
            row.addView(goods);
            // Added once, after goods, so the more button stays under the goods that bind refills.
            addText(row, "更多", v -> listener.onSecondKillMoreClick());
        }

        void bind(IndexCardDTO card) {
            // Only the goods are cleared; the tab view keeps whatever lists it was last given when
            // this card lacks them.
            goods.removeAllViews();
            RushPromotionDto rush = card.getRushPromotionDto();
            if (rush == null) {
                return;
            }
            if (rush.getRushTypeList() != null) {
                selectView.setTypeList(rush.getRushTypeList());
            }
            List<PromotionDurationDto> durations = rush.getRushDurationList();
            // Without time slots no goods are shown.
            if (durations == null || durations.isEmpty()) {
                return;
            }
            selectView.setDurationList(durations);
            // The default is the first slot, and the loop keeps the last slot flagged 1, so flags
            // 0, 1, 1 select the third.
            PromotionDurationDto selected = durations.get(0);
            for (PromotionDurationDto duration : durations) {
                if (duration.getTimeTabSelected() == 1) {
                    selected = duration;
                }
            }
            List<PromotionInfoDto> list = selected.getResList();
            for (int i = 0; list != null && i < list.size(); i++) {
                final PromotionInfoDto dto = list.get(i);
                addText(goods, dto.getProductName(), v -> listener.onPromotionDetailClick(dto));
                addText(goods, dto.getShopName(), v -> listener.onShopNavigateClick(dto));
                addText(goods, dto.getBtnStatus(), v -> listener.onRushBuyClick(dto));
                // Reads the holder's position at tap time, as the nearby refresh does.
                addText(goods, "提醒", v -> listener.onRemindClick(dto, getAdapterPosition()));
            }
        }
    }

    /** What the home page does on the taps in this list. */
    public interface OnHomeItemListener {
        /**
         * Receives the adapter position of the card and its near type from nearType.
         */
        void onNearMapRefreshClick(int clickPosition, int activityType);

        void onNavigateClick(IndexNearPointInfoDTO dto);

        void onHeadlinesClick();

        void onBannerClick(IndexHomeBannerItemDTO dto, int itemPosition);

        void onCardClick(IndexCardDTO item);

        void onSecondKillMoreClick();

        void onRushBuyClick(PromotionInfoDto dto);

        void onRemindClick(PromotionInfoDto dto, int adapterPosition);

        void onPromotionDetailClick(PromotionInfoDto dto);

        void onShopNavigateClick(PromotionInfoDto dto);
    }
}
