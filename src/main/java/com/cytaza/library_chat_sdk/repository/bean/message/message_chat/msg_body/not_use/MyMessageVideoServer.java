/*
 * Video body as pushed by the server, reporting body type 5: it holds the remote URL, size, MD5,
 * duration and thumbnail paths, and defines status codes for thumbnail and voice downloads. Gson
 * fills the fields by name, and each keeps its empty or zero default when its key is absent.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.google.gson.Gson;

/**
 * 服务器的视频. push的视频内容结构
 */
public class MyMessageVideoServer extends MyMessageBody {

    public static MyMessageVideoServer parseJsonString(String str) {
        return (new Gson()).fromJson(str, MyMessageVideoServer.class);
    }

    /**
     * videoUrl:短视频的 URL
     * videoSize:短视频的文件大小，单位字节
     * videoMD5:短视频的MD5值
     * videoDuration:短视频的时间长度，单位秒
     * videoThumbnailUrl:视频的缩略图URL
     * videoThumbnailLocalUrl:视频的缩略图本地地址(短视频消息在发送过程中,视频的缩略图的本地地址)
     */
    protected String videoUrl = "";
    /**
     * Size in bytes held as a long, so files over 2 GB still fit.
     */
    protected long videoSize = 0;
    protected String videoMD5 = "";
    /**
     * Whole seconds, so 90 means one and a half minutes.
     */
    protected int videoDuration = 0;
    protected String videoThumbnailUrl = "";
    protected String videoThumbnailLocalUrl = "";

    public int getVideoDuration() {
        return videoDuration;
    }
    public String getVideoThumbnailLocalUrl() {
        return videoThumbnailLocalUrl;
    }
    public String getVideoThumbnailUrl() {
        return videoThumbnailUrl;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }
    public void setVideoThumbnailLocalUrl(String videoThumbnailLocalUrl) {
        this.videoThumbnailLocalUrl = videoThumbnailLocalUrl;
    }
    public void setVideoThumbnailUrl(String videoThumbnailUrl) {
        this.videoThumbnailUrl = videoThumbnailUrl;
    }

    //   缩略图:已下载,下载中,下载失败,待下载(默认)
    public static final int VIDEO_THUMB_STATUE_PENDING = 0;
    /**
     * Thumbnail status codes run 0 to 3: pending, downloading, succeeded, failed.
     */
    public static final int VIDEO_THUMB_STATUE_DOWNLOADING = 1;
    public static final int VIDEO_THUMB_STATUE_SUCCEED = 2;
    public static final int VIDEO_THUMB_STATUE_FAILED = 3;

    // 语音(语音新增状态,语音状态(已下载,下载中,下载失败,待下载)(默认),转码中，转码成功，转码失败(转码失败后重新上传))
    public static final int VOICE_STATUE_PENDING = 0;
    /**
     * Voice codes reuse the same values 0 to 3, so a stored int alone does not tell which set it
     * belongs to.
     */
    public static final int VOICE_STATUE_PROCESSING = 1;
    public static final int VOICE_STATUE_SUCCEED = 2;
    public static final int VOICE_STATUE_FAILED = 3;

    @Override
    public int getMsgBodyType() {
        return 5;
    }
}
