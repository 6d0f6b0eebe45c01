package com.velnetro.risense.callback;

import com.velnetro.risense.repertory.bean.response.IndexMapV3Response;

/**
 * Aggregation map: the map points loaded.
 */
public interface IndexMapCallback {
    void onIndexMapReturned(boolean success, String msg, IndexMapV3Response data);
}
