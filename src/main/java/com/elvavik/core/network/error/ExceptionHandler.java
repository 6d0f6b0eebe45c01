package com.elvavik.core.network.error;

import android.net.ParseException;

import com.cytaza.base_common.log.AppLogger;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class ExceptionHandler {
    /**
     * An ApiException (a server code) passes unchanged. Parse failures map to 1001 and keep the
     * raw message. Connectivity failures map to 1002, and
     * anything else to 1000. The last two share one user-facing text.
     */
    public static ApiException handleException(Throwable e) {
        AppLogger.log("CustomException" + e.toString());
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            return new ApiException(1001, e.getMessage());
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof ConnectException) {
            return new ApiException(1002, "服务器无法连接,请检查网络...");
        } else {
            return new ApiException(1000, "服务器无法连接,请检查网络...");
        }
    }
}
