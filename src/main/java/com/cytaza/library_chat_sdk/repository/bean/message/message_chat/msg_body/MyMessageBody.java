package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

import java.io.Serializable;

import retrofit2.Call;

/**
 * Description : IM消息体基类，所有消息体都继承自该类。
 *               子类可重载 getMsgBodyType、getMsgAbstract 以及附件、缩略图处理相关方法。
 */

@Keep
public class MyMessageBody implements Serializable {
    protected int msgType = -1;

    public static MyMessageBody parseJsonString(String msgBodyString) {
        return (new Gson()).fromJson(msgBodyString, MyMessageBody.class);
    }

    public String getBodyString() {
        this.msgType = getMsgBodyType();
        return (new Gson()).toJson(this);
    }

    public int getMsgBodyType() {
        return this.msgType;
    }

    /**
     * 获取消息概要
     * 如果子类没有重载，默认返回 [未知消息，请更新您的客户端]
     *
     * @return 返回消息的摘要
     */
    public String getMsgAbstract() {
        return "[未知消息，请更新您的客户端]";
    }

    /**
     * 是否需要处理附件（clip、file、audio、video）
     *
     * @param msg 当前消息通道的消息体
     * @return 如果当前消息需要处理附件，返回true，否则返回false。
     */
    public boolean isNeedProcessAttachment(MyMessage msg) {
        return false;
    }


    /**
     * 附件处理，默认实现直接回调失败，子类需要重写
     *
     * @param callback 用于回调附件的处理进度和处理结束状态
     */
    public Call<?> doProcessAttachment(MyMessage msg, boolean bGroup, MessageAttachmentProcessCallback callback) {
        callback.onAttachmentProcessing(msg, 0.0f, "失败");
        callback.onAttachmentProcessFinish(msg, 1, "请重写 doProcessAttachment 方法！", "");
        return null;    // need override this method
    }

    public boolean isCanAutoDownloadAttachment(MyMessage msg) {
        return false;
    }

    /**
     * 附件是否处理完成
     *
     * @param msg 当前消息通道的消息体
     */
    public boolean isAttachmentProcessFinished(MyMessage msg) {
        return true;
    }


    /**
     * 附件处理是否成功
     *
     * @param msg 当前消息通道的消息体
     */
    public boolean isAttachmentProcessSuccess(MyMessage msg) {
        return false;   // default no attachment or thumbnail
    }


    /**
     * 是否需要处理缩略图（clip、file、audio、video）
     *
     * @param msg 当前消息通道的消息体
     * @return 如果需要处理返回true，否则返回false
     */
    public boolean isNeedProcessThumbnail(MyMessage msg) {
        return false;
    }


    /**
     * 缩略图是否处理完成
     *
     * @param msg 当前消息通道的消息体
     * @return 如果处理完成返回true
     */
    public boolean isThumbnailProcessFinished(MyMessage msg) {
        return true;
    }


    /**
     * 缩略图是否处理成功
     *
     * @param msg 当前消息通道的消息体
     * @return 如果处理成功返回true
     */
    public boolean isThumbnailProcessSuccess(MyMessage msg) {
        return false;   // default not success
    }


    /**
     * 缩略图处理，默认实现直接回调失败，子类需要重写
     *
     * @param callback 用于回调附件的处理进度和处理结束状态
     */
    public Call<?> doProcessThumbnail(MyMessage msg, boolean isGroup, MessageAttachmentProcessCallback callback) {
        callback.onAttachmentProcessing(msg, 0.0f, "失败");
        callback.onAttachmentProcessFinish(msg, 1, "请重写 doProcessThumbnail 方法！", "");
        return null;
    }


    public interface MessageAttachmentProcessCallback {
        /**
         * 用于告知消息附件的处理结束
         *
         * @param errorCode 错误码
         * @param errorMsg  错误信息
         */
        void onAttachmentProcessFinish(MyMessage msg, int errorCode, String errorMsg, String thumbnailUrl);

        /**
         * 用于告知消息附件的处理进度
         *
         * @param process 进度信息
         */
        void onAttachmentProcessing(MyMessage msg, float process, String thumbnailUrl);
    }
}
