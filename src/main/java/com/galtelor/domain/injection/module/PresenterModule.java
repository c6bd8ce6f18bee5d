/*
 * Supplies the two presenters with plain constructors; neither method is scoped, so each injection
 * point gets a fresh presenter.
 */
package com.galtelor.domain.injection.module;

import com.galtelor.ui.base.mvp.BasePresenter;
import com.galtelor.ui.main.mvp.MainPresenter;

import dagger.Provides;

@dagger.Module
public class PresenterModule {

    @Provides
    BasePresenter provideBasePresenter(){
        return new BasePresenter();
    }

    @Provides
    MainPresenter provideMainPresenter(){
        return new MainPresenter();
    }


}
