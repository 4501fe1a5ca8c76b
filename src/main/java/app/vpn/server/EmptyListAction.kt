/*
 * No-op callback; any server list or null passed is ignored.
 */
package app.vpn.server

import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver

object EmptyListAction : (MutableList<Tdpserver>?) -> Unit {
    override fun invoke(p1: MutableList<Tdpserver>?) {}
}
