package com.raldato.core.data;

/**
 * The keyed value list of com.raldato.data.collection under the name the adapters use.
 */
public class DataCollection extends com.raldato.data.collection.DataCollection {
}
