/*
 * Drives the VPN screen under Robolectric. Server settings are fed through an in-memory Firestore
 * document, and the checks cover what the screen stores in UserDefaults and
 * SharedDataSharedPreferences, the status drawable, the status and timer texts, and the ad
 * requests. The connect case follows the whole path: tap, a started GrantPermissionsActivity, its
 * consent result, the started OpenVpnService and the screen's updates. Static flags and the
 * VpnService prepare result outlive a single case, so they are reset around each one. Snapshot
 * deliveries and other posted work only run when the main looper is idled.
 */
package com.selnorel.app.vpn.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import app.openconnect.core.ProfileManager
import app.utils.UserDefaults
import com.google.android.gms.ads.AdView
import com.google.firebase.firestore.FirebaseFirestore
import com.selnorel.app.browser.R
import com.selnorel.app.global.SymlexBrowserApplication
import com.selnorel.app.vpn.store.SharedDataSharedPreferences
import com.selnorel.app.vpn.utils.GrantPermissionsActivity
import com.selnorel.app.vpn.utils.OpenVpnService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VpnActivityTest {

    /**
     * The cast fails with ClassCastException unless the configured application class is
     * SymlexBrowserApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as SymlexBrowserApplication
    /**
     * getInstance returns one shared store, so a set on this document reaches whatever listens to
     * the same path.
     */
    private val document = FirebaseFirestore.getInstance().collection("zippy").document("t8PJrR0VAGCwiWOoWYe7")

    /**
     * Running both before and after keeps static state from leaking between cases. A null prepare
     * result makes VpnService.prepare report that consent is already given.
     */
    @Before @After
    fun resetStatics() {
        SymlexBrowserApplication.isOpenConnect = false
        SymlexBrowserApplication.isConnected = false
        ShadowVpnService.setPrepareResult(null)
    }

    /**
     * A null server still yields "user-null" and "pass-null" for the other two fields. The second
     * case relies on this as a document without vpn_server.
     */
    private fun serverDocument(server: String?) =
        document.set(mapOf("vpn_server" to server, "vpn_user" to "user-$server", "vpn_pass" to "pass-$server"))

    /**
     * setup() runs create, start and resume. The idle then runs posted work such as the first
     * document snapshot.
     */
    private fun startVpnScreen() =
        Robolectric.buildActivity(VpnActivity::class.java, VpnActivity.intent(app)).setup().get()
            .also { ShadowLooper.idleMainLooper() }

    /**
     * Gives the resource id the status drawable came from, so the on and off states compare
     * against R.drawable ids.
     */
    private fun imageRes(activity: VpnActivity) =
        shadowOf(activity.findViewById<ImageView>(R.id.vpn_status).drawable).createdFromResId

    private fun text(activity: VpnActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun tappingConnectsThroughThePermissionStepAndTappingAgainDisconnects() {
        serverDocument("localhost")
        // The service is built by hand and its binder registered, so a bind to OpenVpnService gets
        // this instance and its start command can be driven directly.
        val service = Robolectric.buildService(OpenVpnService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, OpenVpnService::class.java), service.get().onBind(Intent()))
        val activity = startVpnScreen()
        // The document's fields reach UserDefaults before any tap.
        assertEquals("localhost", UserDefaults(app).server)
        assertEquals("pass-localhost", UserDefaults(app).password)

        activity.findViewById<ImageView>(R.id.vpn_status).performClick()
        assertTrue(SharedDataSharedPreferences(app).vpnOn)
        assertEquals(R.drawable.ic_exit, imageRes(activity))
        // The tap saves the first listed server's ip as anyConnectServer.
        assertEquals(activity.allServers[0].ip, UserDefaults(app).anyConnectServer)

        val consent = Intent("consent")
        // Set before the grant screen is built, so its prepare returns this intent and it must ask
        // for consent.
        ShadowVpnService.setPrepareResult(consent)
        // Drains started activities until the grant screen. first() throws if none matches, since
        // the sequence ends at null.
        val grantIntent = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == GrantPermissionsActivity::class.java.name }
        val grant = Robolectric.buildActivity(GrantPermissionsActivity::class.java, grantIntent).setup().get()
        val asked = shadowOf(grant).nextStartedActivityForResult
        assertEquals(consent, asked.intent)
        shadowOf(grant).receiveResult(asked.intent, Activity.RESULT_OK, null)
        assertTrue(grant.isFinishing)

        // last() takes the most recently started service, the one started after consent.
        val started = generateSequence { shadowOf(app).nextStartedService }.last()
        val key = app.packageName + ".UUID"
        // The extra is keyed by package name plus ".UUID" and must name the first stored profile.
        assertEquals(ProfileManager.getProfiles().first().uuid.toString(), started.getStringExtra(key))
        // Listeners record every text from now on, because "Connecting…" is overwritten before it
        // could be read afterwards.
        val (shown, timer) = listOf(R.id.tvConnectStatus, R.id.timer_proxy).map { id ->
            mutableListOf<String>().also { texts -> activity.findViewById<TextView>(id).doAfterTextChanged { texts += it.toString() } }
        }
        assertNull(activity.findViewById<AdView>(R.id.adView1).lastRequest)
        // Delivers the recorded start intent to the hand-built service. The idle that follows runs
        // the updates it posts.
        service.withIntent(started).startCommand(0, 1)
        ShadowLooper.idleMainLooper()
        // distinct() allows the same text to be set repeatedly.
        assertEquals(listOf("Connecting…", "Connected"), shown.distinct())
        // Every timer text shown during that idle must stay under ten seconds.
        assertTrue(timer.isNotEmpty() && timer.all { it.matches(Regex("00:0\\d")) })
        assertEquals(listOf("0 B", "0 B"), listOf(text(activity, R.id.tvUploadStatus), text(activity, R.id.tvDownloadStatus)))
        assertNotNull(activity.findViewById<AdView>(R.id.adView1).lastRequest)
        assertNotNull(activity.findViewById<AdView>(R.id.adView2).lastRequest)
        assertEquals("VPN", activity.title.toString())
        // The real sleep advances the wall clock, which formatElapsedTime reads. The two-second
        // idle runs the delayed ticks. Both are needed for the text to reach 00:02 or more.
        Thread.sleep(2000)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(text(activity, R.id.timer_proxy).matches(Regex("00:0[2-9]")))

        activity.findViewById<ImageView>(R.id.vpn_status).performClick()
        assertFalse(SharedDataSharedPreferences(app).vpnOn)
        assertEquals(R.drawable.ic_exit_black, imageRes(activity))
        assertEquals(OpenVpnService.STATE_DISCONNECTED, service.get().connectionState)
        assertEquals("Disconnected", text(activity, R.id.tvConnectStatus))
        // After disconnecting, the timer reads "0:00", not the running format "00:00".
        assertEquals("0:00", text(activity, R.id.timer_proxy))
    }

    @Test
    fun theServerListHoldsTheServerSavedEarlierAndAPartialDocumentChangesNothing() {
        serverDocument("localhost")
        val first = startVpnScreen()
        // The first screen lists the server saved before its snapshot arrived. Robolectric starts
        // each case with empty preferences, so that ip is "".
        assertEquals("", first.allServers.single().ip)

        serverDocument(null)
        ShadowLooper.idleMainLooper()
        // A document without vpn_server must leave the saved user name as it was.
        assertEquals("user-localhost", UserDefaults(app).userName)
        assertEquals("localhost", startVpnScreen().allServers.single().ip)
    }

    @Test
    fun aRecreatedScreenShowsTheVpnOnWithoutConnectingAgainAndItsFirstTapTurnsItOff() {
        val controller = Robolectric.buildActivity(VpnActivity::class.java, VpnActivity.intent(app)).setup()
        controller.get().findViewById<ImageView>(R.id.vpn_status).performClick()
        // count() empties the queue, so the later null check sees only activities started by the
        // recreated screen.
        generateSequence { shadowOf(app).nextStartedActivity }.count()

        val activity = controller.recreate().get()
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(R.drawable.ic_exit, imageRes(activity))
        activity.findViewById<ImageView>(R.id.vpn_status).performClick()
        assertFalse(SharedDataSharedPreferences(app).vpnOn)
    }

    @Test
    fun aClosedScreenNoLongerFollowsTheServerDocument() {
        serverDocument("localhost")
        // Once destroyed, the screen must not apply later documents, so the server stays at the
        // first document's value.
        Robolectric.buildActivity(VpnActivity::class.java, VpnActivity.intent(app)).setup().destroy()
        ShadowLooper.idleMainLooper()
        serverDocument("vpn.localhost")
        ShadowLooper.idleMainLooper()
        assertEquals("localhost", UserDefaults(app).server)
    }

    @Test
    fun grantPermissionsStartsTheServiceAtOnceWhenAllowedAndNothingWhenRefused() {
        val key = app.packageName + ".UUID"
        val intent = Intent(app, GrantPermissionsActivity::class.java).putExtra(key, "profile-uuid")
        val allowed = Robolectric.buildActivity(GrantPermissionsActivity::class.java, intent).setup().get()
        // With no prepare result set, the service starts at once and the UUID extra passes through
        // unchanged.
        assertEquals("profile-uuid", shadowOf(app).nextStartedService.getStringExtra(key))
        assertTrue(allowed.isFinishing)

        ShadowVpnService.setPrepareResult(Intent("consent"))
        val refused = Robolectric.buildActivity(GrantPermissionsActivity::class.java, intent).setup().get()
        // Refusing consent must start nothing, yet the screen still finishes.
        shadowOf(refused).receiveResult(Intent("consent"), Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(refused.isFinishing)
    }

    @Test
    fun byteCountsReadAsSizesOrBitRates() {
        // Sizes step by 1024: 1536 × 1024 bytes gives 1.5 MB, and Long.MAX_VALUE, just under 8 ×
        // 1024^6, gives 8.0 EB. Rates convert bytes to bits and step by 1000: 124 × 8 = 992 bit/s,
        // 125 × 8 = 1000 gives 1.0 kbit/s, and 1,000,000 × 8 gives 8.0 Mbit/s.
        val h = { b: Long, mbit: Boolean -> OpenVpnService.humanReadableByteCount(b, mbit) }
        assertEquals(listOf("0 B", "1023 B", "1.0 KB", "1.5 MB", "8.0 EB"),
            listOf(0L, 1023L, 1024L, 1536L * 1024, Long.MAX_VALUE).map { h(it, false) })
        assertEquals(listOf("0 bit/s", "992 bit/s", "1.0 kbit/s", "8.0 Mbit/s"),
            listOf(0L, 124L, 125L, 1_000_000L).map { h(it, true) })
    }

    @Test
    fun elapsedTimeReadsAsMinutesOrHours() {
        val now = System.currentTimeMillis()
        // 65.5 s reads 01:05 with the fraction dropped. 3661.5 s reads 1:01:01 with unpadded
        // hours. A start in the future reads 00:00.
        assertEquals("01:05", OpenVpnService.formatElapsedTime(now - 65_500))
        assertEquals("1:01:01", OpenVpnService.formatElapsedTime(now - 3_661_500))
        assertEquals("00:00", OpenVpnService.formatElapsedTime(now + 60_000))
    }

    @Test
    fun theVpnFlagIsStoredAndReadsFalseUntilWritten() {
        // Each new SharedDataSharedPreferences reads the stored value, and preferences start empty
        // in each case.
        assertFalse(SharedDataSharedPreferences(app).vpnOn)
        SharedDataSharedPreferences(app).vpnOn = true
        assertTrue(SharedDataSharedPreferences(app).vpnOn)
        SharedDataSharedPreferences(app).vpnOn = false
        assertFalse(SharedDataSharedPreferences(app).vpnOn)
    }
}
