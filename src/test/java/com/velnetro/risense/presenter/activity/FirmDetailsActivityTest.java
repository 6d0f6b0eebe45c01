/*
 * Robolectric test of FirmDetailsActivity, opened with the same name and shopId extras the
 * directory screen passes. The test sets the history-push reply: one batch holding two articles,
 * the second without a title. It checks the request carries the store id and the first page, then
 * that the batch time and summaries are shown. Clicking each article row must open
 * StoreArticleDetailsActivity with that article's id. Once start-up info has enabled stores, the
 * shop icon must open StoreActivity for the same store.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store's pushed articles, as the directory opens them: a batch with its articles; each opens its page; the shop icon opens the store. */
public class FirmDetailsActivityTest extends ShopScreenTest {

    /**
     * Builds the screen as the directory does. The "shopId" extra becomes the storeId sent to the
     * server, and "name" becomes the title.
     */
    private FirmDetailsActivity open() {
        // the extras FirmActivity gives
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirmDetailsActivity.class)
                .putExtra("name", "Blue Wash").putExtra("shopId", 12L);
        return Robolectric.buildActivity(FirmDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePushedArticlesAndOpensThem() {
        api.reply("/api/user_app/storeArticle/getHistoryPush", "{\"code\":0,\"resList\":[{\"pushTime\":\"2026-03-01 10:00\","
                + "\"articleList\":[{\"articleId\":42,\"title\":\"Spring offer\",\"summary\":\"20% off\"},{\"articleId\":43,\"summary\":\"New wax\"}]}]}");
        logIn();
        FirmDetailsActivity activity = open();
        assertEquals("Blue Wash", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        String body = sent("/api/user_app/storeArticle/getHistoryPush").body;
        // storeId 12 comes from the shopId extra, and page 1 shows the list starts at its first
        // page.
        assertTrue(body, body.contains("\"storeId\":12") && body.contains("\"page\":1"));
        RecyclerView list = activity.findViewById(R.id.list);
        // laidOut forces a measure and layout, so the rows are bound before their texts are read.
        waitFor("the batch", () -> texts(laidOut(list)).contains("Spring offer"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("2026-03-01 10:00") && shown.contains("20% off") && shown.contains("New wax"));

        // findViewById returns the first lin_article found, which the test expects to be article
        // 42's row.
        Phone.tap(list.findViewById(R.id.lin_article));
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreArticleDetailsActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(42L, first.getLongExtra("articleId", -1));
        ((View) list.findViewById(R.id.tv_summry).getParent()).performClick();
        assertEquals(43L, shadowOf(activity).getNextStartedActivity().getLongExtra("articleId", -1));

        // The shop icon opens the store once the start-up info has enabled stores.
        waitFor("stores enabled", () -> ClientTempManager.self().getisenableStore());
        activity.findViewById(R.id.iv_scan).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        // This screen reads the key in lower case, "storeid", unlike the "shopId" key this screen
        // received.
        assertEquals(12L, store.getLongExtra("storeid", -1));
    }
}
