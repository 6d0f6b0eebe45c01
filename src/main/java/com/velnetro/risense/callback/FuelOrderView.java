package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.fuel.FuelOrderPageResponse;

/**
 * Fuel records: a page of fuel orders loaded.
 */
public interface FuelOrderView {
    void onFuelOrdersLoaded(boolean success, String errMsg, FuelOrderPageResponse response);
}
