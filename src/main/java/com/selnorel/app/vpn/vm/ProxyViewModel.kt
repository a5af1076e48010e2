/*
 * Holds the proxy screen's view state in LiveData, starting from a default ViewState. Each toggle
 * change goes both into the state's toggleImage and into the stored VPN-on flag.
 */
package com.selnorel.app.vpn.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selnorel.app.vpn.db.ProxyDao
import com.selnorel.app.vpn.db.ProxyEntity
import com.selnorel.app.vpn.store.SharedDataSharedPreferences

class ProxyViewModel(
    val dao: ProxyDao,
    val sharedDataSharedPreferences: SharedDataSharedPreferences
) : ViewModel() {

    companion object

    val viewState = MutableLiveData<ViewState>()
    /**
     * Read once at construction, so later writes to the stored flag do not change it.
     */
    private val proxyStatus = sharedDataSharedPreferences.vpnOn

    init {
        viewState.value = ViewState()
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun onProxyChanged(proxy: Boolean) {
        if (proxy) {
            // copy keeps the proxy list as it is; if a caller has set the value to null, nothing
            // new is emitted.
            viewState.value = viewState.value?.copy(toggleImage = true)
            sharedDataSharedPreferences.vpnOn = true
        } else {
            viewState.value = viewState.value?.copy(toggleImage = false)
            sharedDataSharedPreferences.vpnOn = false
        }
    }

    data class ViewState(var toggleImage: Boolean = false,
                         val proxy: List<ProxyEntity> = emptyList())


}
