/*
 * Delivers nearby list responses with an isAppend flag, and separately an H5AdResponse, each with
 * a success flag and a message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.v2.map.H5AdResponse;
import com.velnetro.risense.repertory.bean.response.NearListResponse;

public interface NearbyCallback {
    void onNearListLoaded(boolean success, String message, NearListResponse response, boolean isAppend);

    void onH5AdLoaded(boolean success, String message, H5AdResponse response);
}
