package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info: the profile as the server gives it, and a nickname change. */
public class PersonInfoActivityTest extends AccountAppTest {

    private static final String INFO = "/api/user_app/v2/user/userInfo";
    private static final String UPDATE = "/api/user_app/v2/user/updateUserInfo";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndChangesTheNickname() {
        login();
        api.reply(INFO, "{\"code\":0,\"nickName\":\"Lee\",\"phoneNum\":\"13812345678\",\"boundWx\":1,\"boundQq\":0,\"boundWb\":0}");
        PersonInfoActivity a = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitFor("the profile", () -> "Lee".equals(text(a, R.id.name)));
        assertEquals("13812345678", text(a, R.id.phoneTv));

        a.findViewById(R.id.change_name).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChangeUserNameActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("Lee", edit.intent.getCharSequenceExtra("edt").toString());
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("name", "Wang"));
        assertTrue(sent(UPDATE).body.contains("\"nickName\":\"Wang\""));
        waitFor("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wang", text(a, R.id.name));
        assertEquals("Wang", AppContext.self().CURRENT_LOGIN_USER.getNickName());
    }

    @Test
    public void bindingWeChatWithoutAPhoneShowsTheScreensOwnMessage() {
        login();
        api.reply(INFO, "{\"code\":0,\"nickName\":\"Lee\",\"boundWx\":0,\"boundQq\":0,\"boundWb\":0}");
        PersonInfoActivity a = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitFor("the profile", () -> "未关联".equals(text(a, R.id.phoneTv)));
        a.findViewById(R.id.weixin_layout).performClick();
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
    }
}
