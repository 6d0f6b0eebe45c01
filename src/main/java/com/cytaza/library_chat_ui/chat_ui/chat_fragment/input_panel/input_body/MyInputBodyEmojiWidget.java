/*
 * Shows the emoji set as swipeable pages of 28 cells, 27 emojis followed by a delete item, in a
 * seven-column, four-row grid with page dots below. The emoji list is loaded from EmojiManager
 * after inflation by a task posted to the pager, and setEmojis inserts the delete items while
 * splitting the list into pages. A click passes from the grid adapter's listener through the pager
 * adapter's listener to the widget. The widget sends items tagged "DEL" to onDelete and all other
 * items to onEmojiSelected on the callback set by setOnWidgetEventCallback.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji.EmojiManager;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji.EmojiManager.EmojiItem;
import com.cytaza.library_chat_ui.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情输入方式容器。
 */
public class MyInputBodyEmojiWidget extends LinearLayout {

    private ViewPager emojiPager;
    private LinearLayout pageIndicator;
    private LinearLayout groupsContainer;
    private List<EmojiItem> emojis = new ArrayList<>();
    private EmojisPagerAdapter pagerAdapter = null;
    private EmojiEventCallback callback = null;

    public MyInputBodyEmojiWidget(Context context) {
        super(context);
        init(context);
        // A view built in code never passes through an inflater, so the pager, the indicator and
        // the adapter are set up here by hand.
        onFinishInflate();
    }

    public MyInputBodyEmojiWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyInputBodyEmojiWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // EmojiManager is initialised before the layout inflates, ahead of the emoji list being
        // read in the task that onFinishInflate posts.
        EmojiManager.init(context);
        LayoutInflater.from(context).inflate(R.layout.my_input_body_emoji_widget, this, true);
    }

    /**
     * 绑定页面指示器
     */
    private void attachPageIndicator(final ViewGroup indicator, ViewPager viewPager) {
        // Reads pagerAdapter on each page change, so the adapter must exist before this runs.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int count = pagerAdapter.getCount();
                updateIndicator(indicator, count, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateIndicator(indicator, pagerAdapter.getCount(), 0);
    }

    /**
     * 更新指示器
     *
     * @param indicator 底部展示指示点的容器
     * @param count     指示器个数(页数)
     * @param position  选中的指示器下标
     */
    private void updateIndicator(ViewGroup indicator, int count, int position) {
        // Dots are rebuilt on every call, and one page or none hides the container.
        indicator.removeAllViews();
        if (count <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            Context context = indicator.getContext();
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setId(i);
                if (i == position) {
                    imageView.setBackgroundResource(R.drawable.nim_moon_page_selected);
                } else {
                    imageView.setBackgroundResource(R.drawable.nim_moon_page_unselected);
                }
                indicator.addView(imageView);
            }
        }
    }

    /**
     * 刷新分页表情
     */
    public void refresh() {
        // The pager adapter returns POSITION_NONE, so this recreates every page.
        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        emojiPager = findViewById(R.id.emoji_view_pager);
        pageIndicator = findViewById(R.id.emoji_page_indicator);
        groupsContainer = findViewById(R.id.emoji_groups_container);

        EmojisPagerAdapter.EmojiPageListener listener = new EmojisPagerAdapter.EmojiPageListener() {
            @Override
            public void onEmojiSelected(EmojiItem emoji) {
                // The callback is read at click time, so clicks made before one is set are
                // dropped. The "DEL" tag is the marker that setEmojis gives to the delete cells.
                if (callback != null) {
                    // 删除事件
                    if ("DEL".equals(emoji.getTag())) {
                        callback.onDelete();
                    } else {
                        callback.onEmojiSelected(emoji);
                    }
                }
            }
        };

        // Created with the still empty field, which yields a single page holding only a delete
        // cell until the posted task replaces the list.
        pagerAdapter = new EmojisPagerAdapter(getContext(), emojis, listener);
        emojiPager.setAdapter(pagerAdapter);
        attachPageIndicator(pageIndicator, emojiPager);
        // 延迟设置可用表情列表
        emojiPager.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread after the current message, once the pager is attached.
                // setEmojis splits the list into pages, and the dots are then redrawn for the new
                // count.
                pagerAdapter.setEmojis(EmojiManager.getEmojiList());
                updateIndicator(pageIndicator, pagerAdapter.getCount(), 0);
            }
        });

    }

    public void setOnWidgetEventCallback(EmojiEventCallback callback) {
        this.callback = callback;
    }

    public interface EmojiEventCallback {

        /**
         * 选择表情回调
         */
        void onEmojiSelected(EmojiItem emoji);

        /**
         * 删除图标点击回调
         */
        void onDelete();

    }

    /**
     * Splits the emoji list into pages of 28 cells, each page closed by a delete cell, and builds
     * one grid for each page.
     */
    public static class EmojisPagerAdapter extends PagerAdapter {

        public interface EmojiPageListener {
            void onEmojiSelected(EmojiItem emoji);
        }

        private int pageCount;    // 根据表情列表计算的表情分页数量
        private List<EmojiItem> emojis = new ArrayList<>();
        private EmojiPageListener listener = null;
        private final Context context;

        public EmojisPagerAdapter(Context context, List<EmojiItem> emojis, EmojiPageListener listener) {
            this.context = context;
            this.listener = listener;
            setEmojis(emojis);
        }

        /**
         * 表情元素，每页27个表情，末尾拼接一个删除的item
         */
        public void setEmojis(List<EmojiItem> emojis) {
            this.emojis.clear();
            int page = 0;
            while (true) {
                // Each page takes 27 emojis. With 60 emojis the slices are 0 to 27, 27 to 54 and
                // 54 to 60, each followed by a delete cell. The next start, 81, exceeds 60, so the
                // loop stops with 63 cells.
                int startIndex = page * 28 - page;
                page++;
                int endIndex = Math.min(page * 28 - page, emojis.size());
                // The check is strict, so when the count is zero or a multiple of 27 the final
                // slice is empty and that page holds only a delete cell.
                if (startIndex > emojis.size()) {
                    break;
                }
                List<EmojiItem> subEmoji = emojis.subList(startIndex, endIndex);
                this.emojis.addAll(subEmoji);
                this.emojis.add(new EmojiItem("DEL", ""));
            }
            // Ceiling division over the padded list: 63 cells give (63 + 27) / 28 = 3 pages.
            this.pageCount = (this.emojis.size() + 28 - 1) / 28;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page 2 of 63 cells spans 56 to 63, so the last page can hold fewer than 28 cells but
            // still ends with its delete cell.
            int from = position * 28;
            int to = (position + 1) * 28 > emojis.size() ?
                    emojis.size() : (position + 1) * 28;
            List<EmojiItem> displayEmoji = emojis.subList(from, to);
            RecyclerView list = new RecyclerView(context);
            list.setOverScrollMode(OVER_SCROLL_NEVER);
            EmojiGridRecyclerViewAdapter.EmojiClickListener clickListener = new EmojiGridRecyclerViewAdapter.EmojiClickListener() {
                @Override
                public void onEmojiSelected(EmojiItem emoji) {
                    listener.onEmojiSelected(emoji);
                }
            };
            // Seven columns here and the four rows passed to the grid adapter make the 28 cells of
            // a page.
            list.setLayoutManager(new GridLayoutManager(context, 7));
            EmojiGridRecyclerViewAdapter adapter = new EmojiGridRecyclerViewAdapter(context, displayEmoji, clickListener, 4);
            list.setAdapter(adapter);
            container.addView(list);
            return list;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page reports no fixed position, so notifyDataSetChanged rebuilds all pages
            // from the new list.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }

    /**
     * Binds one page's cells, drawing the delete icon for "DEL" items and the item's own drawable
     * for all others.
     */
    public static class EmojiGridRecyclerViewAdapter extends RecyclerView.Adapter<EmojiGridRecyclerViewAdapter.EmojiViewHolder> {

        /**
         * 表情列表
         */
        private List<EmojiItem> emojis;

        private Context context;

        /**
         * 每页行数，用于计算格子高度
         */
        private static int columns = 4;

        /**
         * 表情选择回调
         */
        private EmojiGridRecyclerViewAdapter.EmojiClickListener clickListener = null;

        /**
         * 构造函数
         */
        public EmojiGridRecyclerViewAdapter(Context context, List<EmojiItem> emojis, EmojiClickListener listener, int columns) {
            this.context = context;
            this.emojis = emojis;
            this.clickListener = listener;
            // columns is static, so this assignment changes the value for every instance of this
            // adapter. The most recently created page's adapter sets it for all of them.
            this.columns = columns;
        }

        @Override
        public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
            final EmojiItem emoji = emojis.get(position);
            if ("DEL".equals(emoji.getTag())) {
                // The delete cell's icon comes from a fixed drawable rather than from the item.
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.nim_emoji_del));
            } else {
                holder.icon.setImageDrawable(emoji.getDrawable(context));
            }
            // A new listener is set on each bind, so a recycled cell reports the emoji it now
            // shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onEmojiSelected(emoji);
                }
            });

        }

        @NonNull
        @Override
        public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_input_body_emoji_widget_item, parent, false);
            // With a 280 px parent and 4 rows, each cell is at least 70 px tall. An unmeasured
            // parent gives 0, so 25 dp is used instead.
            int viewH = parent.getMeasuredHeight();
            int itemHeight = viewH / columns;
            if (itemHeight <= 0) {
                itemHeight = ScreenUtils2.dp2px(context, 25.0F);
            }
            view.setMinimumHeight(itemHeight);
            EmojiViewHolder emojiViewHolder = new EmojiViewHolder(view);
            return emojiViewHolder;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return emojis == null ? 0 : emojis.size();
        }

        /**
         * 表情选择回调函数
         */
        public interface EmojiClickListener {
            void onEmojiSelected(EmojiItem emoji);
        }

        class EmojiViewHolder extends RecyclerView.ViewHolder {

            private ImageView icon;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.emoji_item_image_iv);
            }

        }

    }

}
