/*
 * Shows a store search page that switches between a suggestion panel and a result panel. The
 * suggestion panel holds tag rows for search history and hot searches, and the result panel holds
 * a list of stores. initView binds the views and fills the history tags from the local database
 * when a user is logged in. It then attaches the adapter, asks the SearchRequest executor for hot
 * searches, and starts a search if a non-empty keyword came in through the arguments. search()
 * switches to the result panel, shows loading and sends the request, and both requests answer
 * through the StoreSearchCallback methods onHotSearch and onStoreSearch. Tapping any tag searches
 * its text, and tapping a result row opens that store's screen.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.velnetro.risense.packet.user.response.store.SearchStoreRes;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.StoreSearchCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.SortUtils;
import com.velnetro.risense.common.weight.FlowLayout;
import com.velnetro.risense.presenter.SearchRequest;
import com.velnetro.risense.presenter.activity.StoreNewActivity;
import com.velnetro.risense.repertory.db.HistoryBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SeacherStoreFragment extends BaseFragment<SearchRequest> implements StoreSearchCallback {

    /**
     * Holds one tag per stored history keyword; the clear button empties it.
     */
    private FlowLayout historyFlow;

    private FlowLayout hotFlow;
    private ListView resultList;
    private LinearLayout suggestLayout;
    private LinearLayout resultLayout;

    private LinearLayout hotLayout;
    private LinearLayout historyLayout;

    private StoreAdapter storeAdapter;
    /**
     * Starts empty, so initView only searches on its own when the arguments supply a non-empty
     * keyword.
     */
    private String keyword = "";

    /**
     * Stores the keyword under "keyword", the same key initView reads back from getArguments().
     */
    public static SeacherStoreFragment newInstance(String keyword) {
        Bundle mBundle = new Bundle();
        mBundle.putString("keyword", keyword);
        SeacherStoreFragment fragment=new SeacherStoreFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    /**
     * Inflates one tag with attachToRoot false, so historyFlow only supplies layout parameters and
     * the caller must add the view itself; hot-search tags are built here too and added to
     * hotFlow.
     */
    public View createTagView() {
        TextView navChildrenView = (TextView) LayoutInflater.from(context).inflate(R.layout.search_tag_textview, historyFlow, false);
        return navChildrenView;
    }

    @Override
    protected SearchRequest initExecutor() {
        // Passes this fragment as the callback, so the executor's results come back through
        // onHotSearch and onStoreSearch.
        return new SearchRequest(this);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_seacherstore, container, false);
    }

    /**
     * The layout fields are set only in initView, so the null checks let a call made before then
     * skip the panel switch. The request is still sent, and onStoreSearch later hides the loading
     * indicator.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        if (suggestLayout != null) {
            suggestLayout.setVisibility(View.GONE);
        }
        if (resultLayout != null) {
            resultLayout.setVisibility(View.VISIBLE);
        }
        this.showLoading("正在加载", null);
        executor.searchStores(keyword);
    }

    @Override
    public void onHotSearch(boolean success, String errorMsg, GetHotSearchResponse res) {
        // On success each hot term becomes a clickable tag in hotFlow. A null or empty list hides
        // the whole hot section, and a failure hides it and shows the error text.
        if (success) {
            List<String> hotSearchList = res.getHotSearchList();
            if (hotSearchList != null && hotSearchList.size() > 0) {
                for (int i = 0; i < hotSearchList.size(); i++) {
                    String text = hotSearchList.get(i);
                    TextView navChildrenView = (TextView) createTagView();
                    navChildrenView.setText(text);
                    navChildrenView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the trimmed text of the tapped tag, so the search uses exactly
                            // the term that is shown.
                            String s = ((TextView) view).getText().toString().trim();
                            search(s);
                        }
                    });
                    hotFlow.addView(navChildrenView);
                }
            } else {
                hotLayout.setVisibility(View.GONE);
            }
        } else {
            hotLayout.setVisibility(View.GONE);
            this.showTip(errorMsg);
        }
    }

    @Override
    public void onStoreSearch(boolean success, String errMsg, SearchStoreRes res) {
        // Hides the loading indicator before checking the outcome, so it also clears on failure.
        this.hideLoading();
        if (success) {
            List<StoreInfoDto> stores = res.getStoreList();
            // Hands the new store list to the adapter; rows are then bound from it in
            // StoreAdapter.getView.
            storeAdapter.setData(stores);
        } else {
            this.showTip(errMsg);
        }
    }

    @Override
    protected void initView(View p_viewRoot) {
        // Picks up the keyword set by newInstance; initView may search it once the views and
        // adapter exist.
        if (getArguments().containsKey("keyword")) {
            keyword = (String) getArguments().get("keyword");
        }

        suggestLayout = (LinearLayout) p_viewRoot.findViewById(R.id.lin_view);
        resultLayout = (LinearLayout) p_viewRoot.findViewById(R.id.lin_list);
        historyFlow = (FlowLayout) p_viewRoot.findViewById(R.id.flow);
        hotFlow = (FlowLayout) p_viewRoot.findViewById(R.id.flow1);

        hotLayout = (LinearLayout) p_viewRoot.findViewById(R.id.lin_hotseacher);
        historyLayout = (LinearLayout) p_viewRoot.findViewById(R.id.lin_historyseacher);

        p_viewRoot.findViewById(R.id.iv_history_delte).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the HistoryBean rows, then removes the tags already on screen;
                // historyLayout itself stays visible.
                DatabaseManage.delete(HistoryBean.class, "");
                showTip("删除成功");
                historyFlow.removeAllViews();
            }
        });

        // 历史记录信息处理
        if (AppContext.self().isLogged()) {
            //查找当前用户,前5条历史记录信息
            String currentid = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
            // Selects only the current user's rows, newest time first, at most five (LIMIT 0,5
            // means offset 0, count 5).
            List<HistoryBean> historyBeanList = DatabaseManage.getList(HistoryBean.class, "userid = " + currentid + " order by time desc  LIMIT 0,5");
            if (historyBeanList != null && !historyBeanList.isEmpty()) {
                // 保证时间不为null
                for (int i = 0; i < historyBeanList.size(); i++) {
                    // A null time becomes 0L in the loaded objects before the list goes to
                    // SortUtils.invertHistoryList; nothing here writes that value back to the
                    // database.
                    if (historyBeanList.get(i).getTime() == null) {
                        historyBeanList.get(i).setTime(0l);
                    }
                }
                SortUtils.invertHistoryList(historyBeanList);
                for (int i = 0; i < historyBeanList.size(); i++) {
                    HistoryBean historyBean = historyBeanList.get(i);
                    TextView navChildrenView = (TextView) createTagView();
                    navChildrenView.setText(historyBean.getHistorykeyword());
                    navChildrenView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String s = ((TextView) view).getText().toString().trim();
                            search(s);
                        }
                    });
                    historyFlow.addView(navChildrenView);
                }
            } else {
                // No stored rows, or no logged-in user in the else branch below, hides the history
                // section.
                historyLayout.setVisibility(View.GONE);
            }
        } else {
            historyLayout.setVisibility(View.GONE);
        }

        // The adapter is attached before any search starts, so onStoreSearch always finds
        // storeAdapter set.
        resultList = (ListView) p_viewRoot.findViewById(R.id.list);
        storeAdapter = new StoreAdapter(context);
        resultList.setAdapter(storeAdapter);

        // Hot searches are requested on every start, so with an incoming keyword two requests run
        // at once and answer through separate callbacks.
        executor.loadHotSearch();
        if (!TextUtils.isEmpty(keyword)) {
            this.search(keyword);
        }
    }

    /**
     * Binds each StoreInfoDto to a row with logo, name and summary, and acts as the click listener
     * for the row's store button.
     */
    class StoreAdapter extends BaseAdapterEx<StoreInfoDto> implements View.OnClickListener {
        public StoreAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StoreViewHolder viewHolder = null;
            // Looks up views and sets the click listener only when a row is first inflated;
            // recycled rows reuse the holder kept in the tag.
            if (convertView == null) {
                viewHolder = new StoreViewHolder();
                convertView = inflater.inflate(R.layout.item_sercherstore, parent, false);
                convertView.setTag(viewHolder);
                viewHolder.storeLayout = (LinearLayout) convertView.findViewById(R.id.btn_intothestore);
                viewHolder.storeLayout.setOnClickListener(this);
                viewHolder.logoView = (CircleImageView) convertView.findViewById(R.id.iv_shopphoto);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_shopnamedetalites);
                viewHolder.summaryView = (TextView) convertView.findViewById(R.id.tv_jieshao);
            } else {
                viewHolder = (StoreViewHolder) convertView.getTag();
            }
            StoreInfoDto info = list.get(position);
            String name = info.getStoreName();
            String logo = info.getStoreLogo();
            String summary = info.getSummary();

            // Re-tags the button with the current position on every bind, because a recycled row
            // may now show a different store.
            viewHolder.storeLayout.setTag(position);
            viewHolder.summaryView.setText(summary);
            viewHolder.nameView.setText(name);
            GlidImageUtil.baseLoadImageSmall(logo, viewHolder.logoView);

            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Opens the store only while ClientTempManager reports stores enabled; otherwise the
            // tap does nothing.
            if (ClientTempManager.self().getisenableStore()) {
                // Maps the tag set in getView back to the list item and passes its id as the Long
                // extra "storeid".
                int position = (int) v.getTag();
                Long storeid = list.get(position).getId();
                Intent intent = new Intent(v.getContext(), StoreNewActivity.class);
                intent.putExtra("storeid", storeid);
                startActivity(intent);
            }
        }

        class StoreViewHolder {
            LinearLayout storeLayout;
            CircleImageView logoView;
            TextView nameView;
            TextView summaryView;
        }
    }
}
