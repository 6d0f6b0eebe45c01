package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.response.v2.chat.GetStaffInfoResponse;
import com.cytaza.server.packet.user.response.v2.chat.StoreSimpleInfoResponse;
import com.velnetro.frame.executor.Executor;
import com.velnetro.frame.util.PreferenceUtil;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientConstant;
import com.velnetro.risense.contract.ChatContract;
import com.velnetro.risense.executor.ChatPresenter;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.EventBusUtils;
import com.velnetro.risense.common.utils.RongYunUtil;
import com.velnetro.risense.common.utils.SortUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.DisconnectView;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.repertory.bean.EnumMessageShowType;
import com.velnetro.risense.repertory.db.MessageItem;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 一对一聊天
 */
public class CustomChatActivity extends BaseActivity implements View.OnClickListener, ChatContract.InfoCallback {

    private static final String TAG = "CustomChatActivity";
    private ImageView backButton;
    /**
     * 电话号码
     */
    private String phoneNum;

    private ImageView shopButton;

    private TextView titleView;
    private long staffId;

    private long storeId;

    private boolean pendingCallPermission = true;

    private DisconnectView disconnectView;

    @Override
    protected Executor initExecutor() {
        return createExecutor();
    }

    protected ChatPresenter createExecutor() {
        return new ChatPresenter(this);
    }

    private ImageView phoneButton;


    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_customchat;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view), true);
        StatusBarCompat.setDarkIconMode(this);
        Intent intent = getIntent();
        // -86541L is the value returned when the extra is absent; every later check compares
        // against it to tell whether a store id or staff id was supplied.
        storeId = intent.getLongExtra("storeid", -86541L);
        staffId = intent.getLongExtra("staffId", -86541L);
        AppLogger.log("init: staffId   " + staffId);
        AppLogger.log("init: storeid   " + storeId);

        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.title);
        disconnectView = (DisconnectView) findViewById(R.id.disconnet);
        phoneButton = (ImageView) findViewById(R.id.dianhua);
        shopButton = (ImageView) findViewById(R.id.dianpu);
        backButton.setOnClickListener(this);
        disconnectView.setRefreshLis(this);
        shopButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);

        // A supplied store id takes precedence over a staff id. If neither extra is present, no
        // conversation is started and only the empty screen is shown.
        if (storeId != -86541L) {
            boolean notRead = intent.getBooleanExtra("notRead", false);
            AppLogger.log("init:  notRead " + notRead);
            // With notRead set, the conversation opens straight from the intent extras and no
            // network lookup is made. Note that "staffid" (a String target id) and "staffId" (a
            // long) are different keys.
            if (notRead) {
                String staffid = intent.getStringExtra("staffid");
                AppLogger.log("init: staffId   " + staffid);
                String title = intent.getStringExtra("tilte");
                String phoneNum = intent.getStringExtra("phoneNum");
                titleView.setText(title);
                // The session id is the store id in decimal form, for example 12 becomes "12".
                // onEventMessage matches stored rows against this same form.
                currentSessionId = storeId + "";
                RongYunUtil.saveCurrentSessionUserId(currentSessionId);
                startConversation(title, staffid);
                long currentUserId = PreferenceUtil.getLong(ClientConstant.SPREFERENCES_LOGIN_USER_ID, -1l);
                String type = EnumMessageShowType.MESSAGE_CHAT;

                //根据id查找分店
                List<MessageItem> messageItemList = DatabaseManage.getList(MessageItem.class, " messageShowType= '" + type + "' " +
                        "AND ownerId=" + currentUserId);
                // The loop keeps the last matching index, so if duplicate rows exist only the last
                // one is updated. The value stays -1 when nothing matches.
                int position = -1;
                for (int i = 0; i < messageItemList.size(); i++) {
                    if (messageItemList.get(i).getStoreId() == storeId
                            && messageItemList.get(i).getOwnerId() == currentUserId && messageItemList.get(i).getMessageShowType().equals("MESSAGE_CHAT")) {
                        position = i;
                    }
                }
                // When no row matched, get(-1) throws inside this try, so the unread reset is
                // skipped. The phone and shop buttons have already been made visible by then.
                try {
                    if (!TextUtils.isEmpty(phoneNum)) {
                        this.phoneButton.setVisibility(View.VISIBLE);
                        this.phoneNum = phoneNum;
                    }
                    shopButton.setVisibility(View.VISIBLE);

                    messageItemList.get(position).setUnReadNum(0);
                    DatabaseManage.update(messageItemList.get(position), " id=" + messageItemList.get(position).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBusUtils.RefreshNewMessage();
            } else {
                connectByStore();
            }
        } else if (staffId != -86541L) {
            connectByStaff();
        }

    }


    /**
     * Holds the current store id as a string. It stays null until a conversation has been set up,
     * and onEventMessage ignores unread refreshes while it is null.
     */
    String currentSessionId;

    /**
     * 通过门店id,初始化会话
     */
    private void connectByStore() {
        showLoading("正在连接对话", new BaseActivity.ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        ((ChatPresenter) executer).loadStoreChat(storeId);
    }

    /**
     * 通过员工id,初始化会话
     */
    private void connectByStaff() {
        showLoading("正在连接对话", new BaseActivity.ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        ((ChatPresenter) executer).loadStaffChat(staffId);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 获取会话信息通过门店
     */
    @Override
    public void onStaffInfoResult(boolean success, String msg, GetStaffInfoResponse response) {
        try {
            // Both the failure and the null-response paths show the reconnect view and close the
            // loading dialog. The refresh click then retries from there.
            if (!success) {
                disconnectView.setVisibility(View.VISIBLE);
                hideLoading();
                if (!TextUtils.isEmpty(msg)) {
                    T.show(msg);
                }
                return;
            }
            if (response == null) {
                disconnectView.setVisibility(View.VISIBLE);
                hideLoading();
                if (!TextUtils.isEmpty(msg)) {
                    T.show(msg);
                }
                return;
            }

            // The phone button stays in its layout state unless a non-empty number arrives. Any
            // exception while reading the number hides the button.
            try {
                if (!TextUtils.isEmpty(response.getPhoneNum())) {
                    this.phoneButton.setVisibility(View.VISIBLE);
                    this.phoneNum = response.getPhoneNum();
                }
            } catch (Exception e) {
                e.printStackTrace();
                phoneButton.setVisibility(View.GONE);
            }
            shopButton.setVisibility(View.VISIBLE);
                /*存入数据库*/
            long currentUserId = PreferenceUtil.getLong(ClientConstant.SPREFERENCES_LOGIN_USER_ID, -1l);
            String type = EnumMessageShowType.MESSAGE_CHAT;

            //根据id查找分店
            List<MessageItem> messageItemList = DatabaseManage.getList(MessageItem.class, " messageShowType = '" +
                    type + "' AND ownerId = " + currentUserId);
            if (messageItemList == null) {
                messageItemList = new ArrayList<>();
            }
            int position = -1;
            for (int i = 0; i < messageItemList.size(); i++) {
                if (messageItemList.get(i).getStoreId() == storeId
                        && messageItemList.get(i).getOwnerId() == currentUserId && messageItemList.get(i).getMessageShowType().equals("MESSAGE_CHAT")) {
                    position = i;
                }
            }

            boolean isHas = false;
            if (position != -1) {
                isHas = true;
            }

            //判断是否存在
            if (isHas) {
                messageItemList.get(position).setTitle(response.getStoreName());
                messageItemList.get(position).setIcon(response.getStoreLogo());
                currentSessionId = storeId + "";
                RongYunUtil.saveCurrentSessionUserId(currentSessionId);
                // Chat target ids take the form "store_user_<storeId>_<staffId>". For example,
                // storeId 12 and staffId 7 give "store_user_12_7". The stored row, the user cache
                // entry and the conversation Uri must all use the same string.
                messageItemList.get(position).setStaffId("store_user_" + storeId + "_" + response.getStaffId());
                messageItemList.get(position).setUnReadNum(0);
                messageItemList.get(position).setPhoneNum(response.getPhoneNum());
                DatabaseManage.update(messageItemList.get(position), " id=" + messageItemList.get(position).getId());
                // A missing logo is passed to Uri.parse as an empty string instead of null.
                if (response.getStoreLogo() == null) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("store_user_" + storeId + "_" + response.getStaffId(), response.getStoreName(), Uri.parse("")));
                } else {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("store_user_" + storeId + "_" + response.getStaffId(), response.getStoreName(), Uri.parse(response.getStoreLogo())));
                }
                titleView.setText(response.getStoreName());
            } else {  //不存在就插入
                // Before inserting a new row, every entry at index 39 or later in the returned
                // order is deleted. For example, 45 rows cause indices 39 to 44 to be removed,
                // leaving 39; the insert below then brings the count to 40. Here only MESSAGE_CHAT
                // rows of this owner are counted.
                List<MessageItem> messageItems = SortUtils.invertTopMessageList(messageItemList);
                if (messageItems.size() > 39) {
                    for (int k = 0; k < messageItems.size(); k++) {
                        if (k > 38) {
                            String s = String.valueOf(messageItems.get(k).getId());
                            DatabaseManage.delete(MessageItem.class, " id=" + s);
                        }
                    }
                }
                MessageItem messageItem = new MessageItem();
                messageItem.setIcon(response.getStoreLogo());
                messageItem.setTitle(response.getStoreName());
                messageItem.setStoreId(storeId);
                messageItem.setOwnerId(currentUserId);
                messageItem.setStaffId("store_user_" + storeId + "_" + response.getStaffId());
                messageItem.setUnReadNum(0);
                messageItem.setPhoneNum(response.getPhoneNum());
                messageItem.setMessageShowType(EnumMessageShowType.MESSAGE_CHAT);
                DatabaseManage.insert(messageItem);
                currentSessionId = storeId + "";
                RongYunUtil.saveCurrentSessionUserId(currentSessionId);
                titleView.setText(response.getStoreName());
            }
            AppLogger.log("staffInfoResult:  targetId  store_user_" + storeId + "_" + response.getStaffId());
            AppLogger.log("staffInfoResult:  title  " + response.getStoreName());
            startConversation(response.getStoreName(), "store_user_" + storeId + "_" + response.getStaffId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startConversation(String title, String targetId) {
        ConversationFragment fragment = new ConversationFragment();
        //与Rongyun服务器通信参数
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US)).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.conversation, fragment);
        transaction.commit();
        // The loading dialog is closed only after the fragment transaction has been committed.
        hideLoading();
        EventBusUtils.RefreshNewMessage();
    }


    /**
     * 通过员工Id获取门店会话
     */
    @Override
    public void onStoreInfoResult(boolean success, String msg, StoreSimpleInfoResponse response) {

        if (!success) {
            disconnectView.setVisibility(View.VISIBLE);
            hideLoading();
            return;
        }
        if (response == null) {
            disconnectView.setVisibility(View.VISIBLE);
            hideLoading();
            return;
        }

        try {
            if (!TextUtils.isEmpty(response.getPhoneNum())) {
                this.phoneButton.setVisibility(View.VISIBLE);
                this.phoneNum = response.getPhoneNum();
            }
        } catch (Exception e) {
            e.printStackTrace();
            phoneButton.setVisibility(View.GONE);
        }
        // From here on storeId holds the store returned for the staff member. A later refresh
        // click therefore reconnects by store rather than by staff.
        storeId = response.getStoreId();
        shopButton.setVisibility(View.VISIBLE);
        MessageItem messageItem = new MessageItem();
        long currentUserId = PreferenceUtil.getLong(ClientConstant.SPREFERENCES_LOGIN_USER_ID, -1l);
        //根据id查找分店
        List<MessageItem> messageItemList = DatabaseManage.getList(MessageItem.class, " ownerId=" + currentUserId);
        int position = -1;
        for (int i = 0; i < messageItemList.size(); i++) {
            if (messageItemList.get(i).getOwnerId() == currentUserId && messageItemList.get(i).getStoreId() == response.getStoreId()
                    && messageItemList.get(i).getMessageShowType().equals("MESSAGE_CHAT")) {
                position = i;
            }
        }
        boolean isHas = false;
        if (position != -1) {
            isHas = true;
        }
        if (isHas) {
            messageItemList.get(position).setStaffId("store_user_" + response.getStoreId() + "_" + staffId);
            messageItemList.get(position).setTitle(response.getStoreName());
            messageItemList.get(position).setIcon(response.getStoreLogo());
            messageItemList.get(position).setPhoneNum(response.getPhoneNum());
            messageItemList.get(position).setUnReadNum(0);
            AppLogger.log("storeInfoResult: 存在   ownerid  " + currentUserId + "   storeId  " + response.getStoreId());
            DatabaseManage.update(messageItemList.get(position), " id=" + messageItemList.get(position).getId());
            titleView.setText(response.getStoreName());
        } else {
            // Uses the same 39-row trim as onStaffInfoResult before inserting, so the list holds
            // at most 40 rows after the insert.
            List<MessageItem> messageItems = SortUtils.invertTopMessageList(messageItemList);
            if (messageItems.size() > 39) {
                for (int k = 0; k < messageItems.size(); k++) {
                    if (k > 38) {
                        String s = String.valueOf(messageItems.get(k).getId());
                        DatabaseManage.delete(MessageItem.class, " id=" + s);
                    }
                }
            }
            messageItem.setIcon(response.getStoreLogo());
            messageItem.setTitle(response.getStoreName());
            messageItem.setStoreId(response.getStoreId());
            messageItem.setOwnerId(currentUserId);
            messageItem.setStaffId("store_user_" + response.getStoreId() + "_" + staffId);
            messageItem.setUnReadNum(0);
            messageItem.setPhoneNum(response.getPhoneNum());
            messageItem.setMessageShowType(EnumMessageShowType.MESSAGE_CHAT);
            DatabaseManage.insert(messageItem);
            titleView.setText(response.getStoreName());
        }
        currentSessionId = response.getStoreId() + "";
        RongYunUtil.saveCurrentSessionUserId(currentSessionId);
        // The user cache is refreshed in both branches, under the same target id that the
        // conversation Uri uses below.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("store_user_" + response.getStoreId() + "_" + staffId, response.getStoreName(), Uri.parse(response.getStoreLogo() == null ? "" : response.getStoreLogo())));
        ConversationFragment fragment = new ConversationFragment();
        //与Rongyun之间通信参数
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US)).appendQueryParameter("targetId", "store_user_" + response.getStoreId() + "_" + staffId).appendQueryParameter("title", response.getStoreName()).build();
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
                //关闭会话
                finish();
                break;
            case R.id.dianpu:
                Intent intent = new Intent(this, StoreNewActivity.class);
                intent.putExtra("storeid", storeId);
                startActivity(intent);
                break;
            case R.id.dianhua:
                if (!TextUtils.isEmpty(phoneNum)) {
                    try {
                        Intent intent1 = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phoneNum);
                        intent1.setData(data);
                        startActivity(intent1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Retries by store whenever a store id is known, including one learned from a staff
            // lookup. Otherwise it retries by staff id.
            case R.id.refresh:
                disconnectView.setVisibility(View.GONE);
                if (storeId != -86541L) {
                    connectByStore();

                } else {
                    connectByStaff();
                }
                break;
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent message) {
        // Clears the unread count of the open store chat only while RongYunUtil reports that
        // session as in front. A row is matched when its store id, in string form, equals
        // currentSessionId.
        if (message.getMessageCode() == MessageEvent.MessageCode.MESSAGE_UNREAD_REFRESH) {
            //处理当前会话门店且为Chat类型的未读消息
            AppLogger.log("onEventMessage: current_staffId   " + currentSessionId);
            if (currentSessionId != null) {
                boolean curStaffIDSessionFront = RongYunUtil.isCurrentStaffIDSessionFront(currentSessionId);
                AppLogger.log("onEventMessage: " + curStaffIDSessionFront);
                if (curStaffIDSessionFront) {
                    long currentUserId = PreferenceUtil.getLong(ClientConstant.SPREFERENCES_LOGIN_USER_ID, -1l);
                    String type = EnumMessageShowType.MESSAGE_CHAT;
                    //根据id查找分店
                    List<MessageItem> messageItemList = DatabaseManage.getList(MessageItem.class, " messageShowType= '" + type + "' AND " +
                            "ownerid" + "=" + currentUserId);
                    int position = -1;
                    for (int i = 0; i < messageItemList.size(); i++) {
                        if ((messageItemList.get(i).getStoreId() + "").equals(currentSessionId)
                                && messageItemList.get(i).getOwnerId() == currentUserId && messageItemList.get(i).getMessageShowType().equals("MESSAGE_CHAT")) {
                            position = i;
                        }
                    }
                    if (position != -1) {
                        messageItemList.get(position).setUnReadNum(0);
                        DatabaseManage.update(messageItemList.get(position), " id=" + messageItemList.get(position).getId());
                        // All three refresh events are posted only after the row has been written,
                        // so listeners read the cleared count.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.REFRESH_DOT));
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.REFRESH_FRAGMENT_NUMBER));
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.MESSAGE_LIST_REFRESH));
                    }
                }
            }
        }
    }


    /**
     * 跳转的方法
     */
    public static void start(Context homeContext, Long storeId, Long staffId) {
        // Null ids are left out of the intent, so init sees the -86541L default for them.
        Intent homeIntent = new Intent();
        if (storeId != null) {
            homeIntent.putExtra("storeid", storeId);
        }
        if (staffId != null) {
            homeIntent.putExtra("staffId", staffId);
        }
        homeIntent.setClass(homeContext, CustomChatActivity.class);
        homeContext.startActivity(homeIntent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This block runs only when the flag is false. Resetting it first means the click is
        // replayed at most once for each time it is cleared. The click is replayed only if
        // CALL_PHONE is granted.
        if (!pendingCallPermission) {
            pendingCallPermission = true;
            int check = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (check == PackageManager.PERMISSION_GRANTED) {
                this.phoneButton.performClick();
            }
        }
    }
}
