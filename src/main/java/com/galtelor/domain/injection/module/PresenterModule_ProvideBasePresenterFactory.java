/*
 * Wraps PresenterModule's provideBasePresenter as a Factory, so each get() returns a new
 * BasePresenter and refuses null.
 */
package com.galtelor.domain.injection.module;

import com.galtelor.ui.base.mvp.BasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideBasePresenterFactory implements Factory<BasePresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideBasePresenterFactory(PresenterModule module) {
    // Only checked when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public BasePresenter get() {
    // The module returns a new instance each time; a null result would throw a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBasePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BasePresenter> create(PresenterModule module) {
    return new PresenterModule_ProvideBasePresenterFactory(module);
  }
}
