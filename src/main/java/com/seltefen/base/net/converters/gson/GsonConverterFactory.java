/*
 * Hands out Retrofit's Gson converter factory, so callers get JSON conversion through this
 * package.
 */
package com.seltefen.base.net.converters.gson;

import retrofit2.Converter;

/**
 * Gson conversion by retrofit's converter-gson.
 */
public class GsonConverterFactory {

    public static Converter.Factory create() {
        return retrofit2.converter.gson.GsonConverterFactory.create();
    }
}
