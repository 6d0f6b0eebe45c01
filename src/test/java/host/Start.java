/*
 * The start command's host (the README's `tools/start`): as `adb shell am start` does on a phone, it
 * boots the app's own Application and an activity of the manifest (the launcher unless
 * -Dstart.activity names one, with -Dstart.extras) under Robolectric, against the HTTP stand-in
 * started here on loopback (-Dstart.data, -Dstart.set) and the socket server, chat server and IoT
 * device stand-ins whose addresses its replies hand on, taps the views named by -Dstart.taps one
 * after another, follows the activities they start, and prints what the screen shows after each
 * step (visible views with their id names and texts), with a PNG of it in -Dstart.png if given.
 * It is host code only: it adds nothing to the app. Its name keeps it out of the test runs.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import standin.http.ApiStandIn;
import standin.iot.IotDevice;
import standin.socket.AppSocketServer;
import standin.socket.ImServer;
import standin.socket.LoopbackPeer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private static ApiStandIn api;
    private int step;

    @BeforeClass
    public static void startStandIns() throws Exception {
        String data = System.getProperty("start.data", "stubs/standin/http/data");
        api = new ApiStandIn(Paths.get(data)).start(Integer.getInteger("start.port", 8700));
        for (String pair : System.getProperty("start.set", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) api.set(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        System.setProperty("risense.server", api.url());
        System.out.println("HTTP stand-in at " + api.url());
    }

    @AfterClass
    public static void stopStandIns() {
        System.out.println("The app sent: " + api.requests());
        api.stop();
    }

    @Test
    public void start() throws Exception {
        // The socket server, chat server and an IoT device, on free loopback ports; the HTTP replies
        // hand their addresses to the app (${pay.address}, ${chat.host}:${chat.port}, ${iot.address}).
        LoopbackPeer<?> pay = new AppSocketServer().start(0);
        LoopbackPeer<?> chat = new ImServer().addUser("chat-token", "1").start(0);
        LoopbackPeer<?> iot = new IotDevice().start(0);
        given("pay.address", pay.address());
        given("chat.host", "127.0.0.1");
        given("chat.port", String.valueOf(chat.port()));
        given("iot.address", iot.address());
        try {
            run();
        } finally {
            pay.stop();
            chat.stop();
            iot.stop();
        }
    }

    /** A value for the replies, unless -Dstart.set gave one. */
    private static void given(String name, String value) {
        if (!("," + System.getProperty("start.set", "")).contains("," + name + "=")) api.set(name, value);
    }

    private void run() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) putExtra(intent, pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        Activity activity = open(intent);
        for (String id : System.getProperty("start.taps", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            View view = find(activity.getWindow().getDecorView(), id.trim());
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            if (view == null && dialog != null && dialog.isShowing()) view = find(dialog.getWindow().getDecorView(), id.trim());
            System.out.println("\n> tap " + id + (view == null ? ": no such view on screen" : ""));
            if (view == null) continue;
            String toast = ShadowToast.getTextOfLatestToast();
            if (view instanceof ViewPager) { // a pager is swiped to its next page
                ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1);
            } else { // as a finger does, the tap reaches the nearest clickable view around it
                View target = view;
                while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
                (target.isClickable() ? target : view).performClick();
            }
            settle();
            if (ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast() != toast) {
                System.out.println("(toast \"" + ShadowToast.getTextOfLatestToast() + "\")");
            }
            activity = follow(activity, true);
        }
    }

    /** Opens the activities the screen started (also after a delay, as a splash screen does), one after another. */
    private Activity follow(Activity activity, boolean showAnyway) throws Exception {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) return showAnyway ? show(activity) : activity;
        if (next.getComponent() == null) {
            android.content.pm.ResolveInfo info = activity.getPackageManager().resolveActivity(next, 0);
            if (info == null || !activity.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("\n> started outside the app: " + next);
                return showAnyway ? show(activity) : activity;
            }
            next.setClassName(activity, info.activityInfo.name);
        }
        return open(next);
    }

    /** key=value (a string), key=int:5, key=long:5, key=bool:true */
    private static void putExtra(Intent intent, String key, String value) {
        if (value.startsWith("int:")) intent.putExtra(key, Integer.parseInt(value.substring(4)));
        else if (value.startsWith("long:")) intent.putExtra(key, Long.parseLong(value.substring(5)));
        else if (value.startsWith("bool:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
        else intent.putExtra(key, value);
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        show(activity);
        return follow(activity, false);
    }

    /** Lets the app's network replies (answered off the main thread) reach the screen. */
    private static void settle() throws InterruptedException {
        long until = System.currentTimeMillis() + Long.getLong("start.wait", 1500);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        } while (System.currentTimeMillis() < until);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("\n== " + activity.getClass().getName() + " ==");
        print(root, "");
        String dir = System.getProperty("start.png", "");
        if (!dir.isEmpty() && root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, String.format("%02d-%s.png", step++, activity.getClass().getSimpleName()));
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(screenshot: " + png + ")");
        }
        return activity;
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() >>> 24 != 0) { // ids made at run time have no package
            try {
                line.append(" #" + view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                // an id made at run time
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) line.append(" \"").append(text).append('"');
            else if (hint != null && hint.length() > 0) line.append(" (hint \"").append(hint).append("\")");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    /** The shown view of that id name; of views named alike (pages of a pager), the one that answers a tap. */
    private static View find(View view, String idName) {
        View tappable = find(view, idName, true);
        return tappable != null ? tappable : find(view, idName, false);
    }

    private static View find(View view, String idName, boolean tappable) {
        if (view.getId() != View.NO_ID && view.getId() >>> 24 != 0) {
            try {
                if (idName.equals(view.getResources().getResourceEntryName(view.getId())) && view.isShown()
                        && (!tappable || view.hasOnClickListeners())) return view;
            } catch (RuntimeException noName) {
                // an id made at run time
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), idName, tappable);
                if (found != null) return found;
            }
        }
        return null;
    }
}
