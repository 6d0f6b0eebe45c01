/*
 * Shows two rows of tabs, one for promotion types and one for time slots, inside a layout inflated
 * into this LinearLayout. setTypeTabs and setTimeTabs each clear their row, size the tabs from the
 * screen width and add one custom tab per DTO. Each also stores its list and attaches a listener
 * that marks the tab's two text views selected or unselected and reports positions to the
 * TabClickCallback. A time selection reports the type row's current position together with the
 * time position, while a type selection reports only the type position. getPromotionTypeId and
 * getStartTime look up the selected position in the stored lists, so the matching setter must have
 * run first.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.PromotionDurationDto;
import com.cytaza.server.packet.user.dto.PromotionInfoDto;
import com.cytaza.server.packet.user.dto.RushPromotionTypeDto;
import com.google.android.material.tabs.TabLayout;
import com.elvavik.widget.marqueeview.DisplayUtils;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.WindowUtils;

import java.util.List;

public class SecondKillSelectView extends LinearLayout {

    private static final String TAG = SecondKillSelectView.class.getSimpleName();

    private Context context;

    /**
     * Both tab rows stay null until onFinishInflate assigns them, so the setters and getters can
     * only run after this view has been inflated from XML.
     */
    private NumTabLayout typeTabLayout;
    private NumTabLayout timeTabLayout;

    /**
     * Both tab listeners call this with no null check, so setTabClick must be called before a user
     * can select a tab.
     */
    private TabClickCallback tabClickCallback;
    /**
     * Holds the list passed to the last setTimeTabs call; getStartTime indexes it by tab position,
     * so its order must match the order the tabs were added in.
     */
    private List<PromotionDurationDto> timeList;
    private List<RushPromotionTypeDto> typeList;

    public SecondKillSelectView(Context context) {
        this(context, null);
    }

    public SecondKillSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondKillSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Attaches the layout's children to this view. The tab rows are then looked up in
        // onFinishInflate, which Android calls only when this view itself comes from an XML
        // layout.
        LayoutInflater.from(context).inflate(R.layout.ac_second_kill_select, this, true);
    }


    public void setTimeTabs(List<PromotionDurationDto> dtoList) {
        timeList = dtoList;
        // Clearing the old tabs and listeners first keeps repeated calls from stacking listeners.
        // Because the new listener is added only after the loop, the tab selected during addTab
        // triggers no callback and no setSelected on its text views.
        timeTabLayout.removeAllTabs();
        timeTabLayout.clearOnTabSelectedListeners();
        // The minimum tab width takes 49dp off the screen width and splits the rest in three. On a
        // 1080px screen at density 3, 49dp is 147px, so each tab is at least (1080 - 147) / 3 =
        // 311px.
        int screen = WindowUtils.getWidthpx(context);
        int dp = DisplayUtils.dp2px(context, 49f);
        int result = (screen - dp) / 3;
        timeTabLayout.setScrollableTabMinWidth(result);
        // Up to three tabs share the row evenly; with four or more the row scrolls, and the
        // minimum width keeps about three tabs in view.
        if (dtoList.size() <= 3) {
            timeTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            timeTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        for (int i = 0; i < dtoList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_second_kill_select_time, null);
            TextView type_name = view.findViewById(R.id.time_name);
            TextView type_describe = view.findViewById(R.id.time_describe);
            type_name.setText(dtoList.get(i).getStartTimeShow());
            type_describe.setText(dtoList.get(i).getPromotionStatus());
            TabLayout.Tab tab = timeTabLayout.newTab();
            tab.setCustomView(view);

            // A flag of 1 selects the tab as it is added. If several entries carry 1, each later
            // one takes the selection in turn, leaving the last.
            if (dtoList.get(i).getTimeTabSelected() == 1) {
                timeTabLayout.addTab(tab, true);
            } else {
                timeTabLayout.addTab(tab, false);
            }
        }
        timeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppLogger.d("onTabSelected: 收到了时间回调");
                View view = tab.getCustomView();
                TextView type_name = view.findViewById(R.id.time_name);
                type_name.setSelected(true);
                TextView type_describe = view.findViewById(R.id.time_describe);
                type_describe.setSelected(true);
                int position = tab.getPosition();
                // Reads the type row's selection at the moment of the time change, so the callback
                // receives the pair; this is -1 if no type tab is selected.
                int TypePosition = typeTabLayout.getSelectedTabPosition();
                tabClickCallback.onTypeAndTimeChanged(TypePosition, position);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView type_name = view.findViewById(R.id.time_name);
                type_name.setSelected(false);
                TextView type_describe = view.findViewById(R.id.time_describe);
                type_describe.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    public void setTypeTabs(List<RushPromotionTypeDto> dtoList) {
        typeList = dtoList;
        AppLogger.d("creatTypeItem: " + dtoList.size());
        typeTabLayout.removeAllTabs();
        typeTabLayout.clearOnTabSelectedListeners();

        int screen = WindowUtils.getWidthpx(context);
        // Type tabs use a third of the full screen width with no margin deducted, so a 1080px
        // screen gives at least 360px per tab.
        int result = screen / 3;
        typeTabLayout.setScrollableTabMinWidth(result);
        if (dtoList.size() <= 3) {
            typeTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            typeTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        for (int i = 0; i < dtoList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_second_kill_select_type, null);
            TextView type_name = view.findViewById(R.id.type_name);
            TextView type_describe = view.findViewById(R.id.type_describe);
            type_name.setText(dtoList.get(i).getTitle());
            type_describe.setText(dtoList.get(i).getSubTitle());
            TabLayout.Tab tab = typeTabLayout.newTab();
            tab.setCustomView(view);
            if (dtoList.get(i).getSelected() == 1) {
                typeTabLayout.addTab(tab, true);
            } else {
                typeTabLayout.addTab(tab, false);
            }
        }
        typeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView type_name = view.findViewById(R.id.type_name);
                type_name.setSelected(true);
                TextView type_describe = view.findViewById(R.id.type_describe);
                type_describe.setSelected(true);
                int position = tab.getPosition();
                // Only the type position is reported; the time row keeps its current selection.
                tabClickCallback.onTypeChanged(position);
                AppLogger.d("onTabSelected: 收到了类型回调");

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView type_name = view.findViewById(R.id.type_name);
                type_name.setSelected(false);
                TextView type_describe = view.findViewById(R.id.type_describe);
                type_describe.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    public long getPromotionTypeId() {
        // getSelectedTabPosition returns -1 when no tab is selected, so a type tab must be
        // selected and typeList must come from the same data that built the tabs, or get throws.
        int selectedTabPosition = typeTabLayout.getSelectedTabPosition();
        return typeList.get(selectedTabPosition).getPromotionId();
    }

    public String getStartTime() {
        // Same precondition as getPromotionTypeId, applied to the time row and timeList.
        int selectedTabPosition = timeTabLayout.getSelectedTabPosition();
        return timeList.get(selectedTabPosition).getStartTimeShow();
    }


    /**
     * This view's tab listeners call the two tab methods; SecondKillView also hands the same
     * object to its list adapter.
     */
    public interface TabClickCallback {
        void onTypeChanged(int typePosition);

        void onTypeAndTimeChanged(int typePosition, int timePosition);

        void onPromotionInfoClicked(PromotionInfoDto model);

        void onPromotionDetailClicked(PromotionInfoDto model);

        void onPromotionActionClicked(PromotionInfoDto promotionInfoDto, int reserve);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The casts require the layout's tab_type and tab_time views to be NumTabLayout instances.
        this.typeTabLayout = (NumTabLayout) findViewById(R.id.tab_type);
        this.timeTabLayout = (NumTabLayout) findViewById(R.id.tab_time);
    }

    public void setTabClick(TabClickCallback tabClickCallback) {
        this.tabClickCallback = tabClickCallback;
    }

    /** The tab callbacks under the new home page's names: a type tab, or a time tab (type, time). */
    public interface OnTabClickListener {
        void onTypeTabClick(int clickPosition);

        void onTimeTabClick(int typePosition, int timePosition);
    }

    /**
     * Wraps the listener so the two tab events reach it while the three promotion methods do
     * nothing; this replaces any callback set earlier.
     */
    public void setTabClick(final OnTabClickListener listener) {
        setTabClick(new TabClickCallback() {
            @Override
            public void onTypeChanged(int typePosition) {
                listener.onTypeTabClick(typePosition);
            }

            @Override
            public void onTypeAndTimeChanged(int typePosition, int timePosition) {
                listener.onTimeTabClick(typePosition, timePosition);
            }

            @Override
            public void onPromotionInfoClicked(PromotionInfoDto model) {
            }

            @Override
            public void onPromotionDetailClicked(PromotionInfoDto model) {
            }

            @Override
            public void onPromotionActionClicked(PromotionInfoDto promotionInfoDto, int reserve) {
            }
        });
    }

    public void setTypeList(List<RushPromotionTypeDto> dtoList) {
        setTypeTabs(dtoList);
    }

    public void setDurationList(List<PromotionDurationDto> dtoList) {
        setTimeTabs(dtoList);
    }


}
