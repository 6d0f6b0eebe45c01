/*
 * Shows a fixed-layout dialog with a title, a clickable text and a close icon, and lets callers
 * set both texts and replace both click handlers. The layout and views are bound only in onCreate,
 * which Android runs on the first show(). setTitle, setText, setCloaseLis and setTextClick must
 * therefore be called after show(), or the view fields are still null. The close icon dismisses
 * the dialog until a caller installs its own listener.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnetro.risense.R;

public class ThirdShareDialog  extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView mTitle;
    private TextView mClickText;
    private ImageView mClose;

    public ThirdShareDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    /**
     * Reads the platform status bar height resource. If the identifier lookup returns 0, it falls
     * back to 20 dp rounded up to whole pixels; for example, density 2.75 gives ceil(55.0) = 55.
     */
    private int getStateBar() {
        int resourceId = this.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = this.context.getResources().getDimensionPixelSize(resourceId);
        } else {
            float defaultStatusBarHeight = 20;
            statusBarHeight = (int) Math.ceil(defaultStatusBarHeight*this.context.getResources().getDisplayMetrics().density);
        }
        return statusBarHeight;
    }
    /**
     * Returns the default display height in pixels, as reported by the window manager.
     */
    private int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        return height;
    }


    private void initView() {
        setContentView(R.layout.dialog_thirdsharedialog);

        mTitle = findViewById( R.id.title );
        mClickText = findViewById( R.id.clicktext );
        mClose = (ImageView)findViewById( R.id.close );

        //设置监听事件
        mClose.setOnClickListener( this );
    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        initView();
        initData();
    }

    public void setTitle(String title) {
        mTitle.setText( title );
    }

    public void setText(String text) {
        mClickText.setText( text );
    }

    /**
     * A view holds only one click listener, so this replaces the dismiss handler set in initView.
     * The new listener must dismiss the dialog itself if that is wanted.
     */
    public void setCloaseLis(View.OnClickListener lis) {
        mClose.setOnClickListener( lis );
    }

    public void setTextClick(View.OnClickListener lis) {
        mClickText.setOnClickListener( lis );
    }

}
