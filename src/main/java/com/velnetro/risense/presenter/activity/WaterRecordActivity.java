/*
 * Shows the user's paged list of water orders with pull-to-refresh and load-more. Pages of 20 are
 * requested through the presenter using pageNum, which refresh resets to 1 and load-more
 * increments. onWaterOrder receives each page: page 1 replaces the adapter contents and decides
 * whether the empty view shows, and later pages are appended. An empty or missing page marks the
 * list as ended. Row actions either load an order's detail, with onCommonResponse hiding the
 * loading dialog and showing any message, or open the car-washer guide for that order.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.WaterOrderCallback;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.WaterOrderRequest;
import com.velnetro.risense.presenter.adapter.WaterRecordAdapter;
import com.velnetro.risense.repertory.bean.response.PageWaterOrderResponse;
import com.velnetro.risense.repertory.bean.response.WaterOrderListDTO;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

public class WaterRecordActivity extends BaseActivity<WaterOrderRequest> implements WaterOrderCallback {

    private static final String TAG = WaterRecordActivity.class.getSimpleName();

    private TextView titleView;

    private SwipeRefreshLayout refreshLayout;

    private SuperRecyclerView recyclerView;

    private WaterRecordAdapter adapter;

    private LinearLayout emptyView;

    /**
     * 1-based page index shared by refresh, load-more and onWaterOrder, which uses it to tell a
     * first page from an appended one.
     */
    private int pageNum=1;

    /**
     * Starts this screen from any Context with an explicit intent and no extras.
     */
    public static void start(Context ctx){
        Intent intent=new Intent();
        intent.setClass(ctx,WaterRecordActivity.class);
        ctx.startActivity(intent);
    }

    public void loadOrders(){
        // Always asks for 20 items at the current pageNum.
        executer.loadWaterOrders(pageNum,20);
    }

    @Override
    public void onWaterOrder(boolean success, String message, PageWaterOrderResponse data) {
        if(success){
            // A null body or list is treated as the end of data; the empty view appears only if
            // this was the first page.
            if(data==null||data.getResList()==null){
                recyclerView.setLoadToEnd(true);
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                if(pageNum==1) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                return;
            }
            if(pageNum==1){
                // The first page replaces all rows, so a refresh never shows stale orders.
                adapter.clear();
                if(data.getResList().size()==0){
                    recyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.addItems(data.getResList());
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                recyclerView.smoothScrollToPosition(0);
            }else{
                // An empty later page only sets the end flag; rows already shown stay.
                if(data.getResList().size()==0) {
                    recyclerView.setLoadToEnd(true);
                }
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                adapter.addItems(data.getResList());
            }
        }else {
            showTip(message);
            // A failure also sets the end flag, which stops further load-more until a refresh
            // clears it.
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadError(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
            if(pageNum==1) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCommonResponse(boolean success, String message, Response data) {
        hideLoading();
        if(!TextUtils.isEmpty(message)){
            com.velnetro.risense.common.utils.T.show(message);
        }
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true,findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        titleView=findViewById(R.id.tv_title);
        emptyView=findViewById(R.id.empty_view);
        titleView.setText("打水记录");
        refreshLayout=findViewById(R.id.water_record_swp);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the end flag so load-more works again after a refresh, then reloads from
                // page 1.
                recyclerView.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                pageNum=1;
                loadOrders();
            }
        });
        recyclerView=findViewById(R.id.water_record_recyclerview);
        adapter=new WaterRecordAdapter(this);
        adapter.setListener(new WaterRecordAdapter.WaterRecordListener() {
            @Override
            public void onOpenDoor(WaterOrderListDTO dto,long orderId) {
                // Shows an empty-titled loading dialog with no interrupt listener; it is hidden in
                // onCommonResponse.
                showLoading("",null);
                executer.loadOrderDetail(orderId);
            }

            @Override
            public void onStopWash(WaterOrderListDTO dto,long orderId) {
                CarWasherGuideActivity.start3(mContext,orderId);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                refreshLayout.setRefreshing(true);
                // The page number is advanced before the request, so onWaterOrder treats the reply
                // as an appended page.
                pageNum++;
                loadOrders();
            }

            @Override
            public void onLoadStateChanged(boolean b) {
            }
        });
        recyclerView.setAdapter(adapter);

        // Initial load uses pageNum 1.
        loadOrders();

    }

    @Override
    protected WaterOrderRequest initExecutor() {
        return new WaterOrderRequest(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_waterrecord;
    }
}
