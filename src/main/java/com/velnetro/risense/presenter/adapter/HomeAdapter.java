/*
 * Drives the home screen's RecyclerView, turning a mixed list of banner, bulletin, card and device
 * objects into rows of six layouts plus an empty fallback. setItems splits incoming items into
 * displayItems and nearbyEmptyCards, which holds nearby-type cards that arrive without devices.
 * updateNearbyCards later fills copies of those held cards from a nearby-devices response, merges
 * them into displayItems by card position, drops nearby cards the response did not fill, and
 * clears refresh flags. getItemViewType, onCreateViewHolder and onBindViewHolder must agree on
 * type numbers, because binding casts the holder by item class and card type. User actions leave
 * through HomeActionListener, and each nearby card lists its devices in a nested horizontal
 * NearbySubItemAdapter.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.RushPromotionDto;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elvavik.core.image.ImageLoader;
import com.elvavik.widget.marqueeview.MarqueeView;
import com.velnetro.risense.R;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.helper.IMarqueeHelper;
import com.velnetro.risense.common.utils.FrescoUtil;
import com.velnetro.risense.common.utils.HomeNewGlideImageLoader;
import com.velnetro.risense.presenter.activity.MainActivity;
import com.velnetro.risense.repertory.bean.IndexCardDTO;
import com.velnetro.risense.repertory.bean.IndexHomeBanner;
import com.velnetro.risense.repertory.bean.IndexHomeBannerItemDTO;
import com.velnetro.risense.repertory.bean.IotInfoBean;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.response.IndexCardNearMapResponse;
import com.velnetro.risense.repertory.bean.response.RollBulletinListResponse;
import com.velnetro.risense.view.SecondKillSelectView;
import com.velnetro.risense.view.SecondKillView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts, load the refresh animation and send analytics, and cast to
     * MainActivity when a rush card is bound.
     */
    private Context context;
    //全部配置
    private List<Object> allItems = new ArrayList<>();
    //显示的配置
    private List<Object> displayItems = new ArrayList<>();
    //临时的附近的空的可刷新的卡片
    private List<IndexCardDTO> nearbyEmptyCards = new ArrayList<>();

    /**
     * Receives every click this adapter handles: banners, bulletins, cards, the rush "more" link
     * and nearby refresh, retry, item and distance taps.
     */
    private HomeActionListener actionListener;
    /**
     * Handed to every SecondKillView on bind so its tab clicks reach the owner of this adapter.
     */
    private SecondKillSelectView.TabClickCallback secondKillTabListener;
    /**
     * Created lazily by getRefreshAnimation and then shared by every refresh icon that is
     * spinning.
     */
    private Animation refreshAnimation = null;

    /**
     * Appends to both lists as they are, without the nearby filtering that setItems applies, so a
     * nearby card with no devices added here is shown and is not held for updateNearbyCards. A
     * null list is ignored.
     */
    public void addItems(List<Object> items) {
        if (items == null) {
            return;
        }
        //添加全部配置
        allItems.addAll(items);
        //添加显示配置
        displayItems.addAll(items);
        //刷新当前显示的列表
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so any change a caller makes must be followed by a
     * notify call on this adapter.
     */
    public List<Object> getDisplayItems() {
        return displayItems;
    }

    /**
     * The animation is loaded once and given a linear interpolator so the icon turns at a constant
     * speed; the same instance is started on every refreshing icon.
     */
    public Animation getRefreshAnimation() {
        if (refreshAnimation == null) {
            refreshAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_refresh);
            LinearInterpolator interpolator = new LinearInterpolator();
            refreshAnimation.setInterpolator(interpolator);
        }
        return refreshAnimation;
    }

    /**
     * 更新附近最新设备
     * @param showNearbyResponse
     */
    public void updateNearbyCards(IndexCardNearMapResponse showNearbyResponse) {
        // A null response changes nothing, so refreshing flags set by a refresh tap stay set until
        // a real response arrives.
        if (showNearbyResponse == null) {
            return;
        }
        //匹配成功的空(无设备)的卡片
        List<IndexCardDTO> matches = new ArrayList<>();
        // First pass: each held empty card is copied once for every device list in the response
        // that matches its card type and is non-empty. For example, a held HOME_JIAYOU card and a
        // response with three add-oil entries give one copy holding those three. The held card is
        // never modified, so it can be matched again by the next response.
        for (IndexCardDTO card : nearbyEmptyCards) {
            //卡片为空,而且为附近类型
            if (card instanceof IndexCardDTO && card.isNearbyType()) {
                //如果卡片类型为洗车,并且有设备信息
                if ("HOME_XICHE".equals(card.getIndexCardType()) && showNearbyResponse.getNearCarWashList() != null
                        && showNearbyResponse.getNearCarWashList().size() > 0) {
                    //复制这个空卡
                    IndexCardDTO copy = IndexCardDTO.copyObject(card);
                    //卡片装配上设备列表
                    copy.setNearbyObjects(showNearbyResponse.getNearCarWashList());
                    //添加卡片到有效卡片列表
                    matches.add(copy);
                }
                if ("HOME_JIAYOU".equals(card.getIndexCardType()) && showNearbyResponse.getNearAddOilList() != null
                        && showNearbyResponse.getNearAddOilList().size() > 0) {
                    IndexCardDTO copy = IndexCardDTO.copyObject(card);
                    copy.setNearbyObjects(showNearbyResponse.getNearAddOilList());
                    matches.add(copy);
                }
                if ("HOME_YINSHUIJI".equals(card.getIndexCardType()) && showNearbyResponse.getNearFetchWaterList() != null
                        && showNearbyResponse.getNearFetchWaterList().size() > 0) {
                    IndexCardDTO copy = IndexCardDTO.copyObject(card);
                    copy.setNearbyObjects(showNearbyResponse.getNearFetchWaterList());
                    matches.add(copy);
                }
                if ("HOME_LINYU".equals(card.getIndexCardType()) && showNearbyResponse.getNearShowerList() != null
                        && showNearbyResponse.getNearShowerList().size() > 0) {
                    IndexCardDTO copy = IndexCardDTO.copyObject(card);
                    copy.setNearbyObjects(showNearbyResponse.getNearShowerList());
                    matches.add(copy);
                }
            }
        }
        // Local alias of the field, so every removal, addition and swap below changes the
        // adapter's own list.
        List<Object> displayItems = this.displayItems;
        List<Object> addedItems = new ArrayList<>();
        //循环匹配成功的卡片
        for (int i = 0; i < matches.size(); i++) {
            //找到有设备的卡片
            IndexCardDTO card = matches.get(i);
            // Second pass: each filled copy is looked up among displayed cards by position
            // (Integer equals). A displayed card at that position gets the new device list in
            // place and only its row is notified; a copy with no displayed card at its position is
            // queued in addedItems.
            boolean found = false;
            for (int j = 0; j < displayItems.size(); j++) {
                //取到当前位置的展示
                Object item = displayItems.get(j);
                if (item instanceof IndexCardDTO) {
                    IndexCardDTO card2 = (IndexCardDTO) item;
                    //如果当前位置的展示和待选卡位置一样
                    if (card2.getPosition().equals(card.getPosition())) {
                        //找到
                        found = true;
                        // Comparing the device lists means an identical response neither replaces
                        // the list nor rebinds the row.
                        boolean changed = !IndexCardDTO.isSameNearbyObjects(card2.getNearbyObjects(), card.getNearbyObjects());
                        if (changed) {
                            //以前无效, 现在有效
                            card2.setNearbyObjects(card.getNearbyObjects());
                            notifyItemChanged(j);
                            // The break only happens after a change; when the lists are equal the
                            // scan goes on over later rows, and found stays true either way.
                            break;
                        }
                    }
                }
            }
            //有设备的卡不在显示列表中
            if (!found) {
                //待处理的有效卡
                addedItems.add(card);
            }
        }
        // Third pass: removes each displayed nearby card whose position has no filled copy in
        // matches. After a removal the scan restarts from index 0, since removal shifts later
        // indices, and the loop ends when a full scan removes nothing. For example, with nearby
        // cards at positions 3 and 5 shown and only position 3 filled, the card at 5 is removed,
        // the next scan removes nothing, and the loop exits. Each notifyItemRemoved uses the index
        // at the moment of removal.
        while (true) {
            boolean removed = false;
            //从显示配置中
            for (int i = 0; i < displayItems.size(); i++) {
                Object item = displayItems.get(i);
                //找到附近的卡片
                if (item instanceof IndexCardDTO) {
                    IndexCardDTO card = (IndexCardDTO) item;
                    //如果是附近的卡
                    if (card.isNearbyType()) {
                        boolean keepCard = false;
                        for (int j = 0; j < matches.size(); j++) {
                            Object match = matches.get(j);
                            //找到当前位置一样的待选卡
                            if (match instanceof IndexCardDTO) {
                                IndexCardDTO matchCard = (IndexCardDTO) match;
                                if (matchCard.getPosition().equals(card.getPosition())) {
                                    keepCard = true;
                                    break;
                                }
                            }
                        }
                        if (!keepCard) {
                            //删除在显示列表中的, 返回实体但无设备的旧卡配置
                            // 服务端没有返回要求卡片
                            displayItems.remove(i);
                            removed = true;
                            notifyItemRemoved(i);
                            break;
                        }
                    }
                }
            }
            if (!removed) {
                break;
            }
        }
        //把待处理的有效卡,加入到显示列表中
        displayItems.addAll(addedItems);
        //按位置排序
        for (int i=0; i < displayItems.size() - 1; i++) {
            // Exchange sort by getPosition: for each pair i < j where both items are cards, they
            // are swapped when i's position is larger, so cards end up ascending, e.g. positions
            // [4, 2] become [2, 4]. Non-card items such as the banner are never swapped, so they
            // keep their indices. Every card's position must be non-null, because intValue is
            // called on it.
            Object item_i = displayItems.get(i);
            for (int j = i + 1; j < displayItems.size(); j++) {
                Object item_j = displayItems.get(j);
                if (item_i instanceof IndexCardDTO && item_j instanceof IndexCardDTO) {
                    // Positions are read from the list again instead of from item_i, because an
                    // earlier swap in this inner loop may have put a different card at slot i.
                    int pos_i = ((IndexCardDTO) displayItems.get(i)).getPosition().intValue();
                    int pos_j = ((IndexCardDTO) displayItems.get(j)).getPosition().intValue();
                    //交换
                    if (pos_i > pos_j) {
                        Object obj_i = displayItems.get(i);
                        Object obj_j = displayItems.get(j);
                        displayItems.set(i, obj_j);
                        displayItems.set(j, obj_i);
                    }
                }
            }
        }//end of change postion
        //这里查找整个显示列表中所有的正在刷新的卡片,做一次停止
        boolean hasRefreshing = false;
        //碰巧有新的卡片加入,插入动画
        for (int i = 0; i < displayItems.size(); i++) {
            // Fourth pass: clears the refreshing flag that a refresh tap set on any card, and
            // calls notifyItemInserted at each index whose card has the same position as a card
            // just added from addedItems.
            Object item = displayItems.get(i);
            if (item instanceof IndexCardDTO) {
                IndexCardDTO indexCardDTO = (IndexCardDTO)item;
                // 取消刷新状态
                if (indexCardDTO.isRefreshing()) {
                    indexCardDTO.setRefreshing(false);
                    hasRefreshing = true;
                }
                //如果当前卡的位置和新加入的卡片相同
                boolean isAdded = false;
                for (Object item2 : addedItems) {
                    if (item2 instanceof IndexCardDTO) {
                        if (((IndexCardDTO)item2).getPosition().equals(indexCardDTO.getPosition())) {
                            isAdded = true;
                            break;
                        }
                    }
                }
                if (isAdded) {
                    notifyItemInserted(i);
                }
            }
        }
        // A full refresh after any flag was cleared rebinds every row, so nearby rows are bound
        // again with refreshing now false.
        if (hasRefreshing) {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all content; a null list is ignored and the old content stays. Held empty cards are
     * cleared first so that updateNearbyCards cannot fill cards from an earlier configuration. For
     * example, [banner, nearby card with no devices, news card] gives displayItems [banner, news
     * card] and nearbyEmptyCards [nearby card].
     */
    public void setItems(List<Object> items) {
        if (items == null) {
            return;
        }
        nearbyEmptyCards.clear();
        allItems.clear();
        allItems.addAll(items);
        //筛选附近的设备项目
        displayItems.clear();
        //当前的所有项目
        for (int i = 0; i < allItems.size(); i++) {
            Object item = allItems.get(i);
            if (item instanceof IndexCardDTO) {
                IndexCardDTO indexCardDTO = (IndexCardDTO)item;
                //附近的设备
                if (indexCardDTO.isNearbyType()) {
                    //存在有设备
                    if (indexCardDTO.getNearbyObjects() != null && indexCardDTO.getNearbyObjects().size() > 0) {
                        //待显示
                        displayItems.add(item);
                    } else {
                        //为活动主页配置的空设备,可加载
                        nearbyEmptyCards.add(indexCardDTO);
                    }
                    //否则为常规项目,待显示
                } else {
                    displayItems.add(item);
                }
            }else{
                //普通项目
                displayItems.add(item);
            }
        }
        // The whole list was rebuilt, so only a full refresh keeps RecyclerView in step.
        notifyDataSetChanged();
    }

    /**
     * Both lists start empty, so the adapter shows nothing until setItems or addItems is called.
     */
    public HomeAdapter(Context context, HomeActionListener listener, SecondKillSelectView.TabClickCallback secondKillTabListener) {
        this.context = context;
        this.actionListener = listener;
        this.secondKillTabListener = secondKillTabListener;
    }

    @Override
    public int getItemCount() {
        // Counts displayItems, the filtered list, not allItems.
        return displayItems != null ? displayItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Mapping: 1 banner, 2 bulletin list, 4 HOME_NEWS, 5 HOME_SHOPMALL and HOME_ADS (one
        // shared titled layout), 6 HOME_RUSHTOBUY, 3 any other card and IotInfoBean, and 0 for
        // anything else. These numbers must match the cases in onCreateViewHolder.
        Object item = displayItems.get(position);
        if (item instanceof IndexHomeBanner) {
            return 1;
        }
        if (item instanceof RollBulletinListResponse) {
            return 2;
        }
        if (item instanceof IndexCardDTO) {
            IndexCardDTO card = (IndexCardDTO) item;
            if ("HOME_NEWS".equals(card.getIndexCardType())) {
                return 4;
            } else if ("HOME_SHOPMALL".equals(card.getIndexCardType())) {
                return 5;
            } else if ("HOME_ADS".equals(card.getIndexCardType())) {
                return 5;
            } else if ("HOME_RUSHTOBUY".equals(card.getIndexCardType())) {
                return 6;
            } else {
                return 3;
            }
        }
        if (item instanceof IotInfoBean) {
            return 3;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout is inflated with attachToRoot false, because RecyclerView attaches the item
        // view itself.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_home_item_advertise, parent, false);
                return new AdvertiseViewHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_home_item_notice, parent, false);
                return new NoticeViewHolder(view);
            }
            case 3: {
                View view = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_home_item_nearby, parent, false);
                return new NearbyViewHolder(view);
            }
            case 4: {
                View view = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_home_item_no_title, parent, false);
                return new NoTitleItemViewHolder(view);
            }
            case 5: {
                View view = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_home_item_titled, parent, false);
                return new TitledItemViewHolder(view);
            }
            case 6: {
                View view = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_home_item_second_kill, parent, false);
                return new SecondKillViewHolder(view);
            }
            default: {
                // Type 0 and any number without a case get a bare View with no content.
                return new EmptyHolder(new View(context));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on item class and card type in the same order as getItemViewType; if
        // the two disagree, the holder cast fails.
        Object item = displayItems.get(position);
        if (item instanceof IndexHomeBanner) {
            AdvertiseViewHolder advertiseViewHolder = (AdvertiseViewHolder) holder;
            final AdvertiseViewHolder finalAdVH = advertiseViewHolder;
            final IndexHomeBanner banner = (IndexHomeBanner) item;
            // The height can only be derived once the banner has a measured width, so it is set in
            // a posted runnable; a width of 0 skips resizing for this bind. Height is width times
            // the ratio, e.g. 1080 px wide gives 395 px (395.49 truncated). Layout params are set
            // only when the height differs, which avoids needless layout passes.
            advertiseViewHolder.banner.post(new Runnable() {
                @Override
                public void run() {
                    int w = finalAdVH.banner.getMeasuredWidth();
                    if (w == 0) {
                        return;
                    }
                    // 根据原图比例动态调整大小
                    float ratio = 0.36619717F;
                    int h = (int) (w * ratio);
                    ViewGroup.LayoutParams layoutParams = finalAdVH.banner.getLayoutParams();
                    if (layoutParams.height != h) {
                        layoutParams.height = h;
                        finalAdVH.banner.setLayoutParams(layoutParams);
                    }
                }
            });
            // An empty banner list gets one placeholder with an empty URL that is marked noClick,
            // so the carousel still shows one slide and taps on it are ignored. This writes into
            // the model's own list, so later binds find one item and add no second placeholder.
            if (banner.getListBanners().size() == 0) {
                IndexHomeBannerItemDTO dto = new IndexHomeBannerItemDTO();
                dto.setImgUrl("");
                dto.setNoClick(true);
                banner.getListBanners().add(dto);
                advertiseViewHolder.banner.setImages(banner.getListBanners());
            } else {
                advertiseViewHolder.banner.setImages(banner.getListBanners());
            }
            //轮播图加载器
            advertiseViewHolder.banner.setImageLoader(new HomeNewGlideImageLoader());
            advertiseViewHolder.banner.setIndicatorGravity(7);
            // start() runs after the images, loader and indicator gravity are set; the click
            // listener is attached right after it.
            advertiseViewHolder.banner.start();
            //点击轮播图的事件
            advertiseViewHolder.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click position indexes the banner's own list, which holds the
                    // placeholder when the list was empty, and placeholder taps return before
                    // reaching the listener.
                    IndexHomeBannerItemDTO model = banner.getListBanners().get(position);
                    if (model.isNoClick()) {
                        return;
                    }
                    actionListener.onBannerClick(model, position);
                }
            });
        } else if (item instanceof RollBulletinListResponse) {
            NoticeViewHolder noticeViewHolder = (NoticeViewHolder) holder;
            RollBulletinListResponse notice = (RollBulletinListResponse) item;
            // A null bulletin list returns early, so the row keeps whatever the recycled holder
            // last showed and gets no new listeners.
            if (notice.getRollBulletinList() == null) {
                return;
            }
            // IMarqueeHelper converts the bulletin list into the entries the marquee scrolls
            // through.
            noticeViewHolder.marqueeView.startWithList(IMarqueeHelper.getPackRollData(notice.getRollBulletinList()));
            // A tap on a marquee entry is passed on as a click on the whole row, so both paths end
            // in onNoticeClick.
            noticeViewHolder.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int postion, LinearLayout textView) {
                    noticeViewHolder.itemView.performClick();
                }
            });
            noticeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onNoticeClick();
                }
            });
        } else if (item instanceof IndexCardDTO) {
            final IndexCardDTO card = (IndexCardDTO) item;
            if ("HOME_NEWS".equals(card.getIndexCardType())) {
                final NoTitleItemViewHolder vh = (NoTitleItemViewHolder) holder;
                final String cardType = card.getIndexCardType();
                // Same deferred sizing as the banner with a different ratio, e.g. 1000 px wide
                // gives 422 px.
                vh.image.post(new Runnable() {
                    @Override
                    public void run() {
                        int w = vh.image.getMeasuredWidth();
                        if (w == 0) {
                            return;
                        }
                        float ratio = 0.4225352F;
                        int h = (int) (w * ratio);
                        ViewGroup.LayoutParams layoutParams = vh.image.getLayoutParams();
                        if (layoutParams.height != h) {
                            layoutParams.height = h;
                            vh.image.setLayoutParams(layoutParams);
                        }
                    }
                });
                vh.title.setText(card.getTitle());
                // Title and detail are hidden when empty, so a card with only an image shows no
                // blank text rows.
                vh.title.setVisibility(TextUtils.isEmpty(card.getTitle()) ? View.GONE : View.VISIBLE);
                vh.detail.setText(card.getContent());
                vh.detail.setVisibility(TextUtils.isEmpty(card.getContent()) ? View.GONE : View.VISIBLE);
                ImageLoader.loadWithCache(card.getImgUrl(), vh.image, R.drawable.moren_home_banner, false);
                // The listener is told first, then an analytics event is sent by card type; in
                // this branch the type is always HOME_NEWS. Any exception while building the
                // event, such as from a missing jump data, is caught, so the click has already
                // been delivered.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onCardClick(card);
                        try {
                            if ("HOME_SHOPMALL".equals(cardType)) {
                                UmengUtil.umengEvent(context, UEventEnum.UEMNG_EVENT_ID_4009.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4009.getEvent_Action());
                            } else if ("HOME_ADS".equals(cardType)) {
                                UmengUtil.umengEventHashEnum(context, UEventEnum.UEMNG_EVENT_ID_4008.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4008.getEvent_Action(), new UKeyValue("链接", card.getJumpData().getLink()));
                            } else if ("HOME_NEWS".equals(cardType)) {
                                UmengUtil.umengEventHashEnum(context, UEventEnum.UEMNG_EVENT_ID_4016.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4016.getEvent_Action(), new UKeyValue("链接", card.getJumpData().getLink()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if ("HOME_SHOPMALL".equals(card.getIndexCardType()) || "HOME_ADS".equals(card.getIndexCardType())) {
                // Shared by HOME_SHOPMALL and HOME_ADS: the title comes from the icon name, the
                // logo loads through the Fresco helper, and the image uses the same deferred
                // sizing as news cards.
                final TitledItemViewHolder vh = (TitledItemViewHolder) holder;
                final String cardType = card.getIndexCardType();
                vh.image.post(new Runnable() {
                    @Override
                    public void run() {
                        int w = vh.image.getMeasuredWidth();
                        if (w == 0) {
                            return;
                        }
                        float ratio = 0.4225352F;
                        int h = (int) (w * ratio);
                        ViewGroup.LayoutParams layoutParams = vh.image.getLayoutParams();
                        if (layoutParams.height != h) {
                            layoutParams.height = h;
                            vh.image.setLayoutParams(layoutParams);
                        }
                    }
                });
                vh.title.setText(card.getIconName());
                FrescoUtil.loadGifByFresco(vh.logo, card.getIcon());
                ImageLoader.loadWithCache(card.getImgUrl(), vh.image, R.drawable.moren_home_banner, false);
                // cardType here is HOME_SHOPMALL or HOME_ADS, so only the first two analytics
                // branches can run.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onCardClick(card);
                        try {
                            if ("HOME_SHOPMALL".equals(cardType)) {
                                UmengUtil.umengEvent(context, UEventEnum.UEMNG_EVENT_ID_4009.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4009.getEvent_Action());
                            } else if ("HOME_ADS".equals(cardType)) {
                                UmengUtil.umengEventHashEnum(context, UEventEnum.UEMNG_EVENT_ID_4008.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4008.getEvent_Action(), new UKeyValue("链接", card.getJumpData().getLink()));
                            } else if ("HOME_NEWS".equals(cardType)) {
                                UmengUtil.umengEventHashEnum(context, UEventEnum.UEMNG_EVENT_ID_4016.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4016.getEvent_Action(), new UKeyValue("链接", card.getJumpData().getLink()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if ("HOME_RUSHTOBUY".equals(card.getIndexCardType())) {
                SecondKillViewHolder vh = (SecondKillViewHolder) holder;
                vh.secondKillView.setStopNestedScroll(false);
                vh.secondKillView.setSendTabClick(secondKillTabListener);
                // The promotion object and its duration list are read without null checks, so a
                // rush card without them throws during bind.
                RushPromotionDto rushPromotionDto = card.getRushPromotionDto();
                vh.secondKillView.setTopDate(rushPromotionDto);
                /**
                 * 同时刷新视图
                 */
                for (int i = 0; i < rushPromotionDto.getRushDurationList().size(); i++) {
                    // For each duration tab marked selected (timeTabSelected == 1), the "more"
                    // container is shown only when that tab's list is non-empty, and the list goes
                    // to SecondKillView. If several tabs are marked, the last one decides the
                    // final state.
                    if (rushPromotionDto.getRushDurationList().get(i).getTimeTabSelected() == 1) {
                        if (rushPromotionDto.getRushDurationList().get(i).getResList() != null && rushPromotionDto.getRushDurationList().get(i).getResList().size() != 0) {
                            vh.moreContainer.setVisibility(View.VISIBLE);
                        } else {
                            vh.moreContainer.setVisibility(View.GONE);
                        }
                        try {
                            // Location permission is asked of the hosting MainActivity; if the
                            // context is not one, the cast throws and the fallback below passes
                            // true.
                            boolean isHaveLocationPermission = ((MainActivity) context).isHaveLocationPermission();
                            vh.secondKillView.setListWithEmptyState(rushPromotionDto.getRushDurationList().get(i).getResList(), isHaveLocationPermission, rushPromotionDto.getRushDurationList().get(i).isShowWhite());
                        } catch (Exception e) {
                            vh.secondKillView.setListWithEmptyState(rushPromotionDto.getRushDurationList().get(i).getResList(), true, rushPromotionDto.getRushDurationList().get(i).isShowWhite());
                            e.printStackTrace();
                        }
                    }
                }
                // The "more" link goes straight to onRushMoreClick and is not tied to any tab.
                vh.moreContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onRushMoreClick();
                    }
                });
            } else {
                // The whole nearby bind sits in a try, so any exception is printed and the row
                // keeps whatever it showed before.
                try {
                    final NearbyViewHolder vh = (NearbyViewHolder) holder;
                    final NearbyViewHolder viewHolder = vh;
                    // Nested scrolling is turned off so the horizontal device list does not join
                    // the outer list's nested scrolling.
                    vh.recyclerView.setNestedScrollingEnabled(false);
                    vh.typeText.setText(card.getNearbyDeviceTitle());
                    // A refresh tap marks the card refreshing, rebinds all rows, then asks the
                    // listener to reload; updateNearbyCards clears the flag when the response is
                    // merged.
                    vh.refreshIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            card.setRefreshing(true);
                            notifyDataSetChanged();
                            actionListener.onNearbyRefresh(card, card.getIndexCardType());
                        }
                    });
                    try {
                        // The attach listener from an earlier bind is kept in the item view's tag
                        // and removed here, so a recycled row holds only the listener for the card
                        // it now shows.
                        if (holder.itemView.getTag() != null) {
                            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) holder.itemView.getTag());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Whether the icon spins is decided when the row attaches to the window:
                    // refreshing cards start the shared rotation, all others have their animation
                    // cleared.
                    View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            try {
                                if (card.isRefreshing()) {
                                    viewHolder.refreshIcon.startAnimation(getRefreshAnimation());
                                } else {
                                    viewHolder.refreshIcon.clearAnimation();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {

                        }
                    };
                    holder.itemView.addOnAttachStateChangeListener(listener);
                    holder.itemView.setTag(listener);
                    // A new sub-adapter is built on every bind with a listener that closes over
                    // this card, so device taps report the card and type they belong to.
                    List<IotInfoBean> nearbyObjects = card.getNearbyObjects();
                    if (nearbyObjects != null && nearbyObjects.size() > 0) {
                        NearbySubItemAdapter adapter = new NearbySubItemAdapter(context, new NearbyItemListener() {
                            @Override
                            public void onDistanceClick(IotInfoBean iotInfoBean, LocationDTO location) {
                                if (actionListener != null) {
                                    actionListener.onNearbyItemLocationClick(card, card.getIndexCardType(), iotInfoBean, location);
                                }
                            }

                            @Override
                            public void onItemClick(IotInfoBean item) {
                                if (actionListener != null) {
                                    actionListener.onNearbyItemClick(card, card.getIndexCardType(), item);
                                }
                            }
                        });
                        adapter.setItems(nearbyObjects);
                        // Recycled rows keep their decorations, so the 10dp transparent spacer is
                        // added only when none exists; without the check the gaps would grow on
                        // each rebind.
                        if (vh.recyclerView.getItemDecorationCount() == 0) {
                            DividerItemDecoration decoration = new DividerItemDecoration(context, RecyclerView.HORIZONTAL);
                            decoration.setDrawable(context.getResources().getDrawable(R.drawable.decroation_transparent_10dp));
                            vh.recyclerView.addItemDecoration(decoration);
                        }
                        //设置附近项目适配器
                        vh.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        vh.recyclerView.setAdapter(adapter);
                    } else {
                        // With no devices the adapter is cleared so a recycled row does not keep
                        // showing another card's devices.
                        vh.recyclerView.setAdapter(null);
                    }
                    // A failed card hides the device list and the move icon and shows the error
                    // container; both the error container and the move icon call onNearbyRetry.
                    vh.recyclerView.setVisibility(card.isFailure() ? View.GONE : View.VISIBLE);
                    vh.errorContainer.setVisibility(card.isFailure() ? View.VISIBLE : View.GONE);
                    vh.errorContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                actionListener.onNearbyRetry(card, card.getIndexCardType());
                            }
                        }
                    });
                    vh.moveIcon.setVisibility(!card.isFailure() ? View.VISIBLE : View.GONE);
                    vh.moveIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                actionListener.onNearbyRetry(card, card.getIndexCardType());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lists one card's devices; the context argument is not stored and inflation uses the parent's
     * context instead.
     */
    class NearbySubItemAdapter extends RecyclerView.Adapter<NearbySubItemViewHolder> {
        private List<IotInfoBean> items = new ArrayList<>();
        private NearbyItemListener listener = null;

        public NearbySubItemAdapter(Context context, NearbyItemListener nearbyItemListener) {
            this.listener = nearbyItemListener;
        }

        @Override
        public void onBindViewHolder(NearbySubItemViewHolder holder, int position) {
            // Only the first device row shows the divider.
            if (position == 0) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
            final IotInfoBean item = items.get(position);
            // Discount, distance and name are each hidden when empty, so rows with partial data
            // have no blank fields.
            if (TextUtils.isEmpty(item.getDiscount())) {
                holder.discountView.setVisibility(View.GONE);
            } else {
                holder.discountView.setVisibility(View.VISIBLE);
                holder.discountView.setText(item.getDiscount());
            }
            if (TextUtils.isEmpty(item.getDistance())) {
                holder.distanceView.setVisibility(View.GONE);
            } else {
                holder.distanceView.setVisibility(View.VISIBLE);
                holder.distanceView.setText(item.getDistance());
            }
            if (TextUtils.isEmpty(item.getName())) {
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(item.getName());
            }
            // The device image is loaded fit to the view, with a default store icon passed in.
            ImageLoader.loadFitSize(item.getUrl(), holder.imageView, R.drawable.icon_store_default);
            //点击项目事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            //点击距离事件
            holder.distanceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Distance taps are kept apart from row taps and pass the device's own
                        // location, so the parent can act on the location without opening the
                        // device.
                        listener.onDistanceClick(item, item.getLocation());
                    }
                }
            });
        }

        @Override
        public NearbySubItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_fragment_home_item_nearby_sub_item, parent, false);
            return new NearbySubItemViewHolder(view);
        }

        /**
         * Stores the given list reference rather than a copy; a null list is allowed because
         * getItemCount reports 0 for it.
         */
        public void setItems(List<IotInfoBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Connects taps on device rows to the bind code, which adds the parent card and its type
     * before calling HomeActionListener.
     */
    interface NearbyItemListener {
        void onDistanceClick(IotInfoBean item, LocationDTO locationDTO);

        void onItemClick(IotInfoBean item);
    }

    /**
     * Looks up the five device-row views once when the holder is created, so binding only sets
     * their data.
     */
    class NearbySubItemViewHolder extends RecyclerView.ViewHolder {
        private View divider;
        private ImageView imageView;
        private TextView titleView;
        private TextView distanceView;
        private TextView discountView;

        public NearbySubItemViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.nearby_sub_item_divider);
            imageView = itemView.findViewById(R.id.nearby_sub_item_image_iv);
            titleView = itemView.findViewById(R.id.nearby_sub_item_title_tv);
            distanceView = itemView.findViewById(R.id.nearby_sub_item_distance_tv);
            discountView = itemView.findViewById(R.id.nearby_sub_item_discount_tv);
        }
    }

    /**
     * Holder for HOME_SHOPMALL and HOME_ADS cards: a logo drawn with Fresco, a title and a main
     * image.
     */
    public class TitledItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView logo;
        private TextView title;
        private ImageView image;

        public TitledItemViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.item_titled_logo_sdv);
            title = itemView.findViewById(R.id.item_titled_title_tv);
            image = itemView.findViewById(R.id.item_titled_image_iv);
        }
    }

    /**
     * Holder for HOME_NEWS cards: an image with an optional title and detail text.
     */
    public class NoTitleItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView detail;

        public NoTitleItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_no_title_image_iv);
            title = itemView.findViewById(R.id.item_no_title_title_tv);
            detail = itemView.findViewById(R.id.item_no_title_detail_tv);
        }
    }

    /**
     * Holder for the bulletin row, which scrolls entries in a marquee.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        private MarqueeView marqueeView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            marqueeView = itemView.findViewById(R.id.item_notice_content_mv);
        }
    }

    /**
     * Holder for the top carousel row.
     */
    public class AdvertiseViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;

        public AdvertiseViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.item_advertisement_banner);
        }
    }

    /**
     * Holder for nearby-device cards: a title, refresh and move icons, the nested device list and
     * an error container that is shown when loading fails.
     */
    public class NearbyViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText;
        private ImageView refreshIcon;
        private ImageView moveIcon;
        private RecyclerView recyclerView;
        private View errorContainer;

        public NearbyViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.item_nearby_type_tv);
            refreshIcon = itemView.findViewById(R.id.item_nearby_refresh_iv);
            moveIcon = itemView.findViewById(R.id.item_nearby_move_iv);
            recyclerView = itemView.findViewById(R.id.item_nearby_recycler_view);
            errorContainer = itemView.findViewById(R.id.item_nearby_error_container);
        }
    }

    /**
     * Holder for the HOME_RUSHTOBUY card and its "more" link.
     */
    public class SecondKillViewHolder extends RecyclerView.ViewHolder {
        public SecondKillView secondKillView;
        private LinearLayout moreContainer;

        public SecondKillViewHolder(View itemView) {
            super(itemView);
            secondKillView = itemView.findViewById(R.id.item_second_kill_skv);
            moreContainer = itemView.findViewById(R.id.item_second_kill_more);
        }
    }

    /**
     * Holder for items of an unknown type, bound to an empty View.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the owner of this adapter to handle every tap. Refresh and retry give it the
     * nearby card and type to reload, and the answer is expected to come back through
     * updateNearbyCards.
     */
    public interface HomeActionListener {
        void onBannerClick(IndexHomeBannerItemDTO model, int position);

        void onNoticeClick();

        void onCardClick(IndexCardDTO card);

        void onRushMoreClick();


        /**
         * 刷新附近
         * @param card
         * @param type
         */
        void onNearbyRefresh(IndexCardDTO card, String type);


        /**
         * 附近的点击
         * @param card
         * @param type
         */
        void onNearbyRetry(IndexCardDTO card, String type);


        /**
         * 附近设备选中
         * @param card
         * @param type
         */
        void onNearbyItemClick(IndexCardDTO card, String type, IotInfoBean iotInfoBean);


        /**
         * 距离选中
         * @param card
         * @param type
         */
        void onNearbyItemLocationClick(IndexCardDTO card, String type, IotInfoBean iotInfoBean, LocationDTO location);
    }
}
