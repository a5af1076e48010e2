package com.selnorel.app.global

import android.app.Application

import androidx.room.Room

import com.selnorel.app.global.db.AppDatabase
import com.selnorel.app.vpn.store.SharedDataSharedPreferences

class SymlexBrowserApplication : Application() {

    lateinit var database: AppDatabase
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate() {
        super.onCreate()
        database = Room.databaseBuilder(this, AppDatabase::class.java, DATABASE_NAME).build()
        viewModelFactory = ViewModelFactory(database, SharedDataSharedPreferences(this))
    }

    companion object {
        const val DATABASE_NAME = "app.db"

        // Set when an OpenConnect VPN is started; the VPN screen only follows the service then.
        var isOpenConnect = false
        var isConnected = false
    }
}
