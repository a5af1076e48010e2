/*
 * A Room DAO type without query methods, returned by AppDatabase.tabsDao().
 */
package com.selnorel.app.tabs.db

import androidx.room.Dao

@Dao
interface TabsDao
