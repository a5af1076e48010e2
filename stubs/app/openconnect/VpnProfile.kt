// Stand-in for OpenConnect's VpnProfile (the OpenConnect client library is not available here):
// only the server name a profile was created with and its UUID.
package app.openconnect

import java.util.UUID

class VpnProfile(val serverName: String, val uuid: UUID = UUID.randomUUID())
