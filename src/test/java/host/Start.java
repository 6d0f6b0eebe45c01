/*
 * The start command's host (the README's `tools/start`): as `adb shell am start` does on a phone, it
 * boots the app's own Application and an activity of the manifest (the launcher unless
 * -Dstart.activity names one, with -Dstart.extras and -Dstart.uri) under Robolectric, against the
 * HTTP stand-in started here on loopback (-Dstart.data, -Dstart.set) and the socket server, chat
 * server and IoT device stand-ins whose addresses its replies hand on, plays the steps of
 * -Dstart.taps / -Dstart.steps one after another as a user and the phone would (taps, holds and drags as
 * touches through the topmost window, typing, the
 * back key, scrolling, broadcasts, services, pushes from the stand-ins, waiting), keeps the screens stacked as
 * a phone does (the covered one paused and stopped, the one below resumed with its result when the
 * shown one finishes), answers permission requests (-Dstart.allow) and, as the phone's picture
 * apps, picks and captures (pick:), shows the camera a QR code (scan:), and prints what the screen
 * shows after each step (visible views with their id names and texts, those with no room on the
 * screen or covered by another marked, shown dialogs and popups, toasts), with a PNG of it in -Dstart.png if given. The main looper's clock runs with real time.
 * It is host code only: it adds nothing to the app. Its name keeps it out of the test runs.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.http.ApiStandIn;
import standin.iot.IotDevice;
import standin.socket.AppSocketServer;
import standin.socket.ImServer;
import standin.socket.LoopbackPeer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** What a finger's tap, press or typing on a shown view with no room on the screen does. */
    private static final String NO_ROOM = "(no room on the screen: the tap does nothing)";
    private static final String PERMISSIONS_ASKED = "android.content.pm.action.REQUEST_PERMISSIONS";
    /** Permissions of the normal protection level that the app asks for: a phone grants them at install. */
    private static final List<String> NORMAL_PERMISSIONS = Arrays.asList("ACCESS_LOCATION_EXTRA_COMMANDS");

    private static ApiStandIn api;
    private int step;
    /** What the frames are drawn on. */
    private Bitmap frame;
    /** The stand-in peers the push steps speak through (null where none runs, as in a test). */
    public AppSocketServer pay;
    public ImServer chat;
    public IotDevice iot;
    /** The screens as stacked on the phone, the shown one last. */
    private final List<Screen> screens = new ArrayList<>();
    /** Requests for a result that a picture app outside the app took, waiting for its answer (pick:), the newest last. */
    private final List<Screen> outside = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int toastsSeen;
    private int notificationsSeen;
    /** The real time up to which the main looper's clock has run (0: not yet). */
    private static long clock;

    /** A screen on the stack: the activity, and what its starter asked for (a request waiting outside the app has no controller). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity startedBy;
        final ShadowActivity.IntentForResult request;

        Screen(ActivityController<? extends Activity> controller, Activity startedBy, ShadowActivity.IntentForResult request) {
            this.controller = controller;
            this.startedBy = startedBy;
            this.request = request;
        }
    }

    @BeforeClass
    public static void startStandIns() throws Exception {
        Phone.beforeApplication();
        String data = System.getProperty("start.data", "stubs/standin/http/data");
        api = new ApiStandIn(Paths.get(data)).start(Integer.getInteger("start.port", 8700));
        for (String pair : split(System.getProperty("start.set", ""), ',')) {
            int eq = pair.indexOf('=');
            if (eq > 0) api.set(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        System.setProperty("risense.server", api.url());
        System.out.println("HTTP stand-in at " + api.url());
        // The app may end its process (System.exit), as on a phone: this JVM ends with it (and with
        // it the test runner's output, so this goes straight to the error stream).
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (api == null) return;
            PrintStream err = new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8);
            err.println("\n(the app ended its process)\nThe app sent: " + api.requests());
        }));
    }

    @AfterClass
    public static void stopStandIns() {
        System.out.println("The app sent: " + api.requests());
        api.stop();
        api = null;
    }

    @Test
    public void start() throws Exception {
        // The socket server, chat server and an IoT device, on free loopback ports; the HTTP replies
        // hand their addresses to the app (${pay.address}, ${chat.host}:${chat.port}, ${iot.address}).
        pay = new AppSocketServer();
        chat = new ImServer().addUser("chat-token", "1");
        iot = new IotDevice();
        pay.start(0).onReceive(m -> System.out.println("[pay-stand-in] got " + describe(m)));
        chat.start(0).onReceive(m -> System.out.println("[chat-stand-in] got " + describe(m)));
        iot.start(0).onReceive(m -> System.out.println("[iot-stand-in] got " + describe(m)));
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

    /** A message a stand-in peer received: its kind and fields. */
    private static String describe(Object message) {
        try {
            return message.getClass().getSimpleName() + " " + new com.google.gson.Gson().toJson(message);
        } catch (RuntimeException notPlain) {
            return message.getClass().getSimpleName();
        }
    }

    /** A value for the replies, unless -Dstart.set gave one. */
    private static void given(String name, String value) {
        if (!("," + System.getProperty("start.set", "")).contains("," + name + "=")) api.set(name, value);
    }

    private void run() throws Exception {
        String screen = System.getProperty("start.screen", "");
        if (!screen.isEmpty()) RuntimeEnvironment.setQualifiers(screen); // e.g. h640dp: a taller phone
        Phone.setUp(RuntimeEnvironment.getApplication());
        ShadowChoreographer.setPaused(true); // frames come as the clock reaches them (each 15 ms), as on a phone, and do not move it (an animation ran it seconds ahead of the replies)
        Context app = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("start.activity", "");
        String uri = System.getProperty("start.uri", "");
        if (name.isEmpty() && !uri.isEmpty()) { // a link tapped elsewhere: the screen that takes it
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null) intent.setClassName(app, info.activityInfo.name);
            else intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).setData(Uri.parse(uri));
        } else if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
            if (!uri.isEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        putExtras(intent, split(System.getProperty("start.extras", ""), ','));
        play(intent, System.getProperty("start.taps", "") + "," + System.getProperty("start.steps", ""));
    }

    /** Opens the screen and plays the steps (the -Dstart.steps syntax); the screen shown at the end. */
    public Activity play(Intent intent, String steps) throws Exception {
        ShadowView.setUseRealViewAnimations(true); // a view's animation runs as the frames draw it and ends in its onAnimationEnd (a refresh spinner's, which calls onRefresh)
        open(intent, null, null);
        settle(Long.getLong("start.wait", 1500));
        refresh(true);
        for (String step : split(steps, ',')) {
            if (step.trim().isEmpty()) continue;
            if (screens.isEmpty()) {
                System.out.println("\n> " + step.trim() + ": the app is closed");
                break;
            }
            System.out.println("\n> " + step.trim());
            long wait = Long.getLong("start.wait", 1500);
            if (step.trim().startsWith("wait:")) wait = Long.parseLong(step.trim().substring(5));
            else step(step.trim());
            settle(wait);
            toasts();
            refresh(true);
        }
        return screens.isEmpty() ? null : top();
    }

    /** Closes the app's screens, as removing its task from the recent screens does (the shown one paused and stopped first). */
    public void close() {
        ShadowView.setUseRealViewAnimations(false); // a test's screens after it, drawn by no frames, animate as Robolectric runs them
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.remove(i).controller;
            if (i == screens.size()) screen.pause().stop();
            if (!screen.get().isDestroyed()) screen.destroy();
        }
    }

    private Activity top() {
        return screens.get(screens.size() - 1).controller.get();
    }

    /** One step: its word before the first ':' says what the user or the phone does. */
    private void step(String step) throws Exception {
        int colon = step.indexOf(':');
        String word = colon < 0 ? "" : step.substring(0, colon);
        String rest = colon < 0 ? step : step.substring(colon + 1);
        List<String> parts = split(rest, '|');
        String head = parts.isEmpty() ? "" : parts.get(0);
        switch (word) {
            case "": // a plain ID or ID#N, or the back key
                if (step.equals("back")) back();
                else tap(head, false, 0);
                break;
            case "text":
                tap(step, false, 0);
                break;
            case "long":
                tap(head, true, 0);
                break;
            case "hold": { // a finger held on the view for MS
                int eq = indexOfUnescaped(head, '=');
                tap(eq < 0 ? head : head.substring(0, eq), false, eq < 0 ? 0 : Long.parseLong(head.substring(eq + 1).trim()));
                break;
            }
            case "drag": { // a finger down on the view, moved DY dp (up where negative) over time, lifted
                int eq = indexOfUnescaped(head, '=');
                View view = find(eq < 0 ? head : head.substring(0, eq));
                if (view == null || eq < 0) System.out.println(view == null ? "(no such view on screen)" : "(no DY given)");
                else if (!Phone.hasRoom(view)) System.out.println(NO_ROOM);
                else if (Phone.drag(view, Float.parseFloat(head.substring(eq + 1).trim()) * view.getResources().getDisplayMetrics().density).taker == null) System.out.println("(nothing took the touch)");
                break;
            }
            case "link":
                link(unescape(head));
                break;
            case "scroll":
                scroll(head);
                break;
            case "type":
            case "key": {
                int eq = indexOfUnescaped(head, '=');
                View view = find(eq < 0 ? head : head.substring(0, eq));
                String value = eq < 0 ? "" : unescape(head.substring(eq + 1));
                if (!(view instanceof TextView)) System.out.println("(no such field on screen)");
                else if (!Phone.hasRoom(view)) System.out.println(NO_ROOM);
                else if (!touch(view, false, 0)) System.out.println("(the field is not reached: nothing typed)");
                else if (word.equals("type")) type((TextView) view, value);
                else key((TextView) view, value);
                break;
            }
            case "clear": {
                View view = find(head);
                if (!(view instanceof TextView)) System.out.println("(no such field on screen)");
                else if (!Phone.hasRoom(view)) System.out.println(NO_ROOM);
                else if (!touch(view, false, 0)) System.out.println("(the field is not reached: nothing typed)");
                else clear((TextView) view);
                break;
            }
            case "start": { // as `adb shell am start` does: the screen opens over the shown one
                Context app = RuntimeEnvironment.getApplication();
                Intent intent = new Intent().setClassName(app, head.startsWith(".") ? app.getPackageName() + head : head);
                putExtras(intent, parts.subList(1, parts.size()));
                open(intent, null, null);
                break;
            }
            case "broadcast":
                broadcast(head, parts.subList(1, parts.size()));
                break;
            case "service":
                service(head, parts.subList(1, parts.size()));
                break;
            case "push":
                push(head, parts.subList(1, parts.size()));
                break;
            case "scan": // the camera sees a QR code of the text (host.CameraFrames); a bare scan: nothing
                CameraFrames.see(unescape(rest));
                break;
            case "pick":
                pick(unescape(rest));
                break;
            default:
                System.out.println("(no such step: " + word + ")");
        }
    }

    // ---- taps

    /** A tap (held for a long press, or for MS) as a finger's, at the view named; a pager is swiped. */
    private void tap(String target, boolean longPress, long hold) throws InterruptedException {
        View view = find(target);
        if (view == null) {
            System.out.println("(no such view on screen)");
        } else if (!Phone.hasRoom(view)) {
            System.out.println(NO_ROOM);
        } else if (view instanceof ViewPager && !longPress && hold == 0) { // a pager is swiped to its next page
            ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1);
        } else {
            touch(view, longPress, longPress ? ViewConfiguration.getLongPressTimeout() + 200 : hold);
        }
    }

    /**
     * A finger down on the view (host.Phone: through the topmost window, so the view the app's own
     * touch handling picks takes it), held while time runs, then lifted; whether it reached the view
     * (else what took it is printed).
     */
    private boolean touch(View view, boolean longPress, long hold) throws InterruptedException {
        Phone.Touch touch = Phone.down(view);
        String missed = Phone.missed(view, touch, longPress);
        if (missed != null) System.out.println("(" + missed + ")");
        else if (touch.taker != null && !touch.taker.isEnabled()) System.out.println("(not enabled: the tap does nothing)");
        if (hold > 0) settle(hold);
        touch.lift(MotionEvent.ACTION_UP);
        return missed == null;
    }

    /**
     * Scrolls a list or scroll view, the one named or else the nearest around the view named, by one
     * screen of its own in its own direction (down, or right for one that scrolls only so).
     */
    private void scroll(String target) {
        View view = find(target);
        while (view != null && !(view.canScrollVertically(1) || view.canScrollHorizontally(1)) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            System.out.println("(no such view on screen)");
        } else if (!Phone.hasRoom(view)) {
            System.out.println(NO_ROOM);
        } else if (view instanceof AbsListView && view.canScrollVertically(1)) {
            ((AbsListView) view).scrollListBy(view.getHeight());
        } else if (view.canScrollVertically(1)) {
            view.scrollBy(0, view.getHeight());
        } else if (view.canScrollHorizontally(1)) {
            view.scrollBy(view.getWidth(), 0);
        } else {
            System.out.println("(nothing more to scroll)");
        }
    }

    /** Taps the link (a ClickableSpan) whose words hold the text, in any shown text. */
    private void link(String words) {
        for (View root : windows()) {
            List<View> all = new ArrayList<>();
            collect(root, all);
            for (View v : all) {
                if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned)) continue;
                Spanned text = (Spanned) ((TextView) v).getText();
                for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                    if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains(words)) {
                        span.onClick(v);
                        return;
                    }
                }
            }
        }
        System.out.println("(no such link on screen)");
    }

    // ---- the keyboard

    /** The keyboard's connection to the field, once a tap has put the cursor at the end of its text. */
    private static InputConnection keyboard(TextView field) {
        field.requestFocus();
        if (field instanceof EditText) ((EditText) field).setSelection(field.length());
        return field.onCreateInputConnection(new EditorInfo());
    }

    /** Types the text key by key, as a keyboard commits each character. */
    public static void type(TextView field, String text) {
        InputConnection keys = keyboard(field);
        if (keys == null) {
            System.out.println("(not a field that takes typing)");
            return;
        }
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            keys.commitText(text.substring(i, text.offsetByCodePoints(i, 1)), 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Deletes the field's text key by key, as the delete key does. */
    private static void clear(TextView field) {
        InputConnection keys = keyboard(field);
        while (keys != null && field.length() > 0) {
            int before = field.length();
            keys.deleteSurroundingText(1, 0);
            shadowOf(Looper.getMainLooper()).idle();
            if (field.length() >= before) break;
        }
    }

    /** The keyboard's action key (search, done, go, next, send, previous) or its enter key. */
    private static void key(TextView field, String name) {
        InputConnection keys = keyboard(field);
        if (keys == null) {
            System.out.println("(not a field that takes typing)");
        } else if (name.equals("enter")) {
            keys.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            keys.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            int action = name.equals("search") ? EditorInfo.IME_ACTION_SEARCH : name.equals("done") ? EditorInfo.IME_ACTION_DONE
                    : name.equals("go") ? EditorInfo.IME_ACTION_GO : name.equals("next") ? EditorInfo.IME_ACTION_NEXT
                    : name.equals("send") ? EditorInfo.IME_ACTION_SEND : name.equals("previous") ? EditorInfo.IME_ACTION_PREVIOUS
                    : EditorInfo.IME_ACTION_UNSPECIFIED;
            keys.performEditorAction(action);
        }
    }

    /** The back key, as the system delivers it: to a shown popup that takes keys, else a shown dialog, else the activity. */
    private void back() {
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
        KeyEvent up = new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0);
        PopupWindow popup = popup();
        if (popup != null && popup.isFocusable()) {
            View window = popup.getContentView().getRootView();
            window.dispatchKeyEvent(down);
            window.dispatchKeyEvent(up);
            return;
        }
        List<Dialog> dialogs = dialogs();
        if (!dialogs.isEmpty()) {
            Dialog dialog = dialogs.get(dialogs.size() - 1);
            dialog.dispatchKeyEvent(down);
            dialog.dispatchKeyEvent(up);
            return;
        }
        top().dispatchKeyEvent(down);
        top().dispatchKeyEvent(up);
    }

    // ---- the system: broadcasts, services

    /** A broadcast with the extras: ACTION to the receivers registered for it, or ACTION@RECEIVER to that receiver of the manifest. */
    private void broadcast(String head, List<String> extras) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int at = head.indexOf('@');
        Intent intent = new Intent();
        String action = at < 0 ? head : head.substring(0, at);
        if (!action.isEmpty()) intent.setAction(action);
        putExtras(intent, extras);
        if (at < 0) {
            app.sendBroadcast(intent);
            return;
        }
        // As the system does for a receiver of the manifest: a new one, handed the intent on the main thread.
        String name = head.substring(at + 1);
        intent.setClassName(app, name = name.startsWith(".") ? app.getPackageName() + name : name);
        ((BroadcastReceiver) Class.forName(name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
    }

    /** Starts the service of the manifest with the extras (made once, each start handed to onStartCommand). */
    private void service(String name, List<String> extras) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String type = name.startsWith(".") ? app.getPackageName() + name : name;
        Intent intent = new Intent().setClassName(app, type);
        putExtras(intent, extras);
        ServiceController<? extends Service> service = services.get(type);
        if (service == null) {
            service = Robolectric.buildService(Class.forName(type).asSubclass(Service.class), intent).create();
            services.put(type, service);
        } else {
            service.withIntent(intent);
        }
        service.startCommand(0, services.size());
    }

    // ---- the stand-in peers

    /** A push of a stand-in peer: chat=TEXT (with from=, to=), chat-json=JSON, kick[=code], pay=JSON (with command=), iot=COMMAND[:BYTE...]. */
    private void push(String head, List<String> options) {
        int eq = indexOfUnescaped(head, '=');
        String what = eq < 0 ? head : head.substring(0, eq);
        String value = eq < 0 ? "" : unescape(head.substring(eq + 1));
        Map<String, String> given = new HashMap<>();
        for (String option : options) {
            int oeq = indexOfUnescaped(option, '=');
            if (oeq > 0) given.put(option.substring(0, oeq).trim(), unescape(option.substring(oeq + 1)));
        }
        boolean done = true;
        if ((what.startsWith("chat") || what.equals("kick")) && chat == null
                || what.equals("pay") && pay == null || what.equals("iot") && iot == null) {
            System.out.println("(no such stand-in here)");
            return;
        }
        switch (what) {
            case "chat":
            case "chat-json": {
                String from = given.getOrDefault("from", "staff");
                String json = value;
                if (what.equals("chat")) {
                    String to = given.getOrDefault("to", String.join("", chat.online()));
                    json = "{\"basicMsgType\":0,\"basicMsgContent\":{\"sender\":{\"accountId\":" + quote(from) + ",\"name\":"
                            + quote(given.getOrDefault("name", from)) + "},\"receiver\":{\"accountId\":" + quote(to) + "},"
                            + "\"msgType\":0,\"msgTime\":" + System.currentTimeMillis() + ",\"msgChatType\":0,"
                            + "\"msgBody\":{\"text\":" + quote(value) + ",\"msgType\":0}}}";
                }
                for (String account : chat.online()) done &= chat.push(account, "s-" + System.nanoTime(), from, json);
                done &= !chat.online().isEmpty();
                break;
            }
            case "kick":
                for (String account : chat.online()) done &= chat.send(account, 501, (byte) (value.isEmpty() ? 2 : Integer.parseInt(value)));
                done &= !chat.online().isEmpty();
                break;
            case "pay":
                pay.push(Integer.parseInt(given.getOrDefault("command", "5")), value);
                break;
            case "iot": {
                String[] numbers = value.split(":");
                byte[] body = new byte[numbers.length - 1];
                for (int i = 1; i < numbers.length; i++) body[i - 1] = (byte) Integer.parseInt(numbers[i].trim());
                iot.send(Integer.parseInt(numbers[0].trim()), body);
                break;
            }
            default:
                System.out.println("(no such push: " + what + ")");
        }
        if (!done) System.out.println("(the app is not logged in to the chat stand-in)");
    }

    private static String quote(String text) {
        return new com.google.gson.Gson().toJson(text);
    }

    // ---- screens stacked as on a phone

    /** Opens the screen over the shown one, which is paused, then stopped once the new one shows. */
    private void open(Intent intent, Activity startedBy, ShadowActivity.IntentForResult request) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = screens.isEmpty() ? null : screens.get(screens.size() - 1).controller;
        if (below != null) below.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, parceled(intent)).setup();
        screens.add(new Screen(controller, startedBy, request));
        if (below != null) below.stop();
    }

    /** The intent as the other screen gets it on a phone: through a Parcel, so its extras are copies, not the sender's objects. */
    private static Intent parceled(Intent intent) {
        if (intent == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Brings the stack up to date, as the system does after each step: answers permission requests,
     * opens the screens started (also after a delay, as a splash screen does), closes the finished
     * ones (the one below gets its result and resumes), and shows the top screen.
     */
    private void refresh(boolean show) throws Exception {
        boolean changed = show;
        for (int round = 0; round < 20 && !screens.isEmpty(); round++) {
            boolean moved = false, answered = false;
            List<Intent> started = new ArrayList<>();
            List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
            ShadowActivity shadow = shadowOf(top());
            for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
                ShadowActivity.IntentForResult request = shadow.peekNextStartedActivityForResult();
                started.add(0, next); // newest first in the list: the oldest is opened first
                requests.add(0, request != null && request.intent == next ? shadow.getNextStartedActivityForResult() : null);
            }
            for (int i = 0; i < started.size(); i++) {
                Intent next = started.get(i);
                Activity by = top();
                if (PERMISSIONS_ASKED.equals(next.getAction())) {
                    answerPermissions(by, requests.get(i));
                    settle(300);
                    moved = answered = true;
                    continue;
                }
                if (next.getComponent() == null) {
                    ResolveInfo info = by.getPackageManager().resolveActivity(next, 0);
                    if (info == null || !by.getPackageName().equals(info.activityInfo.packageName)) {
                        startedOutside(by, next, requests.get(i));
                        continue;
                    }
                    next.setClassName(by, info.activityInfo.name);
                }
                if (!by.getPackageName().equals(next.getComponent().getPackageName())) {
                    startedOutside(by, next, requests.get(i));
                    continue;
                }
                open(next, by, requests.get(i));
                moved = true;
            }
            if (moved) settle(Long.getLong("start.wait", 1500));
            // What the answer to a permission dialog starts opens before the screen that asked leaves.
            if (answered) {
                changed = true;
                continue;
            }
            // Finished screens leave the stack; the top one's result goes to the screen that asked for it.
            for (int i = screens.size() - 1; i >= 0; i--) {
                Screen screen = screens.get(i);
                if (!screen.controller.get().isFinishing()) continue;
                boolean wasTop = i == screens.size() - 1;
                screens.remove(i);
                moved = true;
                if (wasTop) screen.controller.pause().stop(); // one below the top was paused and stopped when covered
                if (wasTop && !screens.isEmpty()) {
                    Screen below = screens.get(screens.size() - 1);
                    below.controller.restart();
                    if (screen.request != null && screen.request.requestCode >= 0 && screen.startedBy == below.controller.get()) {
                        ShadowActivity finished = shadowOf(screen.controller.get());
                        shadowOf(below.controller.get()).receiveResult(screen.request.intent, finished.getResultCode(), parceled(finished.getResultIntent()));
                    }
                    below.controller.resume().topActivityResumed(true);
                }
                if (!screen.controller.get().isDestroyed()) screen.controller.destroy();
                if (wasTop) {
                    settle(Long.getLong("start.wait", 1500));
                    break; // what the result started opens (next round) before the screen that started it leaves
                }
            }
            changed |= moved;
            if (!moved) break;
            toasts();
        }
        if (screens.isEmpty()) {
            System.out.println("\n(the app's last screen finished: the app is closed)");
        } else if (changed) {
            show(top());
        }
    }

    /**
     * A screen of another app: a picture app (host.Gallery) started for a result covers the screen
     * that asked, which is paused and stopped until the answer (pick:); others are only printed.
     */
    private void startedOutside(Activity by, Intent next, ShadowActivity.IntentForResult request) {
        System.out.println("\n> started outside the app: " + next.toUri(0));
        if (request == null || !Gallery.takes(next)) return;
        System.out.println("(a picture app waits: pick:FILE answers it, pick: cancels)");
        outside.add(new Screen(null, by, request));
        if (by == top()) screens.get(screens.size() - 1).controller.pause().stop();
    }

    /** The picture app answers the newest request waiting: with the file (pick:FILE), or cancelled (pick:). */
    private void pick(String path) throws Exception {
        if (outside.isEmpty()) {
            System.out.println("(no picture app waits for an answer)");
            return;
        }
        Screen asked = outside.remove(outside.size() - 1);
        Instrumentation.ActivityResult answer = Gallery.answer(asked.startedBy, asked.request.intent, path.isEmpty() ? null : new File(path));
        boolean shown = !screens.isEmpty() && top() == asked.startedBy;
        if (shown) screens.get(screens.size() - 1).controller.restart(); // back from the picture app, as a finished screen's result comes
        shadowOf(asked.startedBy).receiveResult(asked.request.intent, answer.getResultCode(), answer.getResultData());
        if (shown) screens.get(screens.size() - 1).controller.resume().topActivityResumed(true);
    }

    /** The permission dialog, answered as -Dstart.allow says (names of android.permission.*, or *); the rest are denied. */
    private static void answerPermissions(Activity activity, ShadowActivity.IntentForResult request) {
        String[] names = request == null ? null : request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (names == null) return;
        String allow = "," + System.getProperty("start.allow", "").replace(" ", "") + ",";
        int[] results = new int[names.length];
        StringBuilder said = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            String shortName = names[i].substring(names[i].lastIndexOf('.') + 1);
            boolean allowed = NORMAL_PERMISSIONS.contains(shortName) || allow.contains(",*,") || allow.contains("," + names[i] + ",") || allow.contains("," + shortName + ",");
            if (allowed) shadowOf(activity.getApplication()).grantPermissions(names[i]);
            else shadowOf(activity.getApplication()).denyPermissions(names[i]);
            results[i] = allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            said.append(said.length() == 0 ? "" : ", ").append(shortName).append(allowed ? " allowed" : " denied");
        }
        System.out.println("\n> permission dialog: " + said);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
    }

    // ---- time

    /**
     * Lets time run for the milliseconds: the main looper's clock moves with real time, the app's
     * network replies (answered off the main thread) reach the screen, and the screen is drawn as a
     * phone draws its frames (scrolls that move frame by frame, as a pager's to a tapped tab, go on).
     */
    private void settle(long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        do {
            tick();
            frame();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < until);
        tick();
    }

    /** Draws the shown windows once, off screen. */
    private void frame() {
        if (screens.isEmpty()) return;
        for (View root : windows()) {
            if (root.getWidth() <= 0 || root.getHeight() <= 0) continue;
            if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis()); // as the phone's frame sets it: animations run on it
            root.draw(new Canvas(frame));
        }
    }

    /** Runs the main looper's clock up to now, running what was posted for then. */
    private static void tick() {
        long now = System.currentTimeMillis();
        long elapsed = clock == 0 ? 0 : now - clock;
        clock = now;
        if (elapsed > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(elapsed));
        else shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- what the screen shows

    /** The toasts and notifications shown since the last look. */
    private void toasts() {
        List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            Object text = ReflectionHelpers.getField(Shadow.extract(shown.get(toastsSeen)), "text");
            if (text == null && shown.get(toastsSeen).getView() != null) text = words(shown.get(toastsSeen).getView()); // a toast of its own view
            System.out.println("(toast \"" + text + "\")");
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        for (; notificationsSeen < posted.size(); notificationsSeen++) {
            Bundle extras = posted.get(notificationsSeen).extras;
            System.out.println("(notification \"" + extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + extras.getCharSequence(Notification.EXTRA_TEXT) + "\")");
        }
    }

    /** The words a view (not on a window, as a toast's own) shows in its TextViews. */
    private static String words(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        String words = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String more = words(((ViewGroup) view).getChildAt(i));
            words += words.isEmpty() || more.isEmpty() ? more : " " + more;
        }
        return words;
    }

    private Activity show(Activity activity) throws Exception {
        toasts();
        View root = activity.getWindow().getDecorView();
        System.out.println("\n== " + activity.getClass().getName() + " ==");
        print(root, "");
        for (Dialog dialog : dialogs()) {
            System.out.println("-- dialog " + dialog.getClass().getSimpleName() + " --");
            print(dialog.getWindow().getDecorView(), "");
        }
        PopupWindow popup = popup();
        if (popup != null) {
            System.out.println("-- popup --");
            print(popup.getContentView(), "");
        }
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
        String name = Phone.idName(view);
        if (name != null) line.append(" #" + name);
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) line.append(" \"").append(text).append('"');
            else if (hint != null && hint.length() > 0) line.append(" (hint \"").append(hint).append("\")");
        }
        View over = Phone.coveredBy(view);
        if (!Phone.hasRoom(view)) line.append(" (no room)");
        else if (over != null) line.append(" (covered by ").append(Phone.name(over)).append(')');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    // ---- finding views

    /** The shown dialogs of the shown screen, the newest last. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Activity owner = Phone.activity(dialog.getContext());
            if (dialog.isShowing() && (owner == top() || owner == null) && !shown.contains(dialog)) shown.add(dialog);
        }
        return shown;
    }

    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView() != null ? popup : null;
    }

    /** The windows a finger can reach, the topmost first: a popup, the dialogs, the screen. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = popup();
        if (popup != null) roots.add(popup.getContentView().getRootView());
        List<Dialog> dialogs = dialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) roots.add(dialogs.get(i).getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /**
     * The view a target names: ID (the shown view of that id name; of views named alike, as the
     * pages of a pager, the one that answers a tap), ID#N (the n-th shown one, from 1), text:TEXT
     * or text:TEXT#N (the shown view showing that text, else one whose text holds it).
     */
    private View find(String target) {
        int hash = target.lastIndexOf('#');
        int nth = 0;
        if (hash > 0 && target.substring(hash + 1).matches("\\d+")) {
            nth = Integer.parseInt(target.substring(hash + 1));
            target = target.substring(0, hash);
        }
        boolean byText = target.startsWith("text:");
        String wanted = unescape(byText ? target.substring(5) : target);
        for (boolean exact : new boolean[]{true, false}) {
            for (View root : windows()) {
                List<View> all = new ArrayList<>();
                collect(root, all);
                List<View> named = new ArrayList<>();
                for (View v : all) {
                    if (byText ? v instanceof TextView && (exact ? ((TextView) v).getText().toString().equals(wanted)
                            : ((TextView) v).getText().toString().contains(wanted)) : wanted.equals(Phone.idName(v))) named.add(v);
                }
                if (nth > 0 && named.size() >= nth) return named.get(nth - 1);
                if (nth > 0) {
                    if (!byText && !named.isEmpty()) return null;
                    continue;
                }
                for (View v : named) if (v.hasOnClickListeners() && Phone.hasRoom(v)) return v;
                for (View v : named) if (Phone.hasRoom(v)) return v;
                for (View v : named) if (v.hasOnClickListeners()) return v;
                if (!named.isEmpty()) return named.get(0);
            }
            if (!byText) break;
        }
        return null;
    }

    /** The shown views under the view, in layout order. */
    private static void collect(View view, List<View> out) {
        if (!view.isShown()) return;
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    // ---- the syntax

    /** key=value (a string), key=int:5, key=long:5, key=bool:true; `\=` is an = in the key. */
    private static void putExtras(Intent intent, List<String> pairs) {
        for (String pair : pairs) {
            int eq = indexOfUnescaped(pair, '=');
            if (eq <= 0) continue;
            String key = unescape(pair.substring(0, eq).trim());
            String value = unescape(pair.substring(eq + 1).trim());
            if (value.startsWith("int:")) intent.putExtra(key, Integer.parseInt(value.substring(4)));
            else if (value.startsWith("long:")) intent.putExtra(key, Long.parseLong(value.substring(5)));
            else if (value.startsWith("bool:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
            else intent.putExtra(key, value);
        }
    }

    /** Splits at the separator, except where a backslash escapes it or it stands inside {..} or [..] (JSON). */
    static List<String> split(String text, char separator) {
        List<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        int depth = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                part.append(c).append(text.charAt(++i));
                continue;
            }
            if (c == '{' || c == '[') depth++;
            if ((c == '}' || c == ']') && depth > 0) depth--;
            if (c == separator && depth == 0) {
                parts.add(part.toString());
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        parts.add(part.toString());
        return parts;
    }

    private static int indexOfUnescaped(String text, char wanted) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\\') i++;
            else if (text.charAt(i) == wanted) return i;
        }
        return -1;
    }

    /** Drops the backslash of `\,`, `\|` and `\=` (others, as JSON's `\"`, stay). */
    private static String unescape(String text) {
        return text.replaceAll("\\\\([,|=])", "$1");
    }
}
