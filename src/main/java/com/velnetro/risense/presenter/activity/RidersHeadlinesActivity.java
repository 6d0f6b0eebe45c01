/*
 * Shows a paged list of rider bulletins, 20 per page, with pull-to-refresh, a reload button and
 * load-more at the end of the list. init wires the views and asks BulletinPresenter for page 1.
 * The result comes back in onRollBulletinLoaded, which replaces the adapter items for page 1 and
 * appends them for later pages. pageIndex is shared by refresh, reload, load-next and the result
 * handler, and it decides how each answer is applied. Tapping an item that has jump data opens its
 * target and logs an analytics event.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetro.risense.R;
import com.velnetro.risense.callback.RollBulletinCallback;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.AppJumpDataUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.BulletinPresenter;
import com.velnetro.risense.presenter.adapter.RiderHeadAdapter;
import com.velnetro.risense.repertory.bean.RollBulletinListDTO;
import com.velnetro.risense.repertory.bean.response.RollBulletinListResponse;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

public class RidersHeadlinesActivity extends BaseActivity<BulletinPresenter> implements RollBulletinCallback, View.OnClickListener, LoadNextListener, RiderHeadAdapter.OnHeadClickListener {

    private RiderHeadAdapter adapter;

    private View backView;
    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recyclerView;
    private LinearLayout emptyView;
    private TextView reloadView;


    /**
     * 1-based page of the latest request. Refresh and reload reset it to 1, load-next increments
     * it, and a failed later page rolls it back.
     */
    private int pageIndex = 1;

    /**
     * Requests 20 items for the current pageIndex.
     */
    private void initData() {
        executer.loadRollBulletins(pageIndex,20);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RidersHeadlinesActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onLoadNext() {
        refreshLayout.setRefreshing(true);
        pageIndex++;
        initData();
    }

    @Override
    public void onRollBulletinLoaded(boolean success, String reason, RollBulletinListResponse response) {
        if (success) {
            // A null list ends paging, and the empty view appears only when it is the first page
            // that came back null.
            if (response.getRollBulletinList() == null) {
                if (pageIndex == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                recyclerView.setLoadToEnd(true);
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                return;
            }
            emptyView.setVisibility(View.GONE);

            // Page 1 replaces the old items so a refresh does not duplicate them; later pages are
            // appended.
            if (pageIndex == 1) {
                adapter.setItems(response.getRollBulletinList());
            } else {
                adapter.addItems(response.getRollBulletinList());
            }

            // An empty page also marks the list as fully loaded.
            if(response.getRollBulletinList().size() == 0){
                recyclerView.setLoadToEnd(true);
            }
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
        } else {
            T.show(reason);
            // A failed first page shows the empty view with its reload button. A failed later page
            // decrements pageIndex: a failed page 3 leaves it at 2, so the next load-next asks for
            // 3 again.
            if (pageIndex == 1) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                pageIndex--;
            }
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
        }
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main_fragment_home_activity_ridershead;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        backView = findViewById(R.id.iv_back);
        refreshLayout = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recycler);
        emptyView = findViewById(R.id.empty_view);
        reloadView = findViewById(R.id.reload);
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.setRefreshing(true);
                // Same reset as the swipe refresh: clears the end flag and starts again from page
                // 1.
                recyclerView.setLoadToEnd(false);
                pageIndex = 1;
                initData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new RiderHeadAdapter(this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadNextListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                recyclerView.setLoadToEnd(false);
                pageIndex = 1;
                initData();
            }
        });
        backView.setOnClickListener(this);
        initData();
    }

    @Override
    public void onItemClick(RollBulletinListDTO rollBulletinListDTO) {
        // Items without jump data neither navigate nor log an event.
        if (rollBulletinListDTO.getJumpData() != null) {
            AppJumpDataUtils.jumpToActivity(this, rollBulletinListDTO.getJumpData());
            UmengUtil.umengEventHashEnum(RidersHeadlinesActivity.this, UEventEnum.UEMNG_EVENT_ID_4006.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4006.getEvent_Action(), new UKeyValue("点击", rollBulletinListDTO.getTitle()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) finish();
    }

    @Override
    protected BulletinPresenter initExecutor() {
        return new BulletinPresenter(this);
    }

    @Override
    public void onLoadStateChanged(boolean loading) {

    }
}
