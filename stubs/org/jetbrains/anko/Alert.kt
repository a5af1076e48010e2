// Stand-in for Anko's dialog helpers (org.jetbrains.anko.alert and AlertBuilder, not available
// here): a message dialog with a positive and a negative button, built on android.app.AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes

/**
 * Anko's AlertBuilder also offers show(), title and message setters, icons and custom views. This
 * one has only the two button setters and build().
 */
interface AlertBuilder<out D : DialogInterface> {
    fun positiveButton(@StringRes buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(@StringRes buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun build(): D
}

fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<AlertDialog> {
    val builder = PlatformAlertBuilder(this)
    builder.dialog.setMessage(message)
    if (title != null) builder.dialog.setTitle(title)
    if (init != null) builder.init()
    return builder
}

private class PlatformAlertBuilder(context: Context) : AlertBuilder<AlertDialog> {

    val dialog = AlertDialog.Builder(context)

    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        dialog.setPositiveButton(buttonTextResource) { d, _ -> onClicked(d) }
    }

    override fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        dialog.setNegativeButton(buttonTextResource) { d, _ -> onClicked(d) }
    }

    override fun build(): AlertDialog = dialog.create()
}
