package com.velnetro.risense.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Loads picture thumbnails off the main thread, keeps recent ones in memory, and hands each to
 * the callback on the main thread with the path it was asked for.
 */
public class BitmapCache {

    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    private static final int THUMB_SIDE = 256;
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Shows the thumbnail if there is one, else a scaled-down copy of the source picture. */
    public void displayBmp(final ImageView imageView, final String thumbPath, final String sourcePath, final ImageCallback callback) {
        final String path = !TextUtils.isEmpty(thumbPath) ? thumbPath : sourcePath;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap cached = cache.get(path);
        if (cached != null) {
            callback.imageLoad(imageView, cached, sourcePath);
            return;
        }
        new Thread(() -> {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Math.max(1, Math.max(bounds.outWidth, bounds.outHeight) / THUMB_SIDE);
            final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
            handler.post(() -> callback.imageLoad(imageView, bitmap, sourcePath));
        }).start();
    }
}
