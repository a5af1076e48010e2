/*
 * Room row of the proxy table; an id of zero lets the database assign one on insert.
 */
package com.selnorel.app.vpn.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "proxy")
data class ProxyEntity(

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    var title: String?,
    var url: String?,
    var date: String?

)
