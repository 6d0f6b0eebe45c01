/*
 * Checks a one-field edit screen opened with a TITLE extra and a prefilled value under edt. Saving
 * hands the edited text back as the name extra with RESULT_OK. An empty value shows a message and
 * leaves the screen open.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Editing one text value (a name) and handing it back. */
public class ChangeUserNameActivityTest extends AccountAppTest {

    private static ChangeUserNameActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeUserNameActivity.class);
        // The title extra shows with 修改 in front, so 昵称 is displayed as 修改昵称.
        intent.putExtra("TITLE", "昵称");
        intent.putExtra("edt", "Lee");
        return Robolectric.buildActivity(ChangeUserNameActivity.class, intent).setup().get();
    }

    @Test
    public void savingHandsTheNewNameBack() {
        ChangeUserNameActivity a = open();
        assertEquals("修改昵称", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Lee", ((TextView) a.findViewById(R.id.edit)).getText().toString());
        type(a, R.id.edit, "Wang");
        a.findViewById(R.id.tv_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The edited value comes back under the key name, not under edt.
        assertEquals("Wang", shadowOf(a).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void anEmptyNameShowsTheScreensOwnMessage() {
        ChangeUserNameActivity a = open();
        type(a, R.id.edit, "");
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        // The empty value is refused without closing the screen.
        assertFalse(a.isFinishing());
    }
}
