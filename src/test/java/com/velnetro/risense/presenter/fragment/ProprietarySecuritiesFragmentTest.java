/*
 * Opens SureOrderActivityNew for a wash order, accepts the coupon offer dialog and works the
 * own-brand coupon tab inside the "coupon" dialog fragment. Picking a coupon and confirming makes
 * the screen ask for its order page info again, and that request body must name the coupon. The
 * PAGE request count taken before confirming is how the second request is detected.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;
import com.velnetro.risense.presenter.activity.SureOrderActivityNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** Own-brand coupons at checkout: the second tab of the coupon dialog SureOrderActivityNew offers. */
public class ProprietarySecuritiesFragmentTest extends ShopOrderTest {

    private static final String PAGE = "/api/user_app/v2/order/getOrderPageInfo";
    private static final String CARDS = "/api/user_app/v3/virtualCard/pageOrderPlatformCard";

    @Test
    public void pickedCouponRepricesTheOrder() {
        logIn();
        // hasCoupon 1 marks coupons as available, and cashPay 1500 with no discounts leaves a
        // price for the coupon to change.
        api.reply(PAGE, "{\"code\":0,\"cashProduct\":1500,\"cashPay\":1500,\"cashCouponOff\":0,\"pointOff\":0,\"cashMemberOff\":0,"
                + "\"freight\":0,\"storeHavePoint\":1,\"warnDistance\":0,\"isNeedBindPhone\":0,\"hasCoupon\":1,\"hasPoint\":0,\"minPointUse\":0,"
                + "\"maxPointUse\":0,\"usePointAdd\":0,\"userUsedPoint\":0,\"storeName\":\"一号店\",\"washName\":\"精洗\",\"washPrice\":1500,\"products\":[]}");
        api.reply(CARDS, "{\"code\":0,\"total\":1,\"resList\":[{\"cardId\":55,\"amount\":500,\"cardType\":\"CASH\",\"couponName\":\"五元券\",\"showNum\":\"5\"}]}");
        // storeId 5 and programId 3 from these extras reappear in the card request body checked
        // below.
        SureOrderActivityNew activity = Robolectric.buildActivity(SureOrderActivityNew.class, new Intent().putExtra("hasWash", 1)
                .putExtra("storeId", 5L).putExtra("carWashId", 9L).putExtra("programId", 3L)).setup().get();
        sent(PAGE);
        // The offer is a plain dialog, and the wait also requires its positive button to exist
        // before the tap.
        waitFor("the coupon offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive) != null);
        tapDialog(R.id.positive);

        DialogFragment coupons = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("coupon");
        String asked = sent(CARDS).body;
        // The body is passed as the failure message, so a mismatch prints what was sent.
        assertTrue(asked, asked.contains("\"programId\":3") && asked.contains("\"storeId\":5"));
        View tab = null;
        // The tabs live in the dialog's child fragment manager, not in the activity's.
        for (Fragment f : coupons.getChildFragmentManager().getFragments()) {
            if (f instanceof ProprietarySecuritiesFragment) tab = f.getView();
        }
        RecyclerView list = tab.findViewById(R.id.proprietary_recycler);
        // Once a page shows, the list may ask for the next, which the stand-in answers alike.
        waitFor("the coupon", () -> list.getAdapter().getItemCount() >= 1);
        layOut(list);
        list.getChildAt(0).performClick();

        // Counted before the confirm, so the wait below detects a new request rather than the
        // first load.
        int loads = api.requests(PAGE).size();
        coupons.getDialog().findViewById(R.id.pop_select_coupon_btn).performClick();
        waitFor("the order repriced", () -> api.requests(PAGE).size() > loads);
        String body = api.last(PAGE).body;
        // 55 is the cardId of the only listed coupon, the row tapped above.
        assertTrue(body, body.contains("\"couponIdList\":[55]"));
    }
}
