package com.raldato.c.c;

import com.raldato.data.collection.DataItem;

/**
 * A keyed value (DataItem) under its short name.
 */
public class a extends DataItem {
    public a(String key, Object value) {
        super(key, value);
    }
}
