/*
 * A Dagger MembersInjector that sets an EventSource's dbHelper field from a stored Provider,
 * calling get() again on each injection.
 */
package com.galtelor.domain.db.source;

import com.galtelor.domain.db.helper.MySQLiteHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventSource_MembersInjector implements MembersInjector<EventSource> {
  private final Provider<MySQLiteHelper> dbHelperProvider;

  public EventSource_MembersInjector(Provider<MySQLiteHelper> dbHelperProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in injectMembers.
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static MembersInjector<EventSource> create(Provider<MySQLiteHelper> dbHelperProvider) {
    return new EventSource_MembersInjector(dbHelperProvider);
  }

  @Override
  public void injectMembers(EventSource instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbHelper = dbHelperProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check on the instance.
   */
  public static void injectDbHelper(
      EventSource instance, Provider<MySQLiteHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }
}
