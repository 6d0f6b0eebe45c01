/*
 * Covers the two steps of a chat push. The receiver turns a clicked push into a start of the store
 * chat, taking the staff id from the last part of the target id: 42 in store_user_3_42. The chat
 * screen then asks HTTP for that staff member's store, titles itself with the store's name, shows
 * the call button and keeps a chat row in the local database, keyed by the full target id.
 */
package com.velnetro.risense.presenter.receiver;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.repertory.bean.EnumMessageShowType;
import com.velnetro.risense.repertory.db.MessageItem;
import com.velnetro.risense.presenter.activity.CustomChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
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
        // The receiver gets the application context, not an activity, so starting the chat
        // requires FLAG_ACTIVITY_NEW_TASK, which the last assertion checks.
        new SealNotificationReceiver().onReceive(app, new Intent(PushMessageReceiver.ACTION_CLICKED)
                .putExtra("targetId", "store_user_3_42").putExtra("conversationType", "private"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomChatActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 would show up if staffId were missing or not stored as a long.
        assertEquals(42L, started.getLongExtra("staffId", -1));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void storeChatFindsTheStaffsStoreAndKeepsAChatRow() {
        login();
        api.reply("/api/user_app/v2/staffChat/getStoreSimpleInfo", "{\"code\":0,\"storeId\":3,\"storeName\":\"Store Three\",\"phoneNum\":\"053211112222\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomChatActivity.class).putExtra("staffId", 42L);
        CustomChatActivity[] a = new CustomChatActivity[1];
        // sends captures the request made while the screen is created. The activity is built
        // inside the lambda and passed out through a one-element array, because a lambda cannot
        // assign a local variable.
        String body = sends("/api/user_app/v2/staffChat/getStoreSimpleInfo",
                () -> a[0] = Robolectric.buildActivity(CustomChatActivity.class, intent).setup().get()).body;
        // The staff id 42 must be in the store lookup's body.
        assertTrue(body, body.contains("42"));
        waitFor("the store's name", () -> "Store Three".equals(((TextView) a[0].findViewById(R.id.title)).getText().toString()));
        // The row's staffId holds the whole target id store_user_3_42, not the number 42 that the
        // intent carried.
        MessageItem row = DatabaseManage.getBean(MessageItem.class, "staffId = 'store_user_3_42'");
        assertEquals(EnumMessageShowType.MESSAGE_CHAT, row.getMessageShowType());
        // The call button is visible once the store reply, which carries a phone number, has been
        // applied.
        assertEquals(View.VISIBLE, a[0].findViewById(R.id.dianhua).getVisibility());
    }
}
