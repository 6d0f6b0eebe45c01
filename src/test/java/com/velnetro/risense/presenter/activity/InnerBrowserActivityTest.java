/*
 * Robolectric tests of InnerBrowserActivity, opened with a title and a URL. A URL on another host
 * must be handed to an outside app as ACTION_VIEW, and the screen must finish. Back on the first
 * page must start MainActivity exactly once. A page's full-screen video, shown through the
 * WebChromeClient, must cover the whole window, and hiding it must call the page's callback and
 * remove the view.
 */
package com.velnetro.risense.presenter.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.content.Intent;

import com.velnetro.risense.R;

import host.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser: a foreign page goes to an outside app; a page's video plays full screen. */
public class InnerBrowserActivityTest extends AccountAppTest {

    /**
     * The screen reads "title" and "url" from the intent.
     */
    private static InnerBrowserActivity open(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InnerBrowserActivity.class)
                .putExtra("title", title).putExtra("url", url);
        return Robolectric.buildActivity(InnerBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void aForeignPageGoesToAnOutsideApp() {
        // other.example is not the app's host, so the page is not loaded in-app.
        InnerBrowserActivity a = open("外部", "https://other.example/page");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://other.example/page", next.getDataString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backOnTheFirstPageStartsTheMainScreenOnce() {
        InnerBrowserActivity a = open("帮助", "https://app.example/help");
        // Both the down and the up event are sent, as a real key press sends them. Starting
        // MainActivity once per event would give two starts.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        int mains = 0;
        // Drains every started intent and counts only those for MainActivity, so a repeat start is
        // caught.
        for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                mains++;
            }
        }
        assertEquals(1, mains);
    }

    /** A page's video asks to play full screen: it shows over the page, and leaving full screen tells the page so. */
    @Test
    public void aVideoPlaysFullScreenOverThePage() {
        InnerBrowserActivity a = open("视频", "https://app.example/video");
        // The X5 WebView wraps a platform WebView. getView returns the platform one, whose shadow
        // holds the chrome client.
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.pwv_browser)).getView();
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        View video = new View(a);
        boolean[] left = {false};
        // The callback records that the page was told full screen has ended.
        chrome.onShowCustomView(video, () -> left[0] = true);
        // Waits until the video has been laid out with room and no other view covers it.
        waitFor("the video over the page", () -> Phone.hasRoom(video) && Phone.coveredBy(video) == null);
        // Full screen here means the video is as wide as the window's decor view.
        assertEquals(a.getWindow().getDecorView().getWidth(), video.getWidth());

        chrome.onHideCustomView();
        assertTrue(left[0]);
        assertFalse(video.isShown());
    }
}
