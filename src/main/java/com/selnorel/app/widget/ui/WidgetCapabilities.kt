/*
 * Read-only flags describing how widgets can be added and whether any exist.
 */
package com.selnorel.app.widget.ui

interface WidgetCapabilities {

    val supportsStandardWidgetAdd: Boolean
    val supportsAutomaticWidgetAdd: Boolean
    val hasInstalledWidgets: Boolean
}
