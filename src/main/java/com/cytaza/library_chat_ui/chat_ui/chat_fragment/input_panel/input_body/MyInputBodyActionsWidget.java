/*
 * Shows the input actions as swipeable pages, each a four-column, two-row grid of up to eight
 * icons, with a row of dots below that marks the current page. A click travels from the grid
 * adapter's listener to the pager adapter's listener and then to the callback set by
 * setOnWidgetEventCallback. The pager adapter keeps its own copy of the actions, while the
 * widget's field is searched when Activity and permission results are routed: the request code is
 * decoded to an action id, and the matching action receives the low byte. onFinishInflate must run
 * before setMyInputActions, because it creates the adapter.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示输入动作
 */
public class MyInputBodyActionsWidget extends LinearLayout {

    private ViewPager viewPager;
    private LinearLayout pageIndicator;
    private List<InputAction> actions = new ArrayList<>();
    private ActionsPagerAdapter pagerAdapter = null;
    private ActionsWidgetCallback widgetCallback = null;

    public MyInputBodyActionsWidget(Context context) {
        super(context);
        init(context);
        // A view built in code never passes through an inflater, so the pager, the indicator and
        // the adapter are wired here by hand.
        onFinishInflate();
    }

    public MyInputBodyActionsWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // When this view is built from XML, the inflater calls onFinishInflate after construction,
        // so the children inflated here already exist by then.
        init(context);
    }

    public MyInputBodyActionsWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaches the layout's children to this view, which is what lets onFinishInflate find the
        // pager and the indicator.
        LayoutInflater.from(context).inflate(R.layout.my_input_body_actions_widget, this, true);
    }

    /**
     * 绑定页面指示器
     *
     * @param indicator     指示器的容器
     */
    private void attachPageIndicator(final ViewGroup indicator, ViewPager viewPager) {
        // The listener reads pagerAdapter whenever a page is selected, so the adapter must be
        // created before this is called, as onFinishInflate does.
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
        // Draws the first set of dots with page 0 selected, before any swipe happens.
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
        // The dots are rebuilt from scratch on every call, so no stale dots remain when the page
        // count shrinks.
        indicator.removeAllViews();
        // Zero or one page needs no indicator. With 10 actions there are (10 + 7) / 8 = 2 pages,
        // so two dots are shown.
        if (count <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            Context context = indicator.getContext();
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(context);
                // The ids run from 0 to count - 1, matching the page index.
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
     * 更新
     */
    public void refresh() {
        // The pager adapter returns POSITION_NONE for every page, so this makes the ViewPager drop
        // and recreate all of its pages.
        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 把Activity结果分发给对应的动作
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped here and never reach an action.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // key is baseRequestCode
        int key = (requestCode << 16 >> 24) - 1;
        // The shift pair extracts bits 8 to 15 and then undoes the +1 added by encodeRequestCode.
        // For 1029, 1029 << 16 >> 24 is 4, so the key is 3. Only ids 0 to 126 come back this way,
        // because the arithmetic right shift turns a byte of 128 or more negative.
        try {
            for (InputAction actions : actions) {
                // The first action whose id matches receives the result and the loop stops there,
                // so ids are expected to be unique.
                if (actions.getRequestCode() == key) {
                    // The action sees only the low byte, here 1029 & 0xff = 5, which is the code
                    // it passed to encodeRequestCode.
                    requestCode = requestCode & 0xff;
                    actions.onActivityResult(requestCode, resultCode, data);
                    break;
                }
            }
        } catch (Exception e) {
            // An exception thrown by an action's callback is printed and swallowed, so it does not
            // reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * 把权限请求结果分发给对应的动作
     */
    public void dispatchRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // key is baseRequestCode
        int key = (requestCode << 16 >> 24) - 1;
        // Decoded the same way as Activity results, but every outcome is passed on, whatever the
        // grant results are.
        try {
            for (InputAction actions : actions) {
                if (actions.getRequestCode() == key) {
                    requestCode = requestCode & 0xff;
                    actions.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids come from the layout inflated in init.
        viewPager = findViewById(R.id.actions_view_pager);
        pageIndicator = findViewById(R.id.actions_page_indicator);
        // Reads widgetCallback at click time, so a callback set after inflation still receives
        // clicks.
        ActionsPagerAdapter.PageActionListener listener = new ActionsPagerAdapter.PageActionListener() {
            @Override
            public void onActionSelected(InputAction action) {
                if (widgetCallback != null) {
                    widgetCallback.onActionSelected(action);
                }
            }
        };
        // The adapter starts with the current field, which stays empty until setMyInputActions is
        // called.
        pagerAdapter = new ActionsPagerAdapter(getContext(), actions, listener);
        viewPager.setAdapter(pagerAdapter);
        attachPageIndicator(pageIndicator, viewPager);
    }

    public void setMyInputActions(List<InputAction> actions) {
        // Result dispatch searches this field. The adapter copies the list, so later changes to
        // the passed list are not shown until this method is called again.
        this.actions = actions;
        pagerAdapter.setActions(actions);
        // The dots are redrawn for the new page count with page 0 marked.
        updateIndicator(pageIndicator, pagerAdapter.getCount(), 0);
    }

    public void setOnWidgetEventCallback(ActionsWidgetCallback callback) {
        widgetCallback = callback;
    }

    public interface ActionsWidgetCallback {

        void onActionSelected(InputAction action);

    }

    /**
     * Splits the actions into pages of eight and builds one grid RecyclerView for each page.
     */
    public static class ActionsPagerAdapter extends PagerAdapter {

        public interface PageActionListener {
            void onActionSelected(InputAction action);
        }

        private int pageCount;    // 根据动作列表计算的分页数量
        private List<InputAction> actions = new ArrayList<>();
        private PageActionListener listener = null;
        private final Context context;

        public ActionsPagerAdapter(Context context, List<InputAction> actions, PageActionListener listener) {
            this.context = context;
            this.listener = listener;
            setActions(actions);
        }

        /**
         * 动作元素，每页8个
         */
        public void setActions(List<InputAction> actions) {
            this.actions.clear();
            this.actions.addAll(actions);
            // Ceiling division: 8 actions give 1 page, 9 give 2, and an empty list gives 0 pages,
            // which leaves the pager blank.
            this.pageCount = (this.actions.size() + 8 - 1) / 8;
            notifyDataSetChanged();
        }

        /**
         * Removes the page view that instantiateItem added and returned.
         */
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
            // For page 1 of 10 actions, from is 8 and to is clamped from 16 down to 10, which
            // gives two items.
            int from = position * 8;
            int to = (position + 1) * 8 > actions.size() ?
                    actions.size() : (position + 1) * 8;
            // subList returns a view backed by the adapter's list, not a copy.
            List<InputAction> displayActions = actions.subList(from, to);
            RecyclerView list = new RecyclerView(context);
            list.setOverScrollMode(OVER_SCROLL_NEVER);
            MyInputBodyActionsWidget.ActionsGridRecyclerViewAdapter.ActionClickListener clickListener
                    = new MyInputBodyActionsWidget.ActionsGridRecyclerViewAdapter.ActionClickListener() {
                @Override
                public void onActionSelected(InputAction action) {
                    listener.onActionSelected(action);
                }
            };
            // Four columns here and the two rows passed to the grid adapter give the eight slots
            // of a page.
            list.setLayoutManager(new GridLayoutManager(context, 4));
            MyInputBodyActionsWidget.ActionsGridRecyclerViewAdapter adapter =
                    new MyInputBodyActionsWidget.ActionsGridRecyclerViewAdapter(context, displayActions, clickListener, 2);
            list.setAdapter(adapter);
            container.addView(list);
            return list;
        }

        @Override
        public int getItemPosition(Object object) {
            // Because no page keeps its position, every page is rebuilt on notifyDataSetChanged,
            // so a new action list is always shown.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the RecyclerView itself as the page key, so identity
            // comparison is enough.
            return view == o;
        }

    }

    /**
     * Shows one page's actions as tiles whose minimum height divides the page height among
     * spanCount rows.
     */
    public static class ActionsGridRecyclerViewAdapter extends RecyclerView.Adapter<ActionsGridRecyclerViewAdapter.ActionViewHolder> {

        /**
         * 动作列表
         */
        private List<InputAction> actions;

        private Context context;

        /**
         * 每页行数，用于计算格子高度
         */
        private int spanCount = 2;

        /**
         * 动作选择回调
         */
        private MyInputBodyActionsWidget.ActionsGridRecyclerViewAdapter.ActionClickListener clickListener = null;

        /**
         * 构造函数
         */
        public ActionsGridRecyclerViewAdapter(Context context,
                                              List<InputAction> actions,
                                              ActionClickListener listener,
                                              int spanCount) {
            this.context = context;
            this.actions = actions;
            this.clickListener = listener;
            this.spanCount = spanCount;
        }

        @Override
        public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
            final InputAction action = actions.get(position);
            // actionId is used as a drawable resource id for the icon.
            holder.icon.setImageResource(action.getActionId());
            holder.title.setText(action.getTitle());
            // A new listener is set on each bind, so a recycled tile reports the action it
            // currently shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onActionSelected(action);
                }
            });
        }

        @NonNull
        @Override
        public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_input_body_actions_widget_item, parent, false);
            // With a 400 px parent and 2 rows, each tile is at least 200 px tall. Before the first
            // layout the parent height is 0, so 60 dp is used instead.
            int viewH = parent.getMeasuredHeight();
            int itemHeight = viewH / spanCount;
            if (itemHeight <= 0) {
                itemHeight = ScreenUtils2.dp2px(context, 60.0F);
            }
            view.setMinimumHeight(itemHeight);
            ActionViewHolder actionViewHolder = new ActionViewHolder(view);
            return actionViewHolder;
        }

        @Override
        public int getItemCount() {
            // A null list is shown as empty.
            return actions == null ? 0 : actions.size();
        }

        /**
         * 动作选择回调函数
         */
        public interface ActionClickListener {
            void onActionSelected(InputAction action);
        }

        class ActionViewHolder extends RecyclerView.ViewHolder {

            private ImageView icon;
            private TextView title;

            public ActionViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.action_item_image_iv);
                title = itemView.findViewById(R.id.action_item_title_tv);
            }

        }

    }

}
