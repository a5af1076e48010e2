/*
 * Runs PasswordActivity on the app's Room database. Rows are inserted through passwordDao on a
 * helper thread, then the activity is started from its own intent and made to lay out its list, so
 * the tests can read and click row views. These rows carry no date headers, so adapter counts
 * equal entry counts. This file has its own offMain and a waitUntil that, unlike the shared await,
 * fails the test when the condition never holds.
 */
package com.selnorel.app.password.ui

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.selnorel.app.browser.R
import com.selnorel.app.global.SymlexBrowserApplication
import com.selnorel.app.password.db.PasswordEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class PasswordActivityTest {

    /**
     * The DAO comes from the running application's database, the same one the activity reads.
     */
    private val dao = (RuntimeEnvironment.getApplication() as SymlexBrowserApplication).database.passwordDao()

    private fun <T> offMain(block: () -> T): T {
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST") return result as T
    }

    /**
     * The password is derived from the username, so "alice" stores secret-alice, which the details
     * dialog is checked against.
     */
    private fun insert(website: String, username: String) =
        offMain { dao.insert(PasswordEntity(0, website, username, "secret-$username")) }

    /**
     * Polls up to 300 rounds of idling and a 10 ms sleep, then asserts once more so a timeout
     * fails with a message instead of passing silently.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(300) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertTrue("condition not reached", done())
    }

    /**
     * Waits for the expected item count, then measures and lays out the recycler so view holders
     * exist for findViewHolderForAdapterPosition. measure(0, 0) passes unspecified specs.
     */
    private fun start(rows: Int): PasswordActivity {
        val activity = Robolectric.buildActivity(PasswordActivity::class.java,
            PasswordActivity.intent(RuntimeEnvironment.getApplication())).setup().get()
        waitUntil { recycler(activity).adapter!!.itemCount == rows }
        recycler(activity).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        return activity
    }

    private fun recycler(activity: PasswordActivity) = activity.findViewById<RecyclerView>(R.id.recycler)

    /**
     * Throws if the position has no laid-out view holder.
     */
    private fun row(activity: PasswordActivity, i: Int) =
        recycler(activity).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Clicks the row's overflow button, sends the chosen item straight to the popup's click
     * listener, and idles so the resulting dialog or deletion work runs.
     */
    private fun rowMenu(activity: PasswordActivity, i: Int, item: Int) {
        row(activity, i).findViewById<View>(R.id.overflowMenu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Idles first so pending fragment transactions commit; the result is null once the
     * EDIT_PASSWORD fragment is gone, which is how dismissal is checked.
     */
    private fun detailsDialog(activity: PasswordActivity): androidx.appcompat.app.AlertDialog? {
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentByTag("EDIT_PASSWORD") as EditPasswordDialogFragment?
        return fragment?.dialog as androidx.appcompat.app.AlertDialog?
    }

    /**
     * Unlike the shared helper, this does not idle first, so callers wait or idle themselves.
     */
    private fun searchItem(activity: PasswordActivity) =
        activity.findViewById<Toolbar>(R.id.toolbarPassword).menu.findItem(R.id.action_search)

    @Test
    fun listsSavedPasswordsAndShowsTheDetailsOfARow() {
        insert("http://localhost/login", "alice")
        val activity = start(1)

        val item = row(activity, 0)
        assertEquals("localhost", item.findViewById<TextView>(R.id.website_title).text.toString())
        assertEquals("localhost", item.findViewById<TextView>(R.id.website_url).text.toString())
        val favicon = item.findViewById<ImageView>(R.id.favicon).drawable
        // The row shows the gray globe drawable as its favicon in this test.
        assertEquals(R.drawable.ic_globe_gray_16dp, shadowOf(favicon).createdFromResId)

        // Both ways of opening, tapping the row and choosing edit in its menu, must show the same
        // dialog with website, username and password, and the positive button must remove the
        // fragment.
        for (open in listOf({ item.performClick() }, { rowMenu(activity, 0, R.id.edit) })) {
            open()
            val dialog = detailsDialog(activity)!!
            assertTrue(dialog.isShowing)
            assertEquals(listOf("http://localhost/login", "alice", "secret-alice"),
                listOf(R.id.websiteInput, R.id.usernameInput, R.id.passwordInput)
                    .map { dialog.findViewById<EditText>(it)!!.text.toString() })
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(detailsDialog(activity) == null)
        }
    }

    @Test
    fun theSwitchHidesAndShowsTheListAndItsText() {
        insert("http://localhost/login", "alice")
        val activity = start(1)
        // One stored row is enough for the list and the text to start visible.
        val switch = activity.findViewById<android.widget.CompoundButton>(R.id.savePasswordSwitch)
        val views = listOf(recycler(activity), activity.findViewById<View>(R.id.passwordText))
        assertTrue(views.all { it.visibility == View.VISIBLE })

        // Unchecking the switch hides the list and the text; a second click shows both again.
        switch.performClick()
        assertFalse(switch.isChecked)
        assertTrue(views.all { it.visibility != View.VISIBLE })

        switch.performClick()
        assertTrue(views.all { it.visibility == View.VISIBLE })
    }

    @Test
    fun searchShowsWithTwoRowsAndFiltersByWebsiteOrUsernameIgnoringCase() {
        insert("http://localhost/mail", "alice")
        val activity = start(1)
        // A single row keeps the search action hidden.
        assertFalse(searchItem(activity).isVisible)

        insert("http://localhost/bank", "Bob")
        // Search becomes visible only once the second row has arrived, so both are waited on
        // together.
        waitUntil { recycler(activity).adapter!!.itemCount == 2 && searchItem(activity).isVisible }

        val search = searchItem(activity).actionView as SearchView
        fun shown(query: String): Int {
            search.setQuery(query, false)
            return recycler(activity).adapter!!.itemCount
        }
        // "MAIL" matches alice's website and "bOB" matches the username Bob, both ignoring case;
        // "carol" matches nothing, and an empty query brings both back.
        assertEquals(1, shown("MAIL"))
        assertEquals(1, shown("bOB"))
        assertEquals(0, shown("carol"))
        assertEquals(2, shown(""))
    }

    @Test
    fun deleteAsksAndOnlyYesRemovesTheRowFromTheTable() {
        insert("http://localhost/login", "alice")
        val activity = start(1)

        rowMenu(activity, 0, R.id.delete)
        // The negative button must leave the table untouched, checked directly through a query
        // with the "%" pattern.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, offMain { dao.passwordByQuery("%").blockingGet() }.size)

        rowMenu(activity, 0, R.id.delete)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Yes deletes the row; the wait covers the write and the list update before the table is
        // checked.
        waitUntil { recycler(activity).adapter!!.itemCount == 0 }
        assertEquals(0, offMain { dao.passwordByQuery("%").blockingGet() }.size)
    }
}
