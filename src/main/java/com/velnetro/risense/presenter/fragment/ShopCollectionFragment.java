/*
 * Shows the current user's favourite stores in a paged, searchable list with swipe refresh,
 * load-next paging and a multi-select removal mode. All requests go through the FavouritePresenter
 * executor, and results come back through onStoreFavLoaded and onFavRemoved: a refresh replaces
 * the adapter list, while a next-page load appends to it. The keyword field is shared by every
 * reload; search sets it and setSelectMode(false) clears it. CollectionActivity drives the edit,
 * search and select modes through the callback this fragment registers in initView. A
 * StoreCollectEvent on the event bus also triggers a reload. Selection state is kept on each
 * adapter item as its selectable and checked flags.
 */
package com.velnetro.risense.presenter.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.response.favourite.GetStoreFavResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.StoreFavCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.FavouritePresenter;
import com.velnetro.risense.presenter.activity.CollectionActivity;
import com.velnetro.risense.presenter.activity.StoreNewActivity;
import com.velnetro.risense.presenter.adapter.ShopCollectionAdapter;
import com.velnetro.risense.presenter.event.StoreCollectEvent;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the activity's mode callback, the presenter's result callback, the click listener of
 * the remove button, and the adapter's listener for store taps and long presses.
 */
public class ShopCollectionFragment extends BaseFragment<FavouritePresenter> implements CollectionActivity.CollectionCallback, StoreFavCallback, View.OnClickListener, ShopCollectionAdapter.ShopCollectionListener {

    /**
     * Overlay that setSelectMode(true) shows; search and setSelectMode(false) hide it.
     */
    private LinearLayout grayContainer;

    private LinearLayout emptyLayout;

    private TextView cancelCollectionButton;

    private CheckBox checkAll;

    private RelativeLayout collectionLayout;

    private EditText searchEditText;
    private ImageView searchIcon;
    private TextView searchText;
    private TextView cancelButton;
    private RelativeLayout searchLayout;
    private ImageView dismissButton;

    private SuperRecyclerView recyclerView;

    private SwipeRefreshLayout refreshLayout;

    private LinearLayout disconnectContainer;

    private ShopCollectionAdapter adapter;

    private TextView shopTitleView;

    /**
     * Search filter passed to every loadFavourites call; null or empty means an unfiltered list.
     * Only search sets it, and setSelectMode(false) resets it to null.
     */
    private String keyword;

    public static ShopCollectionFragment newInstance() {

        Bundle args = new Bundle();

        ShopCollectionFragment fragment = new ShopCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setEditMode(boolean selectable) {
        if (selectable) {
            collectionLayout.setVisibility(View.VISIBLE);
            cancelCollectionButton.setVisibility(View.VISIBLE);
            List<ShopCollectionAdapter.ShopCollectionItem> items = this.adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelectable(true);
            }
            adapter.notifyDataSetChanged();
            // Detaches this fragment as the adapter listener while items are selectable; leaving
            // edit mode reattaches it.
            adapter.setListener(null);
        } else {
            collectionLayout.setVisibility(View.GONE);
            cancelCollectionButton.setVisibility(View.GONE);
            List<ShopCollectionAdapter.ShopCollectionItem> items = this.adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelectable(false);
            }
            adapter.notifyDataSetChanged();
            adapter.setListener(this);
        }
    }


    @Override
    public void onStoreFavLoaded(boolean success, String message, GetStoreFavResponse response, boolean refresh) {
        // Stops the spinner that swipe or load-next turned on, whether the load succeeded or
        // failed.
        refreshLayout.setRefreshing(false);
        if (success) {
            disconnectContainer.setVisibility(View.GONE);
            //更新用户收藏店铺总数
            AppContext.self().CURRENT_LOGIN_USER.setFavStoreNum(response.getTotal());
            List<StoreInfoDto> resList = response.getResList();
            List<ShopCollectionAdapter.ShopCollectionItem> shopCollectionItems = new ArrayList<>();
            List<ShopCollectionAdapter.ShopCollectionItem> items = adapter.getItems();
            // Infers edit mode from the first loaded item. For example, in edit mode with three
            // items shown, a new page arrives selectable. If the list is empty, new items are not
            // selectable even when edit mode is on.
            boolean selectable = items.size() > 0 && items.get(0).isSelectable();
            for (StoreInfoDto dto : resList) {
                ShopCollectionAdapter.ShopCollectionItem shopCollectionItem = new ShopCollectionAdapter.ShopCollectionItem();
                // New items always start unchecked, even when the check-all box is ticked.
                shopCollectionItem.setChecked(false);
                shopCollectionItem.setSelectable(selectable);
                shopCollectionItem.setStoreInfo(dto);
                shopCollectionItems.add(shopCollectionItem);
            }
            // An empty page marks the list as ended so load-next stops firing. Only the refresh
            // button and swipe handlers clear this flag again.
            if (shopCollectionItems.size() == 0) {
                //禁止加载更多
                recyclerView.setLoadToEnd(true);
            }
            recyclerView.setLoadingState(false);
            if (refresh) {
                adapter.setList(shopCollectionItems);
            } else {
                adapter.addItems(shopCollectionItems);
            }
            // Emptiness is judged on the merged adapter list, so an empty next page still leaves
            // earlier items on screen.
            List<ShopCollectionAdapter.ShopCollectionItem> items1 = adapter.getItems();
            if (items1.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
            if (response.getTotal() != null) {
                UserAccountBean userAccountBean = AppContext.self().CURRENT_LOGIN_USER;
                userAccountBean.setFavStoreNum(response.getTotal());
                // Only unfiltered loads (empty keyword) write the user row to the database.
                // Filtered loads change only the in-memory user.
                if (TextUtils.isEmpty(keyword)) {
                    DatabaseManage.update(userAccountBean, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                }
            }
        } else {
            // On failure, shows the disconnect view, whose refresh button reloads page one. It
            // also marks the loader ended and failed so paging stays idle until a refresh clears
            // the end flag.
            showTip(message);
            disconnectContainer.setVisibility(View.VISIBLE);
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadFailed(true);
            recyclerView.setLoadingState(false);
        }
    }

    /**
     * Any store favourite change reloads the first page with the current keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCollectUpdate(StoreCollectEvent event) {
        AppLogger.log("event = " + event);
        if (event != null) {
            loadData();
        }
    }

    /**
     * Empties and unfocuses the search box. Losing focus runs animateSearchBar(false), which
     * collapses the bar because the text is now empty. The keyword field is left unchanged, so
     * callers reload with whatever keyword was last searched.
     */
    public void resetSearch() {
        hideKeyboard(cancelButton);
        searchEditText.setText("");
        searchEditText.clearFocus();
        searchEditText.setSelected(false);
        if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
            cancelButton.setVisibility(View.GONE);
            dismissButton.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the window token of the given view to dismiss the soft keyboard; context comes from
     * BaseFragment.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
    }

    @Override
    protected FavouritePresenter initExecutor() {
        return new FavouritePresenter(this);
    }

    @Override
    public void onStoreLongPress(long storeId, long position) {
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setMessage("是否删除该店铺收藏");
        dialog.setPositive("确认");
        dialog.setNegtive("取消");
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                List<Long> list = new ArrayList<>();
                list.add(storeId);
                executor.removeFavourites(AppFavType.FAV_STORE, new ArrayList<>(list));
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onFavRemoved(boolean success, String message) {
        hideLoading();
        if (success) {
            executor.loadFavourites(keyword, true);
        } else {
            showTip(message);
        }
    }

    @Override
    public void onStoreClick(long storeId) {
        if (ClientTempManager.self().getisenableStore()) {
            Intent intent = new Intent(context, StoreNewActivity.class);
            intent.putExtra("storeid", storeId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView(View view) {
        this.grayContainer = (LinearLayout) view.findViewById(R.id.ll_gray_container);
        // 拦截遮罩层的点击
        grayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        this.emptyLayout = (LinearLayout) view.findViewById(R.id.ll_shop_empty);

        this.cancelCollectionButton = (TextView) view.findViewById(R.id.bt_shop_cancel_collection);

        this.checkAll = view.findViewById(R.id.cb_shop_check_all);

        this.collectionLayout = (RelativeLayout) view.findViewById(R.id.rl_shop_collection);

        this.disconnectContainer = view.findViewById(R.id.ll_disconnect_container);
        // Clears the end flag so paging can resume after a failure or an empty page, then reloads
        // page one.
        view.findViewById(R.id.refresh).setOnClickListener(v -> {
            recyclerView.setLoadToEnd(false);
            executor.loadFavourites(keyword, true);
        });

        // Ticking or unticking check-all overwrites the checked flag of every loaded item.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (ShopCollectionAdapter.ShopCollectionItem item : adapter.getItems()) {
                    item.setChecked(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });

        cancelCollectionButton.setOnClickListener(this);

        ((CollectionActivity) context).setShopCallback(this);

        this.refreshLayout = view.findViewById(R.id.swp);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                executor.loadFavourites(keyword, true);
            }
        });

        searchLayout = (RelativeLayout) view.findViewById(R.id.relatv);
        searchEditText = (EditText) view.findViewById(R.id.edt);
        // Shows the clear button only when the box holds non-whitespace text.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString()) || editable.toString().trim().length() == 0) {
                    dismissButton.setVisibility(View.GONE);
                } else {
                    dismissButton.setVisibility(View.VISIBLE);
                }
            }
        });
        searchIcon = (ImageView) view.findViewById(R.id.iv_search);
        searchText = (TextView) view.findViewById(R.id.tv_search);

        cancelButton = (TextView) view.findViewById(R.id.tv_quxiao);
        // Reloads page one with the keyword unchanged, then collapses the search box.
        cancelButton.setOnClickListener(v -> {
            executor.loadFavourites(keyword, true);
            resetSearch();
        });
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            animateSearchBar(hasFocus);
        });
        dismissButton = view.findViewById(R.id.iv_dismiss);
        dismissButton.setOnClickListener(v -> {
            resetSearch();
            executor.loadFavourites(keyword, true);
        });

        this.adapter = new ShopCollectionAdapter(context);
        adapter.setListener(this);
        this.recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Load-next asks for the following page with refresh false, so onStoreFavLoaded appends
        // the result.
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadStateChanged(boolean b) {
            }

            @Override
            public void onLoadNext() {
                refreshLayout.setRefreshing(true);
                executor.loadFavourites(keyword, false);
            }
        });
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.shopTitleView = new TextView(context);
        shopTitleView.setText("店铺");
        shopTitleView.setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.fr_shopcollection, container, false);
    }

    /**
     * Expanding runs only while the cancel button is hidden, meaning the bar is collapsed. It
     * shows cancel, hides the hint and slides the icon left. For example, with left 40, hint width
     * 100, hint margin 10, padding 8, layout margin 12 and dimen 16, the target is
     * -40-100+10+8+12+16 = -94. Collapsing is skipped while the box still has text; otherwise the
     * icon slides from -left back to 0 and the buttons are reset.
     */
    public void animateSearchBar(boolean expand) {
        ViewGroup viewGroup = (ViewGroup) searchIcon.getParent();
        int left = viewGroup.getLeft();
        ObjectAnimator animator = null;
        if (expand && cancelButton.getVisibility() == View.GONE) {
            cancelButton.setVisibility(View.VISIBLE);
            searchText.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) searchLayout.getLayoutParams();
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) searchText.getLayoutParams();
            animator = ObjectAnimator.ofFloat(searchIcon, "TranslationX", new float[]{0f, -left - searchText.getWidth() + layoutParams2.leftMargin + searchLayout.getPaddingLeft() + layoutParams1.leftMargin + getResources().getDimension(R.dimen.listfootpaading)});
        } else if (!expand) {
            String search = searchEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(search)) {
                return;
            }
            animator = ObjectAnimator.ofFloat(searchIcon, "TranslationX", new float[]{-left, 0f});
            cancelButton.setVisibility(View.GONE);
            dismissButton.setVisibility(View.GONE);
            searchText.setVisibility(View.VISIBLE);
        }
        if (animator != null) {
            animator.setDuration(200);
            animator.setRepeatCount(0);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }
    }

    @Override
    protected void loadData() {
        // The initial load has no keyword yet; later reloads keep the current one.
        executor.loadFavourites(keyword, true);
    }

    @Override
    public void search(String keyword) {
        this.keyword = keyword;
        executor.loadFavourites(keyword, true);
        grayContainer.setVisibility(View.GONE);
        resetSearch();
    }

    @Override
    public void onClick(View v) {
        List<ShopCollectionAdapter.ShopCollectionItem> items = adapter.getItems();
        List<Long> idList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ShopCollectionAdapter.ShopCollectionItem item = items.get(i);
            Long id = item.getStoreInfo().getId();
            if (item.isChecked()) {
                idList.add(id);
            }
        }
        if (idList.size() > 0) {
            showLoading("正在加载", null);
            executor.removeFavourites(AppFavType.FAV_STORE, new ArrayList<>(idList));
        } else {
            showTip("未选中店铺");
        }
    }

    @Override
    public void setSelectMode(boolean selectMode) {
        if (selectMode) {
            grayContainer.setOnClickListener(null);
        } else {
            this.keyword = null;
            executor.loadFavourites(null, true);

        }
        grayContainer.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }
}
