/*
 * Shows gas stations near the user's position for a chosen fuel grade, paged 30 at a time, with
 * pull-to-refresh and load-next paging. init builds a fixed list of nine fuel types, selects the
 * first and wires a sliding drop-down panel for changing it. loadStations sends the location, fuel
 * id and pageIndex to CzbTestPresenter, which answers through onCzbTestLoaded. pageIndex is shared
 * state: refresh and fuel changes reset it to 1, load-next increments it, and a failed later page
 * rolls it back. Tapping a station opens OwnerAddFuelActivity with that station's link.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.dto.CzbStation;
import com.cytaza.server.packet.user.dto.FuelBean;
import com.cytaza.server.packet.user.response.card.CzbTestResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.CzbTestCallback;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.CzbTestPresenter;
import com.velnetro.risense.presenter.adapter.TuanYouAdapter;
import com.velnetro.risense.presenter.adapter.TuanYouOilTypeAdapter;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;
import com.velnetro.risense.view.recycleview.LoadNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 团油加油
 */
public class TuanYouActivity extends BaseActivity<CzbTestPresenter> implements TuanYouOilTypeAdapter.OnFuelTypeSelectListener, CzbTestCallback, TuanYouAdapter.OnStationClickListener {

    private TuanYouOilTypeAdapter oilTypeAdapter;
    /**
     * Fuel whose id goes with every station request; starts as the first list entry.
     */
    private FuelBean selectedFuel;
    private TextView tvFuelType;
    /**
     * Whether the fuel panel is shown; every open or close path sets it before animating.
     */
    private boolean fuelListOpen = false;
    private RecyclerView oilRecyclerView;
    private View fuelList;
    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView stationRecyclerView;
    private TuanYouAdapter stationAdapter;
    private View emptyView;
    /**
     * 1-based page last requested; page 1 replaces the station list, higher pages append to it.
     */
    private int pageIndex = 1;
    private int pageSize = 30;

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_tuanyou;
    }

    @Override
    protected CzbTestPresenter initExecutor() {
        return new CzbTestPresenter(this);
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("加油");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each fuel id equals the grade number in its name, e.g. 92 for "92#汽油" and -10 for
        // "-10#柴油"; only the first is marked selected, matching selectedFuel.
        FuelBean fuelBean = new FuelBean();
        fuelBean.setId(92);
        fuelBean.setSelect(true);
        fuelBean.setName("92#汽油");

        FuelBean fuelBean2 = new FuelBean();
        fuelBean2.setId(95);
        fuelBean2.setName("95#汽油");

        FuelBean fuelBean3 = new FuelBean();
        fuelBean3.setId(98);
        fuelBean3.setName("98#汽油");

        FuelBean fuelBean4 = new FuelBean();
        fuelBean4.setId(5);
        fuelBean4.setName("5#柴油");

        FuelBean fuelBeanN10 = new FuelBean();
        fuelBeanN10.setId(0);
        fuelBeanN10.setName("0#柴油");

        FuelBean fuelBeanN20 = new FuelBean();
        fuelBeanN20.setId(-10);
        fuelBeanN20.setName("-10#柴油");

        FuelBean fuelBeanN30 = new FuelBean();
        fuelBeanN30.setId(-20);
        fuelBeanN30.setName("-20#柴油");

        FuelBean fuelBeanN40 = new FuelBean();
        fuelBeanN40.setId(-35);
        fuelBeanN40.setName("-35#柴油");

        FuelBean fuelBeanN50 = new FuelBean();
        fuelBeanN50.setId(-50);
        fuelBeanN50.setName("-50#柴油");

        List<FuelBean> fuelBeanList = new ArrayList<>();
        fuelBeanList.add(fuelBean);
        fuelBeanList.add(fuelBean2);
        fuelBeanList.add(fuelBean3);
        fuelBeanList.add(fuelBean4);
        fuelBeanList.add(fuelBeanN10);
        fuelBeanList.add(fuelBeanN20);
        fuelBeanList.add(fuelBeanN30);
        fuelBeanList.add(fuelBeanN40);
        fuelBeanList.add(fuelBeanN50);
        fuelList = findViewById(R.id.lin_fuel_list);
        oilRecyclerView = (RecyclerView) findViewById(R.id.recycler_oil);
        // Tapping the dimmed background behind the panel closes it.
        fuelList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fuelListOpen = false;
                hideFuelPanel(oilRecyclerView, fuelList);
            }
        });

        // The header toggles the panel open or closed.
        findViewById(R.id.lin_fuel_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fuelListOpen) {
                    fuelListOpen = true;
                    showFuelPanel(oilRecyclerView, fuelList);
                } else {
                    fuelListOpen = false;
                    hideFuelPanel(oilRecyclerView, fuelList);
                }
            }
        });
        tvFuelType = findViewById(R.id.tv_fuel_type);
        selectedFuel = fuelBeanList.get(0);
        tvFuelType.setText(selectedFuel.getName());
        oilTypeAdapter = new TuanYouOilTypeAdapter(this, fuelBeanList, this);


        oilRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.decroation_gray_5dp));
        oilRecyclerView.addItemDecoration(dividerItemDecoration);
        oilRecyclerView.setAdapter(oilTypeAdapter);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swp);

        // Pull-to-refresh restarts at page 1 and clears the end flag so load-next works again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                pageIndex = 1;
                stationRecyclerView.setLoadToEnd(false);
                loadStations();
            }
        });
        emptyView = findViewById(R.id.empty_view);
        stationRecyclerView = (SuperRecyclerView) findViewById(R.id.recyclerview);
        stationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stationRecyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadStateChanged(boolean isReverse) {
            }

            @Override
            public void onLoadNext() {
                refreshLayout.setRefreshing(true);
                pageIndex++;
                loadStations();
            }
        });
        stationAdapter = new TuanYouAdapter(this, this);
        stationRecyclerView.setAdapter(stationAdapter);
        // First load, page 1 with the default 92 fuel.
        loadStations();

    }

    public void loadStations() {
        // The user's last known position ({longitude, latitude}), the fuel id and the page.
        double[] lngLat = LocationManager.getCurrentLocation();
        // Latitude (index 1) is passed before longitude (index 0).
        executer.loadCzbTest(lngLat[1], lngLat[0], selectedFuel.getId(), pageIndex, pageSize);
    }

    @Override
    public void onFuelTypeSelected(FuelBean fuelBean) {
        fuelListOpen = false;
        selectedFuel = fuelBean;
        tvFuelType.setText(selectedFuel.getName());
        hideFuelPanel(oilRecyclerView, fuelList);
        stationRecyclerView.setLoadToEnd(false);
        pageIndex = 1;
        loadStations();
    }

    public void hideFuelPanel(View panel, View backGround) {
        // Type 1 is Animation.RELATIVE_TO_SELF, so the panel moves in Y from 0 to -1 of its own
        // height (upward) while the background fades from 1 to 0, both over 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0, 1, 0, 1,
                0, 1, -1);
        translateAnimation.setDuration(300);
        panel.setVisibility(View.GONE);
        panel.startAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        backGround.setVisibility(View.GONE);
        backGround.startAnimation(alphaAnimation);

    }


    public void showFuelPanel(View panel, View backGround) {
        // Reverse of hideFuelPanel: Y goes from -1 to 0 of the panel's height and the background
        // fades in from 0 to 1.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0, 1, 0, 1,
                -1, 1, 0);
        translateAnimation.setDuration(300);
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        backGround.setVisibility(View.VISIBLE);
        backGround.startAnimation(alphaAnimation);

    }

    @Override
    public void onCzbTestLoaded(boolean success, String tip, CzbTestResponse response) {
        // Clears both loading indicators before handling any outcome.
        refreshLayout.setRefreshing(false);
        stationRecyclerView.setLoadingState(false);
        if (success && response != null) {
            // Page 1 with no stations shows the empty view and marks the end; otherwise it
            // replaces the list and shows it.
            if (pageIndex == 1) {
                if (response.getStationList() == null || response.getStationList().size() == 0) {
                    stationRecyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    stationRecyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    stationRecyclerView.setVisibility(View.VISIBLE);
                    stationAdapter.replaceStations(response.getStationList());
                }
            } else {
                if (response.getStationList() != null) {
                    stationAdapter.appendStations(response.getStationList());
                }
                // A null or empty later page marks the end so load-next stops asking.
                if (response.getStationList() == null || response.getStationList().size() == 0) {
                    stationRecyclerView.setLoadToEnd(true);
                }
            }
        } else {
            showTip(tip);
            // A failed page 1 shows the empty view; a failed later page decrements pageIndex so
            // the next load-next asks for the same page again.
            if (pageIndex == 1) {
                stationRecyclerView.setLoadToEnd(true);
                emptyView.setVisibility(View.VISIBLE);
                stationRecyclerView.setVisibility(View.GONE);
            } else {
                pageIndex--;
            }
        }
    }

    @Override
    public void onStationClick(CzbStation czbStation) {
        // Passes an empty first argument and the station's getJumpH5 value.
        OwnerAddFuelActivity.startActivity2(this, "", czbStation.getJumpH5());
    }
}
