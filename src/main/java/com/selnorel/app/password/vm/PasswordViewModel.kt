/*
 * Keeps the password screen's state by feeding the DAO's password list into a ViewState and
 * offering one-shot commands for confirm and details dialogs. At construction it observes the
 * DAO's LiveData with no lifecycle owner, and onCleared removes that observer. Each list change
 * recomputes the visibility and search flags. Deletes and edits run DAO writes on the IO scheduler
 * and never touch viewState directly, which changes only when the observed list emits.
 */
package com.selnorel.app.password.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.selnorel.app.global.SingleLiveEvent
import com.selnorel.app.password.db.PasswordDao
import com.selnorel.app.password.db.PasswordEntity
import com.selnorel.app.password.ui.EditPasswordDialogFragment

import io.reactivex.schedulers.Schedulers

class PasswordViewModel(
    val dao: PasswordDao
) : ViewModel(), EditPasswordDialogFragment.EditPasswordListener {
    companion object {
        /**
         * Search turns on only when there are more entries than this: with one entry it stays off,
         * and with two it turns on.
         */
        private const val MIN_PASSWORD_FOR_SEARCH = 1
    }

    data class ViewState(
        val showPassword: Boolean = false,
        val togglePassword:Boolean = true,
        val enableSearch: Boolean = false,
        val password: List<PasswordEntity> = emptyList()
    )

    sealed class Command {
        class ConfirmDeletePassword(val password: PasswordEntity) : Command()
        class ShowDetailsPassword(val password: PasswordEntity) : Command()
    }

    /**
     * This is seeded in init, so the copy calls below always start from a non-null state.
     */
    val viewState = MutableLiveData<ViewState>()
    val command = SingleLiveEvent<Command>()
    private val passwords = dao.allPassword()
    private val passwordsObserver: Observer<List<PasswordEntity>> = Observer {
        // If the DAO ever emits null, the !! here throws.
        onPasswordChanged(it!!)
    }

    init {
        viewState.value = ViewState()
        passwords.observeForever(passwordsObserver)
    }

    override fun onCleared() {
        super.onCleared()
        passwords.removeObserver(passwordsObserver)
    }

    /**
     * The write runs off the main thread, and it saves a new entity built from the id and the
     * edited fields.
     */
    override fun onPasswordEdited(id:Long,website: String?, username: String?, password: String?) {
        Schedulers.io().scheduleDirect {
            dao.update(PasswordEntity(id,website, username, password))
        }
    }

    private fun onPasswordChanged(password: List<PasswordEntity>) {
        // The list's size sets showPassword and enableSearch, and togglePassword stays as it was.
        viewState.value = viewState.value?.copy(
            showPassword = password.isNotEmpty(),
            enableSearch = password.size > MIN_PASSWORD_FOR_SEARCH,
            password = password
        )
    }

    fun onDeleteRequested(password: PasswordEntity) {
        command.value = Command.ConfirmDeletePassword(password)
    }

    fun onEditPasswordRequested(password: PasswordEntity) {
        command.value = Command.ShowDetailsPassword(password)
    }

    fun delete(password: PasswordEntity) {
        Schedulers.io().scheduleDirect {
            dao.delete(password)
        }
    }

    /**
     * Both branches only copy the checked value into togglePassword and keep the other fields.
     */
    fun switchCheckedChange(checked: Boolean) {
        if(checked){
            viewState.value = viewState.value?.copy(togglePassword = true)
        }else{
            viewState.value = viewState.value?.copy(togglePassword = false)
        }

    }



}
