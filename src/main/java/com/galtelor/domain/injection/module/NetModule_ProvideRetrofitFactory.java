/*
 * Adapts the NetModule method to a Provider and turns a null result into a NullPointerException.
 * Each factory holds one NetModule, so every Retrofit it builds uses the base URL that module was
 * given.
 */
package com.galtelor.domain.injection.module;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls NetModule.provideRetrofit on every get(); the component's scope keeps the first Retrofit.
 */
public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  public NetModule_ProvideRetrofitFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetModule module) {
    return new NetModule_ProvideRetrofitFactory(module);
  }
}
