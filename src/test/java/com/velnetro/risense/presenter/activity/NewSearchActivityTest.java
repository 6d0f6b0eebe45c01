/*
 * Drives the map search screen through Robolectric. One test answers the search endpoint with a
 * single STORE result, then types a keyword and submits it from the keyboard. It then checks the
 * request and the saved history, and follows the result row into the shop screen. The other test
 * submits an empty field and expects a toast and no new search request. Both tests open the screen
 * through open() and lean on ShopScreenTest's api, host, sent, waitFor, texts and toast helpers.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;
import com.velnetro.risense.repertory.db.HomeSearchHistory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Map search (wash / fuel / store tabs): a keyword searched, a result opened; an empty search. */
public class NewSearchActivityTest extends ShopScreenTest {

    /**
     * setup() runs create, start and resume, so the views exist when a test looks them up; the
     * filter extra is always FILTER_HOME, which the request body must echo.
     */
    private NewSearchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class).putExtra("filter", "FILTER_HOME");
        return Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
    }

    @Test
    public void searchesAKeywordAndOpensAResult() {
        // The reply is registered before open() so that the screen's first search already finds
        // it.
        api.reply("/api/user_app/v3/search/mapSearch", "{\"code\":0,\"total\":1,\"listSearchResultBean\":[{\"generalId\":12,"
                + "\"title\":\"Blue Wash\",\"type\":\"STORE\",\"location\":{\"lat\":36.1,\"lng\":120.4}}]}");
        NewSearchActivity activity = open();
        EditText input = activity.findViewById(R.id.input_text);
        assertTrue("the search field has room", host.Phone.hasRoom(input));
        // The field drops the trailing exclamation mark on entry, so the request body and the
        // history both carry the trimmed keyword.
        input.setText("洗车!");
        assertEquals("洗车", input.getText().toString());
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        String body = sent("/api/user_app/v3/search/mapSearch").body;
        assertTrue(body, body.contains("\"keywords\":\"洗车\"") && body.contains("\"type\":\"SEARCH_XICHE\"") && body.contains("\"filter\":\"FILTER_HOME\""));
        // The history is read with an empty condition; the keyword just searched must be the first
        // row returned.
        List<HomeSearchHistory> history = DatabaseManage.getList(HomeSearchHistory.class, "");
        assertEquals("洗车", history.get(0).getName());

        // The result list is looked up inside the view pager, since each tab's page holds its own
        // recycler.
        RecyclerView list = activity.findViewById(R.id.viewpager).findViewById(R.id.recycler);
        // Once a page shows, the list may ask for the next, which the stand-in answers alike.
        waitFor("the result row", () -> list.getAdapter().getItemCount() >= 1);
        assertTrue(texts(laidOut(list)).contains("Blue Wash"));
        // Tapping the first laid-out row must start ActivityShopResume, with the picked result as
        // JSON in "selectedItem"; generalId 12 there comes straight from the reply.
        host.Phone.tap(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityShopResume.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("selectedItem").contains("\"generalId\":12"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        // The search count is taken before opening, so only requests made by this test change it.
        int searches = api.requests("/api/user_app/v3/search/mapSearch").size();
        NewSearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.input_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        toast("请输入搜索内容");
        assertEquals(searches, api.requests("/api/user_app/v3/search/mapSearch").size());
    }
}
