/*
 * Generic result hook. CardInfoLoaderImpl forwards its disable request outcome here.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;

public interface ResponseCallback {
    void onResponseReceived(boolean success, String message, Response response);
}
