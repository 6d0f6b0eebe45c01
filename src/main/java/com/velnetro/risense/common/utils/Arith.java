/*
 * Money helpers for yuan and fen (cents). The add, sub, mul and div methods route doubles through
 * BigDecimal and round the result to two places with HALF_UP. The formatting methods turn amounts
 * into display strings by rounding with BigDecimal and then trimming trailing zeros, and
 * setPriceTwoPoint writes a "¥x.xx" label. getFormattedMoneyForYuan(yuan, digitScale,
 * requireDecimalNo) is the shared core: each fen and two-argument overload converts its input and
 * delegates to it.
 */
package com.velnetro.risense.common.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.cytaza.base_common.log.AppLogger;
import com.elvavik.widget.util.PriceUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 由于Java的简单类型不能够精确的对浮点数进行运算，这个工具类提供精确的浮点数运算，包括加减乘除和四舍五入。
 */
public class Arith {

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add(double v1, double v2) {
        // new BigDecimal(double) keeps the exact binary value. add(1.005, 0) therefore rounds
        // 1.00499999… and returns 1.0, not 1.01.
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));

        // Every result is cut to two decimals, so inputs with more places lose precision here.
        return b1.add(b2).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }


    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));

        return b1.subtract(b2).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */

    public static double mul(double v1, double v2) {
        // BigDecimal.valueOf goes through Double.toString, so mul(1.005, 1) sees "1.005" and
        // returns 1.01, unlike add and sub.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);

        return b1.multiply(b2).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */

    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(
                    "精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        // The quotient is first rounded to scale places and then always to two, so a scale above 2
        // only affects the intermediate value.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理，保留两位小数。
     *
     * @param v     需要四舍五入的数字
     * @return 四舍五入后的结果
     */

    @Deprecated
    public static String scale(double v) {
        BigDecimal b = new BigDecimal(Double.valueOf(v));
        return b.setScale(2, RoundingMode.HALF_UP).toString();
    }

    @Deprecated
    public static String sclae2(double v) {
        BigDecimal b = new BigDecimal(Double.valueOf(v));
        String number = b.setScale(2, RoundingMode.HALF_UP).toString();
        // setScale(2) always yields a dot, so split has two parts. For example 5.0 gives "5.00"
        // and returns "5", while 5.5 returns "5.50".
        String[] split = number.split("\\.");
        if (split.length > 0) {
            if ("00".equals(split[1])) {
                return split[0];
            }
        }
        return number;
    }

    /**
     * 给TextView设置 数字 保留两位小数 如 10 显示为10.00
     *
     * @param userBalance 数字
     * @param tvBalance   控件
     */
    public static void setPriceTwoPoint(TextView tvBalance, long userBalance) {
        try {
            double yuan = PriceUtils.centsToYuan(userBalance);
            // Locale.US keeps "." as the decimal separator, which the dot handling below relies
            // on.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String format = df.format(yuan);
            if (!TextUtils.isEmpty(format)) {
                if (format.contains(".")) {
                    // The digits are re-split so the last two always form the fraction: if the
                    // yuan value formats as "123.45", s is "12345", which becomes "123" and "45".
                    // Any exception falls back to ¥0.00.
                    String s = format.replace(".", "");
                    int length = s.length();
                    String[] money = new String[2];
                    money[0] = s.substring(0, length - 2);
                    money[1] = s.substring(length - 2, length);
                    tvBalance.setText("¥" + money[0] + "." + money[1]);
                } else {
                    tvBalance.setText("¥" + "0.00");
                }
            } else {
                tvBalance.setText("¥" + "0.00");
            }
        } catch (Exception e) {
            tvBalance.setText("¥" + "0.00");
        }
    }

    /**
     * 元 转 分（长整）
     *
     * @param yuan
     * @return
     */
    public static Long getlongmoney(double yuan) {
        // Rounds rather than truncates: 19.99 * 100 is 1998.9999999999998 as a double, and
        // Math.round gives 1999.
        long money = Math.round(yuan * 100);
        return money;
    }

    /**
     * 分（长整） 转 元
     *
     * @return
     */
    public static Double getmoney(Long yuan) {
        // Null maps to 0.0; 1999 maps to 19.99.
        if (yuan == null) return Double.valueOf(0);
        double money = yuan.longValue() / 100.00;
        return money;
    }


    /**
     * 去掉小数位 最后一位是0 的情况
     *
     * @return
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed: "12.500" becomes "12.5",
        // "12.00" becomes "12", and "100" stays as it is.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 去掉小数位 最后一位是0 的情况 如0.00去掉所有 变成0 ,如果不是0的情况，有数正常返回
     *
     * @return
     */
    public static String getFormatRemoveLastero(String number) {
        String intergrity = "";
        try {
            String s = "";
            if (number.contains(".")) {
                intergrity = subZeroAndDot(number);
            } else {
                // A dotless input is treated as digits after "0.". For example "1200" becomes
                // "0.12" after trimming, and the part after the dot, "12", is returned.
                String valueToPrice = "0." + number;
                s = subZeroAndDot(valueToPrice);
                intergrity = s.substring(s.indexOf(".") + 1, s.length());
            }
        } catch (Exception e) {
            AppLogger.d("getFormatRemoveLastero=" + e.toString());
            intergrity = "0.00";
        }
        return intergrity;
    }


    /**
     * 获取两位小数的金额,并根据要求保留指定位数的有效小数位
     *
     * @param fen              单位：分，金额的分数
     * @param requireDecimalNo 不足该位数时，不做小数补0；超过该位数时，需要舍弃；涉及舍入时，必须是四舍五入
     * @return 格式化后的金额
     */
    public static String getFormattedMoneyForFen(double fen, int requireDecimalNo) {
        // Dividing by the float 100.0f is still done in double, because fen is a double.
        return getFormattedMoneyForYuan(fen / 100.0f, 2, requireDecimalNo);
    }

    /**
     * 获取两位小数的金额,并根据要求保留指定位数的有效小数位
     *
     * @param yuan             单位：元，金额的元数
     * @param requireDecimalNo 不足该位数时，不做小数补0；超过该位数时，需要舍弃；涉及舍入时，必须是四舍五入
     * @return 格式化后的金额
     */
    public static String getFormattedMoneyForYuan(double yuan, int requireDecimalNo) {
        return getFormattedMoneyForYuan(yuan, 2, requireDecimalNo);
    }

    /**
     * 获取指定小数位数的金额,并根据要求保留指定位数的有效小数位
     *
     * @param fen              单位：分，金额的分数
     * @param digitScale       需要保留的小数位，需要四舍五入；若超过原金额的小数位数，其他位数会做补零处理
     * @param requireDecimalNo 不足该位数时，不做小数补零；超过该位数时，需要舍弃；涉及舍入时，需四舍五入
     * @return 格式化后的金额
     */
    public static String getFormattedMoneyForFen(double fen, int digitScale, int requireDecimalNo) {
        return getFormattedMoneyForYuan(fen / 100.0f, digitScale, requireDecimalNo);
    }

    /**
     * 获取指定小数位数的金额,并根据要求保留指定位数的有效小数位
     *
     * @param yuan             单位：元，金额的元数
     * @param digitScale       需要保留的小数位，需要四舍五入；若超过原金额的小数位数，其他位数会做补零处理
     * @param requireDecimalNo 不足该位数时，不做小数补零；超过该位数时，需要舍弃；涉及舍入时，需四舍五入
     * @return 格式化后的金额
     */
    public static String getFormattedMoneyForYuan(double yuan, int digitScale, int requireDecimalNo) {
        // new BigDecimal(yuan) uses the exact binary value, so a digitScale of 0 yields no dot and
        // the string is returned unchanged.
        String tempYuanStr = new BigDecimal(yuan).setScale(digitScale, RoundingMode.HALF_UP).toString();
        if (TextUtils.isEmpty(tempYuanStr) || !tempYuanStr.contains(".")) return tempYuanStr;
        if (requireDecimalNo < 0) return tempYuanStr;

        String head = tempYuanStr.substring(0, tempYuanStr.indexOf("."));
        String tail = tempYuanStr.substring(tempYuanStr.indexOf(".") + 1);
        int size = tail.length();
        int count = 0;
        // Counts the trailing zeros in the fraction; for "12.50" the count is 1.
        for (int i = size - 1; i >= 0; i--) {
            if (!String.valueOf(tail.charAt(i)).equals("0")) break;
            count++;
        }

        // Only trailing zeros are removed, until at most requireDecimalNo of them remain; non-zero
        // digits are kept, so the rounding is decided by digitScale alone. For "12.00",
        // requireDecimalNo 1 gives "12.0" and 0 gives "12"; for "12.50", 0 gives "12.5".
        while (count > requireDecimalNo) {
            tail = tail.substring(0, tail.length() - 1);
            count--;
        }

        return !TextUtils.isEmpty(tail) ? head + "." + tail : head;
    }

}
