/*
 * Contract for deciding which URIs to upgrade; upgrading defaults to toHttps.
 */
package com.selnorel.app.httpsupgrade

import android.net.Uri

import com.selnorel.app.global.toHttps

interface HttpsUpgrader {
    fun shouldUpgrade(uri: Uri): Boolean
    fun upgrade(uri: Uri): Uri = uri.toHttps
    fun reloadData()
}
