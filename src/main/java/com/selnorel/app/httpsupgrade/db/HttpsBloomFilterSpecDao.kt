/*
 * A Room DAO type without query methods, returned by AppDatabase.httpsBloomFilterSpecDao().
 */
package com.selnorel.app.httpsupgrade.db

import androidx.room.Dao

@Dao
interface HttpsBloomFilterSpecDao
