/*
 * Collects module instances in a builder, validates them in build, and turns each @Provides method
 * into a provider once in initialize. The provision methods then only call get() on those
 * providers. Both presenter providers share the single PresenterModule instance. ApiComponent
 * reaches these bindings only through the six provision methods.
 */
package com.galtelor.domain.injection.component;

import com.galtelor.domain.db.helper.MySQLiteHelper;
import com.galtelor.domain.injection.module.AppModule;
import com.galtelor.domain.injection.module.AppModule_ProvideCacheControllerFactory;
import com.galtelor.domain.injection.module.DbModule;
import com.galtelor.domain.injection.module.DbModule_ProvideSqlHelperFactory;
import com.galtelor.domain.injection.module.NetModule;
import com.galtelor.domain.injection.module.NetModule_ProvideRetrofitFactory;
import com.galtelor.domain.injection.module.PicassoModule;
import com.galtelor.domain.injection.module.PicassoModule_ProvidePicassoFactory;
import com.galtelor.domain.injection.module.PresenterModule;
import com.galtelor.domain.injection.module.PresenterModule_ProvideBasePresenterFactory;
import com.galtelor.domain.injection.module.PresenterModule_ProvideMainPresenterFactory;
import com.galtelor.domain.services.CacheController;
import com.galtelor.ui.base.mvp.BasePresenter;
import com.galtelor.ui.main.mvp.MainPresenter;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires AppComponent from its modules. Only Retrofit is scoped; every other provider calls its
 * module again on each get().
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<MySQLiteHelper> provideSqlHelperProvider;

  private Provider<CacheController> provideCacheControllerProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<BasePresenter> provideBasePresenterProvider;

  private Provider<MainPresenter> provideMainPresenterProvider;

  private DaggerAppComponent(Builder builder) {
    // Checked only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each factory keeps the builder's module instance, so the constructor arguments given to that
    // module are what every later call uses.
    this.provideSqlHelperProvider = DbModule_ProvideSqlHelperFactory.create(builder.dbModule);
    this.provideCacheControllerProvider = AppModule_ProvideCacheControllerFactory.create(builder.appModule);
    // DoubleCheck memoizes the first result and locks, so even concurrent first calls run
    // provideRetrofit once per component; every later retrofit() returns that instance.
    this.provideRetrofitProvider = DoubleCheck.provider(NetModule_ProvideRetrofitFactory.create(builder.netModule));
    // Plain factory: every picasso() runs providePicasso again.
    this.providePicassoProvider = PicassoModule_ProvidePicassoFactory.create(builder.picassoModule);
    // Both presenter factories receive the same PresenterModule.
    this.provideBasePresenterProvider = PresenterModule_ProvideBasePresenterFactory.create(builder.presenterModule);
    this.provideMainPresenterProvider = PresenterModule_ProvideMainPresenterFactory.create(builder.presenterModule);
  }

  @Override
  public MySQLiteHelper sqlHelper() {
    // Each call goes through the unscoped factory to DbModule.
    return provideSqlHelperProvider.get();
  }

  @Override
  public CacheController cacheController() {
    return provideCacheControllerProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public Picasso picasso() {
    return providePicassoProvider.get();
  }

  @Override
  public BasePresenter basePresenter() {
    return provideBasePresenterProvider.get();
  }

  @Override
  public MainPresenter mainPresenter() {
    return provideMainPresenterProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private DbModule dbModule;

    private NetModule netModule;

    private PicassoModule picassoModule;

    private PresenterModule presenterModule;

    private Builder() {}

    /**
     * The modules that take constructor arguments must be set; PresenterModule is created when
     * left out.
     */
    public AppComponent build() {
      // The checks run in this order and only the first missing module is reported; with AppModule
      // and NetModule both unset, the message names AppModule.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (dbModule == null) {
        throw new IllegalStateException(DbModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      if (picassoModule == null) {
        throw new IllegalStateException(PicassoModule.class.getCanonicalName() + " must be set");
      }
      // PresenterModule has a no-argument constructor, so it is the only module this builder can
      // create on its own.
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Setters reject null with NullPointerException and replace any module set earlier.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder picassoModule(PicassoModule picassoModule) {
      this.picassoModule = Preconditions.checkNotNull(picassoModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
