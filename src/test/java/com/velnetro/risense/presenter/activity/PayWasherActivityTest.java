/*
 * Opens the washer pay screen from intent extras. The first test checks the price views and the
 * two payment check boxes, which behave like radio buttons: the first box starts checked, and
 * checking the other clears it. Tapping the checked box again leaves it checked. The second test
 * leaves out programId and expects an error toast and the screen finishing.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Paying for a washer program: the price shown and one payment way picked at a time. */
public class PayWasherActivityTest extends WashAppTest {

    @Test
    public void priceIsShownAndThePaymentWaysActAsAPair() {
        Intent intent = new Intent().putExtra("pricePoint", 1500L).putExtra("carWasherId", 12L).putExtra("programId", 21L);
        PayWasherActivity a = Robolectric.buildActivity(PayWasherActivity.class, intent).setup().get();
        // pricePoint 1500 is shown as the raw number in both price views, with no conversion.
        assertEquals("1500", ((TextView) a.findViewById(R.id.price)).getText().toString());
        assertEquals("1500", ((TextView) a.findViewById(R.id.bal_price)).getText().toString());
        CheckBox alipay = a.findViewById(R.id.cx_zhifu);
        CheckBox wechat = a.findViewById(R.id.cx_wx);
        assertTrue(alipay.isChecked());

        // Checking the second box clears the first, so at most one way is chosen.
        wechat.performClick();
        assertTrue(wechat.isChecked());
        assertFalse(alipay.isChecked());
        wechat.performClick(); // tapping the chosen way again keeps it chosen
        assertTrue(wechat.isChecked());
    }

    @Test
    public void missingProgramIsAnError() {
        // Without the programId extra the screen gives up during setup, so the toast and finishing
        // are already visible when get() returns.
        Intent intent = new Intent().putExtra("pricePoint", 1500L).putExtra("carWasherId", 12L);
        PayWasherActivity a = Robolectric.buildActivity(PayWasherActivity.class, intent).setup().get();
        assertEquals("出现错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
