/*
 * Shows a searchable list inside a search activity: with no keyword it lists the saved search
 * history, and with a keyword it asks the presenter for paged map search results near the current
 * position, 20 per page. The host activity's keyword and filter drive each request, and the
 * fragment's own keyword and page fields record what is being shown. Tapping a history entry or a
 * shop result writes to the HomeSearchHistory table through DatabaseManage before acting. Results
 * come back through onMapSearchResult, which decides between the list, empty and disconnect views
 * and whether more pages can load.
 */
package com.velnetro.risense.presenter.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.MapSearchView;
import com.velnetro.risense.common.ClientConstant;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.SortUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.DisconnectView;
import com.velnetro.risense.presenter.MapSearchPresenter;
import com.velnetro.risense.presenter.activity.ActivityShopResume;
import com.velnetro.risense.presenter.activity.NewSearchActivity;
import com.velnetro.risense.presenter.adapter.NewSearchAdapter;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.NearListItemDTO;
import com.velnetro.risense.repertory.bean.response.MapSearchResponse;
import com.velnetro.risense.repertory.db.HomeSearchHistory;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;
import com.velnetro.risense.view.recycleview.LoadNextListener;

import app.frame.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图条件搜索的Fragment
 */
public class NewSearchFragment
        extends BaseFragment<MapSearchPresenter>
        implements NewSearchAdapter.OnSearchItemClickListener, MapSearchView, LoadNextListener {
    private static final String TAG = NewSearchFragment.class.getSimpleName();
    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recyclerView;
    private LinearLayout emptyView;
    private DisconnectView disconnectView;
    private NewSearchAdapter adapter;
    private TextView clearHistoryView;
    /**
     * Keyword whose results (or history, when empty) are currently shown; initData compares it
     * with the activity's keyword to decide whether a reload is needed.
     */
    private String keyword = "";
    /**
     * Search type read from the fragment arguments and passed unchanged to every searchMap call.
     */
    private String type;
    /**
     * One-based page of the current search; onMapSearchResult replaces the list on page 1 and
     * appends on later pages.
     */
    private int page = 1;
    /**
     * Host activity, set in initView; its keyword, filter and keyboard methods are used
     * throughout, so it must be a NewSearchActivity.
     */
    private NewSearchActivity activity;

    /**
     * Stores the type under the "type" argument key, which invidalView reads back when the view is
     * inflated.
     */
    public static NewSearchFragment newInstance(String type) {
        Bundle args = new Bundle();
        NewSearchFragment fragment = new NewSearchFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 历史记录搜索的item点击回调
     *
     * @param searchHistory
     */
    @Override
    public void onHistoryClick(HomeSearchHistory searchHistory) {
        activity.hideSearchKeyboard();
        // Refreshing the save time and updating the row by id marks this entry as most recently
        // used.
        searchHistory.setSavetime(System.currentTimeMillis());
        DatabaseManage.update(searchHistory, " id = " + searchHistory.getId());
        switch (searchHistory.getType()) {
            case 1:   //类型为1的地图关键字搜索结果
                // The returned array holds longitude at index 0 and latitude at index 1, matching
                // the setters below.
                double[] currentLngLat = LocationManager.getCurrentLngLat();
                LocationDTO locationDTO = new LocationDTO();
                locationDTO.setLat(currentLngLat[1]);
                locationDTO.setLng(currentLngLat[0]);
                // The activity's keyword, its input box and this fragment's keyword are all set to
                // the same name, so a later initData sees them equal and does not start a second
                // search.
                activity.setInputText(searchHistory.getName());
                activity.keyword = searchHistory.getName();
                keyword = searchHistory.getName();
                refreshLayout.setEnabled(true);
                refreshLayout.setRefreshing(true);
                // Re-enables loading more pages, which the history view had turned off.
                recyclerView.setLoadToEnd(false);

                executor.searchMap(activity.filter, searchHistory.getName(), locationDTO, page, 20, type);

                break;
            default:
                // Any other type opens a shop: the history list is first rebuilt from the database
                // so the entry just updated appears in its new place.
                List<HomeSearchHistory> searchList = DatabaseManage.getList(HomeSearchHistory.class, "");
                searchList = SortUtils.invertSearchList(searchList);
                List<Object> finalList = new ArrayList<>();
                for (int i = 0; i < searchList.size(); i++) {
                    finalList.add(searchList.get(i));
                }
                adapter.replaceItems(finalList);

                LocationDTO location = new LocationDTO();
                location.setLat(searchHistory.getLat());
                location.setLng(searchHistory.getLng());
                // Opens the shop using the id, class type and coordinates saved in the history
                // entry.
                ActivityShopResume.startByIds(getContext(), searchHistory.getGeneralId(), searchHistory.getClassType(), location);
                break;
        }
    }

    /**
     * 关键字搜索结果的店铺item点击回调
     *
     * @param shopItem
     */
    @Override
    public void onShopClick(NearListItemDTO shopItem) {
        activity.hideSearchKeyboard();
        // Without a readable history list the click does nothing, not even opening the shop.
        List<HomeSearchHistory> list = DatabaseManage.getList(HomeSearchHistory.class, "");
        if (list == null) return;
        int index = -1;
        // Looks for a shop entry (type 2) with the same generalId; entries with a null generalId
        // are skipped, and if several match the last index wins.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGeneralId() != null)
                if (list.get(i).getType() == 2 && list.get(i).getGeneralId().equals(shopItem.getGeneralId()))
                    index = i;
        }
        // A known shop keeps its row: only its coordinates and save time are refreshed before the
        // shop page opens.
        if (index != -1) {
            HomeSearchHistory searchHistory = list.get(index);
            searchHistory.setLat(shopItem.getLocation().getLat());
            searchHistory.setLng(shopItem.getLocation().getLng());
            searchHistory.setSavetime(System.currentTimeMillis());
            DatabaseManage.update(searchHistory, " id = " + searchHistory.getId());
            ActivityShopResume.startByIds(getContext(), shopItem.getGeneralId(), shopItem.getType(), shopItem.getLocation());
        } else {
            // Keeps the table bounded: with 20 stored entries, the entry at the end of the list
            // returned by invertSearchList is deleted before the insert, leaving 20.
            if (list.size() >= 20) {
                List<HomeSearchHistory> national = SortUtils.invertSearchList(list);
                String id = String.valueOf(national.get(national.size() - 1).getId());
                DatabaseManage.delete(HomeSearchHistory.class, " id = " + id);
            }
            HomeSearchHistory searchHistory = new HomeSearchHistory();
            searchHistory.setType(2);
            searchHistory.setGeneralId(shopItem.getGeneralId());
            searchHistory.setName(shopItem.getTitle());
            searchHistory.setClassType(shopItem.getType());
            searchHistory.setLat(shopItem.getLocation().getLat());
            searchHistory.setLng(shopItem.getLocation().getLng());
            // Logged-in users get their stored id (or -1 if the setting is missing) as a string;
            // otherwise a fixed marker string is stored.
            if (AppContext.self().isLogged()) {
                searchHistory.setUserId("" + PreferenceStore.getLongSetting(ClientConstant.SPREFERENCES_LOGIN_USER_ID, -1L));
            } else {
                searchHistory.setUserId("未登录");
            }

            searchHistory.setSavetime(System.currentTimeMillis());
            DatabaseManage.insert(searchHistory);
            ActivityShopResume.startByIds(getContext(), shopItem.getGeneralId(), shopItem.getType(), shopItem.getLocation());
        }
    }

    @Override
    public void onLoadNext() {
        // The page is advanced before the request, so onMapSearchResult sees the new page number
        // and appends rather than replaces.
        page++;
        double[] currentLngLat = LocationManager.getCurrentLngLat();
        LocationDTO locationDTO = new LocationDTO();
        locationDTO.setLng(currentLngLat[0]);
        locationDTO.setLat(currentLngLat[1]);
        refreshLayout.setRefreshing(true);

        executor.searchMap(activity.filter, keyword, locationDTO, page, 20, type);
    }

    @Override
    protected MapSearchPresenter initExecutor() {
        return new MapSearchPresenter(this);
    }

    /**
     * Chooses between showing history and starting a search. When both keywords match, only the
     * empty case reloads history; a matching non-empty keyword keeps the results already shown. A
     * different keyword resets to page 1 and either shows history or searches.
     */
    public void initData() {
        if (activity == null) {
            return;
        }
        if (activity.keyword.equals(this.keyword)) {
            if (TextUtils.isEmpty(this.keyword)) {
                page = 1;
                // History is a single unpaged list, so load-more and pull-to-refresh are turned
                // off.
                recyclerView.setLoadToEnd(true);
                recyclerView.updateFooter(true);
                refreshLayout.setEnabled(false);
                disconnectView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                List<HomeSearchHistory> list = DatabaseManage.getList(HomeSearchHistory.class, "");
                if (list == null || list.size() == 0) {
                    clearHistoryView.setVisibility(View.GONE);
                } else {
                    clearHistoryView.setVisibility(View.VISIBLE);
                }
                List<HomeSearchHistory> national = SortUtils.invertSearchList(list);
                List<Object> finalList = new ArrayList<>();
                for (int i = 0; i < national.size(); i++) {
                    finalList.add(national.get(i));
                }
                adapter.replaceItems(finalList);
            }
        } else {
            page = 1;
            if (TextUtils.isEmpty(activity.keyword)) {
                recyclerView.setLoadToEnd(true);
                recyclerView.updateFooter(true);
                refreshLayout.setEnabled(false);
                disconnectView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                List<HomeSearchHistory> list = DatabaseManage.getList(HomeSearchHistory.class, "");
                if (list == null || list.size() == 0) {
                    clearHistoryView.setVisibility(View.GONE);
                } else {
                    clearHistoryView.setVisibility(View.VISIBLE);
                }
                List<HomeSearchHistory> national = SortUtils.invertSearchList(list);
                List<Object> finalList = new ArrayList<>();
                for (int i = 0; i < national.size(); i++) {
                    finalList.add(national.get(i));
                }
                adapter.replaceItems(finalList);
                // Records that history, not results, is now shown, so a later call with an empty
                // activity keyword takes the first branch.
                keyword = "";
            } else {
                clearHistoryView.setVisibility(View.GONE);
                // The new keyword is saved before the request, so load-more and refresh continue
                // the same search.
                this.keyword = activity.keyword;
                double[] currentLngLat = LocationManager.getCurrentLngLat();
                LocationDTO locationDTO = new LocationDTO();
                locationDTO.setLng(currentLngLat[0]);
                locationDTO.setLat(currentLngLat[1]);
                refreshLayout.setEnabled(true);
                recyclerView.setLoadToEnd(false);

                executor.searchMap(activity.filter, keyword, locationDTO, page, 20, type);
            }
        }
    }

    @Override
    protected void initView(View v) {
        refreshLayout = v.findViewById(R.id.refresh);
        recyclerView = v.findViewById(R.id.recycler);
        emptyView = v.findViewById(R.id.list_empty_view);
        disconnectView = v.findViewById(R.id.disconnect);
        // Retry repeats the request with the activity's keyword and the current page number, not a
        // reset page.
        disconnectView.setRefreshLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double[] currentLngLat = LocationManager.getCurrentLngLat();
                LocationDTO locationDTO = new LocationDTO();
                locationDTO.setLat(currentLngLat[1]);
                locationDTO.setLng(currentLngLat[0]);

                executor.searchMap(activity.filter, activity.keyword, locationDTO, page, 20, type);
            }
        });
        clearHistoryView = v.findViewById(R.id.tv_clear_history);
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the history rows, empties the list and hides the clear button in one
                // step.
                DatabaseManage.delete(HomeSearchHistory.class, "");
                adapter.clear();
                clearHistoryView.setVisibility(View.GONE);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadNextListener(this);
        // Pull-to-refresh restarts the current keyword from page 1 and allows paging again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                double[] currentLngLat = LocationManager.getCurrentLngLat();
                LocationDTO locationDTO = new LocationDTO();
                locationDTO.setLng(currentLngLat[0]);
                locationDTO.setLat(currentLngLat[1]);
                refreshLayout.setEnabled(true);
                refreshLayout.setRefreshing(true);
                recyclerView.setLoadToEnd(false);

                executor.searchMap(activity.filter, keyword, locationDTO, page, 20, type);
            }
        });
        // Must be set before initData, which returns early while the activity is null.
        activity = (NewSearchActivity) getActivity();
        adapter = new NewSearchAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        initData();
    }

    @Override
    public void onLoadStateChanged(boolean loading) {

    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_newsearch, container, false);
        // Type is taken from the arguments written by newInstance.
        this.type = getArguments().getString("type");
        return v;
    }

    @Override
    public void onMapSearchResult(boolean success, String msg, MapSearchResponse data) {
        // Logs the page and the total count reported by the response.
        AppLogger.log("mapSearchReturn: " + page + "   res   " + data.getTotal());
        hideLoading();
        if (success) {
            // The result list is untyped, so items are copied one by one into a List of Object for
            // the adapter.
            List listSearchResultBean = data.getListSearchResultBean();
            if (listSearchResultBean != null) {
                if (listSearchResultBean.size() > 0) {
                    disconnectView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    List<Object> finalList = new ArrayList<>();
                    for (int i = 0; i < listSearchResultBean.size(); i++) {
                        finalList.add(listSearchResultBean.get(i));
                    }
                    // Page 1 (new search, refresh, or a history keyword) replaces the items; later
                    // pages append.
                    if (page == 1) {
                        adapter.replaceItems(finalList);
                    } else {
                        adapter.appendItems(finalList);
                    }
                    // Paging stops once the adapter holds the reported total; with a total of 45,
                    // pages 1 and 2 give 20 and 40 items, and page 3 brings 45, which ends
                    // loading.
                    if (adapter.getItemCount() >= data.getTotal()) {
                        recyclerView.setLoadToEnd(true);
                        refreshLayout.setRefreshing(false);
                        recyclerView.setLoadingState(false);
                    } else {
                        refreshLayout.setRefreshing(false);
                        recyclerView.setLoadingState(false);
                    }
                } else {
                    // An empty page shows the empty view only on page 1; on later pages the
                    // existing items stay and loading simply ends.
                    if (page == 1) {
                        disconnectView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    recyclerView.setLoadToEnd(true);
                    refreshLayout.setRefreshing(false);
                    recyclerView.setLoadingState(false);
                }
            } else {
                // A missing result list is treated like a failed request: on the first page the
                // disconnect view replaces the list.
                if (page == 1) {
                    disconnectView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
                recyclerView.setLoadToEnd(true);
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
            }
        } else {
            // On failure the message is shown and, on the first page, the disconnect view with its
            // retry action replaces the list.
            T.show(msg);
            if (page == 1) {
                disconnectView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadingState(false);
            refreshLayout.setRefreshing(false);
        }
    }
}
