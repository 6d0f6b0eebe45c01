package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The big-image pager that the moments feed, store reviews and articles open: the app's image
 * viewer {@link ActivityImageReview}, under the entry points these callers use. The thumbnail size
 * is given by the callers; the viewer shows each image whole, so it is not read.
 */
public class ImagePagerActivity {

    public static class ImageSize {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static void startImagePagerActivity(Context context, List<String> urls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ActivityImageReview.class);
        intent.putStringArrayListExtra("imgUrls", new ArrayList<String>(urls));
        intent.putExtra("index", position);
        context.startActivity(intent);
    }

    public static void launch(Context context, List<String> urls, int index, int width, int height) {
        startImagePagerActivity(context, urls, index, new ImageSize(width, height));
    }
}
