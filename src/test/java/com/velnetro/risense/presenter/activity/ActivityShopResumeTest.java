package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/** A point's detail page, as search and the nearby list open it: an item without a type is refused. */
public class ActivityShopResumeTest extends ShopScreenTest {

    @Test
    public void anItemWithoutATypeClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityShopResume.class).putExtra("selectedItem", "{\"generalId\":12}");
        ActivityController<ActivityShopResume> controller = Robolectric.buildActivity(ActivityShopResume.class, intent).create();
        toast("参数错误！");
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
