/*
 * Room row for one download, whose id is generated on insert while it is left at 0.
 */
package com.selnorel.app.download.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "downloads")
data class DownloadsEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var title: String?,
    var url: String?,
    var date: String?,
    var size: String?,
)
