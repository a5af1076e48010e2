/*
 * Yields a PasswordDao by resolving an AppDatabase from its provider and handing it to
 * DaoModule.providesPasswordDao. Instances come from the public constructor or from create, and
 * either keeps the same two references for every later get.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.db.AppDatabase;
import com.selnorel.app.password.db.PasswordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesPasswordDaoFactory implements Factory<PasswordDao> {
  private final DaoModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoModule_ProvidesPasswordDaoFactory(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PasswordDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static PasswordDao provideInstance(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return proxyProvidesPasswordDao(module, databaseProvider.get());
  }

  public static DaoModule_ProvidesPasswordDaoFactory create(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoModule_ProvidesPasswordDaoFactory(module, databaseProvider);
  }

  /**
   * The static form lets callers pass a database they already hold. checkNotNull throws a
   * NullPointerException with the message below if the module returns null.
   */
  public static PasswordDao proxyProvidesPasswordDao(DaoModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.providesPasswordDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
