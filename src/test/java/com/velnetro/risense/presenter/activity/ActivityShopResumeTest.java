/*
 * Checks two refusals of the point detail screen: a selectedItem with no type finishes the screen
 * with a parameter-error toast. A coupon claim whose reply body is not JSON reports false through
 * the StoreCallback.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import com.velnetro.risense.callback.StoreCallback;
import com.velnetro.risense.presenter.ShopScreenTest;
import com.velnetro.risense.presenter.StoreDataPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A point's detail page, as search and the nearby list open it: an item without a type is refused. */
public class ActivityShopResumeTest extends ShopScreenTest {

    @Test
    public void anItemWithoutATypeClosesTheScreen() {
        // The item has a generalId but no type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityShopResume.class).putExtra("selectedItem", "{\"generalId\":12}");
        ActivityController<ActivityShopResume> controller = Robolectric.buildActivity(ActivityShopResume.class, intent).create();
        toast("参数错误！");
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void aCouponClaimWithNoReplyBodyIsReportedAsFailed() {
        // The claim endpoint answers with text that cannot be parsed as a reply.
        api.reply("/api/user_app/v3/card/generalDetailGetCard", "not json");
        // One-slot array so the lambda can write to it; null means no result yet.
        Boolean[] claimed = {null};
        // A dynamic proxy stands in for the view; only onIdResult is recorded, and every call
        // returns null.
        StoreCallback view = (StoreCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{StoreCallback.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onIdResult")) claimed[0] = (Boolean) args[0];
                    return null;
                });
        // deleteStoreItem is the call whose request goes to the generalDetailGetCard endpoint
        // served above.
        new StoreDataPresenter(view).deleteStoreItem(5L);
        waitFor("the claim's result", () -> claimed[0] != null);
        assertFalse(claimed[0]);
    }
}
