/*
 * Shows a dialog for editing the title and URL of one history entry. The companion factory stores
 * the entry's id, title and URL in the arguments bundle. onCreateDialog checks that the title and
 * URL keys exist, fills the two fields from the bundle and opens the keyboard on the title. On
 * Save, the id, the edited texts and the current date go to listener. The caller must set listener
 * before the button is pressed, or the edit is dropped.
 */
package com.selnorel.app.history.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.selnorel.app.browser.R
import com.selnorel.app.global.view.hideKeyboard
import com.selnorel.app.global.view.showKeyboard
import com.selnorel.app.utils.DateManager

class EditHistoryDialogFragment : DialogFragment() {

    var listener: EditHistoryListener? = null

    interface EditHistoryListener {
        fun onHistoryEdited(id: Long,
                                title: String,
                                url: String,
                                date: String)
    }

    companion object {
        private const val KEY_HISTORY_ID = "KEY_HISTORY_ID"
        private const val KEY_PREEXISTING_TITLE = "KEY_PREEXISTING_TITLE"
        private const val KEY_PREEXISTING_URL = "KEY_PREEXISTING_URL"

        /**
         * Title and URL may be null; the keys are still stored, which is what
         * validateBundleArguments checks for.
         */
        fun instance(historyId: Long, title: String?, url: String?): EditHistoryDialogFragment {
            return EditHistoryDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_HISTORY_ID, historyId)
                    putString(KEY_PREEXISTING_TITLE, title)
                    putString(KEY_PREEXISTING_URL, url)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(activity, R.layout.edit_history, null)
        val titleInput = view.findViewById<EditText>(R.id.titleInput)
        val urlInput = view.findViewById<EditText>(R.id.urlInput)
        val builder = AlertDialog.Builder(activity!!)
                .setView(view)
                .setTitle(getString(R.string.edit_history))
                .setPositiveButton(R.string.bookmarkSave)
                { _, _ -> userAcceptedDialog(titleInput, urlInput) }

        // Runs before populateFields, so a missing bundle fails with a clear message instead of a
        // NullPointerException in the getters.
        validateBundleArguments()
        populateFields(titleInput, urlInput)

        return builder.create().also { showKeyboard(titleInput,it) }
    }

    /**
     * Passes the current date, not the entry's original date, along with the edited values.
     */
    private fun userAcceptedDialog(titleInput: EditText, urlInput: EditText) {
        listener?.onHistoryEdited(getExistingId(),
                titleInput.text.toString(),
                urlInput.text.toString(),
                DateManager.getCurrentDate())

        // Hides the keyboard that showKeyboard opened once the edit has been delivered.
        titleInput.hideKeyboard()
    }

    /**
     * Puts the cursor after the existing title and asks the window to show the soft keyboard when
     * the dialog appears.
     */
    private fun showKeyboard(titleInput: EditText, alert: AlertDialog) = alert.apply {
        titleInput.apply {
            setSelection(text.length)
            showKeyboard()
        }
        window?.setSoftInputMode(SOFT_INPUT_STATE_VISIBLE)
    }

    private fun populateFields(titleInput: EditText, urlInput: EditText) {
        titleInput.setText(getExistingTitle())
        urlInput.setText(getExistingUrl())
    }

    /**
     * The id key is not validated; if it is absent, getLong returns 0.
     */
    private fun getExistingId(): Long {
        arguments!!.apply {
            return getLong(KEY_HISTORY_ID)
        }
    }

    private fun getExistingTitle(): String? {
        arguments!!.apply {
                return getString(KEY_PREEXISTING_TITLE)
        }
    }

    private fun getExistingUrl(): String? {
        arguments!!.apply {
                return getString(KEY_PREEXISTING_URL)
        }
    }

    private fun validateBundleArguments() {
        requireNotNull(arguments) {
            "Missing arguments bundle"
        }.apply {
            require(this.containsKey(KEY_PREEXISTING_TITLE) &&
                    this.containsKey(KEY_PREEXISTING_URL)) {
                "Bundle arguments required [KEY_PREEXISTING_TITLE, KEY_PREEXISTING_URL]"
            }
        }
    }
}
