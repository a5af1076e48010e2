// Stand-in for Google Mobile Ads' AdView (the ads SDK and its network are not available here): a
// light-gray box with the word "Ad"; loadAd only records the request and fetches nothing.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /** The request of the last [loadAd], null before the first. */
    var lastRequest: AdRequest? = null
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.density
    }

    init {
        setBackgroundColor(Color.LTGRAY)
    }

    fun loadAd(request: AdRequest?) {
        lastRequest = request
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val baseline = height / 2f - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText("Ad", width / 2f, baseline, paint)
    }
}
