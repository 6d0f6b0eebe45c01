// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode, not on Maven Central): QRCodeView. There is no
// camera here, so starting the camera reports an open error to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {
    private Delegate delegate;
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
        if (delegate != null) post(() -> delegate.onScanQRCodeOpenCameraError());
    }

    public void stopCamera() {
        spotting = false;
    }

    public void showScanRect() {
    }

    public void startSpot() {
        spotting = true;
    }

    public boolean isSpotting() {
        return spotting;
    }

    /** Hands a decoded text to the delegate, as a scan would. */
    public void onScanned(String result) {
        if (spotting && delegate != null) {
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
