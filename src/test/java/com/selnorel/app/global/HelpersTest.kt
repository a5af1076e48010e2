/*
 * Unit tests for shared helpers. They cover HttpsUpgrader's upgrade, the Uri extensions,
 * SingleLiveEvent, the widget-instructions view model's commands and SwipeRestrictingViewPager's
 * touch gating. The LiveData tests observe through Owner, a lifecycle owner that is already
 * resumed when built, so every value reaches active observers immediately and in order.
 */
package com.selnorel.app.global

import android.app.Activity
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter

import com.selnorel.app.httpsupgrade.HttpsUpgrader
import com.selnorel.app.onboarding.ui.page.viewpager.SwipeRestrictingViewPager
import com.selnorel.app.widget.ui.AddWidgetInstructionsViewModel
import com.selnorel.app.widget.ui.AddWidgetInstructionsViewModel.Command

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    /**
     * LiveData only delivers to owners that are at least STARTED; moving the registry to RESUMED
     * in init makes each new Owner active from the start.
     */
    private class Owner : LifecycleOwner {
        private val registry = LifecycleRegistry(this)
        init { registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun defaultUpgradeGivesTheSameUriOnHttps() {
        // shouldUpgrade answers false, yet upgrade must still switch the scheme to https while
        // keeping port, path, query and fragment.
        val upgrader = object : HttpsUpgrader {
            override fun shouldUpgrade(uri: Uri) = false
            override fun reloadData() = Unit
        }
        assertEquals("https://localhost:8080/a?b=1#c", upgrader.upgrade(Uri.parse("http://localhost:8080/a?b=1#c")).toString())
    }

    @Test
    fun uriHelpersFollowTheDecidedRules() {
        assertEquals("localhost", Uri.parse("https://www.localhost/x").getBaseHost())
        assertEquals("example.localhost", Uri.parse("www.example.localhost/x").getBaseHost())
        assertNull(Uri.parse("mailto:a@localhost").getBaseHost())
        assertEquals("gmail", Uri.parse("https://www.gmail.com/x").getBaseHostOnly())
        assertEquals("mail.example", Uri.parse("http://mail.example.localhost").getBaseHostOnly())
        // The favicon location keeps scheme and host but replaces path and query with
        // /favicon.ico; without a scheme there is none.
        assertEquals("http://localhost/favicon.ico", Uri.parse("http://localhost/page?q=1").faviconLocation().toString())
        assertNull(Uri.parse("localhost/page").faviconLocation())
    }

    @Test
    fun singleLiveEventDeliversEachValueOnce() {
        val event = SingleLiveEvent<String>()
        val seen = mutableListOf<String>()
        // Set before anyone observes, so the value waits for the first observer.
        event.value = "a"
        event.observe(Owner(), Observer { seen += it })
        // This second observer must never fire: "a" was already taken by the first, and "b" also
        // reaches only one observer, giving ["a", "b"] with no "again" entry.
        event.observe(Owner(), Observer { seen += "again $it" })
        event.value = "b"
        assertEquals(listOf("a", "b"), seen)
    }

    @Test
    fun widgetInstructionButtonsPostTheirCommands() {
        val viewModel = AddWidgetInstructionsViewModel()
        val seen = mutableListOf<Command>()
        // Observed before the presses, so both commands arrive, in press order.
        viewModel.command.observe(Owner(), Observer { seen += it })
        viewModel.onShowHomePressed()
        viewModel.onClosePressed()
        assertEquals(listOf(Command.ShowHome, Command.Close), seen)
    }

    @Test
    fun disabledPagerNeitherInterceptsNorHandlesTouches() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = SwipeRestrictingViewPager(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(pager)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 2
            override fun isViewFromObject(view: View, item: Any) = view === item
            // Each page is a bare View added to the container and identified by itself in
            // isViewFromObject.
            override fun instantiateItem(container: ViewGroup, position: Int) = View(container.context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        // Lets posted layout work finish before touches are sent.
        ShadowLooper.idleMainLooper()
        // The move comes 10 ms after the down and 200 px to the right, a horizontal drag the pager
        // would normally take.
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, 500f, 0)
        val move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 700f, 500f, 0)

        pager.setSwipingEnabled(false)
        // With swiping disabled, neither the intercept nor the touch handler claims the down or
        // the move.
        assertFalse(pager.onInterceptTouchEvent(down) || pager.onInterceptTouchEvent(move))
        assertFalse(pager.onTouchEvent(down) || pager.onTouchEvent(move))

        pager.setSwipingEnabled(true)
        // The down primes the drag state, so the following move is then intercepted.
        pager.onInterceptTouchEvent(down)
        assertTrue(pager.onInterceptTouchEvent(move))
        assertTrue(pager.onTouchEvent(down))
    }
}
