/*
 * Opens the member screen with a group info object parsed by Gson, so the list is filled without a
 * server call. Clicking the right-hand button with nothing checked only shows a toast. Checking a
 * member puts the count on the button, and a second click sends the kick-out for the checked ids,
 * after which the screen closes.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.packet.user.response.group.GetGroupInfoRes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The group owner removes members: the checked ones are sent, nothing checked is refused. */
public class WheatherGroupActivityTest extends SocialAppTest {

    @Test
    public void checkedMemberIsKickedOut() {
        login();
        // adminId 7 equals the user id login() uses, so the logged-in user is the group's owner.
        GetGroupInfoRes res = new Gson().fromJson("{\"adminId\":7,\"groupMemberList\":[{\"id\":300,\"nickName\":\"Zhao\"},"
                + "{\"id\":301,\"nickName\":\"Qian\"}]}", GetGroupInfoRes.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WheatherGroupActivity.class)
                .putExtra("title", "群成员(2)").putExtra("groupid", "66").putExtra("res", res);
        WheatherGroupActivity a = Robolectric.buildActivity(WheatherGroupActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        assertTrue(listed(list).toString(), listed(list).contains("Zhao") && listed(list).contains("Qian"));

        a.findViewById(R.id.tv_right).performClick();
        // With no box checked, the click is refused with this toast.
        assertEquals("请选择踢除的人", ShadowToast.getTextOfLatestToast());
        ((CheckBox) list.getChildAt(0).findViewById(R.id.creatgroup_cx)).setChecked(true);
        assertEquals("删除(1)", ((TextView) a.findViewById(R.id.tv_right)).getText().toString());
        // sends runs the click and returns the request it made to the kick-out path. The body
        // holds group id 66 and the checked member 300, but not the unchecked member 301.
        String body = sends("/api/user_app/chat_group/kickOut", a.findViewById(R.id.tv_right)::performClick).body;
        assertTrue(body, body.contains("66") && body.contains("300") && !body.contains("301"));
        waitFor("the members removed", a::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }
}
