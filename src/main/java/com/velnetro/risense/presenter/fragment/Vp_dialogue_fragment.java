/*
 * Shows the user's chat conversations from the RongIM client in a list, naming each row and
 * choosing its avatar from the friend and group lists cached in AppContext. The static request
 * field moves through a small state machine. Fetching the list sets it to 0. A row with no
 * matching friend or group triggers a reload of both lists and sets it to 1. It reaches 2 once
 * FRIEND_REFRESH and GROUP_REFRESH have both arrived over EventBus. At state 2, rows still
 * unmatched are removed from RongIM, or are looked up as customer-service store accounts. Tapping
 * a row opens a chat, and tapping its avatar opens a details screen.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.util.RelativeDateFormatUtils;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.LogUtils;
import com.velnetro.risense.common.weight.rong.CardMessage;
import com.velnetro.risense.packet.user.dto.ChatGroupInfoDto;
import com.velnetro.risense.packet.user.dto.FriendInfoDto;
import com.velnetro.risense.presenter.activity.CustomerServiceActivity;
import com.velnetro.risense.presenter.activity.GroupSetingActivity;
import com.velnetro.risense.presenter.activity.UserDetaltiesActivity;
import com.velnetro.risense.presenter.event.MessageEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 对话
 */

public class Vp_dialogue_fragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = Vp_dialogue_fragment.class.getSimpleName();
    private ListView listView;
    /**
     * Set at the end of initView so getConversationList does nothing until the list view and
     * adapter exist.
     */
    private boolean viewLoaded = false;
    /**
     * Copied from setUserVisibleHint; the conversation list is only fetched while this page is
     * visible.
     */
    private boolean isVisibleToUser = false;
    /**
     * Set by a CustomerService_REFRESH event and consumed once in getView, which then removes one
     * unmatched user conversation.
     */
    private boolean isCustomerService = false;
    /**
     * Shared between getView and onItemClick: true when the last lookup found a friend or group
     * for the conversation's target id.
     */
    private boolean ishave = false;
    /**
     * fok and gok record that the friend list and the group list have finished reloading; both are
     * cleared in getgroupanduser and must both be true before request becomes 2.
     */
    private boolean fok = false;
    private boolean gok = false;
    /**
     * 0 请求会话列表的时候
     * 1 发起好友和群组请求的时候
     * 2 好友和群组都刷新完成的时候
     */
    private static int request = -1;

    //适配器
    private Myadapter myadapter;

    /**
     * The arguments bundle is empty; the fragment takes all its data from RongIM and AppContext.
     */
    public static Vp_dialogue_fragment newInstance() {
        Bundle args = new Bundle();
        Vp_dialogue_fragment fragment = new Vp_dialogue_fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); // the base class may have registered it already
    }

    /**
     * Delivered on the main thread, so adapter updates here are made on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        if (MessageEvent.MessageCode.DELTEFRIENDS_OR_MESSAGE.equals(messageEvent.getMessageCode())) {
            getConversationList();
        } else if (MessageEvent.MessageCode.GROUP_REFRESH
                == messageEvent.getMessageCode()) {
            // Each refresh event sets its own flag and then checks both, so the order in which the
            // friend and group reloads finish does not matter.
            gok = true;
            LogUtils.E("群刷新");
            requestgroupandfriend();
        } else if (MessageEvent.MessageCode.FRIEND_REFRESH
                == messageEvent.getMessageCode()) {
            LogUtils.E("好友刷新");
            fok = true;
            requestgroupandfriend();
        } else if (MessageEvent.MessageCode.CustomerService_REFRESH == messageEvent.getMessageCode()) {
            // Re-rendering the rows lets getView see the flag and remove the pending
            // customer-service conversation.
            isCustomerService = true;
            myadapter.notifyDataSetChanged();
        } else if (MessageEvent.MessageCode.CustomerService_DONTHUAVE
                == messageEvent.getMessageCode()) {
            // The event message carries a bare user id, so it is prefixed with app_user_ to match
            // a target id: message 17 matches the target app_user_17.
            List<Conversation> data = myadapter.getData();
            for (Conversation datum : data) {
                String s = "app_user_" + messageEvent.getMessage();
                if (datum.getTargetId().equals(s)) {
                    myadapter.getData().remove(datum);
                    // Stopping right after the removal means the for-each iterator is never
                    // advanced over the changed list, which would otherwise throw
                    // ConcurrentModificationException.
                    break;
                }
            }
            myadapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected BaseExecuter initExecutor() {
        // No executor is used; all data comes from RongIM callbacks and AppContext.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        //进来重请求一下会话列表
        getConversationList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before fetching, because getConversationList checks this flag and skips the fetch
        // when the page is hidden.
        this.isVisibleToUser = isVisibleToUser;
        getConversationList();
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vp_list_dui, container, false);
    }

    @Override
    protected void initView(View view) {
        // The loading indicator stays up until the first conversation-list callback, whether it
        // succeeds or fails.
        showLoading("加载中...", null);
        listView = (ListView) view.findViewById(R.id.vp_duihua_list);
        myadapter = new Myadapter(context);
        listView.setEmptyView(view.findViewById(R.id.rc_conversation_list_empty_layout));
        listView.setAdapter(myadapter);
        listView.setOnItemClickListener(this);
        // A long press asks for confirmation, then removes the conversation from the list and
        // deletes its messages.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = myadapter.getData().get(position);

                final String targetId = conversation.getTargetId();
                final Conversation.ConversationType conversationType = conversation.getConversationType();
                final BaseDialog baseDialog = new BaseDialog(context);
                baseDialog.setTitle("是否删除该会话?");
                baseDialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog) {
                        baseDialog.dismiss();
                        return false;
                    }
                });
                baseDialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog) {
                        // The messages are deleted only after the conversation has been removed,
                        // and the list is refetched only when that deletion reports true.
                        RongIM.getInstance().removeConversation(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                RongIM.getInstance().deleteMessages(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        if (aBoolean) {
                                            getConversationList();
                                        } else {
                                            showTip("删除失败");
                                        }
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                        // The dialog closes at once, without waiting for either asynchronous
                        // callback.
                        baseDialog.dismiss();
                        return false;
                    }
                });
                baseDialog.show();
                // Returning true consumes the long press, so onItemClick is not fired as well.
                return true;
            }
        });
        viewLoaded = true;
    }


    @Override
    protected void loadData() {
        getConversationList();
    }

    public void getConversationList() {
        // setUserVisibleHint can run before initView, so both flags are needed to avoid touching a
        // null adapter.
        if (isVisibleToUser && viewLoaded) {
            // Marks a fresh list load; the first unmatched row that getView meets in this state
            // starts the friend and group reload.
            request = 0;
            RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    // A null result empties the list rather than keeping stale rows.
                    if (conversations != null) myadapter.setData(conversations);
                    else myadapter.clear();
                    hideLoading();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    hideLoading();

                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the tapped conversation's friend name for use as the private-chat title.
        Conversation conversation = myadapter.getData().get(position);
        Conversation.ConversationType conversationType = conversation.getConversationType();
        String targetId = conversation.getTargetId();

        List<FriendInfoDto> friendListRes = AppContext.self().getFriendInfoDtos();
        String title = "";
        /*先判断好友，再判断群组*/
        for (int i = 0; i < friendListRes.size(); i++) {
            FriendInfoDto friendInfoDto = friendListRes.get(i);
            String friendId = String.valueOf(friendInfoDto.getUserId());
            /*判断是群的id还是userid*/
            String IdPattern = (conversationType == Conversation.ConversationType.PRIVATE) ? "app_user_" : "app_group_";
            // A remark, when present and non-empty, wins over the nickname as the title.
            if (friendId.equals(targetId.replace(IdPattern, ""))) {
                title = friendInfoDto.getNickName();
                //判断是否有备注名
                if (friendInfoDto.getRemark() != null && !"".equals(friendInfoDto.getRemark())) {
                    title = friendInfoDto.getRemark();
                }
                ishave = true;
                break;
            }
        }


        // The title is only used for private chats; group chats take their name from the group
        // list.
        itemstart(conversationType, conversation, title);
    }

    /**
     * @param conversationType
     * @param conversation
     * @param title            如果有好友或则 群名则名字为好友备注或者好友名
     */
    private void itemstart(Conversation.ConversationType conversationType, Conversation conversation, String title) {
        String targetId = conversation.getTargetId();
        // Only PRIVATE and GROUP conversations open a chat; other types do nothing on tap.
        switch (conversationType) {
            case PRIVATE:
                RongIM.getInstance().startPrivateChat(getActivity(), targetId, title);
                break;
            case GROUP:
                // A group chat opens only when the group id after app_group_ is found in the
                // cached group list.
                List<ChatGroupInfoDto> grouplist = AppContext.self().getGrouplist();
                for (ChatGroupInfoDto c : grouplist) {
                    String groupid = String.valueOf(c.getChatGroupId());
                    if (groupid.equals(targetId.replace("app_group_", ""))) {
                        RongIM.getInstance().startGroupChat(getActivity(), targetId, c.getGroupName());
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Moves to state 1 and clears both completion flags before asking AppContext to reload; the
     * matching refresh events later set the flags again.
     */
    public void getgroupanduser() {
        request = 1;
        fok = false;
        gok = false;
        AppContext.self().requestFriendList();
        AppContext.self().requestGroupList();
    }

    /**
     * Runs after each refresh event and acts only once both lists are back, re-rendering the rows
     * with request at 2 so unmatched ones can be handled.
     */
    private void requestgroupandfriend() {
        if (fok && gok) {
            request = 2;
            LogUtils.E("这里等于2了");
            myadapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows are filled from the current friend and group caches on each bind, so
     * notifyDataSetChanged is what applies a refreshed cache.
     */
    class Myadapter extends BaseAdapterEx<Conversation>
            implements View.OnClickListener {

        public Myadapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Uses the standard holder pattern; the avatar click listener is attached once, when
            // the row view is first created.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.list_item_duihua, parent, false);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.list_item_duihua_tv_name);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.list_item_duihua_time);
                viewHolder.tv_value = (TextView) convertView.findViewById(R.id.list_item_duihua_value);
                viewHolder.circleImageView = (CircleImageView) convertView.findViewById(R.id.list_item_duihua_civ);
                viewHolder.iv_shield = (ImageView) convertView.findViewById(R.id.iv_shield);
                viewHolder.circleImageView.setOnClickListener(this);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Conversation conversation = list.get(position);
            /*根据当前状态显示图片*/
            Conversation.ConversationNotificationStatus notificationStatus = conversation.getNotificationStatus();
            // A shield icon marks conversations muted as do-not-disturb.
            if (notificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                viewHolder.iv_shield.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_shield.setVisibility(View.GONE);
            }

            long receivedTime = conversation.getReceivedTime();

            // Relies on RelativeDateFormatUtils to turn the received timestamp into display text.
            viewHolder.tv_time.setText(RelativeDateFormatUtils.format(receivedTime));
            String targetId = conversation.getTargetId();
            Conversation.ConversationType conversationType = conversation.getConversationType();

            List<FriendInfoDto> friendListRes = AppContext.self().getFriendInfoDtos();
            /*先判断好友，再判断群组*/
            ishave = false;
            viewHolder.tv_name.setText("");
            // group3 is the placeholder for private chats and group4 for every other type, so
            // unmatched rows still show an icon.
            viewHolder.circleImageView.setImageResource(conversationType == Conversation.ConversationType.PRIVATE ? R.drawable.group3 : R.drawable.group4);

            switch (conversationType) {
                case PRIVATE:
                    // 私聊
                    for (int i = 0; i < friendListRes.size(); i++) {
                        String frindId = String.valueOf(friendListRes.get(i).getUserId());
                        // Inside the PRIVATE case this always picks app_user_.
                        String IdPattern = (conversationType == Conversation.ConversationType.PRIVATE) ? "app_user_" : "app_group_";
                        if (frindId.equals(targetId.replace(IdPattern, ""))) {
                            if (friendListRes.get(i).getRemark() == null || "".equals(friendListRes.get(i).getRemark())) {
                                viewHolder.tv_name.setText(friendListRes.get(i).getNickName());
                            } else {
                                viewHolder.tv_name.setText(friendListRes.get(i).getRemark());
                            }
                            /*加载好友头像*/
                            ImageLoaderManager.loadImageSU(friendListRes.get(i).getAvatar(), viewHolder.circleImageView, R.drawable.group3);
                            ishave = true;
                            break;
                        }
                    }

                    break;
                default:
                    // 群聊
                    List<ChatGroupInfoDto> grouplist = AppContext.self().getGrouplist();
                    for (ChatGroupInfoDto c : grouplist) {
                        String groupid = String.valueOf(c.getChatGroupId());
                        // The group name and logo are taken from the cached group whose id equals
                        // the target id with app_group_ stripped.
                        if (groupid.equals(targetId.replace("app_group_", ""))) {
                            viewHolder.tv_name.setText(c.getGroupName());
                            ImageLoaderManager.loadImageSU(c.getGroupLogo(), viewHolder.circleImageView, R.drawable.group4);
                            ishave = true;
                            break;
                        }
                    }
                    break;
            }
            // A copy made only for the log line below.
            int test = request;

            LogUtils.E("ishave" + ishave + "request" + test);
            // An unmatched row right after a list load means the caches may be stale, so both
            // lists are reloaded and request moves to 1; later rows in the same pass see 1 and do
            // not request again.
            if (!ishave && request == 0) {
                getgroupanduser();
            }

            // Only after both lists have come back is an unmatched row treated as really gone.
            if (request == 2) {
                if (!ishave) {
                    /*删除离开的或者被踢的群*/
                    /*- 用户是否被群主踢出; 不包括客服的判断*/
                    if (targetId.indexOf("app_user_") == -1) {
                        RongIM.getInstance().removeConversation(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                getConversationList();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    } else {
                        /*如果两次请求都没有,从服务器获取客服信息*/
                        request = 0;
                        // The conversation is removed only when a CustomerService_REFRESH event
                        // has set the flag, and only once per event.
                        if (isCustomerService) {
                            isCustomerService = false;
                            RongIM.getInstance().removeConversation(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    getConversationList();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }
                        // Expects digits after the app_user_ prefix; the number is passed to
                        // AppContext to fetch that store's details.
                        Long adid = Long.valueOf(targetId.replaceAll("app_user_", ""));
                        AppContext.self().requestStoreVlaues(adid);
                    }
                }
            }
            /*计算未读消息数*/
            int unreadMessageCount = conversation.getUnreadMessageCount();
            String tem = "";
            MessageContent m = conversation.getLatestMessage();
            // Builds the preview text: the unread count first, then the sender for groups, then
            // the message, for example [2]条我:hello.
            if (unreadMessageCount > 0) {
                String t = "[%d]条";
                tem = String.format(t, unreadMessageCount);
            }
            if (conversationType == Conversation.ConversationType.GROUP) {
                if (m != null && m.getUserInfo() != null) {
                    String userid = m.getUserInfo().getUserId();
                    // The current user's own messages are labelled 我, and other members' messages
                    // use the sender name.
                    String value = (userid.equals("app_user_" + AppContext.self().CURRENT_LOGIN_USER.getUserId())) ? "我" : m.getUserInfo().getName();
                    tem += value + ":";
                }
            }

            // Text and rich-content messages show their content; images, voice, cards and any
            // other type show a fixed label.
            if (m instanceof TextMessage) {
                TextMessage tm = (TextMessage) m;
                tem += tm.getContent();
            } else if (m instanceof ImageMessage) {
                ImageMessage im = (ImageMessage) m;
                tem += "[图片]";
            } else if (m instanceof VoiceMessage) {
                tem += "[语音]";
                VoiceMessage vm = (VoiceMessage) m;
            } else if (m instanceof RichContentMessage) {
                RichContentMessage ricm = (RichContentMessage) m;
                String cont = ricm.getContent();
                tem += cont;
            } else if (m instanceof CardMessage) {
                tem += "[卡券]";
            } else {
                tem += "[其他]";
            }


            // The position is stored on the avatar so onClick can find the conversation for this
            // recycled view.
            viewHolder.circleImageView.setTag(position);
            viewHolder.tv_value.setText(tem);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The tag is always set in getView before the row is shown, so it holds this row's
            // current position.
            int tagpostion = (int) v.getTag();
            Conversation conversation = list.get(tagpostion);
            Conversation.ConversationType conversationType = conversation.getConversationType();
            /*传数据跳转到好友详情页 item的id是uid*/
            String targetId = conversation.getTargetId();

            if (conversationType == Conversation.ConversationType.PRIVATE) {
                // Strips the prefix and parses the rest as the user id; a non-numeric remainder
                // would throw when parsed.
                targetId = targetId.replaceAll("app_user_", "");
                Long id = new Long(targetId);

                //判断是否是好友
                FriendInfoDto myFriend = AppContext.self().isMyFriend(id);
                /*如果是客服从缓存中取出*/
                if (myFriend == null) {
                    // A private target that is not a friend is treated as customer service and
                    // opened with the store name cached by requestStoreVlaues.
                    Intent intent = new Intent(context, CustomerServiceActivity.class);
                    intent.putExtra("UID", id);
                    /*缓存店铺的信息*/
                    AppContext.CustomerServiceBean customerServiceBean = AppContext.self().getstoreValues(id);
                    // Stays empty when no store details have been cached yet for this id.
                    String storeName = "";
                    if (customerServiceBean != null) {
                        storeName = customerServiceBean.getResponse().getStoreName();
                    }
                    intent.putExtra("ROIM_TITLE", storeName);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, UserDetaltiesActivity.class);
                    intent.putExtra("UID", id);
                    startActivity(intent);
                }

            } else if (conversationType == Conversation.ConversationType.GROUP) {
                // The bare group id is passed as a string, and its parsed form is used to look up
                // the group name.
                targetId = targetId.replace("app_group_", "");
                Intent intent = new Intent(context, GroupSetingActivity.class);
                intent.putExtra("groupid", targetId);

                //获取群组名字
                ChatGroupInfoDto isMyGroup = AppContext.self().isMyGroup(new Long(targetId));
                // Stays empty when the group is not in the cached list.
                String groupName = "";
                if (isMyGroup != null) groupName = isMyGroup.getGroupName();
                intent.putExtra("groupname", groupName);
                startActivity(intent);
            }
        }

        /**
         * Holds the row's views so that recycled rows skip repeated findViewById calls.
         */
        class ViewHolder {
            CircleImageView circleImageView;
            TextView tv_name;
            TextView tv_time;
            TextView tv_value;
            ImageView iv_shield;
        }
    }
}
