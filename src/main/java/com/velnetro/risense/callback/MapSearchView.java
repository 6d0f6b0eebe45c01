/*
 * Single callback carrying a map search outcome with its parsed results.
 */
package com.velnetro.risense.callback;

import com.velnetro.risense.repertory.bean.response.MapSearchResponse;

/**
 * Map search: results loaded.
 */
public interface MapSearchView {
    void onMapSearchResult(boolean success, String msg, MapSearchResponse data);
}
