/*
 * Tests the personal info screen using AccountAppTest's login, api, play and picture helpers. The
 * nickname test first opens the main screen's mine tab. After the rename it checks the new name on
 * the info screen, in the current login user, and in the mine fragment that was already open. The
 * avatar tests share pickAndCropAPicture. The success case checks the upload request, the PUT of
 * PNG bytes, and the profile update with the download URL. The refusal case checks the server's
 * message and that no update is sent. A WeChat binding tap with no phone number gives the screen's
 * own toast.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.http.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info: the profile as the server gives it, and a nickname change. */
public class PersonInfoActivityTest extends AccountAppTest {

    private static final String INFO = "/api/user_app/v2/user/userInfo";
    private static final String UPDATE = "/api/user_app/v2/user/updateUserInfo";

    /**
     * The cast fails with ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndChangesTheNickname() {
        login();
        api.reply(INFO, "{\"code\":0,\"nickName\":\"Lee\",\"phoneNum\":\"13812345678\",\"boundWx\":1,\"boundQq\":0,\"boundWb\":0}");
        // The main screen is opened first so its mine fragment shows the name before the change;
        // the fragment is found by the "MyFragment" tag after the tab tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_tab_mine).performClick();
        waitFor("the mine tab", () -> main.getSupportFragmentManager().findFragmentByTag("MyFragment") != null);
        android.view.View mine = main.getSupportFragmentManager().findFragmentByTag("MyFragment").getView();
        assertEquals("Lee", ((TextView) mine.findViewById(R.id.name)).getText().toString());
        PersonInfoActivity a = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitFor("the profile", () -> "Lee".equals(text(a, R.id.name)));
        assertEquals("13812345678", text(a, R.id.phoneTv));

        a.findViewById(R.id.change_name).performClick();
        // The rename screen is started for result, with the current name in the "edt" extra.
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChangeUserNameActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("Lee", edit.intent.getCharSequenceExtra("edt").toString());
        // A RESULT_OK result carrying "name" makes the screen send the update request with the new
        // nickName.
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("name", "Wang"));
        assertTrue(sent(UPDATE).body.contains("\"nickName\":\"Wang\""));
        waitFor("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wang", text(a, R.id.name));
        assertEquals("Wang", AppContext.self().CURRENT_LOGIN_USER.getNickName());
        // mine is the view fetched before the rename, so this checks that the change reached a
        // screen opened earlier.
        assertEquals("Wang", ((TextView) mine.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void bindingWeChatWithoutAPhoneShowsTheScreensOwnMessage() {
        login();
        // With no phoneNum in the reply, the phone row shows the not-linked text that the test
        // waits for.
        api.reply(INFO, "{\"code\":0,\"nickName\":\"Lee\",\"boundWx\":0,\"boundQq\":0,\"boundWb\":0}");
        PersonInfoActivity a = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitFor("the profile", () -> "未关联".equals(text(a, R.id.phoneTv)));
        a.findViewById(R.id.weixin_layout).performClick();
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the screen with the camera and gallery allowed, taps the avatar, picks a picture from the
     * gallery and takes the crop that the app's crop screen makes of it.
     */
    private static PersonInfoActivity pickAndCropAPicture() throws Exception {
        login();
        api.reply(INFO, "{\"code\":0,\"nickName\":\"Lee\",\"phoneNum\":\"13812345678\",\"boundWx\":0,\"boundQq\":0,\"boundWb\":0}");
        // Camera and storage permissions are granted up front so that no permission prompt breaks
        // the scripted steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A 40 by 30 image file serves as the gallery pick.
        File picture = picture("picked.png", 40, 30);
        // play runs the comma-separated steps in order; the "pick:" step carries the picture's
        // path.
        return (PersonInfoActivity) play(new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class),
                "head_layout,from_xiangce,pick:" + picture + ",btn_ok");
    }

    @Test
    public void aPickedPictureIsCroppedUploadedAndSavedAsTheAvatar() throws Exception {
        // upUrl uses ${server}, so the upload's PUT reaches the api and shows up as "/up/a7.png";
        // dlUrl is the address that must end up as the avatar.
        api.reply("/api/user_app/system/fileDirectUpload",
                "{\"code\":0,\"upload\":{\"upUrl\":\"${server}/up/a7.png\",\"dlUrl\":\"http://img.example/a7.png\"}}");
        PersonInfoActivity a = pickAndCropAPicture();
        assertTrue(sent("/api/user_app/system/fileDirectUpload").body.contains("USER_AVATAR"));
        ApiStandIn.Request put = sent("/up/a7.png");
        assertEquals("PUT", put.method);
        // A PNG starts with byte 0x89 followed by "PNG"; read as text, that lone byte becomes
        // U+FFFD, so this prefix shows the PUT carried the image bytes.
        assertTrue(put.body.startsWith("\uFFFDPNG"));
        // The profile update follows the upload asynchronously, so the test waits for an update
        // whose avatar is the dlUrl and not the upUrl.
        waitFor("the new avatar sent", () -> api.last(UPDATE) != null
                && api.last(UPDATE).body.contains("\"avatar\":\"http://img.example/a7.png\""));
        waitFor("the saved avatar", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("http://img.example/a7.png", AppContext.self().CURRENT_LOGIN_USER.getAvatar());
    }

    @Test
    public void aRefusedUploadShowsTheServersMessage() throws Exception {
        api.reply("/api/user_app/system/fileDirectUpload", "{\"code\":5,\"msg\":\"上传服务繁忙\"}");
        // The update count is taken first, so only requests made during this test can change it.
        int updates = api.requests(UPDATE).size();
        pickAndCropAPicture();
        waitFor("the refusal", () -> "上传服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(updates, api.requests(UPDATE).size());
    }
}
