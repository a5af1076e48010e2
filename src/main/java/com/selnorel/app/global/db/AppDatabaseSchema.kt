package com.selnorel.app.global.db

import androidx.room.Database

import com.selnorel.app.download.db.DownloadsEntity
import com.selnorel.app.history.db.HistoryEntity
import com.selnorel.app.password.db.PasswordEntity
import com.selnorel.app.usage.search.SearchCountEntity
import com.selnorel.app.vpn.db.ProxyEntity

/**
 * Only for Room's compiler: it generates each XxxDao_Impl that AppDatabase_Impl constructs. The
 * entities are those whose tables the DAO queries use; the app opens AppDatabase itself.
 */
@Database(
    entities = [HistoryEntity::class, DownloadsEntity::class, PasswordEntity::class, ProxyEntity::class, SearchCountEntity::class],
    version = 17,
    exportSchema = false
)
abstract class AppDatabaseSchema : AppDatabase()
