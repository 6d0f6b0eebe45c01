/*
 * Store detail hooks on an ActivityExecutor. The detail arrives in two halves, each with a server
 * cost and a server time. The same interface also delivers nearby lists, id results keyed by
 * requestCode, and plain status and flag results.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;
import com.velnetro.risense.repertory.bean.response.NearListResponse;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailFirstHalfResponse;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailSecondHalfResponse;

public interface StoreCallback extends ActivityExecutor {
    void onStoreFirstHalfLoaded(boolean success, String message, StoreGeneralDetailFirstHalfResponse response, long serverCost, String serverTime);
    void onStoreSecondHalfLoaded(boolean success, String message, StoreGeneralDetailSecondHalfResponse response, long serverCost, String serverTime);
    void onNearListLoaded(boolean success, String message, NearListResponse response, boolean isRefresh);
    /**
     * Here requestCode comes before message, unlike the other hooks, so argument order matters
     * when implementing it.
     */
    void onIdResult(boolean success, int requestCode, String message, long result);
    void onStatusResult(boolean success, String message);
    void onFlagResult(boolean success, String message, boolean flag);
}
