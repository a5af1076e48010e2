/*
 * Room row for the passwords table; id 0 lets Room generate the key on insert.
 */
package com.selnorel.app.password.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "passwords")
data class PasswordEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var website: String?,
    var username: String?,
    var password: String?
)
