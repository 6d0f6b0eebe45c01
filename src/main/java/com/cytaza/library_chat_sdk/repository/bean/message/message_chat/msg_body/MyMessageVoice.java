/*
 * Holds a voice message's client state: the local file path, a transfer status and whether the
 * message has been listened to. It overrides the server class's fixed success and finished answers
 * with checks based on voiceStatus. doProcessAttachment finishes at once when the downloaded file
 * is already on disk. Otherwise it passes the transfer to MessageHelper and updates the URL or
 * path and the status before calling the caller's callback. Playback and saving the listened flag
 * are passed on to MessageHelper and ChatManager.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.ChatManager;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MessageHelper;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

import java.io.File;

import retrofit2.Call;

@Keep
public class MyMessageVoice  extends MyMessageVoiceServer {


    public static MyMessageVoice parseJsonString(String msgBodyString) {
        Gson gson = new Gson();
        MyMessageVoice msgBody = gson.fromJson(msgBodyString, MyMessageVoice.class);
        return msgBody;
    }

    /**
     * voiceListened starts false; setVoiceListenedAndSave sets it only for incoming messages.
     */
    private boolean voiceListened = false;
    private VoicePlayCallback voicePlayCallback;
    protected String voiceName = "";
    protected String voiceLocalUrl = "";
    /**
     * voiceStatus uses the VOICE_STATUE_ constants from the parent class; any value other than
     * PROCESSING counts as finished, so PENDING does too.
     */
    protected int voiceStatus = VOICE_STATUE_PENDING;

    @Override
    public String getMsgAbstract() {
        return  "[语音消息]";
    }

    @Override
    public boolean isCanAutoDownloadAttachment(MyMessage myMessage) {
        // Voice attachments are marked as eligible for automatic download.
        return true;
    }

    @Override
    public boolean isAttachmentProcessSuccess(MyMessage myMessage) {
        return voiceStatus==VOICE_STATUE_SUCCEED;
    }

    @Override
    public boolean isAttachmentProcessFinished(MyMessage myMessage) {
        return voiceStatus!=VOICE_STATUE_PROCESSING;
    }


    @Override
    public Call<?> doProcessAttachment(MyMessage myMessage, boolean isDown, MessageAttachmentProcessCallback callback) {
        // The source is chosen by direction: a download uses the remote voiceUrl, while an upload
        // uses the local file path.
        final String url = isDown ? voiceUrl : voiceLocalUrl;
        voiceStatus = VOICE_STATUE_PROCESSING;

        if (isDown && !TextUtils.isEmpty(voiceLocalUrl) && new File(voiceLocalUrl).exists()) {
            voiceStatus = VOICE_STATUE_SUCCEED;
            callback.onAttachmentProcessFinish(myMessage,0,"语音附件已存在",voiceLocalUrl);
            // The file is already on disk, so success is reported with its path and no Call is
            // returned; callers must accept null.
            return null;
        }

        return MessageHelper.getInstance().doProcessDownloadOrUpload(myMessage, url, isDown,
                new MessageAttachmentProcessCallback() {
                    @Override
                    public void onAttachmentProcessFinish(MyMessage myMessage, int resultCode, String resultTip, String resultData) {
                        if (resultCode == 0)
                        {
                            // A download stores the saved file path, while an upload stores the
                            // returned remote URL; both are set before the caller's callback runs.
                            if(isDown) voiceLocalUrl = resultData;
                            else voiceUrl = resultData;
                            voiceStatus = VOICE_STATUE_SUCCEED;
                        }
                        else
                            voiceStatus = VOICE_STATUE_FAILED;

                        callback.onAttachmentProcessFinish(myMessage,resultCode,resultTip,resultData);
                    }

                    @Override
                    public void onAttachmentProcessing(MyMessage processingMessage, float progress, String tip) {
                        // Progress is forwarded with the outer message rather than
                        // processingMessage.
                        callback.onAttachmentProcessing(myMessage,progress,tip);
                    }
                });
    }

    public void playOrStopVoice( MyMessage myMessage)
    {
        MessageHelper.getInstance().doPlayVoice(myMessage);
    }

    public boolean isVoiceListened() {
        return voiceListened;
    }

    public void setVoiceListened(boolean voiceListened) {
        this.voiceListened = voiceListened;
    }

    public void setVoiceListenedAndSave( MyMessage myMessage)
    {
        // Only incoming messages are marked as listened; the flag is then saved through
        // ChatManager.
        if (myMessage.isMsgIsIncoming())
        {
            voiceListened = true;
            ChatManager.getInstance().saveAttachmentResult(myMessage);
        }
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getVoiceLocalUrl() {
        return voiceLocalUrl;
    }

    public void setVoiceLocalUrl(String voiceLocalUrl) {
        this.voiceLocalUrl = voiceLocalUrl;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public VoicePlayCallback getVoicePlayCallback() {
        return voicePlayCallback;
    }

    public void setVoicePlayCallback(VoicePlayCallback voicePlayCallback) {
        this.voicePlayCallback = voicePlayCallback;
    }

    /**
     * Callback pair for the start and end of playback, stored on the body through its getter and
     * setter.
     */
    public interface VoicePlayCallback{
        void onStartPlay();
        void onPlayFinish();
    }
}
