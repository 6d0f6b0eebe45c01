/*
 * Opens the article screen for article 42 and checks that its web view loads that article's URL
 * from the API host. Sharing goes through a dialog: the share view opens it, then the caption is
 * typed and confirmed. The screen then posts the article id with the caption to the moments
 * endpoint. A successful share shows a toast. An empty caption leaves the text field out of the
 * request, and a refusal shows the server's message.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A store article: its page from the server, shared to moments with a caption; a share without one. */
public class StoreArticleDetailsActivityTest extends ShopScreenTest {

    private StoreArticleDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreArticleDetailsActivity.class).putExtra("articleId", 42L);
        return Robolectric.buildActivity(StoreArticleDetailsActivity.class, intent).setup().get();
    }

    /**
     * Takes the latest dialog right after the click, so the share view must open its dialog
     * without waiting on the looper.
     */
    private static void share(StoreArticleDetailsActivity activity, String caption) {
        activity.findViewById(R.id.iv_scan).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_edit_tv)).setText(caption);
        dialog.findViewById(R.id.tv_certain).performClick();
    }

    @Test
    public void showsTheArticleAndSharesItWithACaption() {
        logIn();
        StoreArticleDetailsActivity activity = open();
        WebView page = activity.findViewById(R.id.webView);
        // The page URL is the API base URL followed by the article path and id.
        assertEquals(api.url() + "/api/user_app/common/article/42", shadowOf(page).getLastLoadedUrl());

        share(activity, "Worth a look");
        assertEquals("{\"newsId\":42,\"text\":\"Worth a look\"}", sent("/api/user_app/moments/newStoreNewsMoment").body);
        toast("分享成功");
    }

    @Test
    public void anEmptyCaptionIsSentAsNoneAndARefusalShowsTheServersMessage() {
        api.reply("/api/user_app/moments/newStoreNewsMoment", "{\"code\":1,\"msg\":\"文章已下架\"}");
        logIn();
        int before = api.requests("/api/user_app/moments/newStoreNewsMoment").size(); // the other test's share may come first
        share(open(), "");
        // Waits for a request beyond the earlier count, so the body read next belongs to this
        // test's share.
        waitFor("the share sent", () -> api.requests("/api/user_app/moments/newStoreNewsMoment").size() > before);
        // An empty caption drops the text field entirely rather than sending an empty string.
        assertFalse(api.last("/api/user_app/moments/newStoreNewsMoment").body.contains("text"));
        toast("文章已下架");
    }
}
