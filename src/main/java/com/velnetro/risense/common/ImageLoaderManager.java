package com.velnetro.risense.common;

import android.app.Application;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image loading through Universal Image Loader, cached in memory and on disk.
 */
public class ImageLoaderManager {

    public static void init(Application application) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        }
    }

    /** Shows the image at url in the view, with placeholder until it is in and if it fails. */
    public static void loadImageSU(String url, ImageView imageView, int placeholder) {
        loadImageSU(url, imageView, placeholder, null);
    }

    /** As above, and the listener hears how the load went. */
    public static void loadImageSU(String url, ImageView imageView, int placeholder, ImageLoadingListener listener) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }

    /** Loads the image at url and hands it to the listener. */
    public static void loadImageSU(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build(), listener);
    }
}
