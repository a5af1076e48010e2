/*
 * A Dagger module that passes on DAOs of the injected AppDatabase, one singleton-scoped provider
 * per DAO type. Each method only calls the matching AppDatabase accessor, so the provided object
 * is whatever the database returns, as ProviderModulesTest checks.
 */
package com.selnorel.app.di

import com.selnorel.app.global.db.AppDatabase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Hands out the DAOs of the app's database.
 */
@Module
class DaoModule {

    /**
     * Return types are inferred from the AppDatabase accessors, and Dagger binds those types.
     */
    @Provides
    @Singleton
    fun providesTdsTrackDao(database: AppDatabase) = database.tdsTrackerDao()

    @Provides
    @Singleton
    fun providesTdsEntityDao(database: AppDatabase) = database.tdsEntityDao()

    @Provides
    @Singleton
    fun providesTdsDomainEntityDao(database: AppDatabase) = database.tdsDomainEntityDao()

    /**
     * Supplies the TdsMetadataDao; Dagger names its factory DaoModule_TdsDaoFactory after this
     * method.
     */
    @Provides
    @Singleton
    fun tdsDao(database: AppDatabase) = database.tdsDao()

    /**
     * Supplies a TemporaryTrackingWhitelistDao, although the method name ends in Whitelist.
     */
    @Provides
    @Singleton
    fun providesTemporaryTrackingWhitelist(database: AppDatabase) = database.temporaryTrackingWhitelistDao()

    @Provides
    @Singleton
    fun providesHttpsWhitelistDao(database: AppDatabase) = database.httpsWhitelistedDao()

    @Provides
    @Singleton
    fun providesNetworkLeaderboardDao(database: AppDatabase) = database.networkLeaderboardDao()

    @Provides
    @Singleton
    fun providesTabsDao(database: AppDatabase) = database.tabsDao()

    @Provides
    @Singleton
    fun providesPasswordDao(database: AppDatabase) = database.passwordDao()

    @Provides
    @Singleton
    fun providesProxyDao(database: AppDatabase) = database.proxyDao()

    @Provides
    @Singleton
    fun surveyDao(database: AppDatabase) = database.surveyDao()

    @Provides
    @Singleton
    fun searchCountDao(database: AppDatabase) = database.searchCountDao()

    @Provides
    @Singleton
    fun uncaughtExceptionDao(database: AppDatabase) = database.uncaughtExceptionDao()
}
