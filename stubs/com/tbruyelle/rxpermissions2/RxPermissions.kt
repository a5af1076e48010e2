// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not available here): asks for runtime
// permissions through a headless fragment and emits whether all of them were granted.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class RxPermissions(private val activity: FragmentActivity) {

    /** True at once when all are granted already; otherwise asks (on subscribe) and emits the answer. */
    fun request(vararg permissions: String): Observable<Boolean> {
        val wanted = arrayOf(*permissions)
        val granted = wanted.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) return Observable.just(true)
        return Observable.create<Boolean> { emitter ->
            permissionsFragment().ask(wanted) { allGranted ->
                emitter.onNext(allGranted)
                emitter.onComplete()
            }
        }
    }

    private fun permissionsFragment(): PermissionsFragment {
        val manager = activity.supportFragmentManager
        (manager.findFragmentByTag(TAG) as? PermissionsFragment)?.let { return it }
        val fragment = PermissionsFragment()
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}

/** The headless fragment that makes the requests and receives their results. */
class PermissionsFragment : Fragment() {

    private val pending = HashMap<Int, (Boolean) -> Unit>()
    private var nextRequestCode = 1

    internal fun ask(permissions: Array<String>, onResult: (Boolean) -> Unit) {
        val requestCode = nextRequestCode++
        pending[requestCode] = onResult
        requestPermissions(permissions, requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val onResult = pending.remove(requestCode) ?: return
        onResult(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }
}
