/*
 * Delivers two kinds of result: the plain Response of a product back request, and a
 * GetBackAmountResponse tagged with the caller's requestCode so matching requests can be told
 * apart.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.productBack.GetBackAmountResponse;

public interface BackAmountCallback {
    void onProductBackResult(boolean success, String message, Response response);
    void onBackAmountLoaded(int requestCode, boolean success, String message, GetBackAmountResponse response);
}
