/*
 * Drives the invoice screen through its two invoice kinds and checks the result it returns. Each
 * test opens the screen with tag 2 in its intent. The personal option confirms at once, returning
 * OK with the title 个人, the PERSONAL type and the same tag. The company option refuses each
 * confirm with a toast until a title and then a tax number are typed, and only then returns the
 * COMPANY type with that number.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceActivityTest extends ShopOrderTest {

    private InvoiceActivity open() {
        // setup() takes the activity through creation, start and resume, so its views exist and
        // respond to clicks as soon as it is returned.
        return Robolectric.buildActivity(InvoiceActivity.class, new Intent().putExtra("tag", 2)).setup().get();
    }

    @Test
    public void personalInvoiceIsReturned() {
        InvoiceActivity activity = open();
        activity.findViewById(R.id.rgb1).performClick();
        activity.findViewById(R.id.tv_sure).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("个人", result.getStringExtra("edt"));
        assertEquals(AppInvoiceType.PERSONAL, result.getSerializableExtra("type"));
        assertEquals(2, result.getIntExtra("tag", 0));
    }

    @Test
    public void companyInvoiceNeedsTitleAndTaxNumber() {
        InvoiceActivity activity = open();
        activity.findViewById(R.id.rgb2).performClick();
        activity.findViewById(R.id.normal).performClick();
        activity.findViewById(R.id.tv_sure).performClick();
        // The first confirm has neither title nor tax number and is refused for the title. Once a
        // title is set, the second confirm is refused for the tax number, and the screen is still
        // open after both refusals.
        toast("请输入抬头");
        ((EditText) activity.findViewById(R.id.edt)).setText("某某公司");
        activity.findViewById(R.id.tv_sure).performClick();
        toast("请输入税号");
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.num)).setText("9144");
        activity.findViewById(R.id.tv_sure).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(AppInvoiceType.COMPANY, result.getSerializableExtra("type"));
        assertEquals("9144", result.getStringExtra("num"));
    }
}
