package com.raldato.data.collection;

import java.io.Serializable;

/**
 * One keyed value of a DataCollection.
 */
public class DataItem implements Serializable {
    private final String key;
    private final Object value;

    public DataItem(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /** The value as text; null when there is none. */
    public String getStringValue() {
        return value == null ? null : String.valueOf(value);
    }

    /** The value as a number (a Number or a numeric text); 0 when there is none. */
    public int getIntValue() {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : Integer.parseInt(value.toString().trim());
    }
}
