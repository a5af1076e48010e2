/*
 * Shows a stored password entry in an alert dialog built from the view_password layout. The
 * instance() factory packs id, website, username and password into the arguments bundle;
 * onCreateDialog checks that bundle, copies the three strings into the input fields and opens the
 * keyboard on the website field. The getters read the bundle each time they are accessed, so the
 * arguments must be set before the dialog is created. The Done button only hides the keyboard and
 * dismisses.
 */
package com.selnorel.app.password.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment

import com.selnorel.app.browser.R
import com.selnorel.app.global.view.hideKeyboard
import com.selnorel.app.global.view.showKeyboard as showViewKeyboard

/**
 * Dialog used to show the site, username and password of a password manager entry.
 *
 * Use instance() to create a new dialog.
 */
class EditPasswordDialogFragment : DialogFragment() {

    var listener: EditPasswordListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val editPasswordView = View.inflate(activity, R.layout.view_password, null)
        val websiteInputText = editPasswordView.findViewById<AppCompatEditText>(R.id.websiteInput)
        val usernameInput = editPasswordView.findViewById<AppCompatEditText>(R.id.usernameInput)
        val passwordInput = editPasswordView.findViewById<AppCompatEditText>(R.id.passwordInput)

        val alert = AlertDialog.Builder(activity!!)
                .setView(editPasswordView)
                .setTitle(getString(R.string.view_details))
                .setPositiveButton("Done") { _, _ ->
                    websiteInputText.hideKeyboard()
                    dismiss()
                }

        // Runs before populateFields so a missing bundle or key fails with
        // IllegalArgumentException rather than a NullPointerException from the getters' !!.
        validateBundleArguments()
        populateFields(websiteInputText, usernameInput, passwordInput)

        // Keyboard setup needs the created AlertDialog for its window, so it runs in also on the
        // result of create().
        return alert.create().also { showKeyboard(websiteInputText, it) }
    }

    private fun showKeyboard(websiteInput: AppCompatEditText, alert: AlertDialog) {
        // Puts the cursor at the end of any prefilled text; e.g. a website of 11 characters gives
        // setSelection(11).
        websiteInput.text?.length?.let {
            websiteInput.setSelection(it)
        }
        websiteInput.showViewKeyboard()
        // SOFT_INPUT_STATE_VISIBLE asks the window to show the soft keyboard when the dialog
        // appears, alongside the direct request above.
        alert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    private fun populateFields(
        websiteInput: AppCompatEditText,
        usernameInput: AppCompatEditText,
        passwordInput: AppCompatEditText
    ) {
        websiteInput.setText(existingWebsite)
        usernameInput.setText(existingUsername)
        passwordInput.setText(existingPassword)
    }

    private val passwordId: Long
        get() = arguments!!.getLong(KEY_PASSWORD_ID)

    private val existingWebsite: String?
        get() = arguments!!.getString(KEY_EXISTING_WEBSITE)

    private val existingUsername: String?
        get() = arguments!!.getString(KEY_EXISTING_USERNAME)

    private val existingPassword: String?
        get() = arguments!!.getString(KEY_EXISTING_PASSWORD)

    /**
     * A key present with a null value passes, since only containsKey is checked and instance()
     * accepts null strings.
     */
    private fun validateBundleArguments() {
        if (arguments == null) {
            throw IllegalArgumentException("Missing arguments bundle")
        } else if (!arguments!!.containsKey(KEY_EXISTING_WEBSITE) ||
            !arguments!!.containsKey(KEY_EXISTING_USERNAME) ||
            !arguments!!.containsKey(KEY_EXISTING_PASSWORD)
        ) {
            throw IllegalArgumentException(
                "Bundle arguments required [KEY_PREEXISTING_TITLE, KEY_PREEXISTING_URL]"
            )
        }
    }

    interface EditPasswordListener {
        fun onPasswordEdited(id: Long, website: String?, username: String?, password: String?)
    }

    companion object {
        /**
         * Bundle keys shared by instance() and the getters; changing one side alone breaks the
         * lookup.
         */
        private const val KEY_PASSWORD_ID = "key_password_id"
        private const val KEY_EXISTING_WEBSITE = "key_existing_website"
        private const val KEY_EXISTING_USERNAME = "key_existing_username"
        private const val KEY_EXISTING_PASSWORD = "key_existing_password"

        /**
         * Constructs a dialog fragment that shows the given password entry.
         */
        fun instance(
            id: Long,
            website: String?,
            username: String?,
            password: String?
        ): EditPasswordDialogFragment {
            val dialog = EditPasswordDialogFragment()
            val args = Bundle()
            args.putLong(KEY_PASSWORD_ID, id)
            args.putString(KEY_EXISTING_WEBSITE, website)
            args.putString(KEY_EXISTING_USERNAME, username)
            args.putString(KEY_EXISTING_PASSWORD, password)
            dialog.arguments = args
            return dialog
        }
    }
}
