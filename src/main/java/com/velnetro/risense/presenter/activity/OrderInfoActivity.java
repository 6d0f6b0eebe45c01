/*
 * Lists order notices page by page, 20 per request, through NoticePresenter. Pull-to-refresh
 * restarts at page 1, and reaching the end of the list requests the next page. Results come back
 * in onNoticesLoaded, which converts each notice into a MessageItem and either replaces or extends
 * the adapter's list depending on pageNo. The first successful load also marks local order
 * messages as read and calls the presenter's loadNotices, whose answer arrives in onUnreadCleared.
 * Tapping a message rebuilds its parameters from JSON and hands them to ActivityJumpUtils. Leaving
 * by back first opens MainActivity if it has not been loaded.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.notice.PageOrderNoticeResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.NoticeView;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BasePopupWindow;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.ActivityJumpUtils;
import com.velnetro.risense.common.utils.EventBusUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.NoticePresenter;
import com.velnetro.risense.presenter.adapter.PublicMessageAdapter;
import com.velnetro.risense.push.MessageDao2;
import com.velnetro.risense.repertory.bean.EnumMessageShowType;
import com.velnetro.risense.repertory.db.MessageItem;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;
import com.velnetro.risense.view.recycleview.LoadNextListener;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单信息
 */
public class OrderInfoActivity extends BaseActivity<NoticePresenter> implements PublicMessageAdapter.MessageClickListener, View.OnClickListener, NoticeView {

    private static final String TAG = OrderInfoActivity.class.getSimpleName();
    private SuperRecyclerView recyclerView;
    private PublicMessageAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private ImageView backButton;
    private ImageView scanButton;
    private BasePopupWindow popupWindow;
    /**
     * Page last requested, starting at 1. The response handler compares it with 1 to decide
     * between replacing and appending.
     */
    private int pageNo = 1;
    private String orderMessageType;
    /**
     * Guards the one-time read marking and analytics call, so that block runs only after the first
     * successful response.
     */
    private boolean firstLoad = true;

    private void loadNotices(int page) {
        executer.loadNoticePage(page, 20);
    }

    /**
     * 主界面尚未加载时,先打开MainActivity
     */
    private void exitToMainIfNotLoaded() {
        if (!AppContext.self().isLoadedMark()) {
            MainActivity.startMainActivity(this);
        }
    }

    @Override
    protected NoticePresenter initExecutor() {
        return new NoticePresenter(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_orderinfo;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        backButton = (ImageView) findViewById(R.id.iv_back);
        scanButton = (ImageView) findViewById(R.id.iv_scan);
        recyclerView = (SuperRecyclerView) findViewById(R.id.recycler);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the end-of-list flag and restarts at page 1, so its response
                // replaces the whole list.
                refreshLayout.setRefreshing(true);
                recyclerView.setLoadToEnd(false);
                pageNo = 1;
                loadNotices(pageNo);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                refreshLayout.setRefreshing(true);
                // pageNo is raised before the request, so the response handler sees a value above
                // 1 and appends.
                pageNo++;
                loadNotices(pageNo);
            }

            @Override
            public void onLoadStateChanged(boolean isVisible) {

            }
        });

        adapter = new PublicMessageAdapter(this, this);
        recyclerView.setAdapter(adapter);
        popupWindow = new BasePopupWindow(this);
        popupWindow.addItem("清除所有消息", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                popupWindow.dismiss();
            }
        });

        backButton.setOnClickListener(this);
        // Initial request for page 1, made once the views are bound.
        loadNotices(pageNo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Opens MainActivity if needed, before this screen finishes.
                exitToMainIfNotLoaded();
                finish();
                break;
            case R.id.iv_scan:
                popupWindow.show(scanButton);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key goes through the same check, and super then performs the usual
            // back handling.
            exitToMainIfNotLoaded();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageClick(int position) {

        MessageItem message = null;
        try {
            // Reads the clicked item's type first. An empty paramJson yields a fresh MessageItem
            // carrying only that type; otherwise the JSON is parsed and the type is copied onto
            // the result.
            orderMessageType = adapter.getMessages().get(position).getOrderMessageType();
            Gson gson = new Gson();
            if (TextUtils.isEmpty(adapter.getMessages().get(position).getParamJson())) {
                message = new MessageItem();
                message.setOrderMessageType(orderMessageType);
            } else {
                message = gson.fromJson(adapter.getMessages().get(position).getParamJson(), MessageItem.class);
                message.setOrderMessageType(orderMessageType);
            }
        } catch (JsonSyntaxException e) {
            // If the JSON is malformed, the exception is printed and message stays null, and it is
            // still passed to orderJump.
            e.printStackTrace();
        }
        ActivityJumpUtils.orderJump(this, message, false);
    }

    @Override
    public void onUnreadCleared(boolean successful, String message, Response response) {
        //清理后,userBean的未读肯定为0
        if (successful) {
            // The unread count is zeroed only on success, but the refresh event below is sent in
            // either case.
            AppContext.self().CURRENT_LOGIN_USER.setHaveNoReadMsg(0);
        }
        //发送"未读刷新"的事件
        EventBusUtils.RefreshDotNumber();
    }

    @Override
    public void onNoticesLoaded(boolean successful, String message, PageOrderNoticeResponse response) {
        if (successful) {
            if (firstLoad) {
                UmengUtil.umengScreen(this, 1013);
                //清理手机数据库的全部未读
                String user_info_type = EnumMessageShowType.MESSAGE_ORDER;
                // Local rows are marked read using a filter on the order show type, with the
                // current user's id as owner.
                String user_id = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                MessageDao2.markFilteredRead(MessageItem.class, " messageShowType= '" + user_info_type
                        + "' AND ownerId=" + user_id);
                //清理服务器的全部未读
                executer.loadNotices();
                // Cleared after the first success, so later pages and refreshes skip this block; a
                // failed first load leaves it true.
                firstLoad = false;
            }
            List<MessageItem> list = new ArrayList<>();
            for (int i = 0; i < response.getResList().size(); i++) {
                // Each item gets a new formatter and ParsePosition. A null createTime skips
                // parsing, and parse with a position returns null on bad text instead of throwing,
                // so publishTime is then left unset.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ParsePosition pos = new ParsePosition(0);
                MessageItem messageItem = new MessageItem();
                messageItem.setDescribe(response.getResList().get(i).getContent());
                messageItem.setTitle(response.getResList().get(i).getTitle());
                messageItem.setNoticeId(response.getResList().get(i).getNoticeId());
                messageItem.setOrderMessageType(response.getResList().get(i).getNoticeType());
                String createTime = response.getResList().get(i).getCreateTime();
                Date publishDate = createTime == null ? null : sdf.parse(createTime, pos);
                if (publishDate != null) {
                    messageItem.setPublishTime(publishDate.getTime());
                }
                messageItem.setParamJson(response.getResList().get(i).getParamJson());
                messageItem.setMessageShowType(EnumMessageShowType.MESSAGE_ORDER);
                list.add(messageItem);
            }

            // Only an empty page marks the list as ended. A short page, say 5 items after two full
            // pages of 20, still allows one more request, which returns nothing and sets the flag.
            if (list.size() == 0) {
                recyclerView.setLoadToEnd(true);
            }
            recyclerView.setLoadingState(false);
            refreshLayout.setRefreshing(false);

            // Page 1 replaces the adapter's messages; any later page is appended.
            if (pageNo == 1) {
                adapter.setMessages(list);
            } else {
                adapter.addMessages(list);
            }
        } else {
            // On failure the list is flagged as ended and failed and the spinner stops; a refresh
            // clears the end flag again.
            T.show(message);
            recyclerView.setLoadingState(false);
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadFailed(true);
            refreshLayout.setRefreshing(false);
        }
    }

}
