// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode, not on Maven Central): QRCodeView. startCamera
// opens the phone's camera (android.hardware.Camera) and runs its preview, drawing nothing; while
// spotting, each preview frame is decoded with ZXing core and the first text read goes to the
// delegate on the main thread, ending the spotting (a finishing screen reads no more: a phone stops
// it at once). A camera that can't be opened reports the open error to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

@SuppressWarnings("deprecation")
public class QRCodeView extends FrameLayout implements Camera.PreviewCallback {
    private final MultiFormatReader reader = new MultiFormatReader();
    private Delegate delegate;
    private Camera camera;
    private boolean spotting;

    public QRCodeView(Context context) {
        super(context);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException e) {
            camera = null;
            if (delegate != null) post(() -> delegate.onScanQRCodeOpenCameraError());
        }
    }

    public void stopCamera() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    public void showScanRect() {
    }

    public void startSpot() {
        spotting = true;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!spotting || delegate == null || ((Activity) getContext()).isFinishing()) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            String text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            spotting = false;
            delegate.onScanQRCodeSuccess(text);
        } catch (ReaderException e) {
            // no code in this frame
        }
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
