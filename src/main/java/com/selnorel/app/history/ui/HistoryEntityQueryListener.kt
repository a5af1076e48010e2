/*
 * Filters a fixed list of history entries each time the search text changes and passes the matches
 * to the adapter, which replaces its rows with them.
 */
package com.selnorel.app.history.ui

import androidx.appcompat.widget.SearchView

import com.selnorel.app.history.db.HistoryEntity
import com.selnorel.app.history.ui.adapter.HistoryAdapter

import java.util.ArrayList

class HistoryEntityQueryListener(
    val histories: List<HistoryEntity>?,
    val adapter: HistoryAdapter?
) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        histories?.let {
            adapter?.setHistoryList(filter(newText, it))
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }


    // Keeps entries whose title (ignoring case) or URL contains the lower-cased query.
    private fun filter(query: String, histories: List<HistoryEntity>): List<HistoryEntity> {
        val lowerCaseQuery = query.toLowerCase()

        val filteredList: ArrayList<HistoryEntity> = ArrayList()

        // An empty query matches every entry with a non-null title or URL, so clearing the box
        // restores all entries except those lacking both.
        for (item in histories) {
            if (item.title?.toLowerCase()?.contains(lowerCaseQuery) == true || item.url?.contains(
                    lowerCaseQuery
                ) == true
            ) {
                filteredList.add(item)
            }
        }
        return filteredList
    }
}
