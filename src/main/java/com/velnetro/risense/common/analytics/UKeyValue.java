package com.velnetro.risense.common.analytics;

/**
 * One attribute of an analytics event: a key from UEventKeyEnum and its value.
 */
public class UKeyValue {
    private final String key;
    private final String value;

    public UKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
