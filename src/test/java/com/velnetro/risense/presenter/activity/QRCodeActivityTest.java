/*
 * Checks how the older scanner routes what it reads. Each test queues text on the host camera
 * before the screen starts, so the first frames it reads carry that code. A washer command opens
 * the washer screen, a store command hidden after a "#json=" marker opens the store, and plain
 * text opens the blank result screen. In all three cases the scanner then closes. Without the
 * camera grant, nothing is routed and a toast is shown instead.
 */
package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import host.CameraFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older scanner: a code before the host's camera (host.CameraFrames) is read from its frames and routed. */
public class QRCodeActivityTest extends WashAppTest {

    /**
     * Grants the camera and queues the text before the activity is built and set up, so the code
     * is already in front of the camera when scanning begins.
     */
    private static QRCodeActivity scan(String text) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraFrames.see(text);
        return Robolectric.buildActivity(QRCodeActivity.class).setup().get();
    }

    @Test
    public void washerCodeOpensTheWasherScreenAndAMarkedCodeIsReadAfterItsMarker() {
        // The command's "json" field is itself a JSON string, so the washer id 12 is escaped twice
        // and must come out as the long extra "carWasherId".
        QRCodeActivity a = scan("{\"command\":\"CAR_WASHER\",\"json\":\"{\\\"carWasherId\\\":12}\"}");
        Intent i = next(a);
        assertEquals(QrResultWasherActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(12L, i.getLongExtra("carWasherId", 0));
        assertTrue(a.isFinishing());

        // Only the part after "#json=" is read as the command; the URL before it is ignored. A
        // STORE command passes its storeId under the lower-case extra "storeid".
        i = next(scan("https://app.example/x#json={\"command\":\"STORE\",\"json\":\"{\\\"storeId\\\":6}\"}"));
        assertEquals(StoreActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(6L, i.getLongExtra("storeid", 0));
    }

    @Test
    public void textThatIsNoCommandIsShownRaw() {
        // Text that does not parse as a command is handed on unchanged in the "text" extra.
        QRCodeActivity a = scan("hello washer");
        Intent i = next(a);
        assertEquals(ScanBlankActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("hello washer", i.getStringExtra("text"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutTheCameraGrantTheScannerSaysItCannotOpenTheCameraAndRoutesNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // A readable washer code is queued on purpose, so the assertion below proves the denial
        // stops routing, not a missing code.
        CameraFrames.see("{\"command\":\"CAR_WASHER\",\"json\":\"{\\\"carWasherId\\\":12}\"}");
        QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        // One second of main-looper time lets the scanner's posted work run before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("打开相机出错", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).peekNextStartedActivity());
    }
}
