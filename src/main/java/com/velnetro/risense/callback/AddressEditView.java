package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;

/**
 * Logistics screen: result of sending the return parcel details.
 */
public interface AddressEditView {
    void onLogisticsResult(boolean success, String message, Response data);
}
