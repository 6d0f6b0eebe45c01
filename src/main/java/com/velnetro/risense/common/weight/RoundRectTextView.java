/*
 * Draws a number centered on a rounded-rectangle badge in place of the TextView's own text, sizing
 * the badge from the width of the sample string "20" in a dedicated text paint. Every constructor
 * chains into the three-argument one, which builds the fill and text paints that onDraw, onMeasure
 * and setNum read. setNum stores the value, recomputes the corner radius and layout size, and
 * requests a redraw. setVisibility and setIsmargin change margins in the parent's layout params,
 * so they need FrameLayout or RelativeLayout params respectively.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;

public class RoundRectTextView extends TextView {
    private Paint paint;
    private TextPaint textPaint;
    /**
     * Value drawn by onDraw; shown as 20 until setNum is called.
     */
    private int num = 20;
    /**
     * Corner radius in pixels, replaced with half the width of "20" by onMeasure for AT_MOST
     * widths or by setNum.
     */
    private int roundradio = 10;
    /**
     * When true, becoming VISIBLE shifts the margins once; setIsmargin(false) also zeroes all four
     * margins.
     */
    private boolean ismargin = true;
    /**
     * Zero until the first margin shift, then a fifth of the display width; together with a
     * positive top margin it stops the shift being applied again.
     */
    private int marginOffset = 0 ;
    public RoundRectTextView(Context context) {
        this(context, null);
    }

    /**
     * Text size comes from a dimension resource rather than the TextView's own textSize, so sizing
     * and drawing follow textPaint only.
     */
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#e8423a"));
        float strsize = getResources().getDimension(R.dimen.strsize);
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(strsize); //设置字体大小
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, roundradio, roundradio, paint);
        // Offset from the vertical center to the baseline that centers the glyph box: with font
        // top -30 and bottom 8 it is 38/2 - 8 = 11, so the text is drawn at height/2 + 11.
        int baseline = (int) ((textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom);
        // super.onDraw is not called, so only the badge and num appear; x subtracts half the
        // measured text width to center horizontally.
        canvas.drawText(num + "", getWidth() / 2 - textPaint.measureText(num + "") / 2, getHeight() / 2 + baseline, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        // Only AT_MOST widths are overridden; other modes keep the super result. If
        // measureText("20") is 40 and baseline is 11, the radius is 20, width (int)(40*1.7) = 68
        // and height (int)16.5 + 20 = 36.
        if (modeWidth == MeasureSpec.AT_MOST) {
            int baseline = (int) ((textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom);
            this.roundradio = (int) textPaint.measureText("20") / 2;
            setMeasuredDimension((int) ((int) textPaint.measureText("20") * 1.7f),
                    (int) (1.5f * baseline) + roundradio);
        }
    }

    public RoundRectTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setIsmargin(boolean ismargin) {
        this.ismargin = ismargin;
        if(!ismargin){
            // The parent must supply RelativeLayout.LayoutParams; any other type fails the cast.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) this.getLayoutParams(); //取控件textView当前的布局参数
            linearParams.setMargins(0, 0, 0, 0);// 控件左上右下(l,t,r,b)
            this.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        }

    }

    public void setNum(int num) {
        this.num = num;
        int baseline = (int) ((textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom);
        this.roundradio = (int) textPaint.measureText("20") / 2;
        // Same sizing as onMeasure written into the layout params, so the size holds under exact
        // parent sizes; it is the same for every num because it is measured from "20". Layout
        // params must already be set.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = (int) ((int) textPaint.measureText("20") * 1.7f);
        layoutParams.height = (int) (1.5f * baseline) + roundradio;
        setLayoutParams(layoutParams);
        postInvalidate();
    }
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
                if(visibility == VISIBLE && ismargin){
                    // Posted so the margin change runs after the pending layout pass, when
                    // getWidth and getHeight hold measured sizes.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if(getLayoutParams() instanceof FrameLayout.LayoutParams){
                                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) getLayoutParams();
                                // Skips once an offset was applied and the top margin is positive,
                                // so repeated VISIBLE calls do not keep adding margins.
                                if(marginOffset > 0 && linearParams.topMargin> 0){

                                }else{
                                    FrameLayout.LayoutParams linearParams1 = (FrameLayout.LayoutParams) RoundRectTextView.this.getLayoutParams(); //取控件textView当前的布局参数
                                    RoundRectTextView.this.marginOffset = RoundRectTextView.this.getResources().getDisplayMetrics().widthPixels/5;
                                    // Top margin grows by a quarter of the height; right margin
                                    // grows by half the offset minus the width, so a 1080 display
                                    // gives offset 216 and, for width 68, adds 108 - 68 = 40.
                                    linearParams1.setMargins(linearParams1.leftMargin, linearParams1.topMargin + getHeight()/4,
                                            linearParams1.rightMargin + marginOffset/2 - getWidth(), linearParams1.bottomMargin);// 控件左上右下(l,t,r,b)
                                    setLayoutParams(linearParams1); //使设置好的布局参数应用到控件
                                }
                            }
                        }
                    });
                }
    }
}
