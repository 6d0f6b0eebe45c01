/*
 * The host's surfaces: a SurfaceView's holder gets surfaceCreated and then surfaceChanged (its
 * format, width and height) once the view is laid out shown, with room, on a started screen, and
 * surfaceDestroyed when it goes (hidden, taken off its window, its screen stopped), as on a phone.
 * Robolectric's own shadow keeps the holder's callbacks and calls none. Each screen's window is
 * watched from its start (host.Phone.setUp); no shadow is replaced, so the framework's own shadows
 * of SurfaceView's subclasses (VideoView) stay. Nothing of it is in the app.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class Surfaces implements Application.ActivityLifecycleCallbacks {

    /** Each surface while it is there: its size. */
    private final Map<SurfaceView, int[]> surfaces = new WeakHashMap<>();
    /** The screens that are stopped: their surfaces are gone. */
    private final Set<Activity> stopped = Collections.newSetFromMap(new WeakHashMap<>());
    private final Set<Activity> watched = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onActivityStarted(Activity activity) {
        stopped.remove(activity);
        if (!watched.add(activity)) return;
        activity.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> {
            update(activity);
            return true;
        });
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        update(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopped.add(activity);
        update(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        stopped.add(activity);
        update(activity);
    }

    /** The surfaces come where a SurfaceView shows on a started screen with room, and go where it does not. */
    private void update(Activity activity) {
        boolean running = !stopped.contains(activity);
        for (SurfaceView view : new ArrayList<>(surfaces.keySet())) {
            if (!view.isAttachedToWindow() || view.getRootView() == activity.getWindow().getDecorView() && !running) change(view, false);
        }
        if (running) find(activity.getWindow().getDecorView());
    }

    private void find(View view) {
        if (view instanceof SurfaceView) change((SurfaceView) view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i));
        }
    }

    private void change(SurfaceView view, boolean shown) {
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
        int[] surface = surfaces.get(view);
        if (!shown) {
            if (surfaces.remove(view) == null) return;
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceDestroyed(holder);
            return;
        }
        if (surface != null && surface[0] == view.getWidth() && surface[1] == view.getHeight()) return;
        surfaces.put(view, new int[]{view.getWidth(), view.getHeight()});
        if (surface == null) for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceChanged(holder, holder.getRequestedFormat(), view.getWidth(), view.getHeight());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }
}
