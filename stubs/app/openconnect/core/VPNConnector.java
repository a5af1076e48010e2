// Stand-in for OpenConnect's VPNConnector (the OpenConnect client library is not available here):
// binds to the app's OpenVpnService and reports each change of it, and once a second while bound,
// through onUpdate. The service carries no traffic, so the stats (totals and the change since the
// previous report) stay zero; they count as valid once connected.
package app.openconnect.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.selnorel.app.vpn.utils.OpenVpnService;

public abstract class VPNConnector {

    /** Byte counts of the tunnel. */
    public static class Stats {
        public long txBytes;
        public long rxBytes;
    }

    /** The totals so far. */
    public final Stats newStats = new Stats();
    /** The change since the previous update. */
    public final Stats deltaStats = new Stats();
    public boolean statsValid;

    private final Context mContext;
    private OpenVpnService mService;
    private boolean mBound;

    private final OpenVpnService.StateListener mListener = this::onServiceChanged;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            onServiceChanged();
            mHandler.postDelayed(this, 1000);
        }
    };

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!(binder instanceof OpenVpnService.LocalBinder)) {
                return;
            }
            mService = ((OpenVpnService.LocalBinder) binder).getService();
            mService.addListener(mListener);
            onServiceChanged();
            mHandler.postDelayed(mReport, 1000);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mHandler.removeCallbacks(mReport);
            if (mService != null) {
                mService.removeListener(mListener);
            }
            mService = null;
        }
    };

    public VPNConnector(Context context, boolean activityContext) {
        mContext = context.getApplicationContext();
        mBound = mContext.bindService(
                new Intent(mContext, OpenVpnService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    /** The bound service, or null before it is bound and after {@link #unbind()}. */
    public OpenVpnService getService() {
        return mService;
    }

    /** No dialogs are shown here (there is no login step), so there is none to stop. */
    public void stopActiveDialog() {
    }

    public void unbind() {
        mHandler.removeCallbacks(mReport);
        if (mService != null) {
            mService.removeListener(mListener);
            mService = null;
        }
        if (mBound) {
            mContext.unbindService(mConnection);
            mBound = false;
        }
    }

    /** Called once bound, after each change of the service and once a second, on the main thread. */
    public abstract void onUpdate(OpenVpnService service);

    private void onServiceChanged() {
        statsValid = mService != null
                && mService.getConnectionState() == OpenVpnService.STATE_CONNECTED;
        onUpdate(mService);
    }
}
