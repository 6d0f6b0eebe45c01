package com.elvavik.core.common.image;

import android.widget.ImageView;

/**
 * Image loading under the name HomeNewFragment uses; see com.elvavik.core.image.ImageLoader.
 */
public class ImageLoader {
    /** Loads a remote image, showing fallback while it loads and when it fails. */
    public static void loadImage(String url, ImageView iv, int fallback) {
        com.elvavik.core.image.ImageLoader.loadPlaceholder(url, iv, fallback);
    }
}
