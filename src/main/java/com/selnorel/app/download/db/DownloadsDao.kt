package com.selnorel.app.download.db

import androidx.lifecycle.LiveData
import androidx.room.OnConflictStrategy
import androidx.room.Update

import io.reactivex.Single

interface DownloadsDao {

    fun delete(downloads: DownloadsEntity)

    fun deleteAll()

    fun insert(download: DownloadsEntity) : Long

    /**
     * On conflict the stored row is replaced by the given entity.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(downloadsEntity: DownloadsEntity)


    suspend fun hasDownloads(): Boolean

    fun alldownloads(): LiveData<List<DownloadsEntity>>

    fun downloadsByQuery(query: String): Single<List<DownloadsEntity>>

}
