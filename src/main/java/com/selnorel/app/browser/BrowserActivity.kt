/*
 * Runs the launcher screen: a WebView fills the window and loads the URL passed under KEY_URL, and
 * the options menu offers four entries. Selecting an entry maps its id to that screen's intent
 * factory and starts it. The companion's intent() builds the intent that opens this activity with
 * a URL.
 */
package com.selnorel.app.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient

import com.selnorel.app.download.ui.DownloadsActivity
import com.selnorel.app.global.SymlexBrowserActivity
import com.selnorel.app.history.ui.HistoryActivity
import com.selnorel.app.password.ui.PasswordActivity
import com.selnorel.app.vpn.ui.VpnActivity

/**
 * The launcher: shows the page it is opened on, and opens the other screens from its menu.
 */
class BrowserActivity : SymlexBrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // Without a WebViewClient, WebView hands link navigations to other apps; the default
        // client keeps them in this view.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A missing or null extra, as from intent(context, null), leaves the view blank.
        intent.getStringExtra(KEY_URL)?.let { webView.loadUrl(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Items are added with ids 1 to 4 in this order; BrowserActivityTest matches screens by
        // this index.
        menu.add(Menu.NONE, MENU_HISTORY, Menu.NONE, "History")
        menu.add(Menu.NONE, MENU_DOWNLOADS, Menu.NONE, "Downloads")
        menu.add(Menu.NONE, MENU_PASSWORDS, Menu.NONE, "Saved passwords")
        menu.add(Menu.NONE, MENU_VPN, Menu.NONE, "VPN")
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The when yields the intent to start; an unknown id returns the superclass result and
        // skips startActivity.
        val screen = when (item.itemId) {
            MENU_HISTORY -> HistoryActivity.intent(this)
            MENU_DOWNLOADS -> DownloadsActivity.intent(this)
            MENU_PASSWORDS -> PasswordActivity.intent(this)
            MENU_VPN -> VpnActivity.intent(this)
            else -> return super.onOptionsItemSelected(item)
        }
        startActivity(screen)
        // True marks the selection as handled here.
        return true
    }

    companion object {
        /**
         * The one extra key that both intent() and onCreate must use.
         */
        private const val KEY_URL = "KEY_URL"
        private const val MENU_HISTORY = 1
        private const val MENU_DOWNLOADS = 2
        private const val MENU_PASSWORDS = 3
        private const val MENU_VPN = 4

        fun intent(context: Context, url: String?): Intent =
            Intent(context, BrowserActivity::class.java).putExtra(KEY_URL, url)
    }
}
