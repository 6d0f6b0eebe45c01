/*
 * Checks the refund list. It loads a page of refunds and shows per-row actions that depend on the
 * refund's status. Those actions open the details, open the logistics form, cancel after a dialog
 * and ask for customer service. A cancel reloads the list, and pulling the list down asks for page
 * 1 again and stops the spinner. Each test logs in first.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundListActivityTest extends ShopOrderTest {

    /**
     * The stub endpoint that serves the refund pages.
     */
    private static final String PAGE = "/api/user_app/v2/userOrder/getProductBackOrderPage";

    @Test
    public void refundsAreListedAndOneCancelled() {
        logIn();
        // Row 41 is a USER_APPLY refund with storeId 5. Row 42 is STAFF_AGREE and has no storeId.
        api.reply(PAGE, "{\"code\":0,\"total\":2,\"resList\":["
                + "{\"productBackOrderId\":41,\"showOrderNum\":\"B41\",\"storeName\":\"一号店\",\"storeId\":5,\"backStatus\":\"USER_APPLY\",\"productNum\":1,\"productName\":\"洗车液\",\"productMark\":\"PRODUCT\"},"
                + "{\"productBackOrderId\":42,\"showOrderNum\":\"B42\",\"storeName\":\"二号店\",\"backStatus\":\"STAFF_AGREE\",\"productNum\":1,\"productName\":\"毛巾\",\"productMark\":\"PRODUCT\"}]}");
        RefundListActivity activity = Robolectric.buildActivity(RefundListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor("two refunds", () -> list.getAdapter().getItemCount() == 2);
        // Lays out the list so its rows exist as child views to read and tap.
        layOut(list);
        assertEquals("洗车液", ((TextView) list.getChildAt(0).findViewById(R.id.child_name)).getText().toString());
        // Each label names what its tap does: cancel the application, open the details, fill in the logistics.
        assertTrue(texts(list.getChildAt(1)).toString(), texts(list.getChildAt(1)).containsAll(Arrays.asList("取消申请", "查看详情", "填写物流")));
        // A refund still at USER_APPLY offers no logistics form.
        assertFalse(texts(list.getChildAt(0)).contains("填写物流"));
        // text_2 is the details action; text_4 on the STAFF_AGREE row is the logistics action.
        list.getChildAt(0).findViewById(R.id.text_2).performClick();
        assertEquals(DetailsofrefundsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(1).findViewById(R.id.text_4).performClick();
        assertEquals(FillLogisticsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The page loads so far are counted, so the reload after the cancel can be detected.
        int loads = api.requests(PAGE).size();
        list.getChildAt(0).findViewById(R.id.text_3).performClick();
        // The cancel only goes out after the confirm dialog's positive button is tapped; the
        // request carries refund id 41.
        tapDialog(R.id.positive);
        assertTrue(sent("/api/user_app/v2/productBack/cancel").body.contains("41"));
        waitFor("the list reloaded", () -> api.requests(PAGE).size() > loads);
        // The reloaded page has to be laid out again before its rows can be tapped.
        waitFor("the reloaded refunds", () -> list.getAdapter().getItemCount() == 2);
        layOut(list);

        // Tapping text_1 on row 42, which has no storeId, ends in the failed-to-get-service-id
        // toast.
        list.getChildAt(1).findViewById(R.id.text_1).performClick();
        toast("获取客服Id失败，请稍后再试");
    }

    @Test
    public void aPullOnTheListLoadsTheFirstPageAgain() throws Exception {
        logIn();
        api.reply(PAGE, "{\"code\":0,\"total\":0,\"resList\":[]}");
        int loads = api.requests(PAGE).size();
        // The pull, played by the host as a finger does, ends in the layout's own onRefresh: the first page again.
        Activity shown = play(new Intent(RuntimeEnvironment.getApplication(), RefundListActivity.class), "drag:swp=450");
        SwipeRefreshLayout swp = shown.findViewById(R.id.swp);
        // Two loads are expected: the one on opening and the one the pull starts.
        waitFor("the first page asked again", () -> api.requests(PAGE).size() == loads + 2);
        // The pull's load, at index loads + 1, asks for page 1.
        assertTrue(api.requests(PAGE).get(loads + 1).body.contains("\"page\":1"));
        waitFor("the spinner stopped", () -> !swp.isRefreshing());
    }
}
