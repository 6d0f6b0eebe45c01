package com.velnetro.risense.presenter.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.PromotionDurationDto;
import com.cytaza.server.packet.user.dto.PromotionInfoDto;
import com.cytaza.server.packet.user.dto.RushPromotionDto;
import com.cytaza.server.packet.user.dto.RushPromotionTypeDto;
import com.cytaza.server.packet.user.dto.StoreAreaDto;
import com.cytaza.server.packet.user.response.secondKill.PromotionGoodsListResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnetro.risense.AppBuildConfig;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.HomeView;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.bean.ThirdMapBean;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.AppBarStateChangeListener;
import com.velnetro.risense.common.utils.AppJumpDataUtils;
import com.velnetro.risense.common.utils.CalendarUtils;
import com.velnetro.risense.common.utils.MyAlarmManagerUtils;
import com.velnetro.risense.common.utils.SortUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.ThirdMapsUtils;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.HomePresenter;
import com.velnetro.risense.presenter.activity.ActivityNearbyList;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.MainActivity;
import com.velnetro.risense.presenter.activity.NewSearchActivity;
import com.velnetro.risense.presenter.activity.PromotionSureOrderActivity;
import com.velnetro.risense.presenter.activity.RidersHeadlinesActivity;
import com.velnetro.risense.presenter.activity.SecondKillDetailActivity;
import com.velnetro.risense.presenter.activity.SecondkillActivity;
import com.velnetro.risense.presenter.adapter.HomeAdapter;
import com.velnetro.risense.presenter.adapter.ThirdMapAdapter;
import com.velnetro.risense.presenter.dialog.BuyingDialog;
import com.velnetro.risense.presenter.event.AppointmentEvent;
import com.velnetro.risense.repertory.bean.AppJumpData;
import com.velnetro.risense.repertory.bean.IndexCardDTO;
import com.velnetro.risense.repertory.bean.IndexHomeBannerItemDTO;
import com.velnetro.risense.repertory.bean.IotInfoBean;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.RollBulletinListDTO;
import com.velnetro.risense.repertory.bean.response.GetIndexInfoResponse;
import com.velnetro.risense.repertory.bean.response.IndexCardNearMapResponse;
import com.velnetro.risense.repertory.bean.response.RollBulletinListResponse;
import com.velnetro.risense.repertory.bean.response.WeatherInfoResponse;
import com.velnetro.risense.ui.activity.select_city.SelectCityActivity;
import com.velnetro.risense.view.IndexFloatingItemHeaderDecoration;
import com.velnetro.risense.view.SecondKillSelectView;
import com.velnetro.risense.view.refresh_layout.IndexLoadMoreView;
import com.velnetro.risense.view.refresh_layout.IndexRefreshView;
import com.velnetro.risense.view.refresh_layout.MyQSBaseRefreshLayout;
import com.velnetro.risense.view.refresh_layout.MyQSRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.frame.util.PreferenceStore;
import app.frame.util.WindowAlphaUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.pelvolix.refreshlayout.QSRefreshLayout;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView,LocationManager.LocationListener, SecondKillSelectView.TabClickCallback {

    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Registered on the host activity in `initView` and unregistered in `onDestroy`; one instance
     * handles both the "weather" and the "activity_start" actions.
     */
    private WeatherBroadCast weatherReceiver;
    /**
     * Set by `scheduleWeatherRefresh` together with `weatherPendingIntent`, so that `onDestroy`
     * can cancel the pending weather alarm; both stay null until the first location fix arms it.
     */
    private AlarmManager alarmManager;
    private PendingIntent weatherPendingIntent;
    /**
     * Shared singleton obtained in `invidalView`; this fragment adds itself as a listener there
     * and removes itself in `onDestroy`.
     */
    private LocationManager locationManager;
    private HomeAdapter adapter;
    /**
     * The promotion most recently tapped for purchase; it is read again after a login result
     * (request 101) and by `onOrderResult` to open the order screen for the same activity id.
     */
    private PromotionInfoDto selectedPromotion;
    /**
     * Holds the promotion across the calendar permission request, so `onRequestPermissionsResult`
     * can finish toggling its reminder after the user answers.
     */
    private PromotionInfoDto calendarPromotion;
    /**
     * At most one dialog is kept: every path that shows a new one first dismisses and nulls the
     * old one, and a failed buy or a successful order also clears it.
     */
    private com.velnetro.risense.presenter.dialog.BuyingDialog buyingDialog;
    /**
     * Promotion id of the selected flash-sale type tab. It is set from the first type on page 1,
     * by `onTypeChanged`, by request 102 and by the "activity_start" broadcast. Goods replies for
     * any other type id are discarded in `onRushGoodsResult`.
     */
    private long rushPromotionId;
    /**
     * Label of the selected time tab; null means no explicit time was requested, so the server
     * picks it. `onRushGoodsResult` only accepts a reply whose `timeId` equals this value, with
     * null matching null.
     */
    private String startTimeShow;

    //viewId
    private CoordinatorLayout coordinatorLayout;
    private MyQSRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View floatingHeaderContainer;
    private SecondKillSelectView secondKillSelectView;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private View staticBgContainer;
    private View staticTitleBarContainer;
    private View cityContainer;
    private TextView cityMoreText;
    private ImageView weatherImage;
    private TextView weatherText;
    private View xcTypeView;
    private View ycTypeView;
    private View jyTypeView;
    private View shTypeView;
    private View movingToolbar;
    private View movingToolbarSearchContainer;
    private View staticToolbar;
    private View staticToolbarSearchContainer;
    private View networkDisconnectedView;
    private View networkDisconnectedIcon;
    private TextView networkDisconnectedText;
    private TextView networkRetryText;

    //状态标识
    private AppBarStateChangeListener.State appBarState = AppBarStateChangeListener.State.EXPANDED;
    /**
     * 1-based page of index cards. It is reset by `reloadData`, incremented before a load-more
     * request, and decremented again when that request fails, so the same page is asked for on the
     * next pull-up.
     */
    private int pageNum = 1;
    /**
     * Ensures only the first accepted location fix starts the weather alarm; after that the
     * receiver re-arms the alarm itself on every "weather" broadcast.
     */
    private boolean alarmScheduled = false;
    /**
     * Coordinates from the latest location fix, or from the city picker when it returns a
     * location; `loadGoodsForArea` uses them for nearby queries when no different area is
     * selected.
     */
    private LocationDTO userLocation = null;
    private StoreAreaDto cityArea = null; //简略的城市数据
    private StoreAreaDto selectedArea = null; //简略的用户选择的城市
    /**
     * False while the fragment is paused, so location callbacks that arrive in the background are
     * ignored. It is set back to true by `onResume`, `reloadData` and the nearby-card refresh.
     */
    private boolean locationRefreshEnabled = true;
    /**
     * Cleared when the location permission dialog is dismissed; the next `onResume` then requests
     * location once more and sets it back to true.
     */
    private boolean settingsPending = true;
    /**
     * Set when the server reports the last page. A pull-up then only stops the spinner and shows a
     * toast. Only `reloadData` clears it.
     */
    private boolean noMoreData = false;
    /**
     * Last nearby-points reply. A page-1 rebuild copies it into the nearby cards, so they keep
     * their content after the list is replaced; it is cleared whenever a fresh location request
     * starts.
     */
    private IndexCardNearMapResponse nearbyResponse = null;
    /**
     * Request code passed to the calendar permission request and matched again in
     * `onRequestPermissionsResult`.
     */
    private int calendarPermissionRequestCode = 221;
    /**
     * Limits the prompt to turn GPS on to once per reload; `reloadData` resets it.
     */
    private boolean gpsPrompted = false;




    /**
     * 添加或取消抢购日历提醒
     *
     * @param context context
     * @param dto     抢购活动数据
     */
    public static void toggleCalendarReminder(Context context, PromotionInfoDto dto) {
        // Adds or removes this promotion's activity id in a list stored in `PreferenceStore` under
        // today's date. Each add or remove also writes a calendar event 5 minutes before the start
        // through `CalendarUtils`. When the last id is removed, matching reminder entries are
        // deleted on a background thread. Promotions without a start time are ignored.
        if (dto.getStartTime() == null) {
            return;
        }
        // Start hour with one leading zero stripped for the event title: "09" becomes "9" and "14"
        // stays "14"; `replaceFirst` removes only the first zero, so "00" becomes "0".
        String time = new SimpleDateFormat("HH", Locale.getDefault()).format(dto.getStartTime());
        String newString = time;
        if (time.startsWith("0")) {
            newString = time.replaceFirst("0", "");
        }
        // The key is the current date, not the promotion's date, so each day starts with no stored
        // list and the first toggle of the day takes the add branch.
        String str = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        String calenderInfo = PreferenceStore.getString(str);
        Gson gson = new Gson();
        List<String> list = gson.fromJson(calenderInfo, new TypeToken<List<String>>() { }.getType());
        PreferenceStore.sync();
        // Nothing stored yet for today: start a new list holding just this id and add the
        // reminder.
        if (list == null) {
            list = new ArrayList<String>();
            list.add("" + dto.getActivityId());
            // 1000 * 60 * 5 = 300000 ms, so a sale starting at 12:00 gets its event at 11:55.
            CalendarUtils.insertAndDeleteOldCalendar(context, "畅行宝" + newString + "点的抢购即将开始啦！", "畅行宝抢购提醒", dto.getStartTime() - 1000 * 60 * 5);
        } else {
            boolean isHaveId = false;
            // Compares the string form of each stored id with this activity's id; the loop keeps
            // scanning after a match but only the flag matters.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals("" + dto.getActivityId())) {
                    isHaveId = true;
                }
            }
            if (isHaveId) {
                // `remove(Object)` drops only the first equal string, so a duplicated id would
                // still leave one entry behind.
                list.remove("" + dto.getActivityId());
                CalendarUtils.insertAndDeleteOldCalendar(context, "畅行宝" + newString + "点的抢购即将开始啦！", "畅行宝抢购提醒", dto.getStartTime() - 1000 * 60 * 5);
                // Once no reminders are left for the day, all matching calendar entries are
                // cleared off the main thread; exceptions from the calendar work are only printed.
                if (list.size() == 0) {
                    try {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CalendarUtils.removeAllCydrCalender(context, "畅行宝", "抢购即将开始啦！");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                list.add("" + dto.getActivityId());
                CalendarUtils.insertAndDeleteOldCalendar(context, "畅行宝" + newString + "点的抢购即将开始啦！", "畅行宝抢购提醒", dto.getStartTime() - 1000 * 60 * 5);
            }
        }
        // Saved as the `List.toString()` form, for example "[12, 34]"; the Gson parse above reads
        // this back on the next toggle.
        PreferenceStore.putString(str, list.toString());
    }

    /**
     * Toggles the reminder, then redraws only flash-sale cards that are currently laid out, so
     * their reminder state shows at once; cards off screen pick it up when they are bound again.
     */
    private void refreshReminder(PromotionInfoDto dto) {
        toggleCalendarReminder(context, dto);
        //刷新 秒杀item
        for (int i = 0; i < adapter.getDisplayItems().size(); i++) {
            // The display list also holds banner and bulletin objects, so both the item type and
            // the bound holder type are checked before treating a row as the flash-sale card.
            if (adapter.getDisplayItems().get(i) instanceof IndexCardDTO &&
                    recyclerView.findViewHolderForLayoutPosition(i) instanceof HomeAdapter.SecondKillViewHolder) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Resets paging, nearby cache and the GPS prompt flag, then asks for page 1 and a new location
     * fix. Nearby points and weather follow from the location callbacks, not from this method. It
     * is used by pull-down, the retry button, the city picker result and `scrollToTopAndReload`.
     */
    private void reloadData() {
        gpsPrompted = false;
        noMoreData = false;
        locationRefreshEnabled = true;
        nearbyResponse = null;
        pageNum = 1;
        executor.loadIndexInfo(1);
        // The fix lands in `onLocationChanged` or `onLocationError`, and both end in
        // `loadGoodsForArea`.
        locationManager.requestLocation(this);
    }

    /**
     * Runs refreshLayout.finishRefresh() on the main thread after millis. Any exception is printed
     * and dropped.
     */
    private void stopRefreshDelayed(long millis) {
        // Callers pick the delay: 500 ms after index results arrive and 1000 ms when there are no
        // more pages, so the refresh indicator stays visible briefly before closing.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshLayout.finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, millis);
    }

    /**
     * Reads the current time tab from the first flash-sale card that is laid out right now;
     * returns null when no such card is on screen, for example after it has been scrolled away.
     */
    private String findSecondKillTimeId() {
        for (int i = 0; i < adapter.getDisplayItems().size(); i++) {
            if (adapter.getDisplayItems().get(i) instanceof IndexCardDTO) {
                RecyclerView.ViewHolder cardHolder = recyclerView.findViewHolderForLayoutPosition(i);
                if (cardHolder instanceof HomeAdapter.SecondKillViewHolder) {
                    return ((HomeAdapter.SecondKillViewHolder) cardHolder).secondKillView.getCurrentTimeId();
                }
            }
        }
        return null;
    }

    /**
     * Same search as `findSecondKillTimeId`, but returns the selected type id, or 0 when no
     * flash-sale card is laid out.
     */
    private long findSecondKillTypeId() {
        for (int i = 0; i < adapter.getDisplayItems().size(); i++) {
            if (adapter.getDisplayItems().get(i) instanceof IndexCardDTO) {
                RecyclerView.ViewHolder cardHolder = recyclerView.findViewHolderForLayoutPosition(i);
                if (cardHolder instanceof HomeAdapter.SecondKillViewHolder) {
                    return ((HomeAdapter.SecondKillViewHolder) cardHolder).secondKillView.getCurrentTypeId();
                }
            }
        }
        return 0;
    }

    private void setupCityClick() {
        cityContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 779 is matched in `onActivityResult`, which applies the chosen city
                // and reloads.
                SelectCityActivity.startForResult(HomeFragment.this, 779);
            }
        });
    }

    /**
     * Wires every click, app bar, refresh and adapter callback. It must run after `initView` has
     * looked up the view fields it uses, and it creates `adapter`, which later result callbacks
     * rely on.
     */
    private void setupListeners(final View rootView) {
        rootView.findViewById(R.id.home_moving_toolbar_search_container)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewSearchActivity.start(getActivity(), "FILTER_HOME");
                    }
                });
        rootView.findViewById(R.id.home_static_toolbar_search_container)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The static toolbar's search box reuses the moving toolbar's listener, so
                        // both open the same search screen.
                        rootView.findViewById(R.id.home_moving_toolbar_search_container).performClick();
                    }
                });
        // Tab clicks on the floating flash-sale header come back to this fragment through
        // `onTypeChanged` and `onTypeAndTimeChanged`.
        secondKillSelectView.setTabClick(this);
        xcTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each category shortcut opens the nearby list with a fixed category key.
                ActivityNearbyList.launch(getContext(), "XICHE");

            }
        });

        ycTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNearbyList.launch(getContext(), "YANGCHE");
            }
        });

        jyTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNearbyList.launch(getContext(), "JIAYOU");
            }
        });

        shTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a COMMON/H5 jump whose page address depends on whether the build targets
                // the test environment.
                AppJumpData jumpData = new AppJumpData();
                jumpData.setLinkType("COMMON");
                jumpData.setSubType("H5");
                if(AppBuildConfig.isTestEnv){
                    jumpData.setLink("https://user-h5-test.carapp.example/#/life");
                }else{
                    jumpData.setLink("https://user-h5.carapp.example/#/life");
                }
                AppJumpDataUtils.jumpToActivity(getActivity(), jumpData);
            }
        });

        //重试
        networkRetryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });

        //appbar监听
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset, State state) {
                // The offset is negative while collapsing, so the static toolbar appears once the
                // bar has scrolled further than the toolbar's height. For example, with height 120
                // and offset -150 it is shown. A height of 0 before layout keeps it hidden.
                if (staticToolbar.getHeight() > 0 && -offset > staticToolbar.getHeight()) {
                    staticToolbar.setVisibility(View.VISIBLE);
                } else {
                    staticToolbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Stored for the refresh gate below; the offset handler above does not depend on
                // it.
                appBarState = state;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        refreshLayout.setFootRefreshEnabled(true);
        refreshLayout.setHeadRefreshView(new IndexRefreshView(getContext()));
        refreshLayout.setFootRefreshView(new IndexLoadMoreView(getContext()));
        // Pull-down is allowed only with the app bar fully expanded and pull-up only with it fully
        // collapsed, so refresh gestures do not compete with app bar scrolling.
        refreshLayout.setOnChildScrollCheckCallback(new MyQSBaseRefreshLayout.OnChildScrollCheckCallback() {
            @Override
            public boolean canRefresh() {
                //是否可以下拉刷新
                return appBarState == AppBarStateChangeListener.State.EXPANDED;
            }

            @Override
            public boolean canLoadMore() {
                //是否可以上拉加载
                return appBarState == AppBarStateChangeListener.State.COLLAPSED;
            }
        });
        refreshLayout.setRefreshListener(new QSRefreshLayout.RefreshListener() {
            @Override
            public void onRefreshStatusChanged(boolean headRefresh, int refreshType) {
                // Only `refreshType` 3 starts any work; `headRefresh` tells pull-down (full
                // reload) from pull-up (next page).
                if (refreshType == 3) {
                    if (headRefresh) {
                        reloadData();
                    } else {
                        if (noMoreData) {
                            // With no more pages, refreshLayout.finishRefresh() runs after 1000 ms
                            // and T.show is called.
                            stopRefreshDelayed(1000);
                            T.show("没有更多数据");
                        } else {
                            // The page is advanced before the request; `onIndexInfoResult` steps
                            // it back if the request fails.
                            ++pageNum;
                            executor.loadIndexInfo(pageNum);
                        }
                    }
                }
            }
        });

        // Adapter callbacks for banners, cards, headlines and nearby rows; the fragment itself is
        // also handed to the adapter as a further listener.
        adapter = new HomeAdapter(getActivity(), new HomeAdapter.HomeActionListener() {
            @Override
            public void onBannerClick(IndexHomeBannerItemDTO banner, int position) {
                if(banner.getJumpData() != null){
                    AppJumpDataUtils.jumpToActivity(getActivity(), banner.getJumpData());
                    try{
                        UEventEnum uEvent = UEventEnum.UEMNG_EVENT_ID_4007;
                        // Analytics records the banner position and link; it is wrapped so a
                        // logging failure cannot break the navigation that already happened.
                        UmengUtil.umengEventHashEnum(getActivity(),uEvent.getEvent_ID(),uEvent.getEvent_Action(),new UKeyValue("位置", position + ""),new UKeyValue("链接", banner.getJumpData().getLink()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCardClick(IndexCardDTO card) {
                if (card.getJumpData() != null) {
                    AppJumpDataUtils.jumpToActivity(getActivity(), card.getJumpData());
                }
            }

            @Override
            public void onNoticeClick() {
                //消息通知
                RidersHeadlinesActivity.start(getActivity());
                UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4006.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4006.getEvent_Action());
            }

            @Override
            public void onNearbyItemClick(IndexCardDTO card, String cardTitle, IotInfoBean item) {
                if (item.getJumpData() != null) {
                    AppJumpDataUtils.jumpToActivity(getActivity(), item.getJumpData());
                    // Only the four nearby card types scroll back to the top after the jump; any
                    // other card type clears `needToTop` and leaves the list where it is.
                    boolean needToTop = true;
                    switch (card.getIndexCardType()) {
                        case "HOME_JIAYOU":
                            //加油站
                            UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4010.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4010.getEvent_Action());
                            break;
                        case "HOME_XICHE":
                            //洗车
                            UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4011.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4011.getEvent_Action());
                            break;
                        case "HOME_YINSHUIJI":
                            //饮水机
                            UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4012.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4012.getEvent_Action());
                            break;
                        case "HOME_LINYU":
                            //淋浴
                            break;
                        default:
                            needToTop = false;
                    }
                    if (needToTop) {
                        try {
                            // One second after the jump starts, the list scrolls to position 0 and
                            // the app bar expands; failures are printed and ignored.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        scrollToTop();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onNearbyItemLocationClick(IndexCardDTO card, String cardTitle, IotInfoBean item, LocationDTO location) {
                List<ThirdMapBean> mapBeanList = ThirdMapsUtils.getMapApk(getActivity());
                // `getCurrentLngLat` returns longitude at index 0 and latitude at index 1, hence
                // the swapped order in the `LatLng` constructor.
                double[] currentLngLat = LocationManager.getCurrentLngLat();
                LatLng startLatLng = new LatLng(currentLngLat[1], currentLngLat[0]);
                LatLng destinationLatLng = new LatLng(location.getLatSafe(), location.getLngSafe());
                // With exactly one map option, the in-app AMap driving route page opens directly.
                // Otherwise every option gets the start and end coordinates and the chooser popup
                // is shown.
                if (mapBeanList.size() == 1) {
                    AMapNavi.getInstance(getContext()).setUseInnerVoice(true);
                    AmapNaviPage.getInstance().showRouteActivity(getContext(), new AmapNaviParams(
                            new Poi("当前位置", startLatLng, ""),
                            null, new Poi(item.getName(), destinationLatLng, ""), AmapNaviType.DRIVER),
                            null);
                } else {
                    for (int i = 0; i < mapBeanList.size(); i++) {
                        mapBeanList.get(i).setEndName(item.getName());
                        mapBeanList.get(i).setStartLat(currentLngLat[1]);
                        mapBeanList.get(i).setStartLon(currentLngLat[0]);
                        mapBeanList.get(i).setEndLat(destinationLatLng.latitude);
                        mapBeanList.get(i).setEndLon(destinationLatLng.longitude);
                    }
                    // `weatherImage` serves only as the anchor view for placing the popup.
                    showMapChooser(weatherImage, mapBeanList, item.getName());
                }
            }

            @Override
            public void onNearbyRetry(IndexCardDTO card, String cardTitle) {
                if (card.getJumpData() != null) {
                    AppJumpDataUtils.jumpToActivity(getActivity(), card.getJumpData());
                }
            }

            @Override
            public void onNearbyRefresh(IndexCardDTO card, String cardTitle) {
                // Re-enables location handling even if it was paused and drops the cached nearby
                // reply, so the next fix issues a fresh nearby query.
                locationRefreshEnabled = true;
                nearbyResponse = null;
                locationManager.requestLocation(HomeFragment.this);
            }

            @Override
            public void onRushMoreClick() {
                // Opens the full flash-sale list on the card's current type and time tab, falling
                // back to 0 and null when the card is not laid out.
                long rushTypeId = findSecondKillTypeId();
                String timeId = findSecondKillTimeId();
                SecondkillActivity.launch(HomeFragment.this.getActivity(), rushTypeId, timeId);
            }
        }, this);

        // The floating header decoration gets the adapter's display list and the header container,
        // and the divider decoration adds a drawable between rows.
        recyclerView.addItemDecoration(new IndexFloatingItemHeaderDecoration(getActivity(), adapter.getDisplayItems(), floatingHeaderContainer));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.activity_main_fragment_home_item_decoration));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Registered on the activity rather than the fragment, so `onDestroy` must unregister it on
     * that same activity.
     */
    private void registerWeatherReceiver() {
        weatherReceiver = new WeatherBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("weather");
        filter.addAction("activity_start");
        getActivity().registerReceiver(weatherReceiver, filter);
    }

    public static HomeFragment newInstance() {
        // Creates the fragment with an empty argument bundle.
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears the refreshing flag on every nearby card and, when `removeObjects` is true, drops
     * their items too. The whole list is redrawn once, and only if at least one nearby card was
     * found. It is a no-op before the adapter exists.
     */
    private void resetNearbyCards(boolean hideRefreshing, boolean removeObjects) {
        if (adapter != null && adapter.getDisplayItems() != null) {
            boolean changed = false;
            for (int i = 0; i < adapter.getDisplayItems().size(); i++) {
                if (adapter.getDisplayItems().get(i) instanceof IndexCardDTO) {
                    IndexCardDTO card = (IndexCardDTO) adapter.getDisplayItems().get(i);
                    if (card.isNearbyType()) {
                        card.setRefreshing(false);
                        if (removeObjects) {
                            card.setNearbyObjects(null);
                        }
                        changed = true;
                    }
                }
            }
            if (changed) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void hideNearbyRefreshing() {
        // Stops nearby spinners but keeps the items they already show.
        resetNearbyCards(true, false);
    }

    /**
     * Chooses how nearby points are queried. If a picked city differs from the located city, the
     * query uses the picked area id. If the picked city equals the located city and a location is
     * known, the selection is cleared and coordinates are used; for example, located 330100 and
     * picked 330100 falls back to coordinates. With no selection, coordinates are used, and
     * without a location no nearby request is sent. Weather is requested in every case.
     */
    private void loadGoodsForArea() {
        if (selectedArea != null && selectedArea.getId() != null) {
            if (userLocation != null && cityArea != null && cityArea.getId() != null && cityArea.getId().equals(selectedArea.getId())) {
                selectedArea = null;
                executor.loadNearbyMap(userLocation, null);
            } else {
                executor.loadNearbyMap(null, selectedArea.getId());
            }
        } else {
            if (userLocation != null) {
                executor.loadNearbyMap(userLocation, null);
            }
        }
        requestAreaInfo();
    }

    /**
     * Weather follows the picked area first and the located city second; with neither id known, no
     * request is made.
     */
    private void requestAreaInfo() {
        if (selectedArea != null && selectedArea.getId() != null) {
            executor.loadWeather(selectedArea.getId());
        } else if (cityArea != null && cityArea.getId() != null) {
            executor.loadWeather(cityArea.getId());
        }
    }

    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
        // The app bar is expanded as well, since scrolling the list alone would leave the header
        // collapsed.
        appBarLayout.setExpanded(true);
    }

    /**
     * Shows a full-width bottom popup listing map options and dims the activity to 0.7 alpha while
     * it is open; the dismiss listener restores alpha to 1.
     */
    private void showMapChooser(View parentView, List<ThirdMapBean> thirdMapsList, String mapName) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.window_thirdmaps, null);
        final PopupWindow popupWindow = new PopupWindow(popView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Being focusable with a background set lets the popup close on back presses or touches
        // outside, and every close restores the window alpha.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        WindowAlphaUtil.setBackgroundAlpha(getActivity(), 0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        ListView listview = popView.findViewById(R.id.list);
        listview.setAdapter(new ThirdMapAdapter(getActivity(), thirdMapsList));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ThirdMapBean bean = (ThirdMapBean) parent.getItemAtPosition(position);
                // Type 0 opens the in-app AMap driving route page and closes the popup here; any
                // other type is handed to `ThirdMapsUtils` along with the popup.
                if (bean.getType() == 0) {
                    AMapNavi.getInstance(getContext()).setUseInnerVoice(true);
                    LatLng endLatLng = new LatLng(bean.getEndLat(), bean.getEndLon());
                    // `getCurrentLocation` is read as longitude at index 0 and latitude at index
                    // 1, in the same order as `getCurrentLngLat` above.
                    double[] currentLocation = LocationManager.getCurrentLocation();
                    LatLng startLatLng = new LatLng(currentLocation[1], currentLocation[0]);
                    AmapNaviPage.getInstance().showRouteActivity(getContext(), new AmapNaviParams(
                            new Poi("当前位置", startLatLng, ""),
                            null, new Poi(mapName, endLatLng, ""), AmapNaviType.DRIVER),
                            null);
                    UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_3006.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3006.getEvent_Action());
                    popupWindow.dismiss();
                } else {
                    ThirdMapsUtils.junpToThirdMap(bean, getActivity(), popupWindow);
                }
            }
        });
        popView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onPromotionInfoClicked(PromotionInfoDto info) {
        //处理抢
        if(!checkCanClick()) {
            // Repeated taps within a short interval are dropped by `checkCanClick` before any
            // state changes.
            return; //防止短时间内 连点
        }
        // Stored before the login check so that both the post-login path (request 101) and
        // `onOrderResult` can reach the same promotion.
        this.selectedPromotion = info;
        // Logged in: replace any open buying dialog, show a new one, and send `updateUserField`
        // with the activity id and key; the answer arrives in `onBuyResult`. Not logged in: open
        // login with code 101, and `onActivityResult` repeats these steps.
        if (AppContext.self().isLogged()) {
            if (buyingDialog != null) {
                try {
                    buyingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                buyingDialog = null;
            }
            // The listener calls `removeUser` on each countdown tick and `loadUserInfo` when
            // cancel is pressed; both boolean hooks return false.
            buyingDialog = BuyingDialog.newInstance(new BuyingDialog.BuyingListener() {
                @Override
                public void onCountdownTick() {
                    AppLogger.d("onTick: ==========页面倒计时===========");
                    executor.removeUser(info.getActivityId());
                }
                @Override
                public void onQueueCrowded() {
                    AppLogger.d("onTick: ==========页面显示的时间结束==========");
                }
                @Override
                public boolean isPurchaseDone() {
                    AppLogger.d("onTick: ==========页面倒计时   结束= 自动关闭=========");
                    return false;
                }
                @Override
                public boolean isCancelLocked() {
                    AppLogger.d("onTick: ==========点击取消==========");
                    executor.loadUserInfo(info.getActivityId());
                    return false;
                }
            });
            buyingDialog.show(getActivity().getSupportFragmentManager(), "buying");
            executor.updateUserField(info.getActivityId(), info.getKey());
        } else {
            LoginActivity.startForResultFromFragment(this, 101);
        }
    }

    /**
     *
     * @param success 是否成功
     * @param message 描述
     * @param getData 天气数据
     */
    @Override
    public void onWeatherResult(boolean success, String message, WeatherInfoResponse getData) {
        // On failure the weather views keep what they showed before. On success the reply is
        // expected to be non-null, and a temperature of 23 shows as "23°C".
        if (success) {
            int imageRes = getData.getWeatherInfo().getWeatherIconResId();
            weatherImage.setImageResource(imageRes);
            weatherText.setText(getData.getWeatherInfo().getTemperature() + "°C");
        }
    }

    @Override
    protected HomePresenter initExecutor() {
        // The presenter receives this fragment as its `HomeView`; the base class exposes it as
        // `executor`.
        return new HomePresenter(this);
    }

    @Override
    public void onRushGoodsResult(boolean success, String message, PromotionGoodsListResponse getData, boolean fromTabChange, long rushTypeId, String timeId) {
        // Applies a goods reply to the first flash-sale card that is laid out, and drops stale
        // replies. The type id must equal `rushPromotionId`, and `timeId` must equal
        // `startTimeShow`, with null matching null. For example, if the user switches type 7 to 9
        // before type 7's reply arrives, that reply is dropped. With no card laid out the reply is
        // ignored; on failure only a toast is shown.
        if (success && getData != null) {
            if (adapter != null) {
                if (adapter.getDisplayItems().size() > 0) {
                    for (int i = 0; i < adapter.getDisplayItems().size(); i++) {
                        if (adapter.getDisplayItems().get(i) instanceof IndexCardDTO)
                            if (recyclerView.findViewHolderForLayoutPosition(i) instanceof HomeAdapter.SecondKillViewHolder) {
                                if (rushPromotionId != rushTypeId) {
                                    return;
                                }
                                if (startTimeShow != null) {
                                    if (!startTimeShow.equals(timeId)) {
                                        return;
                                    }
                                } else {
                                    if (timeId != null) {
                                        return;
                                    }
                                }
                                RushPromotionDto rushPromotionDto = ((IndexCardDTO) adapter.getDisplayItems().get(i)).getRushPromotionDto();
                                List<PromotionDurationDto> oldDurationDtoList = rushPromotionDto.getRushDurationList();
                                List<PromotionDurationDto> newDurationDtoList = getData.getRushDurationList();
                                // After a type change or a broadcast reload, the server's selected
                                // flag picks the time tab, and "activity_start" alarms are set for
                                // slots that have not started yet.
                                if(fromTabChange) {
                                    //调接口获取数据 时 tab的切换 刷新商品列表，不把tab选中弄乱
                                    for (int p = 0; p < newDurationDtoList.size(); p++) {
                                        if (newDurationDtoList.get(p).getSelected() == 1) {
                                            newDurationDtoList.get(p).setTimeTabSelected(1);
                                            newDurationDtoList.get(p).setShowWhite(false);
                                            // Goods that came with the reply count as freshly
                                            // fetched, which starts the 5-minute reuse window in
                                            // `onTypeAndTimeChanged`.
                                            if (newDurationDtoList.get(p).getResList() != null && newDurationDtoList.get(p).getResList().size()>0) {
                                                newDurationDtoList.get(p).setLastGetTime(System.currentTimeMillis());
                                            }
                                        } else {
                                            newDurationDtoList.get(p).setTimeTabSelected(0);
                                        }
                                        if (newDurationDtoList.get(p).getStartTime() != null) {
                                            Long startTime = newDurationDtoList.get(p).getStartTime();
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTime(new Date(startTime));
                                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                            // The alarm delay is start minus server time plus 1000
                                            // ms, with the server clock preferred over the device
                                            // clock. For example, start 12:00:00 and server
                                            // 11:58:00 give 121000 ms. Slots already started get
                                            // no alarm.
                                            if(getData.getServerTime()!=null) {
                                                if (newDurationDtoList.get(p).getStartTime() - getData.getServerTime() > 0) {
                                                    //添加一个1秒的偏差值
                                                    MyAlarmManagerUtils.startAlarmedBroadcast(getContext(), "activity_start", null, hour, newDurationDtoList.get(p).getStartTime() - getData.getServerTime() + 1000);
                                                }
                                            }else{
                                                if (newDurationDtoList.get(p).getStartTime() - System.currentTimeMillis() > 0) {
                                                    //添加一个1秒的偏差值
                                                    MyAlarmManagerUtils.startAlarmedBroadcast(getContext(), "activity_start", null, hour, newDurationDtoList.get(p).getStartTime() - System.currentTimeMillis() + 1000);
                                                }
                                            }
                                        }
                                    }
                                }else{
                                    // After a time-tab change, the selection and cached goods are
                                    // copied from the old list by index, which assumes both lists
                                    // have the same order. An index beyond the new list lands in
                                    // the catch, which reselects by the server's flag instead.
                                    try{
                                        for (int j = 0; j < oldDurationDtoList.size(); j++) {
                                            if (oldDurationDtoList.get(j).getTimeTabSelected()==1) {
                                                newDurationDtoList.get(j).setTimeTabSelected(1);
                                                newDurationDtoList.get(j).setShowWhite(false);
                                                newDurationDtoList.get(j).setLastGetTime(System.currentTimeMillis());
                                            }
                                            // Goods already shown for a slot are kept with their
                                            // original fetch time, so the 5-minute freshness check
                                            // still measures from when they were really fetched.
                                            if(oldDurationDtoList.get(j).getResList()!=null&&oldDurationDtoList.get(j).getResList().size()!=0){
                                                newDurationDtoList.get(j).setResList(oldDurationDtoList.get(j).getResList());
                                                newDurationDtoList.get(j).setLastGetTime(oldDurationDtoList.get(j).getLastGetTime());
                                            }

                                        }
                                    }catch(Exception e){
                                        e.printStackTrace();
                                        for (int j = 0; j < newDurationDtoList.size(); j++) {
                                            if (newDurationDtoList.get(j).getSelected() == 1) {
                                                newDurationDtoList.get(j).setTimeTabSelected(1);
                                                newDurationDtoList.get(j).setShowWhite(false);
                                            }
                                        }
                                    }
                                }
                                // Copies each slot's start time onto every goods item in that
                                // slot; slots without a start time or goods are skipped.
                                for(int q=0;q<newDurationDtoList.size();q++){
                                    PromotionDurationDto durationDto = newDurationDtoList.get(q);
                                    if(durationDto.getStartTime()!=null&&durationDto.getResList()!=null){
                                        for(int t=0;t<durationDto.getResList().size();t++){
                                            durationDto.getResList().get(t).setStartTime(durationDto.getStartTime());
                                        }
                                    }
                                }
                                rushPromotionDto.setRushDurationList(newDurationDtoList);

                                adapter.notifyItemChanged(i);

                                // The floating header gets the server's duration list, the same
                                // list now stored on the card.
                                secondKillSelectView.setTimeTabs(getData.getRushDurationList());
                                return;
                            }
                    }
                }
            }
        } else {
            T.show(message);
        }
    }

    @Override
    public void onTypeAndTimeChanged(int index_type, final int index_time) {
        // Selects time tab `index_time` on the first laid-out flash-sale card, records its
        // `startTimeShow`, and mirrors the tabs into the floating header. Goods fetched less than
        // 5 minutes ago are reused. Otherwise, or if none were fetched, goods are requested again
        // (5 items, page 1, not a tab-type change).
        for (int i = 0; i < adapter.getDisplayItems().size(); i++) {
            if (adapter.getDisplayItems().get(i) instanceof IndexCardDTO) {
                RecyclerView.ViewHolder cardHolder = recyclerView.findViewHolderForLayoutPosition(i);
                if (cardHolder instanceof HomeAdapter.SecondKillViewHolder) {
                    IndexCardDTO indexCardDto = ((IndexCardDTO) adapter.getDisplayItems().get(i));
                    RushPromotionDto rushPromotionDto = indexCardDto.getRushPromotionDto();
                    for (int j = 0; j < rushPromotionDto.getRushDurationList().size(); j++) {
                        if (j == index_time) {
                            startTimeShow = rushPromotionDto.getRushDurationList().get(j).getStartTimeShow();
                            rushPromotionDto.getRushDurationList().get(j).setTimeTabSelected(1);
                            rushPromotionDto.getRushDurationList().get(j).setShowWhite(true);
                        } else {
                            rushPromotionDto.getRushDurationList().get(j).setTimeTabSelected(0);
                        }
                    }

                    secondKillSelectView.setTimeTabs(indexCardDto.getRushPromotionDto().getRushDurationList());


                    // `index_time` must be a valid position in the duration list, or `get` throws
                    // here.
                    PromotionDurationDto durationDto = rushPromotionDto.getRushDurationList().get(index_time);

                    // An empty slot is redrawn first and then filled when `onRushGoodsResult`
                    // accepts the reply for this `startTimeShow`.
                    if (durationDto.getResList() == null || durationDto.getResList().size() == 0) {
                        adapter.notifyItemChanged(i);
                        executor.loadPromotionGoods(rushPromotionId, startTimeShow, 5, 1, false);
                    } else {
                        // 1000 * 60 * 5 = 300000 ms: goods fetched 4 minutes ago are shown from
                        // cache, while goods fetched 6 minutes ago are cleared and fetched again.
                        if (durationDto.getLastGetTime() != null && (System.currentTimeMillis() - durationDto.getLastGetTime() < (1000 * 60 * 5))) {
                            //小于5分钟 展示
                            rushPromotionDto.getRushDurationList().get(index_time).setShowWhite(false);
                            adapter.notifyItemChanged(i);
                        } else {
                            //刷新数据
                            durationDto.setResList(null);
                            adapter.notifyItemChanged(i);
                            executor.loadPromotionGoods(rushPromotionId, startTimeShow, 5, 1, false);

                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onPromotionActionClicked(PromotionInfoDto info, int position) {
        // Only promotions starting more than 5 minutes from now toggle a reminder. Inside 5
        // minutes a toast is shown; already started or unscheduled promotions do nothing. For
        // example, a start 3 minutes away gives the toast, and 10 minutes away toggles the
        // reminder or first asks for calendar permission.
        if (info.getStartTime() == null) {
            return;
        }
        if (info.getStartTime() - System.currentTimeMillis() > 0) {
            if (info.getStartTime() - System.currentTimeMillis() < 1000 * 60 * 5) {
                T.show("活动即将开始，请随时关注");
                return;
            } else {
                calendarPromotion = info;
                if (CalendarUtils.isHaveCalenderWritePermission(getActivity())) {
                    refreshReminder(calendarPromotion);
                    // Posting the event makes subscribers, including `onAppointmentEvent` here,
                    // redraw their reminder state.
                    EventBus.getDefault().post(new AppointmentEvent());
                } else {
                    CalendarUtils.requestCalenderPermission(this, calendarPermissionRequestCode);
                }
            }

        }
    }

    @Override
    public void onPromotionDetailClicked(PromotionInfoDto info) {//详情
        SecondKillDetailActivity.start(context, info.getActivityId());
    }

    @Override
    public void onTypeChanged(int index) {
        // Marks type tab `index` as selected and stores its promotion id. It then clears cached
        // goods and sets `showWhite` on every time slot, resets `startTimeShow` to null so the
        // server picks the time, and requests goods with `fromTabChange` true. Only the first
        // laid-out flash-sale card is changed.
        int typeIndex = index;
        for (int i = 0; i < adapter.getDisplayItems().size(); i++) {
            if (adapter.getDisplayItems().get(i) instanceof IndexCardDTO) {
                RecyclerView.ViewHolder cardHolder = recyclerView.findViewHolderForLayoutPosition(i);
                if (cardHolder instanceof HomeAdapter.SecondKillViewHolder) {
                    IndexCardDTO indexCardDto = ((IndexCardDTO) adapter.getDisplayItems().get(i));
                    RushPromotionDto rushPromotionDto = indexCardDto.getRushPromotionDto();
                    for (int j = 0; j < rushPromotionDto.getRushTypeList().size(); j++) {
                        if (j == index) {
                            rushPromotionId = rushPromotionDto.getRushTypeList().get(j).getPromotionId();
                            rushPromotionDto.getRushTypeList().get(j).setSelected(1);
                        } else {
                            rushPromotionDto.getRushTypeList().get(j).setSelected(0);
                        }
                    }
                    for (int q = 0; q < rushPromotionDto.getRushDurationList().size(); q++) {
                        rushPromotionDto.getRushDurationList().get(q).setResList(null);
                        rushPromotionDto.getRushDurationList().get(q).setShowWhite(true);
                    }
                    adapter.notifyItemChanged(i);
                    secondKillSelectView.setTypeTabs(indexCardDto.getRushPromotionDto().getRushTypeList());

                    startTimeShow = null;
                    executor.loadPromotionGoods(rushPromotionDto.getRushTypeList().get(typeIndex).getPromotionId(), null, 5, 1, true);
                    break;
                }
            }
        }
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers the location listener before the view is inflated, so fixes requested later in
        // `initView` reach this fragment.
        locationManager = LocationManager.self();
        locationManager.addLocationListener(this);
        return inflater.inflate(R.layout.activity_main_fragmnet_home, container, false);
    }

    @Override
    public void onBuyResult(boolean success, String message) {
        // A successful buy starts the dialog's countdown. A failed one closes the dialog, drops
        // the reference and shows the server message.
        if (success) {
            if (buyingDialog != null) {
                try {
                    buyingDialog.startCountdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (buyingDialog != null) {
                try {
                    buyingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                buyingDialog = null;
            }
            T.show(message);
        }
    }

    /**
     * 首页卡片数据回调
     *
     * @param success
     * @param message
     * @param response
     */
    @Override
    public void onIndexInfoResult(boolean success, String message, GetIndexInfoResponse response) {
        // Keeps only the eight known card types and reorders them with
        // `SortUtils.invertIndexCard`. For page 1 it prepends the headline and banner entries,
        // restores cached nearby items, and sets up the flash-sale card and its floating header.
        // Page 1 replaces the list; later pages are appended.
        hideLoading();
        if (success) {
            List cardList = new ArrayList();
            List<IndexCardDTO> getData = response.getResList();
            List<IndexCardDTO> invertCard = new ArrayList<IndexCardDTO>();
            //过滤数据
            for (IndexCardDTO item : getData) {
                switch (item.getIndexCardType()) {
                    case "HOME_XICHE":
                    case "HOME_JIAYOU":
                    case "HOME_YINSHUIJI":
                    case "HOME_LINYU":
                    case "HOME_NEWS":
                    case "HOME_SHOPMALL":
                    case "HOME_ADS":
                    case "HOME_RUSHTOBUY":
                        // Card types not listed here are dropped from the page.
                        invertCard.add(item);
                        break;
                }
            }
            invertCard = SortUtils.invertIndexCard(invertCard);
            if (pageNum == 1) {
                if (response.getBannerList() != null) {
                    // Both entries go in at index 0, so the bulletin ends up first and the banners
                    // second, ahead of the cards.
                    cardList.add(0,response.getBannerList());
                }
                List<RollBulletinListDTO> topLineList = response.getTopLineList();
                if(topLineList!=null){
                    RollBulletinListResponse rollBulletinListResponse = new RollBulletinListResponse();
                    rollBulletinListResponse.setRollBulletinList(topLineList);
                    cardList.add(0,rollBulletinListResponse);
                }

                for (int i = 0; i < invertCard.size(); i++) {
                    if ("HOME_JIAYOU".equals(invertCard.get(i).getIndexCardType())) {
                        // Cached nearby items are applied only when non-empty; otherwise the card
                        // keeps what the server sent.
                        if (nearbyResponse != null && nearbyResponse.getNearAddOilList() != null && nearbyResponse.getNearAddOilList().size() > 0) {
                            invertCard.get(i).setNearbyObjects(nearbyResponse.getNearAddOilList());
                        }
                    }
                    if ("HOME_XICHE".equals(invertCard.get(i).getIndexCardType())) {
                        if (nearbyResponse != null && nearbyResponse.getNearCarWashList() != null && nearbyResponse.getNearCarWashList().size() > 0) {
                            invertCard.get(i).setNearbyObjects(nearbyResponse.getNearCarWashList());
                        }
                    }
                    if ("HOME_YINSHUIJI".equals(invertCard.get(i).getIndexCardType())) {
                        if (nearbyResponse != null && nearbyResponse.getNearFetchWaterList() != null && nearbyResponse.getNearFetchWaterList().size() > 0) {
                            invertCard.get(i).setNearbyObjects(nearbyResponse.getNearFetchWaterList());
                        }
                    }
                    if ("HOME_LINYU".equals(invertCard.get(i).getIndexCardType())) {
                        if (nearbyResponse != null && nearbyResponse.getNearShowerList() != null && nearbyResponse.getNearShowerList().size() > 0) {
                            invertCard.get(i).setNearbyObjects(nearbyResponse.getNearShowerList());
                        }
                    }
                    // Same setup as the `fromTabChange` branch of `onRushGoodsResult`: the
                    // server's selected flag picks the time tab and sets `startTimeShow`, and
                    // alarms are set for slots not yet started.
                    if ("HOME_RUSHTOBUY".equals(invertCard.get(i).getIndexCardType())) {
                        RushPromotionDto rushPromotionDto = invertCard.get(i).getRushPromotionDto();

                        List<PromotionDurationDto> durationList = rushPromotionDto.getRushDurationList();
                        for(int q=0;q<durationList.size();q++){
                            if (durationList.get(q).getSelected() == 1) {
                                startTimeShow = durationList.get(q).getStartTimeShow();
                                durationList.get(q).setTimeTabSelected(1);
                                durationList.get(q).setShowWhite(false);
                                if (durationList.get(q).getResList() != null && durationList.get(q).getResList().size()>0) {
                                    durationList.get(q).setLastGetTime(System.currentTimeMillis());
                                }
                            } else {
                                durationList.get(q).setTimeTabSelected(0);
                            }
                            if (durationList.get(q).getStartTime() != null) {
                                Long startTime = durationList.get(q).getStartTime();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date(startTime));
                                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                if(invertCard.get(i).getRushPromotionDto().getServerTime()!=null) {
                                    if (durationList.get(q).getStartTime() - invertCard.get(i).getRushPromotionDto().getServerTime() > 0) {
                                        //添加一个1秒的偏差值
                                        MyAlarmManagerUtils.startAlarmedBroadcast(getContext(), "activity_start", null, hour, durationList.get(q).getStartTime() - invertCard.get(i).getRushPromotionDto().getServerTime() + 1000);
                                    }
                                }else{
                                    if (durationList.get(q).getStartTime() - System.currentTimeMillis() > 0) {
                                        //添加一个1秒的偏差值
                                        MyAlarmManagerUtils.startAlarmedBroadcast(getContext(), "activity_start", null, hour, durationList.get(q).getStartTime() - System.currentTimeMillis() + 1000);
                                    }
                                }

                            }
                        }

                        for(int q=0;q<durationList.size();q++){
                            PromotionDurationDto durationDto = durationList.get(q);
                            if(durationDto.getStartTime()!=null&&durationDto.getResList()!=null){
                                for(int t=0;t<durationDto.getResList().size();t++){
                                    durationDto.getResList().get(t).setStartTime(durationDto.getStartTime());
                                }
                            }
                        }
                        List<RushPromotionTypeDto> typeList = invertCard.get(i).getRushPromotionDto().getRushTypeList();
                        // The first type is always selected on page 1, so the type list must not
                        // be empty.
                        typeList.get(0).setSelected(1);
                        rushPromotionId = typeList.get(0).getPromotionId();
                        secondKillSelectView.setTypeTabs(typeList);
                        secondKillSelectView.setTimeTabs(durationList);
                    }
                }
            }

            cardList.addAll(invertCard);

            // Only a non-empty page hides the error view; an empty successful page leaves both
            // views as they were.
            if(cardList.size()>0){
                recyclerView.setVisibility(View.VISIBLE);
                networkDisconnectedView.setVisibility(View.GONE);
            }
            if (pageNum == 1) {
               adapter.setItems(cardList);
            } else {
                adapter.addItems(cardList);
            }

            stopRefreshDelayed(500);

            // Once the server reports the last page, later pull-ups stop without a request until
            // `reloadData` clears the flag.
            if(response.getIsLastPage()==1){
                noMoreData = true;
            }
        } else {
            // If page 1 fails, the error view replaces the list only when nothing is shown yet, so
            // older content stays visible. If a later page fails, `pageNum` steps back so the next
            // pull-up asks for the same page.
            if (pageNum == 1) {
                stopRefreshDelayed(500);
                if (adapter == null || adapter.getDisplayItems().size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    networkDisconnectedView.setVisibility(View.VISIBLE);
                }
            } else {
                --pageNum;
                stopRefreshDelayed(500);
            }
            T.show("数据读取失败，请稍后再试...");
        }
    }

    @Override
    public void onOrderResult(boolean success, String message) {
        // Only success is handled here: the dialog closes and the order confirmation opens for
        // `selectedPromotion`, provided the fragment is still attached to an activity.
        if (success) {
            if (buyingDialog != null) {
                try {
                    buyingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                buyingDialog = null;
            }
            if (getActivity() != null) {
                PromotionSureOrderActivity.start(getActivity(), selectedPromotion.getActivityId());
            }
        }
    }

    @Override
    public void onNearbyResult(boolean success, String message, IndexCardNearMapResponse response) {
        // The reply is cached even when null, which also clears older data for the next page-1
        // rebuild.
        nearbyResponse = response;
        if (response != null && adapter != null) {
            adapter.updateNearbyCards(response);
        } else {
            // With no reply, or no adapter yet, nearby spinners stop and existing items are kept.
            resetNearbyCards(false, false);
        }
    }

    @Override
    public void onDataFailed(boolean isFromHttp, String message) {
    }

    @Override
    protected void initView(View rootView) {
        // Pads the top view by the status bar height.
        StatusBarCompat.setBarPaddingTop(getActivity(), rootView.findViewById(R.id.home_padding_view));

        coordinatorLayout = rootView.findViewById(R.id.home_coordinator_layout);
        refreshLayout = rootView.findViewById(R.id.home_my_qs_refresh_layout);
        recyclerView = rootView.findViewById(R.id.home_recycler_view);
        floatingHeaderContainer = rootView.findViewById(R.id.home_floating_header_view_container);
        secondKillSelectView = rootView.findViewById(R.id.home_floating_header_view);
        appBarLayout = rootView.findViewById(R.id.home_appbar_layout);
        collapsingToolbar = rootView.findViewById(R.id.home_collapse_toolbar_layout);
        staticBgContainer = rootView.findViewById(R.id.home_static_bg_container);
        staticTitleBarContainer = rootView.findViewById(R.id.home_static_title_bar_container);
        cityContainer = rootView.findViewById(R.id.home_city_container);
        cityMoreText = rootView.findViewById(R.id.home_city_more_tv);
        weatherImage = rootView.findViewById(R.id.home_weather_image);
        weatherText = rootView.findViewById(R.id.home_weather_text);
        xcTypeView = rootView.findViewById(R.id.home_type_xc_tv);
        ycTypeView = rootView.findViewById(R.id.home_type_yc_tv);
        jyTypeView = rootView.findViewById(R.id.home_type_jy_tv);
        shTypeView = rootView.findViewById(R.id.home_type_sh_tv);
        movingToolbar = rootView.findViewById(R.id.home_moving_toolbar);
        movingToolbarSearchContainer = rootView.findViewById(R.id.home_moving_toolbar_search_container);
        staticToolbar = rootView.findViewById(R.id.home_static_toolbar);
        staticToolbarSearchContainer = rootView.findViewById(R.id.home_static_toolbar_search_container);

        networkDisconnectedView = rootView.findViewById(R.id.home_network_disconnected);
        networkDisconnectedIcon = rootView.findViewById(R.id.home_network_disconnected_iv);
        networkDisconnectedText = rootView.findViewById(R.id.home_network_disconnected_tv);
        networkRetryText = rootView.findViewById(R.id.home_network_disconnected_retry);

        rootView.findViewById(R.id.home_padding_view).setFocusableInTouchMode(true);
        rootView.findViewById(R.id.home_padding_view).requestFocus();

        // Order matters: the receiver, city click and `setupListeners` (which creates the adapter)
        // come before any location or index request whose callbacks use the adapter.
        registerWeatherReceiver();
        setupCityClick();
        setupListeners(rootView);

        // With storage and location permission, location is requested and the update check runs.
        // Storage alone runs the update check and stops nearby spinners. Location alone only
        // requests location. With neither, no location request starts here.
        boolean hasLocation = isHaveLocationPermission();
        boolean hasSdcard = isHaveDownloadPermission();
        if (hasSdcard && hasLocation) {
            locationManager.requestLocation(this);
            ((MainActivity) getActivity()).checkUpdate((MainActivity) getActivity());
        } else if (hasSdcard) {
            ((MainActivity) getActivity()).checkUpdate((MainActivity) getActivity());
            hideNearbyRefreshing();
        } else if (hasLocation) {
            locationManager.requestLocation(this);
        }

        // The loading overlay is hidden by the first `onIndexInfoResult`, whether it succeeds or
        // fails.
        showLoading("", null);

        executor.loadIndexInfo(pageNum);
    }

    /**
     * 接收预约提醒变化的事件
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentEvent(AppointmentEvent event) {
        // Redraws every row when a reminder appointment changes; an exception, for example when
        // the adapter does not exist yet, is only printed.
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 101 and 779 act only on `RESULT_OK`; request 102 is handled whatever the result
        // code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // After a successful login, this repeats the purchase start of
            // `onPromotionInfoClicked` for the remembered `selectedPromotion`.
            if (requestCode == 101 && selectedPromotion != null) {
                //登录后回调提交下单请求
                if (buyingDialog != null) {
                    try {
                        buyingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    buyingDialog = null;
                }
                buyingDialog = BuyingDialog.newInstance(new BuyingDialog.BuyingListener() {
                    @Override
                    public void onCountdownTick() {
                        AppLogger.d("onTick: ==========页面倒计时===========");
                        executor.removeUser(selectedPromotion.getActivityId());
                    }
                    @Override
                    public void onQueueCrowded() {
                        AppLogger.d("onTick: ==========页面显示的时间结束==========");
                    }
                    @Override
                    public boolean isPurchaseDone() {
                        AppLogger.d("onTick: ==========页面倒计时   结束= 自动关闭=========");
                        return false;
                    }
                    @Override
                    public boolean isCancelLocked() {
                        AppLogger.d("onTick: ==========点击取消==========");
                        executor.loadUserInfo(selectedPromotion.getActivityId());
                        return false;
                    }
                });
                buyingDialog.show(getActivity().getSupportFragmentManager(), "buying");
                executor.updateUserField(selectedPromotion.getActivityId(), selectedPromotion.getKey());
            } else if (requestCode == 779) {
                // The `cityId` extra defaults to -1 when missing. A parsable location means the
                // picked city becomes the located city; an id alone selects that area; neither
                // clears the selection. The page then reloads.
                long cityIdLong = data.getLongExtra("cityId", -1);
                String cityName = data.getStringExtra("cityName");
                String location = data.getStringExtra("location");
                LocationDTO userLocationDTO = null;
                if (!TextUtils.isEmpty(location)) {
                    try {
                        userLocationDTO = LocationDTO.parseJsonString(location);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (userLocationDTO != null) {
                    selectedArea = null;
                    if (cityArea == null) {
                        cityArea = new StoreAreaDto();
                    }
                    cityArea.setId(cityIdLong);
                    cityArea.setName(cityName);
                    userLocation = userLocationDTO;
                    cityMoreText.setText(cityName);
                } else if (cityIdLong != -1) {
                    selectedArea = new StoreAreaDto();
                    selectedArea.setId(cityIdLong);
                    selectedArea.setName(cityName);
                    // Picking the city the user is already located in clears the selection, so
                    // coordinates are used. For example, located 330100 and picked 330100 gives
                    // `selectedArea` null.
                    if (cityArea != null && cityArea.getId() != null && cityArea.getId().longValue() == cityIdLong) {
                        selectedArea = null;
                        cityMoreText.setText(cityArea.getName());
                    } else {
                        cityMoreText.setText(cityName);
                    }
                } else {
                    selectedArea = null;
                }

                reloadData();
            }
        }
        if(requestCode == 102){
            // Refetches goods for the type shown on the visible flash-sale card with no fixed
            // time; the local variable shadows the field and is then copied into it.
            long rushPromotionId = findSecondKillTypeId();
            this.rushPromotionId = rushPromotionId;
            startTimeShow = null;
            executor.loadPromotionGoods(rushPromotionId, null, 5, 1, true);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver, cancels the weather alarm and removes the location listener;
        // each step is guarded so one failure does not skip the rest.
        try {
            getActivity().unregisterReceiver(weatherReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (alarmManager != null && weatherPendingIntent != null) {
                alarmManager.cancel(weatherPendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationManager != null) {
            locationManager.removeListener(this);
        }
        super.onDestroy();
    }

    public void scheduleWeatherRefresh() {
        // 1000 * 60 * 15 = 900000 ms between weather refreshes.
        final long REFRESH_INTERVAL = 1000 * 60 * 15;
            try {
                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent();
                intent.setAction("weather");
                // The same action and request code 0 give a matching `PendingIntent` each time, so
                // setting the alarm again replaces the pending one instead of adding another.
                weatherPendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
                // From API 23 the alarm is exact even in idle mode; from API 19 it is exact; older
                // versions get a repeating alarm starting now. The exact alarms fire once, so the
                // receiver re-arms them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + REFRESH_INTERVAL, weatherPendingIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + REFRESH_INTERVAL, weatherPendingIntent);
                } else {
                    alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), REFRESH_INTERVAL, weatherPendingIntent);
                }
            } catch (Exception e) {
                MobclickAgent.reportError(context, "=========设置定时刷新天气出现异常：");
                e.printStackTrace();
            }

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Ignored while paused. The first accepted fix arms the weather alarm. The fix replaces
        // `userLocation` and `cityArea`, using the numeric adcode as the city id, and the label
        // shows the located city unless another area is selected. `loadGoodsForArea` then issues
        // the nearby and weather requests.
        if (!locationRefreshEnabled) {
            return;
        }
        if (!alarmScheduled) {
            scheduleWeatherRefresh();
            alarmScheduled = true;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        userLocation = new LocationDTO();
        userLocation.setLat(latitude);
        userLocation.setLng(longitude);
        cityArea = new StoreAreaDto();
        cityArea.setName(location.getCity());
        // `Long.parseLong` throws if the adcode is empty or not numeric.
        cityArea.setId(Long.parseLong(location.getAdCode()));
        // A selected area with id 0 counts as no selection, so the located city is shown.
        if (selectedArea == null || selectedArea.getId().longValue() == 0) { //不是单独搜索某个地点
            cityMoreText.setText(location.getCity());
        }
        loadGoodsForArea();
    }

    @Override
    public void onLocationError() {
        // Ignored while paused. Without either location permission, a dialog points to settings.
        // The label falls back to the city-choice prompt unless an area is selected, nearby
        // spinners stop, and a query is still tried for any selected area.
        if (!locationRefreshEnabled) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showLocationPermissionDialog();
        }
        if (selectedArea == null || selectedArea.getId() == null) { //不是单独搜索某个地点
            cityMoreText.setText("选择城市");
        }
        resetNearbyCards(true, false);
        // The GPS prompt needs granted permission, location services turned off, no earlier prompt
        // since the last reload, and no error view on screen.
        if (isHaveLocationPermission() && !((BaseActivity) getActivity()).isLocationEnabled() && !gpsPrompted && networkDisconnectedView.getVisibility() != View.VISIBLE) {
            gpsPrompted = true;
            ((BaseActivity) getActivity()).requestTurnOnGps();
        }
        loadGoodsForArea();
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until `onResume`, location callbacks are ignored.
        locationRefreshEnabled = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the calendar permission is granted, the reminder toggle for `calendarPromotion` is
        // completed; otherwise a toast asks for the permission.
        if (requestCode == calendarPermissionRequestCode) {
            if (CalendarUtils.isHaveCalenderWritePermission(getContext())) {
                refreshReminder(calendarPromotion);
            } else {
                T.show("没有日历权限，请授权");
            }
        }
    }

    @Override
    public void onResume() {
        // If the location dialog was dismissed since the last resume, location is requested once
        // more (when permission is now granted), covering a return from the settings screen.
        super.onResume();
        if (!settingsPending) {
            settingsPending = true;
            if (isHaveLocationPermission()) {
                locationManager.requestLocation(this);
            }
        }
        locationRefreshEnabled = true;
    }

    /**
     * "Settings" opens this app's details screen with code 666 and falls back to the general
     * settings screen if that fails. Any dismissal clears `settingsPending`, so the next
     * `onResume` tries location again.
     */
    public void showLocationPermissionDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("定位失败");
        dialog.setMessage("定位服务已被关闭，请在设置->隐私->定位服务中开启。");
        dialog.setNegtive("取消");
        dialog.setPositive("设置");
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 666);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent localIntent = new Intent(Settings.ACTION_SETTINGS);
                    startActivityForResult(localIntent, 666);
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                settingsPending = false;
            }
        });
        dialog.show();
    }

    /**
     * Shows the top of the list with the header expanded, then reloads page 1 and location.
     */
    public void scrollToTopAndReload() {
        scrollToTop();
        reloadData();
    }

    /**
     * Maps the broadcast action to a case. "activity_start" refetches goods for the visible card's
     * type with no fixed time. "weather" refreshes the weather and arms the next 15-minute alarm.
     */
    public class WeatherBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action leaves -1, which matches no case, so nothing happens.
            int case_index = -1;
            switch (intent.getAction()){
                case "activity_start":
                    case_index = 0;
                    break;
                case "weather":
                    case_index = 1;
                    break;
            }
            switch (case_index){
                case 0:
                    long rushPromotionId = findSecondKillTypeId();
                    HomeFragment.this.rushPromotionId = rushPromotionId;
                    startTimeShow = null;
                    // Requests 5 items on page 1 with `fromTabChange` true, so the server's
                    // selected time tab wins and alarms for later slots are set again.
                    executor.loadPromotionGoods(rushPromotionId, null, 5, 1, true);

                    break;
                case 1:
                    try {
                        requestAreaInfo();
                        scheduleWeatherRefresh();
                    } catch (Exception e) {
                        // A failure while refreshing or re-arming is reported to analytics with
                        // the exception.
                        MobclickAgent.reportError(context, "=========定时刷新天气出现异常：");
                        MobclickAgent.reportError(context, e);
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
