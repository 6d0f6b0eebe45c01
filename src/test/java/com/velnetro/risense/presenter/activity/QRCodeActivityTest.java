package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older scanner: the camera can't run here, so the scan view hands the decoded text to the screen. */
public class QRCodeActivityTest extends WashAppTest {

    private static QRCodeActivity scan(String text) {
        QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        ((QRCodeView) a.findViewById(R.id.qr_code_view)).onScanned(text);
        return a;
    }

    @Test
    public void washerCodeOpensTheWasherScreenAndAMarkedCodeIsReadAfterItsMarker() {
        QRCodeActivity a = scan("{\"command\":\"CAR_WASHER\",\"json\":\"{\\\"carWasherId\\\":12}\"}");
        Intent i = next(a);
        assertEquals(QrResultWasherActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(12L, i.getLongExtra("carWasherId", 0));
        assertTrue(a.isFinishing());

        i = next(scan("https://app.example/x#json={\"command\":\"STORE\",\"json\":\"{\\\"storeId\\\":6}\"}"));
        assertEquals(StoreActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(6L, i.getLongExtra("storeid", 0));
    }

    @Test
    public void textThatIsNoCommandIsShownRaw() {
        QRCodeActivity a = scan("hello washer");
        Intent i = next(a);
        assertEquals(ScanBlankActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("hello washer", i.getStringExtra("text"));
        assertTrue(a.isFinishing());
    }
}
