/*
 * Drives a WaveView's waveShiftRatio from 0 to 1 every 1.5 seconds, linearly and without end. The
 * ObjectAnimator finds setWaveShiftRatio by the property name.
 */
package com.elvavik.widget.waveview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Moves a WaveView's wave round and round.
 */
public class WaveHelper {
    private final WaveView waveView;
    private ObjectAnimator animator;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        // Stops any earlier animator first, so repeated start calls never leave two animators
        // running on the same view.
        cancel();
        animator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
