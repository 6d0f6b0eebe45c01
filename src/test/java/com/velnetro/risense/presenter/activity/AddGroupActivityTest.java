/*
 * Drives the add-to-group screen against scripted server replies: open logs in, serves a friend
 * list, waits until the app context holds it, then starts the screen with a group whose members
 * have ids 7 and 9. The tests find a friend's row by its exact name and tick its check box. They
 * then read the confirm label and the body of the add request that the confirm click produces. The
 * search box filters the list, and the tests check that ticks made on either side of a filter
 * survive it.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense.packet.user.dto.GroupMemberDto;
import com.velnetro.risense.packet.user.response.group.GetGroupInfoRes;
import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Adding friends to a group: members already in it can't be picked; the checked ones are added. */
public class AddGroupActivityTest extends SocialAppTest {

    /**
     * Path of the add-member request; the tests read its body and count how many were sent.
     */
    private static final String ADD = "/api/user_app/chat_group/addGroupUser";

    private static AddGroupActivity open() {
        // Three friends; Boss has userId 9, which is also a member id in the group the other open
        // builds, so his is the row that can't be picked.
        return open("{\"userId\":55,\"nickName\":\"Zhao\"},{\"userId\":56,\"nickName\":\"Qian\"},{\"userId\":9,\"nickName\":\"Boss\"}", 3);
    }

    private static AddGroupActivity open(String friends, int count) {
        login();
        api.reply("/api/user_app/directories/getFriendList", "{\"code\":0,\"friendInfoList\":[" + friends + "]}");
        AppContext.self().requestFriendList();
        // The screen starts only after the context holds count entries; a count that differs from
        // the served list never satisfies the wait.
        waitFor("the friends", () -> AppContext.self().getFriendInfoDtos().size() == count);
        GetGroupInfoRes group = new GetGroupInfoRes();
        // Of member ids 7 and 9, only 9 matches a served friend.
        group.setGroupMemberList(Arrays.asList(new GroupMemberDto().setId(7L), new GroupMemberDto().setId(9L)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGroupActivity.class)
                .putExtra("title", "选择联系人").putExtra("groupid", "66").putExtra("res", group);
        return Robolectric.buildActivity(AddGroupActivity.class, intent).setup().get();
    }

    /** The check box of the friend's row, once the list is laid out. */
    private static CheckBox box(AddGroupActivity a, String name) {
        View list = a.findViewById(R.id.vp_commlist_xrecyclerview);
        listed(list);
        // Rows match on the whole name, so "Qi" would not match "Qian"; the check box is looked up
        // under the name's parent, so both must sit in the same row group.
        for (View v : all(list, R.id.coomuiction_item_tv)) {
            if (name.contentEquals(((TextView) v).getText())) return ((ViewGroup) v.getParent()).findViewById(R.id.creatgroup_cx);
        }
        throw new AssertionError("no row " + name);
    }

    private static List<View> all(View root, int id) {
        List<View> out = new java.util.ArrayList<>();
        // Pre-order walk: the root itself counts first, then each child's subtree in child order.
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    @Test
    public void theCheckedFriendsAreAddedToTheGroup() {
        AddGroupActivity a = open();
        List<String> rows = listed(a.findViewById(R.id.vp_commlist_xrecyclerview));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Zhao", "Qian", "Boss")));
        // Boss is in the group already: his row has no check box.
        assertEquals(View.GONE, box(a, "Boss").getVisibility());

        box(a, "Zhao").setChecked(true);
        TextView confirm = a.findViewById(R.id.tv_right);
        // The label counts ticked friends: one tick gives 确定(1).
        assertEquals("确定(1)", confirm.getText().toString());
        String body = sends(ADD, confirm::performClick).body;
        // The extra "66" was a string but goes out as the number 66; the member list holds only
        // Zhao's id 55.
        assertTrue(body, body.contains("\"groupId\":66") && body.contains("[55]"));
        waitFor("the screen closed", a::isFinishing);
    }

    @Test
    public void aSearchKeepsTheCheckedFriendsAndNothingCheckedSendsNothing() {
        AddGroupActivity a = open();
        TextView confirm = a.findViewById(R.id.tv_right);
        // Counting before the click keeps earlier add requests out of the comparison.
        int sentBefore = api.requests(ADD).size();
        // With nothing ticked the click neither sends a request nor closes the screen.
        confirm.performClick();
        assertFalse(a.isFinishing());
        assertEquals(sentBefore, api.requests(ADD).size());

        ((EditText) a.findViewById(R.id.ac_serech_edt)).setText("Qi");
        List<String> rows = listed(a.findViewById(R.id.vp_commlist_xrecyclerview));
        // The filter "Qi" keeps Qian and hides Zhao.
        assertTrue(rows.toString(), rows.contains("Qian") && !rows.contains("Zhao"));
        box(a, "Qian").setChecked(true);
        ((EditText) a.findViewById(R.id.ac_serech_edt)).setText("");
        assertTrue(box(a, "Qian").isChecked());
        assertFalse(box(a, "Zhao").isChecked());
        assertTrue(sends(ADD, confirm::performClick).body.contains("[56]"));
    }

    @Test
    public void aFriendCheckedBeforeASearchIsStillAdded() {
        AddGroupActivity a = open();
        box(a, "Zhao").setChecked(true);
        ((EditText) a.findViewById(R.id.ac_serech_edt)).setText("Qi");
        box(a, "Qian").setChecked(true);
        TextView confirm = a.findViewById(R.id.tv_right);
        // Zhao's tick from before the filter still counts while his row is hidden, so one tick
        // plus Qian gives 2.
        assertEquals("确定(2)", confirm.getText().toString());
        String body = sends(ADD, confirm::performClick).body;
        assertTrue(body, body.contains("55") && body.contains("56"));
    }

    @Test
    public void aFriendWithAnEmptyNicknameDoesNotStopTheScreen() {
        // The second friend's nickname is empty; the wait counts 2 entries, so the screen opens
        // with both loaded.
        AddGroupActivity a = open("{\"userId\":55,\"nickName\":\"Zhao\"},{\"userId\":57,\"nickName\":\"\"}", 2);
        assertTrue(listed(a.findViewById(R.id.vp_commlist_xrecyclerview)).contains("Zhao"));
    }
}
