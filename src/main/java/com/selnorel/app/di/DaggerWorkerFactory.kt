/*
 * Creates WorkManager workers by reflection. The class name WorkManager supplies is loaded,
 * checked to be a ListenableWorker and built through its (Context, WorkerParameters) constructor.
 * So each worker class run through this factory must declare that two-argument constructor.
 */
package com.selnorel.app.di

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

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

/**
 * Builds the worker class WorkManager asks for through its (Context, WorkerParameters) constructor.
 */
class DaggerWorkerFactory(
    private val offlinePixelSender: OfflinePixelSender,
    private val settingsDataStore: SettingsDataStore,
    private val clearDataAction: ClearDataAction,
    private val notificationManager: NotificationManagerCompat,
    private val notificationDao: NotificationDao,
    private val notificationFactory: NotificationFactory,
    private val clearDataNotification: ClearDataNotification,
    private val privacyProtectionNotification: PrivacyProtectionNotification,
    private val searchPromptNotification: SearchPromptNotification,
    private val stickySearchNotification: StickySearchNotification,
    private val pixel: Pixel
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // An unknown name throws ClassNotFoundException, and a class that is not a
        // ListenableWorker throws ClassCastException, rather than returning null.
        val workerClass = Class.forName(workerClassName).asSubclass(ListenableWorker::class.java)
        // Throws NoSuchMethodException if the class declares no (Context, WorkerParameters)
        // constructor; the test's NoopWorker declares one.
        val constructor = workerClass.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
        // An exception thrown inside the worker's constructor comes back wrapped in
        // InvocationTargetException.
        return constructor.newInstance(appContext, workerParameters)
    }
}
