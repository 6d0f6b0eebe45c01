/*
 * Extends the server file body with local-only data (a display name, a local path and a processing
 * status) and gives the message summary the label [文件].
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * Description : 文件消息
 */

@Keep
public class MyMessageFile extends MyMessageFileServer {

    protected String fileName = "";
    protected String fileLocalUrl = "";
    /**
     * The default 0 equals FILE_STATUE_PENDING in MyMessageFileServer.
     */
    protected int fileStatus = 0;

    /**
     * Parses into this subclass, so fields from both levels are filled; the body type stays 3
     * through the inherited getMsgBodyType.
     */
    public static MyMessageFile parseJsonString(String msgBodyString) {
        return (new Gson()).fromJson(msgBodyString, MyMessageFile.class);
    }

    public String getFileLocalUrl() {
        return fileLocalUrl;
    }

    public void setFileLocalUrl(String fileLocalUrl) {
        this.fileLocalUrl = fileLocalUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    @Override
    public String getMsgAbstract() {
        return "[文件]";
    }
}
