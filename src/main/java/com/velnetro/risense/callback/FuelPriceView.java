package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.user.response.v2.fuel.GetFuelPageResponse;

/**
 * Fuel page: station page info and the price for an amount loaded.
 */
public interface FuelPriceView {
    void fuelPageInfoResult(boolean needResultDialog, String txt, GetFuelPageResponse fuelPageResponse);
    void fuelPagePriceInfoResult(boolean needResultDialog, String txt, FuelPagePriceResponse fuelPagePriceResponse, int hashCode, Long fuelInputPrice);
}
