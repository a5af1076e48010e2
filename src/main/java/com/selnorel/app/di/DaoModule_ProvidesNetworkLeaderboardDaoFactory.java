/*
 * Supplies a NetworkLeaderboardDao by asking DaoModule for one, built from the AppDatabase its
 * provider returns. The path runs get, provideInstance, then proxyProvidesNetworkLeaderboardDao.
 * The factory stores only the module and the provider and keeps no result between calls.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.db.AppDatabase;
import com.selnorel.app.privacy.db.NetworkLeaderboardDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesNetworkLeaderboardDaoFactory implements Factory<NetworkLeaderboardDao> {
  private final DaoModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoModule_ProvidesNetworkLeaderboardDaoFactory(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NetworkLeaderboardDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static NetworkLeaderboardDao provideInstance(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    // The database provider is resolved on every call and before the module method runs, so any
    // failure there stops the request before a DAO is built.
    return proxyProvidesNetworkLeaderboardDao(module, databaseProvider.get());
  }

  public static DaoModule_ProvidesNetworkLeaderboardDaoFactory create(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoModule_ProvidesNetworkLeaderboardDaoFactory(module, databaseProvider);
  }

  public static NetworkLeaderboardDao proxyProvidesNetworkLeaderboardDao(DaoModule instance,
      AppDatabase database) {
    return Preconditions.checkNotNull(instance.providesNetworkLeaderboardDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
