/*
 * Wraps a downstream callback: from a non-empty list it picks one server at random, marks and
 * publishes it as selected, then forwards the whole list.
 */
package app.vpn.server

import app.vpn.server.VpsUtils.selectedServer
import app.vpn.server.VpsUtils.selectedServerHistory
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver

class FilteredServerCallback(private val callback: (MutableList<Tdpserver>?) -> Unit) : (MutableList<Tdpserver>?) -> Unit {
    override fun invoke(filteredServers: MutableList<Tdpserver>?) {
        "过滤ping值1.2倍后的列表 ：$filteredServers"
        // A null or empty list yields null.
        if (filteredServers.isNullOrEmpty()) {
            //ping值倍数过滤后的列表为空，无法优选
            callback(null)
        } else {
            //随机选择一个服务器并设为选中
            val randomly = filteredServers.random()
            randomly.isChecked = true

            // Both selection holders receive the same instance that was marked checked.
            selectedServer.value = randomly
            selectedServerHistory.value = randomly
            callback(filteredServers)
        }
    }
}
