/*
 * Builds each view model the app asks for from DAOs of the shared AppDatabase, adding the shared
 * preferences store for ProxyViewModel.
 */
package com.selnorel.app.global

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.selnorel.app.download.vm.DownloadsViewModel
import com.selnorel.app.global.db.AppDatabase
import com.selnorel.app.history.vm.HistoryViewModel
import com.selnorel.app.password.vm.PasswordViewModel
import com.selnorel.app.vpn.store.SharedDataSharedPreferences
import com.selnorel.app.vpn.vm.ProxyViewModel

class ViewModelFactory(
    private val database: AppDatabase,
    private val sharedDataSharedPreferences: SharedDataSharedPreferences
) : ViewModelProvider.Factory {

    /**
     * Matching is by exact class, so a subclass of a listed view model throws
     * IllegalArgumentException. The cast to T holds because each branch builds the class it
     * matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        HistoryViewModel::class.java -> HistoryViewModel(database.historyDao())
        DownloadsViewModel::class.java -> DownloadsViewModel(database.downloadsDao())
        PasswordViewModel::class.java -> PasswordViewModel(database.passwordDao())
        ProxyViewModel::class.java -> ProxyViewModel(database.proxyDao(), sharedDataSharedPreferences)
        else -> throw IllegalArgumentException("Unknown view model: ${modelClass.name}")
    } as T
}
