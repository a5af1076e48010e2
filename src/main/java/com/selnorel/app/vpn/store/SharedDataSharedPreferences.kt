/*
 * Implements SharedDataStore by keeping the VPN-on flag in a private SharedPreferences file, read
 * on every get and written through edit on every set.
 */
package com.selnorel.app.vpn.store

import android.content.Context
import androidx.core.content.edit

import javax.inject.Inject

class SharedDataSharedPreferences @Inject constructor(private val context: Context) : SharedDataStore {

    companion object {
        private const val FILENAME = "com.zippy.app.KEY_VPN_ON.settings"
        private const val KEY_VPN_ON = "com.symlex.app.KEY_VPN_ON.vpnOn"
    }

    /**
     * Reads false when the key was never written; the edit extension applies the change
     * asynchronously.
     */
    override var vpnOn: Boolean
        get() = getPreferences().getBoolean(KEY_VPN_ON, false)
        set(value) = getPreferences().edit {
            putBoolean(KEY_VPN_ON, value)
        }

    private fun getPreferences() = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)


}
