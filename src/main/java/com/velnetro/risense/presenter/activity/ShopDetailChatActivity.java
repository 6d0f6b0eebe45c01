/*
 * Opens a chat with a store staff member: the staffId extra is sent to ChatPresenter2 for store
 * info. onStoreInfoResult then updates or inserts a local MessageItem row for the logged-in user
 * and that store, refreshes RongIM's cached user info, and adds a ConversationFragment for a
 * private conversation whose target is "store_user_" plus the staff id. A null result shows the
 * DisconnectView, whose refresh button hides it and repeats the load.
 */
package com.velnetro.risense.presenter.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.response.v2.chat.StoreSimpleInfoResponse;
import com.velnetro.frame.executor.Executor;
import com.velnetro.frame.util.PreferenceUtil;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.contract.ChatContract;
import com.velnetro.risense.executor.ChatPresenter2;
import com.velnetro.risense.common.ClientConstant;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.EventBusUtils;
import com.velnetro.risense.common.weight.DisconnectView;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.repertory.db.MessageItem;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopDetailChatActivity extends BaseActivity implements View.OnClickListener, ChatContract.ChatView {
    private static final String TAG = "ShopDetailChatActivity";

    private ImageView backButton;
    private TextView titleView;
    private DisconnectView disconnectView;

    private long staffId;


    @Override
    protected Executor initExecutor() {
        return createExecutor();
    }

    protected ChatPresenter2 createExecutor() {
        return new ChatPresenter2(this);
    }


    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        // A missing extra yields 0, which is still sent to the presenter and used in the chat
        // target id.
        staffId = getIntent().getLongExtra("staffId", 0);
        AppLogger.log("init: staffId   " + staffId);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.title);
        disconnectView = (DisconnectView) findViewById(R.id.disconnet);
        backButton.setOnClickListener(this);
        // The activity is the refresh listener, so a tap on the refresh view arrives in onClick
        // under R.id.refresh.
        disconnectView.setRefreshLis(this);
        loadConversation();
    }


    private void loadConversation() {
        // Interrupting only dismisses a still-showing dialog; the store info request keeps
        // running.
        showLoading("正在连接对话", new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog activityDialog) {
                if (activityDialog != null && activityDialog.isShowing()) {
                    activityDialog.dismiss();
                }
            }
        });
        ((ChatPresenter2) executer).getStoreInfo(staffId);
    }


    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_storeinfo;
    }

    @Override
    public void onStoreInfoResult(boolean state, String message, StoreSimpleInfoResponse data) {

        // A failed state with non-null data shows the disconnect view but still carries on; only
        // null data returns early.
        if (!state) {
            disconnectView.setVisibility(View.VISIBLE);
            hideLoading();
        }
        if (data == null) {
            disconnectView.setVisibility(View.VISIBLE);
            hideLoading();
            return;
        }
        MessageItem item = new MessageItem();
        // -1 is used when no logged-in user id is stored, so the query then matches rows whose
        // ownerId is -1.
        long id = PreferenceUtil.getLong(ClientConstant.SPREFERENCES_LOGIN_USER_ID, -1L);
        StringBuilder sql = new StringBuilder();
        sql.append(" ownerId=" + id);
        List<MessageItem> messageItems = DatabaseManage.getList(MessageItem.class, sql.toString());
        int index = -1;
        // If several rows match the same owner and store, the last one found is the one updated.
        for (int i = 0; i < messageItems.size(); i++) {
            if (messageItems.get(i).getOwnerId() == id && messageItems.get(i).getStoreId() == data.getStoreId()) {
                index = i;//定位
            }
        }
        if (index != -1) {
            // The existing row keeps its database id, which keys the update, while its staff id,
            // title, icon and unread count are refreshed.
            messageItems.get(index).setStaffId("store_user_" + staffId);
            messageItems.get(index).setTitle(data.getStoreName());
            messageItems.get(index).setIcon(data.getStoreLogo());
            messageItems.get(index).setUnReadNum(0);
            AppLogger.log("storeInfoResult: 存在   ownerid  " + id + "   storeid  " + data.getStoreId());
            DatabaseManage.update(messageItems.get(index), " id=" + messageItems.get(index).getId());
            titleView.setText(data.getStoreName());
        } else {
            item.setIcon(data.getStoreLogo());
            item.setTitle(data.getStoreName());
            item.setStoreId(data.getStoreId());
            item.setOwnerId(id);
            item.setStaffId("store_user_" + staffId);
            item.setUnReadNum(0);
            DatabaseManage.insert(item);
            titleView.setText(data.getStoreName());
        }
        //缓存用户信息提供给提供者
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("store_user_" + staffId, data.getStoreName(), data.getStoreLogo() == null ? null : Uri.parse(data.getStoreLogo())));
        ConversationFragment fragment = new ConversationFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", "store_user_" + staffId)
                .appendQueryParameter("title", data.getStoreName()) // 传入会话页面标题
                .build();
        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.conversation, fragment);
        transaction.commit();
        hideLoading();
        EventBusUtils.RefreshNewMessage();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Reached from the DisconnectView refresh; hiding the view before reloading lets a new
            // failure show it again.
            case R.id.refresh:
                disconnectView.setVisibility(View.GONE);
                loadConversation();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        MessageEvent.MessageCode code = event.getMessageCode();
        if (code == MessageEvent.MessageCode.MESSAGE_UNREAD_REFRESH) {
        }
    }
}
