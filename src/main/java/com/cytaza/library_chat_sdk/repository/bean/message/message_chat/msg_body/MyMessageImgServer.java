/*
 * Holds the image fields that are exchanged with the server: the remote image URL, its pixel size
 * and the remote thumbnail URL. Fields missing from the JSON keep their defaults, which are empty
 * strings and zero. getMsgBodyType identifies this body kind with the value 1.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class MyMessageImgServer extends MyMessageBody {
    protected String imgUrl = "";
    /**
     * imgWidth and imgHeight stay 0 until they are set, and MyMessageImg halves them to build the
     * thumbnail resize parameters.
     */
    protected int imgWidth = 0;
    protected int imgHeight = 0;
    protected String imgThumbnailUrl = "";

    public static MyMessageImgServer parseJsonString(String msgBodyString) {
        Gson gson = new Gson();
        MyMessageImgServer msgBody = gson.fromJson(msgBodyString, MyMessageImgServer.class);
        return msgBody;
    }

    @Override
    public int getMsgBodyType() {
        return 1;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public String getImgThumbnailUrl() {
        return imgThumbnailUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgThumbnailUrl(String imgThumbnailUrl) {
        this.imgThumbnailUrl = imgThumbnailUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }



}
