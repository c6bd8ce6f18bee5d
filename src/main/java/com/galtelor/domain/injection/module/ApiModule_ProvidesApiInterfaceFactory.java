/*
 * Adapts the ApiModule method to a Provider: each get() first asks the Retrofit provider, then
 * passes that Retrofit to the module, and turns a null result into a NullPointerException. The
 * factory caches nothing, so an ApiInterface is shared only if the module or an outer scope makes
 * it so.
 */
package com.galtelor.domain.injection.module;

import com.galtelor.domain.services.network.interfaces.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls ApiModule.providesApiInterface on every get(), resolving Retrofit through its provider.
 */
public final class ApiModule_ProvidesApiInterfaceFactory implements Factory<ApiInterface> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesApiInterfaceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiInterface get() {
    return Preconditions.checkNotNull(
        module.providesApiInterface(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that simply calls the constructor.
   */
  public static Factory<ApiInterface> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesApiInterfaceFactory(module, retrofitProvider);
  }
}
