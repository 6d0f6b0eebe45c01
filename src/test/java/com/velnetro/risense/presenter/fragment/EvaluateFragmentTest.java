/*
 * Opens ShopDetailsActivity for product 7 with stubbed product and review replies, then finds the
 * EvaluateFragment among its fragments to reach the review list. The first review request must
 * carry the productId from the page info, and changing the filter must send a reload with an exact
 * body.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** The product's reviews tab of ShopDetailsActivity, loaded for the product the page shows. */
public class EvaluateFragmentTest extends ShopOrderTest {

    private static final String REVIEWS = "/api/user_app/v3/product/getProductReviewPage";

    @Test
    public void reviewsOfTheShownProductAreListedAndFiltered() {
        logIn();
        api.reply("/api/user_app/v3/product/productShowPageInfo", "{\"code\":0,\"hasFav\":0,\"productInfo\":{\"productId\":7,"
                + "\"productName\":\"Foam wash\",\"discountPrice\":1990,\"price\":2500,\"stock\":5,\"storeId\":12,\"historySales\":3},"
                + "\"storeInfo\":{\"id\":12,\"storeName\":\"Blue Wash\",\"productNum\":4},\"groupInfoList\":[{\"productId\":7,\"productModel\":\"500ml\"}]}");
        api.reply(REVIEWS, "{\"code\":0,\"resList\":[{\"productId\":7,\"nickName\":\"甲\",\"score\":3,\"note\":\"好\",\"createTime\":\"2026-12-14\"},"
                + "{\"productId\":7,\"nickName\":\"乙\",\"score\":1,\"note\":\"差\",\"createTime\":\"2026-12-14\"}]}");
        ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent().putExtra("shopId", 7L)).setup().get();
        // The page asks for reviews during setup, so the request is already recorded here.
        String first = sent(REVIEWS).body;
        assertTrue(first, first.contains("\"productId\":7"));

        View tab = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // If more than one EvaluateFragment is attached, the view of the last one found is
            // used.
            if (f instanceof EvaluateFragment) tab = f.getView();
        }
        RecyclerView list = tab.findViewById(R.id.fr_evlist);
        // The list must show at least the two stubbed reviews before the filter is changed.
        waitFor("two reviews", () -> list.getAdapter().getItemCount() >= 2);

        // the last filter button (差评) asks for score 1 from page 1
        RadioGroup filter = tab.findViewById(R.id.radio_group);
        filter.check(filter.getChildAt(3).getId());
        waitFor("the filtered reload", () -> api.requests(REVIEWS).stream()
                .anyMatch(r -> r.body.equals("{\"page\":1,\"productId\":7,\"score\":1}")));
    }
}
