/*
 * A vertical bar of 27 labels, A to Z then "#", drawn in equal bands down the view's height. A
 * touch maps its y to a band and reports the label only when the band changes. Lifting or
 * cancelling the touch resets that state and tells the listener the finger has left.
 */
package com.velnetro.risense.view.liv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z bar beside a list: touching or sliding over it reports the letter under the finger.
 */
public class LetterIndexView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);

        /** The finger left the bar (touch up or cancelled). */
        void onCancel();
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * The band last reported, or -1 between touches, so the first band of each new touch is always
     * reported.
     */
    private int current = -1;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal slice of the height, with its baseline a quarter slice above
        // the slice's bottom. For example, a 540 px view gives 20 px slices and a first baseline
        // at 15.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With 27 labels on a 540 px bar, y = 100 gives 100 / 540 * 27 = 5.0, which is band 5,
        // "F". A y a little above the top truncates to 0 as well. A y at or below the bottom gives
        // 27 or more, which the range check below skips.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            current = -1;
            if (listener != null) {
                listener.onCancel();
            }
            return true;
        }
        if (index >= 0 && index < LETTERS.length && index != current) {
            current = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        // Every action returns true, so the bar keeps receiving the move events of the same touch.
        return true;
    }
}
