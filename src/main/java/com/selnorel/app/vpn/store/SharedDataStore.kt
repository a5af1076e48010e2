/*
 * Read-write flag recording whether the VPN is on.
 */
package com.selnorel.app.vpn.store

interface SharedDataStore {
    var vpnOn: Boolean
}
