/*
 * Drives live code scanning between the main thread and a background decode thread. The
 * constructor starts a HandlerThread, starts the camera preview and asks for the first frame. Each
 * frame reaches the decode thread as DECODE, is decoded there, and the outcome is posted back to
 * this handler. A success stops the loop and goes to the activity's handleDecode, and a failure
 * asks the camera for the next frame. The running flag makes results that arrive after a success
 * or quitSynchronously be ignored.
 */
package com.velnetro.risense.common.zxing.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.velnetro.risense.common.zxing.QrCodeActivity;
import com.velnetro.risense.common.zxing.camera.CameraManager;

/**
 * Runs the scan loop on the main thread: starts the preview, has each preview frame decoded on a
 * background thread, hands a found code to the activity and asks for another frame otherwise.
 */
public class CaptureActivityHandler extends Handler {
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final QrCodeActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Used only on the decode thread and reset after each frame, so one frame's attempt leaves no
     * state for the next.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running;

    public CaptureActivityHandler(QrCodeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // Reads the raw preview bytes as a luminance plane over the whole frame, uncropped and
            // unmirrored; width and height come from the frame message's arg1 and arg2.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        // Posts back to this main-thread handler, where handleMessage picks the next step; a null
        // result counts as a failure.
        obtainMessage(result != null ? DECODE_SUCCEEDED : DECODE_FAILED, result).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        // Once a code has been found or scanning stopped, outcomes still in flight are dropped
        // instead of asking for more frames.
        if (!running) {
            return;
        }
        if (msg.what == DECODE_SUCCEEDED) {
            running = false;
            activity.handleDecode((Result) msg.obj);
        } else if (msg.what == DECODE_FAILED) {
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /** Starts (again) looking for a code in the preview. */
    public void restartPreviewAndDecode() {
        running = true;
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
    }

    /** Stops the preview and the decoding thread. */
    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most half a second for the decode thread to end.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops outcomes the decode thread had already queued before it stopped.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
