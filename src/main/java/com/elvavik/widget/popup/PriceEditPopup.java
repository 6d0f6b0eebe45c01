/*
 * Full-screen popup for entering a whole number between a minimum and a maximum. show4 (or show3,
 * which also sets the title) clamps the start value, stores the bounds and listener, and shows the
 * window; 200 ms later the soft keyboard is requested. The minus and plus buttons step the text by
 * one inside the bounds. Confirm validates the text, passes the value and numTag to the listener,
 * and dismisses. Cancel and taps on the backdrop dismiss the popup; taps on the card do not.
 */
package com.elvavik.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.widget.R;
import com.elvavik.widget.callback.OnNumChangedListener;
import com.elvavik.widget.util.KeyboardUtils;

public class PriceEditPopup extends PopupWindow implements View.OnClickListener {

    private EditText priceEdit;
    /**
     * Returned unchanged to the listener beside the confirmed value.
     */
    private int numTag;
    private ImageView reduceIcon;
    View anchorView = null;
    /**
     * Defaults used until show4 replaces them; show2 leaves whatever bounds were set last.
     */
    private int minValue = 0;
    private int maxValue = 1000000;
    private OnNumChangedListener listener;
    private TextView titleView;

    private View contentView;

    public PriceEditPopup(Context context) {
        this.context = context;
        initView();
    }

    RelativeLayout reduceButton;
    RelativeLayout plusButton;

    private Context context;

    /**
     * The backdrop contentView and the card both get this listener. Backdrop taps fall through to
     * onClick's final branch and dismiss, while card taps are ignored.
     */
    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_edit_price, null);
        View cardView = contentView.findViewById(R.id.cardview);
        TextView left = contentView.findViewById(R.id.tv_left);
        TextView right = contentView.findViewById(R.id.tv_right);
        reduceIcon = contentView.findViewById(R.id.igv_reduce);
        reduceButton = contentView.findViewById(R.id.left_reduce);
        reduceButton.setOnClickListener(this);
        titleView = contentView.findViewById(R.id.tv_title);
        plusButton = contentView.findViewById(R.id.ry_right_plus);
        plusButton.setOnClickListener(this);
        priceEdit = contentView.findViewById(R.id.edittext);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        contentView.setOnClickListener(this);
        cardView.setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.anim_popwindow);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setBackgroundDrawable(new ColorDrawable());
    }

    public boolean isValidNumber(String str) {
        // Accepts an optional single '+' followed by one to nine digits: "+12" and "007" pass,
        // while "-3", "1.5" and "1234567890" fail. Nine digits top out at 999999999, so
        // Integer.parseInt cannot overflow on accepted text.
        if (str.matches("^[+]{0,1}(\\d{1,9})$")) {
            return true;
        } else {
            return false;
        }
    }

    public void focusEditTextDelayed() {
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a Looper
        // thread such as the UI thread. The delay lets showAtLocation attach the window before
        // focus is requested.
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(contentView);
            }
        }, 200);
    }

    /**
     * showAtLocation needs a view to take a window token from. An Activity context supplies its
     * decor view; any other context falls back to contentView.
     */
    private View windowView() {
        if (context instanceof Activity) {
            return ((Activity) context).getWindow().getDecorView();
        }
        return contentView;
    }

    /**
     * @param num      默认值
     * @param maxvalue 可支持的最大值
     * @param numTag   标记点
     */
    public void show4(int num, int minvalue, int maxvalue, int numTag, OnNumChangedListener listener) {
        // Bounds are fixed before clamping: if min exceeds max, max is raised to min. For example,
        // show4(50, 10, 5, ...) sets both bounds to 10 and displays 10.
        if (minvalue > maxvalue) {
            maxvalue = minvalue;
        }

        // Clamping then pulls num into range: show4(150, 0, 100, ...) displays 100, and show4(-5,
        // 0, 100, ...) displays 0.
        if (num > maxvalue) {
            num = maxvalue;
        }

        if (num < minvalue) {
            num = minvalue;
        }
        minValue = minvalue;
        maxValue = maxvalue;

        this.listener = listener;
        priceEdit.setText(String.valueOf(num));
        this.numTag = numTag;
        // An anchor passed to the constructor takes priority over the window view. Either way, the
        // popup is placed at offset 0,0.
        if (anchorView != null) {
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        } else {
            showAtLocation(windowView(), Gravity.NO_GRAVITY, 0, 0);
        }
        // Puts the cursor after the last digit, for example at position 3 for "100".
        priceEdit.setSelection(String.valueOf(num).length());
        priceEdit.setFocusable(true);
        focusEditTextDelayed();
    }

    public PriceEditPopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        initView();
    }

    /**
     * Sets the title before showing. Plain show4 keeps the last title set.
     */
    public void show3(int num, int minvalue, int maxvalue, int numTag, OnNumChangedListener listener, String tips) {
        titleView.setText(tips);
        show4(num, minvalue, maxvalue, numTag, listener);
    }

    /**
     * Shows the given text as is, without clamping it or changing the bounds. Confirm still checks
     * it against the last stored bounds.
     */
    @Deprecated
    public void show2(String price, int numTag, OnNumChangedListener listener) {
        this.listener = listener;
        priceEdit.setText(price);
        this.numTag = numTag;
        if (anchorView != null) {
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        } else {
            showAtLocation(windowView(), Gravity.NO_GRAVITY, 0, 0);
        }
        priceEdit.setSelection(price.length());
        priceEdit.setFocusable(true);
        focusEditTextDelayed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_left) {
            KeyboardUtils.hideKeyboard(contentView);
            dismiss();
        } else if (id == R.id.tv_right) {
            // On the confirm path, empty text is ignored silently, while non-numeric text is
            // cleared and a toast is shown.
            if (TextUtils.isEmpty(priceEdit.getText())) {
                return;
            }
            if (!isValidNumber(priceEdit.getText().toString())) {
                priceEdit.setText("");
                Toast.makeText(context, context.getString(R.string.toast_edit_price_number), Toast.LENGTH_SHORT).show();
                return;
            }
            if (priceEdit.getText().length() == 0) {
                Toast.makeText(context, context.getString(R.string.toast_edit_price_empty), Toast.LENGTH_SHORT).show();
                return;
            }
            int num = Integer.parseInt(priceEdit.getText().toString());
            // Both bounds are inclusive. With maxValue 100, "100" is accepted, while "101" shows a
            // toast and keeps the popup open.
            if (num > maxValue) {
                Toast.makeText(context, "请输入小于" + maxValue + "的整数", Toast.LENGTH_SHORT).show();
                return;
            }
            if (num < minValue) {
                Toast.makeText(context, "请输入大于" + minValue + "的整数", Toast.LENGTH_SHORT).show();
                return;
            }
            // Any exception from the listener is caught and dropped, so the keyboard is still
            // hidden and the popup dismissed.
            try {
                if (null != listener) {
                    listener.onNumChanged(Integer.valueOf(priceEdit.getText().toString()), numTag);
                }
            } catch (Exception e) {

            }
            KeyboardUtils.hideKeyboard(contentView);
            dismiss();
        } else if (id == R.id.cardview) {
            // clicks on the card itself keep the popup open
        } else if (id == R.id.left_reduce) {
            // For the minus button, empty or invalid text leaves everything unchanged.
            if (TextUtils.isEmpty(priceEdit.getText())) {
                return;
            }
            if (!isValidNumber(priceEdit.getText().toString())) {
                return;
            }
            int value = Integer.parseInt(priceEdit.getText().toString());
            // At or below the minimum, the value stays and the reduce icon switches to reduce1.
            // For example, with min 1, "2" becomes "1", and a further tap only changes the icon.
            if (value <= minValue) {
                if (reduceIcon != null) {
                    reduceIcon.setBackgroundResource(R.drawable.reduce1);
                }
                return;
            } else {
                --value;
                priceEdit.setText("" + value);
                priceEdit.setSelection(priceEdit.getText().toString().length());
            }
        } else if (id == R.id.ry_right_plus) {
            if (TextUtils.isEmpty(priceEdit.getText())) {
                return;
            }
            if (!isValidNumber(priceEdit.getText().toString())) {
                return;
            }
            int value = Integer.parseInt(priceEdit.getText().toString());
            // The validity check already excludes negatives, so this catches only zero: "0" or
            // "+0" is not incremented, and the tap only sets the reduce icon to reduce.
            if (value <= 0) {
                if (reduceIcon != null) {
                    reduceIcon.setBackgroundResource(R.drawable.reduce);
                }
                return;
            }
            // Steps up only while below maxValue. With max 100, "99" becomes "100", and later taps
            // change nothing.
            if (value < maxValue) {
                ++value;
                priceEdit.setText("" + value);
                priceEdit.setSelection(priceEdit.getText().toString().length());
            }
        } else {
            // Among the views given this listener, only the backdrop contentView reaches this
            // branch. It dismisses without explicitly hiding the keyboard.
            dismiss();
        }
    }

}
