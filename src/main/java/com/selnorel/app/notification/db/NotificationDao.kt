/*
 * A Room DAO type without query methods, returned by AppDatabase.notificationDao().
 */
package com.selnorel.app.notification.db

import androidx.room.Dao

@Dao
interface NotificationDao
