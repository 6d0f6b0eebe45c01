/*
 * Paints a filled sine wave clipped to the largest centred circle. The water level and the wave's
 * sideways phase are plain fields. Each setter stores its value and invalidates, and onDraw
 * rebuilds the path from both, so WaveHelper's animator only has to call setWaveShiftRatio.
 */
package com.elvavik.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water in a round view, whose wave moves sideways as the shift ratio (0..1) changes.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float waveShiftRatio;
    private float waterLevelRatio = 0.5f;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(160, 64, 160, 255));
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // The level counts up from the bottom. With height 200 and ratio 0.5 the mean waterline is
        // at y = 100, and the wave swings 10 px (5 % of the height) either way.
        float level = height * (1 - waterLevelRatio);
        float amplitude = height * 0.05f;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x++) {
            // One full sine period spans the width, and the shift ratio is added to the phase.
            // Going from 0 to 1 therefore moves the wave exactly one period, so the repeating
            // animation loops without a jump.
            double angle = 2 * Math.PI * ((double) x / width + waveShiftRatio);
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        // The path runs from the bottom-left corner along the wave to the bottom-right corner and
        // closes, so everything below the wave is filled.
        path.lineTo(width, height);
        path.close();
        canvas.save();
        Path circle = new Path();
        circle.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
