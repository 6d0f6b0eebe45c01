package com.cytaza.library_chat_sdk.repository.retrofit.services.model;

import androidx.annotation.Keep;

/**
 * Answer to fileDirectUpload: where to PUT the file (upUrl) and where it can be fetched afterwards
 * (dlUrl).
 */
@Keep
public class SystemFileDirectUploadResponse {

    private Upload upload;

    public Upload getUpload() {
        return upload;
    }

    public void setUpload(Upload upload) {
        this.upload = upload;
    }
}
