/*
 * Clickable span for the registration agreement links that opens the linked page inside the app,
 * titled with the text RegisterActivity chose.
 */
package com.velnetro.risense.presenter.activity;

import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

class WebLinkSpan extends RegisterActivity.LinkSpan {
    final URLSpan span;
    final RegisterActivity activity;

    WebLinkSpan(RegisterActivity activity, String urlString, URLSpan span) {
        // LinkSpan is an inner class, so it needs an enclosing RegisterActivity instance.
        activity.super(urlString);
        this.activity = activity;
        this.span = span;
    }

    @Override
    public void onClick(@NonNull View widget) {
        TextView tv = (TextView) widget;
        tv.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        PublicWebViewActivity.launch(activity, span.getURL(), url);
    }
}
