/*
 * A service that binds to OpenVPNService when it is created and keeps the resulting internal
 * interface in vpnService. When it is destroyed, it clears the saved last profile, asks the VPN to
 * stop and then unbinds. The connection callbacks set and clear vpnService, so the field is null
 * until binding completes and after a disconnect. Clients cannot bind to this service, since
 * onBind returns null.
 */
package vpn.tooduproxy.fast.dfemie.kokm

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import androidx.core.content.edit
import app.prefs.AppPreferences
import vpn.tooduproxy.fast.core.OpenVPNService
import vpn.tooduproxy.fast.core.OpenVPNServiceInternal
import vpn.tooduproxy.fast.core.VpnCore

class NisedMowqe : Service() {

    companion object

    var vpnService: OpenVPNServiceInternal? = null

    val connection : ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                // If the VPN service runs in this process, the binder returns its own interface;
                // otherwise a Proxy wraps the remote binder.
                val localInterface: IInterface? =
                    service.queryLocalInterface("vpn.tooduproxy.fast.core.IOpenVPNServiceInternal")
                vpnService =
                    if (localInterface is OpenVPNServiceInternal) {
                        localInterface
                    } else {
                        OpenVPNServiceInternal.Stub.Proxy(service)
                    }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                // Clearing the field keeps onDestroy from calling into a service that has gone
                // away.
                vpnService = null
            }
        }

    override fun onCreate() {
        super.onCreate()
        val serviceIntent = Intent(this, OpenVPNService::class.java)
        serviceIntent.action = "vpn.tooduproxy.fast.START_SERVICE"
        // BIND_AUTO_CREATE starts OpenVPNService if it is not running, and the handle arrives
        // later through onServiceConnected.
        bindService(serviceIntent, connection, BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppPreferences.getPreferences(this).edit {
            putString("lastConnectedProfile", null)
        }
        // This is skipped if the service is destroyed before the connection completes, and a
        // RemoteException is logged rather than thrown so that unbinding still runs.
        vpnService?.let {
            try {
                it.stopVpn(false)
            } catch (e: RemoteException) {
                VpnCore.logException(null, e)
            }
        }


        // Unbinding comes after stopVpn so the stop call goes through a connection that is still
        // bound.
        unbindService(connection)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
