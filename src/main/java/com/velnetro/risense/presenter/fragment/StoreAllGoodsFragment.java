/*
 * Shows one store's goods in a two-column grid that loads page by page. The tab index from the
 * arguments picks a StoreGoodsIndexType, and each request goes through
 * GoodsListPresenter.loadGoods. The presenter answers through onProductListLoaded, which replaces
 * the list on a refresh and appends to it on a next-page load. That callback also switches between
 * the grid and the empty view. The hasLoaded flag makes onResume request the first page again
 * until one load has succeeded.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.StoreGoodsIndexType;
import com.cytaza.server.packet.user.dto.AppRollAdDto;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.GoodsView;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.GridDividerItemDecoration;
import com.velnetro.risense.presenter.GoodsListPresenter;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.presenter.adapter.ShoppingMallAdapter;
import com.velnetro.risense.presenter.adapter.ShoppingMallClassifyAdapter;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Works as the GoodsView callback for its own presenter, so initExecutor wires the presenter's
 * results back into onProductListLoaded.
 */
public class StoreAllGoodsFragment extends BaseFragment<GoodsListPresenter> implements GoodsView {

    private SuperRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ShoppingMallAdapter adapter;
    /**
     * Raw tab index from the arguments, turned into a StoreGoodsIndexType by
     * getStoreGoodsIndexType for every request.
     */
    private int tabId;
    /**
     * Becomes -1 when the arguments carry no "storeid" entry.
     */
    private long storeId;
    private View emptyView = null;
    /**
     * Set to true only after a successful load, so a failed first load is retried on the next
     * onResume.
     */
    private boolean hasLoaded = false;

    /**
     * storeid must not be null, because unboxing it for Bundle.putLong throws a
     * NullPointerException.
     */
    public static StoreAllGoodsFragment newInstance(int tabId, Long storeid) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabId", tabId);
        bundle.putLong("storeid", storeid);
        StoreAllGoodsFragment allFragment = new StoreAllGoodsFragment();
        allFragment.setArguments(bundle);
        return allFragment;
    }

    @Override
    public void onProductListLoaded(boolean isRefresh, boolean isSuccess, String errmsg, GetProductListPageResponse getProductListPageResponse) {
        try {
            // The spinner stops first, whatever the outcome, because both swipe refresh and
            // onLoadNext turn it on.
            refreshLayout.setRefreshing(false);
            if (isSuccess) {
                List<ProductListDto> listDtos = getProductListPageResponse.getResList();
                AppLogger.log("tabId = " + getStoreGoodsIndexType(tabId) + ", resList = " + listDtos.size());
                hasLoaded = true;
                recyclerView.setLoadingState(false);
                if (isRefresh) {
                    // An empty first page shows the empty view instead of the grid. It also marks
                    // the end, so scrolling starts no next-page load.
                    if (listDtos.size() == 0) {
                        recyclerView.setLoadToEnd(true);
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                    // setList runs even for an empty page, so items from an earlier load are
                    // cleared.
                    adapter.setList(new ArrayList<>(listDtos));
                } else {
                    // An empty later page marks the end, which stops further onLoadNext calls
                    // until a swipe refresh clears the flag.
                    if (listDtos.size() == 0) {
                        recyclerView.setLoadToEnd(true);
                    }
                    adapter.addItems(new ArrayList<>(listDtos));
                }
            } else {
                showTip(errmsg);
                recyclerView.setLoadingState(false);
                // After a failure, paging stops until a swipe refresh resets the end flag.
                recyclerView.setLoadToEnd(true);
                recyclerView.setLoadError(true);
                // A failed refresh hides the grid even when it still holds items from before.
                if (isRefresh) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected GoodsListPresenter initExecutor() {
        return new GoodsListPresenter(this);
    }

    @Override
    protected void initView(View view) {
        tabId = getArguments().getInt("tabId");
        storeId = getArguments().getLong("storeid", -1L);
        refreshLayout = view.findViewById(R.id.swp);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The end flag must be cleared before reloading, or paging stays blocked after an
                // earlier empty page or error.
                recyclerView.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                executor.loadGoods(true, storeId, getStoreGoodsIndexType(tabId));
            }
        });
        recyclerView = view.findViewById(R.id.xrecyview);
        recyclerView.setLayoutManager(new GridLayoutManager( context,2));
        // The first argument, 2, matches the GridLayoutManager span count.
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(2, WindowUtils.dp2px(context, 10), WindowUtils.dp2px(context, 10), 0, WindowUtils.dp2px(context, 3));
        gridDividerItemDecoration.setNeedTop(true);
        recyclerView.addItemDecoration(gridDividerItemDecoration);


        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Item width is the screen width, minus a 10dp margin on each side and one 10dp gap
        // between the two columns, split in half. For example, at 1080px and 10dp = 30px: (1080 -
        // 60 - 30) / 2 = 495px.
        adapter = new ShoppingMallAdapter(getActivity(), (WindowUtils.getWidthpx(context) - WindowUtils.dp2px(context, 10) * 2 - WindowUtils.dp2px(context, 10) * (2 - 1)) / 2);
        adapter.setListener(new ShoppingMallAdapter.ShoppingMallListener() {
            @Override
            public void onClassifyClick(ShoppingMallClassifyAdapter.ClassifyItem classifyItem, int index) {

            }

            @Override
            public void onBannerClick(AppRollAdDto aAdvert, int index) {

            }

            @Override
            public void onProductClick(Long aLong) {

            }

            @Override
            public void onItemClick(View view, int i) {
                // Details open only while the store feature flag is on. The item at i must be a
                // ProductListDto, and its productId is passed under the "shopId" key.
                if(ClientTempManager.self().getisenableStore()){
                    Intent intent = new Intent(context, ShopDetailsActivity.class);
                    Object temp = adapter.getItems().get(i);
                    if (temp instanceof ProductListDto) {
                        intent.putExtra("shopId", ((ProductListDto) temp).getProductId());
                        startActivity(intent);
                    }
                }

            }
        });
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                if (executor != null) {
                    // The swipe spinner also serves as the progress indicator for next-page loads;
                    // onProductListLoaded turns it off.
                    refreshLayout.setRefreshing(true);
                    executor.loadGoods(false, storeId, getStoreGoodsIndexType(tabId));
                }
            }

            @Override
            public void onLoadStateChanged(boolean b) {

            }
        });
        recyclerView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.lin_empty);
        // Stays hidden until the first result decides between the grid and the empty view.
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Maps tab 1, 2 and 3 to specific types; 0, negative or any other value falls back to GET_ALL.
     */
    private StoreGoodsIndexType getStoreGoodsIndexType(int tabIndex) {
        switch (tabIndex) {
            case 1:
                return StoreGoodsIndexType.RECOMMEND;
            case 2:
                return StoreGoodsIndexType.GET_PRODUCT;
            case 3:
                return StoreGoodsIndexType.GET_VIRTUAL;
            default:
                return StoreGoodsIndexType.GET_ALL;
        }
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_alltreasure, container, false);

    }

    @Override
    protected void loadData() {
        try {
            if (executor != null) {
                AppLogger.log("getStoreIndexType = " + getStoreGoodsIndexType(tabId));
                // Always requests as a refresh, so the result replaces the list rather than
                // appending.
                executor.loadGoods(true, storeId, getStoreGoodsIndexType(tabId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps retrying on each resume until hasLoaded is set by a successful load.
        if (!hasLoaded) {
            AppLogger.log("onResume() loadData base on mTabId : " + tabId);
            loadData();
        }
    }
}
