package com.velnetro.risense;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.Phone;
import host.Start;
import standin.http.ApiStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's job tests: the app boots from its manifest (ApplicationEx) under Robolectric,
 * pointed by the setting at the HTTP stand-in, which is started before the Application is made, on
 * the host's phone environment (host.Phone).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiStandIn api;
    /** The start host's phone that play plays steps on; its screens close after the test (closeScreens). */
    private static Start phone;
    /** How many requests the stand-in had kept when the last test ended; sent(..) looks only at those after them. */
    private static int keptBefore;

    @BeforeClass
    public static void startApi() throws Exception {
        Phone.beforeApplication();
        api = new ApiStandIn(null).start(0);
        keptBefore = 0;
        System.setProperty("risense.server", api.url());
    }

    @Before
    public void phone() {
        Phone.setUp(RuntimeEnvironment.getApplication());
    }

    /** Opens the screen and plays the steps on it as the start host does (e.g. a tap, then pick:FILE); the screen shown at the end. */
    protected static Activity play(Intent intent, String steps) throws Exception {
        System.setProperty("start.wait", "500"); // the host's wait after each step
        try {
            phone = new Start();
            return phone.play(intent, steps);
        } finally {
            System.clearProperty("start.wait");
        }
    }

    /** Closes the screens that play opened, once the replies on their way have landed; later tests' sent(..) skips the requests so far. */
    @After
    public void closeScreens() {
        if (phone != null) {
            untilQuiet();
            phone.close();
            phone = null;
        }
        keptBefore = api.requests().size();
    }

    /** A PNG picture of that size in the app's cache folder, as one on the phone. */
    protected static File picture(String name, int width, int height) throws IOException {
        return picture(name, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /** The bitmap as a PNG picture in the app's cache folder. */
    protected static File picture(String name, Bitmap bitmap) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive off the main thread). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long until = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < until);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The newest request the app sent to the path in this test (not one an earlier test left), once it has arrived. */
    protected static ApiStandIn.Request sent(String path) {
        waitFor("a request to " + path, () -> sentInThisTest(path) != null);
        return sentInThisTest(path);
    }

    private static ApiStandIn.Request sentInThisTest(String path) {
        ApiStandIn.Request last = api.last(path);
        return last != null && api.requests().lastIndexOf(last) >= keptBefore ? last : null;
    }

    /** Runs the main looper until no request has reached the stand-in for 300 ms, so replies on their way land now. */
    protected static void untilQuiet() {
        long quietSince = System.currentTimeMillis();
        int seen = api.requests().size();
        while (System.currentTimeMillis() - quietSince < 300) {
            waitFor("nothing", () -> true);
            if (api.requests().size() != seen) {
                seen = api.requests().size();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    /** The first ListView under the view (a popup's menu list), or null. */
    protected static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The texts of a list's rows, each shown with a height. */
    protected static List<String> shownRows(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertTrue("row " + i + " shown with a height", row.isShown() && row.getHeight() > 0);
            out.addAll(texts(row));
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
