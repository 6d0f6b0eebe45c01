/*
 * Shows a store's article messages in a paged list with pull-to-refresh and load-more, and opens a
 * tapped article in a web view. The store id and name come from the Intent built by start. init
 * wires the views and sends the first request, and ArticlePresenter answers through
 * onMessagesLoaded. The page field is shared state: refresh resets it to 1, load-more increments
 * it, and the callback reads it to decide whether the result replaces or extends the adapter's
 * list. Back, by button or key, first runs returnToMain.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.dto.v2.PageArticleDTO;
import com.cytaza.server.packet.user.response.v2.article.PageArticleResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.BusinessMessageView;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BasePopupWindow;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.ArticlePresenter;
import com.velnetro.risense.presenter.adapter.BusinessMessageAdapter;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.List;

/**
 * 商家消息activity
 */
public class BusinessMessageActivity extends BaseActivity<ArticlePresenter> implements BusinessMessageAdapter.MessageClickListener, View.OnClickListener, BusinessMessageView {
    private SuperRecyclerView recyclerView;
    private BusinessMessageAdapter adapter;
    private ImageView backButton;
    private ImageView scanButton;
    private BasePopupWindow popupWindow;
    private TextView titleView;
    private long storeId;
    private String storeName;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Current page, counted from 1. It must be set before a request is sent, because
     * onMessagesLoaded reads it when the answer arrives instead of getting it back with the
     * response.
     */
    private int page = 1;

    /**
     * Asks the presenter for one page of 20 articles of the store; the result comes back later in
     * onMessagesLoaded.
     */
    private void loadMessages(int page, int pageSize,long storeId) {
        executer.loadArticles(page,20,storeId);
    }

    /**
     * The extra keys "storeid" and "storeName" are the ones init reads, so a change here must be
     * matched there.
     */
    public static void start(Context context, long id, String name) {
        Intent intent = new Intent();
        intent.setClass(context, BusinessMessageActivity.class);
        intent.putExtra("storeid", id);
        intent.putExtra("storeName", name);
        context.startActivity(intent);
    }

    /**
     * Starts MainActivity only when AppContext's loaded mark is false; callers still finish or go
     * back afterwards.
     */
    private void returnToMain() {
        AppContext instance = AppContext.self();
        if (!instance.isLoadedMark()) {
            MainActivity.startMainActivity(this);
        }
    }

    @Override
    protected ArticlePresenter initExecutor() {
        return new ArticlePresenter(this);
    }

    @Override
    public void onMessagesLoaded(boolean success, String msg, PageArticleResponse response) {
        // A null response takes the failure branch, which shows msg.
        if (success && response != null) {
            List<PageArticleDTO> resList = response.getResList();
            // An empty page marks the list as ended so no more pages are asked for; only the
            // refresh listener clears this flag again.
            if (resList.size() == 0)
                recyclerView.setLoadToEnd(true);
            recyclerView.setLoadingState(false);
            refreshLayout.setRefreshing(false);
            // Page 1 comes from the first load or a refresh and replaces the list; after two
            // load-mores page is 3 and its rows are appended instead.
            if (page == 1) {
                adapter.replaceArticles(resList);
            } else {
                adapter.addArticles(resList);
            }
        } else {
            T.show(msg);
            // On failure the list is marked both ended and failed and both spinners stop; the
            // refresh listener's setLoadToEnd(false) is what re-enables loading.
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadFailed(true);
            recyclerView.setLoadingState(false);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        Intent intent = getIntent();
        // A missing extra gives -1, which is passed unchanged to the presenter.
        storeId = intent.getLongExtra("storeid", -1);
        storeName = intent.getStringExtra("storeName");
        backButton = (ImageView) findViewById(R.id.iv_back);
        scanButton = (ImageView) findViewById(R.id.iv_scan);
        recyclerView = (SuperRecyclerView) findViewById(R.id.recycler);
        titleView = (TextView) findViewById(R.id.title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        titleView.setText(storeName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Load-more advances the shared page before requesting, so the callback appends the reply.
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                refreshLayout.setRefreshing(true);
                page++;
                loadMessages(page, 20,storeId);
            }

            @Override
            public void onLoadStateChanged(boolean scroll) {

            }
        });
        adapter = new BusinessMessageAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // Popup anchored to the scan button in onClick; its single item's listener closes it.
        popupWindow = new BasePopupWindow(this);
        popupWindow.addItem("清除所有消息", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                popupWindow.dismiss();
            }
        });

        backButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the end flag and resets page to 1, so the reply replaces the
                // list.
                refreshLayout.setRefreshing(true);
                recyclerView.setLoadToEnd(false);
                page = 1;
                loadMessages(page, 20,storeId);
            }
        });
        //初次加载
        loadMessages(page, 20,storeId);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_businessmessage;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                returnToMain();
                finish();
                break;
            }
            case R.id.iv_scan: {
                popupWindow.show(scanButton);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs returnToMain on the back key, then lets super do the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToMain();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageClick(int position) {
        // position indexes the adapter's current article list. The URL is the server URL from
        // AppContext plus the article path and id, and the title is passed as an extra to
        // PublicWebViewActivity.
        PageArticleDTO dto = adapter.getArticles().get(position);
        Intent intent = new Intent();
        intent.setClass(this, PublicWebViewActivity.class);
        String domain = AppContext.self().getWebServiceInfo().getServerUrl();
        String url = domain+"/api/user_app/common/article/"+dto.getArticleId();
        intent.putExtra("url",url);
        intent.putExtra("title",dto.getTitle());
        startActivity(intent);
    }

}
