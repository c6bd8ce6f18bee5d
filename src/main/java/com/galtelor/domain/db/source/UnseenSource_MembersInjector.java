/*
 * A Dagger MembersInjector that sets an UnseenSource's dbHelper field from a stored Provider,
 * calling get() again on each injection.
 */
package com.galtelor.domain.db.source;

import com.galtelor.domain.db.helper.MySQLiteHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnseenSource_MembersInjector implements MembersInjector<UnseenSource> {
  private final Provider<MySQLiteHelper> dbHelperProvider;

  public UnseenSource_MembersInjector(Provider<MySQLiteHelper> dbHelperProvider) {
    // This check applies only with assertions enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static MembersInjector<UnseenSource> create(Provider<MySQLiteHelper> dbHelperProvider) {
    return new UnseenSource_MembersInjector(dbHelperProvider);
  }

  @Override
  public void injectMembers(UnseenSource instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbHelper = dbHelperProvider.get();
  }

  /**
   * Static variant of the same assignment that skips the null check on the instance.
   */
  public static void injectDbHelper(
      UnseenSource instance, Provider<MySQLiteHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }
}
