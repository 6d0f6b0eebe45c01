/*
 * Builds three text cells in a horizontal row in code. Taps on "-" and "+" step the number by one,
 * but only while it is inside the bounds, and then report the new value to the listener. setNumber
 * redraws the text and enables each button only while a step in its direction is allowed. The
 * bound setters pull the current number into range. setNumber itself shows any value it is given.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity picker: "-", the number, "+". The number stays between the minimum and maximum; the
 * listener hears each step and a tap on the number.
 */
public class AddandsubtractView extends LinearLayout {

    public interface AddandsubtranListener {
        void add(View view, int number);

        void subtran(View view, int number);

        void contentClick(View view, int number);
    }

    private final TextView subtractView;
    private final TextView numberView;
    private final TextView addView;
    /**
     * Starts at 1; the default bounds of 0 and Integer.MAX_VALUE leave "+" effectively unlimited.
     */
    private int number = 1;
    private int minNum = 0;
    private int maxNum = Integer.MAX_VALUE;
    private AddandsubtranListener listener;

    public AddandsubtractView(Context context) {
        this(context, null);
    }

    public AddandsubtractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        subtractView = cell(context, "-");
        numberView = cell(context, String.valueOf(number));
        addView = cell(context, "+");
        // The listener runs after setNumber, so it gets the new value: from 3, a tap on "-"
        // reports 2. At the minimum a tap does nothing and the listener is not called.
        subtractView.setOnClickListener(v -> {
            if (number > minNum) {
                setNumber(number - 1);
                if (listener != null) {
                    listener.subtran(this, number);
                }
            }
        });
        addView.setOnClickListener(v -> {
            if (number < maxNum) {
                setNumber(number + 1);
                if (listener != null) {
                    listener.add(this, number);
                }
            }
        });
        numberView.setOnClickListener(v -> {
            if (listener != null) {
                listener.contentClick(this, number);
            }
        });
    }

    /**
     * Each call adds its cell to this layout, so the call order fixes the left-to-right order:
     * "-", number, "+".
     */
    private TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // 8 dp of horizontal padding, cast down: 8 at density 2.75 gives 22 pixels.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        addView(view);
        return view;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
        numberView.setText(String.valueOf(number));
        // At number == maxNum the "+" cell is disabled; at number == minNum the "-" cell is.
        subtractView.setEnabled(number > minNum);
        addView.setEnabled(number < maxNum);
    }

    public void setMinnum(int minNum) {
        this.minNum = minNum;
        // Raises the number to a higher minimum without notifying the listener: with 1 shown,
        // setMinnum(2) shows 2.
        setNumber(Math.max(number, minNum));
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        // Lowers the number to a lower maximum, also without notifying the listener: with 5 shown,
        // setMaxNum(3) shows 3.
        setNumber(Math.min(number, maxNum));
    }

    public void setAddandsubtranListener(AddandsubtranListener listener) {
        this.listener = listener;
    }
}
