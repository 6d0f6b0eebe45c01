/*
 * A LinearLayout that inflates an error page made of a toolbar, with back button and title, and a
 * LoadingStatusWidget. It switches between loading, retry, empty and no-permission states. Each
 * show method first makes this page visible, then hands the state and any click listener to the
 * status widget. Child views are found in onFinishInflate, so the setters and show methods work
 * only after inflation. The back button calls whatever ErrorPageCallback is stored at click time.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.velnetro.risense.R;

public class WidgetErrorPage extends LinearLayout {
    private Toolbar toolbar;
    private ImageView backButton;
    private View toolbarPaddingView;
    private TextView titleText;
    private LoadingStatusWidget loadingStatus;

    public interface ErrorPageCallback {
        void onBackClicked();
    }

    private ErrorPageCallback eventCallback = null;

    public WidgetErrorPage(Context context) {
        super(context);
        initView(context);
    }

    public WidgetErrorPage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WidgetErrorPage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_error_page, this, true);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * The title is set whether or not the toolbar is shown. GONE also removes the toolbar's space
     * from the layout.
     */
    public void setToolbarTitle(boolean visible, String title) {
        titleText.setText(title);
        toolbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loadingStatus.showLoading();
    }

    public void showRetryPage(OnClickListener retryEvent) {
        setVisibility(VISIBLE);
        loadingStatus.showRetry(retryEvent);
    }

    public void showEmptyPage(OnClickListener retryEvent) {
        setVisibility(VISIBLE);
        loadingStatus.showEmpty(retryEvent);
    }

    public void showNoPermission(OnClickListener event) {
        setVisibility(VISIBLE);
        loadingStatus.showNoPermission(event);
    }

    /**
     * Returns null until onFinishInflate has run.
     */
    public View getToolbarFullScreenPaddingView() {
        return toolbarPaddingView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        toolbar = findViewById(R.id.error_page_toolbar);
        toolbarPaddingView = findViewById(R.id.error_page_toolbar_padding_view);
        backButton = findViewById(R.id.error_page_toolbar_back_iv);
        titleText = findViewById(R.id.error_page_toolbar_title_tv);
        loadingStatus = findViewById(R.id.error_page_loading_status);
        // The callback field is read on each click, so it may be set or replaced after inflation.
        // A click with no callback does nothing.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventCallback != null) {
                    eventCallback.onBackClicked();
                }
            }
        });
    }

    public void setOnWidgetEventCallback(ErrorPageCallback callback) {
        eventCallback = callback;
    }
}
