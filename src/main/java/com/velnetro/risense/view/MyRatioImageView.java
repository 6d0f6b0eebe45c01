/*
 * An image view whose width or height can be derived from the other side, using either a percent
 * attribute or the current drawable's intrinsic aspect ratio. It can also tint its image while
 * pressed. The constructors and both image setters recompute the aspect ratio from the drawable.
 * onMeasure turns that ratio into a width or height percent and forces an exact size on both
 * sides.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.velnetro.risense.R;

/**
 * 按照比例显示,且可点击反馈
 *
 */
public class MyRatioImageView extends AppCompatImageView {

    /**
     * 图片原始宽高比
     */
    private float aspectRatio = -1;
    /**
     * 宽度相对高度的比例
     */
    private float widthPercent = -1;
    /**
     * 高度相对宽度的比例
     */
    private float heightPercent = -1;

    /**
     * 是否启用点击效果，默认没有，与点击监听没有必须联系
     */
    private boolean pressEffect = false;
    /**
     * Multiplied onto the drawable while it is pressed, when pressEffect is on.
     */
    private int pressColor = Color.GRAY;

    /**
     * If both flags are set, widthByRatio takes priority in onMeasure.
     */
    private boolean widthByRatio;
    private boolean heightByRatio;

    public MyRatioImageView(Context context) {
        this(context, null);
    }

    private void readAttributes(AttributeSet set) {
        TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.MyRatioImageView);
        // The defaults are the current field values, so unset attributes keep false and -1, and -1
        // means no percent.
        widthByRatio = typedArray.getBoolean(3, widthByRatio);
        heightByRatio = typedArray.getBoolean(2, heightByRatio);
        heightPercent = typedArray.getFloat(1, heightPercent);
        widthPercent = typedArray.getFloat(5, widthPercent);
        pressEffect = typedArray.getBoolean(4, false);
        pressColor = typedArray.getColor(0, Color.GRAY);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 400 by 200 drawable gives a ratio of 2. With widthByRatio, a 100 px height gives a 200
        // px width; with heightByRatio, a 300 px width gives a 150 px height.
        if (aspectRatio > 0) {
            if (widthByRatio) {
                widthPercent = aspectRatio;
            } else if (heightByRatio) {
                heightPercent = 1 / aspectRatio;
            }
        }
        // A width percent and a height percent both above zero, whether from attributes or from
        // the ratio, end in this exception.
        if (heightPercent > 0 && widthPercent > 0){
            throw new RuntimeException("高度和宽度不能同时设置百分比！！");
        }
        if (widthPercent > 0){
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Only the size part of the incoming spec is used, and both sides are then measured as
            // EXACTLY.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (height * widthPercent), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else if (heightPercent > 0){
            int width = MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int)(width * heightPercent), MeasureSpec.EXACTLY));
        }  else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pressEffect){
            try {
                switch (event.getAction()) {
                    // Returning true on press keeps later events coming here, after super also sees
                    // this DOWN.
                    case MotionEvent.ACTION_DOWN:
                        Drawable aa = getDrawable();
                        if (aa != null) {
                            // mutate keeps the filter off other drawables that share the same
                            // constant state, such as ones loaded from the same resource.
                            aa.mutate().setColorFilter(pressColor, PorterDuff.Mode.MULTIPLY);
                        }
                        super.onTouchEvent(event);
                        return true;
                    case MotionEvent.ACTION_UP:
                        // 注意,要想把设置的变换效果还原就要重新获取一遍背景再clear掉
                    case MotionEvent.ACTION_CANCEL:
                        // Release and cancel both clear the filter and then fall through to the
                        // superclass, which still handles the event.
                        Drawable bb = getDrawable();
                        if (bb != null) {
                            bb.mutate().clearColorFilter();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                //防止点击效果设置颜色空指针
            }
        }
        return super.onTouchEvent(event);
    }

    public MyRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        // When the layout supplies an image source, the superclass constructor has already loaded
        // it, so the ratio is ready before the first measure.
        if (getDrawable() != null){
            aspectRatio = (1.0f * getDrawable().getIntrinsicWidth()) / getDrawable().getIntrinsicHeight();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (getDrawable() != null){
            aspectRatio = (1.0f * getDrawable().getIntrinsicWidth()) / getDrawable().getIntrinsicHeight();
            // Layout is requested only when a ratio flag is set, since only then does the new
            // ratio change the measured size.
            if (aspectRatio > 0 && (widthByRatio || heightByRatio)){
                requestLayout();
            }
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (getDrawable() != null){
            aspectRatio = (1.0f * getDrawable().getIntrinsicWidth()) / getDrawable().getIntrinsicHeight();
            // Does the same as setImageDrawable, for images given by resource id.
            if (aspectRatio > 0 && (widthByRatio || heightByRatio)){
                requestLayout();
            }
        }
    }
}
