/*
 * Lazily builds one shared Retrofit, whose create turns a service interface into a working
 * implementation.
 */
package com.ralbetec.jalnoren.network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit: JSON through Gson, whose field names match the servers' PascalCase keys,
 * and calls as RxJava 2 Observables. Services pass whole URLs (@Url), so the base URL is not used.
 */
public class BBNetwork {

    private static BBNetwork instance;
    private final Retrofit retrofit;

    private BBNetwork() {
        // UPPER_CAMEL_CASE maps the Java field status to the JSON key Status, info to Info and
        // data to Data, which is what BaseResponse needs.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized, so concurrent first calls still build only one instance.
     */
    public static synchronized BBNetwork getInstance() {
        if (instance == null) {
            instance = new BBNetwork();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
