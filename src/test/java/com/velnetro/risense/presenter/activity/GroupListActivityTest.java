/*
 * Robolectric test of how a pushed text message reaches GroupListActivity. It builds the open
 * list, then hands MessageReceiver an XG push intent whose custom content has type
 * REFRESH_GROUP_LIST. The receiver must ask the server for the group list, and the open screen
 * must then show both group names and a footer counting them.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.presenter.receiver.MessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The group list: a "group list changed" push makes the app fetch the groups, and the open list shows them. */
public class GroupListActivityTest extends SocialAppTest {

    @Test
    public void groupListPushRefreshesTheOpenList() {
        login();
        api.reply("/api/user_app/directories/getGroupList", "{\"code\":0,\"chatGroupInfoList\":["
                + "{\"chatGroupId\":66,\"groupName\":\"Wash Club\",\"membersNum\":3},{\"chatGroupId\":67,\"groupName\":\"Night Shift\",\"membersNum\":2}]}");
        GroupListActivity a = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        // The receiver reads its type and data from the "custom_content" JSON. DATA is empty
        // because this type needs none.
        Intent push = new Intent(XGPushBaseReceiver.ACTION_TEXT_MESSAGE)
                .putExtra("custom_content", "{\"TYPE\":\"REFRESH_GROUP_LIST\",\"DATA\":\"\"}");
        // The receiver is called directly, as the push library would call it. sends waits for the
        // group-list request to go out.
        sends("/api/user_app/directories/getGroupList", () -> new MessageReceiver().onReceive(RuntimeEnvironment.getApplication(), push));
        // "2个群聊" is the footer that counts the two groups in the reply.
        waitFor("the groups", () -> listed(a.findViewById(R.id.ac_grouolist)).containsAll(java.util.Arrays.asList("Wash Club", "Night Shift", "2个群聊")));
    }
}
