/*
 * Keeps one Matrix that maps the decoded bitmap into view coordinates and one RectF frame, also in
 * view coordinates. fit sets both from the view size and the bitmap, after initialize and on every
 * size change. Drag and pinch callbacks from the detector then post translations and scales onto
 * the matrix. onDraw and getOutput both draw the bitmap through that same matrix, so the output
 * holds exactly what lies under the frame on screen.
 */
package com.renvevex.cropview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvevex.cropview.gesture.GestureDetector;
import com.renvevex.cropview.gesture.GestureDetectorFactory;
import com.renvevex.cropview.gesture.GestureListener;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a picture under a crop frame; the user drags and pinches the picture, and getOutput gives
 * the part inside the frame. Set up with withOutputSize(width, height) (output size and frame
 * shape), of(source), asSquare() (square frame) and initialize(activity) (loads the picture).
 */
public class CropView extends View implements GestureListener {
    private static final int MAX_SIDE = 2048;

    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector detector;
    private Uri source;
    private Bitmap bitmap;
    private int outputWidth;
    private int outputHeight;
    /**
     * Width over height of the frame; set by withOutputSize and by asSquare, and whichever of them
     * runs last decides the shape.
     */
    private float aspect = 1f;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = GestureDetectorFactory.create(context, this);
    }

    /** The size of the output in pixels; the frame takes its shape. */
    public CropView withOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        aspect = (float) width / height;
        return this;
    }

    /** The picture to crop. */
    public CropView of(Uri source) {
        this.source = source;
        return this;
    }

    /** A square frame. */
    public CropView asSquare() {
        aspect = 1f;
        return this;
    }

    /** Loads the picture (scaled down to at most 2048 px a side) and shows it. */
    public CropView initialize(Activity activity) {
        // Cleared first, so a failed load keeps no earlier picture and fit then shows only the
        // frame.
        bitmap = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The first pass reads only the bounds and consumes its stream, so the real decode
            // opens a second one.
            try (InputStream in = activity.getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits. For a 5000 px side: 5000 stays
            // above 2048 at size 1, 2500 at size 2, and 1250 at size 4 fits, so the picture is
            // decoded at a quarter of its size.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = activity.getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // fit returns early while the view has no size yet; onSizeChanged calls it again once the
        // view is laid out.
        fit();
        return this;
    }

    /** The part of the picture inside the frame, at the output size; null without a picture. */
    public Bitmap getOutput() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        // Without an output size, the frame's on-screen size is used.
        int width = outputWidth > 0 ? outputWidth : Math.round(frame.width());
        int height = outputHeight > 0 ? outputHeight : Math.round(frame.height());
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Maps the frame onto the whole output. Points are first shifted so the frame's corner
        // sits at the origin, then scaled; for example, an 800 × 400 frame drawn into a 1600 × 800
        // output is scaled by 2.
        canvas.scale(width / frame.width(), height / frame.height());
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, matrix, paint);
        return output;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Centres the frame (80 % of the view) and makes the picture just cover it. */
    private void fit() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // The frame takes 80 % of the width unless that makes it too tall, then 80 % of the
        // height. In a 1000 × 800 view with aspect 0.5, width 800 would need height 1600, which
        // exceeds 640, so the frame becomes 320 × 640.
        float frameWidth = width * 0.8f;
        float frameHeight = frameWidth / aspect;
        if (frameHeight > height * 0.8f) {
            frameHeight = height * 0.8f;
            frameWidth = frameHeight * aspect;
        }
        frame.set((width - frameWidth) / 2, (height - frameHeight) / 2, (width + frameWidth) / 2, (height + frameHeight) / 2);
        matrix.reset();
        if (bitmap != null) {
            // The larger ratio makes the picture cover the frame on both axes; the translation
            // then centres it on the frame.
            float scale = Math.max(frameWidth / bitmap.getWidth(), frameHeight / bitmap.getHeight());
            matrix.postScale(scale, scale);
            matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        Path outside = new Path();
        // Even-odd filling of the view rectangle plus the frame leaves the frame's inside
        // unfilled, so only the surroundings are shaded.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        Paint shade = new Paint();
        shade.setColor(Color.argb(140, 0, 0, 0));
        canvas.drawPath(outside, shade);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2);
        canvas.drawRect(frame, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Gestures post onto the matrix, so they apply in screen space after fit's scale; the next
        // fit resets the matrix and drops them.
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        invalidate();
    }
}
