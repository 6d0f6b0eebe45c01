/*
 * Checks posting a moment from DynamicSendActivity2. An empty post is refused with a toast and
 * sends nothing. Typed text is sent, and the screen finishes with 发布成功. With camera permission
 * granted, a scripted run takes a photo: the picture's bytes must be uploaded to the address from
 * the upload reply, and the moment must carry the download address with the picture's size.
 */
package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a moment: the typed text is sent and the screen closes; empty text is refused; a camera photo is sent with it. */
public class DynamicSendActivity2Test extends SocialAppTest {

    @Test
    public void typedMomentIsPosted() {
        login();
        DynamicSendActivity2 a = Robolectric.buildActivity(DynamicSendActivity2.class).setup().get();
        // Counts the posts made so far, so the next check can show that the empty tap sent
        // nothing.
        int posts = api.requests("/api/user_app/moments/newPicTextMoment").size();
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, api.requests("/api/user_app/moments/newPicTextMoment").size());

        ((EditText) a.findViewById(R.id.send_dynamic_et)).setText("car is shiny again");
        // The send button is clicked inside sends, which returns the post it caused.
        String body = sends("/api/user_app/moments/newPicTextMoment", a.findViewById(R.id.tv_right)::performClick).body;
        assertTrue(body, body.contains("car is shiny again"));
        waitFor("the moment posted", a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** A moment with a photo the camera takes: the camera's picture is uploaded, and the moment gives its address and size. */
    @Test
    public void aMomentWithAPhotoFromTheCameraSendsThePhoto() throws Exception {
        login();
        // The camera permission is granted before the run, so taking a photo does not stop at a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        api.reply("/api/user_app/system/fileDirectUpload",
                "{\"code\":0,\"upload\":{\"upUrl\":\"${server}/up/m1.png\",\"dlUrl\":\"http://img.example/m1.png\"}}");
        File shot = picture("shot.png", 40, 30);
        // The steps run in the order written: open the picture grid, choose the camera, hand back
        // the shot file, type the text into send_dynamic_et, then tap send.
        play(new Intent(RuntimeEnvironment.getApplication(), DynamicSendActivity2.class),
                "send_dynamic_pictures,from_paizhao,pick:" + shot + ",type:send_dynamic_et=new wax,tv_right");
        // The upload body must hold the PNG bytes of the shot.
        assertTrue(sent("/up/m1.png").body.contains("PNG"));
        String body = sent("/api/user_app/moments/newPicTextMoment").body;
        // The moment gives the download address followed by the picture's width and height, 40 and
        // 30, written as [40.30].
        assertTrue(body, body.contains("http://img.example/m1.png[40.30]"));
    }
}
