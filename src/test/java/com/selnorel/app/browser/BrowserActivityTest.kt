/*
 * A Robolectric test that opens BrowserActivity with a URL and checks that its WebView loaded that
 * URL. It then selects each options menu item in turn and checks the class of the activity it
 * started.
 */
package com.selnorel.app.browser

import android.webkit.WebView

import com.selnorel.app.download.ui.DownloadsActivity
import com.selnorel.app.global.SymlexBrowserApplication
import com.selnorel.app.history.ui.HistoryActivity
import com.selnorel.app.password.ui.PasswordActivity
import com.selnorel.app.vpn.ui.VpnActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {

    @Test
    fun startsOnThePageAndItsMenuOpensTheFourScreens() {
        val context = RuntimeEnvironment.getApplication()
        // Fails unless the test runner uses SymlexBrowserApplication as the application.
        assertTrue(context is SymlexBrowserApplication)
        val activity = Robolectric.buildActivity(
            BrowserActivity::class.java, BrowserActivity.intent(context, "http://localhost/page")
        ).setup().get()

        // The WebView is the content frame's first child because onCreate passes it to
        // setContentView.
        val webView = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("http://localhost/page", shadowOf(webView).lastLoadedUrl)

        val menu = shadowOf(activity).optionsMenu
        val screens = listOf(HistoryActivity::class.java, DownloadsActivity::class.java,
            PasswordActivity::class.java, VpnActivity::class.java)
        // Items are matched to screens by index, so the list must follow the order in which
        // onCreateOptionsMenu adds them.
        for (i in 0 until menu.size()) {
            activity.onOptionsItemSelected(menu.getItem(i))
            // nextStartedActivity removes each intent it returns, so each iteration sees only the
            // intent its own selection started.
            assertEquals(screens[i].name, shadowOf(activity).nextStartedActivity.component?.className)
        }
    }
}
