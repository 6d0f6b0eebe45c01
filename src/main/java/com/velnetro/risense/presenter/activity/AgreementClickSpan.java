/*
 * Opens an agreement link tapped in the joint-login text by showing the wrapped URLSpan's URL in
 * PublicWebViewActivity under the given title.
 */
package com.velnetro.risense.presenter.activity;

import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

class AgreementClickSpan extends JointLoginActivity.AgreementSpan {
    final JointLoginActivity activity;
    final URLSpan span;

    AgreementClickSpan(JointLoginActivity activity, String title, URLSpan span) {
        // AgreementSpan is an inner class, so its superclass constructor needs the enclosing
        // activity.
        activity.super(title);
        this.activity = activity;
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        ((TextView) widget).setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        PublicWebViewActivity.launch(activity, span.getURL(), title);

    }
}
