/*
 * Forwards the tapped server unchanged to the list page's connectServer.
 */
package pageactions

import com.lorsavan.fast.page.SelectNodeActivity
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver

/**
 * A tapped server row.
 */
class ServerSelectListener(private val activity: SelectNodeActivity) : (Tdpserver) -> Unit {
    override fun invoke(server: Tdpserver) {
        activity.connectServer(server)
    }
}
