/*
 * A Room DAO type without query methods, returned by AppDatabase.appEnjoymentDao().
 */
package com.selnorel.app.browser.rating.db

import androidx.room.Dao

@Dao
interface AppEnjoymentDao
