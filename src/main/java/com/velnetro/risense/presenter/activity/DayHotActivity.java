/*
 * Shows daily-special products in a two-column grid, filtered by a row of category tabs built from
 * the category list passed in the intent. A tab tap sets selectedTypeId and asks
 * DailySpecialsPresenter for a fresh first page. Pull-to-refresh and scrolling to the end reuse
 * that id through loadProducts. Results arrive in onDailySpecials, which replaces or appends
 * adapter items and toggles the empty view. Tapping a product opens ShopDetailsActivity only when
 * the store flag in ClientTempManager is on.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.dto.AppRollAdDto;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.cytaza.server.packet.user.response.product.GetDailySpecialsAllResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.GridDividerItemDecoration;
import com.velnetro.risense.common.weight.TabView;
import com.velnetro.risense.presenter.DailySpecialsPresenter;
import com.velnetro.risense.presenter.DailySpecialsView;
import com.velnetro.risense.presenter.adapter.CategoryFilterContract;
import com.velnetro.risense.presenter.adapter.ShoppingMallAdapter;
import com.velnetro.risense.presenter.adapter.ShoppingMallClassifyAdapter;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;
import com.velnetro.risense.view.recycleview.LoadNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:天天特卖,带分类
 */
public class DayHotActivity extends BaseActivity<DailySpecialsPresenter> implements TabView.ChildClickListener ,DailySpecialsView{


    private TabView tabView;
    private SuperRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyView;
    private ShoppingMallAdapter productAdapter;
    /**
     * Read from a Serializable extra; tab position n above zero maps to element n-1 because tab 0
     * is the all-items tab.
     */
    private ArrayList<CategoryFilterContract.CategoryItem> categories;
    /**
     * 选中的分类id
     */
    private Long selectedTypeId;

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_dayhot;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        categories = (ArrayList<CategoryFilterContract.CategoryItem>) getIntent().getSerializableExtra("serializablekey");
        ((TextView)findViewById(R.id.tv_title)).setText("天天特卖");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        tabView=(TabView)this.findViewById(R.id.tab_view);
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyView = findViewById(R.id.lin_empty);
        // Without categories the method stops here, before the list, adapter and refresh listener
        // are set up.
        if (categories == null) {
            return;
        }
        tabView.setlastnum(categories.size());
        tabView.addview("全部内容");
        for (int i = 0; i < categories.size(); i++) {
            String name=categories.get(i).getProductType().getTypeName();
            tabView.addview(name);
        }
        tabView.setChildClickListener(this);
        tabView.seleterindex(0);
        //------连接列表点击事件
        recyclerView = findViewById(R.id.recyclerview);
        GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(2, WindowUtils.dp2px(this, 5), WindowUtils.dp2px(this, 10), 0, WindowUtils.dp2px(this, 3));
        dividerItemDecoration.setNeedTop(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Item width is the screen width minus two 10dp outer margins and one 5dp gap between the
        // two columns, halved; e.g. 1080 px at 3x density gives (1080 - 60 - 15) / 2 = 502 px.
        productAdapter = new ShoppingMallAdapter(DayHotActivity.this, (WindowUtils.getWidthpx(this) - WindowUtils.dp2px(this, 10) * 2 - WindowUtils.dp2px(this, 5) * (2 - 1)) / 2);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                refreshLayout.setRefreshing(true);
                loadProducts(false);
            }

            @Override
            public void onLoadStateChanged(boolean isShow) {

            }
        });
        // Right after the adapter is attached, item change animations are switched off so updated
        // cells redraw without cross-fading.
        recyclerView.setAdapter(productAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        productAdapter.setListener(new ShoppingMallAdapter.ShoppingMallListener() {
            @Override
            public void onProductClick(Long id) {
            }

            @Override
            public void onItemClick(View view, int position) {
                // Any exception while resolving the tapped item is caught and the tap does
                // nothing; only ProductListDto items navigate.
                try{
                    Object item = productAdapter.getItems().get(position);
                    if (item instanceof ProductListDto) {
                        Long productId = ((ProductListDto) item).getProductId();
                        // The product id is sent under the extra key shopId.
                        if (ClientTempManager.self().getisenableStore()) {
                            Intent intent = new Intent(DayHotActivity.this, ShopDetailsActivity.class);
                            intent.putExtra("shopId", productId);
                            startActivity(intent);
                        }
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onClassifyClick(ShoppingMallClassifyAdapter.ClassifyItem category, int position) {
            }

            @Override
            public void onBannerClick(AppRollAdDto ad, int position) {
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-to-end is cleared so paging can resume after the refreshed first page.
                recyclerView.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                loadProducts(true);
            }
        });


    }

    @Override
    public void itemclick(int position, View view) {
        // The all-items tab sends null as the type for this first request, while later refresh and
        // paging calls through loadProducts send -1000.
        if(position==0){
            selectedTypeId = -1000L;
            executer.loadDailySpecials(true,null);
        }else{
            selectedTypeId = categories.get(position-1).getProductType().getId();
            loadProducts(true);
        }
    }

    @Override
    public void onDailySpecials(boolean isFresh, boolean rs, String msg, GetDailySpecialsAllResponse res) {
        if(rs){
            emptyView.setVisibility(View.GONE);
            List<ProductListDto> results = res.getResList();
            if(isFresh){
                // An empty first page shows the empty view and stops paging; a non-empty one shows
                // the list again in case an earlier empty result hid it.
                if(results.size()==0){
                    recyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                productAdapter.setItems(results);
            }else{
                // Only an empty page ends paging here; a short but non-empty page leaves load-more
                // active.
                if(results.size()==0){
                    recyclerView.setLoadToEnd(true);
                }
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                productAdapter.addItems(results);
            }
        }else{
            // On failure paging is stopped and marked as errored; only a failed first page swaps
            // the list for the empty view.
            showTip(msg);
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadError(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
            if (isFresh) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * No page number is kept in this class; the call passes only the fresh flag, true to replace
     * the list and false to append, plus the selected type.
     */
    private void loadProducts(boolean isFresh){
        executer.loadDailySpecials(isFresh,this.selectedTypeId);
    }


    @Override
    protected DailySpecialsPresenter initExecutor() {
        return new DailySpecialsPresenter(this);
    }
}
