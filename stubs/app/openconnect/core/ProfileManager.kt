// Stand-in for OpenConnect's ProfileManager (the OpenConnect client library is not available
// here): the profiles are kept in memory only, and nothing connects to their servers.
package app.openconnect.core

import app.openconnect.VpnProfile

object ProfileManager {

    private val stored = mutableListOf<VpnProfile>()

    @JvmStatic
    fun getProfiles(): Collection<VpnProfile> = synchronized(stored) { stored.toList() }

    @JvmStatic
    fun create(hostname: String): VpnProfile {
        val profile = VpnProfile(hostname)
        synchronized(stored) { stored.add(profile) }
        return profile
    }
}
