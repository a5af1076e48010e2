/*
 * Base activity exposing the application's ViewModelFactory; the cast fails unless the application
 * is SymlexBrowserApplication.
 */
package com.selnorel.app.global

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

abstract class SymlexBrowserActivity : AppCompatActivity() {

    val viewModelFactory: ViewModelProvider.Factory
        get() = (application as SymlexBrowserApplication).viewModelFactory
}
