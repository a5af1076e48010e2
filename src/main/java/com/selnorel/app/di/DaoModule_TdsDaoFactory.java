/*
 * Produces a TdsMetadataDao from DaoModule.tdsDao, using the AppDatabase the provider supplies
 * when get runs. get passes its stored module and provider to provideInstance, which resolves the
 * database and calls proxyTdsDao. No result is kept.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.db.AppDatabase;
import com.selnorel.app.trackerdetection.db.TdsMetadataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_TdsDaoFactory implements Factory<TdsMetadataDao> {
  private final DaoModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoModule_TdsDaoFactory(DaoModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TdsMetadataDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static TdsMetadataDao provideInstance(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return proxyTdsDao(module, databaseProvider.get());
  }

  /**
   * Builds a fresh factory around the same module and provider references; it does not call
   * either.
   */
  public static DaoModule_TdsDaoFactory create(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoModule_TdsDaoFactory(module, databaseProvider);
  }

  public static TdsMetadataDao proxyTdsDao(DaoModule instance, AppDatabase database) {
    // Any null from tdsDao is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.tdsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
