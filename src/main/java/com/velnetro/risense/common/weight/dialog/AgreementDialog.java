/*
 * Shows a consent dialog that builds its text from HTML fragments plus two clickable titles, each
 * of which opens a policy page in PublicWebViewActivity. It reports the user's choice through
 * OnDialogActionListener. All content and button handlers are set up in the constructor, so
 * setListener can be called any time before a button is pressed. The show() override then widens
 * the window to full width with side padding.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.DensityUtil;
import com.velnetro.risense.presenter.activity.PublicWebViewActivity;

public class AgreementDialog extends Dialog {
    private Context context;
    private TextView textView;
    /**
     * Null until setListener is called. Both button handlers check it, so the dialog still closes
     * when no listener is set.
     */
    private OnDialogActionListener mListener = null;
    public AgreementDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        setContentView(R.layout.dialog_agreement);
        // A touch outside the window no longer dismisses the dialog.
        this.setCanceledOnTouchOutside(false);
        this.context = context;
        textView = findViewById(R.id.tv_info);
        // This movement method is replaced further down by LinkMovementMethod.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView.setText(Html.fromHtml("感谢您信任并使用畅行伙伴！<BR><BR>在使用我们的产品和服务前，请您仔细阅读并理解"));
        String privacy = "<font color=#344F97>《畅行伙伴隐私政策》</font>";
        // Html.fromHtml turns the font tag into a colored span. Wrapping the result in a
        // SpannableString lets a ClickableSpan be laid over the whole title.
        SpannableString privacySpan = new SpannableString(Html.fromHtml(privacy));
        ClickableSpan clickableSpan2=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PublicWebViewActivity.launch(textView.getContext(), "https://app.example/html/uapp/privacyPolicy", "隐私政策");
            }
            // Runs when the link is drawn. super applies the default link color and underline, and
            // both are then overridden so the title uses the app color with no underline.
            public void updateDrawState(TextPaint ds){
                super.updateDrawState(ds);
                ds.setColor(textView.getContext().getResources().getColor(R.color.color_345098));       //设置文字颜色
                ds.setUnderlineText(false);      //设置下划线
            }
        };
        // The span covers the whole title, so a tap anywhere on it opens the privacy page.
        // EXCLUSIVE_EXCLUSIVE keeps text appended later out of the span.
        privacySpan.setSpan(clickableSpan2, 0, privacySpan.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(privacySpan);

        SpannableString andSpan = new SpannableString("和");
        // The connector word only gets the link color and is not clickable.
        andSpan.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.color_345098)), 0, andSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.append(andSpan);

        String disclaimer = "<font color=#344F97>《畅行伙伴免责条款》</font>";
        SpannableString disclaimerSpan = new SpannableString(Html.fromHtml(disclaimer));
        ClickableSpan clickableSpan1=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PublicWebViewActivity.launch(textView.getContext(), "https://app.example/html/uapp/disclaimer", "免责条款");
            }
            public void updateDrawState(TextPaint ds){
                super.updateDrawState(ds);
                ds.setColor(textView.getContext().getResources().getColor(R.color.color_345098));       //设置文字颜色
                ds.setUnderlineText(false);      //设置下划线
            }
        };
        // The span covers the whole disclaimer title, exactly as for the privacy title.
        disclaimerSpan.setSpan(clickableSpan1, 0, disclaimerSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(disclaimerSpan);
        textView.append(Html.fromHtml("。<BR><BR>我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。"));

        // ClickableSpan.onClick only receives taps with this movement method. LinkMovementMethod
        // extends ScrollingMovementMethod, so the long text still scrolls.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.append(" ");
        findViewById(R.id.agreement_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before the dismiss, while the dialog is still showing.
                if (mListener != null) {
                    mListener.onDeny();
                }
                AgreementDialog.this.dismiss();
            }
        });
        findViewById(R.id.agreement_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAgree();
                }
                AgreementDialog.this.dismiss();
            }
        });
    }
    public void setListener(OnDialogActionListener listener){
        mListener = listener;
    }

    public interface OnDialogActionListener {
        void onDeny();              // 取消

        void onAgree();             // 同意
    }
    @Override
    public void show() {
        super.show();
        // Applied after super.show(), once the window exists.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 44dp is converted to pixels for the current density and set as left and right padding on
        // the decor view. This gives the MATCH_PARENT window visible side margins.
        int padding = DensityUtil.dip2px(context, 44);
        getWindow().getDecorView().setPadding(padding, 0, padding, 0);
        getWindow().setAttributes(params);
    }
}
