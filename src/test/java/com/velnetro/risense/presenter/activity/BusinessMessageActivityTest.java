/*
 * Opens one store's article list with the extras the inbox passes, store id 12 and name Blue Wash,
 * against scripted replies from the article page endpoint. The title shows the store name, the
 * page request carries storeId 12, and clicking a row starts the web view screen at the server's
 * article path for that article. A reply with a non-zero code shows the server's msg as a toast.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One merchant's articles, as the article inbox opens them: a row opens its web page; a failed page. */
public class BusinessMessageActivityTest extends ShopScreenTest {

    private BusinessMessageActivity open() {
        // the extras BusinessMessageActivity.start gives
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessMessageActivity.class)
                .putExtra("storeid", 12L).putExtra("storeName", "Blue Wash");
        return Robolectric.buildActivity(BusinessMessageActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheArticlesAndOpensOne() {
        // The reply is set before the screen opens, because the page request goes out while it
        // starts.
        api.reply("/api/user_app/v2/article/pageArticle", "{\"code\":0,\"resList\":[{\"articleId\":42,\"title\":\"Spring offer\",\"pushTime\":\"2026-03-01 10:00:00\",\"summary\":\"<b>20%</b> off\"}]}");
        logIn();
        BusinessMessageActivity activity = open();
        assertEquals("Blue Wash", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(sent("/api/user_app/v2/article/pageArticle").body.contains("\"storeId\":12"));
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Rows arrive after the reply is handled, so the list is polled until it holds one.
        waitFor("the article", () -> list.getAdapter().getItemCount() >= 1);
        assertTrue(texts(laidOut(list)).contains("Spring offer"));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The URL is the test server's base followed by the article path ending in 42, the
        // articleId of the row.
        assertEquals(api.url() + "/api/user_app/common/article/42", next.getStringExtra("url"));
    }

    @Test
    public void aFailedPageShowsTheServersMessage() {
        api.reply("/api/user_app/v2/article/pageArticle", "{\"code\":1,\"msg\":\"门店已关闭\"}");
        logIn();
        open();
        toast("门店已关闭");
    }
}
