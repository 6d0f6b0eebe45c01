/*
 * Submits a refund request, first uploading the attached images one at a time through the system
 * service. After each successful upload the method calls itself for the next file. The fields
 * record how many images there are, the index of the next file and a comma-joined list of the URLs
 * uploaded so far. Once the last file is uploaded, the joined URLs are sent with the note and
 * order details to the after-sales service. Every path that finishes a submission resets the index
 * and URL list, so the next submission starts clean.
 */
package com.velnetro.risense.executer;

import android.text.TextUtils;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.RefundContract;
import com.cytaza.server.packet.user.constant.AppFileType;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.AfterService;
import com.velnetro.risense.repertory.webservice.service.SystemService;

import java.io.File;
import java.util.List;

public class RefundWorker implements RefundContract.RefundExecuter {
    private RefundContract.RefundPresenter refundPresenter;
    /**
     * Set to the image count on each pass; a pass compares it with the index to tell when the last
     * file is done.
     */
    private int imgessize =0;//总上传图片个数
    /**
     * Index of the next file to upload. It is reset to 0 when the submission finishes or an upload
     * fails.
     */
    private int nowprogress =0;//目前图片上传进度
    /**
     * Uploaded URLs joined with commas in upload order, for example "u1" after the first file and
     * "u1,u2" after the second.
     */
    private String imageurl ="";


    public RefundWorker(RefundContract.RefundPresenter refundPresenter) {
        this.refundPresenter = refundPresenter;
    }

    /**
     * 申请退款
     *
     * @param img
     * @param note
     * @param orderId
     * @param productId
     * @param productNum
     */
    @Override
    public void applyProductBack(final List<File> img,final  String note,final  Long orderId,final Long productId,final Integer productNum) {
        // An empty note is rejected before anything is uploaded or sent. Each recursive pass
        // repeats this check with the same note.
        if (TextUtils.isEmpty(note)) {

            refundPresenter.applyProductBackresult(false, "留言不能为空", null);
            return;
        }
        if (img != null && img.size() > 0) {
            imgessize =img.size();
            // Each pass uploads only the file at the current index; the next file is handled by
            // the recursive call after this upload succeeds.
            File file = img.get(nowprogress);
            WebServiceManage.getService(SystemService.class).uploadFile(AppFileType.PRODUCT, file).setCallback(new SCallBack<SystemService.UploadResponse>() {
                @Override
                public void callback(boolean isok, String msg, SystemService.UploadResponse res) {
                    if (isok) {
                        String fileUrl = res.getFileUrl();
                        // No comma is added before the first URL, only between URLs.
                        if (imageurl.length() <= 0) {
                            imageurl = imageurl + fileUrl;
                        } else {
                            imageurl = imageurl + "," + fileUrl;

                        }
                        nowprogress++;
                        // The recursive call reuses the same arguments. It finds the advanced
                        // index in the field and uploads the next file.
                        if (nowprogress!=imgessize){
                            applyProductBack(img, note, orderId, productId, productNum);
                        }else {
                            // Runs only after every file has uploaded. The joined URL string is
                            // sent with the note, order, product and quantity.
                            WebServiceManage.getService(AfterService.class).applyProductBack(imageurl, note, orderId, productId, productNum).setCallback(new SCallBack<Response>() {
                                @Override
                                public void callback(boolean isok, String msg, Response res) {
                                    // State is cleared before reporting, so a new submission
                                    // starts at the first file with no leftover URLs, whether or
                                    // not the request succeeded.
                                    nowprogress=0;
                                    imageurl="";
                                    refundPresenter.applyProductBackresult(isok, msg, res);

                                }
                            });
                        }



                    } else {
                        // One failed upload stops the chain. No refund is requested, state is
                        // cleared, and the presenter gets a network-failure message instead of the
                        // server message.
                        nowprogress=0;
                        imageurl="";
                        refundPresenter.applyProductBackresult(false, "上传失败，请检查网络", null);
                    }
                }
            });
        } else {
            // With no images the request goes out at once, sending imageurl as it stands; every
            // completed path resets it to empty.
            WebServiceManage.getService(AfterService.class).applyProductBack(imageurl, note, orderId, productId, productNum).setCallback(new SCallBack<Response>() {
                @Override
                public void callback(boolean isok, String msg, Response res) {
                    nowprogress=0;
                    imageurl="";

                    refundPresenter.applyProductBackresult(isok, msg, res);

                }
            });
        }
    }
}
