/*
 * Runs HistoryActivity against the app's Room database with the shared helpers from ListScreenKit
 * in this package. The scenarios match the downloads screen: tap to open in the browser, grouping
 * by date header, the search action and filtering, edit, delete and clear all. The difference is
 * that delete and clear all first open an AlertDialog, which confirm checks and accepts.
 */
package com.selnorel.app.history.ui

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.selnorel.app.browser.BrowserActivity
import com.selnorel.app.browser.R
import com.selnorel.app.history.db.HistoryEntity
import com.selnorel.app.utils.DateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    /**
     * Taken once per instance so the inserted dates and the expected "Today" labels cannot differ
     * within a test.
     */
    private val today = DateManager.getCurrentDate()
    private lateinit var activity: HistoryActivity
    /**
     * Looked up on every read, since activity is only set in start and a lateinit read before that
     * throws.
     */
    private val recycler get() = activity.findViewById<RecyclerView>(R.id.recycler)

    private fun insert(vararg titlesAndDates: Pair<String, String>) = offMain {
        titlesAndDates.forEach { (t, d) -> appDb.historyDao().insert(HistoryEntity(title = t, url = "http://localhost/$t", date = d)) }
    }

    /**
     * Inserting first means the activity's first query already returns these rows; no arguments
     * leaves the table as it is.
     */
    private fun start(vararg titlesAndDates: Pair<String, String>) {
        insert(*titlesAndDates)
        activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
    }

    /**
     * Takes the most recent AlertDialog, checks its message against the string resource, presses
     * the positive button, and idles so the action it posts runs.
     */
    private fun confirm(message: Int) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(message), shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun showsTheRowsAndOpensTheTappedOneInTheBrowser() {
        start("a" to today)
        // Position 0 is the header and position 1 the single item tapped below.
        assertEquals(listOf("Today, $today", "a|localhost"), awaitRows(recycler, listOf("Today, $today", "a|localhost")))

        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // Compared as URI strings since Intent lacks value equality; the tap must start
        // BrowserActivity for the row's url and finish history.
        assertEquals(BrowserActivity.intent(activity, "http://localhost/a").toUri(0),
            shadowOf(activity).nextStartedActivity.toUri(0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun groupsRowsUnderOneHeaderPerDateInInsertOrderAndShowsEmptyTextWithout() {
        start()
        // An empty table shows the empty text and hides the list.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyHistories).visibility)
        assertEquals(View.GONE, recycler.visibility)

        // Three dates over four rows give three headers in first-seen order; "d" lands under the
        // existing today header after "a".
        insert("a" to today, "b" to DateManager.getYesterdayDate(), "c" to "01-Jan-2020", "d" to today)
        val expected = listOf("Today, $today", "a|localhost", "d|localhost",
            "Yesterday, ${DateManager.getYesterdayDate()}", "b|localhost", "01-Jan-2020", "c|localhost")
        assertEquals(expected, awaitRows(recycler, expected))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyHistories).visibility)
    }

    @Test
    fun searchShowsWithMoreThanOneRowAndFiltersByTitleOrUrl() {
        // With one item, which the list shows as a header plus that item, the search action stays
        // hidden.
        start("Alpha" to today)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbarHistory)
        awaitRows(recycler, listOf("Today, $today", "Alpha|localhost"))
        assertFalse(searchItem(toolbar).isVisible)

        // a row without url, nor date (so only a search shows it)
        offMain { appDb.historyDao().insert(HistoryEntity(title = "no url", url = null, date = null)) }
        // A second dated item makes search visible; the dateless row stays out of the list.
        insert("beta" to today)
        awaitRows(recycler, listOf("Today, $today", "Alpha|localhost", "beta|localhost"))
        assertTrue(searchItem(toolbar).isVisible)
        // Search results come without headers: "aLPH" matches "Alpha" regardless of case, and
        // "localhost/beta" matches beta by url.
        assertEquals(listOf("Alpha|localhost"), search(toolbar, recycler, "aLPH"))
        assertEquals(listOf("beta|localhost"), search(toolbar, recycler, "localhost/beta"))
        // the matches come in the table's order, newest first
        assertEquals(listOf("beta|localhost", "no url", "Alpha|localhost"), search(toolbar, recycler, ""))
    }

    @Test
    fun editSavesTitleWithTodaysDateAndDeleteAndClearAllAskFirst() {
        // All three rows share one old date and sit under one header without a day word.
        start("old" to "01-Jan-2020", "b" to "01-Jan-2020", "c" to "01-Jan-2020")
        awaitRows(recycler, listOf("01-Jan-2020", "old|localhost", "b|localhost", "c|localhost"))

        // Position 1 is "old". The dialog tagged EDIT_HISTORY shows its title and url, and saving
        // "new" moves it under today.
        pickRowMenu(recycler, 1, R.id.edit)
        saveEditDialog(activity, "EDIT_HISTORY", "old", "http://localhost/old", "new")
        val edited = listOf("Today, $today", "new|localhost", "01-Jan-2020", "b|localhost", "c|localhost")
        assertEquals(edited, awaitRows(recycler, edited))

        // After the edit, position 3 is "b": 0 today header, 1 new, 2 old date header, 3 b.
        pickRowMenu(recycler, 3, R.id.delete)
        // Unlike downloads, the row stays until this confirmation is accepted.
        confirm(R.string.delete_confirm_msg)
        val deleted = listOf("Today, $today", "new|localhost", "01-Jan-2020", "c|localhost")
        assertEquals(deleted, awaitRows(recycler, deleted))

        activity.findViewById<View>(R.id.clearAllHistories).performClick()
        // Clear all also asks first, with its own message.
        confirm(R.string.delete_all_history_msg)
        // The clear is applied asynchronously, so the empty text only becomes visible once the
        // emptied list arrives.
        await { activity.findViewById<View>(R.id.emptyHistories).visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), rows(recycler))
        assertEquals(View.GONE, recycler.visibility)
    }
}
