package com.velnetro.risense.common.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Chinese characters to pinyin letters, for sorting and the A-Z index.
 */
public class PinYinUtils {

    private static Transliterator transliterator;

    /**
     * The text in upper-case pinyin with no tone marks or spaces, e.g. "张三" gives "ZHANGSAN";
     * letters and digits are kept. Null gives "".
     */
    public static synchronized String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "").toUpperCase(Locale.ROOT);
    }
}
