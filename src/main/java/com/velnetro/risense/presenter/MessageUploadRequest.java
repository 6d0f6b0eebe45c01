/*
 * Uploads a list of files one at a time, joins their download URLs into a comma-separated string,
 * then submits that string with a note through ProductBackService.addNoteAndImage. uploadFiles
 * calls itself again from its own upload callback. The instance fields totalFiles, uploadedCount
 * and uploadedUrls hold progress between those calls, so one instance runs one upload sequence at
 * a time. Final submit and upload failure both reset the counter and the URL string. cancelUpload
 * resets them too and cancels the task in flight.
 */
package com.velnetro.risense.presenter;

import android.text.TextUtils;

import com.cytaza.server.packet.user.constant.AppFileType;
import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.CommonResponseCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.ProductBackService;
import com.velnetro.risense.repertory.webservice.service.SystemFileWebService;

import app.frame.executor.ActivityExecutor;

import java.io.File;
import java.util.List;

/**
 * 上传留言和图片
 */
public class MessageUploadRequest implements ActivityExecutor{

    private CommonResponseCallback view;
    /**
     * Number of files in the current sequence, set from files.size() on each call.
     */
    private int totalFiles = 0;
    /**
     * Index of the next file to upload, which is also the count of files already uploaded.
     */
    private int uploadedCount = 0;
    /**
     * Download URLs gathered so far, comma-separated with no leading comma.
     */
    private String uploadedUrls = "";
    /**
     * Holds only the most recent task, either the current file upload or the final submit; this is
     * the task cancelUpload cancels.
     */
    private WebTask uploadTask;

    public MessageUploadRequest(CommonResponseCallback view) {
        this.view = view;
    }

    public void uploadFiles(final List<File> files, final String assessLevelContent, Long assessLevelType) {
        // An empty or null note is rejected before any network work, reporting false with a fixed
        // message and a null response.
        if (TextUtils.isEmpty(assessLevelContent)){
            view.onCommonResult(false,"留言不能为空",null);
            return;
        }

        if (files !=  null && files.size() > 0){
            totalFiles = files.size();
            // uploadedCount selects the file, so each recursive call continues from where the last
            // successful upload stopped.
            final File file = files.get(uploadedCount);
            // 逐个上传文件，全部完成后再提交
            uploadTask = WebServiceManage.getService(SystemFileWebService.class).uploadFile(AppFileType.PRODUCT, file)
                    .setCallback(new SCallBack<SystemFileWebService.UploadResult>() {
                @Override
                public void callback(boolean b, String m, SystemFileWebService.UploadResult res) {
                    LoginUtil.checkLogin(res);
                    if(b){
                        String url = res.getDownloadUrl();
                        // The first URL is appended bare and later ones with a leading comma; for
                        // files a, b, c the string becomes "a", then "a,b", then "a,b,c".
                        if (uploadedUrls.length() <= 0 ){
                            uploadedUrls += url;
                        }else{
                            uploadedUrls += "," + url;
                        }
                        uploadedCount++;

                        // With totalFiles 3, another upload starts while the count is 1 or 2, and
                        // the submit happens once the count reaches 3.
                        if(uploadedCount != totalFiles){
                            uploadFiles(files,assessLevelContent,assessLevelType);
                        }else {
                            //提交到服务器
                            WebTask<Response> task = WebServiceManage.getService(ProductBackService.class).addNoteAndImage(uploadedUrls, assessLevelContent, assessLevelType);
                            task.setCallback(new SCallBack<Response>() {
                                @Override
                                public void callback(boolean isOk, String m, Response res) {
                                    // State is cleared before the view is notified, so a new
                                    // uploadFiles call made from that callback starts from the
                                    // first file.
                                    uploadedCount = 0;
                                    uploadedUrls = "";
                                    view.onCommonResult(isOk, m, res);
                                }
                            });
                        }
                    }else{
                        // A failed upload abandons the remaining files and the submit, and drops
                        // the URLs already gathered.
                        uploadedCount = 0;
                        uploadedUrls = "";
                        view.onCommonResult(false,"上传失败，请检查网络",null);
                    }
                }
            });
        }else{
            //提交到服务器
            uploadTask = WebServiceManage.getService(ProductBackService.class).addNoteAndImage(uploadedUrls, assessLevelContent, assessLevelType)
                    .setCallback(new SCallBack<Response>() {
                @Override
                public void callback(boolean isOk, String m, Response res) {
                    LoginUtil.checkLogin(res);
                    uploadedCount = 0;
                    uploadedUrls = "";
                    view.onCommonResult(isOk, m, res);
                }
            });
        }
    }

    /**
     * Resets all progress fields and cancels whatever task uploadTask holds, so the next
     * uploadFiles call starts from the first file.
     */
    public void cancelUpload(){
        uploadedCount = 0;
        totalFiles = 0;
        uploadedUrls = "";
        if (uploadTask != null) {
            uploadTask.cancelTask();
        }
    }

}
