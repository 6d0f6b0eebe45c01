/*
 * Holds a chat image message's state on the client: the remote URLs and size from the server
 * fields, plus local file paths and separate transfer statuses for the full image and its
 * thumbnail. doProcessAttachment and doProcessThumbnail either finish at once from a file already
 * on disk or pass the transfer to MessageHelper, then update the paths and statuses in a wrapping
 * callback before calling the caller's callback. An upload builds the remote thumbnail URL from
 * imgWidth and imgHeight, so setImgDataByLocalPath should run before an upload. The two show-URL
 * getters pick the best source that is available, trying local files before remote URLs.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.ChatManager;
import com.cytaza.library_chat_sdk.util.ImageUtil;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MessageHelper;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

import java.io.File;

import retrofit2.Call;

@Keep
public class MyMessageImg  extends MyMessageImgServer{

    /**
     * Status values shared by the full image and the thumbnail. Any value other than PROCESSING
     * counts as finished, so an image still at PENDING is also reported finished, but only SUCCEED
     * counts as success.
     */
    public static final int IMG_STATUE_PENDING = 0;
    public static final int IMG_STATUE_PROCESSING = 1;
    public static final int IMG_STATUE_SUCCEED = 2;
    public static final int IMG_STATUE_FAILED = 3;
    /**
     * Read once when the class is initialized, so later changes to ChatManager.debug do not switch
     * this class's logging on or off.
     */
    private static final boolean DEBUG = ChatManager.debug;
    private static final String TAG = MyMessageImg.class.getSimpleName();

    public int getImgStatus() {
        return imgStatus;
    }
    public int getImgThumbnailStatus() {
        return imgThumbnailStatus;
    }

    /**
     * An empty path means there is no local copy; every lookup also checks that the file exists
     * before using the path.
     */
    private String imgLocalUrl = "";
    private String imgThumbnailLocalUrl = "";
    private int imgStatus = IMG_STATUE_PENDING;
    private int imgThumbnailStatus = IMG_STATUE_PENDING;
    private boolean isSendOriginal = false;

    /**
     * Gson fills the full client subclass, so local paths and statuses saved in the JSON are
     * restored. Fields missing from the JSON keep their initializer defaults, because the class
     * has a no-argument constructor.
     */
    public static MyMessageImg parseJsonString(String msgBodyString) {
        Gson gson = new Gson();
        MyMessageImg msgBody = gson.fromJson(msgBodyString, MyMessageImg.class);
        return msgBody;
    }

    @Override
    public boolean isAttachmentProcessFinished(MyMessage myMessage) {
        return imgStatus != IMG_STATUE_PROCESSING;
    }

    @Override
    public boolean isAttachmentProcessSuccess(MyMessage myMessage) {
        return imgStatus ==  IMG_STATUE_SUCCEED;
    }

    @Override
    public boolean isNeedProcessAttachment(MyMessage myMessage) {
        // Both the full image and the thumbnail are offered for processing; doProcessThumbnail
        // decides for itself whether any work is needed.
        return true;
    }

    @Override
    public boolean isThumbnailProcessFinished(MyMessage myMessage) {
        return imgThumbnailStatus != IMG_STATUE_PROCESSING;
    }

    @Override
    public boolean isThumbnailProcessSuccess(MyMessage myMessage) {
        return imgThumbnailStatus == IMG_STATUE_SUCCEED ;
    }

    @Override
    public boolean isNeedProcessThumbnail(MyMessage myMessage) {
        return  true;
    }

    @Override
    public Call<?> doProcessAttachment(MyMessage myMessage, boolean isDown, MessageAttachmentProcessCallback callback) {
        if (DEBUG) Log.d(TAG, "doProcessAttachment: =================开始处理图片附件=========11========isDownload==="+isDown);

        imgStatus= IMG_STATUE_PROCESSING;
        // A download fetches the remote imgUrl, while an upload sends the file at imgLocalUrl.
        String paramUrl = isDown ? imgUrl : imgLocalUrl;

        // When downloading and the file is already on disk, report success right away
        if (isDown &&  !TextUtils.isEmpty(imgLocalUrl) && new File(imgLocalUrl).exists()) {
            imgStatus= IMG_STATUE_SUCCEED;
            if (DEBUG) Log.d(TAG, "doProcessAttachment: =================开始处理图片附件=========222===========");
            callback.onAttachmentProcessFinish(myMessage,0,"大图已存在",imgLocalUrl);
            // No request is made here, so callers must accept a null Call.
            return null;
        }


        if (DEBUG) Log.d(TAG, "doProcessAttachment: =================开始处理图片附件=========33===========");
        return MessageHelper.getInstance().doProcessDownloadOrUpload(myMessage, paramUrl, isDown,
                new MessageAttachmentProcessCallback() {
            @Override
            public void onAttachmentProcessing(MyMessage processingMessage, float progress, String tip) {
                // Progress is forwarded with the outer message rather than processingMessage.
                callback.onAttachmentProcessing(myMessage,progress,tip);
            }

            @Override
            public void onAttachmentProcessFinish(MyMessage myMessage, int resultCode, String resultTip, String resultData) {
                if (resultCode == 0)
                {
                    if (DEBUG) Log.d(TAG, "onAttachmentProcessFinish: ===============图片处理完毕，结果："+resultData+"\n是下载吗？"+isDown);
                    // A download stores the saved file path, while an upload stores the returned
                    // remote URL in imgUrl.
                    if (isDown) imgLocalUrl = resultData;
                    else
                    {
                        // Example: with imgWidth 1080 and imgHeight 1921, integer division gives
                        // the suffix w_540,h_960 after the new URL.
                        imgUrl = resultData;
                        // Thumbnail is the uploaded image resized to half size by the storage service
                        imgThumbnailUrl = imgUrl+"?x-oss-process=image/resize,m_mfit,w_"+
                                (imgWidth/2)+",h_"+(imgHeight/2)+"/quality,q_50";
                        // The thumbnail is marked done here because it comes from the same upload;
                        // the upload branch of doProcessThumbnail depends on this.
                        imgThumbnailStatus = IMG_STATUE_SUCCEED;
                    }

                    imgStatus = IMG_STATUE_SUCCEED;
                }
                else
                    imgStatus = IMG_STATUE_FAILED;

                // The caller's callback runs only after the fields are updated, so listeners that
                // read the getters see the new paths and statuses.
                callback.onAttachmentProcessFinish(myMessage,resultCode,resultTip,resultData);
            }
        });
    }

    @Override
    public Call<?> doProcessThumbnail(MyMessage myMessage, boolean isDown, MessageAttachmentProcessCallback callback)   {
        // With isDown true the local thumbnail is tried first, then the remote thumbnail URL is
        // downloaded. With isDown false nothing is transferred.
        imgThumbnailStatus= IMG_STATUE_PROCESSING;
        if (isDown)
        {
            if (!TextUtils.isEmpty(imgThumbnailLocalUrl) && new File(imgThumbnailLocalUrl).exists())
            {
                imgThumbnailStatus = IMG_STATUE_SUCCEED;
                callback.onAttachmentProcessFinish(myMessage,0,"缩略图已存在",imgThumbnailLocalUrl);
                return null;
            }
            else if (TextUtils.isEmpty(imgThumbnailUrl))
            {
                imgThumbnailStatus = IMG_STATUE_FAILED;
                // With no remote thumbnail URL there is nothing to fetch, so the status is set to
                // FAILED and no request is made.
                callback.onAttachmentProcessFinish(myMessage,0,"缩略图URL为空","");
                return null;
            }

            return MessageHelper.getInstance().doProcessDownloadOrUpload(myMessage, imgThumbnailUrl, true,
                    new MessageAttachmentProcessCallback() {
                @Override
                public void onAttachmentProcessing(MyMessage processingMessage, float progress, String tip) {
                    callback.onAttachmentProcessing(myMessage,progress,tip);
                }

                @Override
                public void onAttachmentProcessFinish(MyMessage myMessage, int resultCode, String resultTip, String resultData) {
                    if (resultCode == 0)
                    {
                        // The saved path is kept so that getImgShowUrlForMessageList can prefer it
                        // in later calls.
                        imgThumbnailLocalUrl = resultData;
                        imgThumbnailStatus = IMG_STATUE_SUCCEED;
                    }
                    else
                        imgThumbnailStatus = IMG_STATUE_FAILED;

                    callback.onAttachmentProcessFinish(myMessage,resultCode,resultTip,resultData);
                }
            });
        }
        else
        {
            // The thumbnail is not uploaded separately
            imgThumbnailStatus = IMG_STATUE_SUCCEED;
            callback.onAttachmentProcessFinish(myMessage,0,"缩略图不需要上传","");
            return null;
        }

    }


    public void setImgDataByLocalPath(String imgPath)
    {
        // The path is stored before decoding, so it is set even if the file cannot be read.
        imgLocalUrl = imgPath;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header into opts.outWidth and opts.outHeight,
        // without loading the pixels.
        opts.inJustDecodeBounds = true;
        Bitmap bitmap =  BitmapFactory.decodeFile(imgPath,opts);


        // Swap width and height for images rotated by 90 or 270 degrees
        int degree = ImageUtil.getImageRotation(imgPath);
        // Example: a 4000x3000 file whose rotation reads 90 is stored as imgWidth 3000 and
        // imgHeight 4000, which matches how it is displayed.
        if (degree == 90 || degree == 270){
            imgHeight = opts.outWidth;
            imgWidth = opts.outHeight;
        }
        else
        {
            imgHeight = opts.outHeight;
            imgWidth = opts.outWidth;
        }

        try{
            bitmap.recycle();
        }catch (Exception e){
            // decoding only the bounds yields no bitmap
        }

    }

    @Override
    public String getMsgAbstract() {
        return  "[图片]";
    }

    public String getImgLocalUrl() {
        return imgLocalUrl;
    }

    /**
     * Tries sources from cheapest to costliest: the local thumbnail, then the local full image,
     * then the remote thumbnail, then the remote full image, and finally an empty string.
     */
    public String getImgShowUrlForMessageList() {

        if (!TextUtils.isEmpty(imgThumbnailLocalUrl) && new File(imgThumbnailLocalUrl).exists())
            return imgThumbnailLocalUrl;

        if (!TextUtils.isEmpty(imgLocalUrl) && new File(imgLocalUrl).exists())
            return imgLocalUrl;

        if (!TextUtils.isEmpty(imgThumbnailUrl))
            return imgThumbnailUrl;

        return  !TextUtils.isEmpty(imgUrl)?imgUrl:"";
    }

    public String getBigImageShowUrl() {

        // For the full-size view, a local file is preferred over the remote URL; the result is
        // empty if neither exists.
        if (!TextUtils.isEmpty(imgLocalUrl) && new File(imgLocalUrl).exists())
            return imgLocalUrl;

        if (!TextUtils.isEmpty(imgUrl))
            return imgUrl;

        return  "";
    }

    /**
     * These setters change state directly, without going through the transfer methods, for example
     * to restore saved values.
     */
    public void setImgStatus(int imgStatus) {
        this.imgStatus = imgStatus;
    }

    public void setImgThumbnailStatus(int imgThumbnailStatus) {
        this.imgThumbnailStatus = imgThumbnailStatus;
    }

    public void setImgThumbnailLocalUrl(String imgThumbnailLocalUrl) {
        this.imgThumbnailLocalUrl = imgThumbnailLocalUrl;
    }

    public void setImgLocalUrl(String imgLocalUrl) {
        this.imgLocalUrl = imgLocalUrl;
    }

    public boolean isSendOriginal() {
        return isSendOriginal;
    }

    public void setSendOriginal(boolean sendOriginal) {
        isSendOriginal = sendOriginal;
    }
}
