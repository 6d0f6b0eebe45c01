package com.velnetro.risense.presenter.activity;

import android.view.View;

import com.velnetro.frame.util.SharedPreferenceUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Chat quiet hours: switching them on hands the saved start (24-hour) to the chat SDK, off removes them. */
public class MessageNotificationActivityTest extends SocialAppTest {

    @Test
    public void switchSetsAndRemovesTheSavedQuietHours() {
        login();
        SharedPreferenceUtil.saveSharedPreInteger("7SPREFERENCES_START_HOUR", 22);
        SharedPreferenceUtil.saveSharedPreInteger("7SPREFERENCES_START_MINUTE", 30);
        MessageNotificationActivity a = Robolectric.buildActivity(MessageNotificationActivity.class).setup().get();
        // 22:30 to the default 06:00 ends the next day: the next-day label shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ciri).getVisibility());

        a.findViewById(R.id.notifi_cb).performClick();
        assertEquals("22:30:00", RongIM.getInstance().getNotificationQuietHoursStart());
        a.findViewById(R.id.notifi_cb).performClick();
        assertNull(RongIM.getInstance().getNotificationQuietHoursStart());
    }
}
