package com.cytaza.library_chat_sdk.transfer;

import androidx.annotation.NonNull;

import m.f_2;
import m.t;

/**
 * 文件上传的回调
 */
public abstract class FileUploadCallback<T> implements f_2<T> {

    private final String localFilePathName;

    public FileUploadCallback(String localFilePathName) {
        this.localFilePathName = localFilePathName;
    }

    @Override
    public void onFailure(@NonNull m.d_2<T> call, @NonNull Throwable t) {
        onUploadingFail(localFilePathName, t);
    }

    @Override
    public void onResponse(@NonNull m.d_2<T> call, t<T> response) {
        // Exactly one of onUploadingSuccess or onUploadingFail fires per response. A reply that
        // response.e() rejects goes to the fail path.
        if (response.e()) {
            onUploadingSuccess(response, localFilePathName);
        } else {
            onUploadingFail(localFilePathName, new Throwable(response.f()));
        }
    }

    /**
     * onUploadingStart and onUploadingProgress are not called here. ProgressRequestBody calls them
     * while the body is written.
     */
    public abstract void onUploadingStart(String localFilePathName);

    //进度百分比、当前长度、总长度
    public abstract void onUploadingProgress(float progressPercent, long currentLength, long totalLength);

    public abstract void onUploadingSuccess(t<T> response, String localFilePathName);

    public abstract void onUploadingFail(String localFilePathName, Throwable t);
}
