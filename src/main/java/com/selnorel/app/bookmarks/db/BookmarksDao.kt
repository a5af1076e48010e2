/*
 * A Room DAO type without query methods, returned by AppDatabase.bookmarksDao().
 */
package com.selnorel.app.bookmarks.db

import androidx.room.Dao

@Dao
interface BookmarksDao
