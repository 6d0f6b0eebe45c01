/*
 * Turns a response body into T after checking the server's envelope code. The body is read once
 * into a string and parsed as ResponseJson for its code and message. That envelope is shown to the
 * ResultHandler, and the same string is then parsed again into T.
 */
package com.elvavik.core.common.retrofit.converter;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.elvavik.core.common.retrofit.response.ResponseJson;
import com.elvavik.core.network.ResultHandler;
import com.elvavik.core.network.error.ApiException;

import java.io.IOException;
import java.io.StringReader;

import retrofit2.Converter;

import okhttp3.ResponseBody;

@Keep
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final ResultHandler handler;

    private static final int SUCCESS = 0;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, ResultHandler handler) {
        this.gson = gson;
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        try {
            ResponseJson responseJson = gson.fromJson(response, ResponseJson.class);
            if (handler != null) {
                handler.handler(responseJson);
            }
            // Code 0 parses into T, and a non-zero code with a message also parses into T. Only a
            // non-zero code with an empty message becomes an ApiException carrying that code.
            if (responseJson.getCode() == SUCCESS) {
                return adapter.read(gson.newJsonReader(new StringReader(response)));
            } else {
                if (TextUtils.isEmpty(responseJson.getMsg())) {
                    throw new ApiException(responseJson.getCode(), "服务器无法连接,请检查网络...");
                } else {
                    return adapter.read(gson.newJsonReader(new StringReader(response)));
                }
            }
        } finally {
            // Runs on every path, including the thrown ApiException and parse failures.
            value.close();
        }
    }
}
