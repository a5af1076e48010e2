package com.selnorel.app.vpn.ui.model

/**
 * One VPN server in the VPN screen's list: its address and whether it is the one in use.
 */
data class Server(val ip: String, var connected: Boolean)
