/*
 * Checks the forward screen for a moment: it shows the author and posts the typed text together
 * with the moment id. An empty text is refused with a toast, sends nothing and keeps the screen
 * open. Once text is typed, the forward request goes out and the screen closes.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.packet.user.constant.AppMomentType;
import com.velnetro.risense.presenter.ShopOrderTest;
import com.velnetro.risense.presenter.adapter.CircleAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TransmitActivityTest extends ShopOrderTest {

    private static final String FORWARD = "/api/user_app/moments/forwardMoment";

    @Test
    public void momentIsForwardedWithTheTypedText() {
        logIn();
        CircleAdapter.CircleItem item = new CircleAdapter.CircleItem();
        item.setCircleid(88L);
        item.setType(AppMomentType.PIC_AND_TEXT);
        // The user's name appears on screen with an "@" in front.
        item.setUser(new CircleAdapter.User(9L, "车主老王"));
        item.setContent("今天洗车了");
        TransmitActivity activity = Robolectric.buildActivity(TransmitActivity.class,
                new Intent().putExtra("CIRCLE_ITEM", item)).setup().get();
        assertEquals("@车主老王", ((TextView) activity.findViewById(R.id.transmit_author)).getText().toString());

        activity.findViewById(R.id.send_dynamic_ok).performClick();
        toast("请输入转发内容");
        // api.last returns null, so the first tap sent no forward request at all.
        assertNull(api.last(FORWARD));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.transmit_et)).setText("转给大家看看");
        activity.findViewById(R.id.send_dynamic_ok).performClick();
        String body = sent(FORWARD).body;
        // The body holds the typed text and the moment id 88 from the CircleItem.
        assertTrue(body, body.contains("转给大家看看") && body.contains("88"));
        // The screen closes only after the reply is handled, so the test waits for it.
        waitFor("the screen closed", activity::isFinishing);
    }
}
