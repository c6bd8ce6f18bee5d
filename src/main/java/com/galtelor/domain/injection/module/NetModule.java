package com.galtelor.domain.injection.module;

import javax.inject.Singleton;

import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetModule {
    /**
     * A JVM system property that points the app at another API host (the local stand-in);
     * without it the base URL handed in is used.
     */
    public static final String API_URL_PROPERTY = "galtelor.api.url";

    String mBaseUrl;

    public NetModule(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    @Singleton
    @Provides
    public Retrofit provideRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY, mBaseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
