/*
 * Checks the headlines list. It asks for page 1 and shows each headline's title and author,
 * fetching its image from the stub server. A tap follows the headline's jump data to its target
 * screen. A refused reply shows its message and the empty view, and a failed later page is asked
 * for again on the next load.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.velnetro.risense.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RidersHeadlinesActivityTest extends CardsAppTest {

    /**
     * The stub endpoint that serves the headline pages.
     */
    private static final String BULLETINS = "/api/user_app/v3/index/rollBulletinList";

    @Test
    public void listsTheHeadlinesWithTheirImagesAndOpensTheOneTapped() {
        // The jump data is COMMON/DETAIL_STORE with linkVal "12", which must open that store.
        api.reply(BULLETINS, "{\"code\":0,\"rollBulletinList\":[{\"title\":\"新店开业洗车五折\",\"hotMark\":\"热\",\"author\":\"东城洗车店\","
                + "\"time\":1700000000000,\"imgUrl\":\"${server}/img/news-1.png\","
                + "\"jumpData\":{\"linkType\":\"COMMON\",\"subType\":\"DETAIL_STORE\",\"linkVal\":\"12\"}}]}");
        RidersHeadlinesActivity a = open(RidersHeadlinesActivity.class, new Intent());
        assertTrue(sent(BULLETINS).body.contains("\"page\":1"));
        View list = a.findViewById(R.id.recycler);
        waitFor("the headline", () -> rows(list).contains("新店开业洗车五折"));
        assertTrue(rows(list).contains("东城洗车店"));
        // The image URL points at the stub server, so the fetch shows up there as a request for
        // /img/news-1.png.
        waitFor("the image fetched", () -> api.last("/img/news-1.png") != null);

        rows(list);
        ((View) all(list, R.id.title).get(0).getParent()).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreNewActivity.class.getName(), next.getComponent().getClassName());
        // The string linkVal "12" reaches the store screen as the long 12 under "storeid".
        assertEquals(12L, next.getLongExtra("storeid", -1));
    }

    @Test
    public void aRefusedListSaysWhyAndShowsTheEmptyView() {
        // A reply with code 1 carries its reason in "msg".
        api.reply(BULLETINS, "{\"code\":1,\"msg\":\"公告服务维护中\"}");
        RidersHeadlinesActivity a = open(RidersHeadlinesActivity.class, new Intent());
        waitFor("the empty view", () -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE); // the reply's turn, not an earlier toast's
        toast("公告服务维护中");
    }

    @Test
    public void aFailedLaterPageIsAskedForAgain() {
        // Page 1 succeeds with one headline, so the next load asks for page 2.
        api.reply(BULLETINS, "{\"code\":0,\"rollBulletinList\":[{\"title\":\"新店开业洗车五折\",\"time\":1700000000000}]}");
        RidersHeadlinesActivity a = open(RidersHeadlinesActivity.class, new Intent());
        waitFor("the headline", () -> rows(a.findViewById(R.id.recycler)).contains("新店开业洗车五折"));
        api.reply(BULLETINS, "{\"code\":1,\"msg\":\"公告服务维护中\"}");
        // Page 2 is refused and its message is toasted.
        a.onLoadNext();
        toast("公告服务维护中");
        int asked = api.requests(BULLETINS).size();
        a.onLoadNext();
        waitFor("the page asked again", () -> api.requests(BULLETINS).size() > asked);
        // The retry asks for page 2 again, so a refused page does not advance the page count.
        assertTrue(api.last(BULLETINS).body.contains("\"page\":2"));
    }
}
