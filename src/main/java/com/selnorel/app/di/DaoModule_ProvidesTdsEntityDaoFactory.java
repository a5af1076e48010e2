/*
 * Creates a TdsEntityDao by passing an AppDatabase from its provider to
 * DaoModule.providesTdsEntityDao. The static create method and the constructor build identical
 * factories. get, provideInstance and proxyProvidesTdsEntityDao form the only call path, and
 * nothing is cached between calls.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.db.AppDatabase;
import com.selnorel.app.trackerdetection.db.TdsEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesTdsEntityDaoFactory implements Factory<TdsEntityDao> {
  private final DaoModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoModule_ProvidesTdsEntityDaoFactory(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TdsEntityDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static TdsEntityDao provideInstance(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    // The database is fetched from the provider anew on each call.
    return proxyProvidesTdsEntityDao(module, databaseProvider.get());
  }

  public static DaoModule_ProvidesTdsEntityDaoFactory create(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoModule_ProvidesTdsEntityDaoFactory(module, databaseProvider);
  }

  public static TdsEntityDao proxyProvidesTdsEntityDao(DaoModule instance, AppDatabase database) {
    // The module must not return null here: a null becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providesTdsEntityDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
