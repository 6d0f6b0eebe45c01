// Stand-in for WaveSideBar (com.gjiazhe.wavesidebar, not on Maven Central): an index bar that reports
// the index item under a touch.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Draws the index items top to bottom and tells the listener which one a touch is on. */
public class WaveSideBar extends View {
    private String[] indexItems = new String[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;
    private int current = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(30);
        paint.setColor(0xFF666666);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public void setIndexItems(String... items) {
        indexItems = items;
        invalidate();
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexItems.length == 0) return;
        float itemHeight = (float) getHeight() / indexItems.length;
        for (int i = 0; i < indexItems.length; i++) {
            // Items sit evenly over the full height, with no wave or bubble under the finger as
            // the library's bar draws.
            canvas.drawText(indexItems[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0 || getHeight() == 0) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            current = -1;
            return true;
        }
        int index = (int) (event.getY() / getHeight() * indexItems.length);
        index = Math.max(0, Math.min(indexItems.length - 1, index));
        if (index != current) {
            current = index;
            if (listener != null) listener.onSelectIndexItem(indexItems[index]);
        }
        return true;
    }
}
