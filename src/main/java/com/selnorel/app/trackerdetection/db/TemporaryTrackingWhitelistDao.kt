/*
 * A Room DAO type without query methods, returned by AppDatabase.temporaryTrackingWhitelistDao().
 */
package com.selnorel.app.trackerdetection.db

import androidx.room.Dao

@Dao
interface TemporaryTrackingWhitelistDao
