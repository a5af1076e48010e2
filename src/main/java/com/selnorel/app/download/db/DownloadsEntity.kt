package com.selnorel.app.download.db

/**
 * Every field except id is nullable; id defaults to 0.
 */
data class DownloadsEntity(
    var id: Long = 0,
    var title: String?,
    var url: String?,
    var date: String?,
    var size: String?,
) {}
