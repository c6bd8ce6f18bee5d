/*
 * Fills the injectable fields of a BaseFragmentActivity from five Providers. The constructor, or
 * create, stores the providers, and injectMembers takes one instance from each and writes it
 * straight into the activity's package-private fields, which is why those fields cannot be
 * private. Each static inject method sets one field from a given provider. mApiWrapper,
 * mHasInternet and mFragmentManager are left untouched, because the activity sets them itself in
 * onCreate.
 */
package com.galtelor.ui.base.activity;

import com.galtelor.domain.services.CacheController;
import com.galtelor.ui.base.mvp.BasePresenter;
import com.galtelor.ui.main.mvp.MainPresenter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BaseFragmentActivity_MembersInjector implements MembersInjector<BaseFragmentActivity> {
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<MainPresenter> mMainPresenterProvider;

  private final Provider<CacheController> mCacheControllerProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<Picasso> mPicassoProvider;

  public BaseFragmentActivity_MembersInjector(Provider<BasePresenter> mBasePresenterProvider, Provider<MainPresenter> mMainPresenterProvider, Provider<CacheController> mCacheControllerProvider, Provider<Retrofit> mRetrofitProvider, Provider<Picasso> mPicassoProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails only when injectMembers calls get() on it.
    assert mBasePresenterProvider != null;
    this.mBasePresenterProvider = mBasePresenterProvider;
    assert mMainPresenterProvider != null;
    this.mMainPresenterProvider = mMainPresenterProvider;
    assert mCacheControllerProvider != null;
    this.mCacheControllerProvider = mCacheControllerProvider;
    assert mRetrofitProvider != null;
    this.mRetrofitProvider = mRetrofitProvider;
    assert mPicassoProvider != null;
    this.mPicassoProvider = mPicassoProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor; it adds nothing
   * beyond the call.
   */
  public static MembersInjector<BaseFragmentActivity> create(Provider<BasePresenter> mBasePresenterProvider, Provider<MainPresenter> mMainPresenterProvider, Provider<CacheController> mCacheControllerProvider, Provider<Retrofit> mRetrofitProvider, Provider<Picasso> mPicassoProvider) {  
      return new BaseFragmentActivity_MembersInjector(mBasePresenterProvider, mMainPresenterProvider, mCacheControllerProvider, mRetrofitProvider, mPicassoProvider);
  }

  @Override
  public void injectMembers(BaseFragmentActivity instance) {  
    // A null activity is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, in field order; whether it yields a
    // shared or a fresh object depends on that provider's binding.
    instance.mBasePresenter = mBasePresenterProvider.get();
    instance.mMainPresenter = mMainPresenterProvider.get();
    instance.mCacheController = mCacheControllerProvider.get();
    instance.mRetrofit = mRetrofitProvider.get();
    instance.mPicasso = mPicassoProvider.get();
  }

  /**
   * Sets only mBasePresenter and leaves the other fields as they were; the four methods below do
   * the same for their own field.
   */
  public static void injectMBasePresenter(BaseFragmentActivity instance, Provider<BasePresenter> mBasePresenterProvider) {  
    instance.mBasePresenter = mBasePresenterProvider.get();
  }

  public static void injectMMainPresenter(BaseFragmentActivity instance, Provider<MainPresenter> mMainPresenterProvider) {  
    instance.mMainPresenter = mMainPresenterProvider.get();
  }

  public static void injectMCacheController(BaseFragmentActivity instance, Provider<CacheController> mCacheControllerProvider) {  
    instance.mCacheController = mCacheControllerProvider.get();
  }

  public static void injectMRetrofit(BaseFragmentActivity instance, Provider<Retrofit> mRetrofitProvider) {  
    instance.mRetrofit = mRetrofitProvider.get();
  }

  public static void injectMPicasso(BaseFragmentActivity instance, Provider<Picasso> mPicassoProvider) {  
    instance.mPicasso = mPicassoProvider.get();
  }
}
