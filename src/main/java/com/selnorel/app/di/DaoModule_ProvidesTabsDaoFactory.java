/*
 * Hands out a TabsDao taken from DaoModule.providesTabsDao, fed with an AppDatabase drawn from a
 * provider at call time rather than at construction.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.db.AppDatabase;
import com.selnorel.app.tabs.db.TabsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesTabsDaoFactory implements Factory<TabsDao> {
  private final DaoModule module;

  private final Provider<AppDatabase> databaseProvider;

  /**
   * Only stores references. The database provider is not queried until get or provideInstance
   * runs, so constructing this factory does not touch the database.
   */
  public DaoModule_ProvidesTabsDaoFactory(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TabsDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static TabsDao provideInstance(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return proxyProvidesTabsDao(module, databaseProvider.get());
  }

  public static DaoModule_ProvidesTabsDaoFactory create(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoModule_ProvidesTabsDaoFactory(module, databaseProvider);
  }

  public static TabsDao proxyProvidesTabsDao(DaoModule instance, AppDatabase database) {
    // Null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesTabsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
