/*
 * Keeps the downloads screen state in step with the DAO's download list and turns user actions
 * into commands or background writes. Each list emission is copied into viewState. Taps only emit
 * Command objects. delete, deleteAll and onDownloadsEdited run DAO calls on the RxJava io
 * scheduler, and the next list emission then refreshes the state.
 */
package com.selnorel.app.download.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.selnorel.app.download.db.DownloadsDao
import com.selnorel.app.download.db.DownloadsEntity
import com.selnorel.app.download.ui.EditDownloadsDialogFragment
import com.selnorel.app.global.SingleLiveEvent

import io.reactivex.schedulers.Schedulers

class DownloadsViewModel(val dao: DownloadsDao) : ViewModel(), EditDownloadsDialogFragment.EditDownloadsListener {

    val viewState = MutableLiveData<ViewState>()
    val command = SingleLiveEvent<Command>()

    private val allDownloads = dao.allDownloads()
    private val downloadsObserver = Observer<List<DownloadsEntity>> { downloads -> onDownloadsChanged(downloads) }

    /**
     * viewState gets its default first, because onDownloadsChanged copies the current value and
     * does nothing while it is null.
     */
    init {
        viewState.value = ViewState()
        // With no lifecycle owner, this observer stays registered until onCleared removes it.
        allDownloads.observeForever(downloadsObserver)
    }

    override fun onCleared() {
        super.onCleared()
        allDownloads.removeObserver(downloadsObserver)
    }

    data class ViewState(
        val showDownload: Boolean = false,
        val enableSearch: Boolean = false,
        val download: List<DownloadsEntity> = emptyList()
    )

    // commands

    sealed class Command {
        class OpenDownload(val download: DownloadsEntity) : Command()
        class ConfirmDeleteDownload(val download: DownloadsEntity) : Command()
        class ConfirmDeleteAllDownload : Command()
        class ShowEditDownload(val download: DownloadsEntity) : Command()
    }

    override fun onDownloadsEdited(id: Long, title: String, url: String, date: String, size: String) {
        // The dialog callback returns at once, and the write finishes later on an io thread.
        Schedulers.io().scheduleDirect {
            dao.update(DownloadsEntity(id, title, url, date, size))
        }
    }

    private fun onDownloadsChanged(downloads: List<DownloadsEntity>) {
        // One download gives showDownload true but enableSearch false; search needs more than
        // MIN_DOWNLOAD_FOR_SEARCH downloads, so two or more.
        viewState.value = viewState.value?.copy(showDownload = downloads.isNotEmpty(),
            enableSearch = downloads.size > MIN_DOWNLOAD_FOR_SEARCH, download = downloads)
    }

    fun onSelected(downloads: DownloadsEntity) {
        command.value = Command.OpenDownload(downloads)
    }

    /**
     * Only requests confirmation; nothing is removed until delete is called.
     */
    fun onDeleteRequested(downloads: DownloadsEntity) {
        command.value = Command.ConfirmDeleteDownload(downloads)
    }

    fun onDeleteAllRequested() {
        command.value = Command.ConfirmDeleteAllDownload()
    }

    fun onEditDownloadRequested(downloads: DownloadsEntity) {
        command.value = Command.ShowEditDownload(downloads)
    }

    fun delete(downloadEntity: DownloadsEntity) {
        Schedulers.io().scheduleDirect { dao.delete(downloadEntity) }
    }

    fun deleteAll() {
        Schedulers.io().scheduleDirect { dao.deleteAll() }
    }

    companion object {
        private const val MIN_DOWNLOAD_FOR_SEARCH = 1
    }

}
