package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The third-party fuel H5 pages (板车补能 jumps, 团油 stations), shown in the in-app browser: the
 * page, its title and its JS bridge are InnerBrowserActivity's.
 */
public class OwnerAddFuelActivity extends InnerBrowserActivity {

    /** Opens url; an empty title leaves the page's own title. */
    public static void startActivity2(Context context, String title, String url) {
        Intent it = new Intent(context, OwnerAddFuelActivity.class);
        it.putExtra("title", title);
        it.putExtra("url", url);
        context.startActivity(it);
    }
}
