/*
 * Shows an amount split into three text views (a symbol, the part before the decimal point and the
 * part from the point on) plus a strike line that can be shown or hidden. The constructor reads
 * styled attributes into fields and inflates the child layout. onFinishInflate then looks up the
 * children and pushes each stored setting onto them, so every setter below needs that lookup to
 * have run first. The fen and yuan setters format the number to two decimals and pass it to
 * setMoney, which splits the text and then decides whether a zero tail is hidden.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;

import java.math.BigDecimal;

/**
 * 金额显示控件：符号、整数部分、小数部分分别由三个 TextView 显示，
 * 可设置各部分的字体大小和颜色，并可在小数部分为零时隐藏小数部分。
 */
public class MyMoneyView extends LinearLayout {

    private TextView symbolTv;  //符号框
    private TextView bodyTv;    //主体文本框
    private TextView tailTv;    //尾巴文本框
    private View deleteLine;


    /**
     * 是否启用统一的字体大小
     */
    private boolean uniformTextSize;
    /**
     * Used for the symbol in every mode, and for all three parts when uniformTextSize is true;
     * bodyTextSize and tailTextSize are applied only when both uniform flags are false.
     */
    private float textSize;
    private float bodyTextSize;
    private float tailTextSize;

    private boolean symbolAndTailUniform;
    private boolean hideTailZero;
    private int symbolColor;
    private int bodyColor;
    private int tailColor;
    private String money; //文字
    /**
     * Read from the attributes; a non-zero value takes priority over money when the view finishes
     * inflating.
     */
    private int moneyFen;
    private String moneySymbol;
    private boolean showDeleteLine;
    private int deleteLineColor;
    private int symbolPaddingRight;

    /**
     * A view built in code is not finished by an inflater, so onFinishInflate is called here to
     * look up the children and apply the values read in readAttributes.
     */
    public MyMoneyView(Context context) {
        this(context, null);
        onFinishInflate();
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        // Attributes are read by index into the styleable array. The fallback sizes of 14 are
        // pixels, because getDimensionPixelSize returns its default unchanged when an attribute is
        // absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.MyMoneyView);
        uniformTextSize = typedArray.getBoolean(6, true);
        textSize = typedArray.getDimensionPixelSize(10, 14);
        bodyTextSize = typedArray.getDimensionPixelSize(1, 14);
        tailTextSize = typedArray.getDimensionPixelSize(14, 14);
        symbolAndTailUniform = typedArray.getBoolean(11, true);
        hideTailZero = typedArray.getBoolean(3, true);
        symbolColor = typedArray.getColor(8, Color.parseColor("#E52D4F"));
        bodyColor = typedArray.getColor(0, Color.parseColor("#E52D4F"));
        tailColor = typedArray.getColor(13, Color.parseColor("#E52D4F"));
        money = typedArray.getString(4);
        moneyFen = typedArray.getInteger(5, 0);
        moneySymbol = typedArray.getString(12);
        // An empty or missing symbol attribute falls back to a fixed default symbol, so the stored
        // symbol is not empty after reading.
        if (TextUtils.isEmpty(moneySymbol)) {
            moneySymbol = "\u00A5";
        }
        showDeleteLine = typedArray.getBoolean(7, false);
        deleteLineColor = typedArray.getColor(2, Color.parseColor("#aaaaaa"));
        symbolPaddingRight = typedArray.getDimensionPixelSize(9, 0);
        typedArray.recycle();

        // Attaching to this view puts the three text views and the line inside it, where
        // onFinishInflate finds them by id.
        LayoutInflater.from(context).inflate(R.layout.widget_my_money_view, this, true);
    }

    private void applyTextColors() {
        symbolTv.setTextColor(symbolColor);
        bodyTv.setTextColor(bodyColor);
        tailTv.setTextColor(tailColor);
    }

    private void applyTextSizes() {
        if (uniformTextSize){
            symbolTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            bodyTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tailTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            if(symbolAndTailUniform){
                symbolTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tailTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else {
                symbolTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                bodyTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
                tailTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tailTextSize);
            }
        }
    }

    /**
     * The tail is hidden only when hideTailZero is on and the tail text is ".00", ".0", "." or
     * empty. For example, "12.00" shows only 12, while "12.50" keeps ".50" visible.
     */
    private void updateTailVisibility() {
        if (hideTailZero){
            if (!tailTv.getText().equals(".00") && !tailTv.getText().equals(".0") &&
                    !tailTv.getText().equals(".") && !TextUtils.isEmpty(tailTv.getText())){
                tailTv.setVisibility(VISIBLE);
            } else {
                tailTv.setVisibility(GONE);
            }
        }else {
            tailTv.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        symbolTv = findViewById(R.id.my_money_view_symbol_tv);
        bodyTv = findViewById(R.id.my_money_view_body_tv);
        tailTv = findViewById(R.id.my_money_view_tail_tv);
        deleteLine = findViewById(R.id.my_money_delete_line);
        // setMoneySymbol runs before the amount is set, so the symbol that setMoney strips matches
        // the one shown.
        setMoneySymbolPaddingRight(symbolPaddingRight);
        applyTextSizes();
        applyTextColors();
        setMoneySymbol(moneySymbol);
        setShowDeleteLine(showDeleteLine);
        setDeleteLineColor(deleteLineColor);
        setHideTailZero(hideTailZero);
        // A non-zero fen attribute takes priority, so 1999 is shown as "19.99". Otherwise the text
        // attribute is used, and setMoney turns null into "0.00".
        if (moneyFen != 0){
            setMoneyFen(Long.valueOf(moneyFen));
        } else {
            setMoney(money);
        }
    }

    public MyMoneyView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MyMoneyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public void setDeleteLineColor(int color){
        deleteLine.setBackgroundColor(color);
    }

    public void setHideTailZero(boolean hideTailZero) {
        this.hideTailZero = hideTailZero;
        updateTailVisibility();
    }

    /**
     * With the symbol "$", the input "$12.5" loses the symbol and is split at each point, showing
     * body "12" and tail ".5". Text without a point goes to the body whole, with an empty tail,
     * but only if it is all digits once the symbol and points are removed; otherwise the body
     * shows "0.00". Null is treated as "0.00".
     */
    public void setMoney(String string) {
        String target = "0.00";
        if (string == null) {
            string = target;
        }
        // The symbol is removed as literal text.
        String withoutSymbol = string.replace(this.moneySymbol, "");
        String noDecimalPoint= withoutSymbol.replace(".", "");
        if (TextUtils.isDigitsOnly(noDecimalPoint)){
            target = string;
        }
        if (withoutSymbol.contains(".")) {
            String[] assemble = withoutSymbol.split("\\.");
            if (assemble.length >= 2) {
                this.bodyTv.setText(assemble[0]);
                this.tailTv.setText("." + assemble[1]);
            }
        } else {
            this.bodyTv.setText(target);
            this.tailTv.setText("");
        }
        updateTailVisibility();
    }

    /**
     * Null counts as zero; the value is widened to the Double overload.
     */
    public void setMoneyFen(Long moneyFen) {
        if (moneyFen == null){
            moneyFen = 0L;
        }
        setMoneyFen(moneyFen.doubleValue());
    }

    public void setMoneyFen(Double moneyFen) {
        if (moneyFen == null){
            moneyFen = 0.0d;
        }
        // Fen are divided by 100 and rounded half-up to two places. For example, 1999 gives
        // "19.99" and 5 gives "0.05". Zero gives "0.00", whose tail is hidden while hideTailZero
        // is on.
        setMoney(new BigDecimal(moneyFen/100.0d).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
    }

    public void setMoneySymbol(String string) {
        this.moneySymbol = string;
        this.symbolTv.setText(this.moneySymbol);
    }

    /**
     * The padding is kept in the field as well as applied to the symbol view.
     */
    public void setMoneySymbolPaddingRight(int paddingRight) {
        this.symbolPaddingRight = paddingRight;
        this.symbolTv.setPadding(0, 0, paddingRight, 0);
    }

    public void setMoneyYuan(Long moneyYuan) {
        if (moneyYuan == null){
            moneyYuan = 0L;
        }
        setMoneyYuan(moneyYuan.doubleValue());
    }

    public void setMoneyYuan(Double moneyYuan) {
        if (moneyYuan == null){
            moneyYuan = 0.0d;
        }
        // Yuan are rounded half-up to two places, so 12.5 is shown as body "12" and tail ".50".
        setMoney(new BigDecimal(moneyYuan).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
    }

    public void setShowDeleteLine(boolean showDeleteLine) {
        this.showDeleteLine = showDeleteLine;
        this.deleteLine.setVisibility(this.showDeleteLine ? VISIBLE : GONE);
    }

    /**
     * applyTextColors reads every color field, so all three colors are set again.
     */
    public void setSymbolColor(int color) {
        this.symbolColor = color;
        applyTextColors();
    }

    /**
     * 兼容 TextView 的设置 text 方法，请使用 setMoney 方法代替，这里只做兼容参数传递使用
     */
    @Deprecated
    public void setText(String text){
        setMoney(text);
    }

}
