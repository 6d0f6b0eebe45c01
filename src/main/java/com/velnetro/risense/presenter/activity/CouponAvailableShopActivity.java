/*
 * Shows the stores or devices where a coupon card can be used, loaded 40 at a time through
 * CardStorePresenter, and lets the user start navigation to one of them. init reads cardId and
 * requestType from the intent. It wires pull-to-refresh to reloadFirstPage and scroll-to-end to
 * loadNextPage, then requests page 1 at once. Results arrive in onAvailableStoreLoaded, which
 * sorts each page by straight-line distance from the current location before replacing or
 * appending adapter items. pageIndex and noMoreData are shared by both loaders and that callback,
 * and a page shorter than 40 marks the end. Tapping a store opens AMap route planning directly
 * when getMapApk returns a single entry; otherwise a bottom popup lists the map apps.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.cytaza.server.packet.user.dto.AvilableStoreOrIotDTO;
import com.cytaza.server.packet.user.response.card.PageAvailableStoreOrIotResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.ListQueryCallback;
import com.velnetro.risense.callback.PageAvailableCallback;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.bean.ThirdMapBean;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.ThirdMapsUtils;
import com.velnetro.risense.presenter.CardStorePresenter;
import com.velnetro.risense.presenter.adapter.CouponAvailableShopAdapter;
import com.velnetro.risense.presenter.adapter.ThirdMapAdapter;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;
import com.velnetro.risense.view.recycleview.LoadNextListener;

import app.frame.util.WindowAlphaUtil;

import java.util.List;

/**
 * 优惠券可用商家页面
 */
public class CouponAvailableShopActivity extends BaseActivity<ListQueryCallback> implements PageAvailableCallback {

    private static final String TAG = CouponAvailableShopActivity.class.getSimpleName();

    /**
     * One-based page counter: reloadFirstPage resets it to 1 and loadNextPage pre-increments it,
     * so the first follow-up request asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Set once a page returns fewer than 40 items; while true, loadNextPage sends no request and
     * only stops the spinners. Only reloadFirstPage clears it.
     */
    private boolean noMoreData = false;
    /**
     * Holds -1 when the intent lacks the extra, which init treats as invalid and closes the
     * screen.
     */
    private long cardId;
    private int requestType;
    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recyclerView;
    private CouponAvailableShopAdapter adapter;
    private View rootView;

    /**
     * requestType is an Integer, so Java picks the Serializable overload of putExtra; init reads
     * it back with getIntExtra, defaulting to -1 when absent.
     */
    public static void start(Context context, long cardId, Integer requestType) {
        Intent intent = new Intent(context, CouponAvailableShopActivity.class);
        intent.putExtra("cardId", cardId);
        intent.putExtra("requestType", requestType);
        context.startActivity(intent);
    }

    /**
     * 根据距离远近排序
     */
    public List<AvilableStoreOrIotDTO> sortStoresByDistance(List<AvilableStoreOrIotDTO> stores) {
        LatLng currentLatLng = LocationManager.getCurrentLatLng();
        // Without a known location the list comes back in server order and no distance fields are
        // written.
        if (currentLatLng == null) {
            return stores;
        }
        int i, j;
        AvilableStoreOrIotDTO temp;
        // The pairwise loop below never runs for a single element, so a lone located store gets
        // its distance set here.
        if (stores.size() == 1 && stores.get(0).getLatitude() != null && stores.get(0).getLongitude() != null) {
            stores.get(0).setDistance(AMapUtils.calculateLineDistance(currentLatLng, new LatLng(stores.get(0).getLatitude(), stores.get(0).getLongitude())));
        }
        // Exchange sort over index pairs that also writes each store's distance as it compares;
        // stores without coordinates count as farthest, get distance 0 and end up after every
        // located store. Example with distances 300, 100, 200: i=0 swaps with 100 giving 100, 300,
        // 200, then i=1 swaps 300 and 200 giving 100, 200, 300.
        for (i = 0; i < stores.size(); i++) {
            for (j = i + 1; j < stores.size(); j++) {
                // 两个商家经纬度都为null
                if ((stores.get(i).getLatitude() == null || stores.get(i).getLongitude() == null)
                        && (stores.get(j).getLatitude() == null || stores.get(j).getLongitude() == null)) {
                    continue;
                }
                // The located store at j is moved forward into slot i, so stores without
                // coordinates drift toward the end.
                if (stores.get(i).getLatitude() == null || stores.get(i).getLongitude() == null) {
                    // 第一个位置商家经纬度为null,第二个位置商家经纬度不为null,交给非null的去计算
                    stores.get(i).setDistance(0);
                    float distance = AMapUtils.calculateLineDistance(currentLatLng, new LatLng(stores.get(j).getLatitude(), stores.get(j).getLongitude()));
                    stores.get(j).setDistance(distance);
                    temp = stores.get(i);
                    stores.set(i, stores.get(j));
                    stores.set(j, temp);
                    continue;
                }
                // The order is already right in this case, so only the distances are written and
                // nothing is swapped.
                if (stores.get(j).getLatitude() == null || stores.get(j).getLongitude() == null) {
                    // first有经纬度, second无经纬度
                    float distance = AMapUtils.calculateLineDistance(currentLatLng, new LatLng(stores.get(i).getLatitude(), stores.get(i).getLongitude()));
                    stores.get(i).setDistance(distance);
                    stores.get(j).setDistance(0);
                    continue;
                }
                float branch1 = AMapUtils.calculateLineDistance(currentLatLng, new LatLng(stores.get(i).getLatitude(), stores.get(i).getLongitude()));
                stores.get(i).setDistance(branch1);
                float branch2 = AMapUtils.calculateLineDistance(currentLatLng, new LatLng(stores.get(j).getLatitude(), stores.get(j).getLongitude()));
                stores.get(j).setDistance(branch2);
                if (branch1 > branch2) {
                    temp = stores.get(i);
                    stores.set(i, stores.get(j));
                    stores.set(j, temp);
                }
            }
        }
        // The same list instance is sorted in place and returned; the callers here ignore the
        // return value.
        return stores;
    }

    /**
     * 商家查询结果回调
     */
    @Override
    public void onAvailableStoreLoaded(boolean isFirstPage, boolean success, String message, PageAvailableStoreOrIotResponse data) {
        // Any failure, on the first page or a later one, shows the message and closes the screen.
        if (!success || data == null || data.getResList() == null) {
            showLongTip(message);
            finish();
            return;
        }
        // 40 is the page size both loaders send. A short page means nothing further, e.g. 40 items
        // then 12 stops paging after the second page.
        if (data.getResList().size() < 40) {
            noMoreData = true;
            recyclerView.setLoadToEnd(true);
        }
        refreshLayout.setRefreshing(false);
        recyclerView.setLoadingState(false);
        // Each page is sorted on its own before it is added, so an appended page is ordered by
        // distance within itself, not merged into the earlier items.
        if (isFirstPage) {
            adapter.clear();
            sortStoresByDistance(data.getResList());
            adapter.setItems(data.getResList());
            recyclerView.smoothScrollToPosition(0);
        } else {
            sortStoresByDistance(data.getResList());
            adapter.addItems(data.getResList());
        }
        adapter.notifyDataSetChanged();
    }

    private void loadNextPage() {
        if (!noMoreData) {
            // false marks a follow-up page, so the callback appends to the adapter instead of
            // replacing its items.
            executer.onQueryResult(false, ++pageIndex, 40, cardId, requestType);
        } else {
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadingState(false);
        }
    }

    /**
     * Also serves pull-to-refresh; clearing noMoreData lets paging resume after an earlier end of
     * list.
     */
    private void reloadFirstPage() {
        noMoreData = false;
        pageIndex = 1;
        executer.onQueryResult(true, pageIndex, 40, cardId, requestType);
    }

    @Override
    protected ListQueryCallback initExecutor() {
        return new CardStorePresenter(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_coupon_available_shop;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        rootView = findViewById(R.id.root_view);
        findViewById(R.id.lin_view).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("可用网点");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        // Both extras come from start, where -1 is the missing-value default; only cardId is
        // checked.
        cardId = getIntent().getLongExtra("cardId", -1L);
        requestType = getIntent().getIntExtra("requestType", -1);
        if (cardId == -1L) {
            showLongTip("数据错误！");
            finish();
            return;
        }
        refreshLayout = findViewById(R.id.swp);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-to-end is cleared before reloading so the footer can request more pages
                // again after a full first page.
                refreshLayout.setRefreshing(true);
                recyclerView.setLoadToEnd(false);
                reloadFirstPage();
            }
        });
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                // The spinner shows while the next page loads; loadNextPage stops it at once when
                // noMoreData is already set.
                refreshLayout.setRefreshing(true);
                loadNextPage();
            }

            @Override
            public void onLoadStateChanged(boolean isShow) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.item_decoration_f2f2f2);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new CouponAvailableShopAdapter(this);
        adapter.setClickListener(new CouponAvailableShopAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(AvilableStoreOrIotDTO avilableStoreOrIotDTO) {
                // Stores without coordinates cannot be routed to, so the tap ends with a tip.
                if (avilableStoreOrIotDTO.getLatitude() == null || avilableStoreOrIotDTO.getLongitude() == null) {
                    showTip("无效的地址");
                    return;
                }
                List<ThirdMapBean> apkList = ThirdMapsUtils.getMapApk(CouponAvailableShopActivity.this);
                // The array holds longitude at index 0 and latitude at index 1, hence the swapped
                // indices when building each LatLng.
                double[] locations = LocationManager.getCurrentLngLat();
                LatLng startLoc = new LatLng(locations[1], locations[0]);
                LatLng endLoc = new LatLng(avilableStoreOrIotDTO.getLatitude(), avilableStoreOrIotDTO.getLongitude());
                // A single entry from getMapApk means only the built-in map is listed, so a
                // driving route from the current position opens directly.
                if (apkList.size() == 1) {
                    //只包含自带地图时,直接跳转到自带导航
                    AMapNavi.getInstance(CouponAvailableShopActivity.this).setUseInnerVoice(true);
                    Poi start = new Poi("当前位置", startLoc, "");
                    Poi end = new Poi(avilableStoreOrIotDTO.getAddress(), endLoc, "");
                    AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);
                    AmapNaviPage.getInstance().showRouteActivity(CouponAvailableShopActivity.this, params, null);
                } else {
                    // Every map app entry receives the same start and end points, so whichever one
                    // the user picks can launch with them.
                    for (int i = 0; i < apkList.size(); i++) {
                        apkList.get(i).setEndName(avilableStoreOrIotDTO.getAddress());
                        apkList.get(i).setStartLat(locations[1]);
                        apkList.get(i).setStartLon(locations[0]);
                        apkList.get(i).setEndLat(endLoc.latitude);
                        apkList.get(i).setEndLon(endLoc.longitude);
                    }
                    showThirdMapDialog(rootView, apkList, avilableStoreOrIotDTO.getAddress());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The first page is requested as soon as the views and listeners are in place.
        reloadFirstPage();
    }

    /**
     * Shows a popup of map apps anchored to the root view, and dims the window to 0.7 alpha until
     * any dismissal restores it to 1.
     */
    private void showThirdMapDialog(View parent, final List<ThirdMapBean> list, final String address) {
        final View view = LayoutInflater.from(this).inflate(R.layout.window_thirdmaps, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background drawable, so the popup takes input and closes when touched
        // outside.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int locs[] = new int[2];
        parent.getLocationOnScreen(locs);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -locs[1]);
        WindowAlphaUtil.setWindowAlpha(this, 0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setWindowAlpha(CouponAvailableShopActivity.this, 1);
            }
        });
        ListView mapListView = view.findViewById(R.id.list);
        mapListView.setAdapter(new ThirdMapAdapter(CouponAvailableShopActivity.this, list));
        mapListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ThirdMapBean map = (ThirdMapBean) parent.getItemAtPosition(position);
                // Type 0 is routed in-app with AMap navigation to the end point stored on the
                // entry; any other type is handed to ThirdMapsUtils together with the popup.
                if (map.getType() == 0) {
                    AMapNavi.getInstance(CouponAvailableShopActivity.this).setUseInnerVoice(true);
                    LatLng endLoc = new LatLng(map.getEndLat(), map.getEndLon());
                    // getCurrentLocation is read the same way as getCurrentLngLat, index 1 as
                    // latitude and index 0 as longitude.
                    double[] location = LocationManager.getCurrentLocation();
                    LatLng startLoc = new LatLng(location[1], location[0]);
                    Poi start = new Poi("当前位置", startLoc, "");
                    Poi end = new Poi(address, endLoc, "");
                    AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);
                    AmapNaviPage.getInstance().showRouteActivity(CouponAvailableShopActivity.this, params, null);
                    // The analytics event is recorded only for the built-in route; dismissing the
                    // popup then also restores the window alpha.
                    UmengUtil.umengEvent(CouponAvailableShopActivity.this, UEventEnum.UEMNG_EVENT_ID_3006.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3006.getEvent_Action());
                    popupWindow.dismiss();
                } else {
                    ThirdMapsUtils.junpToThirdMap(map, CouponAvailableShopActivity.this, popupWindow);
                }
            }
        });
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

}
