/*
 * Opens the card picker for order 88 with an empty list of already picked cards, against a
 * scripted reply holding a times card and a service card. Clicking the service card is refused
 * with a toast, and clicking the wash times card ticks it. Confirming then returns RESULT_OK with
 * the picked cards under the same key the intent used, and logout runs after each test so no user
 * carries over.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.packet.user.dto.VirtualCardDto;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking wash cards for an order: the order's cards, one wash card picked and handed back. */
public class CarWashCouponActivityTest extends WashAppTest {

    /**
     * Runs after every test, so the login from one test doesn't reach the next.
     */
    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    @Test
    public void listsTheCardsPicksAWashCardAndRefusesAnother() {
        login();
        api.reply("/api/user_app/card/checkWashCard", "{\"code\":0,\"cardList\":["
                + "{\"cardId\":1,\"cardName\":\"十次洗车\",\"remainTimes\":7,\"cardType\":\"TIMES_CARD\",\"cardReduceType\":\"CAR_WASHER\"},"
                + "{\"cardId\":2,\"cardName\":\"保养服务\",\"amount\":5000,\"cardType\":\"SERVICE_CARD\",\"cardReduceType\":\"NONE\"}]}");
        // As CarWashCouponActivity.startActivity opens it for the pay screen.
        Intent intent = new Intent().putExtra("order=", 88L)
                .putExtra(CarWashCouponActivity.CAR_WASH_COUPON_LIST_KEY, new ArrayList<VirtualCardDto>());
        CarWashCouponActivity a = Robolectric.buildActivity(CarWashCouponActivity.class, intent).setup().get();
        // The order id 88 from the intent goes into the card check request.
        assertTrue(sent("/api/user_app/card/checkWashCard").body.contains("88"));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor("the cards", () -> texts(list).contains("保养服务"));
        List<String> shown = texts(list);
        // The times card shows its remaining 7, and the service card's type is shown as a labelled
        // line.
        assertTrue(shown.toString(), shown.contains("十次洗车") && shown.contains("7") && shown.contains("卡类型:服务卡"));

        row(list, "保养服务").performClick();
        // A SERVICE_CARD with reduce type NONE can't be picked; the toast is all that happens.
        assertEquals("不支持的卡券类型", ShadowToast.getTextOfLatestToast());
        row(list, "十次洗车").performClick();
        // The row is looked up again on each poll rather than held, so the check reads whatever
        // view shows the card now.
        waitFor("the card ticked", () -> ((CompoundButton) row(list, "十次洗车").findViewById(R.id.checkbox)).isChecked());

        Phone.tap(a.findViewById(R.id.confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<VirtualCardDto> picked = (List<VirtualCardDto>) shadowOf(a).getResultIntent()
                .getSerializableExtra(CarWashCouponActivity.CAR_WASH_COUPON_LIST_KEY);
        assertEquals(1, picked.size());
        // Only card 1 comes back, since the refused service card was never added.
        assertEquals(Long.valueOf(1), picked.get(0).getCardId());
    }

    /** The list's row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so the row must be on screen; the first row
        // containing the text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }
}
