/*
 * Shows a product list for one category and keyword, with tabs for the sort order, a switch
 * between grid and list layout, pull-to-refresh and paging on scroll. Each tab click or refresh
 * goes through onClick, which resets the tab state, picks an AppSortBy and asks the ProductRequest
 * executor for the first page. The answer comes back through onProductListPage, which fills or
 * extends the adapter. The sortBy, typeId and keyword fields are shared by the tab handler, the
 * load-next listener and the reload after a product is added, so every request uses the same
 * filter.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.ProductListCallback;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.ProductRequest;
import com.velnetro.risense.presenter.activity.NewSearchActivity;
import com.velnetro.risense.presenter.adapter.CategoryFilterContract;
import com.velnetro.risense.presenter.adapter.CategoryGoodsFilterAdapter;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterFragment extends BaseFragment<ProductRequest> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ProductListCallback {
    String keyword;
    private SwipeRefreshLayout refreshLayout;
    private CategoryGoodsFilterAdapter adapter;
    private SuperRecyclerView recyclerView;
    // 1001: two-column grid, 1002: single-column list
    private int style = 1001;
    private LinearLayout topTabLayout;
    private LinearLayout listLayout;
    private ImageView styleButton;
    TextView searchView;
    private int selectedTab = -1;
    private boolean priceAscending = false;
    GridLayoutManager layoutManager;
    private AppSortBy sortBy = null;
    private Long typeId = null;

    /**
     * Puts the values under the keys "keyword" and "typeid", which initView reads back.
     */
    public static CategoryFilterFragment newInstance(Long typeId, String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putLong("typeid", typeId);
        CategoryFilterFragment fragment = new CategoryFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Matches the layout to style: 1001 gives a two-column grid with one icon, and anything else a
     * single column with the other icon. A new GridLayoutManager is built on each call and
     * replaces the old one.
     */
    private void refreshStyle() {
        adapter.setViewType(style);
        int spanCount = 1;
        if (adapter.getViewType() == 1001) {
            spanCount = 2;
        }
        if (spanCount == 2) {
            styleButton.setBackgroundResource(R.drawable.fenlei_icon);
        } else {
            styleButton.setBackgroundResource(R.drawable.fenlei_icon1);
        }
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected ProductRequest initExecutor() {
        return new ProductRequest(this);
    }

    /**
     * Clicking the first tab here resets any price or sales sort and reloads the first page
     * without sorting, for the new keyword.
     */
    public void searchByKeyword(String keyword) {
        this.keyword = keyword;
        listLayout.setVisibility(View.VISIBLE);
        onClick(topTabLayout.getChildAt(0));
    }

    @Override
    protected void initView(View view) {
        if (getArguments().containsKey("keyword")) {
            this.keyword = (String) getArguments().get("keyword");
            this.keyword = "";
        }
        if(getArguments().containsKey("typeid")){
            typeId = (Long) getArguments().get("typeid");
        }

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Puts the refresh spinner below the action bar and the tab row. For example, with 48, 40
        // and 10 px it starts at 98 px and travels down by endRefresh more.
        int root = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        int height3 = getResources().getDimensionPixelSize(R.dimen.actionbar_secondtag);
        int startRefresh = getResources().getDimensionPixelSize(R.dimen.actionbar_startrefresh);
        int endRefresh = getResources().getDimensionPixelSize(R.dimen.actionbar_endrefresh);
        int startPosition = root + height3 + startRefresh;
        int endPosition = startPosition + endRefresh;
        refreshLayout.setProgressViewOffset(false, startPosition, endPosition);

        listLayout = (LinearLayout) view.findViewById(R.id.lin_list);
        listLayout.setVisibility(View.VISIBLE);

        searchView = (TextView) view.findViewById(R.id.tv_seacher);
        if (!TextUtils.isEmpty(keyword)) {
            searchView.setText(keyword);
        }
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NewSearchActivity.class));
            }
        });
        view.findViewById(R.id.ly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        styleButton = (ImageView) view.findViewById(R.id.igv_show_style);
        // Only toggles once the adapter exists, since refreshStyle calls straight into it.
        view.findViewById(R.id.ry_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null) {
                    if (style == 1001) {
                        style = 1002;
                    } else {
                        style = 1001;
                    }
                    refreshStyle();
                }
            }
        });

        topTabLayout = (LinearLayout) view.findViewById(R.id.lin_top);
        // Every tab child shares onClick, which tells the tabs apart by their index in this
        // layout.
        for (int i = 0; i < topTabLayout.getChildCount(); i++) {
            topTabLayout.getChildAt(i).setOnClickListener(this);

        }
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.xrecyview);

        // Paging passes false and the current sortBy, so the next page keeps the order of the
        // active tab.
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {

                refreshLayout.setRefreshing(true);
                executor.loadProducts(false, sortBy, null, typeId, keyword);
            }

            @Override
            public void onLoadStateChanged(boolean loading) {

            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new CategoryGoodsFilterAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_category_filter, container, false);
    }

    /**
     * Switches the filter to the added product's type and reloads the first page with no sort
     * order.
     */
    @Override
    public void onProductAdded(CategoryFilterContract.CategoryItem product) {

        refreshLayout.setRefreshing(false);
        this.typeId = product.getProductType().getId();

        executor.loadProducts(true, null, null, typeId, keyword);
    }

    @Override
    public void onProductsLoaded(ArrayList<CategoryFilterContract.CategoryItem> products) {

    }

    /**
     * Clears the end-of-list and loading flags first, so paging can run again after a refresh that
     * earlier hit the end.
     */
    @Override
    protected void loadData() {
        refreshLayout.setRefreshing(true);
        recyclerView.setLoadToEnd(false);
        recyclerView.setLoadingState(false);
        searchByKeyword(keyword);
    }

    /**
     * The tab index decides the request: 0 loads unsorted and 1 loads by sales ascending. Index 2
     * flips between price ascending and descending on each press, tracked by priceAscending: the
     * first press gives PRICE_ASC, the next PRICE_DESC, then PRICE_ASC again. A view outside the
     * tab row skips the reset and the loads.
     */
    @Override
    public void onClick(View view) {
        sortBy = null;
        StatusBarCompat.getStatusBarHeight(context);
        selectedTab = topTabLayout.indexOfChild(view);
        if (topTabLayout.indexOfChild(view) != -1) {
            // Deselects every tab and puts the price tab's arrow back to the neutral icon, so only
            // the clicked tab shows as active.
            for (int i = 0; i < topTabLayout.getChildCount(); i++) {

                if (i == 2) {

                    TextView textView = (TextView) ((FrameLayout) topTabLayout.getChildAt(i)).getChildAt(0);
                    Drawable drawable = null;
                    drawable = getResources().getDrawable(R.drawable.pricedr1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, drawable, null);
                    textView.setSelected(false);

                }
                topTabLayout.getChildAt(i).setSelected(false);

            }

            view.setSelected(true);

            if (selectedTab == 0) {
                sortBy = null;
                executor.loadProducts(true, null, null, typeId, keyword);

            } else if (selectedTab == 1) {
                sortBy = AppSortBy.SALES_ASC;
                executor.loadProducts(true, AppSortBy.SALES_ASC, null, typeId, keyword);
            }
        }
        if (topTabLayout.indexOfChild(view) == 2) {
            // The view was just marked selected above, so this branch turns on priceAscending
            // alone.
            if (selectedTab == 2 && view.isSelected() && !priceAscending) {

                TextView textView = (TextView) ((FrameLayout) view).getChildAt(0);
                Drawable drawable = null;
                drawable = getResources().getDrawable(R.drawable.pricedr1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
                priceAscending = true;

                executor.loadProducts(true, AppSortBy.PRICE_ASC, null, typeId, keyword);

                sortBy = AppSortBy.PRICE_ASC;
            } else {

                TextView textView = (TextView) ((FrameLayout) view).getChildAt(0);
                Drawable drawable = null;
                drawable = getResources().getDrawable(R.drawable.pricedr2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
                priceAscending = false;
                executor.loadProducts(true, AppSortBy.PRICE_DESC, null, typeId, keyword);
                sortBy = AppSortBy.PRICE_DESC;
            }
            view.setSelected(true);
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onProductList(boolean resultOK, String message, List<CategoryFilterContract.CategoryItem> list) {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onHotSearch(boolean resultOk, String message, GetHotSearchResponse response) {

    }

    /**
     * The powered flag decides between showing the page and showing the message as a tip. When it
     * is set, resultOk chooses between replacing the list and appending to it. An empty or null
     * page marks the list as loaded to the end, so the recycler stops asking for more.
     */
    @Override
    public void onProductListPage(boolean resultOk, boolean powered, String message, GetProductListPageResponse response) {
        refreshLayout.setRefreshing(false);
        recyclerView.setLoadingState(false);
        if (powered) {
            List<ProductListDto> list = response.getResList();
            adapter.setViewType(this.style);
            if (resultOk) {
                adapter.setProducts(list);
            } else {
                adapter.addProducts(list);
            }

            if (list == null || list.size() == 0) {
                recyclerView.setLoadToEnd(true);
            }
        } else {
            showTip(message);
        }
    }
}
