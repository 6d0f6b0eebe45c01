/*
 * Builds its view in code as a bare RecyclerView and attaches MessageAdapter in initView. loadData
 * fills the list from the local database rather than from the server, and each call replaces the
 * whole list. onItemClick reads the row back from the adapter's items, so a position refers to the
 * sorted list that loadData last handed over.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.ActivityJumpUtils;
import com.velnetro.risense.common.utils.SortUtils;
import com.velnetro.risense.presenter.activity.BusinessActivity;
import com.velnetro.risense.presenter.activity.CustomChatActivity;
import com.velnetro.risense.presenter.adapter.MessageAdapter;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.repertory.bean.EnumMessageShowType;
import com.velnetro.risense.repertory.db.MessageItem;

import java.util.ArrayList;
import java.util.List;

import app.frame.executor.ActivityExecutor;

/**
 * The message tab of MainActivity (shown only when logged in): the messages stored for the
 * current user (system, order, store article and chat rows), most recently refreshed first, in
 * MessageAdapter rows. A tap opens the message: system and order ones through ActivityJumpUtils,
 * store articles in BusinessActivity, chats in CustomChatActivity. The list reloads when shown
 * again and on the message-list and unread-count events.
 */
public class MessageFragment extends BaseFragment<ActivityExecutor> implements MessageAdapter.OnMessageClickListener {

    private MessageAdapter adapter;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        // MATCH_PARENT on both sides so the list fills whatever container holds it.
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return list;
    }

    @Override
    protected void initView(View view) {
        RecyclerView list = (RecyclerView) view;
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter(getContext(), this);
        list.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // loadData can be reached before initView has made the adapter, for example by an event.
        // Nothing happens then, and the list fills on a later call.
        if (adapter == null) {
            return;
        }
        // When logged out, this list stays empty and is still set, so rows of a former user are
        // cleared from the screen.
        List<MessageItem> rows = new ArrayList<>();
        if (AppContext.self().isLogged()) {
            long userId = AppContext.self().CURRENT_LOGIN_USER.getUserId();
            // The per-user and per-type filtering is done in this loop, not in the query.
            for (MessageItem item : DatabaseManage.getList(MessageItem.class, null)) {
                // With user 7 logged in, a row with owner 7 and a show type is kept. A row with
                // owner 8 is dropped, and so is a row with owner 7 and a null show type.
                if (item.getOwnerId() == userId && item.getMessageShowType() != null) {
                    rows.add(item);
                }
            }
        }
        // The sorted list replaces the adapter's content wholesale rather than being merged into
        // it.
        adapter.setList(SortUtils.invertTopMessageList(rows));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible reloads; being hidden leaves the list as it is.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onEventMessage(MessageEvent message) {
        // Any other code is ignored by this screen.
        if (message.getMessageCode() == MessageEvent.MessageCode.MESSAGE_LIST_REFRESH
                || message.getMessageCode() == MessageEvent.MessageCode.MESSAGE_UNREAD_REFRESH) {
            loadData();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The index is into the list last passed to setList, which is the sorted one.
        MessageItem item = adapter.getItems().get(position);
        String type = item.getMessageShowType();
        if (EnumMessageShowType.MESSAGE_SYSTEM.equals(type)) {
            ActivityJumpUtils.sysJump(getContext(), item, true);
        } else if (EnumMessageShowType.MESSAGE_ORDER.equals(type)) {
            ActivityJumpUtils.orderJump(getContext(), item, true);
        } else if (EnumMessageShowType.MESSAGE_ARTICLE.equals(type)) {
            // The article row opens BusinessActivity without passing any of the item's data.
            startActivity(new Intent(getContext(), BusinessActivity.class));
        } else if (EnumMessageShowType.MESSAGE_CHAT.equals(type) && item.getStaffId() != null) {
            // The chat row keeps "store_user_<storeId>_<staffId>"; the staff id is its last part.
            String[] ids = item.getStaffId().split("_");
            // For "store_user_12_34", the split gives store, user, 12 and 34, so the staff id is
            // 34, while the store id comes from getStoreId. A last part that is not a number makes
            // Long.valueOf throw NumberFormatException. A chat row without a staff id, or a row of
            // any other type, does nothing.
            CustomChatActivity.start(getContext(), item.getStoreId(), Long.valueOf(ids[ids.length - 1]));
        }
    }

    /**
     * A long press does nothing.
     */
    @Override
    public void onItemLongClick(int position) {
    }
}
