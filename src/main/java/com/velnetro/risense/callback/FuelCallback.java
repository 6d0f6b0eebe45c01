/*
 * Receives fuel results: each method gets an isFromDb flag and a message, and the result methods
 * add a typed response plus a store id for prices or a refresh flag for page info.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.user.response.fuel.GetFuelPackageResponse;
import com.cytaza.server.packet.user.response.fuel.GetFuelPageInfoResponse;

public interface FuelCallback {

    void onFuelError(boolean isFromDb, String msg);

    void onFuelPagePrice(boolean isFromDb, String msg, FuelPagePriceResponse result, Long storeId);

    void onFuelPageInfo(boolean isFromDb, String msg, GetFuelPageInfoResponse result, boolean isRefresh);

    void onFuelPackage(boolean isFromDb, String msg, GetFuelPackageResponse result);
}
