/*
 * Receives the results of loading and deleting addresses, each with a success flag and a message,
 * plus an error hook whose first argument is an auth flag.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.address.GetAddListResponse;

public interface AddressListCallback {
    void onAddressListLoaded(boolean success, String message, GetAddListResponse response);
    void onAddressDeleted(boolean success, String message);
    void onAddressError(boolean auth, String message);
}
