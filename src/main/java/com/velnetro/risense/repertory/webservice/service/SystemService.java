package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.cytaza.server.packet.user.constant.AppFileType;

import java.io.File;

/**
 * File transfer for the older callers: upload goes through SystemFileWebService's two steps
 * (ask for an upload address, send the file there), download saves a URL to a path.
 */
public class SystemService extends BaseWebService {

    /** Upload result: the address the uploaded file can be fetched from. */
    public static class UploadResponse extends Response {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }

    public WebTask<UploadResponse> uploadFile(AppFileType fileType, File file) {
        final WebTask<UploadResponse> task = new WebTask<>();
        WebServiceManage.getService(SystemFileWebService.class)
                .uploadFile(fileType, file)
                .setCallback(new SProgressCallback<SystemFileWebService.UploadResult>() {
                    @Override
                    public void callback(boolean isOk, String msg, SystemFileWebService.UploadResult result) {
                        if (task.getCallback() == null) {
                            return;
                        }
                        UploadResponse response = null;
                        if (isOk && result != null) {
                            response = new UploadResponse();
                            response.setFileUrl(result.getDownloadUrl());
                        }
                        task.getCallback().callback(isOk && result != null, msg, response);
                    }

                    @Override
                    public void onProgress(float progress) {
                        if (task.getCallback() instanceof SProgressCallback) {
                            ((SProgressCallback<UploadResponse>) task.getCallback()).onProgress(progress);
                        }
                    }
                });
        return task;
    }

    /** Saves the file at url to savePath; the callback gets the saved file. */
    public WebTask<File> downloadFile(String url, String savePath) {
        return download(url, savePath);
    }
}
