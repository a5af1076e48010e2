/*
 * Maps integer codes to the kinds of entry in the downloads list.
 */
package com.selnorel.app.download.ui.model

enum class DownloadsType(val downloadsType: Int) {
    DATE_DOWNLOADS(0),
    ITEM_DOWNLOADS(1);

    companion object {
        /**
         * Unknown or null codes fall back to DATE_DOWNLOADS.
         */
        fun fromInt(value: Int?): DownloadsType = values().firstOrNull { it.downloadsType == value }
            ?: DATE_DOWNLOADS
    }
}
