/*
 * A LinearLayout holding refresh, restore and scale image buttons, each forwarding its click to
 * the stored MapButtonsCallback. setButtonsVisible shows or hides each button on its own.
 * updatePosition shows or hides the whole group and moves it so its bottom edge lines up with the
 * top of a given view. The buttons are found in onFinishInflate, so both methods need inflation to
 * have finished.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;

public class WidgetMapButtons extends LinearLayout {
    private ImageView refreshButton;
    private ImageView restoreButton;
    private ImageView scaleButton;

    public interface MapButtonsCallback {
        void onRefresh();
        void onRestore();
        void onScale();
    }
    private MapButtonsCallback eventCallback = null;

    public WidgetMapButtons(Context context) {
        super(context);
        initView(context);
    }

    public WidgetMapButtons(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WidgetMapButtons(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_map_buttons, this, true);
    }

    /**
     * GONE takes a hidden button out of the layout, so the buttons still shown close up.
     */
    public void setButtonsVisible(boolean refreshButtonVisible, boolean restoreButtonVisible, boolean scaleButtonVisible) {
        refreshButton.setVisibility(refreshButtonVisible ? VISIBLE : GONE);
        restoreButton.setVisibility(restoreButtonVisible ? VISIBLE : GONE);
        scaleButton.setVisibility(scaleButtonVisible ? VISIBLE : GONE);
    }

    /**
     * The group's own current height sets the offset. With the anchor at y = 800 and a height of
     * 120, the group is placed at y = 680. Before the first layout, getHeight is 0, so it lands on
     * the anchor's top.
     */
    public void updatePosition(View bigperesenceBtn, boolean balloonBtnVisible, boolean supportBtnVisible) {
        // The nested branches come down to: visible if either flag is true, GONE only when both
        // are false. The move below runs in every case.
        if (balloonBtnVisible) {
            setVisibility(VISIBLE);
        } else {
            if (supportBtnVisible) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
        float y = bigperesenceBtn.getY() - getHeight();
        setY(y);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        refreshButton = findViewById(R.id.map_buttons_refresh_iv);
        restoreButton = findViewById(R.id.map_buttons_restore_iv);
        scaleButton = findViewById(R.id.map_buttons_scale_iv);

        // Each listener reads the callback field on click, so a callback set later still receives
        // clicks.
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventCallback != null) {
                    eventCallback.onRefresh();
                }
            }
        });
        restoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventCallback != null) {
                    eventCallback.onRestore();
                }
            }
        });
        scaleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventCallback != null) {
                    eventCallback.onScale();
                }
            }
        });
    }

    public void setOnWidgetEventCallback(MapButtonsCallback callback) {
        eventCallback = callback;
    }
}
