package com.elvavik.core.utils.image;

import android.widget.ImageView;

import com.elvavik.core.image.ImageLoader;

/**
 * Image loading under the name the double list uses; see com.elvavik.core.image.ImageLoader.
 */
public class ImageUtils {
    public static void loadCenterCrop(String url, ImageView iv) {
        ImageLoader.loadCenterCrop(url, iv);
    }
}
