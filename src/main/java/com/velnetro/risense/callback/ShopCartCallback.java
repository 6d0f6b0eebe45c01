/*
 * Delivers the whole shopping cart response, plus an error hook that carries an auth flag.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.shopcart.GetShopCartAllResponse;

public interface ShopCartCallback {
    void onCartError(boolean auth, String message);
    void onShopCartLoaded(boolean success, String message, GetShopCartAllResponse response);
}
