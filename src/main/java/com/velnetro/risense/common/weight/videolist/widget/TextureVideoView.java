/*
 * A VideoView for list rows that adds nothing of its own: both constructors pass straight through
 * to VideoView.
 */
package com.velnetro.risense.common.weight.videolist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A video view for list rows.
 */
public class TextureVideoView extends VideoView {
    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
