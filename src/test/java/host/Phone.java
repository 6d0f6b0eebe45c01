/*
 * The host's phone environment: what a phone gives every app and Robolectric's JVM does not, set
 * up alike for the start host (host.Start) and the tests' base (AppTest); nothing of it is in the
 * app. beforeApplication (a @BeforeClass, before the Application is made): Retrofit answers on the
 * main thread, as on Android. setUp (at a test's start): the activity manager lists the app's own
 * task, with the activity on top, among the running tasks; and the device has the location fix
 * -Dstart.location=lat,lng,adCode,city gives, if set (locate gives one in a test). A finger
 * reaches only a shown view with room on the screen (hasRoom; tap, as the tests' taps).
 */
package host;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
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

    /** The app's task among the running tasks, and the fix of -Dstart.location (lat,lng,adCode,city) if given. */
    public static void setUp(Application app) {
        app.registerActivityLifecycleCallbacks(new Task());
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

    /** A finger's tap: a test fails where the view has no room, as a user could not reach it. */
    public static void tap(View view) {
        if (!hasRoom(view)) {
            String name = idName(view);
            throw new AssertionError((name == null ? view.getClass().getSimpleName() : name) + " has no room on the screen (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        view.performClick();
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
