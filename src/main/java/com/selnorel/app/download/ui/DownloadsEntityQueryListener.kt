/*
 * Filters a fixed list of download entities on every query change and gives the result to the
 * adapter, which replaces all of its rows. Submit returns false, so the SearchView keeps its
 * default handling.
 */
package com.selnorel.app.download.ui

import androidx.appcompat.widget.SearchView

import com.selnorel.app.download.db.DownloadsEntity
import com.selnorel.app.download.ui.adapter.DownloadsAdapter

class DownloadsEntityQueryListener(val downloads: List<DownloadsEntity>?, val adapter: DownloadsAdapter?) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        if (downloads != null && adapter != null) {
            adapter.setDownloadsList(downloads.filter(newText))
        }
        return true
    }

    // Matches the title case-insensitively, otherwise the raw url against the lower-cased query
    private fun List<DownloadsEntity>.filter(query: String): List<DownloadsEntity> {
        // An empty query matches every entity whose title or url is non-null, because contains on
        // an empty string is true.
        val lowerCaseQuery = query.toLowerCase()
        return this.filter {
            it.title?.toLowerCase()?.contains(lowerCaseQuery) == true
                    || it.url?.contains(lowerCaseQuery) == true
        }
    }


}
