/*
 * Room access to the proxy table: every row is streamed as LiveData, titles are matched by
 * substring through an RxJava Single, and the other methods test for rows, insert, update, delete
 * one row or clear the table.
 */
package com.selnorel.app.vpn.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Single

@Dao
interface ProxyDao {

    @Query("SELECT * FROM proxy")
    fun allProxy(): LiveData<List<ProxyEntity>>

    /***************************************************************************************************
    VIEW PROXY QUERY BY TITLE
     */
    @Query("SELECT * FROM proxy WHERE title LIKE '%' || :query || '%'")
    fun proxyByQuery(query: String): Single<List<ProxyEntity>>

    @Query("SELECT EXISTS (SELECT 1 FROM proxy)")
    suspend fun hasProxy(): Boolean

    /**
     * Returns the row id generated for the inserted entity.
     */
    @Insert
    fun insert(proxy: ProxyEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(proxyEntity: ProxyEntity)

    @Delete
    fun delete(proxy: ProxyEntity)


    @Query("DELETE FROM proxy")
    fun deleteAll()
}
