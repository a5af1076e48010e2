package com.selnorel.app.usage.search

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import javax.inject.Singleton

@Dao
@Singleton
abstract class SearchCountDao {

    /**
     * The table holds at most one row, keyed by SINGLETON_KEY.
     */
    @Query("SELECT count FROM search_count")
    abstract fun getSearchesMade(): Long

    /**
     * ABORT makes a second insert with the same key fail instead of replacing the stored count.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun initialiseValue(entity: SearchCountEntity)

    @Query("UPDATE search_count SET count = count + 1")
    abstract fun incrementSearchCountIfExists(): Int     // returns 0 when there is no row to update

    // Creates the counter row with a count of 1 if it does not exist yet
    @Transaction
    open fun incrementSearchCount() {
        // Update first; the row is inserted only when nothing was updated, so the first call
        // stores a count of 1.
        if (incrementSearchCountIfExists() == 0) {
            initialiseValue(SearchCountEntity(count = 1))
        }
    }

}
