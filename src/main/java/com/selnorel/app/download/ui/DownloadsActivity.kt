/*
 * Screen that lists saved downloads grouped under date headers. It observes the view model's view
 * state to rebuild the adapter rows and to switch between the list and the empty message. It
 * observes the view model's command stream to delete, open or edit a download. Adapter callbacks
 * pass delete, edit and select requests to the view model, and the work happens when the matching
 * command comes back. The search item's visibility comes from the latest view state.
 */
package com.selnorel.app.download.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.selnorel.app.browser.BrowserActivity
import com.selnorel.app.browser.R
import com.selnorel.app.download.db.DownloadsEntity
import com.selnorel.app.download.ui.adapter.DownloadsAdapter
import com.selnorel.app.download.ui.model.DownloadsModel
import com.selnorel.app.download.ui.model.DownloadsType
import com.selnorel.app.download.vm.DownloadsViewModel
import com.selnorel.app.global.SymlexBrowserActivity
import com.selnorel.app.global.view.gone
import com.selnorel.app.global.view.show

import timber.log.Timber

class DownloadsActivity : SymlexBrowserActivity(), DownloadsAdapter.Callback {

    companion object {
        fun intent(context: Context): Intent {
            return Intent(context, DownloadsActivity::class.java)
        }

        private const val EDIT_DOWNLOAD_FRAGMENT_TAG = "EDIT_DOWNLOAD"
    }

    /**
     * Created on first access, which happens in observeViewModel after super.onCreate, so
     * viewModelFactory is read only once the activity exists.
     */
    private val viewModel: DownloadsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[DownloadsViewModel::class.java]
    }

    /**
     * Null until setupDownloadsRecycler runs, which is why every use goes through a safe call.
     */
    private var adapter: DownloadsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloads)
        setupActionBar()
        // The recycler and adapter must exist before observeViewModel, or the first view state
        // would be added to a null adapter and dropped.
        setupDownloadsRecycler()
        observeViewModel()
    }

    private fun setupDownloadsRecycler() {
        adapter = DownloadsAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // The adapter reports delete, edit and select taps back through this activity's Callback
        // methods.
        adapter?.setCallback(this)
        val itemDecorator = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(itemDecorator)
    }

    private fun setupActionBar() {
        setSupportActionBar(findViewById(R.id.toolbarDownloads))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.toolbarDownloads).setNavigationOnClickListener {
            onBackPressed()
        }

        supportActionBar?.title = "Download"
    }

    private fun observeViewModel() {
        // Each emission clears the adapter and rebuilds every row from the full list, so rows are
        // never patched one by one.
        viewModel.viewState.observe(this, Observer {
            it?.let { viewState ->
                // Toggle visibility of the download list and the empty state
                if (viewState.showDownload) {
                    showDownloads()
                } else {
                    hideDownloads()
                }
                adapter?.clearDataToList()
                // Show the downloads in reverse order
                val resultData = viewState.download.reversed()
                val dateList = arrayListOf<String>()
                val listOfDownloadsEntity = arrayListOf<DownloadsEntity>()
                for (i in resultData.indices) {
                    // A download with a null date adds no header, and because the grouping loop
                    // below compares it only with non-null dates, it gets no row either.
                    if (resultData[i].date != null)
                        dateList.add(resultData[i].date!!)
                    listOfDownloadsEntity.add(resultData[i])
                }
                // distinct keeps the order in which dates first appear, so dates [A, B, A] give
                // headers A then B, with the first and third downloads under A.
                val listOfDownloadDates = dateList.distinct().toMutableList()
                // Group the downloads under a header row per date
                var counter = 0
                for (date in listOfDownloadDates) {
                    adapter?.addDataToList(
                        counter++,
                        DownloadsModel(
                            type = DownloadsType.DATE_DOWNLOADS,
                            downloadsEntity = DownloadsEntity(title = null, url = null, date = date, size = "")
                        )
                    )
                    // Scans the whole list once per date, keeping each date's downloads in list
                    // order.
                    for (i in listOfDownloadsEntity.indices) {
                        if (date == listOfDownloadsEntity[i].date) {
                            adapter?.addDataToList(
                                counter++,
                                DownloadsModel(
                                    type = DownloadsType.ITEM_DOWNLOADS,
                                    downloadsEntity = listOfDownloadsEntity[i]
                                )
                            )
                        }
                    }
                }
                // Causes onPrepareOptionsMenu to run again and read the new enableSearch flag.
                invalidateOptionsMenu()
            }
        })

        viewModel.command.observe(this, Observer {
            when (it) {
                is DownloadsViewModel.Command.ConfirmDeleteDownload -> confirmDeleteDownload(it.download)
                is DownloadsViewModel.Command.ConfirmDeleteAllDownload -> confirmDeleteAllDownload()
                is DownloadsViewModel.Command.OpenDownload -> openDownload(it.download)
                is DownloadsViewModel.Command.ShowEditDownload -> showEditDownloadDialog(it.download)
            }
        })
    }

    private fun showEditDownloadDialog(download: DownloadsEntity) {
        Timber.d("editing history: ${download.id}")
        // The dialog gets only the id, title and url, and its results go to the view model through
        // the listener set below.
        val dialog = EditDownloadsDialogFragment.instance(download.id, download.title, download.url)
        dialog.show(supportFragmentManager, EDIT_DOWNLOAD_FRAGMENT_TAG)
        // show() commits the fragment transaction asynchronously, so the listener is set before
        // the dialog is actually shown.
        dialog.listener = viewModel
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.history_activity_menu, menu)
        val searchItem = menu?.findItem(R.id.action_search)
        val searchView = searchItem?.actionView as SearchView
        // The query listener receives the download list as it is when the menu is created, along
        // with the adapter.
        searchView.setOnQueryTextListener(DownloadsEntityQueryListener(viewModel.viewState.value?.download, adapter))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_search)?.let {
            // The search item stays hidden until a view state arrives.
            it.isVisible = viewModel.viewState.value?.enableSearch ?: false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun showDownloads() {
        findViewById<RecyclerView>(R.id.recycler).show()
        findViewById<AppCompatTextView>(R.id.clearAllDownloads).show()
        findViewById<View>(R.id.divider).show()
        findViewById<TextView>(R.id.emptyDownloads)?.gone()
        // Each call replaces the click listener, so repeated view states never stack handlers.
        findViewById<AppCompatTextView>(R.id.clearAllDownloads).setOnClickListener {
            viewModel.onDeleteAllRequested()
        }
    }

    private fun hideDownloads() {
        findViewById<RecyclerView>(R.id.recycler).gone()
        findViewById<AppCompatTextView>(R.id.clearAllDownloads).gone()
        findViewById<View>(R.id.divider).gone()
        findViewById<TextView>(R.id.emptyDownloads)?.show()
    }

    private fun openDownload(download: DownloadsEntity) {
        startActivity(BrowserActivity.intent(this, download.url))
        // Closing this screen after starting the browser means Back does not return to the
        // downloads list.
        finish()
    }

    private fun confirmDeleteDownload(download: DownloadsEntity) {
        // Deletes at once, without showing a confirmation prompt.
        delete(download)
    }

    private fun confirmDeleteAllDownload() {
        deleteAll()
    }

    private fun delete(download: DownloadsEntity) {
        viewModel.delete(download)
    }

    private fun deleteAll() {
        viewModel.deleteAll()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Adapter callback: the row is removed only after the view model answers with
     * ConfirmDeleteDownload and delete runs, and the view state then rebuilds the list.
     */
    override fun deleteDownload(download: DownloadsEntity) {
        viewModel.onDeleteRequested(download)
        adapter?.notifyDataSetChanged()
    }

    override fun editDownload(download: DownloadsEntity) {
        viewModel.onEditDownloadRequested(download)
        adapter?.notifyDataSetChanged()
    }

    override fun itemSelected(download: DownloadsEntity) {
        // The view model's OpenDownload command leads to openDownload, which loads the download's
        // url in the browser.
        viewModel.onSelected(download)
    }
}
