/*
 * Robolectric tests for the Dagger modules that call Dagger's generated factories directly instead
 * of building a component. They check four things. The DAO providers must hand out the database's
 * own DAO objects, and the JobScheduler provider must yield the system service. The provided
 * OkHttpClient must send the interceptor's User-Agent to a local MockWebServer. WorkerModule's
 * WorkManager must use the factory WorkerModule made, and that factory must build a worker named
 * by its class.
 */
package com.selnorel.app.di

import android.app.job.JobScheduler
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl

import com.selnorel.app.global.SymlexBrowserApplication
import com.selnorel.app.global.api.ApiRequestInterceptor
import com.selnorel.app.global.db.AppDatabase
import com.selnorel.app.global.view.ClearDataAction
import com.selnorel.app.notification.NotificationFactory
import com.selnorel.app.notification.model.*
import com.selnorel.app.settings.db.SettingsDataStore
import com.selnorel.app.statistics.api.OfflinePixelSender
import com.selnorel.app.statistics.pixels.Pixel

import java.util.UUID
import java.util.concurrent.Executors

import javax.inject.Provider

import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProviderModulesTest {

    /**
     * Robolectric has already run this application's onCreate, so database and viewModelFactory
     * are set.
     */
    private val app = RuntimeEnvironment.getApplication() as SymlexBrowserApplication

    @Test
    fun daoFactoriesHandOutTheDaosOfTheGivenDatabase() {
        val db = app.database
        // Stands in for a component's binding, so every factory reads this same database.
        val dbs = Provider<AppDatabase> { db }
        val m = DaoModule()
        // Uses assertSame, so it passes only if each accessor returns the same object on repeated
        // calls and each provider passes that object on unchanged.
        listOf<Pair<Any, Any>>(
            db.tdsTrackerDao() to DaoModule_ProvidesTdsTrackDaoFactory.create(m, dbs).get(),
            db.tdsEntityDao() to DaoModule_ProvidesTdsEntityDaoFactory.create(m, dbs).get(),
            db.tdsDomainEntityDao() to DaoModule_ProvidesTdsDomainEntityDaoFactory.create(m, dbs).get(),
            db.tdsDao() to DaoModule_TdsDaoFactory.create(m, dbs).get(),
            db.temporaryTrackingWhitelistDao() to DaoModule_ProvidesTemporaryTrackingWhitelistFactory.create(m, dbs).get(),
            db.httpsWhitelistedDao() to DaoModule_ProvidesHttpsWhitelistDaoFactory.create(m, dbs).get(),
            db.networkLeaderboardDao() to DaoModule_ProvidesNetworkLeaderboardDaoFactory.create(m, dbs).get(),
            db.tabsDao() to DaoModule_ProvidesTabsDaoFactory.create(m, dbs).get(),
            db.passwordDao() to DaoModule_ProvidesPasswordDaoFactory.create(m, dbs).get(),
            db.proxyDao() to DaoModule_ProvidesProxyDaoFactory.create(m, dbs).get(),
            db.surveyDao() to DaoModule_SurveyDaoFactory.create(m, dbs).get(),
            db.searchCountDao() to DaoModule_SearchCountDaoFactory.create(m, dbs).get(),
            db.uncaughtExceptionDao() to DaoModule_UncaughtExceptionDaoFactory.create(m, dbs).get()
        ).forEach { (dao, provided) -> assertSame(dao, provided) }

        // Expects the provider's lookup through the Context to give the same object as a direct
        // lookup.
        assertSame(app.getSystemService(JobScheduler::class.java),
            JobsModule_ProvidesJobSchedulerFactory.create(JobsModule(), Provider<Context> { app }).get())
    }

    @Test
    fun apiClientSendsRequestsThroughTheInterceptor() {
        // Builds the client as a component would, with a fresh ApiRequestInterceptor.
        val client = NetworkModule_ApiOkHttpClientFactory.create(
            NetworkModule(), Provider<Context> { app }, Provider { ApiRequestInterceptor() }
        ).get()
        // One queued empty response answers the single call; start() binds the server to a local
        // port.
        val server = MockWebServer().apply { enqueue(MockResponse()); start() }
        try {
            // close() releases the response body and its connection.
            client.newCall(Request.Builder().url(server.url("/x")).build()).execute().close()
            // The server records the request as it arrived, so this sees the header after the
            // interceptor ran; the expected text follows ApiRequestInterceptor's format.
            assertEquals("SymlexBrowser/Android ${Build.VERSION.RELEASE}", server.takeRequest().getHeader("User-Agent"))
        } finally {
            // Runs even when the assertion fails, so the port is always released.
            server.shutdown()
        }
    }

    // The only test that calls WorkerModule.workManager: WorkManager may be initialised once per run.
    @Test
    fun workManagerUsesTheFactoryWhichBuildsTheAskedWorker() {
        val module = WorkerModule()
        // Each collaborator is an empty anonymous implementation, except the
        // NotificationManagerCompat and the application database's NotificationDao.
        val factory = module.workerFactory(
            object : OfflinePixelSender {}, object : SettingsDataStore {}, object : ClearDataAction {},
            NotificationManagerCompat.from(app), app.database.notificationDao(), object : NotificationFactory {},
            object : ClearDataNotification {}, object : PrivacyProtectionNotification {},
            object : StickySearchNotification {}, object : SearchPromptNotification {}, object : Pixel {})
        // The cast exposes the configuration the manager was set up with.
        val workManager = module.workManager(app, factory) as WorkManagerImpl
        assertSame(factory, workManager.configuration.workerFactory)

        // The progress and foreground updaters throw if called; the test only constructs the
        // worker and never runs it.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            Executors.newSingleThreadExecutor(), workManager.workTaskExecutor, factory,
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })
        // Asks for the worker by class name, as WorkManager does; NoopWorker has the (Context,
        // WorkerParameters) constructor that DaggerWorkerFactory looks up.
        assertTrue(factory.createWorker(app, NoopWorker::class.java.name, params) is NoopWorker)
    }
}

/**
 * A top-level worker with a public two-argument constructor, so reflection can build it by name.
 */
class NoopWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork() = Result.success()
}
