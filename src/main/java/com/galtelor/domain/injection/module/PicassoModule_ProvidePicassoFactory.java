/*
 * Wraps PicassoModule's providePicasso as a Factory: each get() returns the module's Picasso and
 * refuses a null one.
 */
package com.galtelor.domain.injection.module;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicassoModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final PicassoModule module;

  public PicassoModule_ProvidePicassoFactory(PicassoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Picasso get() {
    // checkNotNull throws a NullPointerException carrying this message when the module yields
    // null.
    return Preconditions.checkNotNull(
        module.providePicasso(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(PicassoModule module) {
    return new PicassoModule_ProvidePicassoFactory(module);
  }
}
