/*
 * Video message body that adds client-side state to the server video fields: a name, a local file
 * path, a download status and a thumbnail status, plus the preview text "[视频]".
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use;

import com.google.gson.Gson;

/**
 * 带本地状态的视频消息
 */
public class MyMessageVideo extends MyMessageVideoServer {

    public static MyMessageVideo parseJsonString(String str) {
        return (new Gson()).fromJson(str, MyMessageVideo.class);
    }

    protected String videoName = "";
    protected String videoLocalUrl = "";
    /**
     * Starts at 0, the same value as the pending codes in MyMessageVideoServer.
     */
    protected int videoStatus = 0;  //视频本地状态
    /**
     * Private, unlike the other fields, so subclasses reach it only through its getter and setter;
     * the default 0 equals VIDEO_THUMB_STATUE_PENDING.
     */
    private int videoThumbnailStatus = 0;   //封面图



    public String getVideoLocalUrl() {
        return videoLocalUrl;
    }
    public String getVideoName() {
        return videoName;
    }
    public int getVideoStatus() {
        return videoStatus;
    }
    public int getVideoThumbnailStatus() {
        return videoThumbnailStatus;
    }

    public void setVideoLocalUrl(String videoLocalUrl) {
        this.videoLocalUrl = videoLocalUrl;
    }
    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }
    public void setVideoThumbnailStatus(int videoThumbnailStatus) {
        this.videoThumbnailStatus = videoThumbnailStatus;
    }

    @Override
    public String getMsgAbstract() {
        return "[视频]";
    }
}
