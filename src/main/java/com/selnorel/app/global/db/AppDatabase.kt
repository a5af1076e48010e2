/*
 * Declares the app's single Room database as one abstract accessor per DAO type.
 * SymlexBrowserApplication builds it once in onCreate, and ViewModelFactory and DaoModule then
 * reach the tables only through these accessors. The entities listed on AppDatabaseSchema
 * determine which tables those DAO queries can use.
 */
package com.selnorel.app.global.db

import androidx.room.RoomDatabase

import com.selnorel.app.bookmarks.db.BookmarksDao
import com.selnorel.app.browser.rating.db.AppEnjoymentDao
import com.selnorel.app.cta.db.DismissedCtaDao
import com.selnorel.app.download.db.DownloadsDao
import com.selnorel.app.global.exception.UncaughtExceptionDao
import com.selnorel.app.history.db.HistoryDao
import com.selnorel.app.httpsupgrade.db.HttpsBloomFilterSpecDao
import com.selnorel.app.httpsupgrade.db.HttpsWhitelistDao
import com.selnorel.app.notification.db.NotificationDao
import com.selnorel.app.password.db.PasswordDao
import com.selnorel.app.privacy.db.NetworkLeaderboardDao
import com.selnorel.app.privacy.db.PrivacyProtectionCountDao
import com.selnorel.app.survey.db.SurveyDao
import com.selnorel.app.tabs.db.TabsDao
import com.selnorel.app.trackerdetection.db.TdsDomainEntityDao
import com.selnorel.app.trackerdetection.db.TdsEntityDao
import com.selnorel.app.trackerdetection.db.TdsMetadataDao
import com.selnorel.app.trackerdetection.db.TdsTrackerDao
import com.selnorel.app.trackerdetection.db.TemporaryTrackingWhitelistDao
import com.selnorel.app.usage.app.AppDaysUsedDao
import com.selnorel.app.usage.search.SearchCountDao
import com.selnorel.app.vpn.db.ProxyDao

/**
 * The app's Room database. Its implementation is the checked-in AppDatabase_Impl, which
 * Room.databaseBuilder loads by name; AppDatabaseSchema has Room generate the DAO implementations.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun tdsTrackerDao(): TdsTrackerDao
    abstract fun tdsEntityDao(): TdsEntityDao
    abstract fun tdsDomainEntityDao(): TdsDomainEntityDao
    abstract fun temporaryTrackingWhitelistDao(): TemporaryTrackingWhitelistDao
    /**
     * The accessor is named httpsWhitelistedDao while the type is HttpsWhitelistDao; DaoModule
     * calls it by the accessor name.
     */
    abstract fun httpsWhitelistedDao(): HttpsWhitelistDao
    abstract fun httpsBloomFilterSpecDao(): HttpsBloomFilterSpecDao
    abstract fun networkLeaderboardDao(): NetworkLeaderboardDao
    abstract fun tabsDao(): TabsDao
    abstract fun bookmarksDao(): BookmarksDao
    /**
     * historyDao, passwordDao, downloadsDao and proxyDao feed the view models that
     * ViewModelFactory builds.
     */
    abstract fun historyDao(): HistoryDao
    abstract fun passwordDao(): PasswordDao
    abstract fun downloadsDao(): DownloadsDao
    /**
     * Read by both DaoModule.providesProxyDao and ViewModelFactory for ProxyViewModel.
     */
    abstract fun proxyDao(): ProxyDao
    abstract fun surveyDao(): SurveyDao
    abstract fun dismissedCtaDao(): DismissedCtaDao
    abstract fun searchCountDao(): SearchCountDao
    /**
     * The accessor is spelled appsDaysUsedDao while the type is AppDaysUsedDao.
     */
    abstract fun appsDaysUsedDao(): AppDaysUsedDao
    abstract fun appEnjoymentDao(): AppEnjoymentDao
    abstract fun notificationDao(): NotificationDao
    abstract fun privacyProtectionCountsDao(): PrivacyProtectionCountDao
    abstract fun uncaughtExceptionDao(): UncaughtExceptionDao
    /**
     * tdsDao returns TdsMetadataDao; DaoModule.tdsDao passes it on under the same name.
     */
    abstract fun tdsDao(): TdsMetadataDao
}
