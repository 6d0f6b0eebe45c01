/*
 * Drives PayManager.createPayment from a bare Activity, builds the SchemeActivity from the intent
 * it asked to start for a result, and checks the JSON status that activity finishes with for each
 * channel and for the online-0 test page. Most tests are bracketed by startPay and resultStatus:
 * the first checks the request code and creates the paying activity, the second checks that the
 * activity is finishing with RESULT_OK and parses its "result" extra. The WeChat return test skips
 * startPay and reaches the paying activity through the static PayManager.wxHandler, which a second
 * SchemeActivity forwards into.
 */
package com.cytaza.cydrpay.kotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cheyoudanren.cydrpay.R;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A charge from the server goes through PayManager.createPayment into SchemeActivity, which pays
 * with the channel's SDK (here its stand-in, or the real SDK with no pay app installed) and hands
 * the caller a JSON result whose status the caller reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library alone, without the app's ApplicationEx
public class PayManagerTest {
    /**
     * The Activity that starts each payment; its shadow records the startActivityForResult, and
     * setUp builds a fresh one before every test so no earlier intent is left for
     * getNextStartedActivityForResult.
     */
    private Activity caller;

    @Before
    public void setUp() {
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void weChatPayWithoutTheWeChatAppEndsUninstalled() throws Exception {
        // The JSON keys are read from the library's R.string.wx_* resources, so the test follows
        // whatever names those hold. With online 1 and CP_WX_APP the SDK path runs, and with no
        // WeChat app installed in Robolectric the activity finishes with un_install_wx.
        JSONObject wx = new JSONObject()
                .put(caller.getString(R.string.wx_app_id), "wx-app").put(caller.getString(R.string.wx_partner_id), "p")
                .put(caller.getString(R.string.wx_prepay_id), "prepay").put(caller.getString(R.string.wx_nonce_str), "n")
                .put(caller.getString(R.string.wx_time_stamp), "1").put(caller.getString(R.string.wx_package_value), "Sign=WXPay")
                .put(caller.getString(R.string.wx_sign), "s");
        SchemeActivity pay = startPay(charge(1, "CP_WX_APP", wx.toString())).get();
        assertEquals("un_install_wx", resultStatus(pay));
    }

    @Test
    public void weChatResultThroughASecondSchemeActivityReachesThePayingOne() throws Exception {
        SchemeActivity paying = Robolectric.buildActivity(SchemeActivity.class).setup().get();
        // The success message is formatted from pay_result_success with the channel code as its
        // argument.
        paying.successMessage = caller.getString(R.string.pay_result_success, "CP_WX_APP");
        // The handler is held in a static field and set before the second activity is built,
        // because that activity hands its intent to whatever handler is waiting there.
        PayManager.wxHandler = new WxPayHandler(paying, "wx-app");
        // WeChat comes back into a new SchemeActivity, which hands the intent to the waiting handler
        SchemeActivity returned = Robolectric.buildActivity(SchemeActivity.class, new Intent().putExtra("from", "wechat")).setup().get();

        // errCode 0 is the success case; passing it to onPayFinish on the singleton makes the
        // returning activity finish and the paying one finish with status success.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        PayManager.getOrCreateInstance().onPayFinish(resp);
        assertTrue(returned.isFinishing());
        assertEquals("success", resultStatus(paying));
    }

    @Test
    public void unionPayStandInCancels() throws Exception {
        SchemeActivity pay = startPay(charge(1, "CP_UNION_PAY", "{\"tn\":\"201912\"}")).get();
        // The channel's result only shows after queued main-looper work runs; idling the looper
        // before reading is what lets the activity finish with cancel.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", resultStatus(pay));
    }

    @Test
    public void aliPayWithoutOrderInfoFails() throws Exception {
        // An empty sdkPayInfo for CP_ZFB_APP gives no order data, and the activity has already
        // finished with fail, with no looper idle needed.
        SchemeActivity pay = startPay(charge(1, "CP_ZFB_APP", "")).get();
        assertEquals("fail", resultStatus(pay));
    }

    @Test
    public void unknownChannelIsUnsupported() throws Exception {
        // A channel code outside the handled ones ends with un_support.
        SchemeActivity pay = startPay(charge(1, "CP_OTHER", "{}")).get();
        assertEquals("un_support", resultStatus(pay));
    }

    @Test
    public void testPaymentPageResultComesBackByDeepLink() throws Exception {
        // With online 0 no channel SDK is called: the activity starts an ACTION_VIEW page carrying
        // the payment data in its paydata query parameter.
        ActivityController<SchemeActivity> controller = startPay(charge(0, "CP_WX_APP", ""));
        SchemeActivity pay = controller.get();
        Intent page = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://pay-sim.payment.example/#/testPayment?paydata="));

        String query = "{\"status\":\"success\",\"chargeId\":\"ch_1\"}";
        // The page comes back by deep link on the library's own scheme; the text after "pay?"
        // becomes the result extra unchanged, and its status is what the caller reads.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(pay.getString(R.string.scheme) + "://pay?" + query)));
        assertEquals(query, shadowOf(pay).getResultIntent().getStringExtra("result"));
        assertEquals("success", resultStatus(pay));
    }

    @Test
    public void backFromTheTestPageWithoutResultCancels() throws Exception {
        ActivityController<SchemeActivity> controller = startPay(charge(0, "CP_ZFB_APP", ""));
        // An empty intent, as when the user returns without the deep link, carries no result, so
        // the activity finishes with cancel.
        controller.newIntent(new Intent());
        assertEquals("cancel", resultStatus(controller.get()));
    }

    /**
     * Builds the server's charge JSON: online picks the SDK path (1) or the test page (0),
     * payChannel picks the channel, and sdkPayInfo is the channel's pay data as a string; chargeId
     * and code are the same for every test.
     */
    private static String charge(int online, String channel, String sdkPayInfo) throws JSONException {
        return new JSONObject().put("chargeId", "ch_1").put("code", 0).put("online", online)
                .put("payChannel", channel).put("sdkPayInfo", sdkPayInfo).toString();
    }

    /** Pays as the app's screens do, and starts the SchemeActivity that createPayment asked for. */
    private ActivityController<SchemeActivity> startPay(String chargeJson) {
        // Robolectric records the started intent but never starts the activity, so the intent is
        // replayed into a built SchemeActivity, and the request code check ties its result back to
        // PayManager.payRequestCode.
        PayManager.getOrCreateInstance().createPayment(caller, chargeJson);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(PayManager.payRequestCode, started.requestCode);
        return Robolectric.buildActivity(SchemeActivity.class, started.intent).setup();
    }

    private static String resultStatus(SchemeActivity pay) throws JSONException {
        // Every case here reports the same way, even for fail or cancel: a finishing activity,
        // RESULT_OK, and a JSON result extra whose status field names the outcome.
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        return new JSONObject(shadowOf(pay).getResultIntent().getStringExtra("result")).getString("status");
    }
}
