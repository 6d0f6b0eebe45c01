/*
 * Models one chat message as exchanged with the server and stored by Room, and builds it from
 * incoming JSON. parseJsonString fills the header fields with Gson, re-reads the raw body through
 * MyMsgBodyContainer, and passes it to getMsgBodyByType, which picks a body class from msgType.
 * Types above MSG_TYPE_CUSTOM go first to ChatManager.parseCustomMessageBody. The rest are
 * accessors, sender and receiver helpers that clear the cached name and avatar when the account id
 * changes, status labels, and a display time built from msgTime.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat;

import androidx.annotation.Keep;
import androidx.room.Embedded;

import com.cytaza.library_chat_sdk.ChatManager;
import com.cytaza.library_chat_sdk.util.TimeUtils;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageFileServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImgServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageSystemServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageTextServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageUnknown;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoiceServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use.MyMessageCallServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use.MyMessageLocationServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use.MyMessageMoneyServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use.MyMessageVideoServer;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Description : 服务端消息结构
 * 使用说明：
 * 接收到消息后，调用 MyMsgServer parseJsonString 方法来按消息类型解析消息体。
 *
 * 备注：自定义消息类型请在 50 之上。
 */

@Keep
public class MyMsgServer {

    /**
     * 消息类型
     */
    public static final int MSG_TYPE_UNKNOWN = -1;                          // 未定义，
    /**
     * getMsgBodyByType reads these body type codes; any other value, including 8 and 50 itself,
     * yields a MyMessageUnknown body.
     */
    public static final int MSG_TYPE_TEXT = 0;                              // 0 文本
    public static final int MSG_TYPE_IMG = 1;                               // 1 图片
    public static final int MSG_TYPE_LOC = 2;                               // 2 位置，暂时不可用
    public static final int MSG_TYPE_FILE = 3;                              // 3 文件
    public static final int MSG_TYPE_VOICE = 4;                             // 4 语音
    public static final int MSG_TYPE_VIDEO = 5;                             // 5 视频，暂时不可用
    public static final int MSG_TYPE_MONEY = 6;                             // 6 现金，暂时不可用
    public static final int MSG_TYPE_SYSTEM = 7;                            // 7 系统消息
    public static final int MSG_TYPE_CALL = 9;                              // 9 通话，暂时不可用
    /**
     * getMsgBodyByType and isCustomMessage treat only values strictly above 50 as custom.
     */
    public static final int MSG_TYPE_CUSTOM = 50;                           // 50 大于50的是自定义消息类型

    /**
     * 标记，消息是否已读
     */
    public static final int MSG_READ_BY_ME_UNREAD = 0;                      // 消息未读
    public static final int MSG_READ_BY_ME_READ = 1;                        // 消息已读

    /**
     * 消息状态
     */
    public static final int MSG_STATUS_SENDING = 0;                         // 发送中状态
    /**
     * getMsgStatusDescString and getMsgStatusDescStringReadOrNot turn these status codes into
     * labels.
     */
    public static final int MSG_STATUS_SENT = 1;                            // 发送成功
    public static final int MSG_STATUS_FAILED = 2;                          // 发送失败
    public static final int MSG_STATUS_DELIVERED = 3;                       // 送达
    public static final int MSG_STATUS_READ = 4;                            // 已读

    /**
     * 聊天类型，
     */
    public static final int MSG_CHAT_TYPE_SERVICE = 0;                      // 客服聊天
    /**
     * isSingleChatMessage tests only for this value; the msgChatType field defaults to
     * MSG_CHAT_TYPE_SERVICE.
     */
    public static final int MSG_CHAT_TYPE_SINGLE = 1;                       // 1. 单聊
    public static final int MSG_CHAT_TYPE_GROUP = 2;                        // 2. 群聊
    public static final int MSG_CHAT_TYPE_ROOM = 3;                         // 3. 语音房间


    /**
     * Room stores the sender's fields flattened into this table with the prefix joined directly to
     * each field name, for example accountId becomes the column msgFromaccountId; the receiver
     * below uses msgTo the same way.
     */
    @Embedded(prefix = "msgFrom")
    protected MyMsgUserInfo sender;                 // 消息发送者
    @Embedded(prefix = "msgTo")
    protected MyMsgUserInfo receiver;               // 消息接收者
    /**
     * Defaults are unknown type, sending status, time 0 and empty-string ids.
     */
    protected int msgType = MSG_TYPE_UNKNOWN;       // 消息类型
    protected int msgStatus = MSG_STATUS_SENDING;   // 消息状态
    protected long msgTime = 0l;                    // 消息时间
    protected String msgServerID = "";              // 消息ID（服务端）
    protected String msgLocalId = "";               // 消息ID（本地）
    /**
     * setMsgType alone does not re-parse this body, so after changing the type call
     * setMsgBodyByType to keep the body class in step with msgType.
     */
    protected MyMessageBody msgBody;                // 根据 type，自动解析为不同的 MyMessageBody 类型
    protected int msgChatType = MSG_CHAT_TYPE_SERVICE;  // 聊天类型

    public MyMessageBody getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(MyMessageBody msgBody) {
        this.msgBody = msgBody;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * 当收到服务端的消息时，直接进行解析，msgBody 的类型在MyMsgBodyContainer类中是 Object 类型，
     * 可以根据消息的 type 来构造一个对应的 MsgBody 对象
     */
    public static MyMsgServer parseJsonString(String msgServerString) {
        // This first pass fills the header fields; Gson builds msgBody from the declared field
        // type as a plain MyMessageBody, which the container pass below replaces.
        MyMsgServer objSer = (new Gson()).fromJson(msgServerString, MyMsgServer.class);
        // 因为 MyMessageBody 类型没有具体的类型，所以这里需要单独解析
        MyMsgBodyContainer container = (new Gson()).fromJson(msgServerString, MyMsgBodyContainer.class);
        // 根据 objSer.msgType 把 MsgBody 转换成指定类型
        objSer.setMsgBodyByType((new Gson()).toJson(container.getMsgBody()));
        return objSer;
    }

    /**
     * Re-parses a body JSON string using the current msgType, so the type must be set before this
     * is called.
     */
    public void setMsgBodyByType(String msgBodyString) {
        this.msgBody = getMsgBodyByType(msgBodyString, this.msgType);
    }

    /**
     * Serializes the whole message, body included, with Gson.
     */
    public String getMessageString() {
        return (new Gson()).toJson(this);
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Returns the sender's account id, or an empty string when no sender is set.
     */
    public String getMsgFromUid() {
        if (sender != null) {
            return sender.getAccountId();
        }
        return "";
    }

    /**
     * Creates the sender on first use. A new MyMsgUserInfo starts with an empty accountId, so a
     * non-empty id counts as a change, while the same id keeps the stored name and avatar.
     * Example: sender "a" with name "N", then setMsgFromUid("b") leaves name "" and accountId "b".
     */
    public void setMsgFromUid(String accountId) {
        if (this.sender == null) {
            this.sender = new MyMsgUserInfo();
        }
        if (!this.sender.getAccountId().equals(accountId)) {
            this.sender.setAvatar("");
            this.sender.setName("");
        }
        this.sender.setAccountId(accountId);
    }

    public MyMsgUserInfo getMsgFrom() {
        return sender;
    }

    public void setMsgFrom(MyMsgUserInfo msgFrom) {
        this.sender = msgFrom;
    }

    /**
     * Receiver counterpart of getMsgFromUid, with the same empty-string fallback.
     */
    public String getMsgToUid() {
        if (receiver != null) {
            return receiver.getAccountId();
        }
        return "";
    }

    /**
     * Applies the setMsgFromUid rule to the receiver: a changed id wipes the receiver's name and
     * avatar so old profile data is not kept beside the new id.
     */
    public void setMsgToUid(String accountId) {
        if (this.receiver == null) {
            this.receiver = new MyMsgUserInfo();
        }
        if (!this.receiver.getAccountId().equals(accountId)) {
            this.receiver.setName("");
            this.receiver.setAvatar("");
        }
        this.receiver.setAccountId(accountId);
    }

    public MyMsgUserInfo getMsgTo() {
        return receiver;
    }

    public void setMsgTo(MyMsgUserInfo msgTo) {
        this.receiver = msgTo;
    }

    /**
     * These deprecated aliases read and write the same sender and receiver fields as getMsgFrom,
     * setMsgFrom, getMsgTo and setMsgTo.
     */
    @Deprecated
    public MyMsgUserInfo getSender() {
        return sender;
    }

    @Deprecated
    public void setSender(MyMsgUserInfo sender) {
        this.sender = sender;
    }

    @Deprecated
    public MyMsgUserInfo getReceiver() {
        return receiver;
    }

    @Deprecated
    public void setReceiver(MyMsgUserInfo receiver) {
        this.receiver = receiver;
    }

    /**
     * Maps a body JSON string to a concrete MyMessageBody subclass by type code. If a custom parse
     * returns null, control falls through to the switch, where no case matches a type above 50, so
     * the result is MyMessageUnknown.
     */
    public static MyMessageBody getMsgBodyByType(String msgBodyString, int msgType) {
        // 使用如下代码判定消息类型是否为自定义类型，解析自定义类型的消息
        if (msgType > MSG_TYPE_CUSTOM) {
            // Types above 50 are offered to ChatManager.parseCustomMessageBody before any built-in
            // parsing.
            MyMessageBody parseResult = ChatManager.parseCustomMessageBody(msgBodyString, msgType);
            if (null != parseResult) {
                return parseResult;
            }
        }

        // 非自定义类型的消息 直接解析
        switch (msgType) {
            // Each built-in type maps to its server-structure body class; for example, type 3
            // parses into MyMessageFileServer rather than MyMessageFile.
            case MSG_TYPE_TEXT:
                return MyMessageTextServer.parseJsonString(msgBodyString);
            case MSG_TYPE_IMG:
                return MyMessageImgServer.parseJsonString(msgBodyString);
            case MSG_TYPE_LOC:
                return MyMessageLocationServer.parseJsonString(msgBodyString);
            case MSG_TYPE_FILE:
                return MyMessageFileServer.parseJsonString(msgBodyString);
            case MSG_TYPE_VOICE:
                return MyMessageVoiceServer.parseJsonString(msgBodyString);
            case MSG_TYPE_VIDEO:
                return MyMessageVideoServer.parseJsonString(msgBodyString);
            case MSG_TYPE_MONEY:
                return MyMessageMoneyServer.parseJsonString(msgBodyString);
            case MSG_TYPE_SYSTEM:
                return MyMessageSystemServer.parseJsonString(msgBodyString);
            case MSG_TYPE_CALL:
                return MyMessageCallServer.parseJsonString(msgBodyString);
            // Covers -1, 8, 50, any unlisted code, and custom types that no parser accepted;
            // MyMessageUnknown is built empty, so the body string is not used.
            default:
                return new MyMessageUnknown();
        }
    }

    public String getMsgServerID() {
        return msgServerID;
    }

    public void setMsgServerID(String msgServerID) {
        this.msgServerID = msgServerID;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }


    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    /**
     * 获取消息状态描述，包含已读描述，比如：已发送、发送失败、发送中、已读，已送达等
     */
    public String getMsgStatusDescString() {
        // The label starts as the sending text, so MSG_STATUS_SENDING and any unlisted code both
        // show as sending; for example, status 2 gives 发送失败 and status 9 gives 发送中.
        String msgString = "发送中";
        switch (msgStatus) {
            case MSG_STATUS_FAILED:
                msgString = "发送失败";
                break;
            case MSG_STATUS_DELIVERED:
                msgString = "已送达";
                break;
            case MSG_STATUS_READ:
                msgString = "已读";
                break;
            case MSG_STATUS_SENT:
                msgString = "已发送";
                break;
            default:
                break;
        }
        return msgString;
    }

    /**
     * 获取消息状态描述，只包含已读/未读描述，其他状态返回空字符串
     */
    public String getMsgStatusDescStringReadOrNot() {
        // Only read state is described: sent and delivered both count as unread and read counts as
        // read, while sending, failed and any other code give an empty string.
        String mgs = "";
        switch (msgStatus) {
            case MSG_STATUS_DELIVERED:
            case MSG_STATUS_SENT:
                mgs = "未读";
                break;
            case MSG_STATUS_READ:
                mgs = "已读";
                break;
            default:
                break;
        }
        return mgs;
    }

    public String getMsgLocalId() {
        return msgLocalId;
    }

    public void setMsgLocalId(String msgLocalId) {
        this.msgLocalId = msgLocalId;
    }

    public int getMsgChatType() {
        return msgChatType;
    }

    public void setMsgChatType(int msgChatType) {
        this.msgChatType = msgChatType;
    }

    /**
     * True only for chat type 1; service, group and room chats return false.
     */
    public boolean isSingleChatMessage() {
        return (msgChatType == MyMsgServer.MSG_CHAT_TYPE_SINGLE);
    }

    /**
     * The comparison is strict, so type 50 is not custom and 51 is.
     */
    public boolean isCustomMessage() {
        return (msgType > MyMsgServer.MSG_TYPE_CUSTOM);
    }

    /**
     * 获取消息显示的时间（24小时显示）
     */
    public String getMsgShowTime() {
        // msgTime reaches SimpleDateFormat.format as a boxed long, which DateFormat reads as epoch
        // milliseconds, so msgTime must hold milliseconds.
        if (TimeUtils.isToday(msgTime)) {         // 今天
            // Today shows only 24-hour hour and minute, yesterday adds the 昨天 prefix, and older
            // messages add month and day; all three use the device default locale.
            return (new SimpleDateFormat("HH:mm", Locale.getDefault())).format(msgTime);
        }
        if (TimeUtils.isYesterday(msgTime)) {     // 昨天
            return ("昨天 " + (new SimpleDateFormat("HH:mm", Locale.getDefault())).format(msgTime));
        }
        return (new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())).format(msgTime);
    }
}
