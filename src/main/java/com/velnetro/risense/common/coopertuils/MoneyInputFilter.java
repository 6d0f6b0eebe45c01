/*
 * Limits a money field to digits and one decimal point, with at most two decimal places, no
 * redundant leading zeros and a value no larger than maxValue. Each edit goes through filter, and
 * its return value replaces the inserted text. An empty string refuses an insertion, returning the
 * old selected text cancels a deletion, and returning the source lets the edit through.
 */
package com.velnetro.risense.common.coopertuils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoneyInputFilter implements InputFilter {

    /**
     * 金额的最大值
     */
    private double maxValue = 500;

    private static final String POINTER = ".";

    public static final int POINTER_LENGTH = 2;

    private Pattern pattern = Pattern.compile("([0-9]|\\.)*");


    public MoneyInputFilter(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 验证输入的金额的正确性
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 新输入的内容
        String sourceText = source.toString();
        // 目标输入框的内容
        String destText = dest.toString();

        // 验证非数字或者小数点的情况
        Matcher matcher = pattern.matcher(sourceText);
        if (!matcher.matches()) {
            return "";
        }

        //替换选中内容时保留原内容
        if (!TextUtils.isEmpty(sourceText) && dstart != dend) {
            // Typing over a selection is refused by handing back the selected text unchanged.
            return destText.substring(dstart, dend);
        }
        // 验证删除等按键
        //是否超过了1位数
        if (sourceText.length() > 1) {
            //超过1位则不允许输入
            return "";
        }//是不是在小数点的输入之后的第三位
        else if (sourceText.equals(POINTER) && destText.length() - dstart > POINTER_LENGTH) {
            //不能让输入
            return "";
        } else if (TextUtils.isEmpty(sourceText)) {
            //是否为空
            if (TextUtils.isEmpty(destText)) {
                return "";
            } else if (destText.length() > dstart && POINTER.equals(String.valueOf(destText.charAt(dstart)))) {
                // 验证删除小数点后金额的大小
                double sumText = Double.parseDouble(destText.replace(POINTER, ""));
                // Deleting the point is refused when the digits would join into too large a
                // number; for example, with a maximum of 500, "12.34" would become 1234, so the
                // point is put back.
                if (sumText > maxValue)
                    return POINTER;
            }
        }
        int pointerIndex;
        if (TextUtils.isEmpty(sourceText)) {
            // 删除等特殊字符，直接返回
            if (dstart == 0 && destText.indexOf(POINTER) == 1) {
                // Deleting the first digit of "5.2" leaves "0.2", because the removed digit is
                // replaced by 0.
                return "0";
            } else if (dstart == 0) {
//                原本的内容
                String olddest = destText.substring(dstart, dend);
                // A deletion at the start is cancelled when the rest would begin with a bare
                // leading zero, so "105" keeps its 1; "10.5" may still become "0.5" because a
                // point follows that zero.
                String s = destText.substring(dend);
                //是不是0开头
                if (s.startsWith("0")) {
                    //看下下下个数是不是小数点
                    if (dend + 1 < destText.length() && POINTER.equals(String.valueOf(destText.charAt(dend + 1)))) {
                        return "";
                    }
                    return olddest;
                } else {
                    return "";
                }
            }
            return "";
        } else if (destText.contains(POINTER)) {
            // 已经有小数点就不能输入小数点
            if (POINTER.equals(sourceText)) {
                return "";
            }
            // 已经输入小数点的情况下，只能输入数字
            if (destText.startsWith("0")) {
                // When a zero leads before the point, nothing may go between them and no second
                // zero may go in front, which refuses "03.5" and "00.5".
                if (dstart == 1) {
                    return "";
                } else if (dstart == 0 && sourceText.equals("0")) {
                    return "";
                }
            }

            // 验证小数点精度，保证小数点后只能输入两位
            pointerIndex = destText.indexOf(POINTER);
            // "1.25" has three characters from the point onward, so nothing more is accepted after
            // the point; "1.2" still takes one more digit.
            if (destText.length() - pointerIndex > POINTER_LENGTH && dstart > pointerIndex) {
                return "";
            }
        } else {
            //没小数点
//            如果再第一位preX 就给他0的感觉
            if (POINTER.equals(sourceText) && dstart == 0)
                return "0.";
            //输入0的情况下
            if (sourceText.equals("0")) {
                //如果再开头加个0，能不能超过两位
                if (destText.startsWith("0")) {
//                    是不是在开头
                    if (dstart == 0 || dstart == 1) {
                        return "";
                    }
                } else {
                    //不是以0 开头
                    if (destText.length() > 2 && dstart == 0) {
                        return "";
                    }
                }
            } else {
                //输入数字
                //如果是0开头，除了点之外，不能在这么输了
                if (destText.startsWith("0") && dstart == 1 && !sourceText.equals(".")) {
                    // After a leading zero only a point may follow, so "05" is refused.
                    return "";
                }
            }
        }
        // Here dstart always equals dend, because empty sources and selection replacements have
        // already returned above.
        String newText = destText.substring(0, dstart) + sourceText + destText.substring(dstart, destText.length());
        double sumText = Double.parseDouble(newText);
        // Going over maxValue returns the empty range and refuses the key; for example, with a
        // maximum of 500, typing "1" after "50" gives 501.
        if (sumText > maxValue) {
            return destText.subSequence(dstart, dend);
        }
        return destText.subSequence(dstart, dend) + sourceText;
    }
}
