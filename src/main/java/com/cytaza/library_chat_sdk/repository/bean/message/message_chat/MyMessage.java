/*
 * Room entity for a chat message that adds local-only state to the server message fields: a
 * generated database key, direction, and read and delivery flags. A message is turned to JSON with
 * plain Gson. It is read back in two steps: Gson fills the fields, then the body string is taken
 * from the same JSON and parsed into a concrete body class chosen by msgType. Type-based dispatch
 * can first defer to ChatManager for custom types and falls back to MyMessageUnknown. The
 * remaining methods read msgType, msgChatType and msgStatus, or delegate attachment questions to
 * the body.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cytaza.library_chat_sdk.ChatManager;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageFile;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageSystem;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageUnknown;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoice;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMsgBodyAdapter;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use.MyMessageCall;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use.MyMessageLocation;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use.MyMessageMoney;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use.MyMessageVideo;
import com.cytaza.library_chat_sdk.repository.db_room.MessageBodyDbConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

@Keep
@Entity
@TypeConverters({MessageBodyDbConverter.class})
public class MyMessage extends MyMsgServer {

    /**
     * 需要存储的新增字段在这里添加
     */
    @PrimaryKey(autoGenerate = true)
    private Long msgDbId = null;
    // Protected so subclasses can set direction directly; false means sent by this side and true
    // means received.
    protected boolean msgIsIncoming = false;
    private boolean msgRead = false;
    private boolean msgResponseRead = false;
    private boolean msgResponseReceived = false;


    /**
     * 是否是接收到的消息，false自己发出的，true收到的
     */
    public boolean isMsgIsIncoming() {
        return msgIsIncoming;
    }

    public void setMsgIsIncoming(boolean msgIsIncoming) {
        this.msgIsIncoming = msgIsIncoming;
    }

    public boolean isMsgRead() {
        return msgRead;
    }

    public void setMsgRead(boolean msgRead) {
        this.msgRead = msgRead;
    }

    public boolean isMsgResponseRead() {
        return msgResponseRead;
    }

    public void setMsgResponseRead(boolean msgResponseRead) {
        this.msgResponseRead = msgResponseRead;
    }

    public boolean isMsgResponseReceived() {
        return msgResponseReceived;
    }

    public void setMsgResponseReceived(boolean msgResponseReceived) {
        this.msgResponseReceived = msgResponseReceived;
    }


    public Long getMsgDbId() {
        return msgDbId;
    }

    public void setMsgDbId(Long msgDbId) {
        this.msgDbId = msgDbId;
    }

    /**
     * 获取json格式的消息信息
     *
     * @return
     */
    @Override
    public String getMessageString() {
        try {
            if (TextUtils.isEmpty(getMsgBody().getBodyString())) {
                throw new Exception("消息body为空！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty-body check only logs; serialization still happens, so an empty body yields
        // JSON all the same.
        return new Gson().toJson(this);
    }

    /*******************************************************
     * gson解析，用gson类订制通用解析
     */

    @Ignore
    private static Gson gson = null;

    // Built once on first call, with MyMsgBodyAdapter registered for MyMessageBody, and then
    // shared.
    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(MyMessageBody.class, new MyMsgBodyAdapter());
            gson = builder.create();
        }
        return gson;
    }

    /**
     * 根据类型获取消息body
     *
     * @param type
     * @return
     */
    public static MyMessageBody getMsgBodyByType(String jsonStr, int type) {
        // Custom types go first to ChatManager. A null result falls through to the built-in
        // switch, and an unmatched type ends as MyMessageUnknown.
        if (type > MSG_TYPE_CUSTOM) {
            MyMessageBody msgBody = ChatManager.parseCustomMessageBody(jsonStr, type);
            if (msgBody != null) {
                return msgBody;
            }
        }
        switch (type) {
            case MSG_TYPE_TEXT:
                return MyMessageText.parseJsonString(jsonStr);
            case MSG_TYPE_IMG:
                return MyMessageImg.parseJsonString(jsonStr);
            case MSG_TYPE_LOC:
                return MyMessageLocation.parseJsonString(jsonStr);
            case MSG_TYPE_FILE:
                return MyMessageFile.parseJsonString(jsonStr);
            case MSG_TYPE_VOICE:
                return MyMessageVoice.parseJsonString(jsonStr);
            case MSG_TYPE_VIDEO:
                return MyMessageVideo.parseJsonString(jsonStr);
            case MSG_TYPE_MONEY:
                return MyMessageMoney.parseJsonString(jsonStr);
            case MSG_TYPE_SYSTEM:
                return MyMessageSystem.parseJsonString(jsonStr);
            case MSG_TYPE_CALL:
                return MyMessageCall.parseJsonString(jsonStr);
        }
        return new MyMessageUnknown();
    }

    /**
     * 与getMsgBodyByType类似，将从消息基类中获取消息body类型后执行解析
     *
     * @param jsonStr
     * @return
     */
    public static MyMessageBody getMsgBodyByType(String jsonStr) {
        // The JSON is parsed twice: first as a base body to read its type, then as the concrete
        // class for that type.
        MyMessageBody bodyTemp = MyMessageBody.parseJsonString(jsonStr);
        int thisMsgType = bodyTemp.getMsgBodyType();
        return getMsgBodyByType(jsonStr, thisMsgType);
    }


    /**
     * 根据消息内类型转入具体消息类，方便特异性方法的执行，例如获取原始字符串时
     *
     * @param json
     * @return
     */
    public static MyMessage parseJsonString(String json) {
        Gson gson = new Gson();
        // Gson fills only the message fields. The body is parsed separately below, because it must
        // be built as the class that matches msgType.
        final MyMessage oriMsg = gson.fromJson(json, MyMessage.class);
        final String msgBody = MyMsgBodyContainer.getMsgBodyString(json);
        // msgType has just been read from the same JSON, so the body is parsed according to the
        // message's own stored type.
        oriMsg.setMsgBodyByType(msgBody);
        return oriMsg;
    }


    /**
     * 根据本类中的类型判断，并将对应的类转入对象的类型，仅用于正常获取消息内容，适用于较多内容，如果只有几个子类，可以用上面的方法
     *
     * @param jsonStr
     */
    @Override
    public void setMsgBodyByType(String jsonStr) {
        // msgType must be set before this call, since it alone picks the body class.
        MyMessageBody body = getMsgBodyByType(jsonStr, msgType);
        this.msgBody = body;
    }

    // Room builds entities through this constructor, because the no-argument one is marked
    // @Ignore. Its parameters are named as the fields they fill, as Room matches them by name.
    public MyMessage(int msgType, int msgChatType) {
        // Assigns inherited fields, so isSingleChatMsg and the other type checks work straight
        // after construction.
        super();
        this.msgType = msgType;
        this.msgChatType = msgChatType;
    }

    @Ignore
    public MyMessage() {
    }

    //下方为所需要的调用方法

    /**
     * 获取在列表中展示的联系人信息
     *
     * @return
     */
    public MyMsgUserInfo getMsgShowContactInMsgList() {
        return getMsgFrom();
    }

    /**
     * 获取会话对象的uid
     *
     * @return
     */
    public String getTargetUid() {
        // Outgoing messages and incoming group or room messages give the receiving uid. Only an
        // incoming single-chat message gives the sender uid. For example, an incoming group
        // message returns getMsgToUid.
        if (!isMsgIsIncoming()) {
            return getMsgToUid();
        } else if (getMsgChatType() != MSG_CHAT_TYPE_SINGLE) {
            return getMsgToUid();
        }
        return getMsgFromUid();
    }

    public boolean isCanAutoDownloadAttachment() {
        // Requires a body; these three checks call into msgBody and pass this message so the body
        // can judge by its state.
        return msgBody.isCanAutoDownloadAttachment(this);
    }

    public boolean isNeedProcessAttachment() {
        return msgBody.isNeedProcessAttachment(this);
    }

    public boolean isNeedProcessThumbnail() {
        return msgBody.isNeedProcessThumbnail(this);
    }

    public MyMsgServer convertToServerMessage() {
        // Converts by serializing this message and reparsing it as the server type, so only fields
        // present in the JSON carry over.
        return MyMsgServer.parseJsonString(getMessageString());
    }

    public MyMessage cloneMessage() {
        return cloneMessage(this);
    }

    public static MyMessage cloneMessage(MyMessage msg) {
        // The JSON round trip copies every serialized field into a separate object.
        MyMessage cloneMsg = parseJsonString(msg.getJsonString());
        // A null key lets Room generate a new row on insert. The server and local ids are cleared
        // so the copy is not treated as the original message.
        cloneMsg.setMsgDbId(null);
        cloneMsg.setMsgServerID("");
        cloneMsg.setMsgLocalId("");
        return cloneMsg;
    }

    public boolean isSingleChatMsg() {
        return msgChatType == MSG_CHAT_TYPE_SINGLE;
    }

    public boolean isGroupChatMsg() {
        return msgChatType == MSG_CHAT_TYPE_GROUP;
    }

    public boolean isChatRoomChatMsg() {
        return msgChatType == MSG_CHAT_TYPE_ROOM;
    }

    public String getJsonString() {
        return getMessageString();
    }

    /**
     * 是否是对方端可识别的自定义消息，类型大于50
     *
     * @return
     */
    @Override
    public boolean isCustomMessage() {
        return msgType > MSG_TYPE_CUSTOM;
    }

    /**
     * 是否需要对方回复送达
     *
     * @return
     */
    public boolean isRemoteUnread() {
        // Both sent and delivered states count as not yet read by the other side; read and failed
        // do not.
        return msgStatus == MSG_STATUS_DELIVERED ||
                msgStatus == MSG_STATUS_SENT;
    }

    public boolean isSendFailed() {
        return msgStatus == MSG_STATUS_FAILED;
    }

    public boolean isReadByTarget() {
        return msgStatus == MSG_STATUS_READ;
    }

    public boolean isDelivered() {
        return msgStatus == MSG_STATUS_DELIVERED;
    }

}
