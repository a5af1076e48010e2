/*
 * Yields a SurveyDao by passing an AppDatabase from its provider to DaoModule.surveyDao, along the
 * path get, provideInstance, proxySurveyDao, with nothing cached between calls.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.db.AppDatabase;
import com.selnorel.app.survey.db.SurveyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_SurveyDaoFactory implements Factory<SurveyDao> {
  private final DaoModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoModule_SurveyDaoFactory(DaoModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SurveyDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static SurveyDao provideInstance(DaoModule module, Provider<AppDatabase> databaseProvider) {
    // The provider is asked for the database on every call.
    return proxySurveyDao(module, databaseProvider.get());
  }

  public static DaoModule_SurveyDaoFactory create(DaoModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoModule_SurveyDaoFactory(module, databaseProvider);
  }

  /**
   * Callers that already hold a database can use this directly. It throws a NullPointerException
   * with the message below if the module returns null.
   */
  public static SurveyDao proxySurveyDao(DaoModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.surveyDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
