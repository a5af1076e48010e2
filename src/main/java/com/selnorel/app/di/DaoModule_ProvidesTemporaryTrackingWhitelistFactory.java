/*
 * Supplies a TemporaryTrackingWhitelistDao from DaoModule.providesTemporaryTrackingWhitelist,
 * using an AppDatabase the provider hands back at request time. get delegates to provideInstance
 * and then to the proxy method. No result is stored, so the provider and the module are consulted
 * again on every get.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.db.AppDatabase;
import com.selnorel.app.trackerdetection.db.TemporaryTrackingWhitelistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesTemporaryTrackingWhitelistFactory implements Factory<TemporaryTrackingWhitelistDao> {
  private final DaoModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoModule_ProvidesTemporaryTrackingWhitelistFactory(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TemporaryTrackingWhitelistDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static TemporaryTrackingWhitelistDao provideInstance(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    // Resolving the database first means a failure in the provider is raised before the module
    // method is entered.
    return proxyProvidesTemporaryTrackingWhitelist(module, databaseProvider.get());
  }

  public static DaoModule_ProvidesTemporaryTrackingWhitelistFactory create(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoModule_ProvidesTemporaryTrackingWhitelistFactory(module, databaseProvider);
  }

  public static TemporaryTrackingWhitelistDao proxyProvidesTemporaryTrackingWhitelist(
      DaoModule instance, AppDatabase database) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesTemporaryTrackingWhitelist(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
