/*
 * Wraps AppModule's provideCacheController as a Factory, so each get() asks the module for a
 * CacheController and rejects a null result.
 */
package com.galtelor.domain.injection.module;

import com.galtelor.domain.services.CacheController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCacheControllerFactory implements Factory<CacheController> {
  private final AppModule module;

  public AppModule_ProvideCacheControllerFactory(AppModule module) {
    // This check only runs when Java assertions are enabled; otherwise a null module fails later,
    // inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CacheController get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideCacheController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheController> create(AppModule module) {
    return new AppModule_ProvideCacheControllerFactory(module);
  }
}
