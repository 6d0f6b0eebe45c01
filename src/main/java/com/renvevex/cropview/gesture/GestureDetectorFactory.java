/*
 * Picks a detector by platform level: below ECLAIR single-touch only, below FROYO multi-touch,
 * otherwise ScaleGestureDetector. The listener is attached before returning, so callbacks work
 * from the first event.
 */
package com.renvevex.cropview.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

    public static GestureDetector create(Context context, GestureListener listener) {
        GestureDetector detector;
        int version = Build.VERSION.SDK_INT;
        if (version < Build.VERSION_CODES.ECLAIR) {
            detector = new SingleTouchDetector(context);
        } else if (version < Build.VERSION_CODES.FROYO) {
            detector = new MultiTouchDetector(context);
        } else {
            detector = new ScaleGestureDetector(context);
        }

        detector.setListener(listener);

        return detector;
    }
}
