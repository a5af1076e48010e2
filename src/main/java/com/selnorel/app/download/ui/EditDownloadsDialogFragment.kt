/*
 * Shows a dialog whose title and url fields are prefilled from the arguments bundle, and reports
 * the edited values through the listener when Save is pressed. The companion's instance factory
 * writes the id, title and url into that bundle, and onCreateDialog reads them back. A fragment
 * built any other way fails validation when its dialog is created. The caller must set the
 * listener before Save is pressed; if it is null, nothing is reported.
 */
package com.selnorel.app.download.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.selnorel.app.browser.R
import com.selnorel.app.global.view.hideKeyboard
import com.selnorel.app.global.view.showKeyboard
import com.selnorel.app.utils.DateManager

class EditDownloadsDialogFragment : DialogFragment() {

    interface EditDownloadsListener {
        fun onDownloadsEdited(id: Long, title: String, url: String, date: String, size: String)
    }

    var listener: EditDownloadsListener? = null

    companion object {

        private const val KEY_DOWNLOAD_ID = "KEY_DOWNLOAD_ID"
        private const val KEY_PREEXISTING_TITLE_DOWNLOAD = "KEY_PREEXISTING_TITLE_DOWNLOAD"
        private const val KEY_PREEXISTING_URL_DOWNLOAD = "KEY_PREEXISTING_URL_DOWNLOAD"

        /**
         * A null title or url is still stored under its key, so validation passes and the field
         * starts empty.
         */
        fun instance(downloadId: Long, title: String?, url: String?): EditDownloadsDialogFragment {
            val fragment = EditDownloadsDialogFragment()
            fragment.arguments = Bundle().apply {
                putLong(KEY_DOWNLOAD_ID, downloadId)
                putString(KEY_PREEXISTING_TITLE_DOWNLOAD, title)
                putString(KEY_PREEXISTING_URL_DOWNLOAD, url)
            }
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(activity, R.layout.edit_download, null)
        val title: EditText = view.findViewById(R.id.titleInput)
        val url: EditText = view.findViewById(R.id.urlInput)

        val dialogBuilder = AlertDialog.Builder(activity!!)
            .setView(view)
            .setTitle(getString(R.string.edit_downloads))
            .setPositiveButton(R.string.bookmarkSave) { _, _ -> userAcceptedDialog(title, url) }

        // Validation runs before populateFields, so a missing bundle or key raises
        // IllegalArgumentException instead of failing on a null dereference in the getters.
        validateBundleArguments()
        populateFields(title, url)

        val dialog = dialogBuilder.create()
        // This runs after create() because it needs the dialog's window. The fields are already
        // filled, so the cursor lands after the prefilled title.
        showKeyboard(title, dialog)

        return dialog
    }

    private fun userAcceptedDialog(title: EditText, url: EditText) {
        // The date is stamped with the current date at save time, and size is passed as an empty
        // string rather than the download's stored values.
        listener?.onDownloadsEdited(getExistingId(), title.text.toString(), url.text.toString(), DateManager.getCurrentDate(), "")
        title.hideKeyboard()
    }

    private fun showKeyboard(title: EditText, alert: AlertDialog) {
        title.setSelection(title.text.length)

        title.showKeyboard()

        alert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    private fun populateFields(title: EditText, url: EditText) {
        title.setText(getExistingTitle())
        url.setText(getExistingUrl())
    }

    @Throws(NullPointerException::class)
    private fun getExistingId(): Long {
        return arguments!!.getLong(KEY_DOWNLOAD_ID)
    }

    @Throws(NullPointerException::class)
    private fun getExistingTitle(): String? {
        return arguments!!.getString(KEY_PREEXISTING_TITLE_DOWNLOAD)
    }

    @Throws(NullPointerException::class)
    private fun getExistingUrl(): String? {
        return arguments!!.getString(KEY_PREEXISTING_URL_DOWNLOAD)
    }

    @Throws(IllegalArgumentException::class, NullPointerException::class)
    private fun validateBundleArguments() {
        val bundle = arguments ?: throw IllegalArgumentException(
            "Missing arguments bundle"
        )
        // Only the title and url keys are checked here. The id is read with getLong, which yields
        // 0 when the key is absent.
        require(bundle.containsKey(KEY_PREEXISTING_TITLE_DOWNLOAD) &&
                bundle.containsKey(KEY_PREEXISTING_URL_DOWNLOAD)
        ) { "Bundle arguments required [KEY_PREEXISTING_TITLE, KEY_PREEXISTING_URL]" }
    }


}
