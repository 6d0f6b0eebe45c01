/*
 * A text span that draws its characters as 13sp text inside a rounded, filled rectangle. getSize
 * reserves the measured width plus 26 px, and draw paints a background 16 px wider than the text
 * with 8 px of padding on each side, then restores the paint colour it changed.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.elvavik.widget.marqueeview.DisplayUtil;

/**
 * <p>
 *     圆角背景色
 * </p>
 */
public class RoundBackGroundColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;
    private Context context;

    public RoundBackGroundColorSpan(int bgColor, int textColor, Context context){
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int paintColor = paint.getColor();
        //绘制圆角矩形
        paint.setColor(bgColor);
        paint.setTextSize(DisplayUtil.sp2px(context,13));//设置字体大小为13sp
        // The rectangle spans the full line height from top to bottom and is measured after the
        // 13sp size is applied.
        RectF rectF = new RectF(x,top,x + (int)paint.measureText(text,start,end) + 8 * 2,bottom);
        canvas.drawRoundRect(rectF,6,6,paint);

        //绘制文字
        paint.setColor(textColor);
        //FontMetrics对象。通过这个对象可以获取定义的字符串的测量值。例如，ascent 基线（baseline）之上至字符最高处的距离 或者 descent基线（baseline）到低于基线的字符最低处的距离
        Paint.FontMetrics fm = paint.getFontMetrics();
        // This gives the offset from the vertical centre to the baseline. For example, top -30 and
        // bottom 8 give 19 - 8 = 11, so the text is drawn 11 px below the rectangle's centre.
        float baseLineY = (fm.bottom - fm.top) / 2 - fm.bottom;
        canvas.drawText(text,start,end,x + 8,rectF.centerY() + baseLineY,paint);

        paint.setColor(paintColor);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is measured with the incoming paint, before draw switches it to 13sp, plus 26
        // px of room for the padded background.
        return (int)paint.measureText(text,start,end) + 26;
    }
}
