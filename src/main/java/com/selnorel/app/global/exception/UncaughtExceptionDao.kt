/*
 * A Room DAO type without query methods, returned by AppDatabase.uncaughtExceptionDao().
 */
package com.selnorel.app.global.exception

import androidx.room.Dao

@Dao
interface UncaughtExceptionDao
