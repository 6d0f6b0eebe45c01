package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.ShareBean;

public class VirtualCardShareGiftResponse extends BasicResponseModel{

    /**
     * The same ShareBean as the store responses use. The field name, spelling included, is the
     * JSON key.
     */
    ShareBean shareToFrieddData;

    public ShareBean getShareToFrieddData() {
        return shareToFrieddData;
    }

    public void setShareToFrieddData(ShareBean shareToFrieddData) {
        this.shareToFrieddData = shareToFrieddData;
    }

    public static VirtualCardShareGiftResponse parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, VirtualCardShareGiftResponse.class);
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
