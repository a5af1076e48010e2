/*
 * Provides a SearchCountDao from DaoModule.searchCountDao, fed with the AppDatabase its provider
 * returns. Calls flow from get to provideInstance to proxySearchCountDao, and the factory holds no
 * result between them.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.db.AppDatabase;
import com.selnorel.app.usage.search.SearchCountDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_SearchCountDaoFactory implements Factory<SearchCountDao> {
  private final DaoModule module;

  private final Provider<AppDatabase> databaseProvider;

  /**
   * Construction only records the module and the provider; neither is called until a DAO is
   * requested.
   */
  public DaoModule_SearchCountDaoFactory(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchCountDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static SearchCountDao provideInstance(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return proxySearchCountDao(module, databaseProvider.get());
  }

  public static DaoModule_SearchCountDaoFactory create(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoModule_SearchCountDaoFactory(module, databaseProvider);
  }

  public static SearchCountDao proxySearchCountDao(DaoModule instance, AppDatabase database) {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.searchCountDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
