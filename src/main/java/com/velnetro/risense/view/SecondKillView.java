/*
 * Combines a SecondKillSelectView tab header with a paged SuperRecyclerView backed by
 * SecondKillAdapter and an empty-state placeholder. onFinishInflate looks up the children,
 * installs the adapter and applies the padding and nested-scroll values. The setters cache those
 * values so they can be set before inflation finishes. setTopDate fills both tab rows,
 * setSendTabClick gives one callback to both the header and the adapter, setList appends a page,
 * and setListWithEmptyState replaces the contents and picks which view is shown. The getters
 * report the header's current selection.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaza.server.packet.user.dto.PromotionInfoDto;
import com.cytaza.server.packet.user.dto.RushPromotionDto;
import com.cytaza.server.packet.user.response.secondKill.PromotionGoodsListResponse;
import com.elvavik.widget.marqueeview.DisplayUtils;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.presenter.adapter.SecondKillAdapter;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SecondKillView extends LinearLayout {

    private Context context;
    private SecondKillSelectView selectView;
    private SuperRecyclerView recyclerView;

    private LinearLayout emptyView;

    private SecondKillAdapter adapter;


    /**
     * The value is passed unchanged to setNestedScrollingEnabled, so true, the default, leaves
     * nested scrolling enabled.
     */
    private boolean stopNestedScroll = true;
    /**
     * Held in dp and converted to pixels only when applied to the list.
     */
    private int contentPadding = 0;


    public SecondKillView(Context context) {
        this(context, null);
    }

    public SecondKillView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondKillView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ac_second_kill_view, this, true);
    }


    /**
     * Appends rather than replaces; a null list still updates the refreshing flag.
     */
    public void setList(List<PromotionInfoDto> list, boolean isRefreshing) {
        adapter.setRefreshing(isRefreshing);
        if (list != null) {
            adapter.appendItems(list);
        }
    }

    public void refreshItem(int selectedIndex) {
        adapter.notifyItemChanged(selectedIndex);
    }

    /**
     * There are three outcomes. A non-empty list shows the list at wrap_content. An empty or null
     * list with isWhite hides the placeholder and shows an empty list fixed at 650dp tall, which
     * is 1950px at density 3. In every other case the placeholder shows and the list is hidden.
     */
    public void setListWithEmptyState(List<PromotionInfoDto> list, boolean isRefreshing, boolean isWhite) {
        adapter.setRefreshing(isRefreshing);
        if (list != null) {
            if (list.size() == 0) {
                if (isWhite) {
                    emptyView.setVisibility(GONE);
                    recyclerView.setVisibility(VISIBLE);
                    int i = DisplayUtils.dp2px(context, 650f);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, i);
                    recyclerView.setLayoutParams(params);

                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    recyclerView.setLayoutParams(params);
                    emptyView.setVisibility(VISIBLE);
                    recyclerView.setVisibility(GONE);
                }
            } else {
                emptyView.setVisibility(GONE);
                recyclerView.setVisibility(VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                recyclerView.setLayoutParams(params);
            }
            adapter.replaceItems(list);
        } else {
            if (isWhite) {
                emptyView.setVisibility(GONE);
                recyclerView.setVisibility(VISIBLE);
                int i = DisplayUtils.dp2px(context, 650f);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, i);
                recyclerView.setLayoutParams(params);
                List<PromotionInfoDto> items = new ArrayList<>();
                adapter.replaceItems(items);
            } else {
                // For a null list without isWhite the adapter keeps its previous items, only
                // hidden, whereas an empty non-null list is cleared by the replaceItems call
                // above.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                recyclerView.setLayoutParams(params);
                emptyView.setVisibility(VISIBLE);
                recyclerView.setVisibility(GONE);
            }


        }
    }

    public void matchParentLayout() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(params);
        emptyView.setLayoutParams(params);
    }

    /**
     * Widens the adapter's int count to long.
     */
    public long getCount() {
        return adapter.getItemCount();
    }

    public String getCurrentTimeId() {
        return selectView.getStartTime();
    }

    public long getCurrentTypeId() {
        return selectView.getPromotionTypeId();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.selectView = (SecondKillSelectView) findViewById(R.id.second_kill_select);
        recyclerView = (SuperRecyclerView) findViewById(R.id.fr_second_kill_recycler);
        emptyView = (LinearLayout) findViewById(R.id.lin_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // context was set by initView in the constructor, which runs before onFinishInflate.
        this.adapter = new SecondKillAdapter(context);
        recyclerView.setAdapter(adapter);

        recyclerView.setFocusableInTouchMode(false);

        // Reapplies values that setContentPadding and setStopNestedScroll may have cached while
        // recyclerView was still null.
        setContentPadding(contentPadding);
        setStopNestedScroll(stopNestedScroll);
    }

    public void setContentPadding(int padding) {
        contentPadding = padding;
        if (recyclerView != null) {
            // Applies horizontal padding only; 12dp becomes 36px at density 3.
            int pddingDp = WindowUtils.dp2px(getContext(), padding);
            recyclerView.setPadding(pddingDp, 0, pddingDp, 0);
        }
    }

    /**
     * 设置加载更多的监听
     *
     * @param loadNextListener
     */
    public void setLoadMoreListener(LoadNextListener loadNextListener) {
        // recyclerView is used here without a null check, so this needs onFinishInflate to have
        // run.
        recyclerView.setLoadNextListener(loadNextListener);
    }

    public void setLoadToEnd(boolean isToEnd) {
        recyclerView.setLoadToEnd(isToEnd);
    }

    /**
     * 加载更多中
     */
    public void setLoadingState(boolean isLoading) {
        recyclerView.setLoadingState(isLoading);
    }


    /**
     * The same callback receives tab events from the header and item events from the adapter. Both
     * children must already exist, so call this after inflation.
     */
    public void setSendTabClick(SecondKillSelectView.TabClickCallback tabClickCallback) {
        this.selectView.setTabClick(tabClickCallback);
        adapter.setListener(tabClickCallback);
    }

    public void setStopNestedScroll(boolean stopNestedScroll) {
        this.stopNestedScroll = stopNestedScroll;
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(stopNestedScroll);
        }
    }


    /**
     * Rebuilds the time row, then the type row, from the response's duration and type lists; the
     * other overload does the same for PromotionGoodsListResponse.
     */
    public void setTopDate(RushPromotionDto dto) {
        selectView.setTimeTabs(dto.getRushDurationList());
        selectView.setTypeTabs(dto.getRushTypeList());
    }

    public void setTopDate(PromotionGoodsListResponse dto) {
        selectView.setTimeTabs(dto.getRushDurationList());
        selectView.setTypeTabs(dto.getRushTypeList());
    }
}
