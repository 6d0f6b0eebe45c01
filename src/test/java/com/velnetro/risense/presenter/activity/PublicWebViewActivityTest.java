/*
 * Checks that the in-app web page screen takes its header title and its address from the launching
 * intent's "url" and "title" extras, loads that address into its WebView and closes when the back
 * arrow is tapped.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The in-app web page: its title and the page it loads. */
public class PublicWebViewActivityTest extends AccountAppTest {

    @Test
    public void showsTheTitleAndLoadsTheUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicWebViewActivity.class)
                .putExtra("url", api.url() + "/html/uapp/privacyPolicy").putExtra("title", "隐私政策");
        PublicWebViewActivity a = Robolectric.buildActivity(PublicWebViewActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) a.findViewById(R.id.title)).getText().toString());
        WebView web = a.findViewById(R.id.webview);
        // The address must reach the WebView unchanged: the stub server's base URL with the
        // privacy-policy path appended.
        assertEquals(api.url() + "/html/uapp/privacyPolicy", web.getUrl());
        // The back arrow finishes the screen on one tap, even with a page loaded.
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
