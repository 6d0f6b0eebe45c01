package com.velnetro.risense.common.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera for scanning: opened on a surface, previewing, handing single preview frames
 * to a handler, with the torch on or off.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private static CameraManager cameraManager;
    private Camera camera;
    private boolean previewing;

    public static void init() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        init();
        return cameraManager;
    }

    /**
     * Opens the camera and shows its preview on the holder. False when the system refuses the
     * camera; IOException when there is none to use.
     */
    public boolean openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            if (Camera.getNumberOfCameras() == 0) {
                throw new IOException("no camera");
            }
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                return false;
            }
            if (camera == null) {
                return false;
            }
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        return true;
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Sends the next preview frame (data, width, height) to handler as message what. */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            });
        }
    }

    public void setFlashLight(boolean open) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }
}
