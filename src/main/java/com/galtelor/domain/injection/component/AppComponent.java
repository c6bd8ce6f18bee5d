/*
 * Builds the @Singleton graph from five modules and exposes six objects through provision methods.
 * A dependent component such as ApiComponent can reach only the types listed here.
 */
package com.galtelor.domain.injection.component;

import com.galtelor.domain.db.helper.MySQLiteHelper;
import com.galtelor.domain.injection.module.AppModule;
import com.galtelor.domain.injection.module.DbModule;
import com.galtelor.domain.injection.module.NetModule;
import com.galtelor.domain.injection.module.PicassoModule;
import com.galtelor.domain.injection.module.PresenterModule;
import com.galtelor.domain.services.CacheController;
import com.galtelor.ui.base.mvp.BasePresenter;
import com.galtelor.ui.main.mvp.MainPresenter;
import com.squareup.picasso.Picasso;

import javax.inject.Singleton;

import dagger.Component;
import retrofit2.Retrofit;

/**
 * Application-wide bindings, exposed to ApiComponent, which depends on this component.
 */
@Singleton
@Component(modules = {AppModule.class, DbModule.class, NetModule.class, PicassoModule.class, PresenterModule.class})
public interface AppComponent {
    MySQLiteHelper sqlHelper();

    CacheController cacheController();

    // The only scoped binding, so repeated calls return the same Retrofit.
    Retrofit retrofit();

    Picasso picasso();

    // Unscoped: each call goes back to PresenterModule, and this holds for mainPresenter as well.
    BasePresenter basePresenter();

    MainPresenter mainPresenter();
}
