/*
 * Opens the virtual-card screen for card 9 with canned replies. The card-code request and the
 * use-check poll both carry the card id. Once the poll answers hasUsed 1, the write-off text turns
 * into the success string, and back then finishes with RESULT_OK. A refused code request instead
 * toasts the server's msg and shows the empty container.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UseVirtualActivityTest extends CardsAppTest {

    private static final String PWD = "/api/user_app/card/getNewCardPwd";

    @Test
    public void showsTheCardsCodeUntilTheStoreWritesItOff() {
        login();
        api.reply(PWD, "{\"code\":0,\"cardPwd\":\"381274\",\"remainTimes\":4}");
        api.reply("/api/user_app/v3/virtualCard/pollingUseCheck", "{\"code\":0,\"hasUsed\":1,\"remainTimes\":3}");
        UseVirtualActivity a = open(UseVirtualActivity.class, new Intent().putExtra("cardId", 9L));
        assertTrue(sent(PWD).body.contains("9"));
        TextView done = a.findViewById(R.id.tv_write_off);
        String success = a.getString(R.string.card_write_off_success);
        // The poll's answer arrives after the screen opens, so the test waits for the text to
        // change rather than reading it once.
        waitFor("the write-off", () -> success.contentEquals(done.getText()));
        assertTrue(sent("/api/user_app/v3/virtualCard/pollingUseCheck").body.contains("9"));
        // A drawable on the QR image shows the code was turned into a picture rather than left
        // blank.
        assertNotNull(((ImageView) a.findViewById(R.id.qr_image)).getDrawable());

        a.findViewById(R.id.iv_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aRefusedCardShowsTheServersMessage() {
        login();
        api.reply(PWD, "{\"code\":1,\"msg\":\"卡券不可用\"}");
        UseVirtualActivity a = open(UseVirtualActivity.class, new Intent().putExtra("cardId", 9L));
        toast("卡券不可用");
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.ll_empty_container).getVisibility());
    }
}
