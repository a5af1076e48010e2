/*
 * A Room DAO type without query methods, returned by AppDatabase.appsDaysUsedDao().
 */
package com.selnorel.app.usage.app

import androidx.room.Dao

@Dao
interface AppDaysUsedDao
