/*
 * Returns Retrofit's scalars converter factory, which converts plain text and primitive or boxed
 * bodies, for callers that want raw responses.
 */
package com.seltefen.base.net.converters.string;

import retrofit2.Converter;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * String (and other scalar) conversion by retrofit's converter-scalars.
 */
public class StringConverterFactory {

    public static Converter.Factory create() {
        return ScalarsConverterFactory.create();
    }
}
