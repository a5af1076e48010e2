/*
 * Builds the app's single WorkManager so that it creates workers through a custom WorkerFactory.
 * workerFactory gathers the pixel, settings, clear-data and notification dependencies and passes
 * them to DaggerWorkerFactory. workManager takes that factory, initializes WorkManager with a
 * Configuration that uses it, and returns the shared instance. Both providers are
 * singleton-scoped, so the component calls each one at most once.
 */
package com.selnorel.app.di

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory

import com.selnorel.app.global.view.ClearDataAction
import com.selnorel.app.notification.NotificationFactory
import com.selnorel.app.notification.db.NotificationDao
import com.selnorel.app.notification.model.ClearDataNotification
import com.selnorel.app.notification.model.PrivacyProtectionNotification
import com.selnorel.app.notification.model.SearchPromptNotification
import com.selnorel.app.notification.model.StickySearchNotification
import com.selnorel.app.settings.db.SettingsDataStore
import com.selnorel.app.statistics.api.OfflinePixelSender
import com.selnorel.app.statistics.pixels.Pixel

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class WorkerModule {

    @Provides
    @Singleton
    fun workManager(context: Context, workerFactory: WorkerFactory): WorkManager {
        // Without setWorkerFactory, WorkManager would fall back to its default factory and never
        // pass these injected dependencies to workers.
        val config = Configuration.Builder().setWorkerFactory(workerFactory).build()
        // initialize has to run before getInstance so the instance is built with this
        // configuration, and WorkManager throws if it is initialized a second time.
        WorkManager.initialize(context, config)
        return WorkManager.getInstance(context)
    }

    @Provides
    @Singleton
    fun workerFactory(
        offlinePixelSender: OfflinePixelSender,
        settingsDataStore: SettingsDataStore,
        clearDataAction: ClearDataAction,
        notificationManager : NotificationManagerCompat,
        notificationDao :NotificationDao,
        notificationFactory :NotificationFactory,
        clearDataNotification :ClearDataNotification,
        privacyProtectionNotification: PrivacyProtectionNotification,
        stickySearchNotification : StickySearchNotification,
        searchPromptNotification : SearchPromptNotification,
        pixel: Pixel
    ): WorkerFactory {
        // Arguments are passed by position, so their order must follow DaggerWorkerFactory's
        // constructor rather than this method's parameter list.
        return DaggerWorkerFactory(
            offlinePixelSender,
            settingsDataStore,
            clearDataAction,
            notificationManager,notificationDao,notificationFactory,
            clearDataNotification,
            privacyProtectionNotification,searchPromptNotification,
            stickySearchNotification,pixel
        )
    }
}
