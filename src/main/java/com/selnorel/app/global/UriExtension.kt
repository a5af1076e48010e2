package com.selnorel.app.global

import android.net.Uri

private const val WWW_PREFIX = "www."
private const val HTTPS_SCHEME = "https"

/**
 * The host without a leading "www."; a URL without a scheme is read as http. Null without a host.
 */
fun Uri.getBaseHost(): String? {
    val uri = if (scheme == null) Uri.parse("http://$this") else this
    return uri.host?.removePrefix(WWW_PREFIX)
}

/**
 * The base host without its last label, so "https://www.gmail.com/x" gives "gmail".
 */
fun Uri.getBaseHostOnly(): String? {
    val baseHost = getBaseHost() ?: return null
    return baseHost.substringBeforeLast('.')
}

/**
 * Where the page's site keeps its favicon; null without a host.
 */
fun Uri.faviconLocation(): Uri? {
    val host = host ?: return null
    return Uri.parse("$scheme://$host/favicon.ico")
}

val Uri.toHttps: Uri
    get() = buildUpon().scheme(HTTPS_SCHEME).build()
