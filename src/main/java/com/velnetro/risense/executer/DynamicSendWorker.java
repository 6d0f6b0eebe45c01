/*
 * Uploads the images of a moment one at a time, then posts the moment. uploadFile sends the file
 * at index currNum. Each successful callback records the returned URL with the image's pixel size,
 * advances the index and calls uploadFile again until the list is done. At that point the whole
 * URL list goes to the presenter and the state resets. Because currNum and url_list are shared
 * across these chained calls, only one upload sequence should run per worker. setIsCancel stops
 * the chain and clears that state, and newPicTextMoment sends picture URLs with the text.
 */
package com.velnetro.risense.executer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense.contract.DynamicSendContact;
import com.cytaza.server.packet.user.constant.AppFileType;
import com.velnetro.risense.packet.user.response.moments.NewMomentResponse;
import com.velnetro.risense.repertory.webservice.service.MomentsService;
import com.velnetro.risense.repertory.webservice.service.SystemService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DynamicSendWorker implements DynamicSendContact.DynamicSendExecute {

    private DynamicSendContact.DynamicSendPresenter presenter;
    private int currNum=0;//当前文件先为0
    private List<String> url_list=new ArrayList<>();//图片集合
    /**
     * Holds the upload in flight. It is replaced each time uploadFile starts the next file and is
     * passed to the presenter with each progress update.
     */
    private WebTask webTask;

    /**
     * Checked in the success callback. Once it is true, the results of uploads still in flight are
     * dropped.
     */
    private boolean isCancel = false;

    public void setIsCancel(boolean isCancel) {
        this.isCancel = isCancel;
        if (isCancel) {
            this.currNum = 0; //取消设置指针位置0
            url_list.clear();
        }

    }

    public DynamicSendWorker(DynamicSendContact.DynamicSendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void uploadFile(final List<File> list) {

        // Reads list.get(currNum), so an empty list throws IndexOutOfBoundsException. The list
        // must be non-empty and stay unchanged until the chain finishes.
        webTask = WebServiceManage.getService(SystemService.class).uploadFile(AppFileType.MOMENTS_PIC, list.get(currNum)).setCallback(new SProgressCallback<SystemService.UploadResponse>() {
            @Override
            public void onProgress(float progress) {
                // Progress is for the single file currently uploading, not for the whole batch.
                presenter.upLoadSingleProgress(progress,webTask);
            }

            @Override
            public void callback(boolean isok, String msg, SystemService.UploadResponse res) {
                if(isok){
                    // A cancelled sequence discards this result without advancing the index or
                    // notifying the presenter.
                    if(isCancel){
                        return;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode reads the width and height without loading the pixels
                    // into memory.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(list.get(currNum).getAbsolutePath(), options);
                    // For a 1080 by 720 image, the entry becomes the URL followed by [1080.720].
                    int height = options.outHeight;
                    int width = options.outWidth;
                    url_list.add(res.getFileUrl()+"["+width+"."+height+"]");//文件的http路径和原图的尺寸

                    currNum++;
                    // After the last file the full list is reported and the state is reset for the
                    // next batch. For example, this happens when currNum reaches 3 for a list of
                    // 3.
                    if(currNum==list.size()&&!isCancel){
                        presenter.upLoadResult(isok,msg,url_list);//发送回调结果
                        currNum=0;//回到原点
                        url_list.clear();
                    }else {
                        if(!isCancel){
                            // The callback calls uploadFile again to start the next file. The
                            // progress text then shows the number of files done so far, e.g. 1/3
                            // after the first.
                            uploadFile(list);//传下一个图片
                            presenter.upLoadProgress("上传中:"+currNum+"/"+list.size());
                        }
                    }
                }else {
                    // Any failed file ends the whole sequence with a null list. URLs from earlier
                    // files are discarded, so a retry starts again from the first image.
                    presenter.upLoadResult(isok,msg,null);//发送回调结果
                    currNum=0;//回到原点
                    url_list.clear();
                }


            }
        });
    }

    @Override
    public void newPicTextMoment(List<String> picurls, String text) {
        // Posts the moment with the given picture URLs and text, independently of the upload state
        // above.
        WebServiceManage.getService(MomentsService.class).newPicTextMoment(picurls, text).setCallback(new SCallBack<NewMomentResponse>() {
            @Override
            public void callback(boolean isok, String msg, NewMomentResponse res) {
                presenter.newPicTextMomentResult(isok, msg, res);
            }
        });
    }

}
