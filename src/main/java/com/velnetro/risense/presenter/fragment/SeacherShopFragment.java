/*
 * Runs a product search screen. Before a search it shows tags for up to five saved keywords of the
 * logged-in user and for hot searches loaded through ProductRequest. Tapping any tag, or passing a
 * keyword in the arguments, calls search, which switches to the result panel and taps the first
 * tab, so every query goes through onClick. The tabs pick the order (unsorted, by sales, or by
 * price, which alternates between ascending and descending) or open a filter popup whose second
 * grid hands a type to selectType. onProductAdded then restarts the search within a category.
 * sortBy, categoryId and keyword are shared with the load-next listener, so later pages repeat the
 * query of the first page.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.dto.AppRollAdDto;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.ProductListCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.SortUtils;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.FlowLayout;
import com.velnetro.risense.common.weight.GridDividerItemDecoration;
import com.velnetro.risense.common.weight.NoScrollGridView;
import com.velnetro.risense.presenter.ProductRequest;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.presenter.adapter.CategoryFilterContract;
import com.velnetro.risense.presenter.adapter.ShoppingMallAdapter;
import com.velnetro.risense.presenter.adapter.ShoppingMallClassifyAdapter;
import com.velnetro.risense.repertory.db.HistoryBean;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SeacherShopFragment extends BaseFragment<ProductRequest> implements View.OnClickListener, ProductListCallback {

    private FlowLayout historyFlow;
    private FlowLayout hotFlow;
    private LinearLayout hotLayout;
    private LinearLayout historyLayout;
    private LinearLayout topTabs;

    /**
     * Argument key for the first keyword; initView reads the same name as a literal.
     */
    private static final String KEY = "keyword";

    /****** 选中的标签 0综合 1销量 2价格 3筛选 ******/
    private int selectedTab = -1;
    private SuperRecyclerView recyclerView;
    private ShoppingMallAdapter productAdapter;
    /**
     * Set after the price tab has loaded ascending, so the next tap on it loads descending; each
     * switch to another tab clears it.
     */
    private boolean priceToggled = false;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Order and category of the current query, read again by the load-next listener so appended
     * pages match the first page.
     */
    private AppSortBy sortBy = null;
    private Long categoryId = null;
    private String keyword = "";
    private FrameLayout parentLayout;
    /**
     * A single popup serves the filter tab; it is created 200 pixels high and resized each time it
     * opens.
     */
    protected PopupWindow sortPopup;
    private View popContentView;

    /****** pop内容，筛选 ******/
    private ScrollView popScroll;
    private NoScrollGridView popGrid;
    private CategoryFilterContract categoryAdapter;
    private CategoryFilterContract filterAdapter;
    private NoScrollGridView categoryGrid;

    private LinearLayout searchPanel;
    private LinearLayout resultPanel;

    @Override
    protected ProductRequest initExecutor() {
        ProductRequest executor = new ProductRequest(this);
        return executor;
    }

    public static SeacherShopFragment newInstance(String keyword){
        Bundle bundle = new Bundle();
        bundle.putString(KEY,keyword);
        SeacherShopFragment fragment = new SeacherShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        if(getArguments().containsKey("keyword")){
            keyword = (String) getArguments().get("keyword");
        }
        this.searchPanel = (LinearLayout) view.findViewById(R.id.lin_view);
        this.resultPanel = (LinearLayout) view.findViewById(R.id.lin_list);
        this.historyFlow = (FlowLayout) view.findViewById(R.id.flow);
        this.hotFlow = (FlowLayout) view.findViewById(R.id.flow1);
        this.hotLayout = (LinearLayout) view.findViewById(R.id.lin_hotseacher);
        this.historyLayout = (LinearLayout) view.findViewById(R.id.lin_historyseacher);
        this.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The pull gesture is off; the layout serves only as a loading spinner through
        // setRefreshing.
        refreshLayout.setEnabled(false);
        // Removes saved history through DatabaseManage and clears the shown tags; the history
        // section itself stays visible.
        view.findViewById(R.id.iv_history_delte).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseManage.delete(HistoryBean.class, "");
                showTip("删除成功");
                historyFlow.removeAllViews();
            }
        });

        if(AppContext.self().isLogged()){
            String userId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
            // History is read only for a logged-in user: the query keeps that user's rows, newest
            // first, at most five (LIMIT 0,5).
            List list = DatabaseManage.getList(HistoryBean.class, "userid = "+userId+" order by time desc "+" LIMIT 0,5");
            if(list != null && list.size() > 0){
                for(int i=0;i<list.size();i++){
                    // Null times become 0, so no entry reaches SortUtils.invertHistoryList with a
                    // null time.
                    if(((HistoryBean) list.get(i)).getTime() == null){
                        ((HistoryBean) list.get(i)).setTime(0l);
                    }
                }
                SortUtils.invertHistoryList(list);
                for(int i=0;i<list.size();i++){
                    HistoryBean history = (HistoryBean) list.get(i);
                    TextView textView = (TextView) createTagView();
                    textView.setText(history.getHistorykeyword());
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The word is read back from the tapped view and trimmed, so the
                            // handler needs no reference to the bean.
                            String word = ((TextView) v).getText().toString().trim();
                            search(word);
                        }
                    });
                    historyFlow.addView(textView);
                }
            }else{
                historyLayout.setVisibility(View.GONE);
                AppLogger.d("list is null or size is zero");
            }
        }else{
            historyLayout.setVisibility(View.GONE);
        }
        this.topTabs = (LinearLayout) view.findViewById(R.id.lin_top);
        this.parentLayout = view.findViewById(R.id.lin_parent);
        // All tabs share this fragment's onClick, which tells them apart by their index in
        // topTabs.
        for(int i=0;i<topTabs.getChildCount();i++){
            topTabs.getChildAt(i).setOnClickListener(this);
        }
        this.recyclerView = (SuperRecyclerView) view.findViewById(R.id.xrecyview);

        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(2,
                WindowUtils.dp2px(context, 5),
                WindowUtils.dp2px(context, 10),0,
                WindowUtils.dp2px(context, 3));
        gridDividerItemDecoration.setNeedTop(true);
        recyclerView.addItemDecoration(gridDividerItemDecoration);
        // Item width for the two-column grid is the screen width minus two 10dp gaps and one 5dp
        // gap, halved; for example, 1080px at density 3 gives (1080 - 60 - 15) / 2 = 502 with
        // integer division.
        productAdapter = new ShoppingMallAdapter(getActivity(),(WindowUtils.getWidthpx(context)-WindowUtils.dp2px(context,10)*2-WindowUtils.dp2px(context,5)*1)/2);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadStateChanged(boolean top) {}
            @Override
            public void onLoadNext() {
                refreshLayout.setRefreshing(true);
                // The next page reuses the current sortBy, categoryId and keyword with fromStart
                // false, so onProductListPage appends; no page number is passed here.
                executor.loadProducts(false,sortBy,null,categoryId,keyword);
            }
        });
        recyclerView.setAdapter(productAdapter);
        ((SimpleItemAnimator)(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        productAdapter.setListener(new ShoppingMallAdapter.ShoppingMallListener() {
            @Override
            public void onClassifyClick(ShoppingMallClassifyAdapter.ClassifyItem classifyItem, int position) {

            }

            @Override
            public void onBannerClick(AppRollAdDto appRollAdDto, int position) {

            }

            @Override
            public void onProductClick(Long productId) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // Details open only when the store flag is on and only for ProductListDto items;
                // the product id is sent as the "shopId" extra.
                if(ClientTempManager.self().getisenableStore()){
                    Intent intent = new Intent(context, ShopDetailsActivity.class);
                    Object data = productAdapter.getItems().get(position);
                    if(data instanceof ProductListDto){
                        intent.putExtra("shopId",((ProductListDto)data).getProductId());
                        startActivity(intent);
                    }
                }
            }
        });

        /****** pop实例化 ******/
        sortPopup = new PopupWindow(getResources().getDisplayMetrics().widthPixels, 200);
        // The background drawable, together with outside-touchable and focusable, lets a tap
        // outside the popup or Back dismiss it.
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        sortPopup.setAnimationStyle(R.style.social_pop_anim);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setFocusable(true);
        popContentView = LayoutInflater.from(context).inflate(R.layout.pop_proct, null, false);
        // A touch that reaches the content view itself, not taken by a child grid, closes an open
        // popup and is consumed.
        popContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(sortPopup.isShowing()){
                    sortPopup.dismiss();
                    return true;
                }
                return false;
            }
        });
        /****** 初始化pop内容 ******/
        initPopupViews();
        executor.loadHotSearch();

        // An initial keyword starts a search at once; this must stay last, because search taps the
        // first tab and needs topTabs, the adapter and the popup set up above.
        if(!TextUtils.isEmpty(keyword)){
            search(keyword);
        }
    }

    private void initPopupViews() {
        popScroll = (ScrollView) popContentView.findViewById(R.id.pop_grid_sscr);
        popGrid = (NoScrollGridView) popContentView.findViewById(R.id.ngridview);
        popGrid.setNumColumns(4);
        filterAdapter = new CategoryFilterContract(context);
        // Picking in the first grid highlights the type and asks the executor for its subtypes.
        filterAdapter.setListener(new CategoryFilterContract.OnTagClickListener() {
            @Override
            public void onTypeSelected(int id) {
                filterAdapter.selectItem(id);
                executor.loadSubTypes(id);
            }
        });
        popGrid.setAdapter(filterAdapter);
        categoryAdapter = new CategoryFilterContract(context);
        // Picking in the second grid closes the popup and passes the id to executor.selectType.
        categoryAdapter.setListener(new CategoryFilterContract.OnTagClickListener() {
            @Override
            public void onTypeSelected(int id) {
                sortPopup.dismiss();
                executor.selectType(id);
            }
        });
        categoryGrid = (NoScrollGridView) popContentView.findViewById(R.id.ngridview1);
        categoryGrid.setNumColumns(4);
        categoryGrid.setAdapter(categoryAdapter);
        // Types are requested once, when the popup views are built.
        executor.loadProductTypes();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_seachershop, container, false);
    }

    @Override
    public void onProductsLoaded(ArrayList<CategoryFilterContract.CategoryItem> items) {
        // Fills the second popup grid, whose picks close the popup.
        categoryAdapter.setData(items);
    }

    @Override
    public void onProductAdded(CategoryFilterContract.CategoryItem item) {
        // The filter search restarts unsorted, and later pages also load unsorted in this category.
        sortBy = null;
        // The category stays in categoryId so load-next keeps the filter, and paging is allowed
        // again; each tab tap that loads products sets it back to null.
        categoryId = item.getProductType().getId();
        recyclerView.setLoadToEnd(false);
        executor.loadProducts(true, null, null, categoryId,keyword);
    }

    @Override
    public void onProductList(boolean succ, String msg, List<CategoryFilterContract.CategoryItem> items) {
        if(succ){
            // A success fills the first popup grid; a failure keeps its old items.
            filterAdapter.setData(items);
        }else{
            showTip(msg);
        }
    }

    @Override
    public void onProductListPage(boolean fromStart, boolean succ, String msg, GetProductListPageResponse info) {
        if(succ){
            List list = info.getResList();
            // An empty page means no more results, so paging stops; the empty list is still
            // applied, so an empty first page clears the grid.
            if(list.size() == 0){
                recyclerView.setLoadToEnd(true);
            }
            recyclerView.setLoadingState(false);
            refreshLayout.setRefreshing(false);
            // fromStart replaces the whole grid after a new tab, category or keyword; otherwise
            // the page is appended.
            if(fromStart){
                productAdapter.clear();
                productAdapter.setList(list);
            }else{
                productAdapter.addItems(list);
            }
            productAdapter.notifyDataSetChanged();
        }else{
            showTip(msg);
            // A failed load stops paging and marks the failure; products already shown stay.
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadFailed(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
        }
    }

    @Override
    public void onHotSearch(boolean succ,String msg, GetHotSearchResponse data) {
        if(succ){
            List<String> list = data.getHotSearchList();
            // Each hot keyword becomes a tag that runs search when tapped; an empty list or a
            // failure hides the hot section.
            if(list != null && list.size() > 0){
                for(int i=0;i<list.size();i++){
                    String word = list.get(i);
                    TextView textView = (TextView) createTagView();
                    textView.setText(word);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String word = ((TextView) v).getText().toString().trim();
                            search(word);
                        }
                    });
                    hotFlow.addView(textView);
                }
            }else{
                hotLayout.setVisibility(View.GONE);
            }
        }else{
            hotLayout.setVisibility(View.GONE);
            showTip(msg);
        }
    }

    /**
     * May run only after initView, since topTabs is used without a null check; the null checks
     * cover only the two panels.
     */
    public void search(String keyword){
        this.keyword = keyword;
        if(this.searchPanel != null){
            this.searchPanel.setVisibility(View.GONE);
        }
        if(this.resultPanel != null){
            this.resultPanel.setVisibility(View.VISIBLE);
        }
        // Going through tab 0 resets to unsorted results without a category, from the start;
        // onClick reloads tab 0 even when it is already selected, so repeating a search fetches
        // again.
        onClick(topTabs.getChildAt(0));
    }

    @Override
    public void onClick(View v) {
        // Every branch below that loads products sets sortBy for later pages; the others keep it.
        int index = topTabs.indexOfChild(v);
        int statusHeight = StatusBarCompat.getStatusBarHeight(context);
        // The filter tab only opens the popup and returns, so it never becomes selectedTab, and
        // the current results and query stay.
        if (topTabs.indexOfChild(v) == 3){
            //弹出筛选pop
            final int winHeight = getResources().getDisplayMetrics().heightPixels;
            int top = ((ViewGroup) parentLayout.getParent()).getTop();
            int toolBarHeight = WindowUtils.dp2px(getContext(), 39);
            // The popup fills the space below the tab row: screen height minus the top of the
            // parent's container and a 39dp bar; for example, 1920 - 200 - 117 (39dp at density 3)
            // = 1603, of which the scrolling grid gets 1603 / 2 = 801.
            int popHeight = winHeight - top - toolBarHeight ;
            ViewGroup.LayoutParams params = popScroll.getLayoutParams();
            params.height = popHeight / 2;
            sortPopup.setContentView(popContentView);
            popScroll.setLayoutParams(params);
            sortPopup.setHeight(popHeight);
            sortPopup.setWidth(getResources().getDisplayMetrics().widthPixels);
            sortPopup.showAsDropDown(v);
            return;
        }
        // A tap on a different tab clears every tab's highlight, resets the price arrow to
        // pricedr1 and clears priceToggled before selecting the new tab; selectedTab starts at -1,
        // so the first tap on tab 0, 1 or 2 lands here.
        if(topTabs.indexOfChild(v) != -1 && topTabs.indexOfChild(v) != selectedTab){
            for(int i=0;i<topTabs.getChildCount();i++){
                if(i == 2){
                    FrameLayout frameLayout = (FrameLayout) topTabs.getChildAt(i);
                    TextView view = (TextView) frameLayout.getChildAt(0);
                    Drawable d = getResources().getDrawable(R.drawable.pricedr1);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    view.setCompoundDrawables(null,null,d,null);
                    view.setSelected(false);
                    priceToggled = false;
                }
                topTabs.getChildAt(i).setSelected(false);
            }
            v.setSelected(true);
            selectedTab = topTabs.indexOfChild(v);
            // Tab 0 loads unsorted and tab 1 by ascending sales, both without a category; tab 2 is
            // loaded by the block below.
            if(selectedTab == 0){
                sortBy = null;
                categoryId = null;
                recyclerView.setLoadToEnd(false);
                executor.loadProducts(true,null,null,null,keyword);
            }else if(selectedTab == 1){
                sortBy = AppSortBy.SALES_ASC;
                categoryId = null;
                recyclerView.setLoadToEnd(false);
                executor.loadProducts(true,AppSortBy.SALES_ASC,null,null,keyword);
            }
        }else{
            // Tapping a tab that is already selected reloads only for tab 0; a second tap on tab 1
            // does nothing, and tab 2 is handled below.
            if(selectedTab == 0 && topTabs.indexOfChild(v) == 0){
                sortBy = null;
                categoryId = null;
                recyclerView.setLoadToEnd(false);
                executor.loadProducts(true,null,null,null,keyword);
            }
        }
        // The price tab alternates. On the first tap, selectedTab is 2, the tab is selected and
        // priceToggled is false, so it loads ascending and sets priceToggled. The next tap skips
        // the block above, finds priceToggled true, and loads descending with pricedr2, clearing
        // it. The third tap is ascending again.
        if(topTabs.indexOfChild(v) == 2){
            categoryId = null;
            FrameLayout frameLayout = (FrameLayout) v;
            if(selectedTab == 2 && v.isSelected() && !priceToggled){
                TextView view = (TextView) frameLayout.getChildAt(0);
                Drawable d = getResources().getDrawable(R.drawable.pricedr1);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                view.setCompoundDrawables(null,null,d,null);
                priceToggled = true;
                recyclerView.setLoadToEnd(false);
                executor.loadProducts(true,AppSortBy.PRICE_ASC,null,null,keyword);
                sortBy = AppSortBy.PRICE_ASC;
            }else{
                TextView view = (TextView) frameLayout.getChildAt(0);
                Drawable d = getResources().getDrawable(R.drawable.pricedr2);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                view.setCompoundDrawables(null,null,d,null);
                priceToggled = false;
                recyclerView.setLoadToEnd(false);
                executor.loadProducts(true,AppSortBy.PRICE_DESC,null,null,keyword);
                sortBy = AppSortBy.PRICE_DESC;
            }
            v.setSelected(true);
        }
    }

    /**
     * Inflated against historyFlow for its layout params but not attached, so the caller can add
     * it to either flow.
     */
    public View createTagView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView textView = (TextView) inflater.inflate(R.layout.search_tag_textview, historyFlow, false);
        return textView;
    }


}
