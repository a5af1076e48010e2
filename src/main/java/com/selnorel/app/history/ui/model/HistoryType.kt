/*
 * Defines two history row kinds, each tagged with an integer code.
 */
package com.selnorel.app.history.ui.model

enum class HistoryType(val historyType: Int) {
    DATE_HISTORY(0), HISTORY_ITEM(1);

    companion object {

        /**
         * Null or unmatched codes yield DATE_HISTORY.
         */
        fun fromInt(value: Int?): HistoryType {
            return HistoryType.values().firstOrNull { it.historyType == value } ?: DATE_HISTORY
        }
    }
}
