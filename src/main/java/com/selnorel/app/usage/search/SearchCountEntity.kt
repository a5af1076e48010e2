/*
 * Room table for one search counter; every row defaults to the same fixed primary key.
 */
package com.selnorel.app.usage.search

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_count")
data class SearchCountEntity(
        @PrimaryKey val key: String = SINGLETON_KEY,
        val count: Long) {
    companion object {
        const val SINGLETON_KEY = "SINGLETON_KEY"
    }
}
