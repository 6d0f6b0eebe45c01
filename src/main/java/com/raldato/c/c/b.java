package com.raldato.c.c;

import com.raldato.core.data.DataCollection;

/**
 * The keyed value list (DataCollection) under its short name.
 */
public class b extends DataCollection {
}
