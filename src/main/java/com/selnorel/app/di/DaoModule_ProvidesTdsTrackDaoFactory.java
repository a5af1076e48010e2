/*
 * Supplies a TdsTrackerDao by resolving an AppDatabase from its provider and passing it to
 * DaoModule.providesTdsTrackDao, following get, provideInstance, then proxyProvidesTdsTrackDao.
 * The factory keeps only its module and provider, so every get queries both again.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.db.AppDatabase;
import com.selnorel.app.trackerdetection.db.TdsTrackerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesTdsTrackDaoFactory implements Factory<TdsTrackerDao> {
  private final DaoModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoModule_ProvidesTdsTrackDaoFactory(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TdsTrackerDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static TdsTrackerDao provideInstance(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return proxyProvidesTdsTrackDao(module, databaseProvider.get());
  }

  public static DaoModule_ProvidesTdsTrackDaoFactory create(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoModule_ProvidesTdsTrackDaoFactory(module, databaseProvider);
  }

  public static TdsTrackerDao proxyProvidesTdsTrackDao(DaoModule instance, AppDatabase database) {
    // checkNotNull rejects a null from the module by throwing a NullPointerException with this
    // message, so callers of get never see null.
    return Preconditions.checkNotNull(instance.providesTdsTrackDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
