/*
 * Converts cents to yuan as a double, for example 150 to 1.5; null gives 0.0.
 */
package com.elvavik.widget.util;

public class PriceUtils {
    public static Double centsToYuan(Long cents) {
        if (cents == null) {
            return 0.0;
        }
        return Double.valueOf(cents) / 100;
    }
}
