/*
 * Lists a store's product reviews with a radio-group filter, swipe-to-refresh and load-more
 * paging. storeId comes from the "storeid" argument or from loadStoreReviews, and filterType comes
 * from the selected radio button. Every request goes through the presenter's loadReviews: true
 * reloads from the start and false fetches the next page. onReviewsLoaded stops the matching
 * spinner, then clears and fills the adapter or appends to it.
 */
package com.velnetro.risense.presenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.dto.ProductReviewDto;
import com.cytaza.server.packet.user.response.product.GetProductReviewPageResponse;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.EvaluateView2;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.presenter.ProductReviewPresenter;
import com.velnetro.risense.presenter.activity.ImagePagerActivity;
import com.velnetro.risense.presenter.adapter.EvaluateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价Fragment
 */

public class EvaluateFragment extends BaseFragment<ProductReviewPresenter> implements  RadioGroup.OnCheckedChangeListener, EvaluateView2 {
    private XRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private EvaluateAdapter adapter;
    private RadioGroup radioGroup;
    private LinearLayout emptyView;
    /**
     * Boxed, so it stays null when the "storeid" argument is missing and is passed to the
     * presenter as is.
     */
    private Long storeId;
    /**
     * Shared by refresh, load-more and radio selection, so every request uses the currently
     * selected filter.
     */
    private int filterType;


    public static EvaluateFragment newInstance() {
        Bundle args = new Bundle();
        EvaluateFragment fragment = new EvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        // The argument must have been stored as a Long, or the cast throws ClassCastException.
        storeId= (Long) getArguments().get("storeid");
        swipeRefresh = view.findViewById(R.id.swp);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                executor.loadReviews(storeId, true, filterType);
            }
        });
        radioGroup = view.findViewById(R.id.radio_group);
        // The listener is attached before the first button is checked, so that check runs
        // onCheckedChanged, sets filterType to 4 and issues the initial load; this is why loadData
        // is empty.
        radioGroup.setOnCheckedChangeListener(this);
        // 默认情况下选中的是第一个
        ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
        recyclerView = view.findViewById(R.id.fr_evlist);
        // Pull-to-refresh belongs to the surrounding SwipeRefreshLayout, which is why this list's
        // onRefresh below does nothing.
        recyclerView.setPullRefreshEnabled(false);
        emptyView = view.findViewById(R.id.lin_erro);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new EvaluateAdapter(context);
        adapter.setItemClickListener(new EvaluateAdapter.OnReviewImageClickListener() {
            @Override
            public void onReviewImageClick(ProductReviewDto reviewDto, int index, ArrayList<String> urls, int width, int height) {
                ImagePagerActivity.launch(context, urls, index, width, height);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);//　设置加载更多为可用状态
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                executor.loadReviews(storeId, false, filterType);
            }
        });

    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_evaluate, container, false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Maps the checked button's position to a filter code: position 0 gives 4, 1 gives 3, 2
        // gives 2, and any later position gives 1.
        int index = group.indexOfChild(group.findViewById(checkedId));
        filterType = 0;
        if (index  == 0) {
            filterType = 4;
        } else if (index  == 1) {
            filterType = 3;
        } else if (index  == 2) {
            filterType = 2;
        } else {
            filterType = 1;
        }
        // Changing the filter always reloads from the start, replacing the list.
        executor.loadReviews(storeId, true, filterType);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Lets a caller switch stores; the reload keeps the current filter.
     */
    public void loadStoreReviews(long storeId) {
        this.storeId = storeId;
        executor.loadReviews(storeId, true, filterType);
    }

    @Override
    protected ProductReviewPresenter initExecutor() {
        return new ProductReviewPresenter(this);
    }

    @Override
    public void onReviewsLoaded(boolean isSuccessed, String info, GetProductReviewPageResponse body, boolean isAll) {
        // isAll tells which request finished: a reload stops the swipe spinner, and load-more
        // stops the list footer.
        if (isAll) {
            swipeRefresh.setRefreshing(false);
        } else {
            recyclerView.loadMoreComplete();
        }

        if (isSuccessed) {
            // body is expected to be non-null whenever the load succeeded.
            List<ProductReviewDto> reviewDtoList = body.getResList();
            if (isAll) {
                // Clears on every reload, even when the new page is empty, so the empty view set
                // in initView can show.
                adapter.clear();
            }
            if (reviewDtoList!=null&&reviewDtoList.size()!=0) {
                if (isAll) {
                    adapter.setList(reviewDtoList);
                } else {
                    adapter.addItems(reviewDtoList);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            showTip(info);
        }
    }
}
