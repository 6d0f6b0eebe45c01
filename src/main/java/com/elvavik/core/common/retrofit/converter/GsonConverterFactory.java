/*
 * Plugs Gson into Retrofit. For each request or response type, it looks up a Gson TypeAdapter and
 * wraps it in a converter: request converters write JSON, and response converters check the
 * server's result code. The optional ResultHandler goes to every response converter and sees each
 * parsed envelope.
 */
package com.elvavik.core.common.retrofit.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.elvavik.core.network.ResultHandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 支持自定义返回码处理
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    private final ResultHandler handler;

    private GsonConverterFactory(Gson gson, ResultHandler handler) {
        this.gson = gson;
        this.handler = handler;
    }

    /**
     * Only gson is required. A null handler is allowed and makes response converters skip the
     * handler call.
     */
    public static GsonConverterFactory create(Gson gson, ResultHandler handler) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson, handler);
    }

    public static GsonConverterFactory create(ResultHandler handler) {
        return create(new Gson(), handler);
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is resolved once, when Retrofit asks for the converter, and then reused for
        // every call that converter handles.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter, handler);
    }
}
