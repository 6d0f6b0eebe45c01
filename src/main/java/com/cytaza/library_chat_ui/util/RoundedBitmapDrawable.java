/*
 * Draws a bitmap as a circle or a rounded rectangle by filling that shape with a paint whose
 * shader samples the bitmap. The constructor can rescale the bitmap and fixes size and radius from
 * its shorter side. setShape and setCornerRadius choose the outline and trigger a redraw. The
 * circle uses only size, while the rounded rectangle uses the rectangle captured in setBounds, so
 * setBounds must run before a rectangle is drawn.
 */
package com.cytaza.library_chat_ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundedBitmapDrawable extends Drawable {

    private int cornerRadius = 0;
    private int size;
    private Bitmap bitmap;
    private Paint paint;
    private int radius;
    private RectF bounds;
    // 2 draws a circle, any other value a rounded rectangle
    private int shape=2;

    public RoundedBitmapDrawable(Context context, int res) {
        this(BitmapFactory.decodeResource(context.getResources(), res), 0, 0);
    }

    public RoundedBitmapDrawable(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (targetWidth != 0) {
            Matrix matrix = new Matrix();
            // Each axis is scaled on its own: a 200x100 bitmap with target 50x50 gets x scaled by
            // 0.25 and y by 0.5, giving 50x50. targetHeight is read only when targetWidth is
            // non-zero.
            matrix.postScale((float) targetWidth / bitmap.getWidth(), (float) targetHeight / bitmap.getHeight());
            this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else {
            this.bitmap = bitmap;
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        // CLAMP repeats the edge pixels beyond the bitmap, so any area larger than the bitmap
        // shows stretched edges instead of tiles.
        BitmapShader bitmapShader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint.setShader(bitmapShader);

        // Example: for a 120x80 bitmap, size is 80 and radius 40, so the circle is centred at
        // (40,40) in the canvas's own coordinates, whatever the bounds offset is.
        size = Math.min(this.bitmap.getWidth(), this.bitmap.getHeight());
        radius = size / 2;
    }

    public RoundedBitmapDrawable setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateSelf();
        return this;
    }

    public RoundedBitmapDrawable setShape(int shape) {
        this.shape = shape;
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (shape==2){
            canvas.drawCircle(size / 2, size / 2, radius, paint);
        }else {
            // bounds stays null until setBounds has run, so this branch depends on the host
            // setting bounds first.
            canvas.drawRoundRect(bounds,cornerRadius,cornerRadius,paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        if (shape==2){
            // A circle reports a square of the shorter side; a rectangle reports the full bitmap
            // size.
            return size;
        }
        return bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        if (shape==2){
            return size;
        }
        return bitmap.getWidth();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // A RectF copy is kept so draw can pass it straight to drawRoundRect.
        bounds=new RectF(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
