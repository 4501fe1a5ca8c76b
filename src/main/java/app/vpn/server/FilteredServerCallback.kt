package app.vpn.server

import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver

class FilteredServerCallback(private val callback: (MutableList<Tdpserver>?) -> Unit) : (MutableList<Tdpserver>) -> Unit {
    override fun invoke(filteredServers: MutableList<Tdpserver>) {
        "过滤ping值1.2倍后的列表 ：$filteredServers"
        // An empty list yields null.
        if (filteredServers.isEmpty()) {
            //ping值倍数过滤后的列表为空，无法优选
            callback(null)
        } else {
            //随机选择一个服务器并设为选中
            val randomly = filteredServers.random()
            randomly.isChecked = true

            selectedServer.k(randomly)
            selectedServerHistory.k(randomly)
            callback(filteredServers)
        }
    }
}
