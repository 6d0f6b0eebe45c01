package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

public class VirtualCardShareGiftResponse extends BasicResponseModel{

    /**
     * The unqualified ShareBean resolves to this package, not to the bean package used by the
     * store responses. The field name, spelling included, is the JSON key.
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
