/*
 * A Glide bitmap transformation that redraws each loaded image through a clamped shader onto a
 * bitmap of the same size. The image is cut to a rectangle with corners rounded by 4 dp.
 */
package com.elvavik.core.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of a loaded image (radius 4 dp).
 */
public class ImageTransformation extends BitmapTransformation {
    private final float radius;

    public ImageTransformation(Context context) {
        super(context);
        // Converts 4 dp to pixels with the screen density; at density 3.0 the radius is 12 px.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Takes a pooled ARGB_8888 bitmap of the source's size when one is free. outWidth and
        // outHeight are ignored, so the output keeps the input's dimensions.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            // Falls back to a new bitmap when the pool has none to give.
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source pixels, so drawing the round rect copies the image with its
        // corners cut away and anti-aliased.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Appending the radius keeps results made at different densities apart in the cache, for
        // example a name ending in 12.0.
        return getClass().getName() + radius;
    }
}
