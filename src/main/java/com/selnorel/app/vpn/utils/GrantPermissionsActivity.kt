package com.selnorel.app.vpn.utils

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Bundle

/**
 * Asks the user to allow the app's VPN (when the system has not allowed it yet) and, once allowed,
 * starts [OpenVpnService] with the profile UUID it was given. It shows nothing of its own.
 */
class GrantPermissionsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated while the system's consent dialog is up: its result is still to come.
        if (savedInstanceState != null) return
        val consent = VpnService.prepare(this)
        if (consent == null) {
            onActivityResult(REQUEST_VPN, RESULT_OK, null)
        } else {
            startActivityForResult(consent, REQUEST_VPN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_VPN) return
        if (resultCode == RESULT_OK) {
            val key = packageName + ".UUID"
            startService(
                Intent(this, OpenVpnService::class.java).putExtra(key, intent.getStringExtra(key))
            )
        }
        finish()
    }

    companion object {
        const val REQUEST_VPN = 70
    }
}
