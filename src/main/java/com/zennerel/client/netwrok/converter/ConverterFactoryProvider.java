/*
 * Supplies a Gson-backed Retrofit converter factory, a new one on each call.
 */
package com.zennerel.client.netwrok.converter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConverterFactoryProvider {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
