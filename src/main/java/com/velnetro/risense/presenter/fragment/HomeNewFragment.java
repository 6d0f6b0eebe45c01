/*
 * Drives the home screen: a collapsing header with five shortcut icons, weather and a scan button
 * sits above a paged RecyclerView of rows (headlines, banner and server cards, including
 * nearby-service and rush-sale cards). Requests go out through HomeNewExecuter, and results come
 * back through the HomeNewView callbacks, which edit the adapter's list in place and notify only
 * the changed rows. Location results and the page-1 index result can arrive in either order, so
 * nearPosonRecord and indexCardBackUpRecord hold whichever side arrived first until the other
 * arrives. An inner BroadcastReceiver handles alarm broadcasts: one refreshes weather every 15
 * minutes, the other reloads sale goods when a sale slot starts. A BuyingDialog drives the
 * rush-buy request, status polling and order page, and the refresh paths reset the shared fields
 * together.
 */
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
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.cytaza.server.packet.user.response.secondKill.PromotionGoodsListResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvavik.core.common.image.ImageLoader;
import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.util.PreferenceUtil;
import com.velnetro.risense.AppConfig;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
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
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.HomeNewRefrreshHeader;
import com.velnetro.risense.common.weight.HomeNewRefrreshfoot;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.common.zxing.QrCodeActivity;
import com.velnetro.risense.contract.HomeNewContract;
import com.velnetro.risense.executer.HomeNewExecuter;
import com.velnetro.risense.presenter.activity.LoginActivityCooper;
import com.velnetro.risense.presenter.activity.MainActivity;
import com.velnetro.risense.presenter.activity.NewSearchActivity;
import com.velnetro.risense.presenter.activity.PromotionSureOrderActivity;
import com.velnetro.risense.presenter.activity.RidersHeadlinesActivity;
import com.velnetro.risense.presenter.activity.SecondKillDetailActivity;
import com.velnetro.risense.presenter.activity.SecondkillActivity;
import com.velnetro.risense.presenter.adapter.HomeNewAdapter;
import com.velnetro.risense.presenter.adapter.ThirdMapAdapter;
import com.velnetro.risense.presenter.dialog.BuyingDialog;
import com.velnetro.risense.repertory.bean.IndexCardDTO;
import com.velnetro.risense.repertory.bean.IndexHomeBannerItemDTO;
import com.velnetro.risense.repertory.bean.IndexHomePointDTO;
import com.velnetro.risense.repertory.bean.IndexNearPointInfoDTO;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.RollBulletinListDTO;
import com.velnetro.risense.repertory.bean.response.GetIndexInfoResponse;
import com.velnetro.risense.repertory.bean.response.IndexCardNearMapResponse;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.bean.response.RollBulletinListResponse;
import com.velnetro.risense.repertory.bean.response.WeatherInfoResponse;
import com.velnetro.risense.view.MyNestedScrollViewForHomeFragment;
import com.velnetro.risense.view.SecondKillSelectView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 首页中的首页fragment
 */
public class HomeNewFragment extends BaseFragment implements View.OnClickListener, HomeNewContract.HomeNewView, LocationManager.LocationListener, HomeNewAdapter.OnHomeItemListener, SecondKillSelectView.OnTabClickListener {
    private static final String TAG = "HomeNewFragment";
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout classOneLayout;
    private CircleImageView classOneImage;
    private TextView classOneText;
    private LinearLayout classTwoLayout;
    private CircleImageView classTwoImage;
    private TextView classTwoText;
    private LinearLayout classThreeLayout;
    private CircleImageView classThreeImage;
    private TextView classThreeText;
    private LinearLayout classFourLayout;
    private CircleImageView classFourImage;
    private TextView classFourText;
    private LinearLayout classFiveLayout;
    private CircleImageView classFiveImage;
    private TextView classFiveText;
    /**
     * Owns the single mixed list of rows: headline and banner objects followed by IndexCardDTO
     * cards. Every result handler edits this list in place and notifies by adapter position, so
     * positions must match the list handed to setData or addData.
     */
    private HomeNewAdapter homeAdapter;
    private ImageView scanImage;
    private HomeNewRefrreshHeader refreshHeader;
    private HomeNewRefrreshfoot refreshFooter;

    /**
     * Shared singleton from LocationManager.self(). This fragment is added as a listener in
     * invidalView, added again by registerLocationListener when missing, and removed in onDestroy.
     * Each requestLocation call is answered through onLocationChanged or onLocationError.
     */
    private LocationManager locationManager;
    // 分页请求页码
    private int pageIndex = 1;
    // 当前城市id
    private Long cityId;
    // 附近网点筛选：-1全部，1洗车，2加油，3饮水，4淋浴
    private int filterType = -1;

    /**
     * Id passed with filterType to loadNearMap when a single service type is requested; -1 means
     * no filter. Each refresh path resets it to -1 together with filterType and loadMode.
     */
    private int filterId = -1;
    /**
     * -1 by default, and onNearMapRefreshClick sets it to 0. In mode 0, onNearMapResult and
     * onLocationError create an empty marker list in indexCardBackUpRecord when the adapter
     * already holds any IndexCardDTO. That lets them update the visible cards instead of caching
     * the points.
     */
    private int loadMode = -1;
    /**
     * Makes only the first successful fix arm the 15-minute weather alarm. Later fixes just load
     * weather directly, and the alarm chain re-arms itself from the receiver.
     */
    private boolean isFirstLocation = true;
    //0-未定位，1-定位成功，2-定位失败
    private int isLocablledType = 0;
    /**
     * Cleared in onStop and set again by onResume, pull refresh and the near-map retry. Both
     * location callbacks return at once while it is false, so a fix delivered after onStop is
     * dropped.
     */
    private boolean isVisible = true;
    /**
     * Set false whenever the location settings dialog is dismissed. The next onResume resets it
     * and, if location permission is now granted, requests a fresh location.
     */
    private boolean canGetPermission = true;
    private TextView refreshText;
    /**
     * Set when a page reports isLastPage == 1 and cleared only by the pull-refresh callback. While
     * it is true, loading more shows a toast instead of requesting another page.
     */
    private boolean noMoreData = false;
    private WeatherBroadCast weatherReceiver;
    /**
     * Kept in fields so onDestroy can cancel the pending weather alarm. scheduleWeatherRefresh
     * rebuilds both each time it runs.
     */
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    /**
     * Nearby points that arrived before the page-1 cards existed, each tagged with a local type.
     * onIndexInfoResult copies each one onto the fuel, washer, water or shower card with the same
     * tag.
     */
    private List<IndexNearPointInfoDTO> nearPosonRecord;
    /**
     * Non-null once page-1 cards are in the adapter, or as an empty marker list in loadMode 0.
     * Near-map results and location failures change the adapter's cards in place only while it is
     * non-null; otherwise the points go into nearPosonRecord.
     */
    private List<IndexCardDTO> indexCardBackUpRecord;
    /**
     * Shown instead of the list and refresh layout when page 1 fails while the adapter has no
     * rows. A later successful page-1 result hides it again.
     */
    private LinearLayout disconnectLayout;
    private AppBarLayout appBarLayout;
    /**
     * Latest state reported by the app bar listener. The nested scroll view and the refresh
     * layout's callbacks read it on demand to learn whether the bar is fully expanded or fully
     * collapsed.
     */
    private AppBarStateChangeListener.State appBarState = AppBarStateChangeListener.State.EXPANDED;
    private Toolbar toolbar;
    private LinearLayout searchLayout;
    private ImageView weatherImage;
    private TextView weatherText;
    /**
     * Floating copy of the rush-sale tab strip. updateFloatingHeader places it and shows it only
     * while the rush-sale card is passing under the app bar.
     */
    private SecondKillSelectView secondKillSelectView;
    private MyNestedScrollViewForHomeFragment nestedScrollView;
    /**
     * Promotion the user last tried to buy. It is reused to retry the purchase after login
     * (request 101) and to open the order page once a status poll succeeds.
     */
    private PromotionInfoDto pushAgainDto;
    /**
     * At most one dialog is kept. Each new attempt dismisses the previous one first, and a failed
     * buy or a successful status poll dismisses it and clears the field.
     */
    private BuyingDialog buyingDialog;
    /**
     * Selected rush-sale type and time slot. onPromotionGoodsResult discards any reply whose ids
     * differ from these, so a late reply for a tab the user already left is ignored. A null
     * currentTimeId stands for a request without a slot, which only matches a reply that also has
     * none.
     */
    private long currentTypeId;
    private String currentTimeId;

    /**
     * Request code for the calendar write permission. onRequestPermissionsResult matches it and
     * retries the reminder held in addCalendarBean.
     */
    private int RQ_CALENDAR = 221;
    private PromotionInfoDto addCalendarBean;

    /**
     * Delegates to createExecuter so a subclass can supply its own HomeNewExecuter. Every request
     * in this class casts executor back to HomeNewExecuter.
     */
    @Override
    protected BaseExecuter initExecutor() {
        return this.createExecuter();
    }

    /**
     * Factory with an empty argument Bundle; nothing in this class reads the arguments.
     */
    public static HomeNewFragment newInstance() {
        Bundle args = new Bundle();
        HomeNewFragment fragment = new HomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overridable hook that builds the executor bound to this view. Because every call site casts
     * to HomeNewExecuter, an override must still return one.
     */
    protected HomeNewExecuter createExecuter() {
        return new HomeNewExecuter(this);
    }

    /**
     * Adds this fragment to the location listeners before inflating the layout. Removal waits
     * until onDestroy, so between onStop and onResume only the isVisible flag keeps callbacks from
     * acting.
     */
    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        locationManager = LocationManager.self();
        locationManager.addLocationListener(this);
        View inflate = inflater.inflate(R.layout.activity_main_fragmnet_homenew, container, false);
        return inflate;
    }

    /**
     * Jumps the outer scroll view back to the top with no animation. onCardClick calls it 500 ms
     * after opening a nearby-service card.
     */
    private void scrollToTop(){
        nestedScrollView.scrollTo(0,0);
    }

    /**
     * Wires views and listeners, registers the broadcast receiver and sets up the refresh layout
     * and adapter. It then binds the shortcut icons, resolves the download and location
     * permissions, and finally starts the page-1 load. The receiver registered here is
     * unregistered in onDestroy.
     */
    @Override
    protected void initView(View view) {
        StatusBarCompat.setBarPaddingTop(getActivity(), view.findViewById(R.id.shop_padding_view_content));
        //注册定时刷新广播
        weatherReceiver = new WeatherBroadCast();
        // Both actions come from alarms: "weather" from scheduleWeatherRefresh and
        // "activity_start" from the rush-sale slot alarms set through MyAlarmManagerUtils.
        // WeatherBroadCast tells them apart by action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("weather");
        filter.addAction("activity_start");
        getActivity().registerReceiver(weatherReceiver, filter);
        nestedScrollView = (MyNestedScrollViewForHomeFragment) view.findViewById(R.id.home_my_nested_scroll_view);
        view.findViewById(R.id.shop_padding_view_content).setFocusableInTouchMode(true);
        view.findViewById(R.id.shop_padding_view_content).requestFocus();

        // The scroll view asks through these callbacks whether the app bar is at either end. Every
        // scroll step also repositions the floating rush-sale strip.
        nestedScrollView.setOnScrollStatusChangeListener(new MyNestedScrollViewForHomeFragment.OnScrollStatusChangeListener() {
            @Override
            public boolean isAppBarExpanded() {
                return appBarState == AppBarStateChangeListener.State.EXPANDED;
            }

            @Override
            public boolean isAppBarCollapsed() {
                return appBarState == AppBarStateChangeListener.State.COLLAPSED;
            }

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                updateFloatingHeader();
            }
        });
        appBarLayout = view.findViewById(R.id.app_bar);
        toolbar = view.findViewById(R.id.toolbar);
        searchLayout = view.findViewById(R.id.btnSearch);

        recyclerView = view.findViewById(R.id.recycler);
        // Scrolling is left to the outer MyNestedScrollViewForHomeFragment. The same call is
        // repeated after the layout manager is attached.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        refreshLayout = view.findViewById(R.id.smartrefresh);
        scanImage = view.findViewById(R.id.home_scan_iv);
        weatherImage = view.findViewById(R.id.weather_image);
        weatherText = view.findViewById(R.id.weather_text);
        //点击事件
        classOneLayout = (LinearLayout) view.findViewById(R.id.class_one);
        classOneImage = (CircleImageView) view.findViewById(R.id.class_one_image);
        classOneText = (TextView) view.findViewById(R.id.class_one_text);
        classTwoLayout = (LinearLayout) view.findViewById(R.id.class_two);
        classTwoImage = (CircleImageView) view.findViewById(R.id.class_two_image);
        classTwoText = (TextView) view.findViewById(R.id.class_two_text);
        classThreeLayout = (LinearLayout) view.findViewById(R.id.class_three);
        classThreeImage = (CircleImageView) view.findViewById(R.id.class_three_image);
        classThreeText = (TextView) view.findViewById(R.id.class_three_text);
        classFourLayout = (LinearLayout) view.findViewById(R.id.class_four);
        classFourImage = (CircleImageView) view.findViewById(R.id.class_four_image);
        classFourText = (TextView) view.findViewById(R.id.class_four_text);
        classFiveLayout = (LinearLayout) view.findViewById(R.id.class_five);
        classFiveImage = (CircleImageView) view.findViewById(R.id.class_five_image);
        classFiveText = (TextView) view.findViewById(R.id.class_five_text);
        disconnectLayout = (LinearLayout) view.findViewById(R.id.disconnect);
        refreshText = (TextView) view.findViewById(R.id.refresh);

        secondKillSelectView = (SecondKillSelectView) view.findViewById(R.id.home_floating_header_view);

        // Tab taps on the floating strip come back to this fragment, which acts as its
        // OnTabClickListener.
        secondKillSelectView.setTabClick(this);

        classOneLayout.setOnClickListener(this);
        classTwoLayout.setOnClickListener(this);
        classThreeLayout.setOnClickListener(this);
        classFourLayout.setOnClickListener(this);
        classFiveLayout.setOnClickListener(this);
        scanImage.setOnClickListener(this);
        refreshText.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout layout, AppBarStateChangeListener.State state) {
                // Only the state is recorded here. The scroll view and the refresh layout
                // callbacks read appBarState when they need it.
                appBarState = state;
                switch (state) {
                    case EXPANDED:
                        // 展开
                        break;
                    case COLLAPSED:
                        // 折叠
                        break;
                    default:

                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout layout, int i, AppBarStateChangeListener.State state) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) searchLayout.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams) scanImage.getLayoutParams();
                // The search box's right padding grows from 0 when the bar is expanded to margin
                // when it is collapsed. Example: with the scan icon's right margin 16, its width
                // 48 and the search box's right margin 16 px, margin is 48. With an app bar of 300
                // and a toolbar of 100, the range is 200, so an offset of -100 gives v = 0.5 and a
                // padding of 24 px.
                int margin = marginLayoutParams1.rightMargin + scanImage.getWidth() - marginLayoutParams.rightMargin;
                float v = Math.abs((float) i / (appBarLayout.getHeight() - toolbar.getHeight()));
                View viewGroup = (View) searchLayout.getParent();
                viewGroup.setPadding(0, 0, (int) (margin * v), 0);
            }
        });
        // Posted so the first placement runs after layout, when the app bar's height is known.
        // Before layout getHeight() is 0 and updateFloatingHeader skips the holder search.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                updateFloatingHeader();
            }
        });

        // Hands a tap on the scan icon to the icon when the toolbar receives the touch. clickX and
        // clickY keep the down point between events.
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            int clickX = 0;
            int clickY = 0;
            Rect rect = new Rect();
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        clickX = (int) motionEvent.getRawX();
                        clickY = (int) motionEvent.getRawY();
                        scanImage.getGlobalVisibleRect(rect);
                        // Returning true on the down event keeps this gesture with the listener,
                        // so the matching up event reaches the branch below.
                        if (rect.contains(clickX, clickY)) {
                            return true;
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        scanImage.getGlobalVisibleRect(rect);
                        // Both the down point and the up point must lie inside the scan icon's
                        // visible rectangle. A press that starts or ends outside it does not open
                        // the scanner.
                        if (rect.contains(clickX, clickY)
                                && rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())
                                ) {
                            scanImage.performClick();
                        }
                        break;
                }
                return false;
            }
        });
        /**
         * 3、RecyclerView框架说明：
         * RecyclerView必须具备的三大组件：
         * RecyclerView.Adapter:适配器负责创建Item和填充数据；
         * RecyclerView.LayoutManager：布局管理者，负责定位Item的位置；
         * RecyclerView.ItemDecoration：负责Item之间的间隔细节部分修饰；
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is switched off again here. Right after it, change animations are
        // turned off, so the frequent notifyItemChanged calls in this class redraw rows without a
        // cross-fade.
        recyclerView.setNestedScrollingEnabled(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // 下拉刷新
        refreshLayout.c(true);
        // Pull refresh resets every paging, filter and location-cache field before reloading page
        // 1 and asking for a new fix. Until the new cards arrive, nearby points go into
        // nearPosonRecord again.
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.d_2() {
            @Override
            public void a_(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
                noMoreData = false;
                isVisible = true;
                indexCardBackUpRecord = null;
                nearPosonRecord = null;
                isLocablledType = 0;
                filterType = -1;
                filterId = -1;
                loadMode = -1;
                pageIndex = 1;
                ((HomeNewExecuter) executor).loadIndexInfo(pageIndex);
                locationManager.requestLocation(HomeNewFragment.this);
                refreshLayout.b();
            }

        });

        refreshLayout.d(90.0F);
        refreshLayout.e(0.5f);
        // Custom header and footer views are built around this refreshLayout and attached to it.
        refreshHeader = new HomeNewRefrreshHeader(getContext(), refreshLayout);
        refreshLayout.a(refreshHeader);
        refreshFooter = new HomeNewRefrreshfoot(getContext(), refreshLayout);
        refreshLayout.a(refreshFooter);
        refreshLayout.g(0.5f);
        //上拉加载
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b_2() {
            @Override
            public void a(@NonNull com.scwang.smartrefresh.layout.a.j layout) {
                // pageIndex is raised before the request. If the load fails, onIndexInfoResult
                // lowers it again, so the next attempt asks for the same page.
                if (noMoreData) {
                    T.show("没有更多数据");
                    refreshLayout.d();
                } else {
                    pageIndex++;
                    ((HomeNewExecuter) executor).loadIndexInfo(pageIndex);
                }
            }

        });
        // Both answers come from appBarState, so the refresh layout's choices follow the app bar's
        // expanded and collapsed ends as the offset listener reports them.
        refreshLayout.a(new com.scwang.smartrefresh.layout.a.k() {
            @Override
            public boolean a(View content) {
                return appBarState == AppBarStateChangeListener.State.EXPANDED;
            }

            @Override
            public boolean b(View content) {
                return appBarState == AppBarStateChangeListener.State.COLLAPSED;
            }
        });
        searchLayout.setOnClickListener(this);

        /**
         *4、设置适配器：为RecycleView预备适配器
         */
        homeAdapter = new HomeNewAdapter(getActivity(), this, this);

        // The fragment is passed as both callback arguments, so card, banner, navigation and
        // rush-sale events all land in the handlers below.
        recyclerView.setAdapter(homeAdapter);
        // The shortcut icons are bound from static data before any network call, so they show even
        // if the index page fails.
        bindHomePoints();
        boolean permissionLocation = isHaveLocationPermission();
        boolean permissionDownload = isHaveDownloadPermission();
        // If both permissions are granted, location and the update check start now. If neither is
        // granted, one combined request is answered in onDownloadAndLocationPermissionGrantResult.
        // If only one is granted, the code acts on it and requests the other, answered by
        // onLocationPermissionGrantResult or onDownLoadPermissionGrantResult.
        if (permissionDownload && permissionLocation) {
            //初始化定位
            registerLocationListener();
            locationManager.requestLocation(HomeNewFragment.this);
            // getActivity() is cast to MainActivity here and in the permission callbacks, so the
            // fragment must be hosted by that activity.
            MainActivity activity = (MainActivity) getActivity();
            activity.checkUpdate(activity);
        } else if (!permissionDownload && !permissionLocation) {
            requestPermissionForDownAndLocation();
        } else if (permissionDownload) {
            MainActivity activity = (MainActivity) getActivity();
            activity.checkUpdate(activity);
            requestPermissionForLocation();
        } else if (permissionLocation) {
            registerLocationListener();
            locationManager.requestLocation(HomeNewFragment.this);
            requestPermissionForDownload();
        }
        // The page-1 load runs whatever the permissions are. onIndexInfoResult hides the loading
        // indicator on both success and failure.
        showLoading("", null);
        ((HomeNewExecuter) executor).loadIndexInfo(pageIndex);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the calendar request is handled here. The permission is read again through
        // CalendarUtils rather than from grantResults, and the reminder retried is the one
        // onRemindClick saved in addCalendarBean.
        if (requestCode == RQ_CALENDAR) {
            boolean b = CalendarUtils.isHaveCalenderWritePermission(getContext());
            if (b) {
                addCalendarReminder(addCalendarBean);
            } else {
                T.show("没有日历权限，请授权");
            }
        }
    }

    /**
     * Places the floating rush-sale strip. It sits just under the app bar while the rush-sale
     * card's top has reached that line and its bottom is still below it, and it is hidden
     * otherwise.
     */
    private void updateFloatingHeader() {
        // The default position is the app bar's bottom edge. The checks below may lift it or hide
        // the strip.
        secondKillSelectView.setY(appBarLayout.getY() + appBarLayout.getHeight());
        if (appBarLayout.getHeight() > 0 && homeAdapter.getItemCount() > 0) {
            try {
                // Only the first bound rush-sale holder counts, since both branches return.
                // Off-screen rows have no bound holder and are skipped, and if none is bound the
                // strip keeps its current visibility.
                for (int i = 0; i < homeAdapter.getData().size(); i++) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolder instanceof HomeNewAdapter.SecondKillHolder) {
                        HomeNewAdapter.SecondKillHolder secondKillAdapter = (HomeNewAdapter.SecondKillHolder) viewHolder;
                        int statusBarHeightForPadding = StatusBarCompat.getStatusBarHeightForPadding(getContext());
                        int dp10 = WindowUtils.dp2px(getContext(), 10);
                        int viewHolderHeight = secondKillAdapter.itemView.getHeight();
                        int secondSelectHeight = secondKillSelectView.getHeight();
                        int[] location = new int[2];
                        secondKillAdapter.itemView.getLocationInWindow(location);
                        int viewHolderBottom = location[1] + viewHolderHeight;

                        // Example with app bar y 0 and height 600, status bar 60 and dp10 = 30. A
                        // card whose top is at 600 and height 800 passes, because 600 - 60 + 30 =
                        // 570 <= 600 and its bottom 1400 > 600. A card whose top is at 700 fails,
                        // since 670 > 600, and the strip is hidden.
                        if (location[1] - statusBarHeightForPadding + dp10 <= (appBarLayout.getY() + appBarLayout.getHeight()) && (viewHolderBottom > (appBarLayout.getY() + appBarLayout.getHeight()))) {
                            secondKillSelectView.setVisibility(View.VISIBLE);
                            // v puts the strip's bottom at the card's bottom. Example: with the
                            // card's bottom at 700, a status bar of 60 and a strip 120 high, v =
                            // 520, which is below the default 600, so the strip rises with the
                            // card.
                            float v = viewHolderBottom - statusBarHeightForPadding - secondSelectHeight;
                            if (v < secondKillSelectView.getY()) {
                                secondKillSelectView.setY(v);
                            }

                            return;
                        } else {
                            secondKillSelectView.setVisibility(View.GONE);
                            return;
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Undoes what initView and scheduleWeatherRefresh set up: the receiver, the pending weather
     * alarm and the location listener.
     */
    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(weatherReceiver);
        try {
            if (alarmManager != null && alarmIntent != null) {
                alarmManager.cancel(alarmIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationManager != null) {
            locationManager.removeListener(this);
        }
        super.onDestroy();
    }

    /**
     * The five shortcut cases read the IndexHomePointDTO that bindHomePoints stored as each
     * layout's tag. Each one jumps only when the DTO has jump data, but logs its own analytics
     * event (4001 to 4005) either way.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                NewSearchActivity.start(getActivity(), "FILTER_HOME");
                break;
            case R.id.class_five: {
                // The tag is cast straight to IndexHomePointDTO, so these cases rely on
                // bindHomePoints having run first in initView.
                IndexHomePointDTO indexHomePointDTO = (IndexHomePointDTO) v.getTag();
                if (indexHomePointDTO.getJumpData() != null) {
                    AppJumpDataUtils.jumpToActivity(getActivity(), indexHomePointDTO.getJumpData());
                }
                UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4005.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4005.getEvent_Action());
            }

            break;
            case R.id.class_four: {
                IndexHomePointDTO indexHomePointDTO = (IndexHomePointDTO) v.getTag();
                if (indexHomePointDTO.getJumpData() != null) {
                    AppJumpDataUtils.jumpToActivity(getActivity(), indexHomePointDTO.getJumpData());
                }
                UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4004.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4004.getEvent_Action());
            }

                break;
            case R.id.class_one: {
                IndexHomePointDTO indexHomePointDTO = (IndexHomePointDTO) v.getTag();
                if (indexHomePointDTO.getJumpData() != null) {
                    AppJumpDataUtils.jumpToActivity(getActivity(), indexHomePointDTO.getJumpData());
                }
                UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4001.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4001.getEvent_Action());
            }
                break;
            case R.id.class_three: {
                IndexHomePointDTO indexHomePointDTO = (IndexHomePointDTO) v.getTag();
                if (indexHomePointDTO.getJumpData() != null) {
                    AppJumpDataUtils.jumpToActivity(getActivity(), indexHomePointDTO.getJumpData());
                }
                UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4003.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4003.getEvent_Action());
            }
                break;
            case R.id.class_two: {
                IndexHomePointDTO indexHomePointDTO = (IndexHomePointDTO) v.getTag();
                if (indexHomePointDTO.getJumpData() != null) {
                    AppJumpDataUtils.jumpToActivity(getActivity(), indexHomePointDTO.getJumpData());
                }
                UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4002.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4002.getEvent_Action());
            }
                break;
            case R.id.home_scan_iv:
                // Opens the QR scanner for a result with request code 700 and logs the scan event.
                Intent intent3 = new Intent(context, QrCodeActivity.class);
                startActivityForResult(intent3, 700);
                UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4017.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4017.getEvent_Action());
                break;
            // The retry text behaves like pull refresh but leaves noMoreData and isVisible
            // unchanged, and it does not reset isLocablledType.
            case R.id.refresh:
                indexCardBackUpRecord = null;
                nearPosonRecord = null;
                filterType = -1;
                filterId = -1;
                loadMode = -1;
                pageIndex = 1;
                ((HomeNewExecuter) executor).loadIndexInfo(pageIndex);
                locationManager.requestLocation(HomeNewFragment.this);
                break;
        }
    }

    /**
     * On failure nothing changes, so the previous icon and temperature stay visible.
     */
    @Override
    public void onWeatherResult(boolean result, String msg, WeatherInfoResponse temperatureBen) {
        if (result) {
            int weatherIconResId = temperatureBen.getWeatherInfo()
                    .getWeatherIconResId();
            weatherImage.setImageResource(weatherIconResId);
            weatherText.setText(temperatureBen.getWeatherInfo().getTemperature() + "°C");
        }
    }

    /**
     * Applies nearby-point results to the four service cards (washer, fuel, water, shower). A
     * result for all four types either updates the cards in place or is cached for
     * onIndexInfoResult. A result for one position updates just that card.
     */
    @Override
    public void onNearMapResult(boolean result, String msg, IndexCardNearMapResponse bean, int pos, int mapType) {
        // A null bean means the request failed. When filterType is -1 or loadMode is 0, the four
        // service cards are reset to the map image with no point, and the message is toasted. In
        // any other state the failure is ignored.
        if (bean == null) {
            if (filterType == -1) {
                for (int i = 0; i < homeAdapter.getData().size(); i++) {
                    if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                        IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                        if ("HOME_YINSHUIJI".equals(temp.getIndexCardType()) || "HOME_JIAYOU".equals(temp.getIndexCardType()) || "HOME_XICHE".equals(temp.getIndexCardType()) || "HOME_LINYU".equals(temp.getIndexCardType())) {
                            temp.setRefresh(false);
                            temp.setFaile(false);
                            temp.setCanLoadMapImage(true);
                            temp.setIndexNearPointInfoDTO(null);
                        }
                        T.show(msg);
                    }
                }
                homeAdapter.notifyDataSetChanged();
            } else if (loadMode == 0) {
                for (int i = 0; i < homeAdapter.getData().size(); i++) {
                    if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                        IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                        if ("HOME_YINSHUIJI".equals(temp.getIndexCardType()) || "HOME_JIAYOU".equals(temp.getIndexCardType()) || "HOME_XICHE".equals(temp.getIndexCardType()) || "HOME_LINYU".equals(temp.getIndexCardType())) {
                            temp.setRefresh(false);
                            temp.setFaile(false);
                            temp.setCanLoadMapImage(true);
                            temp.setIndexNearPointInfoDTO(null);
                        }
                        T.show(msg);
                    }
                }
                homeAdapter.notifyDataSetChanged();
            }
            return;
        }
        // pos -1 marks a request for all four types at once, sent by onLocationChanged with no
        // filter. Any other pos names one card, and mapType says which type was asked for.
        if (pos == -1) {
            // In retry mode with no marker yet, an empty list is created if the adapter already
            // shows any card. The branch below then updates those cards instead of caching the
            // points.
            if (loadMode == 0 && indexCardBackUpRecord == null) {
                if (homeAdapter.getData() != null) {
                    List<Object> tempResult = homeAdapter.getData();
                    boolean isHaveIndeCard = false;
                    for (int i = 0; i < tempResult.size(); i++) {
                        if (tempResult.get(i) instanceof IndexCardDTO) {
                            isHaveIndeCard = true;
                        }
                    }
                    if (isHaveIndeCard) {
                        indexCardBackUpRecord = new ArrayList<>();
                    }

                }
            }
            // When cards are present, each of the four points updates only its own card type. A
            // point fills the card, and a missing point clears it and allows the map image. Every
            // path also clears the loading and failure flags and notifies only that row.
            if (indexCardBackUpRecord != null) {
                if (bean.getNearIotInfo() != null) {
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                            IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                            if ("HOME_XICHE".equals(temp.getIndexCardType())) {
                                temp.setIndexNearPointInfoDTO(bean.getNearIotInfo());
                                temp.setFaile(false);
                                temp.setRefresh(false);
                                homeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                            IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                            if ("HOME_XICHE".equals(temp.getIndexCardType())) {
                                temp.setIndexNearPointInfoDTO(null);
                                temp.setCanLoadMapImage(true);
                                temp.setFaile(false);
                                temp.setRefresh(false);
                                homeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
                if (bean.getNearStoreInfo() != null) {
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                            IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                            if ("HOME_JIAYOU".equals(temp.getIndexCardType())) {
                                temp.setIndexNearPointInfoDTO(bean.getNearStoreInfo());
                                temp.setFaile(false);
                                temp.setRefresh(false);
                                homeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                            IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                            if ("HOME_JIAYOU".equals(temp.getIndexCardType())) {
                                temp.setIndexNearPointInfoDTO(null);
                                temp.setCanLoadMapImage(true);
                                temp.setFaile(false);
                                temp.setRefresh(false);
                                homeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
                if (bean.getNearWaterInfo() != null) {
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                            IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                            if ("HOME_YINSHUIJI".equals(temp.getIndexCardType())) {
                                temp.setIndexNearPointInfoDTO(bean.getNearWaterInfo());
                                temp.setFaile(false);
                                temp.setRefresh(false);
                                homeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                            IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                            if ("HOME_YINSHUIJI".equals(temp.getIndexCardType())) {
                                temp.setIndexNearPointInfoDTO(null);
                                temp.setCanLoadMapImage(true);
                                temp.setFaile(false);
                                temp.setRefresh(false);
                                homeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
                if (bean.getNearShowerInfo() != null) {
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                            IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                            if ("HOME_LINYU".equals(temp.getIndexCardType())) {
                                temp.setIndexNearPointInfoDTO(bean.getNearShowerInfo());
                                temp.setFaile(false);
                                temp.setRefresh(false);
                                homeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                            IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                            if ("HOME_LINYU".equals(temp.getIndexCardType())) {
                                temp.setIndexNearPointInfoDTO(null);
                                temp.setCanLoadMapImage(true);
                                temp.setFaile(false);
                                temp.setRefresh(false);
                                homeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            } else {
                // The cards are not in the adapter yet, so the points are cached with a local type
                // tag for onIndexInfoResult to attach on page 1. Any earlier cache is replaced,
                // and types without a point are left out.
                nearPosonRecord = new ArrayList<>();
                if (bean.getNearIotInfo() != null) {
                    bean.getNearIotInfo().setLocalType(IndexNearPointInfoDTO.NEAR_TYPE_WASHER);
                    nearPosonRecord.add(bean.getNearIotInfo());
                }
                if (bean.getNearStoreInfo() != null) {
                    bean.getNearStoreInfo().setLocalType(IndexNearPointInfoDTO.NEAR_TYPE_FUEL);
                    nearPosonRecord.add(bean.getNearStoreInfo());
                }
                if (bean.getNearWaterInfo() != null) {
                    bean.getNearWaterInfo().setLocalType(IndexNearPointInfoDTO.NEAR_TYPE_WATER);
                    nearPosonRecord.add(bean.getNearWaterInfo());
                }
                if (bean.getNearShowerInfo() != null) {
                    bean.getNearShowerInfo().setLocalType(IndexNearPointInfoDTO.NEAR_TYPE_SHOWER);
                    nearPosonRecord.add(bean.getNearShowerInfo());
                }
            }
        } else {
            // pos is used directly as an index into the adapter's data. mapType 1 to 4 means
            // washer, fuel, water or shower, the same numbering as filterType, and each branch
            // also sets the card's type constant to match.
            Object o = homeAdapter.getData().get(pos);
            if (o instanceof IndexCardDTO) {
                IndexCardDTO temp = (IndexCardDTO) o;
                if (mapType == 1) {
                    IndexNearPointInfoDTO nearIotInfo = bean.getNearIotInfo();
                    if (nearIotInfo != null) {
                        temp.setType(IndexCardDTO.NEAR_TYPE_WASHER);
                        temp.setRefresh(false);
                        temp.setFaile(false);
                        temp.setIndexNearPointInfoDTO(nearIotInfo);
                        homeAdapter.notifyItemChanged(pos);
                    } else {
                        temp.setType(IndexCardDTO.NEAR_TYPE_WASHER);
                        temp.setRefresh(false);
                        temp.setFaile(false);
                        temp.setCanLoadMapImage(true);
                        temp.setIndexNearPointInfoDTO(null);
                        homeAdapter.notifyItemChanged(pos);
                    }
                } else if (mapType == 2) {
                    IndexNearPointInfoDTO nearStoreInfo = bean.getNearStoreInfo();
                    if (nearStoreInfo != null) {
                        temp.setType(IndexCardDTO.NEAR_TYPE_FUEL);
                        temp.setRefresh(false);
                        temp.setFaile(false);
                        temp.setIndexNearPointInfoDTO(nearStoreInfo);
                        homeAdapter.notifyItemChanged(pos);
                    } else {
                        temp.setType(IndexCardDTO.NEAR_TYPE_FUEL);
                        temp.setRefresh(false);
                        temp.setFaile(false);
                        temp.setIndexNearPointInfoDTO(null);
                        temp.setCanLoadMapImage(true);
                        homeAdapter.notifyItemChanged(pos);
                    }
                } else if (mapType == 3) {
                    IndexNearPointInfoDTO nearWaterInfo = bean.getNearWaterInfo();
                    if (nearWaterInfo != null) {
                        temp.setType(IndexCardDTO.NEAR_TYPE_WATER);
                        temp.setRefresh(false);
                        temp.setFaile(false);
                        temp.setIndexNearPointInfoDTO(nearWaterInfo);
                        homeAdapter.notifyItemChanged(pos);
                    } else {
                        temp.setType(IndexCardDTO.NEAR_TYPE_WATER);
                        temp.setRefresh(false);
                        temp.setFaile(false);
                        temp.setIndexNearPointInfoDTO(null);
                        temp.setCanLoadMapImage(true);
                        homeAdapter.notifyItemChanged(pos);
                    }
                } else if (mapType == 4) {
                    IndexNearPointInfoDTO nearShowerInfo = bean.getNearShowerInfo();
                    if (nearShowerInfo != null) {
                        temp.setType(IndexCardDTO.NEAR_TYPE_SHOWER);
                        temp.setRefresh(false);
                        temp.setFaile(false);
                        temp.setIndexNearPointInfoDTO(nearShowerInfo);
                        homeAdapter.notifyItemChanged(pos);
                    } else {
                        temp.setType(IndexCardDTO.NEAR_TYPE_SHOWER);
                        temp.setRefresh(false);
                        temp.setFaile(false);
                        temp.setIndexNearPointInfoDTO(null);
                        temp.setCanLoadMapImage(true);
                        homeAdapter.notifyItemChanged(pos);
                    }
                }
            }

        }
    }

    /**
     * Builds rows from an index page. Page 1 replaces the list with headline and banner rows
     * followed by the cards, attaches cached nearby points, sets up the rush-sale card and
     * schedules slot alarms. Later pages only append filtered cards.
     */
    @Override
    public void onIndexInfoResult(boolean success, String msg, GetIndexInfoResponse bean) {
        hideLoading();
        // On a page-1 failure the disconnect layout replaces the list only when the adapter has no
        // rows; otherwise the old content stays. On a later page, pageIndex is stepped back so the
        // next load-more asks for the same page.
        if (!success) {
            if (pageIndex == 1) {
                refreshLayout.c();
                if (homeAdapter == null || (homeAdapter != null && homeAdapter.getData().size() <= 0)) {
                    recyclerView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    disconnectLayout.setVisibility(View.VISIBLE);
                }

            } else {
                pageIndex--;
                refreshLayout.d();
            }
            T.show("数据读取失败，请稍后再试...");
            return;
        }
        List<Object> tempList = new ArrayList<>();
        List<IndexCardDTO> resList = bean.getResList();
        List<IndexCardDTO> newTempList = new ArrayList<IndexCardDTO>();
        // Only these eight card types reach the list, and any other type from the server is
        // dropped.
        for (IndexCardDTO temp : resList) {
            switch (temp.getIndexCardType()) {
                case "HOME_JIAYOU":
                case "HOME_LINYU":
                case "HOME_XICHE":
                case "HOME_YINSHUIJI":
                case "HOME_SHOPMALL":
                case "HOME_NEWS":
                case "HOME_ADS":
                case "HOME_RUSHTOBUY":
                    newTempList.add(temp);
                    break;
                default:
                    break;
            }
        }
        // SortUtils.invertIndexCard sets the order of the kept cards before they are placed.
        newTempList = SortUtils.invertIndexCard(newTempList);
        if (pageIndex == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            disconnectLayout.setVisibility(View.GONE);
            // Both headers are inserted at index 0. With both present, the headline row ends up
            // first and the banner second, ahead of every card.
            if (bean.getBannerList() != null)
                tempList.add(0, bean.getBannerList());
            List<RollBulletinListDTO> topLineList = bean.getTopLineList();
            if (topLineList != null) {
                RollBulletinListResponse ben = new RollBulletinListResponse();
                ben.setRollBulletinList(topLineList);
                homeAdapter.getData();
                tempList.add(0, ben);
            }
            // Each of the four service cards gets its type constant. If points were cached before
            // the cards arrived, the card takes the cached point of its type, and a type with no
            // cached point falls back to the map image. With no cache and a failed location
            // (isLocablledType 2), the card is marked failed instead.
            for (int i = 0; i < newTempList.size(); i++) {
                if ("HOME_JIAYOU".equals(newTempList.get(i).getIndexCardType())) {
                    newTempList.get(i).setType(IndexCardDTO.NEAR_TYPE_FUEL);
                    if (nearPosonRecord != null) {
                        int isHaveFule = -1;
                        for (int j = 0; j < nearPosonRecord.size(); j++) {
                            if (nearPosonRecord.get(j).getLocalType() == IndexNearPointInfoDTO.NEAR_TYPE_FUEL) {
                                isHaveFule = j;
                            }
                        }
                        if (isHaveFule != -1) {
                            newTempList.get(i).setIndexNearPointInfoDTO(nearPosonRecord.get(isHaveFule));
                        } else {
                            newTempList.get(i).setIndexNearPointInfoDTO(null);
                            newTempList.get(i).setCanLoadMapImage(true);
                        }
                    } else if (isLocablledType == 2) {
                        newTempList.get(i).setFaile(true);
                    }
                }
                if ("HOME_XICHE".equals(newTempList.get(i).getIndexCardType())) {
                    newTempList.get(i).setType(IndexCardDTO.NEAR_TYPE_WASHER);
                    if (nearPosonRecord != null) {
                        int isHaveFule = -1;
                        for (int j = 0; j < nearPosonRecord.size(); j++) {
                            if (nearPosonRecord.get(j).getLocalType() == IndexNearPointInfoDTO.NEAR_TYPE_WASHER) {
                                isHaveFule = j;
                            }
                        }
                        if (isHaveFule != -1) {
                            newTempList.get(i).setIndexNearPointInfoDTO(nearPosonRecord.get(isHaveFule));
                        } else {
                            newTempList.get(i).setIndexNearPointInfoDTO(null);
                            newTempList.get(i).setCanLoadMapImage(true);
                        }
                    } else if (isLocablledType == 2) {
                        newTempList.get(i).setFaile(true);
                    }
                }
                if ("HOME_YINSHUIJI".equals(newTempList.get(i).getIndexCardType())) {
                    newTempList.get(i).setType(IndexCardDTO.NEAR_TYPE_WATER);
                    if (nearPosonRecord != null) {
                        int isHaveFule = -1;
                        for (int j = 0; j < nearPosonRecord.size(); j++) {
                            if (nearPosonRecord.get(j).getLocalType() == IndexNearPointInfoDTO.NEAR_TYPE_WATER) {
                                isHaveFule = j;
                            }
                        }
                        if (isHaveFule != -1) {
                            newTempList.get(i).setIndexNearPointInfoDTO(nearPosonRecord.get(isHaveFule));
                        } else {
                            newTempList.get(i).setIndexNearPointInfoDTO(null);
                            newTempList.get(i).setCanLoadMapImage(true);
                        }
                    } else if (isLocablledType == 2) {
                        newTempList.get(i).setFaile(true);
                    }
                }
                if ("HOME_LINYU".equals(newTempList.get(i).getIndexCardType())) {
                    newTempList.get(i).setType(IndexCardDTO.NEAR_TYPE_SHOWER);
                    if (nearPosonRecord != null) {
                        int isHaveFule = -1;
                        for (int j = 0; j < nearPosonRecord.size(); j++) {
                            if (nearPosonRecord.get(j).getLocalType() == IndexNearPointInfoDTO.NEAR_TYPE_SHOWER) {
                                isHaveFule = j;
                            }
                        }
                        if (isHaveFule != -1) {
                            newTempList.get(i).setIndexNearPointInfoDTO(nearPosonRecord.get(isHaveFule));
                        } else {
                            newTempList.get(i).setIndexNearPointInfoDTO(null);
                            newTempList.get(i).setCanLoadMapImage(true);
                        }
                    } else if (isLocablledType == 2) {
                        newTempList.get(i).setFaile(true);
                    }
                }

                // The rush-sale card picks its selected slot, schedules a start alarm for each
                // future slot, copies slot start times into the goods, and selects the first
                // promotion type.
                if ("HOME_RUSHTOBUY".equals(newTempList.get(i).getIndexCardType())) {
                    List<PromotionDurationDto> rushDurationList = newTempList.get(i).getRushPromotionDto().getRushDurationList();
                    for (int j = 0; j < rushDurationList.size(); j++) {
                        //判断时间段选中
                        if (rushDurationList.get(j).getSelected() == 1) {
                            // The server's selected slot becomes currentTimeId and its tab is
                            // marked selected. A fetch time is stamped only when that slot already
                            // has goods, which starts the five-minute reuse window that
                            // onTimeTabClick checks.
                            currentTimeId = rushDurationList.get(j).getStartTimeShow();
                            rushDurationList.get(j).setTimeTabSelected(1);
                            rushDurationList.get(j).setShowWhite(false);
                            if (rushDurationList.get(j).getResList() != null && rushDurationList.get(j).getResList().size() > 0) {
                                rushDurationList.get(j).setLastGetTime(System.currentTimeMillis());
                            }
                        } else {
                            rushDurationList.get(j).setTimeTabSelected(0);
                        }
                        // A slot that starts in the future gets an "activity_start" alarm. The
                        // delay is measured from server time when the server sent one, else from
                        // the device clock, plus one second. Example: a slot at 10:00:00 with
                        // server time 09:58:00 gives 120000 + 1000 = 121000 ms; the start hour is
                        // passed along.
                        if (rushDurationList.get(j).getStartTime() != null) {
                            Long startTime = rushDurationList.get(j).getStartTime();
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(startTime));
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            if (newTempList.get(i).getRushPromotionDto().getServerTime() != null) {
                                if (rushDurationList.get(j).getStartTime() - newTempList.get(i).getRushPromotionDto().getServerTime() > 0) {
                                    MyAlarmManagerUtils.startAlarmedBroadcast(getContext(), "activity_start", null, hour, rushDurationList.get(j).getStartTime() - newTempList.get(i).getRushPromotionDto().getServerTime() + 1000L);
                                }

                            } else {
                                if (rushDurationList.get(j).getStartTime() - System.currentTimeMillis() > 0) {
                                    MyAlarmManagerUtils.startAlarmedBroadcast(getContext(), "activity_start", null, hour, rushDurationList.get(j).getStartTime() - System.currentTimeMillis() + 1000L);
                                }
                            }
                        }
                    }
                    // Each goods item takes its slot's start time. onRemindClick and
                    // addCalendarReminder later read that time from the PromotionInfoDto.
                    for (int j = 0; j < rushDurationList.size(); j++) {
                        PromotionDurationDto promotionDurationDto = rushDurationList.get(j);
                        if (promotionDurationDto.getStartTime() != null && promotionDurationDto.getResList() != null) {
                            for (int k = 0; k < promotionDurationDto.getResList().size(); k++) {
                                promotionDurationDto.getResList().get(k).setStartTime(promotionDurationDto.getStartTime());
                            }
                        }
                    }
                    // On page 1 the first promotion type is selected and becomes currentTypeId.
                    // The floating strip gets the same type and slot lists as the card.
                    List<RushPromotionTypeDto> rushTypeList = newTempList.get(i).getRushPromotionDto().getRushTypeList();
                    rushTypeList.get(0).setSelected(1);
                    currentTypeId = rushTypeList.get(0).getPromotionId();
                    secondKillSelectView.setTypeList(rushTypeList);
                    secondKillSelectView.setDurationList(rushDurationList);
                }
            }
            // Marks that page-1 cards are in the adapter, so later nearby-point results update the
            // cards in place instead of caching them.
            indexCardBackUpRecord = newTempList;
        }
        tempList.addAll(newTempList);
        // Page 1 replaces every row, and later pages append their rows after the existing ones.
        if (pageIndex == 1) {
            homeAdapter.setData(tempList);
            refreshLayout.c();
        } else {
            homeAdapter.addData(tempList);
            refreshLayout.d();
        }
        // Once set, noMoreData stays true until a pull refresh clears it.
        if (bean.getIsLastPage() == 1) {
            noMoreData = true;
        }
    }

    /**
     * Merges a rush-sale goods reply into the rush-sale card. A first load takes the server's slot
     * selection and schedules alarms. A later load keeps the current tab and the goods already
     * fetched.
     */
    @Override
    public void onPromotionGoodsResult(boolean success, String msg, PromotionGoodsListResponse bean, boolean isFisrt, long currentTypeId, String currentTimeId) {
        if (success && bean != null) {
            for (int i = 0; i < homeAdapter.getData().size(); i++) {
                if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {

                    // The card is found through its bound holder, so a reply that arrives while
                    // the card is off screen finds no holder and is dropped.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
                    if (holder instanceof HomeNewAdapter.SecondKillHolder) {
                        // A reply is applied only when both ids match the current selection, with
                        // null matching only null. Example: tap slot A, then slot B before A's
                        // reply arrives; A's reply returns here because currentTimeId already
                        // holds B's id.
                        if (this.currentTypeId != currentTypeId) return;
                        if (this.currentTimeId != null) {
                            if (!this.currentTimeId.equals(currentTimeId)) {
                                return;
                            }
                        } else {
                            if (currentTimeId != null) {
                                return;
                            }
                        }
                        RushPromotionDto rushPromotionDto = ((IndexCardDTO) homeAdapter.getData().get(i)).getRushPromotionDto();
                        List<PromotionDurationDto> listTemp =  rushPromotionDto.
                                getRushDurationList();
                        List<PromotionDurationDto> rushDurationList = bean.getRushDurationList();
                        // A first load comes from a type change, a slot-start alarm or request
                        // code 102. It marks the slot the server selected and schedules slot-start
                        // alarms exactly as onIndexInfoResult does.
                        if (isFisrt) {

                            for (int j = 0; j < rushDurationList.size(); j++) {
                                //判断时间段选中
                                if (rushDurationList.get(j).getSelected() == 1) {
                                    rushDurationList.get(j).setTimeTabSelected(1);
                                    rushDurationList.get(j).setShowWhite(false);
                                    if (rushDurationList.get(j).getResList() != null && rushDurationList.get(j).getResList().size() > 0) {
                                        rushDurationList.get(j).setLastGetTime(System.currentTimeMillis());
                                    }
                                } else {
                                    rushDurationList.get(j).setTimeTabSelected(0);

                                }
                                if (rushDurationList.get(j).getStartTime() != null) {
                                    Long startTime = rushDurationList.get(j).getStartTime();
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(new Date(startTime));
                                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                    if (bean.getServerTime() != null) {
                                        if (rushDurationList.get(j).getStartTime() - bean.getServerTime() > 0) {
                                            MyAlarmManagerUtils.startAlarmedBroadcast(getContext(), "activity_start", null, hour, rushDurationList.get(j).getStartTime() - bean.getServerTime() + 1000L);
                                        }

                                    } else {
                                        if (rushDurationList.get(j).getStartTime() - System.currentTimeMillis() > 0) {
                                            MyAlarmManagerUtils.startAlarmedBroadcast(getContext(), "activity_start", null, hour, rushDurationList.get(j).getStartTime() - System.currentTimeMillis() + 1000L);
                                        }
                                    }
                                }

                            }
                        } else {
                            // Old and new slot lists are matched by index. The old selected tab
                            // stays selected with a new fetch time. Where an old slot still has
                            // goods, they replace the server's list together with their fetch
                            // time, so only slots cleared before the request take the new goods.
                            try {
                                for (int j = 0; j < listTemp.size(); j++) {
                                    if (listTemp.get(j).getTimeTabSelected() == 1) {
                                        rushDurationList.get(j).setTimeTabSelected(1);
                                        rushDurationList.get(j).setShowWhite(false);
                                        rushDurationList.get(j).setLastGetTime(System.currentTimeMillis());
                                    }
                                    if (listTemp.get(j).getResList() != null && listTemp.get(j).getResList().size() != 0) {
                                        rushDurationList.get(j).setResList(listTemp.get(j).getResList());

                                        rushDurationList.get(j).setLastGetTime(listTemp.get(j).getLastGetTime());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                for (int j = 0; j < rushDurationList.size(); j++) {
                                    //判断时间段选中
                                    if (rushDurationList.get(j).getSelected() == 1) {
                                        rushDurationList.get(j).setTimeTabSelected(1);
                                        rushDurationList.get(j).setShowWhite(false);
                                    }
                                }
                            }
                        }
                        // Same start-time copy as on page 1, so goods from this reply carry their
                        // slot's start time too.
                        for (int j = 0; j < rushDurationList.size(); j++) {
                            PromotionDurationDto promotionDurationDto = rushDurationList.get(j);
                            if (promotionDurationDto.getStartTime() != null && promotionDurationDto.getResList() != null) {
                                for (int k = 0; k < promotionDurationDto.getResList().size(); k++) {
                                    promotionDurationDto.getResList().get(k).setStartTime(promotionDurationDto.getStartTime());
                                }
                            }
                        }
                        // The rebuilt list replaces the card's list. Only that row is redrawn, and
                        // the floating strip gets the same list.
                        rushPromotionDto.setRushDurationList(rushDurationList);
                        homeAdapter.notifyItemChanged(i);
                        secondKillSelectView.setDurationList(bean.getRushDurationList());
                        return;
                    }
                }
            }
        } else {
            // A failed or empty reply only shows the message; the card keeps what it showed.
            T.show(msg);
        }
    }

    /**
     * Reply to a rush-buy request sent from onRushBuyClick or the login retry. Success starts the
     * dialog's countdown, whose ticks poll queryRushBuyStatus. Failure closes the dialog and shows
     * the message.
     */
    @Override
    public void onRushBuyResult(boolean success, String msg) {
        if (success) {
            if (buyingDialog != null) {
                try {
                    buyingDialog.startCountdown();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            if (buyingDialog != null) {
                try {
                    buyingDialog.dismiss();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                buyingDialog = null;
            }
            T.show(msg);
        }
    }

    /**
     * A successful status poll closes the dialog and opens the order confirmation for
     * pushAgainDto's activity. A failed poll changes nothing here.
     */
    @Override
    public void onRushBuyStatusResult(boolean success, String msg) {
        //预购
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
                PromotionSureOrderActivity.start(getActivity(), pushAgainDto.getActivityId());
            }
        }
    }

    //定位成功时回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The fix marks location as successful and, with no filter, reloads weather. It then
        // requests nearby points for all types, or for the filtered type with filterId.
        if (!isVisible) return;
        isLocablledType = 1;
        // cityId comes from ClientTempManager's current city rather than from this fix. The
        // weather alarm reuses the stored value later.
        cityId = ClientTempManager.self().getCurrentCity().getId();
        if (filterType == -1) {
            ((HomeNewExecuter) executor).loadWeather(cityId);
        }
        // Only the first fix arms the weather alarm; after that the receiver keeps the chain
        // going.
        if (isFirstLocation) {
            scheduleWeatherRefresh();
            isFirstLocation = false;
        }

        // 纬度
        double latitude = aMapLocation.getLatitude();
        // 经度
        double longitude = aMapLocation.getLongitude();
        LocationDTO dto = new LocationDTO();
        dto.setLat(latitude);
        dto.setLng(longitude);
        // With no filter, all four types are requested with position -1, so onNearMapResult takes
        // its update-or-cache branch. With filterType 1 to 4, filterId is sent as the card
        // position and filterType as mapType.
        if (filterType == -1) {
            ((HomeNewExecuter) executor).loadNearMap("ALL", dto, -1, -1);
        } else {
            if (filterType == 1) {
                ((HomeNewExecuter) executor).loadNearMap("WASHER", dto, filterId, filterType);
            } else if (filterType == 2) {
                ((HomeNewExecuter) executor).loadNearMap("FUEL", dto, filterId, filterType);
            } else if (filterType == 3) {
                ((HomeNewExecuter) executor).loadNearMap("WATER", dto, filterId, filterType);
            } else if (filterType == 4) {
                ((HomeNewExecuter) executor).loadNearMap("SHOWER", dto, filterId, filterType);
            }
        }
    }

    @Override
    public void onLocationError() {
        // Marks location as failed. When both location permissions are denied it offers the
        // settings dialog, then flags the affected service cards as failed without a point.
        if (!isVisible) return;
        isLocablledType = 2;
        if (filterType == -1) {
            // The settings dialog appears only when both coarse and fine location are denied.
            // Other location errors just mark the cards.
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //如果没有改权限就申请该权限
                showLocationSettingsDialog();
            }
            // Same retry-mode marker as in onNearMapResult: an empty list is created if cards are
            // already showing, so the loop below can flag them.
            if (loadMode == 0 && indexCardBackUpRecord == null) {
                if (homeAdapter.getData() != null) {
                    List<Object> tempResult = homeAdapter.getData();
                    boolean isHaveIndeCard = false;
                    for (int i = 0; i < tempResult.size(); i++) {
                        if (tempResult.get(i) instanceof IndexCardDTO) {
                            isHaveIndeCard = true;
                        }
                    }
                    if (isHaveIndeCard) {
                        indexCardBackUpRecord = new ArrayList<>();
                    }

                }
            }
            // With no filter, all four service card types are flagged failed and redrawn one row
            // at a time.
            if (indexCardBackUpRecord != null) {
                for (int i = 0; i < homeAdapter.getData().size(); i++) {
                    if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                        IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                        if ("HOME_XICHE".equals(temp.getIndexCardType()) || "HOME_JIAYOU".equals(temp.getIndexCardType()) || "HOME_YINSHUIJI".equals(temp.getIndexCardType()) || "HOME_LINYU".equals(temp.getIndexCardType())) {
                            temp.setFaile(true);
                            temp.setRefresh(false);
                            homeAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //如果没有改权限就申请该权限
                showLocationSettingsDialog();
            }
            // With a filter, only the matching card type is flagged, using the 1 to 4 numbering of
            // filterType.
            if (filterType == 1) {
                if (indexCardBackUpRecord != null) {
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                            IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                            if ("HOME_XICHE".equals(temp.getIndexCardType())) {
                                temp.setFaile(true);
                                temp.setRefresh(false);
                                homeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            } else if (filterType == 2) {
                if (indexCardBackUpRecord != null) {
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                            IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                            if ("HOME_JIAYOU".equals(temp.getIndexCardType())) {
                                temp.setFaile(true);
                                temp.setRefresh(false);
                                homeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            } else if (filterType == 3) {
                if (indexCardBackUpRecord != null) {
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                            IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                            if ("HOME_YINSHUIJI".equals(temp.getIndexCardType())) {
                                temp.setFaile(true);
                                temp.setRefresh(false);
                                homeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            } else if (filterType == 4) {
                if (indexCardBackUpRecord != null) {
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                            IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                            if ("HOME_LINYU".equals(temp.getIndexCardType())) {
                                temp.setFaile(true);
                                temp.setRefresh(false);
                                homeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Retry from a service card. It clears the cache, turns off the filter and sets loadMode 0, so
     * the next all-type result updates the cards already shown instead of being cached.
     */
    @Override
    public void onNearMapRefreshClick(int clickPosition, int activityType) {
        isVisible = true;

        filterType = -1;
        loadMode = 0;
        filterId = -1;
        nearPosonRecord = null;
        locationManager.requestLocation(HomeNewFragment.this);
    }

    /**
     * Starts navigation to a nearby point, using the point's first location entry as the
     * destination. If the point has no location entries, nothing happens.
     */
    @Override
    public void onNavigateClick(IndexNearPointInfoDTO dto) {
        List<ThirdMapBean> apps = ThirdMapsUtils.getMapApk(getActivity());
        // getCurrentLngLat returns longitude at index 0 and latitude at index 1, which is why
        // LatLng is built from index 1 first.
        double[] center = LocationManager.getCurrentLngLat();
        LatLng start = new LatLng(center[1], center[0]);
        if (dto.getLocation().size() > 0) {
            LatLng end = new LatLng(dto.getLocation().get(0).getLat(), dto.getLocation().get(0).getLng());
            // With exactly one map app listed, the built-in driving route page opens at once.
            // Otherwise every listed app gets the start and end points and is offered in a popup,
            // anchored to weatherImage only for its screen position.
            if (apps.size() == 1) {
                AMapNavi.getInstance(getContext()).setUseInnerVoice(true);
                AmapNaviPage.getInstance().showRouteActivity(getContext(),
                        new AmapNaviParams(new Poi("当前位置", start, ""), null,
                                new Poi(dto.getName(), end, ""), AmapNaviType.DRIVER), null);
            } else {
                for (int i = 0; i < apps.size(); i++) {
                    apps.get(i).setEndName(dto.getName());
                    apps.get(i).setStartLat(center[1]);
                    apps.get(i).setStartLon(center[0]);
                    apps.get(i).setEndLat(end.latitude);
                    apps.get(i).setEndLon(end.longitude);
                }
                showThirdMapPopup(weatherImage, apps, dto.getName());
            }
        }
    }

    /**
     * Opens the headlines page and logs event 4006.
     */
    @Override
    public void onHeadlinesClick() {
        RidersHeadlinesActivity.start(getActivity());
        UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4006.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4006.getEvent_Action());
    }


    /**
     * A banner without jump data does nothing. Otherwise the jump happens first, then analytics
     * logs the banner position and link, and a failure there is caught so it cannot affect the
     * jump.
     */
    @Override
    public void onBannerClick(IndexHomeBannerItemDTO dto, int itemPosition) {
        if (dto.getJumpData() != null) {
            AppJumpDataUtils.jumpToActivity(getActivity(), dto.getJumpData());
            try {
                UmengUtil.umengEventHashEnum(getActivity(), UEventEnum.UEMNG_EVENT_ID_4007.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4007.getEvent_Action(), new UKeyValue("位置", itemPosition + ""), new UKeyValue("链接", dto.getJumpData().getLink()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a card's target when it has jump data. Card types are mapped to an index: washer 0,
     * fuel 1, water 2, shower 3. The four service cards then scroll the home screen to the top
     * after 500 ms, and all but shower log an event.
     */
    @Override
    public void onCardClick(IndexCardDTO item) {
        if (item.getJumpData() != null) {
            AppJumpDataUtils.jumpToActivity(getActivity(), item.getJumpData());
            int index = -1;
            switch (item.getIndexCardType()) {
                case "HOME_XICHE":
                    index = 0;
                    break;
                case "HOME_JIAYOU":
                    index = 1;
                    break;
                case "HOME_YINSHUIJI":
                    index = 2;
                    break;
                case "HOME_LINYU":
                    index = 3;
                    break;
            }
            boolean needHandle = false;
            switch (index) {
                case 0:
                    needHandle = true;
                    UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4011.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4011.getEvent_Action());
                    break;
                case 1:
                    needHandle = true;
                    UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4010.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4010.getEvent_Action());
                    break;
                case 2:
                    needHandle = true;
                    UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4012.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4012.getEvent_Action());
                    break;
                case 3:
                    needHandle = true;
                    break;
            }
            if (needHandle) {
                try {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                scrollToTop();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the full rush-sale page at the type and slot shown in the bound rush-sale holder.
     * These fall back to 0 and null when the card is not on screen.
     */
    @Override
    public void onSecondKillMoreClick() {
        //跳转秒杀
        long currentCheckTypeId = getCurrentActivityId();
        String currentTimeId = getCurrentTimeId();
        SecondkillActivity.launch(getActivity(), currentCheckTypeId, currentTimeId);
    }

    /**
     * Switches the rush-sale promotion type on the bound card. It marks the tapped type selected,
     * clears every slot's goods, updates the floating strip and asks for the new type's goods as a
     * first load.
     */
    @Override
    public void onTypeTabClick(int clickPosition) {
        for (int i = 0; i < homeAdapter.getData().size(); i++) {
            if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
                if (holder instanceof HomeNewAdapter.SecondKillHolder) {
                    IndexCardDTO dto = (IndexCardDTO) homeAdapter.getData().get(i);
                    RushPromotionDto rushPromotionDto = dto.getRushPromotionDto();
                    for (int d = 0; d < rushPromotionDto.getRushTypeList().size(); d++) {
                        if (d == clickPosition) {
                            currentTypeId = rushPromotionDto.getRushTypeList().get(d).getPromotionId();
                            rushPromotionDto.getRushTypeList().get(d).setSelected(1);
                        } else {
                            rushPromotionDto.getRushTypeList().get(d).setSelected(0);
                        }
                    }
                    // Changing type invalidates the cached goods of every slot and shows a blank
                    // state until the new reply arrives.
                    for (int k = 0; k < rushPromotionDto.getRushDurationList().size(); k++) {
                        rushPromotionDto.getRushDurationList().get(k).setResList(null);
                        rushPromotionDto.getRushDurationList().get(k).setShowWhite(true);
                    }
                    homeAdapter.notifyItemChanged(i);
                    secondKillSelectView.setTypeList(dto.getRushPromotionDto().getRushTypeList());
                    // currentTimeId is cleared because this request sends no slot. The stale check
                    // then accepts the reply, and isFirst true makes that reply mark the server's
                    // selected slot.
                    currentTimeId = null;
                    ((HomeNewExecuter) executor).loadPromotionGoods(rushPromotionDto.getRushTypeList().get(clickPosition).getPromotionId(), null, 5, 1, true);
                    break;
                }
            }
        }
    }

    /**
     * Starts a rush purchase. Logged-in users see the buying dialog and a rushBuy request is sent;
     * everyone else goes to login first.
     */
    @Override
    public void onRushBuyClick(PromotionInfoDto dto) {
        //预购
        if (!checkCanClick()) return;

        // Saved before the login check so the login return and the status poll can both use this
        // promotion.
        pushAgainDto = dto;
        if (AppContext.self().isLogged()) {
            if (buyingDialog != null) {
                try {
                    buyingDialog.dismiss();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                buyingDialog = null;
            }
            buyingDialog = BuyingDialog.newInstance(new BuyingDialog.BuyingListener() {
                // Each countdown tick asks the server for the purchase status; the answer comes to
                // onRushBuyStatusResult.
                @Override
                public void onCountdownTick() {
                    //刷新
                    AppLogger.log("onTick: ==========页面倒计时===========");
                    ((HomeNewExecuter) executor).queryRushBuyStatus(dto.getActivityId());
                }

                @Override
                public void onQueueCrowded() {
                    AppLogger.log("onTick: ==========页面显示的时间结束==========");
                }

                @Override
                public boolean isPurchaseDone() {
                    AppLogger.log("onTick: ==========页面倒计时   结束= 自动关闭=========");
                    return false;
                }

                // Cancelling sends cancelRushBuy for this activity and returns false. Its result
                // arrives in onCancelRushBuyResult, which has an empty body.
                @Override
                public boolean isCancelLocked() {
                    AppLogger.log("onTick: ==========点击取消==========");
                    ((HomeNewExecuter) executor).cancelRushBuy(dto.getActivityId());
                    return false;
                }
            });
            // The dialog is shown before the request is sent, so onRushBuyResult always finds it
            // to start or dismiss.
            buyingDialog.show(getActivity().getSupportFragmentManager(), "buying");
            ((HomeNewExecuter) executor).rushBuy(dto.getActivityId(), dto.getKey());
        } else {
            // Not logged in: login opens with request code 101, and onActivityResult retries
            // pushAgainDto's purchase when it returns RESULT_OK.
            LoginActivityCooper.startForResultFromFragment(this, 101);
        }

    }

    /**
     * Sets a calendar reminder for a sale that has not started. Sales starting within five minutes
     * only show a toast. Example: with the start 3 minutes away, diff is 180000 ms, which is below
     * 300000, so only the toast appears.
     */
    @Override
    public void onRemindClick(PromotionInfoDto dto, int adapterPosition) {
        if (dto.getStartTime() == null) return;
        long currentTimes = System.currentTimeMillis();
        long diff = dto.getStartTime() - currentTimes;
        if (diff > 0) {
            if (dto.getStartTime() - System.currentTimeMillis() < 5 * 60 * 1000) {
                T.show("活动即将开始，请随时关注");
            } else {
                //设置提醒加日历权限判断
                addCalendarBean = dto;
                boolean havwPermission = CalendarUtils.isHaveCalenderWritePermission(getActivity());
                if (havwPermission) {
                    addCalendarReminder(addCalendarBean);
                } else {
                    // Without calendar permission the request is made, and
                    // onRequestPermissionsResult retries with addCalendarBean.
                    CalendarUtils.requestCalenderPermission(HomeNewFragment.this, RQ_CALENDAR);
                }
            }
        }
    }

    @Override
    public void onPromotionDetailClick(PromotionInfoDto dto) {
        // Opens the detail page for the promotion's activity id.
        SecondKillDetailActivity.start(context, dto.getActivityId());
    }

    //跳转地图
    @Override
    public void onShopNavigateClick(PromotionInfoDto dto) {
        // Same navigation flow as onNavigateClick, using the promotion's shop coordinates and
        // name. A promotion with no coordinates is ignored.
        if (dto.getLatitude() == null || dto.getLongitude() == null) return;
        List<ThirdMapBean> apps = ThirdMapsUtils.getMapApk(getActivity());
        double[] center = LocationManager.getCurrentLngLat();
        LatLng start = new LatLng(center[1], center[0]);
        LatLng end = new LatLng(dto.getLatitude(), dto.getLongitude());
        if (apps.size() == 1) {
            AMapNavi.getInstance(getContext()).setUseInnerVoice(true);
            AmapNaviPage.getInstance().showRouteActivity(getContext(),
                    new AmapNaviParams(new Poi("当前位置", start, ""), null,
                            new Poi(dto.getShopName(), end, ""), AmapNaviType.DRIVER), null);
        } else {
            for (int i = 0; i < apps.size(); i++) {
                apps.get(i).setEndName(dto.getShopName());
                apps.get(i).setStartLat(center[1]);
                apps.get(i).setStartLon(center[0]);
                apps.get(i).setEndLat(end.latitude);
                apps.get(i).setEndLon(end.longitude);
            }
            showThirdMapPopup(weatherImage, apps, dto.getShopName());
        }
    }

    /**
     * Toggles a reminder for a sale. The activity ids already reminded are kept as a list in
     * preferences, and the calendar event is set for five minutes before the start. Afterwards the
     * rush-sale row is redrawn.
     */
    private void addCalendarReminder(PromotionInfoDto bean) {
        if (bean.getStartTime() == null) return;
        Date date = new Date(bean.getStartTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH", Locale.getDefault());
        String dateStr = simpleDateFormat.format(date);
        // The reminder text uses the start hour without a leading zero. A 09:30 start formats as
        // "09" and becomes "9", while "10" is left unchanged.
        if (dateStr.startsWith("0")) {
            dateStr = dateStr.replaceFirst("0", "");
        }
        SimpleDateFormat simpleDateFormatData = new SimpleDateFormat("yyyy-MM-dd");
        // The list is stored under today's date at the time of the tap, not the sale's date. A new
        // day therefore starts with an empty list.
        String dataStr = simpleDateFormatData.format(new Date(System.currentTimeMillis()));
        String calenderListStr = PreferenceUtil.getString(dataStr);
        Gson gson = new Gson();
        List<String> idList = gson.fromJson(calenderListStr, new TypeToken<List<String>>() {
        }.getType());
        PreferenceUtil.clear();
        // An id not yet in the list is added, and an event is written for start minus 300000 ms; a
        // 10:00:00 start gives 09:55:00. An id already present is removed. When the list becomes
        // empty, CalendarUtils.removeAllCydrCalender also removes every matching event.
        if (idList == null) {
            idList = new ArrayList<>();
            idList.add(bean.getActivityId() + "");
            CalendarUtils.insertAndDeleteOldCalendar(context, "示例应用" + dateStr + "点的抢购即将开始啦！", "示例应用抢购提醒", bean.getStartTime() - 5 * 60 * 1000);
        } else {
            boolean isHave = false;
            for (int i = 0; i < idList.size(); i++) {
                if (idList.get(i).equals(bean.getActivityId() + "")) {
                    isHave = true;
                }
            }
            if (!isHave) {
                idList.add(bean.getActivityId() + "");
                CalendarUtils.insertAndDeleteOldCalendar(context, "示例应用" + dateStr + "点的抢购即将开始啦！", "示例应用抢购提醒", bean.getStartTime() - 5 * 60 * 1000);
            } else {
                idList.remove(bean.getActivityId() + "");
                CalendarUtils.insertAndDeleteOldCalendar(context, "示例应用" + dateStr + "点的抢购即将开始啦！", "示例应用抢购提醒", bean.getStartTime() - 5 * 60 * 1000);
                if (idList.size() == 0) {
                    CalendarUtils.removeAllCydrCalender(context, "示例应用", "抢购即将开始啦！");
                }
            }

        }
        // The updated list is written back under the same date key in every case.
        PreferenceUtil.putString(dataStr, idList.toString());
        // Redraws only a bound rush-sale row, so an off-screen card picks up the change the next
        // time it is bound.
        for (int i = 0; i < homeAdapter.getData().size(); i++) {
            if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
                if (holder instanceof HomeNewAdapter.SecondKillHolder) {
                    homeAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from login with RESULT_OK retries the saved purchase. Any old dialog is
        // replaced, and the request starts again just as in onRushBuyClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            //预购
            if (pushAgainDto != null) {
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
                        //刷新
                        AppLogger.log("onTick: ==========页面倒计时===========");
                        ((HomeNewExecuter) executor).queryRushBuyStatus(pushAgainDto.getActivityId());
                    }

                    @Override
                    public void onQueueCrowded() {
                        AppLogger.log("onTick: ==========页面显示的时间结束==========");
                    }

                    @Override
                    public boolean isPurchaseDone() {
                        AppLogger.log("onTick: ==========页面倒计时   结束= 自动关闭=========");
                        return false;
                    }

                    @Override
                    public boolean isCancelLocked() {
                        AppLogger.log("onTick: ==========点击取消==========");
                        ((HomeNewExecuter) executor).cancelRushBuy(pushAgainDto.getActivityId());
                        return false;
                    }
                });
                buyingDialog.show(getActivity().getSupportFragmentManager(), "buying");
                ((HomeNewExecuter) executor).rushBuy(pushAgainDto.getActivityId(), pushAgainDto.getKey());
            }
        }
        // Request code 102 reloads goods for the type shown in the rush-sale holder as a first
        // load, with no slot sent.
        if (requestCode == 102) {
            long currentCheckTypeId = getCurrentActivityId();
            currentTypeId = currentCheckTypeId;
            currentTimeId = null;
            ((HomeNewExecuter) executor).loadPromotionGoods(currentCheckTypeId, null, 5, 1, true);
        }
    }

    /**
     * Switches the selected time slot on the bound card. Here activityType is the slot index.
     * Cached goods are reused if they are less than five minutes old; otherwise they are requested
     * again.
     */
    @Override
    public void onTimeTabClick(int clickPosition, int activityType) {
        for (int i = 0; i < homeAdapter.getData().size(); i++) {
            if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
                if (holder instanceof HomeNewAdapter.SecondKillHolder) {
                    IndexCardDTO dto = (IndexCardDTO) homeAdapter.getData().get(i);
                    RushPromotionDto rushPromotionDto = dto.getRushPromotionDto();
                    for (int d = 0; d < rushPromotionDto.getRushDurationList().size(); d++) {
                        if (d == activityType) {
                            // The tapped slot becomes currentTimeId and is set to show a blank
                            // state, so the reply for this slot is the one onPromotionGoodsResult
                            // accepts.
                            currentTimeId = rushPromotionDto.getRushDurationList().get(d).getStartTimeShow();
                            rushPromotionDto.getRushDurationList().get(d).setTimeTabSelected(1);
                            rushPromotionDto.getRushDurationList().get(d).setShowWhite(true);
                        } else {
                            rushPromotionDto.getRushDurationList().get(d).setTimeTabSelected(0);
                        }
                    }
                    secondKillSelectView.setDurationList(dto.getRushPromotionDto().getRushDurationList());
                    PromotionDurationDto promotionDurationDto = rushPromotionDto.getRushDurationList().get(activityType);
                    // A slot without cached goods is always requested. Example: goods fetched at
                    // 10:00 are reused for a tap at 10:04, since 240000 < 300000 ms; a tap at
                    // 10:06 clears them and requests again.
                    if (promotionDurationDto.getResList() != null && promotionDurationDto.getResList().size() != 0) {
                        // 五分钟内拉取过的数据直接展示，否则重新请求
                        if (promotionDurationDto.getLastGetTime() != null
                                && System.currentTimeMillis() - promotionDurationDto.getLastGetTime() < 5 * 60 * 1000) {
                            rushPromotionDto.getRushDurationList().get(activityType).setShowWhite(false);
                            homeAdapter.notifyItemChanged(i);
                        } else {
                            promotionDurationDto.setResList(null);
                            homeAdapter.notifyItemChanged(i);
                            ((HomeNewExecuter) executor).loadPromotionGoods(currentTypeId, currentTimeId, 5, 1, false);
                        }

                    } else {
                        homeAdapter.notifyItemChanged(i);
                        ((HomeNewExecuter) executor).loadPromotionGoods(currentTypeId, currentTimeId, 5, 1, false);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Reads the type id from the bound rush-sale holder's selector, not from currentTypeId.
     * Returns 0 when no such holder is bound, for example when the card is off screen.
     */
    private long getCurrentActivityId() {
        for (int i = 0; i < homeAdapter.getData().size(); i++) {
            if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
                if (holder instanceof HomeNewAdapter.SecondKillHolder) {
                    return ((HomeNewAdapter.SecondKillHolder) holder).selectView.getPromotionTypeId();

                }
            }
        }
        return 0;
    }

    /**
     * Same lookup for the selected slot's start time, returning null when no rush-sale holder is
     * bound.
     */
    private String getCurrentTimeId() {
        for (int i = 0; i < homeAdapter.getData().size(); i++) {
            if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
                if (holder instanceof HomeNewAdapter.SecondKillHolder) {
                    return ((HomeNewAdapter.SecondKillHolder) holder).selectView.getStartTime();

                }
            }
        }
        return null;
    }

    /**
     * 天气定时刷新
     */
    public void scheduleWeatherRefresh() {
        // On API 19 and above, one exact alarm fires 15 minutes from now, and the receiver's
        // "weather" case arms the next one, so refreshes chain every 15 minutes. On API 23 and
        // above the alarm may also fire while the device is idle.
        try {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intentAlarm = new Intent();
            intentAlarm.setAction("weather");
            //定时任务(类似延时)
            alarmIntent = PendingIntent.getBroadcast(context, 0, intentAlarm, 0);
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() +
                        15 * 60 * 1000, alarmIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() +
                        15 * 60 * 1000, alarmIntent);
            } else {
                //设置15分钟更新
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                        AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarmIntent);
            }
        } catch (Exception e) {
            // Any failure is reported to analytics and then swallowed, so the weather stops
            // refreshing until a later call succeeds.
            MobclickAgent.reportError(context, "=========设置定时刷新天气出现异常：");
            e.printStackTrace();
        }
    }

    /**
     * Returning to the screen restores isVisible and the location listener. If the settings dialog
     * was dismissed earlier, it also retries location once permission is present.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!canGetPermission) {
            canGetPermission = true;
            if (isHaveLocationPermission()) {
                locationManager.requestLocation(HomeNewFragment.this);
            }
        }
        isVisible = true;
        // Runs on every resume because the shared listener list can lose this fragment while it is
        // away.
        registerLocationListener();
    }

    /**
     * Fills the five shortcut icons from static data. The server list is used when it has more
     * than four entries; otherwise a built-in five-entry list is used. Each layout's tag is the
     * matching IndexHomePointDTO.
     */
    private void bindHomePoints() {
        List<IndexHomePointDTO> homePointList = null;
        IndexStaticDataResponse staticDataBean = AppContext.self().getStaticDataBean();
        boolean isFilter = false;
        // Either path yields at least five entries, which the fixed indexes 0 to 4 below need.
        // AppConfig.IS_TEST_ENV only chooses which built-in JSON is parsed.
        if (staticDataBean != null && staticDataBean.getHomePointList() != null && staticDataBean.getHomePointList().size() > 4) {
            homePointList = staticDataBean.getHomePointList();
            isFilter = true;
        } else {
            IndexStaticDataResponse defaultResponse = IndexStaticDataResponse.parseJsonString("{\n" +
                    "    \"homePointList\":[\n" +
                    "        {\n" +
                    "            \"icon\":\"\",\n" +
                    "            \"iconName\":\"洗车\",\n" +
                    "            \"jumpData\":{\n" +
                    "                \"linkType\":\"COMMON\",\n" +
                    "                \"subType\":\"MAP_NEARLIST\",\n" +
                    "                \"linkVal\":\"XICHE\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"icon\":\"\",\n" +
                    "            \"iconName\":\"加油\",\n" +
                    "            \"jumpData\":{\n" +
                    "                \"linkType\":\"COMMON\",\n" +
                    "                \"subType\":\"MAP_NEARLIST\",\n" +
                    "                \"linkVal\":\"JIAYOU\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"icon\":\"\",\n" +
                    "            \"iconName\":\"汽美店\",\n" +
                    "            \"jumpData\":{\n" +
                    "                \"linkType\":\"COMMON\",\n" +
                    "                \"subType\":\"MAP_NEARLIST\",\n" +
                    "                \"linkVal\":\"QIMEIDIAN\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"icon\":\"\",\n" +
                    "            \"iconName\":\"维修\",\n" +
                    "            \"jumpData\":{\n" +
                    "                \"linkType\":\"COMMON\",\n" +
                    "                \"subType\":\"MAP_NEARLIST\",\n" +
                    "                \"linkVal\":\"WEIXIU\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"icon\":\"\",\n" +
                    "            \"iconName\":\"生活\",\n" +
                    "            \"jumpData\":{\n" +
                    "                \"linkType\":\"COMMON\",\n" +
                    "                \"subType\":\"H5\",\n" +
                    "                \"link\":\"https://user-h5.app.example/#/life\"\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}");
            homePointList = (AppConfig.IS_TEST_ENV ? IndexStaticDataResponse.parseJsonString("{\n" +
                    "    \"homePointList\":[\n" +
                    "        {\n" +
                    "            \"icon\":\"\",\n" +
                    "            \"iconName\":\"洗车\",\n" +
                    "            \"jumpData\":{\n" +
                    "                \"linkType\":\"COMMON\",\n" +
                    "                \"subType\":\"MAP_NEARLIST\",\n" +
                    "                \"linkVal\":\"XICHE\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"icon\":\"\",\n" +
                    "            \"iconName\":\"加油\",\n" +
                    "            \"jumpData\":{\n" +
                    "                \"linkType\":\"COMMON\",\n" +
                    "                \"subType\":\"MAP_NEARLIST\",\n" +
                    "                \"linkVal\":\"JIAYOU\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"icon\":\"\",\n" +
                    "            \"iconName\":\"汽美店\",\n" +
                    "            \"jumpData\":{\n" +
                    "                \"linkType\":\"COMMON\",\n" +
                    "                \"subType\":\"MAP_NEARLIST\",\n" +
                    "                \"linkVal\":\"QIMEIDIAN\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"icon\":\"\",\n" +
                    "            \"iconName\":\"维修\",\n" +
                    "            \"jumpData\":{\n" +
                    "                \"linkType\":\"COMMON\",\n" +
                    "                \"subType\":\"MAP_NEARLIST\",\n" +
                    "                \"linkVal\":\"WEIXIU\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"icon\":\"\",\n" +
                    "            \"iconName\":\"生活\",\n" +
                    "            \"jumpData\":{\n" +
                    "                \"linkType\":\"COMMON\",\n" +
                    "                \"subType\":\"H5\",\n" +
                    "                \"link\":\"https://user-h5-test.app.example/#/life\"\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}") : defaultResponse).getHomePointList();
        }
        classOneText.setText(homePointList.get(0).getIconName());
        classTwoText.setText(homePointList.get(1).getIconName());
        classThreeText.setText(homePointList.get(2).getIconName());
        classFourText.setText(homePointList.get(3).getIconName());
        classFiveText.setText(homePointList.get(4).getIconName());
        // Server entries load their icons by address, with head_default as the placeholder. The
        // built-in entries have empty icon values, so bundled drawables are used instead.
        if (isFilter) {
            ImageLoader.loadImage(homePointList.get(0).getIcon(), classOneImage, R.drawable.head_default);
            ImageLoader.loadImage(homePointList.get(1).getIcon(), classTwoImage, R.drawable.head_default);
            ImageLoader.loadImage(homePointList.get(2).getIcon(), classThreeImage, R.drawable.head_default);
            ImageLoader.loadImage(homePointList.get(3).getIcon(), classFourImage, R.drawable.head_default);
            ImageLoader.loadImage(homePointList.get(4).getIcon(), classFiveImage, R.drawable.head_default);
        } else {
            classOneImage.setImageResource(R.drawable.icon_xc);
            classTwoImage.setImageResource(R.drawable.icon_oil);
            classThreeImage.setImageResource(R.drawable.icon_store_new);
            classFourImage.setImageResource(R.drawable.icon_repair_new);
            classFiveImage.setImageResource(R.drawable.icon_sh);
        }
        // onClick reads these tags back to decide where each shortcut jumps.
        classOneLayout.setTag(homePointList.get(0));
        classTwoLayout.setTag(homePointList.get(1));
        classThreeLayout.setTag(homePointList.get(2));
        classFourLayout.setTag(homePointList.get(3));
        classFiveLayout.setTag(homePointList.get(4));
    }

    /**
     * @param anchorView y轴显示位置
     * @param list       可选的地图应用
     */
    private void showThirdMapPopup(View anchorView, List<ThirdMapBean> list, String eName) {
        // Shows a full-width list of map apps with the window dimmed to 0.7 and restored on
        // dismiss. The popup's vertical offset comes from anchorView's position on screen. eName
        // is the destination name used for the built-in route.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.window_thirdmaps, null);
        final PopupWindow window = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置可触
        window.setFocusable(true);
        //设置背景
        window.setBackgroundDrawable(new BitmapDrawable());
        //设置动画
        window.setAnimationStyle(R.style.Popupwindow);
        //设置位置
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        window.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        //添加pop窗口关闭事件
        setWindowAlpha(0.7f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(new ThirdMapAdapter(getActivity(), list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ThirdMapBean key = (ThirdMapBean) parent.getItemAtPosition(position);
                // Type 0 opens the built-in driving route page and reads the current location
                // again at tap time, longitude first. Any other app is handed to ThirdMapsUtils
                // together with the popup.
                if (key.getType() == 0) {
                    AMapNavi.getInstance(getContext()).setUseInnerVoice(true);
                    LatLng end = new LatLng(key.getEndLat(), key.getEndLon());
                    double[] curLocation = LocationManager.getCurrentLocation();
                    LatLng start = new LatLng(curLocation[1], curLocation[0]);
                    AmapNaviPage.getInstance().showRouteActivity(getContext(),
                            new AmapNaviParams(new Poi("当前位置", start, ""), null,
                                    new Poi(eName, end, ""), AmapNaviType.DRIVER), null);
                    UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_3006.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3006.getEvent_Action());
                    window.dismiss();
                } else {
                    ThirdMapsUtils.junpToThirdMap(key, getActivity(), window);
                }
            }
        });
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * 设置弹出窗体显示时的窗体透明程度,0.0表明完全透明,1.0表明窗体是完全不透明的
     *
     * @param bgAlpha
     */
    public void setWindowAlpha(float bgAlpha) {
        // Dims the whole activity by its window alpha and clears FLAG_DIM_BEHIND, so only the
        // alpha darkens it. showThirdMapPopup sets 0.7 and restores 1 on dismiss.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();

        lp.alpha = bgAlpha; // 0.0-1.0

        getActivity().getWindow().setAttributes(lp);

        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //定位权限设置对话框
    public void showLocationSettingsDialog() {
        // The positive button opens this app's system details page and falls back to general
        // settings if that intent throws. Any dismissal sets canGetPermission false, so onResume
        // retries location on return.
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setMessage("定位失败，请确保开启定位权限");
        dialog.setNegtive("取消");
        dialog.setPositive("去开启");
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    startActivityForResult(intent, 666);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivityForResult(intent, 666);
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
                // Runs for both buttons and any other dismissal, not just after the settings page
                // is opened.
                canGetPermission = false;
            }
        });
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Location callbacks check this flag, so fixes that arrive after the screen stops are
        // ignored.
        isVisible = false;
    }

    /**
     * A grant starts location at once. A denial marks the service cards failed through
     * dealLocationFaile.
     */
    @Override
    public void onLocationPermissionGrantResult(boolean isSuccss) {
        //成功
        if (isSuccss) {
            locationManager.requestLocation(HomeNewFragment.this);
        } else {
            //初始化失败
            dealLocationFaile();

        }
    }

    /**
     * Unlike onLocationError, this also disables the map image, so the cards show only the failure
     * state. It acts only when page-1 cards are present. Otherwise isLocablledType 2 makes
     * onIndexInfoResult mark them failed when they arrive with no cached points.
     */
    private void dealLocationFaile() {
        isLocablledType = 2;

        if (indexCardBackUpRecord != null) {
            for (int i = 0; i < homeAdapter.getData().size(); i++) {
                if (homeAdapter.getData().get(i) instanceof IndexCardDTO) {
                    IndexCardDTO temp = (IndexCardDTO) homeAdapter.getData().get(i);
                    if ("HOME_XICHE".equals(temp.getIndexCardType()) || "HOME_JIAYOU".equals(temp.getIndexCardType()) || "HOME_YINSHUIJI".equals(temp.getIndexCardType()) || "HOME_LINYU".equals(temp.getIndexCardType())) {
                        temp.setFaile(true);
                        temp.setCanLoadMapImage(false);
                        temp.setRefresh(false);

                        homeAdapter.notifyItemRangeChanged(i, 1);
                    }
                }
            }
        }
    }

    /**
     * Only a grant triggers the update check; a denial is ignored.
     */
    @Override
    public void onDownLoadPermissionGrantResult(boolean isSuccss) {
        //下载权限回调
        if (isSuccss) {
            //初始化更新
            MainActivity activity = (MainActivity) getActivity();
            activity.checkUpdate(activity);
        }
    }

    /**
     * If the combined request fails, each permission is checked again on its own. A granted
     * download permission runs the update check and marks location failed. Otherwise location is
     * still tried if that permission alone was granted.
     */
    @Override
    public void onDownloadAndLocationPermissionGrantResult(boolean isSuccss) {
        if (isSuccss) {
            MainActivity activity = (MainActivity) getActivity();
            activity.checkUpdate(activity);
            locationManager.requestLocation(HomeNewFragment.this);
        } else {
            //在判断一次是否存在
            boolean haveDownloadPermission = isHaveDownloadPermission();
            if (haveDownloadPermission) {
                MainActivity activity = (MainActivity) getActivity();
                activity.checkUpdate(activity);
                dealLocationFaile();
            } else {
                if (isHaveLocationPermission()) {
                    locationManager.requestLocation(HomeNewFragment.this);
                } else {
                    dealLocationFaile();
                }
            }
        }
    }

    @Override
    public void onCancelRushBuyResult(boolean success, String msg) {
    }

    /**
     * Inner receiver, so it uses the fragment's executor and fields directly; it stays registered
     * from initView to onDestroy. "weather" maps to case 1 and "activity_start" to case 0.
     */
    public class WeatherBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int position = -1;
            switch (action) {
                case "weather":
                    position = 1;
                    break;
                case "activity_start":
                    position = 0;
                    break;
            }
            switch (position) {
                case 0: {
                    // When a slot starts, goods for the displayed type are reloaded as a first
                    // load with no slot. The server then chooses the selected slot, and alarms are
                    // scheduled again for later slots.
                    long currentCheckTypeId = getCurrentActivityId();
                    currentTypeId = currentCheckTypeId;
                    currentTimeId = null;
                    ((HomeNewExecuter) executor).loadPromotionGoods(currentCheckTypeId, null, 5, 1, true);
                }
                break;
                case 1:
                    //刷新天气
                    try {
                        // Weather reloads only once a fix has set cityId, but the alarm is
                        // re-armed either way so the 15-minute chain continues.
                        if (cityId != null) {
                            ((HomeNewExecuter) executor).loadWeather(cityId);
                        }
                        scheduleWeatherRefresh();
                    } catch (Exception e) {
                        MobclickAgent.reportError(context, "=========定时刷新天气出现异常：");
                        MobclickAgent.reportError(context, e);
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }

    /**
     * If no HomeNewFragment is among the shared listeners, the whole list is cleared before this
     * fragment is added, dropping any other listeners. When any HomeNewFragment is present, even
     * another instance, nothing changes. Exceptions are swallowed.
     */
    private void registerLocationListener() {
        try {
            List<LocationManager.LocationListener> listener = LocationManager.self().getListener();
            boolean isExitTast = false;
            for (int i = 0; i < listener.size(); i++) {
                if (listener.get(i) instanceof HomeNewFragment) {
                    isExitTast = true;
                }
            }
            if (!isExitTast) {
                listener.clear();
                locationManager.addLocationListener(this);
            }
        } catch (Exception e) {

        }
    }
}
