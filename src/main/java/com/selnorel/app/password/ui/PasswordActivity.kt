/*
 * Shows the saved-password screen by rendering the view model's state and acting on its one-off
 * commands. Row taps and the switch send user actions to the view model. The view model answers
 * through viewState, which carries the list, its visibility and whether search is available. It
 * also answers through command, which asks for a delete confirmation or the edit dialog. The
 * search box in the menu filters a copy of the current list through PasswordEntityQueryListener.
 */
package com.selnorel.app.password.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import com.selnorel.app.browser.R
import com.selnorel.app.global.SymlexBrowserActivity
import com.selnorel.app.global.view.hide
import com.selnorel.app.global.view.show
import com.selnorel.app.password.db.PasswordEntity
import com.selnorel.app.password.ui.adapter.PasswordAdapter
import com.selnorel.app.password.vm.PasswordViewModel
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.alert
import timber.log.Timber

/**
 * Each access calls findViewById again instead of caching, so these only work after setContentView
 * in onCreate.
 */
private val PasswordActivity.savePasswordSwitch: CompoundButton get() = findViewById(R.id.savePasswordSwitch)
private val PasswordActivity.recycler: RecyclerView get() = findViewById(R.id.recycler)
private val PasswordActivity.toolbarPassword: Toolbar get() = findViewById(R.id.toolbarPassword)
private val PasswordActivity.passwordText: TextView get() = findViewById(R.id.passwordText)

class PasswordActivity : SymlexBrowserActivity(), PasswordAdapter.Callback {

    override fun deletePassword(passwordEntity: PasswordEntity) {
        viewModel.onDeleteRequested(passwordEntity)
    }

    override fun viewPassword(passwordEntity: PasswordEntity) {
        viewModel.onEditPasswordRequested(passwordEntity)
    }

    private var adapter: PasswordAdapter? = null
    // Built on first access with the base activity's viewModelFactory; observeViewModel first
    // touches it during onCreate.
    private val viewModel: PasswordViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(PasswordViewModel::class.java)
    }

    // Kept so onDestroy can dismiss a confirmation that is still open.
    private var deleteDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password)
        setupActionBar()
        setupPasswordRecycler()
        observeViewModel()
        observeSwitch()
    }

    private fun observeSwitch() {
        // showPassword and hidePassword also set isChecked from the state, which fires this
        // listener again when the value changes.
        savePasswordSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {

                viewModel.switchCheckedChange(true)

            } else if (!isChecked) {

                viewModel.switchCheckedChange(false)

            }
        }
    }

    private fun setupPasswordRecycler() {
        adapter = PasswordAdapter()
        recycler.adapter = adapter
        // Row delete and view taps reach deletePassword and viewPassword through this callback.
        adapter?.setCallback(this)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        recycler.addItemDecoration(divider)


    }

    private fun setupActionBar() {
        setSupportActionBar(toolbarPassword)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        toolbarPassword.setNavigationOnClickListener { onBackPressed() }
        supportActionBar?.title = "Saved passwords"
    }

    private fun observeViewModel() {
        // Each emission redraws the whole screen: visibility from togglePassword, the list, and
        // the menu, because invalidateOptionsMenu makes onPrepareOptionsMenu read enableSearch
        // again.
        viewModel.viewState.observe(this, Observer { state ->
            state?.let {

                if (state.togglePassword) {
                    showPassword()
                } else {
                    hidePassword()
                }

                adapter?.addDataToList(state.password)

                invalidateOptionsMenu()
            }
        })
        // Commands are one-shot requests; a null command matches no branch and is ignored.
        viewModel.command.observe(this, Observer { command ->
            when (command) {
                is PasswordViewModel.Command.ConfirmDeletePassword ->
                    confirmDeletePassword(command.password)
                is PasswordViewModel.Command.ShowDetailsPassword ->
                    showDetailsPasswordDialog(command.password)
            }
        })
    }


    private fun hidePassword() {
        recycler.hide()
        passwordText.hide()
        savePasswordSwitch.isChecked = false
    }

    private fun showPassword() {
        recycler.show()
        passwordText.show()
        savePasswordSwitch.isChecked = true
    }

    private fun showDetailsPasswordDialog(password: PasswordEntity) {
        Timber.d("showing password: ${password.id}")
        val dialog = EditPasswordDialogFragment.instance(
            password.id,
            password.website,
            password.username,
            password.password
        )
        // The fragment reports edits straight to the view model through listener, not back through
        // the activity.
        dialog.apply {
            show(supportFragmentManager, EDIT_PASSWORD_FRAGMENT_TAG)

            listener = viewModel
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.history_activity_menu, menu)
        // The query listener takes the list as it stands when the menu is built; if no state has
        // arrived yet, it gets null and typing filters nothing until the menu is rebuilt.
        val searchView = menu?.findItem(R.id.action_search)?.actionView as SearchView
        searchView.apply {
            setOnQueryTextListener(
                PasswordEntityQueryListener(viewModel.viewState.value?.password, adapter)
            )
        }
        return super.onCreateOptionsMenu(menu)

    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Search shows only when enableSearch is true; with no state yet it stays hidden.
        menu?.findItem(R.id.action_search)?.isVisible = viewModel.viewState.value?.enableSearch == true
        return super.onPrepareOptionsMenu(menu)
    }

    private fun confirmDeletePassword(password: PasswordEntity) {
        val message = getString(R.string.delete_password_msg)
        val alertTitle = getString(R.string.delete_password)
        // Only the positive button deletes; the negative button or a dismissal just closes the
        // dialog.
        deleteDialog = alert(message, alertTitle) {
            positiveButton(android.R.string.yes) {
                delete(password)
            }
            negativeButton(android.R.string.no) { }
        }.build()

        deleteDialog?.show()
    }

    internal fun delete(password: PasswordEntity) {
        viewModel.delete(password)
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so an open dialog does not outlive its window.
        deleteDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        fun intent(context: Context): Intent = Intent(context, PasswordActivity::class.java)
        private const val EDIT_PASSWORD_FRAGMENT_TAG = "EDIT_PASSWORD"
    }
}
