/*
 * Provides a ProxyDao from DaoModule using the AppDatabase its provider supplies, going from get
 * to provideInstance to proxyProvidesProxyDao. No value is kept between calls, so each get asks
 * the provider and the module again.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.db.AppDatabase;
import com.selnorel.app.vpn.db.ProxyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesProxyDaoFactory implements Factory<ProxyDao> {
  private final DaoModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoModule_ProvidesProxyDaoFactory(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProxyDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static ProxyDao provideInstance(DaoModule module, Provider<AppDatabase> databaseProvider) {
    return proxyProvidesProxyDao(module, databaseProvider.get());
  }

  public static DaoModule_ProvidesProxyDaoFactory create(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoModule_ProvidesProxyDaoFactory(module, databaseProvider);
  }

  public static ProxyDao proxyProvidesProxyDao(DaoModule instance, AppDatabase database) {
    // Checks the module result against null and throws a NullPointerException with this message if
    // it is, so a ProxyDao reaching consumers is never null.
    return Preconditions.checkNotNull(instance.providesProxyDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
