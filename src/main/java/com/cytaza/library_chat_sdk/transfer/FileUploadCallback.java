/*
 * Base Retrofit callback for uploads: it keeps the local file path and maps the call's outcome
 * onto the success and failure hooks. The start and progress hooks are not called here but by
 * ProgressRequestBody as bytes are sent.
 */
package com.cytaza.library_chat_sdk.transfer;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件上传的回调
 */
public abstract class FileUploadCallback<T> implements Callback<T> {

    private final String localFilePathName;

    public FileUploadCallback(String localFilePathName) {
        this.localFilePathName = localFilePathName;
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        onUploadingFail(localFilePathName, t);
    }

    @Override
    public void onResponse(@NonNull Call<T> call, Response<T> response) {
        // Only a 2xx status counts as success. Any other status is reported as a failure with a
        // Throwable that carries the HTTP status message.
        if (response.isSuccessful()) {
            onUploadingSuccess(response, localFilePathName);
        } else {
            onUploadingFail(localFilePathName, new Throwable(response.message()));
        }
    }

    public abstract void onUploadingStart(String localFilePathName);

    //进度百分比、当前长度、总长度
    public abstract void onUploadingProgress(float progressPercent, long currentLength, long totalLength);

    public abstract void onUploadingSuccess(Response<T> response, String localFilePathName);

    public abstract void onUploadingFail(String localFilePathName, Throwable t);
}
