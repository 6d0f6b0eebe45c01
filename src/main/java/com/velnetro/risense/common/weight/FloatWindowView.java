/*
 * Draggable image that places itself by the left and top margins of its RelativeLayout params. It
 * clamps to the screen while dragged and snaps to a side edge when released. showView measures the
 * screen, the status bar, the action bar and a fixed top offset into fields, then places the view
 * at a starting spot. The touch code depends on those fields, so showView has to run before
 * dragging. When a listener is set, a release that moved less than marginPixels on both axes is a
 * tap. Any other release snaps the view and writes its margins to PreferenceStore.
 */
package com.velnetro.risense.common.weight;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.WindowUtils;

import app.frame.util.PreferenceStore;
import app.frame.util.WindowAlphaUtil;

/**
 * @desc 可拖动的悬浮图标，松手后吸附到屏幕边缘
 **/
public class FloatWindowView extends AppCompatImageView {

    private static final String TAG = FloatWindowView.class.getSimpleName();
    private static final String FLOAT_VIEW_TX = "float_view_tx";
    private static final String FLOAT_VIEW_TY = "float_view_ty";

    /**
     * Raw finger position at ACTION_DOWN. Moves and releases measure their change from it.
     */
    private int lastX;
    private int lastY;
    /**
     * Margins at ACTION_DOWN. Each move computes the new margin from these plus the finger's
     * change, not from the previous move.
     */
    private int ox;
    private int oy;
    /**
     * Screen size and the vertical limits that showView fills in. Until showView runs they are 0,
     * which makes the right-hand bound negative.
     */
    private int widthPixels;
    private int heightPixels;
    private int actionBarHeight;
    /**
     * Serves both as the gap to the side edges and as the tap threshold, in pixels.
     */
    private int marginPixels = 6;
    private int topHeigth;
    private int navigationBarHeight;
    private ClickListener mListener;
    private Context context;


    public FloatWindowView(Context context) {
        this(context, null);
    }

    public FloatWindowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // The cast needs the parent to be a RelativeLayout; any other params type throws
                // ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                ox = layoutParams.leftMargin;
                oy = layoutParams.topMargin;
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                if (params == null) {
                    return true;
                }
                int tx = ox + dx;
                int ty = oy + dy;
                /**限制在水平范围内*/
                if (tx < marginPixels) {
                    tx = marginPixels;
                } else if (tx > widthPixels - getWidth() - marginPixels) {
                    tx = widthPixels - getWidth() - marginPixels;
                }
                /**限制在垂直范围内*/
                if (ty < topHeigth + navigationBarHeight) {
                    AppLogger.log("onTouchEvent: 屏幕高度 " + heightPixels);
                    AppLogger.log("onTouchEvent: 控件高度 " + getHeight());
                    AppLogger.log("onTouchEvent: actionBarHeight" + actionBarHeight);
                    AppLogger.log("onTouchEvent: ty" + ty);
                    AppLogger.log("onTouchEvent: oy" + oy);
                    AppLogger.log("onTouchEvent: dy" + dy);
                    ty = topHeigth + navigationBarHeight;
                } else if (ty > heightPixels - getHeight() - actionBarHeight) {
                    ty = heightPixels - getHeight() - actionBarHeight;
                }
                params.leftMargin = tx;
                params.topMargin = ty;
                // Margin changes take effect only through setLayoutParams, which requests a new
                // layout.
                setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) getLayoutParams();
                int dx1 = (int) event.getRawX() - lastX;
                int dy1 = (int) event.getRawY() - lastY;
                /** 触发点击事件 */
                if (mListener != null) {
                    /** 如果距离最小，触发 */
                    if (Math.abs(dx1) < marginPixels && Math.abs(dy1) < marginPixels) {
                        mListener.onClick();
                    } else {
                        // The side is chosen by the left margin, not by the view's center. On a
                        // 1080-wide screen, a margin of 500 snaps to 6, while 560 snaps to 1080
                        // minus the view width minus 6.
                        if (params1.leftMargin < widthPixels / 2) {
                            params1.leftMargin = marginPixels;
                        } else {
                            params1.leftMargin = widthPixels - getWidth() - marginPixels;
                        }
                        int height = params1.height;
                        // The top margin is recomputed from the start margin plus the release
                        // change and clamped to the same vertical limits as in ACTION_MOVE.
                        if ((oy + dy1) > heightPixels - getHeight() - actionBarHeight) {
                            AppLogger.log("onTouchEvent: 333");
                            AppLogger.log("onTouchEvent: topMargin  " + (heightPixels - getHeight()));
                            params1.topMargin = heightPixels - getHeight() - actionBarHeight;
                        } else if ((oy + dy1) < topHeigth + navigationBarHeight) {
                            params1.topMargin = topHeigth + navigationBarHeight;
                        } else {
                            AppLogger.log("onTouchEvent: 444");
                            params1.topMargin = oy + dy1;
                        }
                        setLayoutParams(params1);
                        // The snapped margins are stored under FLOAT_VIEW_TX and FLOAT_VIEW_TY.
                        PreferenceStore.setIntSetting(FLOAT_VIEW_TX,params1.leftMargin);
                        PreferenceStore.setIntSetting(FLOAT_VIEW_TY,params1.topMargin);
                    }
                } else {
                    // Without a listener, every release snaps horizontally and sets the top margin
                    // directly to the start margin plus the change.
                    if (params1.leftMargin < widthPixels / 2) {
                        params1.leftMargin = marginPixels;
                    } else {
                        params1.leftMargin = widthPixels - getWidth() - marginPixels;
                    }
                    params1.topMargin = oy + dy1;
                    setLayoutParams(params1);
                    PreferenceStore.setIntSetting(FLOAT_VIEW_TX,params1.leftMargin);
                    PreferenceStore.setIntSetting(FLOAT_VIEW_TY,params1.topMargin);
                }
                AppLogger.log("onTouchEvent: width: " + getWidth());
                break;
        }
        // Every event is consumed, so the view's own click handling never sees one. Taps are
        // reported only through ClickListener.
        return true;
    }

    /**
     * Overloads the View method with a separate listener type. A listener passed to the platform's
     * OnClickListener overload is never called, because onTouchEvent consumes every event.
     */
    public void setOnClickListener(ClickListener listener) {
        this.mListener = listener;
    }

    public interface ClickListener {
        void onClick();
    }

    /**
     * Width always comes from the real display metrics. For an Activity context, height comes from
     * WindowUtils, picked by whether the navigation bar is shown; otherwise it also comes from the
     * real metrics.
     */
    public void showView() {
        Display display = ((WindowManager) AppContext.self().getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);

        Context context = getContext();
        // Fixed 92 dp offset that, added to navigationBarHeight, forms the upper drag limit.
        topHeigth = WindowAlphaUtil.dpToPx(context, 92.0F);

        if (context instanceof Activity) {
            AppLogger.log("showView: 我在这里");
            Activity activity = (Activity) context;
           int hasVirtualKey =  WindowUtils.getHasVirtualKey(activity);
            int noHasVirtualKey = WindowUtils.getNoHasVirtualKey(activity);
            AppLogger.log("showView: hasVirtualKey   " + hasVirtualKey);
            AppLogger.log("showView: noHasVirtualKey  " + noHasVirtualKey);
            navigationBarHeight = StatusBarCompat.getStatusBarHeight(activity);
            boolean showNavBar = WindowUtils.isShowNavBar(activity);
            AppLogger.log("showView: 是否有"+showNavBar);
            if (showNavBar){
                heightPixels = noHasVirtualKey;
            }else {
                heightPixels = hasVirtualKey;
            }
        } else {
            AppLogger.log("showView: 我在这里");
            heightPixels = dm.heightPixels;
        }
        TypedValue tv = new TypedValue();
        // If the application theme does not resolve actionBarSize, actionBarHeight keeps its
        // earlier value, which is 0 at first.
        if (AppContext.self().getApplication().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,AppContext.self().getApplication().getResources().getDisplayMetrics());
            this.actionBarHeight =actionBarHeight;
        }
        widthPixels = dm.widthPixels;
        int tx;
        int ty;
        try {
            // The start spot is 80 dp plus 15 px in from the right edge, at 68% of the height. For
            // example, heightPixels 2000 gives a top margin of 1360.
            tx = widthPixels - WindowUtils.dp2px(getContext(), 80) - 15;
        }catch (Exception e){
            tx = widthPixels * 68;
        }
        ty = (int) (heightPixels * .68);
        AppLogger.log("showView: " + ty);
        // The same RelativeLayout cast applies. The view is made visible only after its margins
        // are set.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.leftMargin = tx;
        params.topMargin = ty;
        setLayoutParams(params);
        setVisibility(VISIBLE);
    }
}
