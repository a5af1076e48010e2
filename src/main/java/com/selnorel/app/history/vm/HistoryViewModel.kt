/*
 * Holds the history screen's state by observing the DAO's history LiveData for the ViewModel's
 * whole lifetime and rebuilding ViewState from each emitted list. User actions are emitted as
 * Command values on command rather than handled directly. Edits and deletes run on RxJava's io
 * scheduler, and their effects reach the view only through the observed list, never through return
 * values.
 */
package com.selnorel.app.history.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.selnorel.app.global.SingleLiveEvent
import com.selnorel.app.history.db.HistoryDao
import com.selnorel.app.history.db.HistoryEntity
import com.selnorel.app.history.ui.EditHistoryDialogFragment

import io.reactivex.schedulers.Schedulers

class HistoryViewModel(val dao: HistoryDao) : ViewModel(), EditHistoryDialogFragment.EditHistoryListener {

    data class ViewState(
        val showHistory: Boolean = false,
        val enableSearch: Boolean = false,
        val history: List<HistoryEntity> = emptyList()
    )

    sealed class Command {
        class OpenHistory(val history: HistoryEntity) : Command()
        class ConfirmDeleteHistory(val history: HistoryEntity) : Command()
        class ConfirmDeleteAllHistory : Command()
        class ShowEditHistory(val history: HistoryEntity) : Command()
    }

    val viewState = MutableLiveData<ViewState>()
    val command = SingleLiveEvent<Command>()

    private val allHistory: LiveData<List<HistoryEntity>> = dao.allHistory()

    /**
     * it!! throws if the LiveData ever emits null.
     */
    private val historyObserver = Observer<List<HistoryEntity>> { onHistoryChanged(it!!) }

    init {
        viewState.value = ViewState()
        // observeForever has no lifecycle owner, so onCleared must remove this observer or updates
        // keep arriving after the ViewModel is gone.
        allHistory.observeForever(historyObserver)
    }

    override fun onCleared() {
        super.onCleared()
        allHistory.removeObserver(historyObserver)
    }

    override fun onHistoryEdited(id: Long, title: String, url: String, date: String) {
        // The write is not awaited, and no completion or failure is reported back here.
        Schedulers.io().scheduleDirect {
            dao.update(HistoryEntity(id, title, url, date))
        }
    }

    private fun onHistoryChanged(history: List<HistoryEntity>) {
        // copy keeps unrelated fields. One entry gives showHistory true and enableSearch false;
        // two entries make both true.
        viewState.value = viewState.value?.copy(
            showHistory = history.isNotEmpty(),
            enableSearch = history.size > MIN_HISTORY_FOR_SEARCH,
            history = history)
    }

    fun onSelected(history: HistoryEntity) {
        command.value = Command.OpenHistory(history)
    }

    fun onDeleteRequested(history: HistoryEntity) {
        // This only asks the UI to confirm; nothing is removed until delete is called.
        command.value = Command.ConfirmDeleteHistory(history)
    }

    fun onDeleteAllRequested() {
        command.value = Command.ConfirmDeleteAllHistory()
    }

    fun onEditHistoryRequested(history: HistoryEntity) {
        command.value = Command.ShowEditHistory(history)
    }

    fun delete(history: HistoryEntity) {
        Schedulers.io().scheduleDirect {
            dao.delete(history)
        }
    }

    fun deleteAll() {
        Schedulers.io().scheduleDirect {
            dao.deleteAll()
        }
    }

    companion object {
        /**
         * Search is enabled only when the list has more entries than this.
         */
        private const val MIN_HISTORY_FOR_SEARCH = 1
    }

}
