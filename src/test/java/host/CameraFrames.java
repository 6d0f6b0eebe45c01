/*
 * The host's camera: the phone's one camera, at its back, and what it sees. While its preview runs,
 * each preview frame the app asks for (setOneShotPreviewCallback: the next one; setPreviewCallback:
 * each one) comes to the app's callback on the looper of the thread that opened the camera, 30 a
 * second of real time, as an NV21 frame at the camera's preview size whose luminance (Y) plane shows
 * the QR code of the text `see` gave (the start host's `scan:TEXT` step), made with ZXing's writer,
 * dark on white; until then, or after `see(null)`, a blank white frame. As on a phone, it opens only
 * for an app holding the CAMERA grant; without it the open throws. Built on Robolectric's
 * ShadowCamera (open, parameters, preview state); registered for the host and the tests in
 * robolectric.properties; nothing of it is in the app.
 */
package host;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@Implements(Camera.class)
@SuppressWarnings("deprecation")
public class CameraFrames extends ShadowCamera {

    /** The sensor's clock: it tells the camera's looper when the next frame is there. */
    private static final ScheduledExecutorService SENSOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "camera-sensor");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile String seen;
    /** The app that was shown it (a test's own): a camera of an earlier test's app sees nothing and sends no more frames. */
    private static volatile Object seenBy;

    @RealObject
    private Camera camera;
    private Handler events;
    private Object openedBy;
    private Camera.PreviewCallback callback;
    private boolean oneShot;
    private boolean due;

    /** The camera sees a QR code of the text from its next frame on; null: nothing before it. */
    public static void see(String text) {
        seen = text;
        seenBy = RuntimeEnvironment.getApplication();
    }

    @Implementation
    protected static Camera open() {
        if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        return ShadowCamera.open();
    }

    @Implementation
    protected static int getNumberOfCameras() {
        return 1;
    }

    @Implementation
    protected static void getCameraInfo(int id, Camera.CameraInfo info) {
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
    }

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        ask();
    }

    @Implementation
    @Override
    protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        super.setOneShotPreviewCallback(callback);
        this.callback = callback;
        oneShot = true;
        ask();
    }

    @Implementation
    @Override
    protected void setPreviewCallback(Camera.PreviewCallback callback) {
        super.setPreviewCallback(callback);
        this.callback = callback;
        oneShot = false;
        ask();
    }

    /** The next frame is due in a thirtieth of a second, if the app waits for one. */
    private void ask() {
        if (events == null) {
            events = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
            openedBy = RuntimeEnvironment.getApplication();
        }
        if (callback == null || !isPreviewing() || due) return;
        due = true;
        SENSOR.schedule(() -> events.post(this::deliver), 33, TimeUnit.MILLISECONDS);
    }

    private void deliver() {
        due = false;
        Camera.PreviewCallback to = callback;
        if (to == null || !isPreviewing() || isReleased() || openedBy != RuntimeEnvironment.getApplication()) return;
        if (oneShot) {
            callback = null;
            super.setOneShotPreviewCallback(null);
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        to.onPreviewFrame(frame(size.width, size.height), camera);
        if (callback == to && !oneShot) ask();
    }

    /** An NV21 frame: white, with the code seen in the middle, three quarters of the shorter side high. */
    private static byte[] frame(int width, int height) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, 0, width * height, (byte) 235);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        String text = seen;
        if (text == null || text.isEmpty() || seenBy != RuntimeEnvironment.getApplication()) return nv21;
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException e) {
            throw new IllegalArgumentException("no QR code holds " + text, e);
        }
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = Math.max(0, -top); y < code.getHeight() && top + y < height; y++) {
            for (int x = Math.max(0, -left); x < code.getWidth() && left + x < width; x++) {
                if (code.get(x, y)) nv21[(top + y) * width + left + x] = 16;
            }
        }
        return nv21;
    }
}
