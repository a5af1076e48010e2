/*
 * Visibility and soft-keyboard helpers callable on any View.
 */
package com.selnorel.app.global.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // INVISIBLE keeps the view's space in the layout; gone() gives it up.
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.showKeyboard() {
    // The keyboard is only requested once the view has accepted focus.
    if (requestFocus()) {
        inputMethodManager().showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun View.hideKeyboard() {
    inputMethodManager().hideSoftInputFromWindow(windowToken, 0)
}

private fun View.inputMethodManager() =
    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
