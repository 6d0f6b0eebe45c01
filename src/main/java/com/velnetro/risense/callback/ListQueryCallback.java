/*
 * Reports the current list filters: a sort flag, address, car brand, shop id and special.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

public interface ListQueryCallback extends ActivityExecutor {
    void onQueryResult(boolean sort, int address, int carBrand, Long shopId,  int special);
}
