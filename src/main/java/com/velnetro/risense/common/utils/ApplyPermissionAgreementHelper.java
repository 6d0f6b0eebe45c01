/*
 * Builds the consent sentence in a TextView: plain lead text, then the user-agreement and
 * privacy-policy titles as tappable spans that open PublicWebViewActivity with a fixed URL and
 * page title, joined by a coloured "和".
 */
package com.velnetro.risense.common.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.activity.PublicWebViewActivity;

public class ApplyPermissionAgreementHelper {

    public static void setUserAgreementTarget(final TextView textView) {

        // setText replaces any earlier content, so calling this again on the same view does not
        // stack the sentence twice.
        textView.setText("请您在使用示例应用前仔细阅读并同意");
        // 用户协议
        SpannableString userAgreement = new SpannableString("《用户许可协议》");
        userAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PublicWebViewActivity.launch(textView.getContext(), "https://app.demo.example/html/uapp/regAgree", "用户许可协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Each link is drawn in color_345098 with its underline removed, matching the
                // plain coloured "和".
                ds.setColor(textView.getContext().getResources().getColor(R.color.color_345098));
                ds.setUnderlineText(false);
            }
        }, 0, userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(userAgreement);

        SpannableString and = new SpannableString("和");
        // "和" gets only a colour span, so it looks like the links but does not respond to taps.
        and.setSpan(
                new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.color_345098)),
                0, and.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.append(and);

        // 隐私政策
        SpannableString privacyPolicy = new SpannableString("《隐私政策说明》");
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PublicWebViewActivity.launch(textView.getContext(), "https://app.demo.example/html/uapp/privacyPolicy", "隐私政策说明");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(textView.getContext().getResources().getColor(R.color.color_345098));
                ds.setUnderlineText(false);
            }
        }, 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(privacyPolicy);
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The final space makes the last character of the text plain, outside the privacy link.
        textView.append(" ");
    }
}
