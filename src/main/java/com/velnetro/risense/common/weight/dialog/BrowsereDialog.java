/*
 * Builds a bottom dialog that shows a message set through settext, with a confirm button and a
 * cancel button. Confirm forwards to BrowsereListener.sure() and leaves the dialog open. Cancel
 * only dismisses and calls no listener.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnetro.risense.R;

public class BrowsereDialog extends Dialog implements View.OnClickListener {

    private BrowsereListener browsereListener;
    private TextView tv_message;



    public BrowsereDialog(@NonNull Context context) {
        super(context, R.style.myDialog);
        init();
    }

    private void init(){
        setContentView(R.layout.dialog_browser);
        tv_message = findViewById(R.id.tv_message);
        // Writes full screen width, one fifth of the screen height and bottom gravity into the
        // window attributes. For example, a 2400 px tall screen gives a height of 480 px.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        lp.width = width;
        lp.height = height/5;
        lp.gravity = Gravity.BOTTOM;
        findViewById(R.id.btn_sure).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Handles only the confirm button and never calls dismiss. Nothing happens when no listener is
     * set.
     */
    @Override
    public void onClick(View v) {
        if (browsereListener!=null){
            browsereListener.sure();
        }
    }


    public void setBrowsereListener(BrowsereListener browsereListener) {
        this.browsereListener = browsereListener;
    }

    public void settext(String s){
        // If the layout has no tv_message view, the text is silently ignored.
        if (tv_message==null){
            return;
        }
        tv_message.setText(s);
    }

    public interface BrowsereListener{
        void sure();
    }

}
