/*
 * One History row; an id of 0 lets Room generate the key on insert, and the other columns may be
 * null.
 */
package com.selnorel.app.history.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "History")
data class HistoryEntity(
        @PrimaryKey(autoGenerate = true) var id : Long = 0,
        var title : String?,
        var url : String?,
        var date : String?
)
