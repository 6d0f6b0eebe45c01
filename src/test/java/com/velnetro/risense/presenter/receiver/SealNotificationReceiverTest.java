package com.velnetro.risense.presenter.receiver;

import android.app.Application;
import android.content.Intent;

import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.presenter.activity.CustomChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.push.notification.PushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tapping a chat push opens the store chat with the staff member named last in the target id. */
public class SealNotificationReceiverTest extends SocialAppTest {

    @Test
    public void clickedChatPushOpensTheStoreChatInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        new SealNotificationReceiver().onReceive(app, new Intent(PushMessageReceiver.ACTION_CLICKED)
                .putExtra("targetId", "store_user_3_42").putExtra("conversationType", "private"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42L, started.getLongExtra("staffId", -1));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
