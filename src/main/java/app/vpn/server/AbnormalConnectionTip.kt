/*
 * Acts as a no-argument function: it queues a long toast with the abnormal connection tip on the
 * main thread, then reports null through the callback.
 */
package app.vpn.server

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.lorsavan.fast.R

class AbnormalConnectionTip(private val context: FragmentActivity, private val callback: (Int?) -> Unit) : () -> Unit {
    override fun invoke() {
        try {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, R.string.tip_abnormal_vpn_connection, Toast.LENGTH_LONG).show()
            };
        } catch (e: Exception) {
            e.printStackTrace();
        }
        // Runs at once, before the queued toast is shown.
        callback(null);
    }
}
