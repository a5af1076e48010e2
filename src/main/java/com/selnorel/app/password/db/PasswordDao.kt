/*
 * Room access to the passwords table: an observable full list, an existence check, single-row
 * writes, a LIKE search on website or username, and a bulk delete.
 */
package com.selnorel.app.password.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Single

@Dao
interface PasswordDao {
    @Query("SELECT * FROM passwords")
    fun allPassword(): LiveData<List<PasswordEntity>>

    @Query("SELECT EXISTS (SELECT 1 FROM passwords)")
    suspend fun hasPassword(): Boolean

    @Insert
    fun insert(passwordEntity: PasswordEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(passwordEntity: PasswordEntity)

    @Delete
    fun delete(passwordEntity: PasswordEntity)

    /**
     * The query goes to LIKE as given, so callers add % wildcards for partial matches; e.g.
     * "%mail%" matches "gmail.com".
     */
    @Query("SELECT * FROM passwords where website like :query or username like :query")
    fun passwordByQuery(query: String): Single<List<PasswordEntity>>

    @Query("DELETE FROM passwords")
    fun deleteAll()

}
