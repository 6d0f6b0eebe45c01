/*
 * Opens the in-app browser on the app's website and calls the object the screen registered as
 * cydrUiBridge directly, standing in for a page's script. The assertions then check the screen's
 * title, toasts and finishing, and which pages receive the login token.
 */
package com.velnetro.risense.view.web;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.presenter.activity.AccountAppTest;
import com.velnetro.risense.presenter.activity.InnerBrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser's page bridge: what a page's script asks of cydrUiBridge reaches the screen. */
public class BrowserControllerTest extends AccountAppTest {

    /**
     * Depth-first search of the view tree for the first WebView, since the test does not know
     * where the screen's layout puts it. Returns null when there is none.
     */
    private static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void thePageSetsTheTitleShowsAToastAndClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InnerBrowserActivity.class)
                .putExtra("url", UrlUtils.getWebsiteUrl());
        InnerBrowserActivity a = Robolectric.buildActivity(InnerBrowserActivity.class, intent).setup().get();
        // The shadow keeps each object added through addJavascriptInterface, so this cast fails if
        // the name is bound to another type.
        BrowserController.UiBridge page = (BrowserController.UiBridge)
                shadowOf(webView(a.getWindow().getDecorView())).getJavascriptInterface("cydrUiBridge");

        page.setTitle("Wash points");
        waitFor("the page's title", () -> "Wash points".equals(((TextView) a.findViewById(R.id.tv_title)).getText().toString()));
        // After the page sets its title, no view on the screen may show the text 刷新.
        assertFalse(texts(a.getWindow().getDecorView()).contains("刷新"));
        page.toast("Saved");
        waitFor("the page's toast", () -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        page.close();
        // close() only has to start finishing the screen; the test drives no destroy.
        assertTrue(a.isFinishing());
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheLoginToken() {
        // A logged-in user, so there is a token to hand out or withhold.
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InnerBrowserActivity.class)
                .putExtra("url", UrlUtils.getWebsiteUrl());
        InnerBrowserActivity a = Robolectric.buildActivity(InnerBrowserActivity.class, intent).setup().get();
        android.webkit.WebView web = webView(a.getWindow().getDecorView());
        BrowserController.UiBridge page = (BrowserController.UiBridge) shadowOf(web).getJavascriptInterface("cydrUiBridge");

        // Reported as the page being loaded; the token answer follows whichever page started last.
        shadowOf(web).getWebViewClient().onPageStarted(web, UrlUtils.getWebsiteUrl(), null);
        assertNotEquals("{\"token\":\"\"}", page.getToken("user"));
        // A page of another host: the same call now yields the JSON with an empty token.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://pages.example.org/offer", null);
        assertEquals("{\"token\":\"\"}", page.getToken("user"));
    }
}
