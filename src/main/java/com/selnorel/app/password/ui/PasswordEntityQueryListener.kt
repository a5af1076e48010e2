/*
 * Filters a fixed list of saved passwords as the user types and pushes the matches into the
 * adapter. A row matches when its website or username contains the query, ignoring case; submit is
 * left to SearchView.
 */
package com.selnorel.app.password.ui

import androidx.appcompat.widget.SearchView
import com.selnorel.app.password.db.PasswordEntity
import com.selnorel.app.password.ui.adapter.PasswordAdapter

class PasswordEntityQueryListener(
    val passwords: List<PasswordEntity>?,
    val adapter: PasswordAdapter?
) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        if (passwords != null) {
            adapter?.setPasswordList(filter(newText, passwords))
        }

        return true
    }

    /**
     * Returning false lets SearchView handle the submit itself.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false

    private fun filter(query: String, passwords: List<PasswordEntity>): List<PasswordEntity> {
        // For example, query "mail" matches website "MyMail"; a null website and username never
        // match.
        val lowerCaseQuery = query.toLowerCase()

        return passwords.filter {
            it.website?.toLowerCase()?.contains(lowerCaseQuery) == true ||
                    it.username?.toLowerCase()?.contains(lowerCaseQuery) == true
        }
    }
}
