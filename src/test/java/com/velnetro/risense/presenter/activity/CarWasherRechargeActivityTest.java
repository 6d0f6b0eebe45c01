/*
 * Checks the store recharge screen against page-info replies queued on the api double before the
 * activity is built with a storeId extra. Each test waits for the reply to fill the screen, then
 * goes through the same path to the order: the confirm tap, then the positive button of the
 * explanation dialog that the tap opens. It then reads the storeRecharge request body. The first
 * test types an amount and also checks that confirm is disabled with no amount. The second test
 * picks a preset amount from the list.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Phone;
import host.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** A store recharge: the store's page, an amount typed in, the explanation agreed, the order sent. */
public class CarWasherRechargeActivityTest extends WashAppTest {

    @Test
    public void typedAmountIsSentAfterTheExplanationAndNoAmountCannotBeConfirmed() {
        login();
        // The empty concessionList leaves no presets to pick, and the single pay style,
        // WECHAT_APP, is what the order body is expected to name later.
        api.reply("/api/user_app/v3/storeRecharge/rechargePageInfo", "{\"code\":0,\"address\":\"Road 1\","
                + "\"storeName\":\"Shop A\",\"paySdkChannelType\":\"PAYSDK_CHANNEL_CYDRPAY\",\"concessionList\":[],"
                + "\"payCommonCellBeanList\":[{\"payStyle\":\"WECHAT_APP\"}]}");
        CarWasherRechargeActivity a = Robolectric.buildActivity(CarWasherRechargeActivity.class,
                new Intent().putExtra("storeId", 3L)).setup().get();
        // The storeId extra of 3 has to reach the page-info request; only the digit's presence in
        // the body is checked.
        assertTrue(sent("/api/user_app/v3/storeRecharge/rechargePageInfo").body.contains("3"));
        waitFor("the store", () -> "Road 1".equals(((TextView) a.findViewById(R.id.item_address_tv)).getText().toString()));
        // Checked after the address has shown, so the page reply has already been applied when the
        // text 刷新 is looked for.
        assertFalse(texts(a.getWindow().getDecorView()).contains("刷新"));

        Phone.tap(a.findViewById(R.id.tv_recharge_confirm)); // with no amount it is not enabled: the tap does nothing
        assertFalse(a.findViewById(R.id.tv_recharge_confirm).isEnabled());
        // The latest toast is not the enter-an-amount prompt, so the disabled button swallowed the
        // tap instead of a listener warning about the empty field.
        assertNotEquals(a.getString(R.string.input_recharge_money), ShadowToast.getTextOfLatestToast());

        EditText amount = a.findViewById(R.id.tv_input_money);
        Start.type(amount, "66.6"); // key by key, as a keyboard does: the amount shows in whole cents
        // Typing "66.6" shows ¥66.60, which is 6660 in cents, the figure the order body must carry
        // below.
        assertEquals("¥66.60", ((TextView) a.findViewById(R.id.tv_money_pay)).getText().toString());
        Phone.tap(a.findViewById(R.id.tv_recharge_confirm));
        // The confirm tap opens the explanation dialog; its positive button is what actually sends
        // the order.
        Dialog explain = ShadowDialog.getLatestDialog();
        explain.findViewById(R.id.tv_positive).performClick();
        String body = sent("/api/user_app/v3/storeRecharge/storeRecharge").body;
        assertTrue(body, body.contains("6660") && body.contains("WECHAT_APP"));
    }

    @Test
    public void pickedPresetIsSent() {
        login();
        // Two presets, ids 11 and 12, with amounts 20000 and 50000 in cents, so the second one is
        // labelled 充500.
        api.reply("/api/user_app/v3/storeRecharge/rechargePageInfo", "{\"code\":0,\"storeName\":\"Shop A\","
                + "\"paySdkChannelType\":\"PAYSDK_CHANNEL_CYDRPAY\",\"concessionList\":[{\"concessionId\":11,\"amount\":20000},"
                + "{\"concessionId\":12,\"amount\":50000}],\"payCommonCellBeanList\":[{\"payStyle\":\"WECHAT_APP\"}]}");
        CarWasherRechargeActivity a = Robolectric.buildActivity(CarWasherRechargeActivity.class,
                new Intent().putExtra("storeId", 3L)).setup().get();
        ViewGroup presets = a.findViewById(R.id.recycler_view_recharge);
        waitFor("the presets", () -> texts(presets).contains("充500"));

        // Child 1 is the second preset, concession 12 with 50000.
        TextView fiveHundred = presets.getChildAt(1).findViewById(R.id.tv_money);
        assertEquals("充500", fiveHundred.getText().toString());
        Phone.tap(fiveHundred);
        Phone.tap(a.findViewById(R.id.tv_recharge_confirm));
        Phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        String body = sent("/api/user_app/v3/storeRecharge/storeRecharge").body;
        // The picked preset's amount, 50000, and its concessionId, 12, must both be in the order.
        assertTrue(body, body.contains("50000") && body.contains("12"));
    }
}
