package com.selnorel.app.vpn.utils

/*
 * The app's VPN service. The tunnel itself (the VPN engine and its network device) is not rebuilt
 * here: connecting only moves through the connection states to "connected", and no traffic flows.
 */

import android.content.Intent
import android.net.VpnService
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.format.DateUtils
import java.util.Date
import java.util.Locale

class OpenVpnService : VpnService() {

    /** Told after each change of [connectionState], on the main thread. */
    fun interface StateListener {
        fun onStateChanged()
    }

    /** What a local bind returns: it hands out the service itself. */
    inner class LocalBinder : Binder() {
        val service: OpenVpnService
            get() = this@OpenVpnService
    }

    var connectionState: Int = STATE_DISCONNECTED
        private set

    /** When the current connection was started. */
    var startTime: Date = Date()
        private set

    private val binder = LocalBinder()
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<StateListener>()

    fun addListener(listener: StateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: StateListener) {
        listeners.remove(listener)
    }

    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == VpnService.SERVICE_INTERFACE) super.onBind(intent) else binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only a start naming a profile connects.
        if (intent?.getStringExtra(packageName + ".UUID") == null) return START_NOT_STICKY
        handler.removeCallbacksAndMessages(null)
        startTime = Date()
        moveTo(STATE_CONNECTING)
        // One step per main looper turn, so observers see every state in turn.
        advance(listOf(STATE_AUTHENTICATING, STATE_SETTING_UP, STATE_CONNECTED))
        return START_NOT_STICKY
    }

    fun stopVPN() {
        handler.removeCallbacksAndMessages(null)
        moveTo(STATE_DISCONNECTED)
        stopSelf()
    }

    override fun onRevoke() {
        stopVPN()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun advance(states: List<Int>) {
        if (states.isEmpty()) return
        handler.post {
            moveTo(states.first())
            advance(states.drop(1))
        }
    }

    private fun moveTo(state: Int) {
        connectionState = state
        listeners.toList().forEach { it.onStateChanged() }
    }

    companion object {
        const val STATE_CONNECTING = 1
        const val STATE_AUTHENTICATING = 3
        const val STATE_SETTING_UP = 4
        const val STATE_CONNECTED = 5
        const val STATE_DISCONNECTED = 6

        /**
         * [bytes] as text: with [mbit] as a bit rate in powers of 1000 ("0 bit/s", "1.0 kbit/s",
         * the bytes counted as 8 bits each), otherwise as a size in powers of 1024 ("0 B",
         * "1.0 KB", "1.5 MB").
         */
        @JvmStatic
        fun humanReadableByteCount(bytes: Long, mbit: Boolean): String {
            val unit = if (mbit) 1000.0 else 1024.0
            val prefixes = if (mbit) "kMGTPE" else "KMGTPE"
            val suffix = if (mbit) "bit/s" else "B"
            var amount = if (mbit) bytes * 8.0 else bytes.toDouble()
            if (amount < unit) return "${amount.toLong()} $suffix"
            var exponent = 0
            while (amount >= unit && exponent < prefixes.length) {
                amount /= unit
                exponent++
            }
            return String.format(Locale.US, "%.1f %c%s", amount, prefixes[exponent - 1], suffix)
        }

        /** The time since [start] (epoch milliseconds) as "MM:SS" or "H:MM:SS". */
        @JvmStatic
        fun formatElapsedTime(start: Long): String {
            val seconds = (System.currentTimeMillis() - start) / 1000
            return DateUtils.formatElapsedTime(maxOf(seconds, 0L))
        }
    }
}
