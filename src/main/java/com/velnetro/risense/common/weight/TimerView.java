/*
 * Draws the three numbers in timer as white text inside black rounded squares, with a black colon
 * in each gap between them. settimertext copies the values and invalidates, onSizeChanged scales
 * the text size and corner radius from the width, and onDraw lays out the row from the current
 * size.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TimerView extends View {
    private Paint paint;
    private TextPaint textPaint;

    /**
     * Separator drawn in the two gaps between the three boxes.
     */
    private String timertext=":";


    private int cornerRadius=10;

    /**
     * Values shown left to right; they stay zero until settimertext is called.
     */
    private  int timer[]=new int[3];

    public TimerView(Context context) {
        this(context,null);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init(){
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint=new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Box side is the smaller of a quarter of the width (integer division) and the height, so
        // three boxes and two half-side gaps span four sides; e.g. 400x200 gives side 100 and
        // boxes at x 0, 150 and 300.
        float targetWidth=getWidth()/4 >getHeight() ?getHeight():getWidth()/4;

        for(int i=0;i<3;i++){
            RectF rectF=new RectF(targetWidth*i+targetWidth/2*i,0,targetWidth*i+targetWidth/2*i+targetWidth ,targetWidth);
            canvas.drawRoundRect(rectF,cornerRadius,cornerRadius,paint);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(""+timer[i],rectF.left+targetWidth/2-textPaint.measureText(""+timer[i])/2,targetWidth/2+textPaint.getFontMetrics().bottom*1.5f,textPaint);

            if(i!=2){
                textPaint.setColor(Color.BLACK);
                // The colon is centred a quarter side past the box's right edge, which is the
                // middle of the half-side gap.
                canvas.drawText(timertext,rectF.right+targetWidth/4-textPaint.measureText(timertext)/2,targetWidth/2+textPaint.getFontMetrics().bottom*1.5f,textPaint);

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightmode=MeasureSpec.getMode(heightMeasureSpec);

        if(heightmode==MeasureSpec.AT_MOST){
            setMeasuredDimension(widthMeasureSpec,MeasureSpec.getSize(widthMeasureSpec/4));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes follow the width, e.g. w 400 gives text size 66 and corner radius 20.
        textPaint.setTextSize(w/6);
        cornerRadius=w/20;
    }

    /**
     * The array needs at least three elements; only the first three are read.
     */
    public void settimertext(int timre[]){
        timer[0]=timre[0];
        timer[1]=timre[1];
        timer[2]=timre[2];

        invalidate();
    }
}
