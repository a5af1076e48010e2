/*
 * Pairs an optional download entity with an optional list display type.
 */
package com.selnorel.app.download.ui.model

import com.selnorel.app.download.db.DownloadsEntity

data class DownloadsModel(
    var type: DownloadsType? = null,
    val downloadsEntity: DownloadsEntity? = null
)
