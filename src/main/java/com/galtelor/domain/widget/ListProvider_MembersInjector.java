/*
 * Fills ListProvider's two injected fields, Retrofit and CacheController, from the providers given
 * at creation. ListProvider's constructor gets them through its injection component, after which
 * it builds its ApiWrapper from the Retrofit value. injectMembers asks each provider for a value
 * on every call, and the static helpers set a single field each. The fields are package-private,
 * which lets this class in the same package assign them directly.
 */
package com.galtelor.domain.widget;

import com.galtelor.domain.services.CacheController;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ListProvider_MembersInjector implements MembersInjector<ListProvider> {
  private final Provider<Retrofit> mRetrofitProvider;
  private final Provider<CacheController> mCacheControllerProvider;

  public ListProvider_MembersInjector(Provider<Retrofit> mRetrofitProvider, Provider<CacheController> mCacheControllerProvider) {  
    // These checks only run when Java assertions are enabled; otherwise a null provider fails
    // later, on injection.
    assert mRetrofitProvider != null;
    this.mRetrofitProvider = mRetrofitProvider;
    assert mCacheControllerProvider != null;
    this.mCacheControllerProvider = mCacheControllerProvider;
  }

  public static MembersInjector<ListProvider> create(Provider<Retrofit> mRetrofitProvider, Provider<CacheController> mCacheControllerProvider) {  
      return new ListProvider_MembersInjector(mRetrofitProvider, mCacheControllerProvider);
  }

  @Override
  public void injectMembers(ListProvider instance) {  
    // A null target fails here with a clear message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRetrofit = mRetrofitProvider.get();
    instance.mCacheController = mCacheControllerProvider.get();
  }

  public static void injectMRetrofit(ListProvider instance, Provider<Retrofit> mRetrofitProvider) {
    instance.mRetrofit = mRetrofitProvider.get();
  }

  public static void injectMCacheController(ListProvider instance, Provider<CacheController> mCacheControllerProvider) {
    instance.mCacheController = mCacheControllerProvider.get();
  }
}
