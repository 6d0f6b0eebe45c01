/*
 * Shows a two-level category browser: a single-column list of top-level categories beside a
 * three-column grid with the children of the selected one. The ProductCategoryPresenter is built
 * in initExecutor, and initView calls onRefresh at its end, after the refresh layout and both
 * adapters exist, because the tree comes back through onDataChanged and writes into them. A new
 * tree selects its first category. A position change from the first list selects that category,
 * and picking a child opens CategoryFilterActivity with the child's name and id.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetro.risense.R;
import com.velnetro.risense.callback.BaseView;
import com.velnetro.risense.callback.DataChangeCallback;
import com.velnetro.risense.carwash.CategoryTree;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.presenter.ProductCategoryPresenter;
import com.velnetro.risense.callback2.ItemCallback;
import com.velnetro.risense.callback2.PositionListener;
import com.velnetro.risense.presenter.activity.CategoryFilterActivity;
import com.velnetro.risense.presenter.adapter.CategoryFirstAdapter;
import com.velnetro.risense.presenter.adapter.CategorySecondAdapter;

public class CategoryGoodsFragment extends BaseFragment<BaseView> implements DataChangeCallback, SwipeRefreshLayout.OnRefreshListener, ItemCallback, PositionListener {
    private static final String TAG = CategoryGoodsFragment.class.getSimpleName();

    private RecyclerView categoryList;
    private RecyclerView subCategoryList;

    private CategorySecondAdapter secondAdapter;
    private CategoryFirstAdapter firstAdapter;
    private CategoryTree categoryData;

    private SwipeRefreshLayout refreshLayout;
    private GridLayoutManager gridManager;

    public static CategoryGoodsFragment newInstance() {
        Bundle args = new Bundle();
        CategoryGoodsFragment fragment = new CategoryGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseView initExecutor() {
        presenter = new ProductCategoryPresenter(this);
        return presenter;
    }

    /**
     * Marks the top-level node by its url turned into a string, then loads its children into the
     * grid and scrolls the grid to the top. A node with no children clears the grid. The position
     * must be inside the category list.
     */
    void selectCategory(int pos, boolean isScroll) {
        if (categoryData != null && categoryData.getCategories() != null) {
            CategoryTree.CategoryNode node = categoryData.getCategories().get(pos);
            firstAdapter.setSelectedId(node.getUrl() + "");
            firstAdapter.notifyDataSetChanged();
            if (node.getChildren() != null && node.getChildren().size() > 0) {
                secondAdapter.setCategories(node.getChildren(), node.getTitle());
                subCategoryList.smoothScrollToPosition(0);
            } else {
                secondAdapter.setCategories(null, "");
            }
        }
    }

    /**
     * Stops the spinner on every answer, but only a tree with at least one category replaces the
     * data. An empty or null tree leaves the last shown categories in place.
     */
    @Override
    public void onDataChanged(CategoryTree categoryTree) {
        refreshLayout.setRefreshing(false);
        if (categoryTree != null && categoryTree.getCategories().size() > 0) {
            this.categoryData = categoryTree;
            CategoryTree.CategoryNode node = categoryData.getCategories().get(0);
            firstAdapter.setSelectedId(node.getUrl() + "");
            firstAdapter.setCategories(categoryTree.getCategories());
            selectCategory(0, false);
        }
    }

    @Override
    protected void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);

        categoryList = (RecyclerView) view.findViewById(R.id.list);
        subCategoryList = (RecyclerView) view.findViewById(R.id.rv_cat2);

        secondAdapter = new CategorySecondAdapter(getActivity(), this);
        gridManager = new GridLayoutManager(getActivity(), 3);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 1002 take one of the three columns, all others the full row
                if (1002 == secondAdapter.getItemViewType(position)) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });

        categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        firstAdapter = new CategoryFirstAdapter(getContext(), this);
        categoryList.setAdapter(firstAdapter);

        subCategoryList.setLayoutManager(gridManager);
        subCategoryList.setAdapter(secondAdapter);
        onRefresh();
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_category, container, false);
    }

    /**
     * An empty id becomes 0, so "" opens the filter with 0 and "15" opens it with 15. An id that
     * is not a number makes Long.parseLong throw.
     */
    @Override
    public void onItemSelected(String id, String name, int pos, Object tag, int type) {
        String categoryId = TextUtils.isEmpty(id) ? "0" : id;

        CategoryFilterActivity.start(getActivity(), name, Long.parseLong(categoryId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    ProductCategoryPresenter presenter;

    /**
     * Rebuilds the category tree through the presenter. It is used both for the first load and for
     * pull-to-refresh.
     */
    @Override
    public void onRefresh() {
        presenter.buildCategoryTree("");
    }

    @Override
    public void onPositionChanged(int mPosition, int position) {
        selectCategory(mPosition, true);
    }
}
