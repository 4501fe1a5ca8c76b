/*
 * Runs as a suspend function in a coroutine scope and asks the VPS list request to reload. The
 * lambda passed to the request shows a short toast on the main thread and hides the activity's
 * loading indicator.
 */
package app.pageactions

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.lorsavan.fast.page.SelectNodeActivity
import kotlinx.coroutines.CoroutineScope
import network.api.TDPHttpRequest

class LoadDataCoroutine(private val activity: SelectNodeActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TDPHttpRequest.requestVpsListAndNotify {
            if (!TextUtils.isEmpty("Refresh failed!")) {
                try {
                    // 主线程显示提示
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(activity, "Refresh failed!", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            activity.hideLoading()
        }
    }
}
