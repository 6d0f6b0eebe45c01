/*
 * Loads remote images into ImageViews, usually after appending an image-service resize query sized
 * from the screen width or from given dimensions. The baseLoad methods and LoadImageCallBackDo
 * return quietly for a null view, add no suffix for a null or empty URL, and print exceptions
 * raised while starting a load. They then call setImageLoader or setImageLoaderByWH. Both of those
 * use head_default as the placeholder for any id of zero or below, and hand the URL, view,
 * placeholder and a completion listener to ImageLoaderManager. The listener logs the URI, and in
 * the WH variant also reports the bitmap size.
 */
package com.velnetro.risense.common.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.R;
import com.velnetro.risense.callback2.SizeListener;
import com.velnetro.risense.common.ImageLoaderManager;

public class GlidImageUtil {
    public static int Delay_Time = 500;
    /**
     * The completion callback calls the SizeListener without a null check, so the listener must be
     * non-null whenever a load can finish with a bitmap. Exceptions thrown later in that callback
     * are outside this try.
     */
    public static void LoadImageCallBackDo(String url, final ImageView ig, final int ignoreImage, final SizeListener listener) {

        if (ig == null) {
            return;
        }
        try {
            setImageLoaderByWH(url, ig, ignoreImage, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void baseLoadImage(String url, ImageView ig) {
        if (ig == null)
            return;

        try {
            if (!TextUtils.isEmpty(url)){
                int width = WindowUtils.getWidthpx(ig.getContext());
                // Example: a screen width of 1080 appends
                // "?x-oss-process=image/resize,m_mfit,w_1080,h_1080", a square box as wide as the
                // screen. The suffix starts with "?", so it becomes the URL's query string.
                url += String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", width, width);
            }
            // Passing -1 makes setImageLoader fall back to head_default as the placeholder.
            setImageLoader(url, ig, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void baseLoadImageBig(String url, ImageView ig, boolean big) {
        if (ig == null)
            return;

        try {
            if (!TextUtils.isEmpty(url)){
                int width = WindowUtils.getWidthpx(ig.getContext());
                url += String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", width, width);
            }
            setImageLoader(url, ig, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the same full-width resize as baseLoadImage; defaultIcon becomes the placeholder when
     * it is above zero, otherwise head_default is used.
     */
    public static void baseLoadImageBigWithDefaultIcon(String url, ImageView ig, int defaultIcon, boolean big) {
        if (ig == null)
            return;

        try {
            if (!TextUtils.isEmpty(url)){
                int width = WindowUtils.getWidthpx(ig.getContext());
                url += String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", width, width);
            }
            setImageLoader(url, ig, defaultIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void baseLoadImageSmall(String url, ImageView ig) {
        if (ig == null)
            return;

        try {
            if (!TextUtils.isEmpty(url)){
                // Integer division halves the screen width and drops any remainder: 1080 gives
                // 540, and 1081 also gives 540.
                int width = WindowUtils.getWidthpx(ig.getContext()) / 2;
                url += String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", width, width);
            }
            setImageLoader(url, ig, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void baseLoadImageCircle(String url, ImageView ig, int dafaultLogo) {
        if (ig == null)
            return;

        try {
            if (!TextUtils.isEmpty(url)){
                int width = WindowUtils.getWidthpx(ig.getContext()) / 2;
                url += String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", width, width);
            }
            setImageLoader(url, ig, dafaultLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void baseLoadImageSmallWithDefaultLogo(String url, ImageView ig, int dafaultLogo) {
        if (ig == null)
            return;

        try {
            if (!TextUtils.isEmpty(url)) {
                int width = WindowUtils.getWidthpx(ig.getContext()) / 2;
                url += String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", width, width);
            }
            setImageLoader(url, ig, dafaultLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void baseLoadImageSmallWithDefaultLogoThird(String url, ImageView ig, int dafaultLogo) {
        if (ig == null)
            return;

        try {
            // No resize suffix is added here, so the URL reaches the loader unchanged.
            setImageLoader(url, ig, dafaultLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 内部统一设置ImageLoader图片
     * @param url
     * @param ig
     * @param dafaultLogo
     */
    public static void setImageLoader(String url, ImageView ig, final int dafaultLogo) {

        int logoId = R.drawable.head_default;//默认是头部的
        // Any value of zero or below, including the -1 the callers pass, keeps head_default.
        if(dafaultLogo > 0){
            logoId = dafaultLogo;
        }
        // The listener only logs once loading completes; failure and cancellation keep
        // SimpleImageLoadingListener's empty defaults.
        ImageLoaderManager.loadImageSU(url, ig, logoId, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                AppLogger.d("acme—log loadimg-complete=" + imageUri);
            }
        });

    }
    /**
     * 内部统一设置ImageLoader图片
     * @param url
     * @param ig
     */
    public static void setImageLoaderByWH(String url, ImageView ig, final int dafaultLogo, final SizeListener loadImageBack) {

        final int logoId = dafaultLogo > 0 ? dafaultLogo : R.drawable.head_default;
        ImageLoaderManager.loadImageSU(url, ig, logoId, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A completed load can hand over a null bitmap. The size callback is then skipped,
                // so the listener hears nothing for that load.
                if (loadedImage != null) {
                    loadImageBack.onSizeChanged(loadedImage.getWidth(), loadedImage.getHeight());
                }
                AppLogger.d("loadimg-complete=" + imageUri);
            }
        });
    }
    public static void baseLoadImageWithSize(String url, ImageView ig, double width, double height) {
        if (ig == null)
            return;

        // Casting truncates toward zero: 120.9 becomes 120. These ints go into the resize suffix
        // as w and h.
        int width1 = (int)width;
        int height1 = (int)height;
        try {
            if (!TextUtils.isEmpty(url)) {
                url += String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", width1, height1);
            }
            setImageLoader(url, ig, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
