/*
 * Checks group creation in CreateFriendActivity. The first test loads two friends into AppContext
 * through requestFriendList before the screen is built, so the screen lists them. It then requires
 * a group name before sending the new-group request and expects the screen to finish with a
 * success toast. The second test calls CreateGroupWorke directly with a logo picture and expects
 * the upload's failure message to be shown as a toast.
 */
package com.velnetro.risense.presenter.activity;

import android.widget.EditText;

import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.executer.CreateGroupWorke;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Creating a group: the friends to pick from are listed; the named group is created with the user in it. */
public class CreateFriendActivityTest extends SocialAppTest {

    @Test
    public void namedGroupIsCreatedFromTheFriendList() {
        login();
        // Two friends, ids 55 and 56.
        api.reply("/api/user_app/directories/getFriendList", "{\"code\":0,\"friendInfoList\":["
                + "{\"userId\":55,\"nickName\":\"Zhao\"},{\"userId\":56,\"nickName\":\"Qian\"}]}");
        // The screen reads the friend list from AppContext, so the test waits until that list
        // holds both friends before building the screen.
        AppContext.self().requestFriendList();
        waitFor("the friends", () -> AppContext.self().getFriendInfoDtos().size() == 2);
        CreateFriendActivity a = Robolectric.buildActivity(CreateFriendActivity.class).setup().get();
        List<String> rows = listed(a.findViewById(R.id.ac_creatfriend_recycler));
        assertTrue(rows.toString(), rows.contains("Zhao") && rows.contains("Qian"));

        // Without a group name, tv_right shows a toast instead of creating the group.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.head_edt)).setText("Wash Club");
        // sends returns the request that the click produced.
        String body = sends("/api/user_app/chat_group/newGroup", a.findViewById(R.id.tv_right)::performClick).body;
        // The body must carry the typed name and a 7, which the test takes as the logged-in user
        // added to the group.
        assertTrue(body, body.contains("Wash Club") && body.contains("7"));
        waitFor("the group created", a::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupWhoseLogoUploadFailsIsReported() throws Exception {
        login();
        CreateFriendActivity a = Robolectric.buildActivity(CreateFriendActivity.class).setup().get();
        // The upload endpoint answers with code 1 and a message.
        api.reply("/api/user_app/system/fileDirectUpload", "{\"code\":1,\"msg\":\"上传失败\"}");
        // The worker is called directly with the group name, a single member 55 and a 10 by 10
        // picture. The upload reply's message must come back as the toast.
        new CreateGroupWorke(a).creatgroup("Wash Club", null, Collections.singletonList(55L), picture("logo.png", 10, 10));
        waitFor("the failure shown", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
