package com.seltefen.base.net.converters.gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson conversion by retrofit's converter-gson; String is left to the string converter.
 */
public class GsonConverterFactory extends Converter.Factory {
    private final Converter.Factory gson = retrofit2.converter.gson.GsonConverterFactory.create();

    public static GsonConverterFactory create() {
        return new GsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return type == String.class ? null : gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return type == String.class ? null : gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
