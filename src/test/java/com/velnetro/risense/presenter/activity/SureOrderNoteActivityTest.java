/*
 * Checks the order note screen, which hands a typed note back to its caller. The "tag" extra comes
 * back unchanged next to the trimmed note. An empty note is refused with a toast and the screen
 * stays open. Input is held to 50 characters.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SureOrderNoteActivityTest extends ShopOrderTest {

    private SureOrderNoteActivity open() {
        // Tag 3 has no meaning of its own here; the test only checks that it comes back unchanged.
        Intent intent = new Intent().putExtra("tag", 3);
        return Robolectric.buildActivity(SureOrderNoteActivity.class, intent).setup().get();
    }

    @Test
    public void typedNoteIsHandedBackWithItsTag() {
        SureOrderNoteActivity activity = open();
        ((EditText) activity.findViewById(R.id.note)).setText(" 请放门口 ");
        activity.findViewById(R.id.tv_right).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The leading and trailing spaces are trimmed before the note is returned.
        assertEquals("请放门口", shadow.getResultIntent().getStringExtra("note"));
        assertEquals(3, shadow.getResultIntent().getIntExtra("tag", 0));
    }

    @Test
    public void emptyNoteIsRefusedAndLongNoteCut() {
        SureOrderNoteActivity activity = open();
        activity.findViewById(R.id.tv_right).performClick();
        toast("请输入留言信息");
        assertFalse(activity.isFinishing());

        EditText note = activity.findViewById(R.id.note);
        // Five runs of ten characters make exactly 50, the limit.
        note.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        // The cursor goes to the end so the append below adds a 51st character there.
        note.setSelection(note.length());
        note.append("多");
        toast("留言字数不得超过50字");
        // The extra character is removed, so the field stays at 50 after the warning toast.
        assertEquals(50, note.length());
    }
}
