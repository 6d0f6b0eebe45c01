/*
 * Supplies the network layer's client configuration: the API interfaces to register, an OkHttp
 * interceptor and a result handler. The interceptor rewrites every request's headers, adding the
 * logged-in user's token, and logs the request and the response time. The result handler turns
 * each decoded ResponseJson into a ResultCheck call. It logs the user out when the response code
 * is one of two token-error codes.
 */
package com.velnetro.risense.common.base;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.LoginType;
import com.elvavik.core.network.ClientConfig;
import com.elvavik.core.network.ResultHandler;
import com.elvavik.core.common.retrofit.response.ResponseJson;
import com.velnetro.frame.repertory.remote.ResultCheck;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.mvvm.phy_card_manage.PhysicalCardService;
import com.velnetro.risense.mvvm.store.api.StoreApi;
import com.velnetro.risense.mvvm.store.api.PointRecApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetApiWorkProvider implements ClientConfig {
    private static final String TAG = "NetApiWorkProvider";
    /**
     * A response with either of these codes logs the user out in getResultHandler().
     */
    private static final int TOKEN_ERROR = 100;
    private static final int TOKEN_ERROR_2 = 10500;


    public NetApiWorkProvider() {
    }

    @Override
    public List<Class<?>> getApi() {
        // A new list on each call, holding the three API interface classes.
        List<Class<?>> list = new ArrayList<>();
        list.add(StoreApi.class);
        list.add(PointRecApi.class);
        list.add(PhysicalCardService.class);
        return list;
    }

    @Override
    public Interceptor getNetworkInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Users who are not logged in send an empty token header rather than no header.
                String token="";
                if (AppContext.self().isLogged()) {
                    token = AppContext.self().CURRENT_LOGIN_USER.getToken();
                    AppLogger.log("token = ***");
                }
                // Content-Type is removed first so the request carries exactly one Content-Type
                // value. The other headers are added to any that the original request already has.
                Request request = chain.request()
                        .newBuilder()
                        .removeHeader("Content-Type")
                        .addHeader("Content-Type","application/json")
                        .addHeader("Connection", "keep-alive")
                        .addHeader("accept", "application/json")
                        .addHeader("token", token)
                        .addHeader("appType", LoginType.ANDROID_USER.name())
                        .addHeader("apiVer", "9")
                        .addHeader("appVersion", "503020")
                        .build();
                // the token header is left out of the log
                AppLogger.log("headers = " +request.headers().newBuilder().removeAll("token").build().toString());

                // Logs the original request's URL, connection and headers, so the headers added
                // above do not appear in this line.
                long t1 = System.nanoTime();
                AppLogger.log(String.format(Locale.getDefault(), "发送请求: [%s] %s%n%s",
                        chain.request().url(), chain.connection(), chain.request().headers()));

                Response response = chain.proceed(request);

                long t2 = System.nanoTime();
                // The elapsed nanoseconds are divided by 1e6 to get milliseconds. Example:
                // 12,345,678 ns is logged as 12.3ms.
                AppLogger.log(String.format(Locale.getDefault(), "接收响应: [%s] %.1fms%n%s",
                        response.request().url(), (t2 - t1) / 1e6d, response.headers()));
                return response;
            }
        };
    }

    @Override
    public ResultHandler getResultHandler() {
        ResultHandler resultHandler = new ResultHandler() {
            @Override
            public <T> String handler(T result) {
                // A null result means nothing was decoded, and the returned text is a
                // connection-failure message.
                if (result == null) {
                    return "服务器无法连接,请检查网络..";
                }
                if (result instanceof ResponseJson) {
                    ResponseJson<T> responseJson = (ResponseJson<T>) result;

                    // A token-error code logs the user out with the server's message. The code
                    // still goes on to the ResultCheck below.
                    if (responseJson.getCode() == TOKEN_ERROR || responseJson.getCode() == TOKEN_ERROR_2) {
                        AppContext.self().logout(responseJson.getMsg());
                    }
                    // Only code 0 counts as success. Any other code reports failure with the
                    // server's message.
                    if (responseJson.getCode() == 0) {
                        ResultCheck.checkResult(true, responseJson.getMsg());
                    } else {
                        ResultCheck.checkResult(false, responseJson.getMsg());
                    }
                }
                // Every non-null result returns the same success text. Failures are signalled only
                // through ResultCheck.
                return "操作成功！";
            }
        };
        return resultHandler;
    }
}
