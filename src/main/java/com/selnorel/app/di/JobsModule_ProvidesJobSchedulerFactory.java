/*
 * Supplies an Android JobScheduler from JobsModule.providesJobScheduler, passing the Context that
 * a provider returns at request time. get forwards to provideInstance, which resolves the context
 * and calls the proxy method. Nothing is cached, so each get repeats both steps.
 */
package com.selnorel.app.di;

import android.app.job.JobScheduler;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobsModule_ProvidesJobSchedulerFactory implements Factory<JobScheduler> {
  private final JobsModule module;

  private final Provider<Context> contextProvider;

  public JobsModule_ProvidesJobSchedulerFactory(JobsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobScheduler get() {
    return provideInstance(module, contextProvider);
  }

  public static JobScheduler provideInstance(JobsModule module,
      Provider<Context> contextProvider) {
    return proxyProvidesJobScheduler(module, contextProvider.get());
  }

  public static JobsModule_ProvidesJobSchedulerFactory create(JobsModule module,
      Provider<Context> contextProvider) {
    return new JobsModule_ProvidesJobSchedulerFactory(module, contextProvider);
  }

  public static JobScheduler proxyProvidesJobScheduler(JobsModule instance, Context context) {
    // If the module yields null, checkNotNull throws a NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.providesJobScheduler(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
