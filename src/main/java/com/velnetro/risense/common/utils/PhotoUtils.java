/*
 * Launches a custom picture picker or the system camera from the held activity, then routes the
 * activity's result back to a PhotoListener. Launches use the request codes in PhotoCode, and
 * onPhotoEventResult maps the returned code back to a PhotoCode and calls img, creamer or
 * crop_img. doTakePhoto must run on this same object before the camera result arrives, because the
 * result handler reports the file path it stored. The three short-named methods forward to these
 * under other names.
 */
package com.velnetro.risense.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.velnetro.risense.common.ClientConstant;

import io.rong.imkit.cooper.MyPictureSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoUtils {

    /**
     * Activity that starts the picker and camera and supplies the context for the FileProvider
     * uri; the results arrive in this activity and must be passed to onPhotoEventResult.
     */
    private AppCompatActivity appCompatActivity;
    /**
     * Receives the decoded results; it is called without a null check, so it must be set before
     * any successful result is handled.
     */
    private PhotoListener photoListener;
    public PhotoUtils(AppCompatActivity appCompatActivity, PhotoListener photoListener){
        this.appCompatActivity = appCompatActivity;
        this.photoListener = photoListener;

    }

    /*
        自定义相册
     */
    public void doSelectImage(int maxCount) {
        // Starts the picker with request code 2, so its result lands in the REQUEST_IMG case;
        // maxCount caps how many pictures can be picked.
        MyPictureSelectorActivity.startForResult(appCompatActivity, PhotoUtils.PhotoCode.REQUEST_IMG.val, false, "完成",maxCount);
    }

    /**
     * 拍照
     */
    private File outputFullPath;
    public void doTakePhoto() {
        // Kept in a field so onPhotoEventResult can report the same file later; naming it by the
        // current millis gives each shot its own file in the temp image folder.
        outputFullPath = new File(ClientConstant.PATH_IMAGE_TEMP, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        // Creates the temp folder before the uri is built and handed to the camera, so the target
        // directory exists; the mkdirs result is not checked.
        outputFullPath.getParentFile().mkdirs();
        // The FileProvider uri names outputFullPath, so the camera writes through it into that
        // file.
        uri = FileProvider.getUriForFile(appCompatActivity, "com.velnetro.risense.fileprovider", outputFullPath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 1 sends this result to the REQUEST_CREAMER case.
        appCompatActivity.startActivityForResult(intent, PhotoCode.REQUEST_CREAMER.getVal());
    }



    /** doSelectImage under the name the group screens use. */
    public void seleterImage(int maxCount) {
        doSelectImage(maxCount);
    }

    /** doTakePhoto under the name the group screens use. */
    public void takephoto() {
        doTakePhoto();
    }

    /** onPhotoEventResult under the name the group screens use. */
    public void setPhotoListener(int requestCode, int resultCode, Intent data) {
        onPhotoEventResult(requestCode, resultCode, data);
    }

    /**
     * Returns true for any PhotoCode request code, whatever the resultCode, so the host knows the
     * result was consumed, and false for any other code; a cancelled result calls no listener
     * method.
     */
    public boolean onPhotoEventResult(int requestCode, int resultCode, Intent data) {
        PhotoCode photoCode = PhotoCode.getByValue(requestCode);
        if(photoCode == null){
            return false;
        }
        switch (photoCode){
            case REQUEST_IMG:{
                if(resultCode == Activity.RESULT_OK){
                    data.getBooleanExtra("sendOrigin", false);
                    // The picker returns its uris under this extra key; the list is passed on as
                    // read, so it is null when the extra is missing.
                    ArrayList<Uri> result = data.getParcelableArrayListExtra("android.intent.extra.RETURN_RESULT");
                    photoListener.img(result);
                }
                return true;
            }
            case REQUEST_CREAMER:{
                if(resultCode == Activity.RESULT_OK){
                    // Reports the file recorded by doTakePhoto instead of reading data; a
                    // PhotoUtils that never ran doTakePhoto reports null.
                    photoListener.creamer(outputFullPath);
                }
                return true;
            }
            case REQUEST_SL_CROP_PHOTO:{
                if(resultCode == Activity.RESULT_OK){
                    photoListener.crop_img();
                }
                return true;
            }
        }
        return false;
    }


    public  interface  PhotoListener {
        void img(List<Uri> list);
        void creamer(File file);
        void crop_img();
    }


    /**
     * Request codes 1, 2 and 3, used both when launching and when getByValue maps a result back.
     */
    public enum PhotoCode {
        REQUEST_CREAMER(1),
        REQUEST_IMG(2),
        REQUEST_SL_CROP_PHOTO(3);
        private int val;

        PhotoCode(int val) {
            this.val = val;
        }

        /**
         * Linear scan over the three values; an unmatched code gives null, which
         * onPhotoEventResult treats as not its own.
         */
        public static  PhotoCode  getByValue(int requestCode) {
            PhotoCode[] values = PhotoCode.values();
            for (PhotoCode photoCode : values) {
                if(photoCode.getVal() == requestCode){
                    return photoCode;

                }
            }
            return null;
        }

        public int getVal() {
            return val;
        }

        public void setVal(int val) {
            this.val = val;
        }
    }
}
