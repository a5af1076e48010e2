/*
 * Room access to the History table: a newest-first observable list, title or URL search, insert,
 * update, deletes and a check for any rows.
 */
package com.selnorel.app.history.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Single

@Dao
interface HistoryDao {

    @Query("SELECT * FROM History ORDER BY id DESC")
    fun allHistory(): LiveData<List<HistoryEntity>>

    /**
     * Substring match on either column; a row whose title and url are both null never matches.
     */
    @Query("select * from History where title like '%'|| :query ||'%' OR url like '%'|| :query ||'%' ")
    fun historyByQuery(query:String): Single<List<HistoryEntity>>

    @Insert
    fun insert(history: HistoryEntity):Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(historyEntity: HistoryEntity)

    @Delete
    fun delete(history: HistoryEntity)

    @Query("DELETE FROM History")
    fun deleteAll()

    /**
     * Returns 1 if any row exists, else 0, which Room reads as a Boolean.
     */
    @Query("SELECT CASE WHEN EXISTS (SELECT 1 FROM History) THEN 1 ELSE 0 END")
    suspend fun hasHistory(): Boolean
}
