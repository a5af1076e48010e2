/*
 * Supplies an UncaughtExceptionDao from DaoModule.uncaughtExceptionDao, given an AppDatabase drawn
 * from a provider. get, provideInstance and proxyUncaughtExceptionDao form one call chain. The
 * factory stores only the module and provider, so each get asks both again.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.db.AppDatabase;
import com.selnorel.app.global.exception.UncaughtExceptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_UncaughtExceptionDaoFactory implements Factory<UncaughtExceptionDao> {
  private final DaoModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoModule_UncaughtExceptionDaoFactory(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UncaughtExceptionDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static UncaughtExceptionDao provideInstance(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    // The database is resolved before the module method runs, so a provider failure stops the call
    // first.
    return proxyUncaughtExceptionDao(module, databaseProvider.get());
  }

  public static DaoModule_UncaughtExceptionDaoFactory create(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoModule_UncaughtExceptionDaoFactory(module, databaseProvider);
  }

  public static UncaughtExceptionDao proxyUncaughtExceptionDao(DaoModule instance,
      AppDatabase database) {
    // A null result is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.uncaughtExceptionDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
