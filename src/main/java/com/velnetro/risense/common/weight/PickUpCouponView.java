/*
 * A sliding coupon tab that sits at the right screen edge with only its image showing. A left
 * swipe slides the whole view fully onto the screen, and a right swipe slides it back. A tap on
 * the image toggles between the two states, and a tap on the text area reports the product id to a
 * PickUpCouponClick listener. Both slides run as 500 ms animations of the view's x property. The
 * shared isIn flag records which state the view is in, and a handler closes an opened view again
 * after 3.5 seconds. setContentAndProductId fills the two-line text and must be called before taps
 * can report a product.
 */
package com.velnetro.risense.common.weight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.WindowUtils;

public class PickUpCouponView extends LinearLayout {
    private static final String TAG = PickUpCouponView.class.getSimpleName();

    /**
     * True only while the view is slid fully out. translationIn, translationOut and the delayed
     * handler all check it, so repeated gestures never start a second identical animation.
     */
    private boolean isIn = false;
    private Context context;
    private ImageView coupon_image;
    private LinearLayout coupon_content;
    private TextView coupon_text;
    /**
     * Screen coordinates of ACTION_DOWN. ACTION_UP compares against them to tell a swipe from a
     * tap.
     */
    private float rawX;
    private float rawY;
    private float nowRawx;
    private float nowRawy;
    /**
     * While this is null or 0, taps on the text area are ignored.
     */
    private Long productId;
    private PickUpCouponClick pickUpCouponClick;

    public PickUpCouponView(Context context) {
        super(context);
        this.context = context;
        initView();

    }

    public PickUpCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PickUpCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view;
        // Because attachToRoot is true, the returned view is this layout, and the child views are
        // found inside it.
        view = LayoutInflater.from(context).inflate(R.layout.gif_generalschemeselection_coupon, this, true);
        coupon_image = view.findViewById(R.id.coupon_image);
        coupon_content = view.findViewById(R.id.coupon_content);
        coupon_text = (TextView) view.findViewById(R.id.coupon_text);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        rawX = event.getRawX();
                        rawY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        nowRawx = event.getRawX();
                        nowRawy = event.getRawY();
                        AppLogger.log("onTouch: x的移动" + (nowRawx - rawX));
                        AppLogger.log("onTouch: y的移动" + (nowRawy - rawY));


                        // Movement beyond the system touch slop on either axis counts as a swipe.
                        // For example, with a slop of 16 px, dx = -40 opens the view, while dx = 5
                        // and dy = 3 count as a tap.
                        if (Math.abs(nowRawx - rawX) > ViewConfiguration.get(context).getScaledTouchSlop()
                                || Math.abs(nowRawy - rawY) > ViewConfiguration.get(context).getScaledTouchSlop()) {

                            // Only horizontal direction decides the result. A purely vertical
                            // swipe has dx >= 0 and therefore closes the view.
                            if (nowRawx - rawX < 0) {
                                translationOut();
                            } else {
                                translationIn();
                            }
                        } else {
                            // Global visible rects are in screen coordinates, matching
                            // getRawX/getRawY, so the tap point can be hit-tested directly.
                            Rect imageViewRawRect = new Rect();
                            coupon_image.getGlobalVisibleRect(imageViewRawRect);
                            Rect contentViewRawRect = new Rect();
                            coupon_content.getGlobalVisibleRect(contentViewRawRect);
                            if (imageViewRawRect.contains((int) nowRawx, (int) nowRawy)) {
                                // 点击图片时切换打开或隐藏状态
                                translationView();
                            } else if (contentViewRawRect.contains((int) nowRawx, (int) nowRawy)) {
                                if (pickUpCouponClick != null && productId != null && 0L != productId) {
                                    pickUpCouponClick.sendPickUpCopon(productId);
                                }
                            }
                        }

                        break;
                }

                // Consuming every event keeps the view receiving the gesture, so ACTION_UP arrives
                // after ACTION_DOWN.
                return true;
            }
        });
    }


    /**
     * setTextContent
     *
     * @param mContentText    限制在 line 行以内的文本，如果无法完全显示，则使用"..."代替，
     *                        代替字符后面加上后置字符
     * @param mEllipsizeEnd   加上后置字符
     */
    private void setTextContent(TextView view, int line, String mContentText, String mEllipsizeEnd, int color) {
        // 值为空的时候不处理
        if (TextUtils.isEmpty(mContentText)) {
            return;
        }

        // The width is unknown until layout, so truncation waits for the first global layout pass
        // and runs only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获得控件最大显示宽度
                int mWidth4Text = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                TextPaint paint = view.getPaint();
                // The pixel budget for ellipsizing is lines times usable width. For example, 2
                // lines at 300 px gives 600 px of text before "..." is used.
                float renderSuppose = line * mWidth4Text;
                // 使用"..."代替
                CharSequence end = TextUtils.ellipsize(mContentText, paint, renderSuppose, TextUtils
                        .TruncateAt
                        .END);
                // The suffix is appended after truncation, so it is never cut off itself.
                end = end + mEllipsizeEnd;
                // 将后置字符显示为指定颜色
                SpannableStringBuilder ssb = new SpannableStringBuilder(end);
                // The colour span covers exactly the trailing suffix characters, for example the
                // last 3 characters for "GO>".
                ssb.setSpan(new ForegroundColorSpan(color),
                        end.length() - mEllipsizeEnd.length(),
                        end.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                view.setText(ssb);
                // 避免多次回调
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
    }

    /**
     * 定时隐藏处于打开状态的view
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 comes from the runnable that translationOut posts. It closes the view only
            // if it is still open when the message arrives.
            if (isIn) {
                translationIn();
            }
        }
    };

    /**
     * 获取当前view的状态。
     *
     * @return true为打开状态，false为隐藏状态
     */
    public boolean getNowState() {
        return isIn;
    }

    public void setContentAndProductId(String string, Long productId) {
        setTextContent(coupon_text, 2, string, "GO>", Color.parseColor("#FFCD71"));
        this.productId = productId;
    }

    public void setPickUpCouponClick(PickUpCouponClick pickUpCouponClick) {
        this.pickUpCouponClick = pickUpCouponClick;
    }

    /**
     * 隐藏自身view。
     * 移动的距离由固定的image的宽度和屏幕宽度决定。
     */
    public void translationIn() {
        //因为没有打开view。所以不需要关闭。
        if (!isIn) {
            return;
        }
        // Drops a pending auto-hide message so that it cannot fire after a manual close.
        handler.removeMessages(0);
        isIn = false;

        int widthpx = WindowUtils.getWidthpx(context);
        int width = coupon_image.getWidth();
        /*
         * setX的含义是距离父元素左边的距离。
         * 所以这里传递的值是setX:widthpx-width
         */
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", this.getX(), widthpx - width);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 打开自身View。
     * 移动的方向和距离是由自身长度和屏幕宽度决定的。
     */
    public void translationOut() {
        //已经是打开状态，不需要再处理。
        if (isIn) {
            return;
        } else {
            //原先的状态是关闭的所以，这里反转一下状态
            isIn = true;
        }
        // This uses the full view width, unlike translationIn, so the target x puts the whole view
        // on screen against the right edge.
        int width = getWidth();
        int widthpx = WindowUtils.getWidthpx(context);

        //每次进行判断的时候首先移除消息，然后再屏幕打开的一瞬间，重新开启定时任务。
        handler.removeMessages(0);
        // Starts the auto-hide: after 3500 ms, message 0 reaches the handler, which calls
        // translationIn if the view is still open.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 3500);

        /*
         * setX的含义是距离父元素左边的距离。
         * 所以这里传递的值是setX:widthpx-width
         */


        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", this.getX(), widthpx - width);
        animator.setDuration(500);
        animator.start();

    }

    /**
     * 根据当前状态切换：打开状态则隐藏，隐藏状态则打开。
     */
    public void translationView() {
        // Called for taps on the image, this picks the opposite of the current isIn state.
        if (isIn) {
            translationIn();
        } else {
            translationOut();
        }
    }

    public interface PickUpCouponClick {
        void sendPickUpCopon(Long productId);
    }
}
