/*
 * Supplies the network API to the dependency graph by having the injected Retrofit instance build
 * an implementation of ApiInterface.
 */
package com.galtelor.domain.injection.module;

import com.galtelor.domain.injection.scopes.MainScope;
import com.galtelor.domain.services.network.interfaces.ApiInterface;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class ApiModule {

    /**
     * With MainScope, a component of that scope keeps one ApiInterface instead of calling Retrofit
     * again.
     */
    @MainScope
    @Provides
    public ApiInterface providesApiInterface(Retrofit retrofit){
        return retrofit.create(ApiInterface.class);
    }
}
