/*
 * Dagger module that binds the repository interface to its database-backed implementation, shared
 * as a singleton, and builds a recorder around that repository.
 */
package com.selnorel.app.usage.di

import com.selnorel.app.usage.app.AppDaysUsedDao
import com.selnorel.app.usage.app.AppDaysUsedDatabaseRepository
import com.selnorel.app.usage.app.AppDaysUsedRecorder
import com.selnorel.app.usage.app.AppDaysUsedRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppUsageModule {

    @Provides
    @Singleton
    fun appDaysUsedRepository(appDaysUsedDao: AppDaysUsedDao): AppDaysUsedRepository = AppDaysUsedDatabaseRepository(appDaysUsedDao)

    /**
     * Unscoped, so each injection gets a new recorder, though all wrap the same singleton
     * repository.
     */
    @Provides
    fun appDaysUsedRecorder(appDaysUsedRepository: AppDaysUsedRepository): AppDaysUsedRecorder = AppDaysUsedRecorder(appDaysUsedRepository)
}
