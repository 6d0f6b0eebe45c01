/*
 * Checks the fuel pay-code screen against a local socket server that plays the order server. The
 * screen fetches the station name, the order server's address and the pay code, and draws the code
 * as a QR image. It logs in to that address and answers an order push by opening the order pay
 * screen for a result. With an empty address it shows the failed-code panel and sends no login.
 * The socket server starts before each test, and the screen is torn down before the server stops.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytaza.app.client.mobile.codec.business.command.CommandResponseMessage;
import com.cytaza.app.client.mobile.codec.business.text.TextMessage;
import com.google.zxing.Result;
import com.velnetro.risense.R;
import com.velnetro.risense.common.zxing.decode.DecodeImageThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;

import standin.socket.AppSocketServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fuel pay-code screen: the QR from the server, the order server's login, its order push. */
public class RefuelPaymentCodeActivityTest extends WashAppTest {
    /**
     * The controller of the screen under test, kept so teardown can run its lifecycle to the end;
     * it is null when no screen was opened.
     */
    private ActivityController<RefuelPaymentCodeActivity> screen;
    /**
     * The local socket server the screen connects to as its order server.
     */
    private AppSocketServer station;

    @Before
    public void startStation() throws Exception {
        station = new AppSocketServer();
        // Port 0 lets the system pick a free port; the tests read the chosen address back with
        // address().
        station.start(0);
        login();
    }

    @After
    public void stopStation() {
        if (screen != null) screen.pause().stop().destroy(); // its link to the peer closes with it
        // The server stops only after the screen has been destroyed.
        station.stop();
    }

    /**
     * Queues the QR reply with the given order server address, then opens the screen for store 31.
     * The controller is kept in screen for teardown.
     */
    private RefuelPaymentCodeActivity open(String orderServerIP) {
        api.reply("/api/user_app/v3/sdhsFuel/getQr", "{\"code\":0,\"stationName\":\"Station 1\",\"orderServerIP\":\""
                + orderServerIP + "\",\"uniFuelPayQrCode\":\"PAY-CODE-9\"}");
        Intent intent = new Intent().putExtra("storeId", 31L);
        return (screen = Robolectric.buildActivity(RefuelPaymentCodeActivity.class, intent).setup()).get();
    }

    @Test
    public void showsTheCodeOnceLoggedInAndOpensThePayScreenOnAnOrderPush() throws Exception {
        RefuelPaymentCodeActivity a = open(station.address());
        assertTrue(sent("/api/user_app/v3/sdhsFuel/getQr").body.contains("31"));
        ImageView code = a.findViewById(R.id.refuel_payment_code_iv_code);
        waitFor("the pay code", () -> code.getDrawable() instanceof BitmapDrawable);
        // Decoding the drawn bitmap proves the QR image encodes the reply's uniFuelPayQrCode.
        Result shown = DecodeImageThread.decode(((BitmapDrawable) code.getDrawable()).getBitmap());
        assertEquals("PAY-CODE-9", shown.getText());
        // The screen's login reaches the server as a text message within five seconds. Its payload
        // is read as UTF-8 from byte 5 to the end.
        byte[] login = station.next(TextMessage.class, 5000).getEncodedBytes();
        assertEquals("tok-7", new String(login, 5, login.length - 5, StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, a.findViewById(R.id.refuel_payment_code_tv_show_code).getVisibility());
        assertEquals("Station 1", ((TextView) a.findViewById(R.id.refuel_payment_code_tv_name)).getText().toString());

        String order = "{\"orderId\":88,\"orderNum\":\"N88\",\"stationName\":\"Station 1\",\"totalAmount\":20000}";
        // The server pushes the order JSON with command 5 and expects a command response back.
        station.push(5, order);
        assertNotNull(station.next(CommandResponseMessage.class, 5000));
        waitFor("the pay screen", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SdgsOrderPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The pushed JSON reaches the pay screen unchanged in "orderJson", and the pay screen is
        // started with request code 100.
        assertEquals(order, pay.intent.getStringExtra("orderJson"));
        assertEquals(100, pay.requestCode);
    }

    @Test
    public void noOrderServerAddressShowsTheFailedCode() throws Exception {
        RefuelPaymentCodeActivity a = open("");
        View code = a.findViewById(R.id.refuel_payment_code_tv_show_code);
        // With an empty address, the code view goes away and the failed-code panel shows.
        waitFor("the failed code", () -> code.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.refuel_payment_code_ll).getVisibility());
        // No login arrives within 300 ms, so the screen never tried to connect.
        assertEquals(null, station.next(TextMessage.class, 300));
    }
}
