/*
 * Drives the full-auto washer page of CarWasherGuideActivity for order 42 against a wash-info
 * reply and a local IotDevice, checking that the start button sends nothing until the option row
 * is ticked and then posts the order. Each test starts its own device, and teardown closes the
 * screen, if one was built, before stopping that device.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;
import com.velnetro.risense.presenter.activity.CarWasherGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.iot.IotDevice;

import host.Phone;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A reciprocating washer's page (FULL_AUTO_1) of CarWasherGuideActivity: the wash starts once the car is in place. */
public class CurrencyFragmentTest extends ShopOrderTest {

    private static final String START = "/api/user_app/v2/washer/fullAutoStartWash";
    private ActivityController<CarWasherGuideActivity> screen;
    private IotDevice device;

    @Before
    public void startDevice() throws Exception {
        device = new IotDevice();
        device.start(0);
    }

    @After
    public void stopDevice() {
        if (screen != null) screen.pause().stop().destroy();
        device.stop();
    }

    @Test
    public void washStartsOnlyAfterThePositionIsConfirmed() {
        logIn();
        // The reply's iotServer is the address of the device started in setup, so the page talks
        // to that device; machineType FULL_AUTO_1 matches the page this class covers.
        api.reply("/api/user_app/v2/order/getWashInfo", "{\"code\":0,\"machineType\":\"FULL_AUTO_1\",\"washState\":\"PAYED_FA_LOCK_SUCCESS\","
                + "\"washerName\":\"往复式洗车机\",\"iotId\":5,\"iotServer\":\"" + device.address() + "\"}");
        screen = Robolectric.buildActivity(CarWasherGuideActivity.class, new Intent().putExtra("order_id", 42L)).setup();
        CarWasherGuideActivity activity = screen.get();
        sent("/api/user_app/v2/order/getWashInfo");
        waitFor("the washer page", () -> activity.findViewById(R.id.start_washer) != null);

        activity.findViewById(R.id.start_washer).performClick();
        toast("请确认车辆已按照说明操作并选中对勾");
        // No start request has been recorded after the first click, so the unticked click only
        // showed the toast.
        assertNull(api.last(START));

        // The start reply is stubbed only after the refused click; tapping ry_option gives the
        // confirmation the second click needs.
        api.reply(START, "{\"code\":0,\"restartSuccess\":1}");
        Phone.tap(activity.findViewById(R.id.ry_option));
        activity.findViewById(R.id.start_washer).performClick();
        // The order id 42, passed in the Intent's order_id extra, must appear in the start
        // request's body.
        assertTrue(sent(START).body.contains("42"));
        toast("启动成功，正在为您洗车");
    }
}
