/*
 * A TextureVideoView subclass whose two constructors pass straight to the parent; all behaviour is
 * inherited.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.velnetro.risense.common.weight.videolist.widget.TextureVideoView;

/**
 * The video body of a moments row.
 */
public class CircleVideoView extends TextureVideoView {
    public CircleVideoView(Context context) {
        super(context);
    }

    public CircleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
