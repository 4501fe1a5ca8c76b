/*
 * Called with no arguments, it posts the abnormal connection toast to the main looper and then
 * passes null to the callback.
 */
package app.vpn.server

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.lorsavan.fast.R

class AbnormalConnectionTipAction(private val context: FragmentActivity, private val callback: (Int?) -> Unit) : () -> Unit {
    override fun invoke() {
        try {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, R.string.tip_abnormal_vpn_connection, Toast.LENGTH_LONG).show()
            };
        } catch (e: Exception) {
            e.printStackTrace();
        }
        // Runs synchronously, ahead of the posted toast runnable.
        callback(null);
    }
}
