/*
 * Checks CouponStateRecordActivity, whose pages list used, expired and given-away coupons, each
 * answered by its own endpoint. Because every page reuses the same RecyclerView id, the test
 * collects all views with that id and picks the pages by position. Recalling a given coupon goes
 * through a confirm dialog and must send its giftId. The other tests cover the log link and an
 * expired reply with no list.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponStateRecordActivityTest extends CardsAppTest {

    @Test
    public void listsUsedCouponsAndRecallsAGivenOne() {
        login();
        // One used coupon and one given-away coupon, giftId 44. The expired list is empty.
        api.reply("/api/user_app/v3/virtualCard/usedList", "{\"code\":0,\"total\":1,\"resList\":[{\"cardId\":1,\"couponName\":\"已用洗车券\"}]}");
        api.reply("/api/user_app/v3/virtualCard/overTimeList", "{\"code\":0,\"total\":0,\"resList\":[]}");
        api.reply("/api/user_app/v3/virtualCardShare/pageSending", "{\"code\":0,\"total\":1,\"resList\":[{\"cardId\":2,\"giftId\":44,\"couponName\":\"赠出洗车券\"}]}");
        CouponStateRecordActivity a = open(CouponStateRecordActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        // all gathers every view with this id under the decor view. Index 0 is the used list and
        // index 2 is the given-away list, in the order the pages are laid out.
        List<View> lists = all(root, R.id.coupon_overtime_fr_recycler);
        waitFor("the used row", () -> rows(lists.get(0)).contains("已用洗车券"));
        waitFor("the given row", () -> rows(lists.get(2)).contains("赠出洗车券"));

        // The use view in the given row opens a dialog asking whether to cancel the gift.
        all(lists.get(2), R.id.use).get(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否取消赠送?"));
        // Confirming sends the cancel request with the row's giftId, 44.
        confirm.findViewById(R.id.positive).performClick();
        assertTrue(sent("/api/user_app/v3/virtualCardShare/cancel").body.contains("\"giftId\":44"));
    }

    @Test
    public void theUseLogLinkOpensTheLogScreen() {
        CouponStateRecordActivity a = open(CouponStateRecordActivity.class, new Intent());
        a.findViewById(R.id.tv_right).performClick();
        // The tv_right link must start CheckCouponAccountsActivity.
        assertEquals(CheckCouponAccountsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredPageWithoutAListDoesNotCrash() {
        login();
        api.reply("/api/user_app/v3/virtualCard/usedList", "{\"code\":0,\"total\":1,\"resList\":[{\"cardId\":1,\"couponName\":\"已用洗车券\"}]}");
        // This reply has no resList at all. The test needs only that the request is made and the
        // used page still fills without a crash.
        api.reply("/api/user_app/v3/virtualCard/overTimeList", "{\"code\":0,\"total\":0}");
        CouponStateRecordActivity a = open(CouponStateRecordActivity.class, new Intent());
        sent("/api/user_app/v3/virtualCard/overTimeList");
        List<View> lists = all(a.getWindow().getDecorView(), R.id.coupon_overtime_fr_recycler);
        waitFor("the used row", () -> rows(lists.get(0)).contains("已用洗车券"));
    }
}
