package com.velnetro.risense.presenter.activity;

import android.widget.EditText;

import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Posting a text moment: the typed text is sent and the screen closes; empty text is refused. */
public class DynamicSendActivity2Test extends SocialAppTest {

    @Test
    public void typedMomentIsPosted() {
        login();
        DynamicSendActivity2 a = Robolectric.buildActivity(DynamicSendActivity2.class).setup().get();
        int posts = api.requests("/api/user_app/moments/newPicTextMoment").size();
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, api.requests("/api/user_app/moments/newPicTextMoment").size());

        ((EditText) a.findViewById(R.id.send_dynamic_et)).setText("car is shiny again");
        String body = sends("/api/user_app/moments/newPicTextMoment", a.findViewById(R.id.tv_right)::performClick).body;
        assertTrue(body, body.contains("car is shiny again"));
        waitFor("the moment posted", a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }
}
