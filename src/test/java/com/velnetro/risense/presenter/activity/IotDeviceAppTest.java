package com.velnetro.risense.presenter.activity;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import standin.iot.IotDevice;

/**
 * Base of the IoT device session tests: a logged-in user, the device stand-in on loopback (its
 * address goes into the replies that name the device), and the screen under test closed first.
 */
public abstract class IotDeviceAppTest<A extends Activity> extends WashAppTest {
    protected ActivityController<A> screen;
    protected IotDevice device;

    @Before
    public void startDevice() throws Exception {
        device = new IotDevice();
        device.start(0);
        login();
    }

    @After
    public void stopDevice() {
        if (screen != null) screen.pause().stop().destroy(); // its link to the peer closes with it
        device.stop();
    }
}
