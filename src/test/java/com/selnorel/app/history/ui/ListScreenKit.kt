package com.selnorel.app.history.ui

import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selnorel.app.browser.R
import com.selnorel.app.global.SymlexBrowserApplication
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

/** Shared by the History and Downloads screen tests. */
val appDb get() = (RuntimeEnvironment.getApplication() as SymlexBrowserApplication).database

/** Room forbids queries on the main thread, which is the test thread. */
fun <T> offMain(block: () -> T): T {
    var result: T? = null
    Thread { result = block() }.apply { start(); join() }
    @Suppress("UNCHECKED_CAST") return result as T
}

/** Idles the main looper until [done] holds (bounded), so Room's LiveData and io writes arrive. */
fun await(done: () -> Boolean) {
    repeat(300) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(10) }
}

/** Each row's texts: a header gives its label, an item "title|host". */
fun rows(recycler: RecyclerView): List<String> {
    val spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
    recycler.measure(spec, spec)
    recycler.layout(0, 0, 4000, 4000)
    return (0 until recycler.adapter!!.itemCount).map { texts(recycler.findViewHolderForAdapterPosition(it)!!.itemView) }
}

private fun texts(view: View): String = when (view) {
    is TextView -> view.text.toString()
    is ViewGroup -> (0 until view.childCount).map { texts(view.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString("|")
    else -> ""
}

/** Waits until the list shows [expected], then returns what it shows. */
fun awaitRows(recycler: RecyclerView, expected: List<String>): List<String> {
    await { rows(recycler) == expected }
    return rows(recycler)
}

/** Opens row [position]'s overflow menu and picks [itemId] (edit or delete). */
fun pickRowMenu(recycler: RecyclerView, position: Int, itemId: Int) {
    rows(recycler)
    recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.overflowMenu).performClick()
    val popup = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    ShadowLooper.idleMainLooper()
}

/** The edit dialog shown under [tag]: checks it holds [title] and [url], then saves [newTitle]. */
fun saveEditDialog(activity: FragmentActivity, tag: String, title: String, url: String, newTitle: String) {
    val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    val titleInput = dialog.findViewById<EditText>(R.id.titleInput)!!
    assertEquals(listOf(title, url), listOf(titleInput.text.toString(), dialog.findViewById<EditText>(R.id.urlInput)!!.text.toString()))
    titleInput.setText(newTitle)
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    ShadowLooper.idleMainLooper()
}

/** Search item of the screen's toolbar menu: whether it shows, and the rows a query leaves. */
fun searchItem(toolbar: Toolbar): MenuItem { ShadowLooper.idleMainLooper(); return toolbar.menu.findItem(R.id.action_search) }

fun search(toolbar: Toolbar, recycler: RecyclerView, query: String): List<String> {
    (searchItem(toolbar).actionView as SearchView).setQuery(query, false)
    return rows(recycler)
}
