/*
 * Adapts the PresenterModule method to a Provider and turns a null result into a
 * NullPointerException carrying the message shown. DaggerAppComponent uses it directly, without
 * DoubleCheck, and the base-presenter factory shares the same PresenterModule instance.
 */
package com.galtelor.domain.injection.module;

import com.galtelor.ui.main.mvp.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls PresenterModule.provideMainPresenter on every get(), so each request yields a new MainPresenter.
 */
public final class PresenterModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideMainPresenterFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainPresenter get() {
    return Preconditions.checkNotNull(
        module.provideMainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainPresenter> create(PresenterModule module) {
    return new PresenterModule_ProvideMainPresenterFactory(module);
  }
}
