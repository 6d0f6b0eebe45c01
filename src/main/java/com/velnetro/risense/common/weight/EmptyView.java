/*
 * Stacks an image over a centred text, both built in code, with the stack centred in whatever
 * space the view gets; callers fill the picture through getImageView and the line through setText.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "nothing here" view: a picture above a line of text.
 */
public class EmptyView extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView);
        textView = new TextView(context);
        // Gravity on the text centres each wrapped line, not only the block, so multi-line
        // messages stay lined up under the picture.
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
