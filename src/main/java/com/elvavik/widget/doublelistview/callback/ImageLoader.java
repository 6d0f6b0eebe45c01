package com.elvavik.widget.doublelistview.callback;

import android.widget.ImageView;

/**
 * Loads a goods picture into its row's image view.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url);
}
