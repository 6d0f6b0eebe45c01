/*
 * Shows a fixed layout in a dialog that outside touches cannot close; its back-to-home text
 * finishes the hosting activity, and callers can set the message text.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnetro.risense.R;

public class CustomCarWashDialog  extends Dialog {

    private TextView tv_backtohome;
    private TextView mContent;
    private Context mContext;


    public CustomCarWashDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_carwashdialog);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        initView();
    }

    private void initView() {
        tv_backtohome = (TextView) findViewById(R.id.tv_backtohome);
        mContent = (TextView) findViewById(R.id.content);
        tv_backtohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing casts the context, so the dialog must be built with an Activity.
                if (mContext != null) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    /**
     * mContent is looked up only in onCreate, so call this after show(); before that the field is
     * still null.
     */
    public void setContent(String content) {
        mContent.setText(content);
    }
}
