/*
 * Shows one store's products in a two-column grid with pull-to-refresh and paging. The page
 * argument picks the query kind: 0 is all items, 1 is products, and any other value is virtual
 * items. The same three-way choice feeds the StoreGoodsPresenter from the first load, from a
 * refresh and from load-next, so a change to that mapping must be made in all three places. The
 * presenter answers through onProductListResult, which replaces the list on a refresh and appends
 * otherwise. Tapping a product opens its details only while the store feature flag is on.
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

import com.cytaza.server.packet.user.constant.GetStoreIndexType;
import com.cytaza.server.packet.user.dto.AppRollAdDto;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.ProductListView;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.GridDividerItemDecoration;
import com.velnetro.risense.presenter.StoreGoodsPresenter;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.presenter.activity.StoreActivity;
import com.velnetro.risense.presenter.adapter.ShoppingMallAdapter;
import com.velnetro.risense.presenter.adapter.ShoppingMallClassifyAdapter;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 商家分页
 */
@Deprecated
public class AlltreasureFragment extends BaseFragment<StoreGoodsPresenter> implements ProductListView {


    private SwipeRefreshLayout refreshLayout;


    private SuperRecyclerView recyclerView;
    private ShoppingMallAdapter adapter;
    private View emptyView = null;


    private int pageType;
    private long storeId;


    /**
     * storeId is unboxed when it goes into the bundle, so a null value throws here; initView reads
     * both values back out.
     */
    public static AlltreasureFragment newInstance(int page, Long storeId) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putLong("storeid", storeId);
        AlltreasureFragment fragment = new AlltreasureFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onProductListResult(boolean refresh, boolean success, String msg, GetProductListPageResponse res) {
        try {
            refreshLayout.setRefreshing(false);

            if (success) {
                List<ProductListDto> list = res.getResList();
                if (refresh) {
                    if (list.size() == 0) {
                        recyclerView.setLoadToEnd(true);
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setLoadToEnd(false);
                        recyclerView.setLoadError(false);
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // The response list is copied into a new ArrayList before it goes to the
                    // adapter.
                    adapter.setList(new ArrayList<>(list));

                } else {
                    if (list.size() == 0) {
                        recyclerView.setLoadToEnd(true);
                    }
                    adapter.addItems(new ArrayList<>(list));
                }

                recyclerView.setLoadingState(false);
            } else {
                showTip(msg);
                if (refresh) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                recyclerView.setLoadToEnd(true);
                recyclerView.setLoadingState(false);
                recyclerView.setLoadError(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected StoreGoodsPresenter initExecutor() {
        return new StoreGoodsPresenter(this);
    }

    /**
     * Public entry for hosts to repeat the first load; it keeps the same executor null check and
     * exception handling.
     */
    public void reloadData() {
        loadData();
    }


    @Override
    protected void initView(View contentView) {


        Bundle bundle = getArguments();
        // A missing page key reads as 0 and so selects the all-items query; a missing store id
        // falls back to -1.
        pageType = bundle.getInt("page");
        storeId = bundle.getLong("storeid", -1);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swp);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh reloads the first page of the current query kind. When the host
                // is a StoreActivity, it also reloads the store info.
                if (pageType == 0) {
                    executor.loadProductList(true, storeId, GetStoreIndexType.GET_ALL);
                } else if (pageType == 1) {
                    executor.loadProductList(true, storeId, GetStoreIndexType.GET_PRODUCT);
                } else {
                    executor.loadProductList(true, storeId, GetStoreIndexType.GET_VIRTUAL);
                }
                if(getActivity() instanceof StoreActivity)
                    ((StoreActivity)getActivity()).reloadStoreInfo();
            }
        });
        recyclerView = (SuperRecyclerView) contentView.findViewById(R.id.xrecyview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        GridDividerItemDecoration itemDec = new GridDividerItemDecoration(2, WindowUtils.dp2px(context, 5), WindowUtils.dp2px(context, 10), 0, WindowUtils.dp2px(context, 3));
        itemDec.setNeedTop(true);
        recyclerView.addItemDecoration(itemDec);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Each cell is the screen width less two 10dp margins and one 5dp gap between the columns,
        // halved. For example, a 1080px screen at density 3 gives (1080 - 60 - 15) / 2 = 502px
        // with integer division. The 5dp and 10dp figures repeat those given to the decoration
        // above.
        int itemWidth = (WindowUtils.getWidthpx(context) - WindowUtils.dp2px(context, 10) * 2 - WindowUtils.dp2px(context, 5) * 1) / 2;
        adapter = new ShoppingMallAdapter(getActivity(), itemWidth);
        adapter.setListener(new ShoppingMallAdapter.ShoppingMallListener() {
            @Override
            public void onBannerClick(AppRollAdDto dto, int position) {

            }

            @Override
            public void onClassifyClick(ShoppingMallClassifyAdapter.ClassifyItem item, int position) {

            }

            @Override
            public void onProductClick(Long productId) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // Clicks do nothing unless the client's store flag is on. Only ProductListDto rows
                // open details, passing the product id under "shopId"; other row types in the
                // adapter are ignored.
                if (ClientTempManager.self().getisenableStore()) {
                    Intent intent = new Intent(context, ShopDetailsActivity.class);
                    Object object = adapter.getItems().get(position);
                    if (object instanceof ProductListDto) {
                        ProductListDto item = (ProductListDto) adapter.getItems().get(position);
                        intent.putExtra("shopId", item.getProductId());
                        startActivity(intent);
                    }

                }
            }
        });
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                // Load-next sends the same three-way query with refresh set to false, unlike the
                // refresh and first-load calls.
                if (pageType == 0) {
                    executor.loadProductList(false, storeId, GetStoreIndexType.GET_ALL);
                } else if (pageType == 1) {
                    executor.loadProductList(false, storeId, GetStoreIndexType.GET_PRODUCT);
                } else {
                    executor.loadProductList(false, storeId, GetStoreIndexType.GET_VIRTUAL);
                }
            }

            @Override
            public void onLoadStateChanged(boolean isEnd) {

            }
        });
        recyclerView.setAdapter(adapter);

        // The empty view starts hidden and is shown only by onProductListResult.
        emptyView = contentView.findViewById(R.id.lin_empty);
        emptyView.setVisibility(View.GONE);


    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fr_alltreasure, container, false);
    }

    @Override
    protected void loadData() {
        // Requests the first page for the current page type. The executor check skips the call
        // while no presenter exists, and any thrown exception is printed.
        try {
            if (executor != null) {
                if (pageType == 0) {
                    executor.loadProductList(true, storeId, GetStoreIndexType.GET_ALL);
                } else if (pageType == 1) {
                    executor.loadProductList(true, storeId, GetStoreIndexType.GET_PRODUCT);
                } else {
                    executor.loadProductList(true, storeId, GetStoreIndexType.GET_VIRTUAL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
