/*
 * Checks how the scanner routes decoded text. Washer codes go through the iotType request and open
 * the scheme or no-gate screen by machine type. Fuel and store codes open their own screens, an
 * own link whose query holds no code opens the browser, and plain text goes to ScanBlankActivity.
 * A logged-out user is sent to login instead. Most tests bypass the camera by calling handleDecode
 * through scan(); one shows a code to the camera frames, and one picks picture files, so those
 * decoding paths are exercised too.
 */
package com.velnetro.risense.common.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.presenter.activity.ActivityGeneralSchemeSelection;
import com.velnetro.risense.presenter.activity.DistributionAddFuelActivity;
import com.velnetro.risense.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.NoGateCarWasherSchemeActivity;
import com.velnetro.risense.presenter.activity.ScanBlankActivity;
import com.velnetro.risense.presenter.activity.StoreNewActivity;
import com.velnetro.risense.presenter.activity.WashAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import host.CameraFrames;
import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner: a code before the host's camera (host.CameraFrames) is read from its frames; the routing tests hand the decoded text to the screen. */
public class QrCodeActivityTest extends WashAppTest {

    private static QrCodeActivity open() {
        // Camera and storage permissions are granted before setup, so the activity starts already
        // holding them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(QrCodeActivity.class).setup().get();
    }

    private static QrCodeActivity scan(String text) {
        QrCodeActivity a = open();
        // The text goes straight into handleDecode as a QR_CODE Result with no raw bytes or result
        // points, skipping the camera.
        a.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return a;
    }

    @Test
    public void backLeavesTheScannerOverItsPreview() {
        QrCodeActivity a = open();
        // The viewfinder must have room on screen before back is tapped and the activity finishes.
        assertTrue(Phone.hasRoom(a.findViewById(R.id.qr_code_view_finder)));
        Phone.tap(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aWasherCodeBeforeTheCameraIsReadFromItsFramesAndOpensTheSchemeScreen() {
        login();
        api.reply("/api/user_app/v3/iot/iotType", "{\"code\":0,\"machineType\":\"FULL_AUTO_1\"}");
        QrCodeActivity a = open();
        untilQuiet(); // blank frames go by: nothing is read
        assertNull(shadowOf(a).peekNextStartedActivity());
        // A read happens only once this text is shown to the camera frames; next(a) then gives the
        // intent of the activity the scan starts.
        CameraFrames.see("{\"command\":\"CAR_WASHER\",\"json\":\"{\\\"carWasherId\\\":21}\"}");
        Intent i = next(a);
        assertTrue(sent("/api/user_app/v3/iot/iotType").body.contains("21"));
        assertEquals(ActivityGeneralSchemeSelection.class.getName(), i.getComponent().getClassName());
        assertEquals(21L, i.getLongExtra("carWasherId", 0));
    }

    /** A PNG picture of a QR code of the text (made with ZXing's writer). */
    private static File codePicture(String text) throws Exception {
        // Each module of the 200 x 200 matrix becomes one black or white pixel, and the bitmap is
        // then saved as code.png.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return picture("code.png", bitmap);
    }

    @Test
    public void aPickedPictureOfAWasherCodeRoutesAsAScanAndOneWithNoCodeIsRefused() throws Exception {
        login();
        api.reply("/api/user_app/v3/iot/iotType", "{\"code\":0,\"machineType\":\"FULL_AUTO_1\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // none.png is a 200 x 200 picture with no code; it is picked first, so the failure toast
        // comes before the successful pick.
        File none = picture("none.png", 200, 200);
        File code = codePicture("{\"command\":\"CAR_WASHER\",\"json\":\"{\\\"carWasherId\\\":31}\"}");
        Activity shown = play(new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class),
                "wait:1000,qr_code_header_black_pic,pick:" + none + ",qr_code_header_black_pic,pick:" + code); // its picture button takes taps after a second
        // The first pick shows "图片二维码扫描失败"; the second is routed like a camera scan and sends
        // iotType with washer 31.
        assertTrue(ShadowToast.showedToast("图片二维码扫描失败"));
        assertTrue(api.last("/api/user_app/v3/iot/iotType").body.contains("31"));
        assertEquals(ActivityGeneralSchemeSelection.class, shown.getClass());
        assertEquals(31L, shown.getIntent().getLongExtra("carWasherId", 0));
    }

    @Test
    public void carWasherCodeOpensTheSchemeScreenOrTheNoGateScreenByMachineType() {
        login();
        // FULL_AUTO_1 leads to ActivityGeneralSchemeSelection, and the scanner finishes after
        // routing.
        api.reply("/api/user_app/v3/iot/iotType", "{\"code\":0,\"machineType\":\"FULL_AUTO_1\"}");
        QrCodeActivity a = scan("{\"command\":\"CAR_WASHER\",\"json\":\"{\\\"carWasherId\\\":12}\"}");
        Intent i = next(a);
        assertTrue(sent("/api/user_app/v3/iot/iotType").body.contains("12"));
        assertEquals(ActivityGeneralSchemeSelection.class.getName(), i.getComponent().getClassName());
        assertEquals(12L, i.getLongExtra("carWasherId", 0));
        assertTrue(a.isFinishing());

        // An own link whose query holds JSON with q CAR_WASHER and iotId 13 also counts as a
        // washer code; NFULL_AUTO_2 sends it to NoGateCarWasherSchemeActivity with carWasherId 13.
        api.reply("/api/user_app/v3/iot/iotType", "{\"code\":0,\"machineType\":\"NFULL_AUTO_2\"}");
        i = next(scan("https://app.example/q?query={\"q\":\"CAR_WASHER\",\"iotId\":13}"));
        assertEquals(NoGateCarWasherSchemeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(13L, i.getLongExtra("carWasherId", 0));

        // For SHOWER_ROOM_A, the code's roomId, 3, is passed on as the roomId extra.
        api.reply("/api/user_app/v3/iot/iotType", "{\"code\":0,\"machineType\":\"SHOWER_ROOM_A\"}");
        i = next(scan("{\"command\":\"CAR_WASHER\",\"json\":\"{\\\"carWasherId\\\":14,\\\"roomId\\\":3}\"}"));
        assertEquals(3L, i.getLongExtra("roomId", 0));
    }

    @Test
    public void unknownMachineAndCodeWithoutIdAreRefused() {
        login();
        // An unknown machine type finishes the scanner with "暂不支持此设备" only after the reply lands,
        // hence the wait. A code with no carWasherId is refused at once with "请重新扫码".
        api.reply("/api/user_app/v3/iot/iotType", "{\"code\":0,\"machineType\":\"ROCKET_1\"}");
        QrCodeActivity a = scan("{\"command\":\"CAR_WASHER\",\"json\":\"{\\\"carWasherId\\\":12}\"}");
        waitFor("the refusal", a::isFinishing);
        assertEquals("暂不支持此设备", ShadowToast.getTextOfLatestToast());

        a = scan("{\"command\":\"CAR_WASHER\",\"json\":\"{}\"}");
        assertEquals("请重新扫码", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anOwnLinkWhoseQueryIsNoCodeOpensInTheBrowser() {
        login();
        // The query "abc" is not JSON, so the link goes to InnerBrowserActivity.
        Intent i = next(scan("https://app.example/q?query=abc"));
        assertEquals(InnerBrowserActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void fuelAndStoreCodesOpenTheirScreens() {
        login();
        // A FUEL code passes storeId 5 and staffId 9 to DistributionAddFuelActivity; a STORE code
        // passes storeId 6 under the lower-case key "storeid".
        Intent i = next(scan("{\"command\":\"FUEL\",\"json\":\"{\\\"storeId\\\":5,\\\"staffId\\\":9}\"}"));
        assertEquals(DistributionAddFuelActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(5L, i.getLongExtra("storeId", 0));
        assertEquals(9L, i.getLongExtra("staffId", 0));

        i = next(scan("{\"command\":\"STORE\",\"json\":\"{\\\"storeId\\\":6}\"}"));
        assertEquals(StoreNewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(6L, i.getLongExtra("storeid", 0));
    }

    @Test
    public void loggedOutCodeAsksForLoginAndPlainTextIsShownRaw() {
        untilQuiet(); // a user kept from an earlier test logs in again by token first
        // Clearing the user directly makes the scan find no login, so a washer code starts
        // LoginActivity for result with request code 101.
        AppContext.self().CURRENT_LOGIN_USER = null;
        QrCodeActivity a = scan("{\"command\":\"CAR_WASHER\",\"json\":\"{\\\"carWasherId\\\":12}\"}");
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(101, login.requestCode);
        Intent i;

        // Text that is neither JSON nor a link goes unchanged to ScanBlankActivity, which shows it
        // in R.id.text.
        i = next(scan("hello fuel"));
        assertEquals(ScanBlankActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("hello fuel", i.getStringExtra("text"));
        ScanBlankActivity blank = Robolectric.buildActivity(ScanBlankActivity.class, i).setup().get();
        assertEquals("hello fuel", ((TextView) blank.findViewById(R.id.text)).getText().toString());
    }
}
