/*
 * Shows a bottom sheet with two check boxes, refund (退款) and exchange (换货), that act as a single
 * choice. The chosen type goes to RefunListener when the confirm button is pressed. The
 * constructor sets the layout and window size, so the dialog is ready before show.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velnetro.risense.R;

public class RefundDialog extends Dialog implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private CheckBox cx_tui;
    private CheckBox cx_huan;
    private RefunListener refunListener;


    public RefundDialog(Context context) {
        super(context, R.style.myDialog);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_refund);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Half the screen height and full width, anchored to the bottom; for example, a
        // 2340px-tall screen gives a height of 1170px.
        params.height = this.getContext().getResources().getDisplayMetrics().heightPixels / 2;
        params.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        cx_tui = (CheckBox) findViewById(R.id.cx_tui);
        cx_huan = (CheckBox) findViewById(R.id.cx_huan);
        cx_tui.setOnCheckedChangeListener(this);
        cx_huan.setOnCheckedChangeListener(this);
        cx_huan.setOnClickListener(this);
        cx_tui.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.btn_dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the type string of each checked box. With no box
                // checked or no listener, nothing is reported.
                RefundDialog.this.dismiss();
                if (refunListener != null) {
                    if (cx_tui.isChecked()) {
                        refunListener.refun("退款");

                    }
                    if (cx_huan.isChecked()) {
                        refunListener.refun("换货");
                    }

                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View v) {
        // Runs after the CheckBox has toggled itself. Clearing both boxes and then checking the
        // tapped one keeps it checked even if it was checked before, so after any tap exactly one
        // box is checked.
        cx_tui.setChecked(false);
        cx_huan.setChecked(false);
        CheckBox view = (CheckBox) v;
        view.setChecked(true);
    }

    public void setRefunListener(RefunListener refunListener) {
        this.refunListener = refunListener;
    }

    public interface RefunListener {
        void refun(String type);
    }
}
