/*
 * Streams a Retrofit download body into destFileDir/destFileName and reports start, progress,
 * success or failure through abstract hooks. onResponse moves the copy onto a new thread, so every
 * hook reached from writeFile2Disk runs there, while onFailure reports on Retrofit's callback
 * thread. Progress compares the bytes copied so far against the length the body declares.
 */
package com.cytaza.library_chat_sdk.transfer;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

// 通过回调实现下载进度的实时更新
public abstract class FileDownloadCallback implements Callback<ResponseBody> {

    private final String downloadUrl;
    private final String destFileDir;
    private final String destFileName;

    public FileDownloadCallback(String downloadUrl, String destFileDir, String destFileName) {
        this.downloadUrl = downloadUrl;
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /**
     * The HTTP status is not checked here. If the response has no body, body() returns null and
     * the exception that follows is caught and passed to onDownLoadFail.
     */
    private void writeFile2Disk(Response<ResponseBody> response) {
        OutputStream os = null;
        InputStream is = null;
        try {
            onDownloadStart(downloadUrl, destFileDir, destFileName);
            // The directory must already exist. FileOutputStream replaces any existing file with
            // this name and fails for a missing directory, and that failure is reported through
            // onDownLoadFail.
            File file = new File(destFileDir + File.separator + destFileName);
            long currentLength = 0;
            is = response.body().byteStream();
            long totalLength = response.body().contentLength();
            os = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                if (totalLength > 0) {
                    // The percentage uses integer division: with 2048 total bytes, 1023 bytes
                    // copied gives 49 and 2048 gives 100.
                    onDownloadingProgress((int) (100 * currentLength / totalLength), currentLength, totalLength);
                    // With a known length, success is reported inside the loop once the percent
                    // reaches 100, before the streams are closed in finally.
                    if ((int) (100 * currentLength / totalLength) >= 100)
                        onDownLoadSuccess(file, downloadUrl, destFileDir, destFileName);
                }
            }
            // With an unknown or zero length, success is reported once the stream ends.
            if (totalLength <= 0)
                onDownLoadSuccess(file, downloadUrl, destFileDir, destFileName);
        } catch (Exception e) {
            e.printStackTrace();
            onDownLoadFail(downloadUrl, e);
        } finally {
            // Errors while closing are only printed, so they never turn a success that was already
            // reported into a failure.
            try {
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        onDownLoadFail(downloadUrl, t);
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        new Thread(() -> writeFile2Disk(response)).start();
    }

    public abstract void onDownloadStart(String downLoadUrl, String destFileDir, String destFileName);

    public abstract void onDownloadingProgress(int progressPercent, long currentLength, long totalLength);

    public abstract void onDownLoadSuccess(File file, String downLoadUrl, String destFileDir, String destFileName);

    public abstract void onDownLoadFail(String downLoadUrl, Throwable throwable);
}
