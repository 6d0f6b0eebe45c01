/*
 * Hosts one child view inside this FrameLayout and lets the user drag it within the bounds of a
 * separate attached view. When the finger lifts, the child slides horizontally to one side. Touch
 * handling on the child records the start positions on down, moves and clamps the child on every
 * move, and on up treats a movement within the system touch slop as a click before it animates.
 * The margins and the attached view's current position and size are read at each move and release,
 * so they set the allowed area at that moment. A listener, if set, is told about clicks and about
 * each drag step.
 */
package com.velnetro.risense.common.weight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * @desc 悬浮控件，带回弹效果
 */
public class FloatView extends FrameLayout {
    private Context mContext;

    /**
     * The child that is dragged. init adds it to this layout with wrap-content size, and every
     * position change goes through its x and y.
     */
    private View mFloatView;

    /**
     * FloatView要依附的View，一般依附于全屏
     **/
    private View mAttachedView;

    /**
     * 设置Margin的整数，类似padding
     **/
    private int marginTop = 0;
    private int marginBottom = 0;
    private int marginLeft = 0;
    private int marginRight = 0;

    /**
     * 手指按下时的横坐标，当前屏幕
     */
    private float downXView = 0;
    /**
     * Start position of the child in its parent's coordinates, and of the finger in raw screen
     * coordinates, both taken at ACTION_DOWN. Each move adds the finger's change since then to the
     * child's start position.
     */
    private float downYView = 0;
    private float downXInScreen = 0;
    private float downYInScreen = 0;
    /**
     * 手指移动时的横坐标，当前屏幕
     */
    private float nowXInScreen = 0;
    private float nowYInScreen = 0;
    /**
     * 手指移动时的横坐标，上一刻的屏幕范围内
     */
    private float newX = 0;
    private float newY = 0;

    private OnFloatViewEventListener mListener = null;
    /**
     * Shared by every listener that setInitPosition adds, so only the first layout change applies
     * a position. Layouts after that leave the dragged position alone.
     */
    private boolean isShowedInit = false;


    /**
     * Inflates without a parent, so the root gets the wrap-content params that init supplies. All
     * margins stay 0.
     */
    public FloatView(@NonNull Context context, int FloatLayoutResourceId, @NonNull View attachedView) {
        super(context);
        mFloatView = LayoutInflater.from(context).inflate(FloatLayoutResourceId, null);
        mAttachedView = attachedView;
        init();
    }

    public FloatView(@NonNull Context context, int FloatLayoutResourceId, @NonNull View attachedView, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        super(context);
        mFloatView = LayoutInflater.from(context).inflate(FloatLayoutResourceId, null);
        mAttachedView = attachedView;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;

        init();
    }

    public FloatView(@NonNull Context context, @NonNull View floatView, @NonNull View attachedView) {
        super(context);
        mFloatView = floatView;
        mAttachedView = attachedView;
        init();
    }

    /**
     * Waits for a layout change of the child before it sets x and y, which are in the parent's
     * coordinates. The one-shot flag stops later layouts from undoing a drag.
     */
    public void setInitPosition(int x, int y) {
        mFloatView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!isShowedInit) {
                    isShowedInit = true;
                    mFloatView.setX(x);
                    mFloatView.setY(y);
                }
            }
        });
    }

    public void setOnFloatViewEventListener(OnFloatViewEventListener listener) {
        mListener = listener;
    }

    public FloatView(@NonNull Context context, @NonNull View floatView, @NonNull View attachedView, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        super(context);
        mFloatView = floatView;
        mAttachedView = attachedView;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        init();
    }


    /**
     * Any exception is printed and swallowed, so construction still succeeds even if the child was
     * not added.
     */
    private void init() {
        try {
            mContext = getContext();
            initCustomView();
            FrameLayout.LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mFloatView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCustomView() {
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
        // Returning true consumes every event, so the view's own click detection never runs. The
        // click listener above is reached only through performClick on ACTION_UP.
        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downXView = mFloatView.getX();
                        downYView = mFloatView.getY();
                        downXInScreen = event.getRawX();
                        downYInScreen = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        nowXInScreen = event.getRawX();
                        nowYInScreen = event.getRawY();
                        updateViewPosition();
                        if (mListener != null) {
                            mListener.onDragging();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        nowXInScreen = event.getRawX();
                        nowYInScreen = event.getRawY();
                        //在判断滑动距离内，点击事件
                        if (Math.abs(nowXInScreen - downXInScreen) <= ViewConfiguration.get(mContext).getScaledTouchSlop()
                                && Math.abs(nowYInScreen - downYInScreen) <= ViewConfiguration.get(mContext).getScaledTouchSlop()) {
                            mFloatView.performClick();
                        }
                        calcAndRestorePosition();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    //算隐藏还是显示，画动画
    private void calcAndRestorePosition() {
        // maxX and minX are the rightmost and leftmost allowed x, and the side is chosen by
        // comparing x with half their difference. Example: attached view at x 0 and width 1080,
        // child width 100, no margins gives maxX 980, minX 0 and threshold 490. A release at x 500
        // then slides right to 980 over 500 ms.
        float maxX = mAttachedView.getX() + mAttachedView.getWidth() - mFloatView.getWidth() - marginRight;
        float minX = mAttachedView.getX() + marginLeft;
        if (mFloatView.getX() > (maxX - minX) / 2) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mFloatView, "x", mFloatView.getX(), maxX);
            objectAnimator.setDuration(500);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mFloatView, "x", mFloatView.getX(), minX);
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }
    }

    /**
     * 更新拖动view时，view的位置，不能拖动到父view之外
     */
    private synchronized void updateViewPosition() {
        // The finger's change in raw screen coordinates is added to the child's start position.
        // Example: child at 100 and finger moved from 300 to 350 gives 150.
        newX = downXView + nowXInScreen - downXInScreen;
        newY = downYView + nowYInScreen - downYInScreen;

        // Clamps x to the range from attached x plus marginLeft to the attached right edge minus
        // the child width and marginRight. If the child is wider than that range, the lower bound
        // is checked first and wins.
        if (newX < (mAttachedView.getX() + marginLeft)) {
            newX = (mAttachedView.getX() + marginLeft);
        } else if (newX > (mAttachedView.getX() + mAttachedView.getWidth() - mFloatView.getWidth() - marginRight)) {
            newX = (mAttachedView.getX() + mAttachedView.getWidth() - mFloatView.getWidth() - marginRight);
        }

        // Same clamp on y, using the attached view's top, height, marginTop and marginBottom.
        if (newY < (mAttachedView.getY() + marginTop)) {
            newY = (mAttachedView.getY() + marginTop);
        } else if (newY > (mAttachedView.getY() + mAttachedView.getHeight() - mFloatView.getHeight() - marginBottom)) {
            newY = (mAttachedView.getY() + mAttachedView.getHeight() - mFloatView.getHeight() - marginBottom);
        }

        mFloatView.setX(newX);
        mFloatView.setY(newY);
    }


    /**
     * Callbacks for the host: onClick after a release within touch slop, and onDragging once per
     * move event.
     */
    public interface OnFloatViewEventListener {
        void onClick();

        void onDragging();
    }
}
