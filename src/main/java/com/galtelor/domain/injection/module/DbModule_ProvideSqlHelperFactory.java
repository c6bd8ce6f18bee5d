/*
 * Wraps DbModule's provideSqlHelper as a Factory, so each get() asks the module for a new
 * MySQLiteHelper and refuses a null one.
 */
package com.galtelor.domain.injection.module;

import com.galtelor.domain.db.helper.MySQLiteHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideSqlHelperFactory implements Factory<MySQLiteHelper> {
  private final DbModule module;

  public DbModule_ProvideSqlHelperFactory(DbModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MySQLiteHelper get() {
    // Throws a NullPointerException with this message if the module returns null, instead of
    // passing null on.
    return Preconditions.checkNotNull(
        module.provideSqlHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MySQLiteHelper> create(DbModule module) {
    return new DbModule_ProvideSqlHelperFactory(module);
  }
}
