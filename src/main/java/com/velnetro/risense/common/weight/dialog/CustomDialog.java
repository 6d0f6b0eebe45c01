/*
 * Shows a confirm-style dialog with an optional title, message, image and status row, plus one or
 * two buttons. Callers chain the setters, which only store values in fields. refreshView copies
 * those fields into the views that initView binds. onCreate binds the views, applies the stored
 * state and wires the buttons. show runs refreshView again after super.show, so values changed
 * between shows appear on the next show. Button taps go to OnClickBottomListener and never dismiss
 * the dialog by themselves.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnetro.risense.R;

public class CustomDialog extends Dialog {

    private String title;
    private String message;
    private String positive, negtive;
    private boolean isSingle = false, isNull = false;
    /**
     * -1 means no image; any other value is passed to setImageResource and makes the image view
     * visible.
     */
    private int imageResId = -1;
    private String stateText;

    private Button negativeBtn;
    private Button positiveBtn;
    private TextView titleTv;
    private TextView messageTv;
    private ImageView imageIv;

    /**
     * Read at click time, so replacing the listener after creation still takes effect; while it is
     * null, both buttons do nothing.
     */
    public OnClickBottomListener onClickBottomListener;
    /**
     * -1 means keep the layout's message color. Because -1 is also the int value of opaque white,
     * that color cannot be requested through setMsgTextColor.
     */
    private int msgTextColor = -1;
    private LinearLayout mLl;
    private LinearLayout mStateLl;
    /**
     * Gates the status row: while false, refreshView hides the row and ignores stateText and
     * stateimageResId.
     */
    private boolean stateLlVis = false;
    private ImageView mStateImage;
    private TextView mStateText;
    private int stateimageResId;
    private View columnLineView;

    public CustomDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
    }

    private void initEvent() {
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether to dismiss is left to the listener; neither handler calls dismiss.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegativeClick();
                }
            }
        });
    }

    private void initView() {
        negativeBtn = (Button) findViewById(R.id.negative);
        positiveBtn = (Button) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        imageIv = (ImageView) findViewById(R.id.image);
        mStateLl = findViewById(R.id.state_ll);
        mStateImage = findViewById(R.id.state_image);
        mStateText = findViewById(R.id.state_text);
        columnLineView=findViewById(R.id.column_line);
        mLl = findViewById(R.id.ll);
    }

    /**
     * Writes straight to the view, so it works only after onCreate. A later refreshView overwrites
     * this text whenever message is non-empty.
     */
    public void SetText(Spanned sp) {
        messageTv.setText(sp);
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getMessage() {
        return message;
    }

    public String getNegtive() {
        return negtive;
    }

    public String getPositive() {
        return positive;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSingle() {
        return isSingle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        // Taps outside the window do not close this dialog.
        setCanceledOnTouchOutside(false);
        // Order matters: refreshView and initEvent both use the views that initView binds.
        initView();
        refreshView();
        initEvent();
    }

    /**
     * Requires onCreate to have run, because every view field is null before initView. With
     * default fields the result is no title, unchanged message text, the labels 确定 and 取消, no
     * image, two buttons and a hidden status row.
     */
    public void refreshView() {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // An empty message leaves whatever text the view already holds, including text set through
        // SetText.
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        if (!TextUtils.isEmpty(positive)) {
            positiveBtn.setText(positive);
        } else {
            // Fallback labels are used when positive or negtive is null or empty.
            positiveBtn.setText("确定");
        }
        if (!TextUtils.isEmpty(negtive)) {
            negativeBtn.setText(negtive);
        } else {
            negativeBtn.setText("取消");
        }


        if (imageResId != -1) {
            imageIv.setImageResource(imageResId);
            imageIv.setVisibility(View.VISIBLE);
        } else {
            imageIv.setVisibility(View.GONE);
        }
        if (msgTextColor != -1) {
            messageTv.setTextColor(msgTextColor);
        }


        // Single mode hides both the negative button and the divider line, so only the positive
        // button remains.
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negativeBtn.setVisibility(View.GONE);
        } else {
            negativeBtn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }
        // No branch here sets mLl visible; this only hides it while isNull is true.
        if (isNull) {
            mLl.setVisibility(View.GONE);
        }
        if (stateLlVis) {
            mStateLl.setVisibility(View.VISIBLE);
            // stateimageResId and stateText are read only on this branch, so setting them has no
            // effect until stateLlVis is true.
            mStateImage.setImageResource(stateimageResId);
            mStateText.setText(stateText);
        }else {
            mStateLl.setVisibility(View.GONE);
        }
    }

    public CustomDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public CustomDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Applies immediately and is not stored; a later refreshView replaces it when msgTextColor is
     * not -1.
     */
    public void setMessageTextColor(int color) {
        messageTv.setTextColor(color);
    }

    /**
     * Only stored; it takes effect on the next refreshView, for example on the next show.
     */
    public void setMsgTextColor(int msgTextColor) {
        this.msgTextColor = msgTextColor;
    }

    public CustomDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }


    public CustomDialog setNull(boolean aNull) {
        isNull = aNull;
        return this;
    }

    public CustomDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public CustomDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CustomDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }
    public CustomDialog setStateImage(int imageResId) {
        stateimageResId = imageResId;
        return this;
    }

    public CustomDialog setStateLlVis(boolean b) {
        stateLlVis = b;
        return this;
    }

    public CustomDialog setStateText(String s) {
        stateText = s;
        return this;
    }

    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void show() {
        // Dialog.show creates the dialog on its first call, so onCreate has already run before
        // this refreshView. Later shows reapply any setter changes.
        super.show();
        refreshView();
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
