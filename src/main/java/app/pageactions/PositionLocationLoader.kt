/*
 * Requests location through TDPHttpRequest and, in the callback, has the position activity reload
 * its IP info; the returned model is ignored.
 */
package app.pageactions

import com.lorsavan.fast.page.PositionActivity
import com.lorsavan.fast.tdpcore.nwt.bean.TdpLocationModel
import network.api.TDPHttpRequest

internal class PositionLocationLoader(private val activity: PositionActivity) {
  suspend fun load() {
    TDPHttpRequest.requestLocation({ _: TdpLocationModel ->
      activity.loadIpInfo()
    })
  }
}
