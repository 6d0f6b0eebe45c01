/*
 * Round-trips text through the app's QR drawing and its scanner's decoder: a plain code, one with
 * a logo drawn over it, and the empty-text and blank-picture cases that give null.
 */
package com.velnetro.risense.common.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.velnetro.risense.common.zxing.decode.DecodeImageThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The codes the app draws (group, friend, pay codes) are the codes its scanner reads back. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeBeanUtilTest {

    @Test
    public void drawnCodeDecodesToTheSameText() {
        // Nested, escaped JSON checks that quotes and backslashes come back unchanged after
        // encoding and decoding.
        String text = "{\"command\":\"STORE\",\"json\":\"{\\\"storeId\\\":42}\"}";
        Bitmap code = QRCodeBeanUtil.createImage(text, 440, 440, null);
        assertNotNull(code);
        Result result = DecodeImageThread.decode(code);
        assertNotNull(result);
        assertEquals(text, result.getText());
    }

    @Test
    public void codeWithLogoStillDecodes() {
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // An opaque solid-colour logo; the code must still decode with it drawn in.
        logo.eraseColor(0xFF3366CC);
        Bitmap code = QRCodeBeanUtil.createImage("fuel-gun-7", 300, 300, logo);
        assertEquals("fuel-gun-7", DecodeImageThread.decode(code).getText());
    }

    @Test
    public void nothingIsDrawnForEmptyTextAndNothingReadFromABlankPicture() {
        // Empty text yields no bitmap, and an all-white picture yields a null result rather than
        // an exception.
        assertNull(QRCodeBeanUtil.createImage("", 100, 100, null));
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        assertNull(DecodeImageThread.decode(blank));
    }
}
