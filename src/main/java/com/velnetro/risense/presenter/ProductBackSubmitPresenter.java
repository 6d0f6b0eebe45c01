/*
 * Submits a product return: photos are uploaded one at a time through SystemFileWebService, their
 * download URLs are joined with commas and sent with the remark, order, product, count and mark to
 * applyProductBack. Uploads chain by calling submitProductBack again from each upload callback,
 * with fileCount, uploadIndex and uploadedUrls carrying progress between calls, and every ending
 * path resets uploadIndex and uploadedUrls. loadBackAmount separately fetches the refund amount
 * for a type and count. Results go to the BackAmountCallback view.
 */
package com.velnetro.risense.presenter;

import android.text.TextUtils;

import com.cytaza.server.packet.user.constant.AppFileType;
import com.cytaza.server.packet.user.constant.v2.ProductBackMark;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.productBack.GetBackAmountResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.BackAmountCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.ProductBackService;
import com.velnetro.risense.repertory.webservice.service.SystemFileWebService;

import app.frame.executor.ActivityExecutor;

import java.io.File;
import java.util.List;

public class ProductBackSubmitPresenter implements ActivityExecutor {

    private BackAmountCallback view;
    public ProductBackSubmitPresenter(BackAmountCallback view) {
        this.view = view;
    }

    public void submitProductBack(final List<File> files, final String remark, final Long orderId, final Long productId, final Integer count, final ProductBackMark mark) {
        // An empty or null remark fails at once with a fixed message and null response, before any
        // upload or request.
        if(TextUtils.isEmpty(remark)){
            view.onProductBackResult(false,"留言不能为空",null);
            return;
        }

        if(files!=null && files.size()>0){
            fileCount = files.size();
            // uploadIndex picks the next file, so each recursive call uploads exactly one file and
            // relies on no other submission changing the fields in between.
            File getFile = files.get(uploadIndex);

            WebServiceManage.getService(SystemFileWebService.class).uploadFile(AppFileType.PRODUCT,getFile).setCallback(new SCallBack<SystemFileWebService.UploadResult>() {
                @Override
                public void callback(boolean success, String message, SystemFileWebService.UploadResult response) {
                    LoginUtil.checkLogin(response);
                    if(success){
                        String url = response.getDownloadUrl();
                        // Example with three files whose URLs are a, b and c: uploadedUrls becomes
                        // "a", then "a,b", then "a,b,c"; uploadIndex reaches 3, equals fileCount,
                        // and the apply call runs.
                        if(uploadedUrls.length()<=0){
                            uploadedUrls = uploadedUrls + url;
                        }else{
                            uploadedUrls = uploadedUrls + "," + url;
                        }
                        uploadIndex++;

                        if(uploadIndex!=fileCount){
                            submitProductBack(files,remark,orderId,productId,count,mark);
                        }
                        //表明所有照片全都上传成功了
                        else{
                            WebServiceManage.getService(ProductBackService.class).applyProductBack(uploadedUrls,remark,orderId,productId,count,mark).setCallback(new SCallBack<Response>() {
                                @Override
                                public void callback(boolean success, String message, Response response) {
                                    uploadIndex = 0;
                                    uploadedUrls = "";
                                    view.onProductBackResult(success,message,response);
                                }
                            });
                        }
                    }else{
                        // A failed upload stops the chain, clears progress so the next submission
                        // starts at the first file, and reports a fixed network message with a
                        // null response; URLs already uploaded are discarded.
                        uploadIndex = 0;
                        uploadedUrls = "";
                        view.onProductBackResult(false,"上传失败，请检查网络",null);
                    }
                }
            });
        }else{
            // Without files, uploadedUrls is sent as it stands, which is empty when the previous
            // submission ended through one of the reset paths.
            WebServiceManage.getService(ProductBackService.class).applyProductBack(uploadedUrls,remark,orderId,productId,count,mark).setCallback(new SCallBack<Response>() {
                @Override
                public void callback(boolean success, String message, Response response) {
                    LoginUtil.checkLogin(response);
                    uploadIndex = 0;
                    uploadedUrls = "";
                    view.onProductBackResult(success,message,response);
                }
            });
        }


    }




    /**
     * Upload progress shared across the chained callbacks: the number of files, the index of the
     * next file, and the comma-joined URLs so far.
     */
    private int fileCount = 0;
    private int uploadIndex = 0;
    private String uploadedUrls ="";


    public void loadBackAmount(int type, int amountCount, long orderId, long productId) {
        WebServiceManage.getService(ProductBackService.class).fetchBackAmount(type, amountCount, orderId, productId).setCallback(new SCallBack<GetBackAmountResponse>() {
            @Override
            public void callback(boolean success, String message, GetBackAmountResponse response) {
                LoginUtil.checkLogin(response);
                // amountCount is passed back with the result so the view knows which count the
                // amount answers.
                view.onBackAmountLoaded(amountCount,success, message, response);
            }
        });
    }

}
