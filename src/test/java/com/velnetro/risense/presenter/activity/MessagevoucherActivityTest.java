/*
 * Checks the refund note screen, opened with the refund id under the extra key "order=". A real
 * note is posted with that id to addNoteAndImg, and the screen then closes with RESULT_OK. A blank
 * note is refused with a toast and no request.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velnetro.risense.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagevoucherActivityTest extends CardsAppTest {

    /**
     * Path of the note request; api.last on it stays null when nothing was posted.
     */
    private static final String NOTE = "/api/user_app/v2/productBack/addNoteAndImg";

    @Test
    public void postsTheNoteForTheRefundAndReturns() {
        login();
        MessagevoucherActivity a = open(MessagevoucherActivity.class, new Intent().putExtra("order=", 31L));
        ((EditText) a.findViewById(R.id.edt_note)).setText("商品有破损");
        a.findViewById(R.id.btn_commit).performClick();
        String body = sent(NOTE).body;
        // The refund id 31 from the "order=" extra is sent as productBackId.
        assertTrue(body, body.contains("商品有破损") && body.contains("\"productBackId\":31"));
        waitFor("the screen to close", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void anEmptyNoteIsRefused() {
        login();
        MessagevoucherActivity a = open(MessagevoucherActivity.class, new Intent().putExtra("order=", 31L));
        ((EditText) a.findViewById(R.id.edt_note)).setText("   ");
        a.findViewById(R.id.btn_commit).performClick();
        toast("请输入留言");
        assertNull(api.last(NOTE));
    }
}
