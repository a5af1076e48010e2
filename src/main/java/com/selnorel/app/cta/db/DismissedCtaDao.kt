/*
 * A Room DAO type without query methods, returned by AppDatabase.dismissedCtaDao().
 */
package com.selnorel.app.cta.db

import androidx.room.Dao

@Dao
interface DismissedCtaDao
