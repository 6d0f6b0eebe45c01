/*
 * Robolectric tests of GroupSetingActivity for group "66". open sets the group-info reply and
 * waits until both members are listed. The tests check that the admin comes first and that
 * do-not-disturb is switched only once the server agrees. They also check that quitting sends the
 * group id and closes the screen, and that a logo upload refused by the server has its message
 * shown.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.executer.GroupSetingWorker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertTrue;

/** Group settings: members listed, do-not-disturb switched after the server agrees, a member quits. */
public class GroupSetingActivityTest extends SocialAppTest {

    /**
     * groupNotice 0 starts do-not-disturb off. adminId 9 marks Boss as admin. The groupid extra is
     * a String, not a long.
     */
    private static GroupSetingActivity open() {
        api.reply("/api/user_app/chat_group/getGroupInfo", "{\"code\":0,\"adminId\":9,\"groupNotice\":0,"
                + "\"groupMemberList\":[{\"id\":7,\"nickName\":\"Lee\"},{\"id\":9,\"nickName\":\"Boss\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSetingActivity.class)
                .putExtra("groupid", "66").putExtra("groupname", "Wash Club");
        GroupSetingActivity a = Robolectric.buildActivity(GroupSetingActivity.class, intent).setup().get();
        // Both names must show before any test acts, since the member list fills asynchronously.
        waitFor("the members", () -> members(a).contains("Boss") && members(a).contains("Lee"));
        return a;
    }

    private static java.util.List<String> members(GroupSetingActivity a) {
        return listed(a.findViewById(R.id.ac_groupsetingxrecycler));
    }

    @Test
    public void membersListedAndDoNotDisturbSwitched() {
        login();
        GroupSetingActivity a = open();
        // The admin is moved first, where the admin badge shows.
        assertTrue(members(a).toString(), members(a).indexOf("Boss") < members(a).indexOf("Lee"));
        String body = sends("/api/user_app/chat_group/setGroupNotice", a.findViewById(R.id.foot_iv_nomessge)::performClick).body;
        // The body must carry the group id and 1, the new do-not-disturb setting.
        assertTrue(body, body.contains("66") && body.contains("1"));
        // The switch turns on only after the reply, not when clicked, so the test waits for it.
        waitFor("the switch on", () -> a.findViewById(R.id.foot_iv_nomessge).isSelected());
    }

    @Test
    public void memberQuitsAndTheGroupChatIsRemoved() {
        login();
        GroupSetingActivity a = open();
        String body = sends("/api/user_app/chat_group/quitGroup", a.findViewById(R.id.btn_delete)::performClick).body;
        assertTrue(body, body.contains("66"));
        waitFor("the screen closed", a::isFinishing);
    }

    @Test
    public void aLogoWhoseUploadFailsIsReported() throws Exception {
        login();
        GroupSetingActivity a = open();
        api.reply("/api/user_app/system/fileDirectUpload", "{\"code\":1,\"msg\":\"上传失败\"}");
        // The worker is driven directly with a 10 by 10 picture, so the upload runs without the
        // picker.
        new GroupSetingWorker(a).groupphoto(66L, picture("logo.png", 10, 10));
        // The upload reply has code 1, and its msg is what must be toasted.
        waitFor("the failure shown", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
