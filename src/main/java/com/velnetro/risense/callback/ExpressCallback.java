/*
 * Keeps the first load of express data apart from later refreshes; both hooks carry a
 * GetExpressV2Response.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.v2.order.GetExpressV2Response;

public interface ExpressCallback {
    void onExpressLoaded(boolean success, String message, GetExpressV2Response response);
    void onExpressRefreshed(boolean success, String message, GetExpressV2Response response);
}
