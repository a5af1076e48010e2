/*
 * Blocks or allows page swiping by answering false from both touch hooks while a flag is off.
 */
package com.selnorel.app.onboarding.ui.page.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * Custom [ViewPager] that allows swiping behaviour to be disabled/enabled.
 */
class SwipeRestrictingViewPager(
    context: Context,
    attrs: AttributeSet
) : ViewPager(context, attrs) {

    private var swipingEnabled = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Short-circuits before super when disabled, so the pager sees no drag and the event is
        // left unconsumed.
        return swipingEnabled && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return swipingEnabled && super.onInterceptTouchEvent(event)
    }

    fun setSwipingEnabled(enabled: Boolean) {
        swipingEnabled = enabled
    }
}
