/*
 * The host's phone environment: what a phone gives every app and Robolectric's JVM does not, set
 * up alike for the start host (host.Start) and the tests' base (AppTest); nothing of it is in the
 * app. beforeApplication (a @BeforeClass, before the Application is made): Retrofit answers on the
 * main thread, as on Android. setUp (at a test's start): the activity manager lists the app's own
 * task, with the activity on top, among the running tasks; a shown SurfaceView's holder gets its
 * surface (host.Surfaces); the media store lists the gallery's pictures and
 * gives an app's rows files of its own (host.MediaStoreProvider); and the device has the location fix
 * -Dstart.location=lat,lng,adCode,city gives, if set (locate gives one in a test). A finger
 * reaches only a shown view with room on the screen (hasRoom), and its touch goes through the
 * topmost window to the view the app's touch handling picks (down, move, lift; tap, press and drag,
 * as the tests' taps, holds and drags); coveredBy names a view drawn over another.
 */
package host;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public final class Phone {

    private Phone() {
    }

    /**
     * Retrofit takes the platform it runs on from java.vm.name when its Platform class loads; on a
     * phone that is "Dalvik", and its answers are posted to the main thread (on the JVM they come on
     * OkHttp's threads). The class is loaded here, in the sandbox, with that name, which is then put
     * back.
     */
    public static void beforeApplication() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Phone.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** The app's task among the running tasks, the media store, and the fix of -Dstart.location (lat,lng,adCode,city) if given. */
    public static void setUp(Application app) {
        app.registerActivityLifecycleCallbacks(new Task());
        app.registerActivityLifecycleCallbacks(new Surfaces());
        MediaStoreProvider.install();
        String[] fix = System.getProperty("start.location", "").split(",");
        if (fix.length == 4) {
            locate(app, Double.parseDouble(fix[0].trim()), Double.parseDouble(fix[1].trim()), fix[2].trim(), fix[3].trim());
        }
    }

    /**
     * The device's last known GPS fix, with the area code and city the phone's location service
     * names for it in its extras ("adCode", "city"), as the location SDK reports them.
     */
    public static void locate(Application app, double latitude, double longitude, String adCode, String city) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("adCode", adCode);
        extras.putString("city", city);
        fix.setExtras(extras);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The app's one task: its activities from the first made, the last resumed on top. */
    private static final class Task implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> activities = new ArrayList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            activities.add(activity);
            report(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activities.remove(activity);
            activities.add(activity);
            report(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            report(activity);
        }

        private void report(Activity activity) {
            ActivityManager manager = activity.getSystemService(ActivityManager.class);
            if (activities.isEmpty()) {
                shadowOf(manager).setTasks(Collections.emptyList());
                return;
            }
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.id = activity.getTaskId();
            task.taskId = activity.getTaskId();
            task.baseActivity = new ComponentName(activity, activities.get(0).getClass());
            task.topActivity = new ComponentName(activity, activities.get(activities.size() - 1).getClass());
            task.numActivities = activities.size();
            shadowOf(manager).setTasks(Collections.singletonList(task));
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }
    }

    /** Whether a finger can reach the view: shown, not 0 wide or high, and not wholly outside its window. */
    public static boolean hasRoom(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    /** A finger's tap: a test fails where the view has no room or another view takes the touch, as a user could not reach it. */
    public static void tap(View view) {
        press(view, 0);
    }

    /** A finger held on the view for the milliseconds (the main looper's clock runs), then lifted; fails as tap does. */
    public static void press(View view, long millis) {
        Touch touch = reach(view);
        String missed = missed(view, touch, false);
        if (missed != null) {
            touch.lift(MotionEvent.ACTION_CANCEL);
            throw new AssertionError(name(view) + " takes no touch: " + missed);
        }
        if (millis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        touch.lift(MotionEvent.ACTION_UP);
    }

    /**
     * A finger's drag: down at the centre of the view's visible part (as tap), moved dy pixels (up
     * where negative) as a finger that speeds up (see Touch.move), and lifted; then a second of frames runs, in which what the
     * drag set moving (a panel letting go, a list's fling) settles, as a phone's drawing does it
     * (computeScroll). Fails as tap does where the view has no room; the touch, to ask what took it.
     */
    public static Touch drag(View view, float dy) {
        Touch touch = reach(view);
        touch.move(dy, 12);
        touch.lift(MotionEvent.ACTION_UP);
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (View window : windows(view)) computeScrolls(window);
        }
        return touch;
    }

    private static void computeScrolls(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) computeScrolls(((ViewGroup) view).getChildAt(i));
    }

    /** A finger put down on the view once the app's loading dialog has gone; fails where the view has no room. */
    private static Touch reach(View view) {
        if (!hasRoom(view)) {
            throw new AssertionError(name(view) + " has no room on the screen (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        whileLoading(view);
        return down(view);
    }

    /** As a user does, waits (up to 10 s, replies landing) while the app's loading dialog holds the view's screen. */
    public static void whileLoading(View view) {
        for (long until = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < until; ) {
            boolean loading = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                loading |= dialog.isShowing() && dialog.getClass().getSimpleName().equals("LoadingDialog")
                        && dialog.getWindow().getDecorView() != view.getRootView() && windows(view).contains(dialog.getWindow().getDecorView());
            }
            if (!loading) return;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** A finger on the screen: down in a window, at a point of its own, and the view that took it. */
    public static final class Touch {
        private final View window;
        private final float x;
        private float y;
        private final long downTime;
        /** Whether the point lies outside the window that took the touch (a dialog or popup that holds the screen). */
        final boolean outside;
        /** The view that took the touch (the last of the touch targets after the down), or null where none did. */
        public final View taker;

        private Touch(View window, float x, float y, long downTime, boolean outside, View taker) {
            this.window = window;
            this.x = x;
            this.y = y;
            this.downTime = downTime;
            this.outside = outside;
            this.taker = taker;
        }

        /**
         * Moves the finger dy pixels (up where negative) as a finger that speeds up: it creeps a pixel
         * a MOVE (4 ms apart) until it has gone past twice the touch slop (where a drag helper takes
         * the view under it), then covers the rest in that many MOVE events, one a frame (16 ms),
         * while the main looper's clock runs.
         */
        public void move(float dy, int steps) {
            float from = y;
            int creep = Math.min(2 * ViewConfiguration.get(window.getContext()).getScaledTouchSlop() + 1, (int) Math.abs(dy));
            for (int i = 1; i <= creep; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4));
                y = from + Math.signum(dy) * i;
                send(window, downTime, MotionEvent.ACTION_MOVE, x, y);
            }
            float rest = y;
            for (int i = 1; i <= steps; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                y = rest + (from + dy - rest) * i / steps;
                send(window, downTime, MotionEvent.ACTION_MOVE, x, y);
            }
        }

        /** Lifts the finger (ACTION_UP, or ACTION_CANCEL), and runs what the touch posted (a click). */
        public void lift(int action) {
            MotionEvent up = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
            up.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            window.dispatchTouchEvent(up);
            up.recycle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A finger down at the centre of the view's visible part (of a check box's box): the touch goes
     * to the topmost window that takes it (windows(view)), as the phone's input dispatch does: the
     * window holding that point, or one above it that holds the screen (a dialog, a focusable popup:
     * it gets the point outside it, and may close); a window watching touches outside gets ACTION_OUTSIDE.
     */
    public static Touch down(View view) {
        Rect seen = new Rect();
        view.getGlobalVisibleRect(seen);
        int[] at = new int[2];
        view.getRootView().getLocationOnScreen(at);
        float x = at[0] + seen.exactCenterX(), y = at[1] + seen.exactCenterY();
        if (view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null) { // a check box is tapped on its box, not its words
            int box = ((CompoundButton) view).getButtonDrawable().getIntrinsicWidth();
            int[] in = new int[2];
            view.getLocationInWindow(in);
            float left = in[0] + (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? view.getWidth() - box / 2f : box / 2f);
            if (seen.contains((int) left, (int) seen.exactCenterY())) x = at[0] + left;
        }
        long now = SystemClock.uptimeMillis();
        for (View window : windows(view)) {
            int flags = window.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) window.getLayoutParams()).flags : 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            window.getLocationOnScreen(at);
            float wx = x - at[0], wy = y - at[1];
            boolean outside = wx < 0 || wy < 0 || wx >= window.getWidth() || wy >= window.getHeight();
            if (outside && (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) != 0) {
                if ((flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) send(window, now, MotionEvent.ACTION_OUTSIDE, 0, 0);
                continue;
            }
            if (window.getViewRootImpl() != null && !window.isInTouchMode()) { // a touch puts the window in touch mode, as on a phone
                ReflectionHelpers.callInstanceMethod(window.getViewRootImpl(), "ensureTouchModeLocally", ReflectionHelpers.ClassParameter.from(boolean.class, true));
            }
            boolean taken = send(window, now, MotionEvent.ACTION_DOWN, wx, wy);
            View taker = taken ? window : null;
            while (taker instanceof ViewGroup) {
                Object target = ReflectionHelpers.getField(taker, "mFirstTouchTarget");
                if (target == null) break;
                taker = ReflectionHelpers.getField(target, "child");
            }
            // A window's root that took no touch in its views: its dialog or activity handled it, not a view.
            return new Touch(window, wx, wy, now, outside, taker == window && !window.isClickable() ? null : taker);
        }
        return new Touch(view.getRootView(), 0, 0, now, false, null);
    }

    private static boolean send(View window, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        boolean taken = window.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }

    /**
     * What the touch reached instead of the view, or null where it reached it: the view took it, a
     * view inside it, or one around it with no view between that takes taps (long presses).
     */
    public static String missed(View view, Touch touch, boolean longPress) {
        View root = view.getRootView();
        String over = touch.window == root ? "" : " in the " + kind(touch.window) + " over it";
        if (touch.outside) return "the touch fell outside the " + kind(touch.window) + " over it";
        if (touch.taker == null) return "nothing took the touch" + over;
        for (View at = touch.taker; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == view) return null;
        }
        View at = view;
        while (at != touch.taker && !(longPress ? at.isLongClickable() : at.isClickable()) && at.getParent() instanceof View) at = (View) at.getParent();
        return at == touch.taker ? null : "the touch went to " + name(touch.taker) + over;
    }

    private static String kind(View window) {
        int type = window.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) window.getLayoutParams()).type : 0;
        return type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? "popup"
                : type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? "screen" : "dialog";
    }

    /**
     * The windows of the view's screen that a finger reaches, the topmost first: its popups, then
     * its dialogs (the newest first), then the screen, as the window manager has them; the view's
     * own window is among them.
     */
    public static List<View> windows(View view) {
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(Phone.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> all = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        Collections.reverse(all);
        all.removeIf(root -> !root.isAttachedToWindow() || root.getVisibility() != View.VISIBLE || !(root.getLayoutParams() instanceof WindowManager.LayoutParams));
        // The screen's token: its windows (dialogs too) carry it; a popup carries the token of the window it hangs on.
        View own = view.getRootView();
        Object token = token(own);
        for (View at = own; at != null && kind(at).equals("popup"); ) {
            View parent = null;
            for (View root : all) if (root.getWindowToken() == token(at)) parent = root;
            token = parent == null ? null : token(parent);
            at = parent;
        }
        // A window shown with no token (Robolectric takes one, a phone would refuse it): by the screen its views belong to.
        Activity screen = activity(view.getContext());
        all.removeIf(root -> token(root) == null && (screen == null || activity(root.getContext()) != screen) && root != own);
        List<View> mine = new ArrayList<>(); // the dialogs and the screen
        for (View root : all) if (!kind(root).equals("popup") && (root == own || token(root) == null || token != null && token(root) == token)) mine.add(root);
        mine.sort(Comparator.comparing(root -> kind(root).equals("screen")));
        List<View> popups = new ArrayList<>();
        for (boolean more = true; more; ) {
            more = false;
            for (View root : all) {
                if (!kind(root).equals("popup") || popups.contains(root)) continue;
                boolean ours = root == own || token(root) == null;
                for (View parent : mine) ours |= parent.getWindowToken() == token(root);
                for (View parent : popups) ours |= parent.getWindowToken() == token(root);
                if (ours) {
                    popups.add(root);
                    more = true;
                }
            }
        }
        popups.addAll(mine);
        if (!popups.contains(own)) popups.add(0, own);
        return popups;
    }

    /** The screen a context belongs to, or null. */
    static Activity activity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    private static Object token(View window) {
        return window.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) window.getLayoutParams()).token : null;
    }

    /**
     * The shown view drawn over the centre of the view's visible part (later in its window's drawing
     * order, not inside it) that shows text, an image or a background there; the topmost of them,
     * or null where none covers it.
     */
    public static View coveredBy(View view) {
        Rect seen = new Rect();
        if (!hasRoom(view) || !view.getGlobalVisibleRect(seen)) return null;
        List<View> drawn = new ArrayList<>();
        drawingOrder(view.getRootView(), drawn);
        View over = null;
        Rect other = new Rect();
        for (int i = drawn.indexOf(view) + 1; i > 0 && i < drawn.size(); i++) {
            View v = drawn.get(i);
            boolean inside = false;
            for (View at = v; at != null && !inside; at = at.getParent() instanceof View ? (View) at.getParent() : null) inside = at == view;
            if (!inside && v.getGlobalVisibleRect(other) && other.contains(seen.centerX(), seen.centerY()) && shows(v)) over = v;
        }
        return over;
    }

    /** The shown views under the view as they are drawn: each before its children, the children by their drawing order and height (Z). */
    private static void drawingOrder(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) return;
        out.add(view);
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        boolean ordered = ReflectionHelpers.callInstanceMethod(ViewGroup.class, group, "isChildrenDrawingOrderEnabled");
        List<View> children = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(ordered ? group.getChildDrawingOrder(i) : i));
        children.sort(Comparator.comparing(View::getZ));
        for (View child : children) drawingOrder(child, out);
    }

    /** Whether the view shows something at all: text, an image, or a background that draws. */
    private static boolean shows(View view) {
        return view instanceof TextView && ((TextView) view).length() > 0
                || view instanceof ImageView && draws(((ImageView) view).getDrawable()) || draws(view.getBackground());
    }

    private static boolean draws(Drawable drawable) {
        if (drawable instanceof LayerDrawable) { // a ripple's mask draws nothing
            LayerDrawable layers = (LayerDrawable) drawable;
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                if (layers.getId(i) != android.R.id.mask && draws(layers.getDrawable(i))) return true;
            }
            return false;
        }
        if (drawable instanceof DrawableContainer) return draws(drawable.getCurrent());
        return drawable != null && drawable.getAlpha() != 0 && drawable.getOpacity() != PixelFormat.TRANSPARENT;
    }

    /** A view's name for what the host says: #id, else its class. */
    static String name(View view) {
        String id = idName(view);
        return id == null ? view.getClass().getSimpleName() : "#" + id;
    }

    /** The view's id name, or null for a view with none or with an id made at run time. */
    static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) return null; // ids made at run time have no package
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return null; // an id made at run time
        }
    }
}
