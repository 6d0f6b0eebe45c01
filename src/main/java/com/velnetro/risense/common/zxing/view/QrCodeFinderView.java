/*
 * Draws the QR scanning viewfinder: a tinted mask around a centred square, a thin frame, red
 * corner brackets, a hint line below the square and a scan-line bitmap that slides down through
 * it. onSizeChanged computes the square into mFrameRect, and onDraw does nothing until that has
 * happened. onDraw then paints in a fixed order, with the moving line last so it lies on top. The
 * animation drives itself: each draw of the line moves it 5 px and asks for a redraw of the
 * square's area 10 ms later. All steps share one Paint, so each step sets its own colour first.
 */
package com.velnetro.risense.common.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velnetro.risense.R;
import com.velnetro.risense.common.zxing.utils.ScreenUtils;

/**
 * 二维码扫描取景框视图。
 */
public final class QrCodeFinderView extends RelativeLayout {

    /**
     * Alpha forced onto the shared Paint in drawAngle, because setColor has just taken the alpha
     * from the colour resource.
     */
    private static final int OPAQUE = 0xFF;

    /**
     * 激光透明度值
     */
    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    /**
     * Only used as ANIMATION_DELAY - 90, so the scan line is redrawn every 10 ms.
     */
    private static final long ANIMATION_DELAY = 100L;

    /**
     * Decoded once here; drawLaserWithAnimation reads its height on every frame and draws it
     * stretched to the square's width.
     */
    private Bitmap mCursorLineBitmap = null; // 扫描线条

    /**
     * One rectangle reused as the scan line's destination on every frame.
     */
    private Rect mRectCursorLine = new Rect();

    /**
     * Top of the scan line in view pixels; 0 means the animation has not started, which sends the
     * line to the top of the square.
     */
    private int currentY = 0;


    private int mMaskColor; // 掩模颜色
    private int mFrameColor; // 扫描框颜色
    private int mLaserColor; // 激光线颜色
    private int mTextColor;
    private int mRedColor;
    private int mFocusThick; // 扫描框厚度
    private int mAngleThick; // 四个角厚度
    private int mAngleLength; // 四个角边长
    /**
     * Index into SCANNER_ALPHA that drawLaser moves forward by one per call, wrapping after the
     * eighth value.
     */
    private int mScannerAlpha;

    /**
     * Shared by every draw step; each step sets colour, and for corners also alpha, before it
     * draws.
     */
    private Paint mPaint = new Paint();

    /**
     * Null until the first size change, so onDraw returns early before layout.
     */
    private Rect mFrameRect; // 扫描框位置

    public QrCodeFinderView(Context context) {
        this(context, null);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources resources = getResources();
        mMaskColor = resources.getColor(R.color.qr_code_finder_mask);
        mFrameColor = resources.getColor(R.color.qr_code_finder_frame);
        mLaserColor = resources.getColor(R.color.qr_code_finder_laser);
        mTextColor = resources.getColor(R.color.qr_code_white);
        mRedColor = resources.getColor(R.color.main_red_color);
        mCursorLineBitmap= BitmapFactory.decodeResource(getContext().getResources(),R.mipmap.bg_scan_corsor_line);
        // These sizes are raw pixels, not dp, so they look smaller on dense screens.
        mFocusThick = 1;
        mAngleThick = 8;
        mAngleLength = 40;
        mScannerAlpha = 0;

        init(context);
    }

    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        setWillNotDraw(false); // 让 ViewGroup 也会调用 onDraw()
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }

        if (mFrameRect == null) {
            return;
        }

        // The mask is sized from the canvas, not from the frame rectangle.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 画出扫描框外面的阴影部分
        mPaint.setColor(mMaskColor);

        float mLeft = 0;
        float mTop = 0;
        float mWidth = width;
        float mHeight = mFrameRect.top;
        // Top band: full width, from 0 down to the square's top.
        canvas.drawRect(mLeft, mTop, mWidth, mHeight, mPaint);

        float mLeft2 = 0;
        float mTop2 = mFrameRect.top;
        float mWidth2 = mFrameRect.left;
        float mHeight2 = mFrameRect.bottom + 1;
        // Left band runs to bottom + 1 so that it also covers the square's last row. The four
        // bands tile the area outside the square without overlapping, so the translucent mask is
        // never painted twice.
        canvas.drawRect(mLeft2, mTop2, mWidth2, mHeight2, mPaint);

        float mLeft3 = mFrameRect.right + 1;
        float mTop3 = mFrameRect.top;
        float mWidth3 =  width;
        float mHeight3 = mFrameRect.bottom +1;
        canvas.drawRect(mLeft3, mTop3, mWidth3, mHeight3, mPaint);

        float mLeft4 = 0;
        float mTop4 = mFrameRect.bottom + 1;
        float mWidth4 = width;
        float mHeight4 = height;
        // Bottom band starts at bottom + 1, just below the rows the side bands cover.
        canvas.drawRect(mLeft4, mTop4, mWidth4, mHeight4, mPaint);

        // Corners are drawn after the frame so they cover its ends, and the scan line is drawn
        // last so it lies over everything.
        drawFocusRect(canvas, mFrameRect);
        drawAngle(canvas, mFrameRect);
        drawText(canvas, mFrameRect);
        drawLaserWithAnimation(canvas,mFrameRect);
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The square is inset from both sides by a dimension resource and centred vertically.
        // Example: width 1080, height 1920, inset 120 gives left 120, right 960, side 840, top
        // (1920 - 840) / 2 = 540, bottom 1380.
        mFrameRect = new Rect();
        mFrameRect.left = (int) getResources().getDimension(R.dimen.actionbar_endrefresh);
        mFrameRect.right = getMeasuredWidth() - mFrameRect.left;

        mFrameRect.top = (getMeasuredHeight() - mFrameRect.width())/2;
        mFrameRect.bottom = mFrameRect.top + mFrameRect.width();
    }


    /**
     * 画焦点框
     */
    private void drawFocusRect(Canvas canvas, Rect rect) {
        // Each edge stops mAngleLength short of both corners. Example: left 120, right 960 gives a
        // 1 px top edge from x = 160 to x = 920; the brackets fill the rest.
        mPaint.setColor(mFrameColor);
        // 上边

        float mLeft = rect.left + mAngleLength;
        float mTop = rect.top;
        float mWidth = rect.right - mAngleLength;
        float mHeight = rect.top + mFocusThick;
        canvas.drawRect(mLeft, mTop, mWidth, mHeight, mPaint);

        // 左边
        float mLeft2 = rect.left;
        float mTop2 =  rect.top + mAngleLength;
        float mWidth2 = rect.left + mFocusThick;
        float mHeight2 = rect.bottom - mAngleLength;
        canvas.drawRect(mLeft2, mTop2, mWidth2, mHeight2, mPaint);

        // 右边
        float mLeft3 = rect.right - mFocusThick;
        float mTop3 = rect.top + mAngleLength;
        float mWidth3 = rect.right;
        float mHeight3 = rect.bottom -mAngleLength;
        canvas.drawRect(mLeft3, mTop3, mWidth3, mHeight3, mPaint);
        // 下边

        float mLeft4 = rect.left + mAngleLength;
        float mTop4 = rect.bottom - mFocusThick;
        float mWidth4 = rect.right - mAngleLength;
        float mHeight4 = rect.bottom;
        canvas.drawRect(mLeft4, mTop4, mWidth4, mHeight4, mPaint);
    }


    /**
     * 画四个角
     */
    private void drawAngle(Canvas canvas, Rect rect) {
        mPaint.setColor(mRedColor);
        mPaint.setAlpha(OPAQUE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mAngleThick);
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;

        //左上角
        canvas.drawRect(left, top, left + mAngleLength, top + mAngleThick, mPaint);
        canvas.drawRect(left, top, left + mAngleThick, top + mAngleLength, mPaint);
        //右上角
        canvas.drawRect(right - mAngleLength, top, right, top + mAngleThick, mPaint);
        canvas.drawRect(right - mAngleThick, top, right, top + mAngleLength, mPaint);
        //左下角
        canvas.drawRect(left, bottom - mAngleLength, left + mAngleThick, bottom, mPaint);
        canvas.drawRect(left, bottom - mAngleThick, left + mAngleLength, bottom, mPaint);
        //右下角
        canvas.drawRect(right - mAngleLength, bottom - mAngleThick, right, bottom, mPaint);
        canvas.drawRect(right - mAngleThick, bottom - mAngleLength, right, bottom, mPaint);
    }



    private void drawText(Canvas canvas, Rect rect) {
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(getResources().getDimension(R.dimen.text_size_13dp));
        String text = getResources().getString(R.string.qr_code_auto_scan_notification);
        Paint.FontMetrics fontMetrics=mPaint.getFontMetrics();
        // 基线到字体上边框的距离
        float top=fontMetrics.top;
        // 基线到字体下边框的距离
        float bottom=fontMetrics.bottom;
        // Sets the baseline so the text's vertical centre sits 40 px below the square. The text
        // spans baseline + top to baseline + bottom, so its centre is baseline + (top + bottom) /
        // 2, and the added term cancels that offset exactly.
        float baseLineY=rect.bottom +40 +((bottom-top)/2-bottom);

        // 绘制文字
        canvas.drawText(text, ( ScreenUtils.getScreenWidth() - mPaint.getTextSize() * text.length()) / 2,
                baseLineY, mPaint);
    }

    /**
     * Each call paints a 3 px band across the middle of the square and uses the next alpha from
     * SCANNER_ALPHA, so eight calls make one pulse.
     */
    private void drawLaser(Canvas canvas, Rect rect) {
        // 在扫描框中间画激光线，每次绘制时透明度循环变化
        mPaint.setColor(mRedColor);
        mPaint.setAlpha(SCANNER_ALPHA[mScannerAlpha]);
        mScannerAlpha = (mScannerAlpha + 1) % SCANNER_ALPHA.length;
        int centerY = rect.height() / 2 + rect.top;
        float mLeft = rect.left + 2;
        float mTop = centerY - 1;
        float mWidth = rect.right - 1;
        float mHeight = centerY + 2;
        canvas.drawRect(mLeft, mTop, mWidth, mHeight, mPaint);
    }


    /**
     * 画激光线
     * <p>
     * 把扫描线条 画进去
     * 线条游走范围 扫描框高度全程
     */
    private void drawLaserWithAnimation(Canvas canvas, Rect rect) {

        // 每次刷新界面，扫描线往下移动5个像素，超出扫描框后回到顶部
        if (currentY <= 0 || currentY + mCursorLineBitmap.getHeight()/2 > rect.bottom) {
            currentY = rect.top;
        }

        // The bitmap keeps its own height but is stretched to the square's width.
        mRectCursorLine.set(rect.left, currentY, rect.right, currentY + mCursorLineBitmap.getHeight());
        canvas.drawBitmap(mCursorLineBitmap, null, mRectCursorLine, null);

        //局部刷新图片区域
        postInvalidateDelayed(ANIMATION_DELAY - 90, rect.left, rect.top, rect.right, rect.bottom);
        currentY += 5;
    }

}
