/*
 * Shows the saved browsing history as a list grouped under date headers, driven by two streams
 * from HistoryViewModel. Each viewState emission toggles between the list and the empty message,
 * then rebuilds the adapter list from scratch, newest entry first. Adapter callbacks forward
 * delete, edit and select to the view model, which replies through command events that open
 * confirmation dialogs, the edit dialog or the browser. After each state, invalidateOptionsMenu
 * re-runs onPrepareOptionsMenu so the search item follows the state's enableSearch flag.
 */
package com.selnorel.app.history.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import com.selnorel.app.browser.BrowserActivity
import com.selnorel.app.browser.R
import com.selnorel.app.global.SymlexBrowserActivity
import com.selnorel.app.global.view.gone
import com.selnorel.app.global.view.show
import com.selnorel.app.history.db.HistoryEntity
import com.selnorel.app.history.ui.adapter.HistoryAdapter
import com.selnorel.app.history.ui.model.HistoryModel
import com.selnorel.app.history.ui.model.HistoryType
import com.selnorel.app.history.vm.HistoryViewModel
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.alert
import timber.log.Timber

/**
 * Each of these getters calls findViewById on every access and does not cache the view.
 */
private val HistoryActivity.recycler: RecyclerView get() = findViewById(R.id.recycler)
private val HistoryActivity.toolbarHistory: Toolbar get() = findViewById(R.id.toolbarHistory)
private val HistoryActivity.clearAllHistories: View get() = findViewById(R.id.clearAllHistories)
private val HistoryActivity.divider: View get() = findViewById(R.id.divider)
/**
 * Nullable, so the layout may omit this view; every use goes through a safe call.
 */
private val HistoryActivity.emptyHistories: TextView? get() = findViewById(R.id.emptyHistories)

class HistoryActivity : SymlexBrowserActivity(), HistoryAdapter.Callback {

    // The lookup is delayed until first access, which happens in onCreate after super.onCreate has
    // run.
    private val viewModel: HistoryViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(HistoryViewModel::class.java)
    }

    private var adapter: HistoryAdapter? = null

    // notifyDataSetChanged only redraws the items already in the adapter; the list itself changes
    // only when viewState emits again.
    override fun deleteHistory(entity: HistoryEntity) {
        viewModel.onDeleteRequested(entity)
        adapter?.notifyDataSetChanged()
    }

    override fun editHistory(entity: HistoryEntity) {
        viewModel.onEditHistoryRequested(entity)
        adapter?.notifyDataSetChanged()
    }

    override fun itemSelected(entity: HistoryEntity) {
        viewModel.onSelected(entity)
    }

    private var deleteDialog: AlertDialog? = null
    private var deleteAllDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_history)
        setupActionBar()
        setupHistoriesRecycler()
        // The order matters: the adapter must be set before the observer runs, because every
        // adapter call there uses a safe call and would silently do nothing while it is null.
        observeViewModel()
    }

    private fun setupHistoriesRecycler() {
        adapter = HistoryAdapter()
        recycler.adapter = adapter
        adapter?.setCallback(this)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        recycler.addItemDecoration(dividerItemDecoration)
    }

    private fun setupActionBar() {
        setSupportActionBar(toolbarHistory)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        toolbarHistory.setNavigationOnClickListener { onBackPressed() }
        supportActionBar?.title = "History"
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(this, Observer { state ->
            state?.let {
                if(state.showHistory) {
                    showHistory()
                } else {
                    hideHistory()
                }

                // Clearing first keeps entries from being duplicated, since every emission
                // rebuilds the whole list.
                adapter?.clearDataToList()

                // Reversed so the last element of state.history is shown at the top.
                val historyData = state.history.reversed()
                val dateList = ArrayList<String>()
                val historyList = ArrayList<HistoryEntity>()

                for (i in historyData.indices) {
                    // Entries with a null date get no header and never match a header below, so
                    // they are not shown.
                    historyData[i].date?.let { date -> dateList.add(date) }
                    historyList.add(historyData[i])
                }

                // one date header per distinct date, followed by that date's entries
                val distinctDates = dateList.distinct()
                // Worked example: reversed dates [A, B, A] give headers [A, B]. That yields
                // position 0 header A, 1 and 2 the two A entries, 3 header B and 4 the B entry.
                // Each header rescans the whole list, so the work grows with dates times entries.
                var recyclerPos = 0
                for (date in distinctDates) {
                    adapter?.let { adapter ->
                        adapter.addDataToList(recyclerPos, HistoryModel(HistoryType.DATE_HISTORY, HistoryEntity(title = null, url = null, date = date)))
                        recyclerPos++
                    }

                    for (i in historyList.indices) {
                        if (date == historyList[i].date) {
                            adapter?.let { adapter ->
                                adapter.addDataToList(recyclerPos, HistoryModel(HistoryType.HISTORY_ITEM, historyList[i]))
                                recyclerPos++
                            }
                        }
                    }
                }
                invalidateOptionsMenu()
            }
        })

        // Each command type maps to exactly one UI action in this activity.
        viewModel.command.observe(this, Observer { command ->
            when(command) {
                is HistoryViewModel.Command.ConfirmDeleteHistory -> confirmDeleteHistory(command.history)
                is HistoryViewModel.Command.ConfirmDeleteAllHistory -> confirmDeleteAllHistory()
                is HistoryViewModel.Command.OpenHistory -> openHistory(command.history)
                is HistoryViewModel.Command.ShowEditHistory -> showEditHistoryDialog(command.history)
            }
        })
    }

    private fun showEditHistoryDialog(history: HistoryEntity) {
        Timber.d("editing history: ${history.id}")
        val editHistoryDialog = EditHistoryDialogFragment.instance(history.id, history.title, history.url)
        editHistoryDialog.show(supportFragmentManager, EDIT_HISTORY_FRAGMENT_TAG)
        // The listener is assigned after show, so the edit results go to the view model.
        editHistoryDialog.listener = viewModel
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.history_activity_menu, menu)
        val searchItem: MenuItem? = menu?.findItem(R.id.action_search)
        val searchView = searchItem?.actionView as SearchView
        // The history argument is read once, when the menu is created, so the listener holds the
        // list from that moment rather than from later states.
        searchView.setOnQueryTextListener(HistoryEntityQueryListener(viewModel.viewState.value?.history, adapter))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_search)?.let {
            // A null state or a null flag compares as not true, so search stays hidden until the
            // state enables it.
            it.isVisible = viewModel.viewState.value?.enableSearch == true
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun showHistory() {
        recycler.show()
        clearAllHistories.show()
        divider.show()
        emptyHistories?.gone()
        // The click listener is set again on every emission that shows history, replacing the
        // previous one.
        clearAllHistories.setOnClickListener {
            viewModel.onDeleteAllRequested()
        }
    }

    private fun hideHistory() {
        recycler.gone()
        clearAllHistories.gone()
        divider.gone()
        emptyHistories?.show()
    }

    private fun openHistory(history: HistoryEntity) {
        startActivity(BrowserActivity.intent(this, history.url))
        // Finishing here means pressing back in the browser does not return to this screen.
        finish()
    }

    private fun confirmDeleteHistory(history: HistoryEntity) {
        val message = getString(R.string.delete_confirm_msg)
        val title = getString(R.string.history_delete)
        // The dialog is kept in a field so onDestroy can dismiss it; only the positive button
        // deletes, through the view model.
        deleteDialog = alert(message, title) {
            positiveButton(android.R.string.yes) { delete(history) }
            negativeButton(android.R.string.no) { }
        }.build()
        deleteDialog?.show()
    }

    private fun confirmDeleteAllHistory() {
        val message = getString(R.string.delete_all_history_msg)
        val title = getString(R.string.delete_all_history)
        deleteAllDialog = alert(message, title) {
            positiveButton(android.R.string.yes) { deleteAll() }
            negativeButton(android.R.string.no) { }
        }.build()
        deleteAllDialog?.show()
    }

    private fun delete(history: HistoryEntity) {
        viewModel.delete(history)
    }

    private fun deleteAll() {
        viewModel.deleteAll()
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy closes any dialog still showing before the activity
        // goes away.
        deleteDialog?.dismiss()
        deleteAllDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        /**
         * Tag under which the edit dialog is registered with the fragment manager.
         */
        private const val EDIT_HISTORY_FRAGMENT_TAG = "EDIT_HISTORY"
        fun intent(context: Context): Intent {
            return Intent(context, HistoryActivity::class.java)
        }
    }
}
