/*
 * A Room DAO type without query methods, returned by AppDatabase.networkLeaderboardDao().
 */
package com.selnorel.app.privacy.db

import androidx.room.Dao

@Dao
interface NetworkLeaderboardDao
