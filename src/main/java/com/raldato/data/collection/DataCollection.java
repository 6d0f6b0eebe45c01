package com.raldato.data.collection;

import java.util.ArrayList;

/**
 * An ordered list of keyed values.
 */
public class DataCollection extends ArrayList<DataItem> {

    /** The first item with the key, or null. */
    public DataItem get(String key) {
        for (DataItem item : this) {
            if (key.equals(item.getKey())) {
                return item;
            }
        }
        return null;
    }
}
