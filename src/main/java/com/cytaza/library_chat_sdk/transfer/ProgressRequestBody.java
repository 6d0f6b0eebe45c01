/*
 * Wraps another RequestBody so that the bytes OkHttp writes pass through a counting sink, which
 * reports upload start and progress to a FileUploadCallback. contentLength and contentType come
 * straight from the wrapped body. The body declares itself one-shot and writes its content only
 * once.
 */
package com.cytaza.library_chat_sdk.transfer;

import androidx.annotation.NonNull;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressRequestBody<T> extends RequestBody {

    private final String localFilePathName;
    private final RequestBody requestBody;
    private final FileUploadCallback<T> callback;
    private BufferedSink sink;
    private boolean hasWritten = false;
    private long bytesWritten = 0;
    private long contentLengthCache = 0;

    public ProgressRequestBody(String localFilePathName, RequestBody requestBody, FileUploadCallback<T> callback) {
        this.localFilePathName = localFilePathName;
        this.requestBody = requestBody;
        this.callback = callback;
    }

    //自定义的CountingSink实现
    private Sink wrapCountingSink(Sink delegate) {
        return new ForwardingSink(delegate) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // bytesWritten is 0 only before the first chunk of a write, so start fires once,
                // and the length is cached the first time it is needed. For example, a 4096-byte
                // body sent as two 2048-byte chunks reports 50.0 and then 100.0.
                if (bytesWritten == 0) callback.onUploadingStart(localFilePathName);
                if (contentLengthCache == 0) contentLengthCache = contentLength();
                bytesWritten += byteCount;
                callback.onUploadingProgress(bytesWritten * 100.0f / contentLengthCache, bytesWritten, contentLengthCache);
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    // 非 one-shot 体必须是可重复的
    @Override
    public boolean isOneShot() {
        // Returning true makes writeTo skip every call after the first, and OkHttp does not retry
        // requests whose body is one-shot.
        return true;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // 一次性请求体已写入过时不再重复写入
        if (hasWritten && isOneShot()) return;

        // The counting wrapper is built once, around the first sink OkHttp passes in.
        if (this.sink == null) this.sink = Okio.buffer(wrapCountingSink(sink));

        // Write the request body to the CountingSink.
        requestBody.writeTo(this.sink);

        // Must call flush, or count will be 0.
        this.sink.flush();
        // 重置计数
        bytesWritten = 0;
        contentLengthCache = 0;
        hasWritten = true;
    }
}
