/*
 * Limits an amount field to digits and at most one decimal point, with at most two digits after
 * the point. It also blocks a leading zero before another digit and any value above
 * Integer.MAX_VALUE. Rejected input is replaced by empty text.
 */
package com.velnetro.risense.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收银台输入限制过滤器
 */
public class CashierInputFilter implements InputFilter {

    Pattern mPattern;

    private static final String ZERO = "0";
    private static final String POINTER = ".";
    private static final int POINTER_LENGTH = 2;
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    public CashierInputFilter() {
        // Matches only strings made entirely of digits and dots.
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 删除等特殊字符，直接返回
        String nsd = source.toString();
        String ddsd = dest.toString();
        if (!TextUtils.isEmpty(nsd)) {//首先判断输入的是不是数字或者点，都不是直接返回空
            Matcher matcher = mPattern.matcher(source);
            if (ddsd.contains(POINTER)) {
                if (!matcher.matches()) {
                    return "";
                }else {
                    if (POINTER.equals(source.toString())){
                        return "";
                    }  //只能输入一个小数点
                    // 小数点后最多POINTER_LENGTH位
                    if ((dend - ddsd.indexOf(POINTER)) > POINTER_LENGTH) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            } else {
                if (!matcher.matches()) {
                    return "";
                }else {//第一次判断没有点的情况
                    if (POINTER.equals(source.toString()) && TextUtils.isEmpty(ddsd)){
                        return "";
                    }else if (!POINTER.equals(source.toString()) && ZERO.equals(ddsd)){
                        return "";
                    }
                }
            }

            // 不能大于Integer.MAX_VALUE，否则强转成int会超过范围
            try {
                // Parses dest with the new text appended at its end, e.g. "2147483647" plus "0",
                // which exceeds the limit.
                if (Double.parseDouble(ddsd + source) > MAX_VALUE) {
                    return dest.subSequence(dstart, dend);
                }
            } catch (NumberFormatException e) {
                return "";
            }

            String tempstr = dest.subSequence(dstart, dend) + nsd;
            return tempstr;
        }
        // An empty source, as on deletion, returns empty text so the deletion goes through.
        return "";
    }
}
