/*
 * Room data-access interface for the downloads table: plain insert, update and delete calls, a
 * suspend check for any rows, a LiveData list that observers get again after changes, and an
 * RxJava Single for text search.
 */
package com.selnorel.app.download.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Single

@Dao
interface DownloadsDao {

    @Delete
    fun delete(downloads: DownloadsEntity)

    @Query("DELETE FROM downloads")
    fun deleteAll()

    @Insert
    fun insert(download: DownloadsEntity) : Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(downloadsEntity: DownloadsEntity)


    @Query("SELECT EXISTS (SELECT 1 FROM downloads)")
    suspend fun hasDownloads(): Boolean

    @Query("SELECT * FROM downloads ORDER BY id DESC")
    fun allDownloads(): LiveData<List<DownloadsEntity>>

    /**
     * Substring match on title or url, so "pdf" matches "file.pdf", and an empty query matches
     * every row whose title or url is not null.
     */
    @Query("SELECT * FROM downloads WHERE title LIKE '%' || :query || '%' OR url LIKE '%' || :query || '%'")
    fun downloadsByQuery(query: String): Single<List<DownloadsEntity>>

}
