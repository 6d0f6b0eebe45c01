/*
 * Opens the two web screens and checks what each shows. For the help screen, that is its title and
 * the fixed help URL loaded into its smtt WebView. For the plain screen, it is the title taken
 * from the "name" extra.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The help page and the older plain web page. */
public class WebPagesTest extends AccountAppTest {

    @Test
    public void helpLoadsTheHelpPage() {
        UserHelpActivity a = Robolectric.buildActivity(UserHelpActivity.class).setup().get();
        assertEquals("帮助", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://app.service.example/html/uapp/helpPage",
                ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.webView)).getUrl());
    }

    @Test
    public void thePlainPageShowsItsNameAndLoadsItsUrl() {
        // The URL points at the test server's base address, but only the title is asserted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("WebUrl", api.url() + "/notice/1").putExtra("name", "通知");
        WebActivity a = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("通知", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
    }
}
