/*
 * Shows an explanation message in one of two layouts. The simple layout has only a close control;
 * the full layout has an agreement note and a positive/negative button bar. setMessage and
 * setSimpleLayout only store values, and refreshView applies them during onCreate and again after
 * every show. Only the positive button reaches the listener; the negative button and the close
 * control just dismiss.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnetro.risense.R;

public class RechargeExplainDialog extends Dialog {

    private String message;
    /**
     * Defaults to the simple layout.
     */
    private boolean mIsSimple = true;

    private TextView tv_title, tv_message, tv_positive, tv_negative;
    private LinearLayout ll_bottom, ll_close;
    private View ll_bottom_dive;
    private TextView tv_agree_explain;

    public OnClickBottomListener onClickBottomListener;


    public RechargeExplainDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
    }

    private void initEvent() {
        // With no listener set, the positive button does nothing, not even dismiss. When a
        // listener is set, the dialog is dismissed before the callback runs.
        tv_positive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                this.dismiss();
                onClickBottomListener.onPositiveClick();
            }
        });
        // Dismisses without calling onNegativeClick; nothing in this class calls that method.
        tv_negative.setOnClickListener(v -> {
            dismiss();
        });

        ll_close.setOnClickListener(l -> {
            dismiss();
        });
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        tv_agree_explain = findViewById(R.id.tv_agree_explain);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_bottom_dive = findViewById(R.id.ll_bottom_dive);
        tv_positive = findViewById(R.id.tv_positive);
        tv_negative = findViewById(R.id.tv_negative);
        ll_close = findViewById(R.id.ll_close);
    }

    private void refreshView() {
        // An empty message leaves tv_message at its layout's visibility and text; this is the only
        // place it is made visible.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(message);
        }
        // Simple mode shows only ll_close; full mode shows the bottom bar, its divider and the
        // agreement text, and hides ll_close.
        ll_bottom.setVisibility(mIsSimple ? View.GONE : View.VISIBLE);
        ll_bottom_dive.setVisibility(mIsSimple ? View.GONE : View.VISIBLE);
        tv_agree_explain.setVisibility(mIsSimple ? View.GONE : View.VISIBLE);
        ll_close.setVisibility(mIsSimple ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge_explain);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    public void setMessage(String message) {
        // Null or empty input is ignored, so once a message is set it cannot be cleared here.
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
        }
    }

    public RechargeExplainDialog setOnClickBottomListener(RechargeExplainDialog.OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    //设置简单或复杂布局
    public void setSimpleLayout(boolean isSimple) {
        mIsSimple = isSimple;
    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
