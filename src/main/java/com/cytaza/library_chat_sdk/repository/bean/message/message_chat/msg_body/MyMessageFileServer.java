/*
 * Server-side shape of a file message body holding the remote URL, size and MD5. It overrides
 * MyMessageBody's hooks to report body type 3 and fixed attachment and thumbnail flags, whatever
 * message is passed in.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;
import com.google.gson.Gson;

/**
 * Description : 文件消息（服务端结构）
 */

@Keep
public class MyMessageFileServer extends MyMessageBody {
    /**
     * File processing states 0 to 3; MyMessageFile.fileStatus starts at 0, the pending value.
     */
    public static final int FILE_STATUE_PENDING = 0;
    public static final int FILE_STATUE_PROCESSING = 1;
    public static final int FILE_STATUE_SUCCEED = 2;
    public static final int FILE_STATUE_FAILED = 3;

    protected String fileUrl = "";
    protected long fileSize = 0;
    protected String fileMD5 = "";

    public static MyMessageFileServer parseJsonString(String msgBodyString) {
        return (new Gson()).fromJson(msgBodyString, MyMessageFileServer.class);
    }

    /**
     * Returns a fixed 3, so getBodyString in MyMessageBody writes msgType 3 into the JSON whatever
     * value was parsed.
     */
    @Override
    public int getMsgBodyType() {
        return MyMsgServer.MSG_TYPE_FILE;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Asks for attachment processing, while the finished and success checks below report done but
     * not successful for any msg.
     */
    @Override
    public boolean isNeedProcessAttachment(MyMessage msg) {
        return true;
    }

    @Override
    public boolean isAttachmentProcessFinished(MyMessage msg) {
        return true;
    }

    @Override
    public boolean isAttachmentProcessSuccess(MyMessage msg) {
        return false;
    }

    @Override
    public boolean isThumbnailProcessFinished(MyMessage msg) {
        return true;
    }

    @Override
    public boolean isThumbnailProcessSuccess(MyMessage msg) {
        return false;
    }

    /**
     * Files never ask for a thumbnail, so the thumbnail finished and success answers above stay at
     * true and false.
     */
    @Override
    public boolean isNeedProcessThumbnail(MyMessage msg) {
        return false;
    }
}
