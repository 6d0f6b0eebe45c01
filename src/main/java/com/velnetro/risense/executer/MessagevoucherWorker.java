/*
 * Submits an after-sale note with optional images. The images are uploaded one at a time and their
 * URLs are joined with commas. Once the last upload finishes, the note is sent with that list.
 * Progress is kept in fields, and each upload callback calls the method again to move to the next
 * file, so one instance should run only one submission at a time. Any upload failure, or the reply
 * to the final submission, resets the progress fields.
 */
package com.velnetro.risense.executer;

import android.text.TextUtils;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.MessagevoucherContract;
import com.cytaza.server.packet.user.constant.AppFileType;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.AfterService;
import com.velnetro.risense.repertory.webservice.service.SystemService;

import java.io.File;
import java.util.List;

public class MessagevoucherWorker implements MessagevoucherContract.MessagevoucherExecuter {
    private MessagevoucherContract.MessagevoucherPresenter presenter;
    /**
     * Number of images in the current submission, taken from the list size.
     */
    private int imgessize = 0;
    /**
     * Index of the next image to upload, which is also the count of images already uploaded.
     */
    private int nowprogress = 0;
    /**
     * Comma-separated uploaded URLs; after two uploads it holds the first URL, a comma, then the
     * second.
     */
    private String imageurl = "";
    /**
     * Handle to the request started most recently; cancleimgup cancels it.
     */
    private WebTask webTask;

    public MessagevoucherWorker(MessagevoucherContract.MessagevoucherPresenter presenter) {
        this.presenter = presenter;
    }

    public void cancleimgup() {
        // Progress is cleared before the cancel, so a later submission starts from the first image
        // with an empty URL list.
        nowprogress = 0;
        imgessize = 0;
        imageurl = "";
        webTask.cancelTask();
    }

    @Override
    public void addnoteaddimg(List<File> img, final String note, final Long orderid) {
        // A null or empty note fails immediately with a fixed message, and no request is sent.
        if (TextUtils.isEmpty(note)) {
            presenter.addnoteaddimgResult(false, "留言不能为空", null);
        } else if (img != null && img.size() > 0) {
            imgessize = img.size();
            // Uploads the image at the current index; each recursive call moves one file further
            // along the list.
            final File file = img.get(nowprogress);
            webTask = WebServiceManage.getService(SystemService.class).uploadFile(AppFileType.PRODUCT, file).setCallback(new SCallBack<SystemService.UploadResponse>() {
                @Override
                public void callback(boolean isok, String msg, SystemService.UploadResponse bean) {
                    if (isok) {
                        String fileUrl = bean.getFileUrl();
                        // Avoids a leading comma before the first URL.
                        if (imageurl.length() <= 0)
                            imageurl += fileUrl;
                        else {
                            imageurl += ("," + fileUrl);
                        }
                        nowprogress++;
                        // Example with 3 images: after the first success nowprogress is 1, not 3,
                        // so the next file is uploaded; after the third success it is 3 and the
                        // note is sent.
                        if (nowprogress != imgessize) {
                            addnoteaddimg(img, note, orderid);
                        } else {
                            WebServiceManage.getService(AfterService.class).addNoteAndImg(imageurl, note, orderid).setCallback(new SCallBack<Response>() {
                                @Override
                                public void callback(boolean isok, String msg, Response bean) {
                                    nowprogress = 0;
                                    imageurl = "";
                                    presenter.addnoteaddimgResult(isok, msg, bean);
                                }
                            });
                        }
                    } else {
                        // The failure of any single upload abandons the whole submission and
                        // resets progress, so the next call starts again at the first image.
                        nowprogress = 0;
                        imageurl = "";
                        presenter.addnoteaddimgResult(false, "上传失败，请检查网络", null);
                    }
                }
            });
        } else {
            // With no images the note is sent straight away, with the current imageurl as the
            // image list.
            webTask = WebServiceManage.getService(AfterService.class).addNoteAndImg(imageurl, note, orderid).setCallback(new SCallBack<Response>() {
                @Override
                public void callback(boolean isok, String msg, Response bean) {
                    nowprogress = 0;
                    imageurl = "";
                    presenter.addnoteaddimgResult(isok, msg, bean);
                }
            });
        }
    }

}
