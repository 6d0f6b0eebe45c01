/*
 * Draws a horizontal row of filled, anti-aliased dots along its vertical centre line. The dot
 * radius and the centre spacing come from dimension resources, and the colour is a fixed light
 * grey. onMeasure always forces the view's height to the space_10 dimension.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;

public class PointDividerView extends View {
    private float radius;  // 圆点半径
    private float spacing; // 圆点中心距
    private Paint paint;   // 画笔（抗锯齿、纯色）
    private int dividerColor = Color.parseColor("#d1d1d1");
    /**
     * Kept so that onMeasure can read the height dimension.
     */
    private Context context;

    // 构造函数（兼容XML与代码创建）
    public PointDividerView(Context context) {
        super(context);
        initPaint(context, null);
    }

    public PointDividerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    public PointDividerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    // 初始化画笔与参数
    protected void initPaint(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        paint = new Paint();
        // 读取圆点半径
        radius = context.getResources().getDimension(R.dimen.space_1);
        // 圆点中心距
        spacing = context.getResources().getDimension(R.dimen.space_6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setColor(dividerColor);

        // Dots start one radius in, so the first one touches the left edge, and are drawn while
        // the centre is left of the width. For example, with radius 2, spacing 12 and width 100,
        // centres fall at 2, 14, … 98, giving 9 dots; a last dot near the right edge can be
        // clipped.
        int centerY = (getMeasuredHeight() / 2);
        int allWidth = +getMeasuredWidth();

        float startX = radius;

        for (float x = startX; x < allWidth; x += spacing) {
            canvas.drawCircle(x, centerY, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = (int) context.getResources().getDimension(R.dimen.space_10);
        // Replaces the height measured by super with space_10, whatever the parent offered.
        setMeasuredDimension(widthMeasureSpec, height);
    }
}
