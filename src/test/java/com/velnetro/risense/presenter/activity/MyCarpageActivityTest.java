package com.velnetro.risense.presenter.activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;

/** The car page is an empty screen: no layout, no requests; it opens and stays open. */
public class MyCarpageActivityTest extends WashAppTest {

    @Test
    public void opensWithoutALayout() {
        MyCarpageActivity a = Robolectric.buildActivity(MyCarpageActivity.class).setup().get();
        assertFalse(a.isFinishing());
    }
}
