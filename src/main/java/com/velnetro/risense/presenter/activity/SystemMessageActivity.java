/*
 * Lists the current user's system messages read from MessageDao2 in pages of 20. Pull-to-refresh
 * resets the shared page counter to 0, clears the end-of-list flag and replaces the list.
 * Load-next increments the counter and appends that page. The scan icon opens a menu whose only
 * item deletes this user's system messages and empties the list. Leaving by the back button or the
 * back key first opens MainActivity when AppContext's loaded mark is not set.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BasePopupWindow;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.ActivityJumpUtils;
import com.velnetro.risense.presenter.adapter.PublicMessageAdapter;
import com.velnetro.risense.push.MessageDao2;
import com.velnetro.risense.repertory.bean.EnumMessageShowType;
import com.velnetro.risense.repertory.db.MessageItem;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */

public class SystemMessageActivity extends BaseActivity implements PublicMessageAdapter.MessageClickListener, View.OnClickListener {
    private ImageView backButton;
    private ImageView scanButton;
    private SuperRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private PublicMessageAdapter messageAdapter;
    private BasePopupWindow menuPopup;
    /**
     * Index of the last page requested; refresh sets it to 0 and load-next increments it before
     * loading.
     */
    private int page = 0;

    /**
     * A null result marks the end and stops both indicators but leaves the list as it is. An empty
     * result also marks the end. Page 0 replaces the list and any later page appends to it.
     * Example: page 0 returns 20 items, which are shown; page 1 returns none, so the end is set
     * and nothing is added.
     */
    private void loadMessages(int pageNumber) {
        List<MessageItem> messageItems = MessageDao2.getSystemMessagePage(pageNumber, 20);
        if (messageItems == null) {
            recyclerView.setLoadToEnd(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
            return;
        }
        if (messageItems.size() == 0) { // 加载到了底部
            recyclerView.setLoadToEnd(true);
        }
        refreshLayout.setRefreshing(false);
        recyclerView.setLoadingState(false);
        if (pageNumber == 0) {
            messageAdapter.setMessages(messageItems);
        } else {
            messageAdapter.addMessages(messageItems);
        }
    }

    /**
     * 主页未加载时打开主页
     */
    private void returnToMainIfNotLoaded() {
        if (!AppContext.self().isLoadedMark()) {
            MainActivity.startMainActivity(this);
        }
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        backButton = (ImageView) findViewById(R.id.iv_back);
        scanButton = (ImageView) findViewById(R.id.iv_scan);
        recyclerView = (SuperRecyclerView) findViewById(R.id.recycler);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                // loadMessages clears this refreshing state on every path, so the spinner does not
                // stay on.
                refreshLayout.setRefreshing(true);
                // The counter is incremented even when the page comes back null or empty, so the
                // next refresh is what rewinds it.
                page++;
                loadMessages(page);
            }

            @Override
            public void onLoadStateChanged(boolean isSign) {

            }
        });
        messageAdapter = new PublicMessageAdapter(this, this);
        recyclerView.setAdapter(messageAdapter);
        menuPopup = new BasePopupWindow(this);
        menuPopup.addItem("清除所有消息", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                menuPopup.dismiss();
                // The delete condition matches the system message show type and the logged-in
                // user's ID as ownerId. The adapter is then handed a fresh empty list.
                String filed1 = EnumMessageShowType.MESSAGE_SYSTEM;
                String filed2 = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                MessageDao2.deleteRecords(MessageItem.class, " messageShowType= '" + filed1 + "' AND ownerId=" + filed2);
                List<MessageItem> messageItems = new ArrayList<>();
                messageAdapter.setMessages(messageItems);
                refreshLayout.setRefreshing(false);
            }
        });
        backButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // The end flag is cleared so load-next works again after an earlier empty or null
                // page.
                recyclerView.setLoadToEnd(false);
                page = 0;
                loadMessages(page);
            }
        });
        // First load shows page 0.
        loadMessages(page);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.iv_back:
                // When the main screen is not loaded, it is opened before this screen closes, so
                // leaving does not end on nothing.
                returnToMainIfNotLoaded();
                finish();
                break;
            case R.id.iv_scan:
                menuPopup.show(scanButton);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key gets the same main-screen check, and then the default key handling
            // still runs.
            returnToMainIfNotLoaded();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageClick(int messagePosition) {
        // The position indexes the adapter's current list, which holds every page loaded since the
        // last refresh.
        MessageItem message = messageAdapter.getMessages().get(messagePosition);
        ActivityJumpUtils.sysJump(this, message, false);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_systemmessage;
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }
}
