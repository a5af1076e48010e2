/*
 * Pairs a nullable history row kind with a nullable history entity.
 */
package com.selnorel.app.history.ui.model

import com.selnorel.app.history.db.HistoryEntity

data class HistoryModel(

    var type: HistoryType? = null,
    val historyEntity: HistoryEntity? = null
)
