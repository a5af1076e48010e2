/*
 * Produces a TdsDomainEntityDao through DaoModule, given the AppDatabase that a provider returns.
 * get forwards its stored module and provider to the static provideInstance, which resolves the
 * database and calls proxyProvidesTdsDomainEntityDao. The factory caches nothing, so repeated get
 * calls repeat that work.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.db.AppDatabase;
import com.selnorel.app.trackerdetection.db.TdsDomainEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesTdsDomainEntityDaoFactory implements Factory<TdsDomainEntityDao> {
  private final DaoModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoModule_ProvidesTdsDomainEntityDaoFactory(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TdsDomainEntityDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static TdsDomainEntityDao provideInstance(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    // Callers that already have the module and a provider can use this without building a factory
    // instance.
    return proxyProvidesTdsDomainEntityDao(module, databaseProvider.get());
  }

  public static DaoModule_ProvidesTdsDomainEntityDaoFactory create(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoModule_ProvidesTdsDomainEntityDaoFactory(module, databaseProvider);
  }

  public static TdsDomainEntityDao proxyProvidesTdsDomainEntityDao(DaoModule instance,
      AppDatabase database) {
    // If providesTdsDomainEntityDao returns null, checkNotNull throws a NullPointerException with
    // the message shown rather than returning it.
    return Preconditions.checkNotNull(instance.providesTdsDomainEntityDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
