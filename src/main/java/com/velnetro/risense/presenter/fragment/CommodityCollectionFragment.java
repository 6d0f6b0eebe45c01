/*
 * Shows the user's favourited products as a paged list with pull-to-refresh, keyword search, an
 * edit mode for removing several items at once, and per-row long-press removal and shop or cart
 * actions. Taps, host-activity calls (search, setEditMode, setSelectMode) and bus events all end
 * in the presenter's loadFavourites, given a keyword and a reload flag. The result comes back
 * through onProductFavLoaded, which replaces or appends rows and sets the list's end and error
 * flags. Removals come back through onDeleteResult, which reloads the first page. searchKeyword is
 * the shared state that keeps refresh, load-next and post-delete reloads filtered. initView casts
 * context to CollectionActivity to register as its commodity callback, so the host must be that
 * activity.
 */
package com.velnetro.risense.presenter.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.AppFavType;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.cytaza.server.packet.user.response.favourite.GetProductFavResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.CommodityCollectionView;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.FavouritePresenter2;
import com.velnetro.risense.presenter.activity.CollectionActivity;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.presenter.adapter.CommodityCollectionAdapter;
import com.velnetro.risense.presenter.event.GoodsCollectEvent;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.ShopCartWebService;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品收藏列表页
 */
public class CommodityCollectionFragment extends BaseFragment<FavouritePresenter2> implements CollectionActivity.CollectionCallback, CommodityCollectionView, View.OnClickListener, CommodityCollectionAdapter.CommodityActionListener {


    /**
     * Paged list whose load-to-end, load-error and loading flags are set by onProductFavLoaded;
     * clearing load-to-end is what lets load-next fire again.
     */
    private SuperRecyclerView listView;

    private CommodityCollectionAdapter adapter;

    private TextView cancelCollectionButton;

    private SwipeRefreshLayout swipeRefreshLayout;

    private CheckBox checkAllBox;

    private RelativeLayout rlCommodityCollection;


    private LinearLayout emptyLayout;

    private LinearLayout disconnectContainer;

    private EditText searchEdit;

    private ImageView searchIcon;

    private TextView searchTextView;

    private TextView cancelSearchText;

    private RelativeLayout searchBarLayout;

    private ImageView clearSearchIcon;

    /**
     * Current filter passed to loadFavourites by swipe refresh, load-next, the clear and cancel
     * buttons and onDeleteResult. Null or empty means unfiltered, and only then is the favourite
     * total written to the database.
     */
    private String searchKeyword;

    /**
     * Overlay shown while the host is in select mode; search() and setSelectMode(false) hide it
     * again.
     */
    private LinearLayout grayContainer;

    public static CommodityCollectionFragment newInstance(){
        Bundle bundle=new Bundle();
        CommodityCollectionFragment fragment= new CommodityCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FavouritePresenter2 initExecutor() {
        return new FavouritePresenter2(this);
    }

    @Override
    protected void initView(View rootView) {

        rlCommodityCollection =  rootView.findViewById(R.id.rl_commodity_collection);
        emptyLayout = rootView.findViewById(R.id.ll_commodity_empty);

        cancelCollectionButton = rootView.findViewById(R.id.bt_cancel_collection);
        checkAllBox = rootView.findViewById(R.id.cb_check_all);
        disconnectContainer = rootView.findViewById(R.id.ll_disconnect_container);
        // Retry control: reopens paging and drops the filter, so the first unfiltered page is
        // requested with reload=true.
        rootView.findViewById(R.id.refresh).setOnClickListener(v -> {
            listView.setLoadToEnd(false);
            searchKeyword = null;
            executor.loadFavourites(null,true );
        });

        // Applies the new state to every row loaded so far and redraws them all; rows appended
        // later by load-next start unchecked.
        checkAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (CommodityCollectionAdapter.CommodityItem item : adapter.getItems()) {
                    item.setChecked(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        cancelCollectionButton.setOnClickListener(this);

        swipeRefreshLayout= rootView.findViewById(R.id.swp);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the end flag first lets load-next work again after an earlier empty
                // page had stopped it.
                listView.setLoadToEnd(false);
                swipeRefreshLayout.setRefreshing(true);
                executor.loadFavourites(searchKeyword,true );
            }
        });

        ((CollectionActivity)context).setCommodityCallback(this);

        searchBarLayout =  rootView.findViewById(R.id.relatv);
        searchEdit =  rootView.findViewById(R.id.edt);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the clear icon only for text that is not blank once trimmed; for example "  "
            // hides it.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && s.toString().trim().length() != 0) {//有输入内容
                    clearSearchIcon.setVisibility(View.VISIBLE);
                } else {
                    clearSearchIcon.setVisibility(View.GONE);
                }
            }
        });
        searchIcon =  rootView.findViewById(R.id.iv_search);
        searchTextView =  rootView.findViewById(R.id.tv_search);
        cancelSearchText =  rootView.findViewById(R.id.tv_quxiao);
        clearSearchIcon =  rootView.findViewById(R.id.iv_dismiss);

        grayContainer = rootView.findViewById(R.id.ll_gray_container);

        // Clears the box and reloads the first page with searchKeyword, which resetSearch does not
        // change, so an applied filter stays in effect.
        clearSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetSearch();
                executor.loadFavourites(searchKeyword,true );
            }
        });

        cancelSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads with searchKeyword as it stands, then returns the search bar to its idle
                // look.
                executor.loadFavourites(searchKeyword,true );
                resetSearch();
            }
        });
        // Gaining focus slides the icon left and shows the cancel text; losing focus slides it
        // back, unless text is still entered (see animateSearchBar).
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                animateSearchBar(b);

            }


        });

        // The fragment receives long-press and action events from rows; setEditMode detaches and
        // re-attaches this listener.
        adapter = new CommodityCollectionAdapter(context);
        adapter.setActionListener(this);
        listView =  rootView.findViewById(R.id.list);

        listView.setLayoutManager(new LinearLayoutManager(context));

        // Appends the next page (reload=false) under the current filter; the spinner stays on
        // until onProductFavLoaded turns it off.
        listView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                swipeRefreshLayout.setRefreshing(true);
                executor.loadFavourites(searchKeyword,false );
            }

            @Override
            public void onLoadStateChanged(boolean isloading) {

            }
        });
        listView.setAdapter(adapter);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_commoditycollection,container,false);
    }

    @Override
    protected void loadData() {
        // This clears searchKeyword and always loads the unfiltered first page.
        searchKeyword = null;
        executor.loadFavourites(null,true );
    }

    /**
     * Called by the host activity with a keyword. It restores the search bar, stores key so later
     * refreshes and pages stay filtered, reopens paging, reloads the first page and hides the
     * select overlay.
     */
    @Override
    public void search(String key) {
        resetSearch();
        this.searchKeyword = key;
        listView.setLoadToEnd(false);
        executor.loadFavourites(key,true);
        grayContainer.setVisibility(View.GONE);
    }

    /**
     * Puts every loaded row and the bulk-remove controls into or out of edit mode. While editing,
     * the action listener is removed, so long-press and shop or cart actions do nothing. Pages
     * loaded later copy the mode from the first existing row.
     */
    @Override
    public void setEditMode(boolean mode) {
        if(mode){
            cancelCollectionButton.setVisibility(View.VISIBLE);
            rlCommodityCollection.setVisibility(View.VISIBLE);
            List<CommodityCollectionAdapter.CommodityItem> items=adapter.getItems();
            for(int i=0; i < items.size(); i++ ){
                items.get(i).setEditMode(true);
            }
            adapter.notifyDataSetChanged();
            adapter.setActionListener(null);
        }else{
            rlCommodityCollection.setVisibility(View.GONE);
            cancelCollectionButton.setVisibility(View.GONE);
            List<CommodityCollectionAdapter.CommodityItem> items = adapter.getItems();
            for(int i=0; i < items.size(); i++ ){
                items.get(i).setEditMode(false);
            }
            adapter.notifyDataSetChanged();
            adapter.setActionListener(this);
        }
    }

    /**
     * unable=true shows the gray overlay with no click listener; false hides it and reloads the
     * unfiltered first page, dropping any search filter.
     */
    @Override
    public void setSelectMode(boolean unable) {
        if(unable){
            grayContainer.setOnClickListener(null);
        }else{
            searchKeyword = null;
            executor.loadFavourites(null,true );
        }

        grayContainer.setVisibility(unable ? View.VISIBLE : View.GONE);
    }

    /**
     * Any non-null collect event from the event bus reloads the unfiltered first page on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCollectUpdate(GoodsCollectEvent event){
        AppLogger.debug("CommodityCollection event = " + event);
        if (event != null){
            loadData();
        }
    }

    /**
     * reload=true replaces the adapter contents; false appends the page to them.
     */
    @Override
    public void onProductFavLoaded(boolean isOk, String tip, GetProductFavResponse response, boolean reload) {
        if(isOk){
            disconnectContainer.setVisibility(View.GONE);
            // The total is stored on the in-memory user on every success, even a filtered one.
            AppContext.self().CURRENT_LOGIN_USER.setFavProNum(response.getTotal());
            List<ProductListDto> productDtoList=response.getProductList();
            ArrayList<CommodityCollectionAdapter.CommodityItem> items=new ArrayList<>();
            List<CommodityCollectionAdapter.CommodityItem> cItems=adapter.getItems();
            // New rows take the edit mode of the current first row, so a page appended while
            // editing shows checkboxes; with no rows yet they start in normal mode.
            boolean b=cItems.size()>0?cItems.get(0).isEditMode():false;
            for (ProductListDto dto : productDtoList) {
                CommodityCollectionAdapter.CommodityItem item = new CommodityCollectionAdapter.CommodityItem();
                item.setEditMode(b);
                item.setChecked(false);
                item.setProduct(dto);
                items.add(item);
            }
            // An empty page marks the end so load-next stops. A non-empty reload reopens paging;
            // for example, 0 items on an append sets the end flag and 10 items on a reload clears
            // it.
            if(items.size()==0){
                listView.setLoadToEnd(true);
            }else if(reload){
                listView.setLoadToEnd(false);
            }
            listView.setLoadError(false);
            listView.setLoadingState(false);
            swipeRefreshLayout.setRefreshing(false);
            if(reload){
                adapter.setList(items);
            }else{
                adapter.addItems(items);
            }
            List<CommodityCollectionAdapter.CommodityItem> allItems = adapter.getItems();
            // Emptiness is judged on all rows in the adapter, so an empty appended page leaves
            // earlier rows on screen with no empty view.
            emptyLayout.setVisibility(allItems.isEmpty() ? View.VISIBLE : View.GONE);

            if (response.getTotal() != null){
                UserAccountBean account = AppContext.self().CURRENT_LOGIN_USER;
                account.setFavProNum(response.getTotal());
                // The database copy of the count is updated only for unfiltered results, so the
                // total of a keyword search is not persisted.
                if (TextUtils.isEmpty(searchKeyword)){
                    DatabaseManage.update(account,"userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                }

            }
        } else {
            // On failure the disconnect view with its retry control is shown, and paging is
            // blocked by setting both end and error until a refresh or retry clears them.
            disconnectContainer.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            listView.setLoadToEnd(true);
            listView.setLoadError(true);
            listView.setLoadingState(false);
            swipeRefreshLayout.setRefreshing(false);
            showTip(tip);
        }
    }

    /**
     * Reloads the first page under the current filter whatever the outcome; msg is not shown here.
     */
    @Override
    public void onDeleteResult(boolean isOk, String msg) {
        hideLoading();
        executor.loadFavourites(searchKeyword,true);
    }

    /**
     * isAnimBack=true (focus gained) moves the icon from 0 to a negative X offset built from its
     * parent's left, the hint's width and margins, the bar's padding and a dimen resource. It runs
     * only while the cancel text is hidden, so gaining focus again does not replay it. false moves
     * the icon from -left back to 0 and restores the hint, but returns early if the box still
     * holds non-blank text.
     */
    public void animateSearchBar(boolean isAnimBack) {

        ObjectAnimator objectAnimator = null;
        int left = ((ViewGroup) searchIcon.getParent()).getLeft();

        if (isAnimBack && cancelSearchText.getVisibility() == View.GONE) {// 左移动动效
            cancelSearchText.setVisibility(View.VISIBLE);
            searchTextView.setVisibility(View.GONE);

            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) searchBarLayout.getLayoutParams();
            LinearLayout.LayoutParams tvP = (LinearLayout.LayoutParams) searchTextView.getLayoutParams();
            objectAnimator = ObjectAnimator.ofFloat(searchIcon, "TranslationX", 0,
                    -left - searchTextView.getWidth() + tvP.leftMargin + searchBarLayout.getPaddingLeft() + p.leftMargin + getResources().getDimension(R.dimen.listfootpaading));

        } else if (!isAnimBack) {// 右移动效
            if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                return;
            }
            objectAnimator = ObjectAnimator.ofFloat(searchIcon, "TranslationX", -left, 0);
            cancelSearchText.setVisibility(View.GONE);
            clearSearchIcon.setVisibility(View.GONE);
            searchTextView.setVisibility(View.VISIBLE);
        }

        // Null when focus is gained while the cancel text is already visible, or when neither
        // branch ran.
        if (objectAnimator == null){
            return;
        }

        objectAnimator.setDuration(200);//动画执行时间
        objectAnimator.setRepeatCount(0);// 动画次数
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);//反方播放
        objectAnimator.start();
    }


    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 恢复初始布局
     */
    public void resetSearch() {
        // Clearing focus fires the focus listener if the box had focus; because the text is now
        // empty, that slides the icon back.
        hideKeyboard(cancelSearchText);
        searchEdit.setText("");
        searchEdit.clearFocus();
        searchEdit.setSelected(false);
        if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            return;
        }
        cancelSearchText.setVisibility(View.GONE);
        clearSearchIcon.setVisibility(View.GONE);
    }


    /*弹窗确认后删除该商品收藏*/
    @Override
    public void onProductLongClick(long productId,long cid) {
        // Only productId is sent for removal, as a one-item list; the result arrives in
        // onDeleteResult, which reloads the list.
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setMessage("是否删除该商品收藏");
        dialog.setPositive("确认");
        dialog.setNegtive("取消");
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                ArrayList<Long> items = new ArrayList<>();
                items.add(productId);
                executor.removeFavourites(AppFavType.FAV_PRODUCT,items);
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*加入购物车，或跳转到店铺详情*/
    @Override
    public void onProductAction(long shopId, boolean select) {
        // select=false opens the shop page, but only when ClientTempManager.getisenableStore()
        // returns true. select=true adds one unit of shopId to the cart.
        if (!select){
            if (ClientTempManager.self().getisenableStore()){
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtra("shopId", shopId);
                context.startActivity(intent);
            }
        }else{
            //添加购物车
            WebServiceManage.getService(ShopCartWebService.class)
                    .addToShopCart(shopId, 1)
                    .setCallback((isOk, msg, data) -> {
                        showTip(msg);
                        // On success the local cart counter is raised by one to match the single
                        // unit added; it is not re-read from the server.
                        if (isOk){
                            UserAccountBean user = AppContext.self().CURRENT_LOGIN_USER;

                            user.setCartNum(user.getCartNum() + 1L);
                        }

                    });

        }
    }

    /**
     * Bulk removal collects the product ids of checked rows in list order and sends them in one
     * request. It shows a loading dialog that onDeleteResult hides; with nothing checked, only a
     * tip is shown.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.bt_cancel_collection:
                List<CommodityCollectionAdapter.CommodityItem> items = adapter.getItems();
                ArrayList<Long> checkedItemIds = new ArrayList<>();
                for(int i=0; i < items.size(); i++ ){
                    CommodityCollectionAdapter.CommodityItem item = items.get(i);
                    Long proId = item.getProduct().getProductId();
                    if (item.isChecked()){
                        checkedItemIds.add(proId);
                    }
                }

                if(checkedItemIds.size()>0){
                    showLoading("正在加载",null);
                    executor.removeFavourites(AppFavType.FAV_PRODUCT,checkedItemIds);
                }else {
                    showTip("未选中商品");
                }

                break;
        }
    }
}
