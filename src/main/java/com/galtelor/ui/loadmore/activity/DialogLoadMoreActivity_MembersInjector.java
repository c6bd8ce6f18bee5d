/*
 * Fills the activity's two injected fields, Retrofit and the cache controller, from providers held
 * by the injector; these are the fields that onCreate reads right after injecting itself.
 * injectMembers sets both fields in one call and rejects a null activity. The static helpers each
 * set a single field from a provider passed in.
 */
package com.galtelor.ui.loadmore.activity;

import com.galtelor.domain.services.CacheController;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DialogLoadMoreActivity_MembersInjector implements MembersInjector<DialogLoadMoreActivity> {
  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<CacheController> mCacheControllerProvider;

  public DialogLoadMoreActivity_MembersInjector(
      Provider<Retrofit> mRetrofitProvider, Provider<CacheController> mCacheControllerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert mRetrofitProvider != null;
    this.mRetrofitProvider = mRetrofitProvider;
    assert mCacheControllerProvider != null;
    this.mCacheControllerProvider = mCacheControllerProvider;
  }

  public static MembersInjector<DialogLoadMoreActivity> create(
      Provider<Retrofit> mRetrofitProvider, Provider<CacheController> mCacheControllerProvider) {
    return new DialogLoadMoreActivity_MembersInjector(mRetrofitProvider, mCacheControllerProvider);
  }

  @Override
  public void injectMembers(DialogLoadMoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether instances are shared between activities depends
    // on the providers' scope.
    instance.mRetrofit = mRetrofitProvider.get();
    instance.mCacheController = mCacheControllerProvider.get();
  }

  public static void injectMRetrofit(
      DialogLoadMoreActivity instance, Provider<Retrofit> mRetrofitProvider) {
    instance.mRetrofit = mRetrofitProvider.get();
  }

  public static void injectMCacheController(
      DialogLoadMoreActivity instance, Provider<CacheController> mCacheControllerProvider) {
    instance.mCacheController = mCacheControllerProvider.get();
  }
}
