/*
 * Fetches express companies and uploads a local file in two steps. uploadFile first asks the
 * server for direct-upload details for the file type. It then passes the returned upload URL and
 * the file to the inherited updateFile, and reports the matching download URL through the WebTask
 * it returned at once. Each result goes to whatever callback the caller has set on that outer task
 * when the result arrives.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.AppFileType;
import com.cytaza.server.packet.user.request.system.SystemExpressCompanyRequest;
import com.cytaza.server.packet.user.request.system.SystemFileDirectUploadRequest;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.system.SystemExpressCompanyResponse;
import com.cytaza.server.packet.user.response.system.SystemFileDirectUploadResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;

import java.io.File;

public class SystemFileWebService extends BaseWebService {

    private String expressUrl = "/api/user_app/system/express";

    /**
     * 获取所有的快递公司
     */
    public WebTask<SystemExpressCompanyResponse> getExpressCompanies() {
        // The express request is sent with no fields set.
        SystemExpressCompanyRequest req = new SystemExpressCompanyRequest();
        return this.request(this.expressUrl, req, null, SystemExpressCompanyResponse.class);
    }

    /**
     * A result built locally by uploadFile: only downloadUrl is filled, taken from the first
     * step's reply rather than from the upload reply.
     */
    public static class UploadResult extends Response {
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }

    /**
     * 上传文件
     */
    public WebTask<UploadResult> uploadFile(AppFileType fileType, final File localFile) {
        // This outer task is returned to the caller. No request is made with it; it only carries
        // the callback that the inner steps report to.
        final WebTask<UploadResult> task = new WebTask<UploadResult>();
        // 获取文件上传url
        WebTask<SystemFileDirectUploadResponse> webTask = this.request("/api/user_app/system/fileDirectUpload", new SystemFileDirectUploadRequest().setType(fileType),
                null, SystemFileDirectUploadResponse.class);
        webTask.setCallback(new SCallBack<SystemFileDirectUploadResponse>() {
            @Override
            public void callback(boolean isOk, String info, SystemFileDirectUploadResponse res) {
                if (isOk) {
                    // 上传文件
                    WebTask<Response> webTask = updateFile(res.getUpload().getUpUrl(), localFile, null);
                    webTask.setCallback(new SProgressCallback<Response>() {
                        @Override
                        public void callback(boolean isOk, String msg, Response uploadResponse) {
                            AppLogger.log("callback: isOk   "+isOk);
                            // The callback is read when the upload ends, so a result arriving
                            // before the caller sets one is dropped.
                            if (task.getCallback() != null) {
                                if (isOk) {
                                    // On success uploadResponse is ignored and the message passed
                                    // on is the fixed string OK.
                                    UploadResult uploadResult = new UploadResult();
                                    uploadResult.setDownloadUrl(res.getUpload().getDlUrl());
                                    task.getCallback().callback(true, "OK", uploadResult);
                                } else {
                                    task.getCallback().callback(false, msg, null);
                                }
                            }
                        }

                        @Override
                        public void onProgress(float progress) {
                            // Progress reaches the caller only when its callback is an
                            // SProgressCallback; a plain SCallBack sees just the final result.
                            if (task.getCallback() != null && (task.getCallback() instanceof SProgressCallback)) {
                                ((SProgressCallback) task.getCallback()).onProgress(progress);
                            }
                        }
                    });
                } else {
                    // A failure of the first step is reported with its info and no result, and no
                    // upload is attempted.
                    if (task.getCallback() != null) {
                        task.getCallback().callback(false, info, null);
                    }
                }
            }
        });
        return task;
    }


}
