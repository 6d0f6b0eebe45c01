/*
 * A LinearLayout that inflates a nearby-services panel with a tab row, a list and a header button,
 * and forwards item clicks, tab selections and button clicks to one registered
 * WidgetEventCallback. Child view references are looked up in onFinishInflate, so the other public
 * methods that touch views must run after inflation. setCanScroll also needs setupRecyclerView to
 * have run first, because that is where the layout manager is created. setNearbyListType stores
 * the list type that updateTabsAndButton later reads to decide whether tabs are built. The adapter
 * is created by whichever of setupRecyclerView or setListData runs first, and the other reuses it.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.NoScrollRecyclerViewLinearLayoutManager;
import com.velnetro.risense.presenter.adapter.NearbyListAdapter;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.NearListIotTypeNameDTO;
import com.velnetro.risense.repertory.bean.NearListItemDTO;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.bean.response.NearListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearbyListDragViewWidget extends LinearLayout {
    private View headerContainer;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    /**
     * Stays null until setupRecyclerView runs; setCanScroll dereferences it.
     */
    private NoScrollRecyclerViewLinearLayoutManager layoutManager = null;
    private NearbyListAdapter adapter;

    private View buttonContainer;
    private TextView buttonTextView;

    /**
     * Single receiver for every event this widget raises; each forwarding site checks it for null,
     * so events are dropped while no callback is set.
     */
    private WidgetEventCallback eventCallback = null;
    /**
     * Starts empty, so until setNearbyListType is called updateTabsAndButton treats the list as a
     * type without tabs.
     */
    private String nearbyListType = "";


    public NearbyListDragViewWidget(Context context) {
        super(context);
        initView(context);
    }

    public NearbyListDragViewWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NearbyListDragViewWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this widget
     * itself.
     */
    private void initView(Context context) {
        // 填充布局
        LayoutInflater.from(context).inflate(R.layout.activity_nearby_list_dragview_widget, this, true);
    }

    /**
     * Stops the list from passing nested scroll events to a scrolling parent. Each call installs a
     * new layout manager, replacing any earlier one. An adapter already created by setListData is
     * reused, so items set before this call are kept.
     */
    public void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new NoScrollRecyclerViewLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new NearbyListAdapter(getContext());
        }
        adapter.setOnItemClickListener(new NearbyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, NearListItemDTO nearListItemDTO) {
                if (eventCallback != null) {
                    // Passes the item together with its id from getGeneralIdSafe, its type and its
                    // location, so the callback does not have to unpack them.
                    eventCallback.onItemClick(nearListItemDTO, nearListItemDTO.getGeneralIdSafe(), nearListItemDTO.getType(), nearListItemDTO.getLocation());
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 隐藏头部按钮，背景透明
     */
    public void hideHeaderTransparent() {
        // Only the button container is hidden; the tab row keeps its visibility.
        buttonContainer.setVisibility(GONE);
        setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    public void showHeaderTransparent() {
        buttonContainer.setVisibility(VISIBLE);
        setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Alias of hideHeaderTransparent, as are collapseHeader and, for showing, expandHeader.
     */
    public void hideHeader() {
        hideHeaderTransparent();
    }

    /**
     * Reads the filter type from the NearListIotTypeNameDTO stored as the selected tab's tag.
     * Returns an empty string when no tab is selected, the tab cannot be found or the tag is null.
     */
    public String getSelectedType() {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        if (selectedTabPosition != TabLayout.Tab.INVALID_POSITION) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(selectedTabPosition);
            if (tabAt != null) {
                NearListIotTypeNameDTO nearListIotTypeNameDTO = (NearListIotTypeNameDTO) tabAt.getTag();
                if (nearListIotTypeNameDTO != null) {
                    return nearListIotTypeNameDTO.getFilterType();
                }
            }
        }
        return "";
    }

    public void hideHeaderWhite() {
        buttonContainer.setVisibility(GONE);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void collapseHeader() {
        hideHeaderTransparent();
    }

    public void expandHeader() {
        showHeaderTransparent();
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Does nothing unless shouldUpdate is true. Tabs are rebuilt only for the "XICHE" list type,
     * but the header button is refreshed for every type.
     */
    public void updateTabsAndButton(boolean shouldUpdate, String type, NearListResponse response, boolean flag) {
        // 更新Tab数量
        if (shouldUpdate) {
            // Other list types hide the tab row and leave any tabs already built in place.
            if (!nearbyListType.equals("XICHE")) {
                tabLayout.setVisibility(GONE);
            } else {
                // Tabs are always led by an "ALL" entry, followed by the wash types from the app's
                // static data when they are loaded, or by the built-in list below otherwise.
                List<NearListIotTypeNameDTO> list = new ArrayList<>();
                IndexStaticDataResponse staticDataBean = AppContext.self().getStaticDataBean();
                if (staticDataBean != null && staticDataBean.getListWashType() != null) {
                    list.add(new NearListIotTypeNameDTO("ALL", "全部"));
                    list.addAll(staticDataBean.getListWashType());
                } else {
                    list.add(new NearListIotTypeNameDTO("ALL", "全部"));
                    list.add(new NearListIotTypeNameDTO("SELF_HELP_1", "自助小神龙"));
                    list.add(new NearListIotTypeNameDTO("FULL_AUTO_1", "往复式"));
                    list.add(new NearListIotTypeNameDTO("TUNNEL_1", "隧道式"));
                    list.add(new NearListIotTypeNameDTO("NSELF_HELP_1", "小神龙洗车机1代"));
                    list.add(new NearListIotTypeNameDTO("NSELF_HELP_2", "小神龙洗车机2代"));
                    list.add(new NearListIotTypeNameDTO("NFULL_AUTO_1", "往复式1代"));
                    list.add(new NearListIotTypeNameDTO("NO_TOUCH_1", "无接触洗车机"));
                    list.add(new NearListIotTypeNameDTO("NTUNNEL_1", "隧道式1代"));
                    list.add(new NearListIotTypeNameDTO("NTUNNEL_2", "隧道式2代"));
                    list.add(new NearListIotTypeNameDTO("NFULL_AUTO_2", "无道闸往复式"));
                    list.add(new NearListIotTypeNameDTO("NFULL_AUTO_3", "往复式3代"));
                    list.add(new NearListIotTypeNameDTO("ZY_WF_1_DZ", "自研往复一代A-有道闸"));
                    list.add(new NearListIotTypeNameDTO("ZY_WF_1_WDZ", "自研往复一代B-无道闸"));
                }
                // Listeners are removed before the tabs are rebuilt, so selecting the first tab
                // during the rebuild does not fire onTabSelected2, and repeated calls do not stack
                // listeners.
                tabLayout.clearOnTabSelectedListeners();
                tabLayout.removeAllTabs();
                int index = 0;
                for (NearListIotTypeNameDTO dto : list) {
                    // Each tab keeps its DTO as its tag for getSelectedType; index == 0 selects
                    // the leading "ALL" tab as it is added.
                    tabLayout.addTab(tabLayout.newTab()
                                    .setText(dto.getIconName())
                            .setTag(dto), index, index == 0);
                    index++;
                }
                tabLayout.setVisibility(VISIBLE);
                // Only a change of selection notifies the callback; unselecting and reselecting a
                // tab do nothing.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        if (eventCallback != null) {
                            eventCallback.onTabSelected2();
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
            // With at least one nearby entry, the button offers "see more" and forwards clicks to
            // onMoreClick. With a null response, a null list or an empty list, it shows a
            // no-service message and its click listener is removed.
            if (response != null && response.getListNearBeans() != null && response.getListNearBeans().size() > 0) {
                buttonTextView.setText("点击查看更多");
                buttonContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (eventCallback != null) {
                            eventCallback.onMoreClick();
                        }
                    }
                });
            } else {
                buttonTextView.setText("您附近暂无服务");
                buttonContainer.setOnClickListener(null);
            }
        }
    }

    /**
     * A null list is replaced by an empty list. The replacement is posted to the main looper, so
     * it runs on a later pass of the main loop even when called from the main thread, and callers
     * cannot rely on the adapter being updated on return.
     */
    public void setListData(final List<NearListItemDTO> items) {
        if (adapter == null) {
            adapter = new NearbyListAdapter(getContext());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.replaceItems(items == null ? Collections.<NearListItemDTO>emptyList() : items);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The references used by every other method are filled here, after the inflated children
        // exist.
        headerContainer = findViewById(R.id.nearby_dragview_header_tablayout_container);
        tabLayout = findViewById(R.id.nearby_dragview_header_tablayout);
        recyclerView = findViewById(R.id.nearby_dragview_recyclerview);

        buttonContainer = findViewById(R.id.nearby_dragview_header_button_container);
        buttonTextView = findViewById(R.id.nearby_dragview_header_button_tv);
    }

    /**
     * Requires setupRecyclerView to have created the layout manager.
     */
    public void setCanScroll(boolean canScroll) {
        layoutManager.setCanVerticalScroll(canScroll);
    }

    /**
     * listType must be non-null, because equals is called on it. This only toggles the tab row's
     * visibility; the tabs themselves are built in updateTabsAndButton.
     */
    public void setNearbyListType(String listType) {
        nearbyListType = listType;
        if (listType.equals("XICHE")) {
            tabLayout.setVisibility(VISIBLE);
        } else {
            tabLayout.setVisibility(GONE);
        }
    }

    public void setOnWidgetEventCallback(WidgetEventCallback callback) {
        eventCallback = callback;
    }

    /**
     * Receives the widget's item clicks, tab selection changes and "see more" clicks.
     */
    public interface WidgetEventCallback {
        void onItemClick(NearListItemDTO item, long id, String iotType, LocationDTO location);

        void onTabSelected2();

        void onMoreClick();
    }
}
