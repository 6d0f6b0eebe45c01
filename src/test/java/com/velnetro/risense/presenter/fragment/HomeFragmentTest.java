package com.velnetro.risense.presenter.fragment;

import android.content.Intent;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;
import com.velnetro.risense.presenter.activity.ActivityNearbyList;
import com.velnetro.risense.presenter.activity.MainActivity;
import com.velnetro.risense.presenter.activity.NewSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the main screen: its cards asked for, search and the nearby washes opened; a failed load. */
public class HomeFragmentTest extends ShopScreenTest {

    @Test
    public void opensTheMapSearchAndTheNearbyWashes() {
        api.reply("/api/user_app/v3/index/indexInfo", "{\"code\":0,\"isLastPage\":1,\"resList\":[]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sent("/api/user_app/v3/index/indexInfo");

        activity.findViewById(R.id.home_moving_toolbar_search_container).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("FILTER_HOME", search.getStringExtra("filter"));

        activity.findViewById(R.id.home_type_xc_tv).performClick();
        Intent nearby = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityNearbyList.class.getName(), nearby.getComponent().getClassName());
        assertEquals("XICHE", nearby.getStringExtra("nearbyType"));
    }

    @Test
    public void aFailedLoadSaysSo() {
        api.reply("/api/user_app/v3/index/indexInfo", "{\"code\":1,\"msg\":\"busy\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        toast("数据读取失败，请稍后再试...");
    }
}
