/*
 * Lists the current user's article-type messages from the local message store in pages of 20. It
 * supports pull-to-refresh, loading on scroll, a menu item that deletes them all, and an EventBus
 * handler that reloads when unread counts change. pageIndex is the shared cursor: load-next
 * increments it, while refresh and the unread event reset it to 0 and clear the end-of-list state
 * before loading. Tapping a message zeroes its unread count in the database and in the adapter,
 * broadcasts a refresh, and opens that store's message screen. Leaving by the back button or back
 * key first opens MainActivity when the app is not marked loaded.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BasePopupWindow;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.EventBusUtils;
import com.velnetro.risense.presenter.adapter.PublicMessageAdapter;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.push.MessageDao2;
import com.velnetro.risense.repertory.bean.EnumMessageShowType;
import com.velnetro.risense.repertory.db.MessageItem;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessActivity extends BaseActivity implements PublicMessageAdapter.MessageClickListener, View.OnClickListener {

    private ImageView backButton;
    private ImageView scanButton;
    private SuperRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private PublicMessageAdapter messageAdapter;
    private BasePopupWindow popupWindow;
    /**
     * Zero-based page number passed to MessageDao2, which reads 20 items per page.
     */
    private int pageIndex = 0;

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_business;
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    /**
     * Page 0 replaces the adapter list and higher pages append. An empty page marks the list as
     * ended so the recycler stops asking for more. Both the refresh spinner and the recycler's
     * loading flag are cleared on every call.
     */
    private void loadMessages(int page) {
        List<MessageItem> items = MessageDao2.getArticleMessagePage(page, 20);
        if (items.size() == 0) {
            recyclerView.setLoadToEnd(true);
        }
        refreshLayout.setRefreshing(false);
        recyclerView.setLoadingState(false);
        if (page == 0) {
            messageAdapter.setMessages(items);
        } else {
            messageAdapter.addMessages(items);
        }
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        backButton = findViewById(R.id.iv_back);
        scanButton = findViewById(R.id.iv_scan);
        recyclerView = findViewById(R.id.recycler);
        refreshLayout = findViewById(R.id.refresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                // The spinner shows while the next page loads; loadMessages turns it off again.
                refreshLayout.setRefreshing(true);
                pageIndex++;
                loadMessages(pageIndex);
            }

            @Override
            public void onLoadStateChanged(boolean isLoading) {

            }
        });
        messageAdapter = new PublicMessageAdapter(this, this);
        recyclerView.setAdapter(messageAdapter);

        popupWindow = new BasePopupWindow(this);
        popupWindow.addItem("清除所有消息", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                popupWindow.dismiss();
                // Deletes only article-type rows owned by the current user, then empties the
                // adapter and posts a new-message refresh through EventBus so other screens can
                // update their counts.
                String type = EnumMessageShowType.MESSAGE_ARTICLE;
                String userid = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                MessageDao2.deleteRecords(MessageItem.class, " messageShowType= '" + type + "' AND ownerId=" + userid);
                ArrayList<MessageItem> messageItems2 = new ArrayList<>();
                messageAdapter.setMessages(messageItems2);
                refreshLayout.setRefreshing(false);
                EventBusUtils.RefreshNewMessage();
            }
        });

        backButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // Clearing the end flag lets load-next work again after an earlier empty page
                // stopped it.
                recyclerView.setLoadToEnd(false);
                pageIndex = 0;
                loadMessages(pageIndex);
            }
        });
        loadMessages(pageIndex);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Runs before finish, so MainActivity is started before this screen closes
                // whenever the app is not marked loaded.
                backToMainIfNotLoaded();
                finish();
                break;
            case R.id.iv_scan:
                popupWindow.show(scanButton);
                break;
            default:
                break;
        }
    }

    /**
     * Only MESSAGE_UNREAD_REFRESH is handled. It reloads from page 0 like a pull-to-refresh but
     * without showing the spinner.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent messageEvent) {
        if(messageEvent.getMessageCode() == MessageEvent.MessageCode.MESSAGE_UNREAD_REFRESH){
            recyclerView.setLoadToEnd(false);
            pageIndex=0;
            loadMessages(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is still passed on to the default handling, so back closes the screen after
            // MainActivity may have been started.
            backToMainIfNotLoaded();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backToMainIfNotLoaded() {
        if (!AppContext.self().isLoadedMark()) {
            MainActivity.startMainActivity(this);
        }
    }

    @Override
    public void onMessageClick(int position) {
        MessageItem messageItem = messageAdapter.getMessages().get(position);
        messageItem.setUnReadNum(0);
        // The row to update is found by message type, owner and storeId rather than by its own id.
        DatabaseManage.update(messageItem, " messageShowType= '" + EnumMessageShowType.MESSAGE_ARTICLE + "' AND ownerId="
                + AppContext.self().CURRENT_LOGIN_USER.getUserId()
                + " AND storeId = " + messageItem.getStoreId());
        EventBusUtils.RefreshNewMessage();
        messageAdapter.getMessages().get(position).setUnReadNum(0);
        // The row refreshed is position + 1, one place past the index in the message list.
        messageAdapter.notifyItemChanged(position + 1);
        BusinessMessageActivity.start(this, messageItem.getStoreId(), messageItem.getTitle());
    }
}
