/*
 * Holds the voice fields that are exchanged with the server (URL, size, hash and duration) and the
 * status constants that the client subclass uses. Its processing checks ask for the attachment,
 * skip the thumbnail, and report the attachment as finished but not successful. MyMessageVoice
 * replaces these answers with checks based on its status. getMsgBodyType identifies this body kind
 * with the value 4, and getShowDuration formats the length for display.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

@Keep
public class MyMessageVoiceServer  extends MyMessageBody {
    /**
     * Same numbers as the image statuses: 0 for pending, 1 for processing, 2 for succeeded and 3
     * for failed.
     */
    public static final int VOICE_STATUE_PENDING = 0;
    public static final int VOICE_STATUE_PROCESSING = 1;
    public static final int VOICE_STATUE_SUCCEED = 2;
    public static final int VOICE_STATUE_FAILED = 3;

    protected String voiceUrl = "";
    protected long voiceSize = 0;
    protected String voiceMD5 = "";
    protected int voiceDuration = 0; // in seconds

    public static MyMessageVoiceServer parseJsonString(String msgBodyString) {
        Gson gson = new Gson();
        MyMessageVoiceServer msgBody = gson.fromJson(msgBodyString, MyMessageVoiceServer.class);
        return msgBody;
    }

    @Override
    public int getMsgBodyType() {
        return 4;
    }

    @Override
    public boolean isNeedProcessAttachment(MyMessage myMessage) {
        return true;
    }

    @Override
    public boolean isAttachmentProcessSuccess(MyMessage myMessage) {
        // These are fixed defaults; the client subclass overrides both checks to read the real
        // transfer status.
        return false;
    }

    @Override
    public boolean isAttachmentProcessFinished(MyMessage myMessage) {
        return true;
    }

    @Override
    public boolean isNeedProcessThumbnail(MyMessage myMessage) {
        return false;
    }

    @Override
    public boolean isThumbnailProcessSuccess(MyMessage myMessage) {
        return false;
    }

    @Override
    public boolean isThumbnailProcessFinished(MyMessage myMessage) {
        return true;
    }

    public String getVoiceMD5() {
        return voiceMD5;
    }

    public void setVoiceMD5(String voiceMD5) {
        this.voiceMD5 = voiceMD5;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public long getVoiceSize() {
        return voiceSize;
    }

    public void setVoiceSize(long voiceSize) {
        this.voiceSize = voiceSize;
    }



    // Durations under one second are shown as one second
    public String getShowDuration(){
        // Whole minutes use the minute mark alone. Examples: 120 gives "2′", 125 gives "2′5″" and
        // 45 gives "45″".
        if(voiceDuration >= 60){
            if(voiceDuration%60 == 0){
                return voiceDuration/60 + "′";
            } else {
                return voiceDuration/60 + "′" + voiceDuration%60 + "″";
            }
        } else if(voiceDuration <= 0){
            return "1″";
        } else {
            return voiceDuration + "″";
        }
    }

}
