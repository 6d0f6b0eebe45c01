/*
 * Shorthand factory that wraps a key and value in a UKeyValue.
 */
package com.velnetro.risense.common.analytics;

public class K_V {
    public static UKeyValue init(String key,String val){
        return new UKeyValue(key,val);
    }
}
