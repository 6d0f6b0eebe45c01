package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hot services: the city's list, sorted by price, a row opened; a failed load. */
public class HotserviceActivityTest extends ShopScreenTest {

    @Test
    public void listsTheCitysServicesSortsByPriceAndOpensOne() {
        api.reply("/api/user_app/v3/product/getHotServiceAll", "{\"code\":0,\"resList\":[{\"productId\":31,"
                + "\"productName\":\"Interior clean\",\"discountPrice\":5000,\"price\":6000}]}");
        HotserviceActivity activity = Robolectric.buildActivity(HotserviceActivity.class).setup().get();
        // the city of the stored areas (Qingdao, 370200) is the first filter
        assertTrue(sent("/api/user_app/v3/product/getHotServiceAll").body.contains("\"areaId\":370200"));
        RecyclerView list = activity.findViewById(R.id.hot_service_list);
        // Once a page shows, the list may ask for the next, which the stand-in answers alike.
        waitFor("the row", () -> list.getAdapter().getItemCount() >= 1);
        assertTrue(texts(laidOut(list)).contains("Interior clean"));

        Phone.tap(activity.findViewById(R.id.head_fr_price));
        waitFor("the sorted page", () -> api.last("/api/user_app/v3/product/getHotServiceAll").body.contains("PRICE_ASC"));

        laidOut(list).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31L, next.getLongExtra("shopId", 0));
    }

    @Test
    public void aFailedLoadShowsTheServersMessage() {
        api.reply("/api/user_app/v3/product/getHotServiceAll", "{\"code\":1,\"msg\":\"服务繁忙\"}");
        Robolectric.buildActivity(HotserviceActivity.class).setup();
        toast("服务繁忙");
    }
}
