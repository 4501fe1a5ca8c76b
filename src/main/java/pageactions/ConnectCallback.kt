/*
 * Ignores the ad's result. Setting configState to true is the signal another observer acts on, and
 * the list page then closes.
 */
package pageactions

import com.lorsavan.fast.page.SelectNodeActivity
import com.lorsavan.fast.tdpcore.base.TDPApp

/**
 * After the "connect" ad of a server change: connect with the chosen server and leave the list.
 */
class ConnectCallback(private val activity: SelectNodeActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        TDPApp.configState.value = true
        activity.finish()
    }
}
