/*
 * Runs a VPN screen with one toggle image. Clicks send the wanted on/off state to ProxyViewModel,
 * and the activity's observer of that state starts or stops the VPN by launching
 * GrantPermissionsActivity with a VPN profile. A Firestore snapshot listener copies the server
 * address and login fields into UserDefaults, and allServers holds one entry built from the stored
 * address. A VPNConnector is created in onResume and unbound in onPause. Its onUpdate callback
 * drives updateOpenConnectUI and updateStatsOpenConnect, which redraw the status labels, byte
 * counts, timer and ads.
 */
package com.selnorel.app.vpn.ui

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.openconnect.VpnProfile
import app.openconnect.core.ProfileManager
import app.openconnect.core.VPNConnector
import app.utils.UserDefaults

import com.google.android.gms.ads.AdRequest
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.iventure.bdcare.utils.extension.safeLet
import com.selnorel.app.browser.R
import com.selnorel.app.global.SymlexBrowserActivity
import com.selnorel.app.global.SymlexBrowserApplication
import com.selnorel.app.vpn.ui.model.Server
import com.selnorel.app.vpn.utils.GrantPermissionsActivity
import com.selnorel.app.vpn.utils.OpenVpnService
import com.selnorel.app.vpn.vm.ProxyViewModel
import com.tbruyelle.rxpermissions2.RxPermissions

import java.util.Random

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.AdView

import timber.log.Timber

/**
 * Each of these properties calls findViewById on every access, so nothing is cached, and they work
 * only after setContentView has loaded activity_proxy.
 */
private val VpnActivity.vpn_status: ImageView get() = findViewById(R.id.vpn_status)
private val VpnActivity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
private val VpnActivity.tvConnectStatus: TextView get() = findViewById(R.id.tvConnectStatus)
private val VpnActivity.tvUploadStatus: TextView get() = findViewById(R.id.tvUploadStatus)
private val VpnActivity.tvDownloadStatus: TextView get() = findViewById(R.id.tvDownloadStatus)
private val VpnActivity.timer_proxy: TextView get() = findViewById(R.id.timer_proxy)
private val VpnActivity.adView1: AdView get() = findViewById(R.id.adView1)
private val VpnActivity.adView2: AdView get() = findViewById(R.id.adView2)

class VpnActivity : SymlexBrowserActivity() {

    // Set in onResume and unbound in onPause. The UI methods that use it through safeLet skip
    // their work when it or its service is null.
    internal var mConn: VPNConnector? = null

    // Entries the connect flow chooses from, where the connected flag marks the one in use.
    // addServer adds one entry each time onCreate runs.
    var allServers: ArrayList<Server> = arrayListOf()

    private var db: FirebaseFirestore? = null
    private var serverDocument: DocumentReference? = null
    // Kept so onDestroy can remove the snapshot listener.
    private var serverListener: ListenerRegistration? = null

    private var adRequest1: AdRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_proxy)
        // setContentView has to come first, because the view properties used by the later steps
        // look up views in this layout.
        managePermission()
        setupActionBar()
        addServer()

        // recreated is true whenever a saved bundle exists, that is, when the activity is being
        // rebuilt rather than first opened.
        observeViewModel(savedInstanceState != null)
        manageVpn()

        // pos is captured by the listener and starts from the view model's state, which outlives
        // recreation, so the first click after it turns a running VPN off.
        var pos = if (viewModel.viewState.value?.toggleImage == true) 1 else 0
        // The click changes only the wanted state; the VPN is started or stopped later, in the
        // viewState observer.
        vpn_status.setOnClickListener {
            if (pos == 0) {
                viewModel.onProxyChanged(true)
                pos = 1
            } else if (pos == 1) {
                viewModel.onProxyChanged(false)
                pos = 0
            }
        }
    }

    // Requests the storage write permission through RxPermissions when the screen is created.
    @SuppressLint("CheckResult")
    private fun managePermission() {
        RxPermissions(this)
            .request(
                permission.WRITE_EXTERNAL_STORAGE
            ).subscribe {
            }
    }

    // Starts the document listener, then seeds allServers from the address stored now. Later
    // listener writes change UserDefaults but not the entry added here.
    private fun addServer() {
        db = FirebaseFirestore.getInstance()
        db?.let {
            // The collection and document ids are fixed, so every run listens to the same
            // document.
            serverDocument = it.collection("zippy").document("t8PJrR0VAGCwiWOoWYe7")
            setListeners()
        }
        val ip =
            UserDefaults(applicationContext).server
        val server = Server(ip, true)
        allServers.add(server)
    }

    private fun setListeners() {
        serverDocument?.let {
            // Until the screen is destroyed, each change to the document overwrites the stored
            // server, user and password. safeLet runs only when all three fields are non-null, so a
            // partial document keeps the old values.
            serverListener = it.addSnapshotListener { snapshot, e ->
                if (snapshot != null && snapshot.exists()) {
                    val defaults =
                        UserDefaults(applicationContext)
                    safeLet(
                        snapshot.getString("vpn_server"),
                        snapshot.getString("vpn_user"),
                        snapshot.getString("vpn_pass")
                    ) { server, userName, password ->
                        defaults.server = server
                        defaults.userName = userName
                        defaults.password = password
                        // save runs once, after all three fields have been assigned.
                        defaults.save()
                    }
                }
            }
        }
    }

    private fun manageVpn() {
        UserDefaults(applicationContext)
    }

    // Built on first use in observeViewModel. Because the view model outlives recreation, pos and
    // the replay check can read its last state.
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[ProxyViewModel::class.java]
    }


    // Builds one request and loads it into both banners. It is reached through
    // setConnectedView(true) each time updateOpenConnectUI sees the connected state.
    private fun showAds() {
        adRequest1 = AdRequest.Builder().build()
        adView1.loadAd(adRequest1)
        adView2.loadAd(adRequest1)
    }

    // Uses the layout's toolbar as the action bar and shows the up arrow.
    private fun setupActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun observeViewModel(recreated: Boolean) {
        // true starts the VPN and false stops it; the options menu is rebuilt after either change.
        // A recreated screen gets the last state again and only shows it, so the VPN is neither
        // started nor stopped once more.
        var replayed = recreated
        viewModel.viewState.observe(this, Observer {
            it?.let { viewState ->
                if (replayed) {
                    replayed = false
                    vpn_status.setImageResource(if (viewState.toggleImage) R.drawable.ic_exit else R.drawable.ic_exit_black)
                } else if (viewState.toggleImage) {
                    startVpnImage()
                } else {
                    stopVpnImage()
                }
                invalidateOptionsMenu()
            }
        })
    }

    // Switches the image to the off look before onVpnConnectClicked(false) disconnects.
    private fun stopVpnImage() {
        vpn_status.setImageResource(R.drawable.ic_exit_black)
        stopProxy()
    }

    // Switches the image to the on look before onVpnConnectClicked(true) picks a server and
    // connects.
    private fun startVpnImage() {
        vpn_status.setImageResource(R.drawable.ic_exit)
        startProxy()
    }

    private fun startProxy() {
        onVpnConnectClicked(true)
    }

    private fun stopProxy() {
        onVpnConnectClicked(false)
    }

    // Passes the profile to GrantPermissionsActivity as its UUID string, under the package name
    // plus ".UUID", so the receiving activity has to read that same key.
    private fun startOpenConnectVPN(profile: VpnProfile) {
        val intent = Intent(this, GrantPermissionsActivity::class.java)
        intent.putExtra(packageName + ".UUID", profile.uuid.toString())
        intent.action = Intent.ACTION_MAIN
        startActivity(intent)
    }

    // safeLet calls stopVPN only when both the connector and its service are non-null; with no
    // bound service nothing happens.
    private fun stopAllVpn() {
        safeLet(mConn, mConn?.service) { _, service ->
            service.stopVPN()
        }
    }

    companion object {
        /**
         * Builds the explicit intent that other screens use to open this activity.
         */
        fun intent(context: Context) = Intent(context, VpnActivity::class.java)
    }

    // Removing the registration stops snapshot callbacks from writing to UserDefaults once the
    // screen is gone.
    override fun onDestroy() {
        serverListener?.remove()
        super.onDestroy()
    }

    // Closes any dialog the connector is showing and unbinds it while the screen is hidden;
    // onResume makes a new connector.
    override fun onPause() {
        mConn?.let {
            it.stopActiveDialog()
            it.unbind()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A new connector is made on each resume. Its updates are posted through runOnUiThread so
        // the views are touched on the main thread.
        mConn = object : VPNConnector(this, true) {
            override fun onUpdate(service: OpenVpnService?) {
                runOnUiThread {
                    updateOpenConnectUI()
                    if (SymlexBrowserApplication.isOpenConnect) {
                        // Stats are refreshed only when connected; every other state changes just
                        // the labels through updateOpenConnectUI.
                        when (mConn!!.service.connectionState) {
                            OpenVpnService.STATE_CONNECTED -> if (service != null) {
                                updateStatsOpenConnect(service)
                            }

                        }
                    }
                    // In the connected state this second call writes the newStats totals over the
                    // deltaStats values that updateStatsOpenConnect just set, so the byte labels
                    // end on the totals while the timer keeps its update.
                    updateOpenConnectUI()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun updateOpenConnectUI() {
        // Does nothing until onVpnConnectClicked has set isOpenConnect.
        if (!SymlexBrowserApplication.isOpenConnect) return
        safeLet(mConn, mConn?.service) { connector, service ->
            val connectionState = service.connectionState
            // Every flag is cleared first, so after the state branch at most the stored position
            // is marked.
            for (i in 0 until allServers.size)
                allServers[i].connected = false
            val selectedServerPosition =
                UserDefaults(applicationContext).selectedServerPosition
            // Connecting, authenticating and setting up all show "connecting"; a state not named
            // below leaves the labels unchanged but still clears every flag.
            when (connectionState) {
                OpenVpnService.STATE_CONNECTING -> {
                    setConnectedView(false)
                    tvConnectStatus.setText(R.string.connecting)
                    tvConnectStatus.setTextColor(
                        resources.getColor(R.color.grayish)
                    )
                    SymlexBrowserApplication.isConnected = false
                    // The bound check keeps a stored position past the list from throwing. With
                    // the single entry from addServer, only position 0 can be marked.
                    if (selectedServerPosition < allServers.size)
                        allServers[selectedServerPosition].connected = true
                }
                OpenVpnService.STATE_AUTHENTICATING -> {
                    setConnectedView(false)
                    tvConnectStatus.setText(R.string.connecting)
                    tvConnectStatus.setTextColor(
                        resources.getColor(R.color.grayish)
                    )
                    SymlexBrowserApplication.isConnected = false
                    if (selectedServerPosition < allServers.size)
                        allServers[selectedServerPosition].connected = true
                }
                OpenVpnService.STATE_SETTING_UP -> {
                    setConnectedView(false)
                    tvConnectStatus.setText(R.string.connecting)
                    tvConnectStatus.setTextColor(
                        resources.getColor(R.color.grayish)
                    )
                    SymlexBrowserApplication.isConnected = false
                    if (selectedServerPosition < allServers.size)
                        allServers[selectedServerPosition].connected = true
                }
                OpenVpnService.STATE_CONNECTED -> {
                    setConnectedView(true)

                    tvConnectStatus.setText(R.string.connected)
                    tvConnectStatus.setTextColor(
                        resources.getColor(R.color.red_color)
                    )

                    // These labels use newStats with false as the second argument, while
                    // updateStatsOpenConnect passes deltaStats with true.
                    tvUploadStatus.text = OpenVpnService.humanReadableByteCount(
                        connector.newStats.txBytes,
                        false
                    )
                    tvDownloadStatus.text = OpenVpnService.humanReadableByteCount(
                        connector.newStats.rxBytes,
                        false
                    )

                    SymlexBrowserApplication.isConnected = true
                    if (selectedServerPosition < allServers.size)
                        allServers[selectedServerPosition].connected = true
                }
                OpenVpnService.STATE_DISCONNECTED -> {
                    setConnectedView(false)
                    tvConnectStatus.setText(R.string.disconnected)
                    tvConnectStatus.setTextColor(
                        resources.getColor(R.color.grayish)
                    )
                    // Disconnecting writes "0:00", while turning the VPN off in
                    // onVpnConnectClicked writes "00:00".
                    timer_proxy.text = "0:00"
                    SymlexBrowserApplication.isConnected = false
                    if (selectedServerPosition < allServers.size)
                        allServers[selectedServerPosition].connected = false
                }
            }
        }
    }

    fun updateStatsOpenConnect(service: OpenVpnService) {
        // isConnected is set only by the connected branch, so the timer and byte counts stay
        // untouched until connected.
        if (SymlexBrowserApplication.isConnected) {
            // The connector's statsValid flag gates the refresh. An exception thrown while
            // formatting is printed, and any labels not yet written keep their old text.
            if (mConn!!.statsValid) {
                try {
                    timer_proxy.text = OpenVpnService.formatElapsedTime(
                        service.startTime.time
                    )
                    tvUploadStatus.text =
                        OpenVpnService.humanReadableByteCount(
                            mConn!!.deltaStats.txBytes,
                            true
                        )
                    tvDownloadStatus.text =
                        OpenVpnService.humanReadableByteCount(
                            mConn!!.deltaStats.rxBytes,
                            true
                        )
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    // Stores the address for the VPN to use, then reuses the first saved profile, creating one
    // only when none exist, and hands it to startOpenConnectVPN.
    private fun startAnyConnect(serverIP: String) {
        val defaults = UserDefaults(applicationContext)
        defaults.anyConnectServer = serverIP
        defaults.save()
        val vpnProfiles = ProfileManager.getProfiles()
        val vpnProfile: VpnProfile
        vpnProfile = if (!vpnProfiles.isEmpty()) {
            vpnProfiles.iterator().next()
        } else {
            // A new profile is created from this fixed argument only when the profile list is
            // empty.
            ProfileManager.create("1.1.1.1")
        }
        startOpenConnectVPN(vpnProfile)
    }

    // Only true does anything, by loading the ads; false leaves the views as they are.
    private fun setConnectedView(isConnected: Boolean) {
        if (isConnected)
            showAds()

    }

    // Connecting clears every flag, picks a server, stops any running VPN, saves the chosen index
    // and starts the connection. Any other call resets the timer, clears the flag at the stored
    // index and stops the VPN.
    private fun onVpnConnectClicked(shouldConnect: Boolean) {
        if (shouldConnect && allServers.size > 0) {
            for (i in 0 until allServers.size) {
                allServers[i].connected = false
            }
            // Picks an index in [0, size). With the single entry added in addServer, it is 0.
            val position = Random().nextInt(allServers.size)
            allServers[position].connected = true
            // The old VPN is stopped before the new start, and the index is saved so
            // updateOpenConnectUI marks the same entry.
            stopAllVpn()
            val defaults = UserDefaults(applicationContext)
            defaults.selectedServerPosition = position
            defaults.save()
            val server = allServers[position]
            // Setting isOpenConnect before the start lets the connector's updates pass the check
            // in updateOpenConnectUI.
            SymlexBrowserApplication.isOpenConnect = true
            Timber.d("server : " + server.ip)
            startAnyConnect(server.ip)
        } else {
            timer_proxy.text = "00:00"
            allServers[UserDefaults(applicationContext).selectedServerPosition].connected =
                false
            stopAllVpn()
        }
    }
}
