/*
 * Builds an HttpsWhitelistDao for dependency injection. get hands off to provideInstance, which
 * pulls an AppDatabase from its provider and passes it to DaoModule.providesHttpsWhitelistDao
 * through the proxy method. Nothing is cached here, so each get repeats both calls.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.db.AppDatabase;
import com.selnorel.app.httpsupgrade.db.HttpsWhitelistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesHttpsWhitelistDaoFactory implements Factory<HttpsWhitelistDao> {
  private final DaoModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoModule_ProvidesHttpsWhitelistDaoFactory(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HttpsWhitelistDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static HttpsWhitelistDao provideInstance(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return proxyProvidesHttpsWhitelistDao(module, databaseProvider.get());
  }

  public static DaoModule_ProvidesHttpsWhitelistDaoFactory create(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoModule_ProvidesHttpsWhitelistDaoFactory(module, databaseProvider);
  }

  public static HttpsWhitelistDao proxyProvidesHttpsWhitelistDao(DaoModule instance,
      AppDatabase database) {
    // A null from the module method is turned into a NullPointerException carrying this message,
    // so consumers never receive null.
    return Preconditions.checkNotNull(instance.providesHttpsWhitelistDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
