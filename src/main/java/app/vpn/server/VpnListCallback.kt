/*
 * Handles the outcome of a server-list fetch as a one-argument function. A null list takes the
 * toast and null-callback path inline. A non-null list, even an empty one, is not inspected.
 */
package app.vpn.server

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.lorsavan.fast.R
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver

/**
 * Shows the abnormal connection tip when no list arrived, otherwise builds the connection tasks
 */
class VpnListCallback(private val context: FragmentActivity, private val callback: (Int?) -> Unit) : (List<Tdpserver>?) -> Unit {
    private val mode = 0;
    override fun invoke(servers: List<Tdpserver>?) {
        if (servers == null) {
            try {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, R.string.tip_abnormal_vpn_connection, Toast.LENGTH_LONG).show()
                };
            } catch (e: Exception) {
                e.printStackTrace();
            }
            callback(null);
        } else {
            // The received servers are not passed on; only the context, mode 0 and an action that
            // wraps the same callback are.
            VpsUtils.buildConnectionTasks(context, mode, AbnormalConnectionTipAction(context, callback));
        }
    }
}
