/*
 * A shared function object that takes the fetched config. A null config skips
 * AdManager.applyConfig, but GLOBALCONFIG is still sent, so the refresh cycle keeps running.
 */
package network.api

import app.ads.AdManager
import app.main.sendHandler
import com.lorsavan.fast.tdpcore.nwt.bean.TdpConfigModel

/**
 * Success path of the periodic config refresh: applies the ad settings and schedules the next
 * refresh.
 */
object SaveConfigAction : (TdpConfigModel?) -> Unit {
    override fun invoke(config: TdpConfigModel?) {
        config?.let { AdManager.applyConfig(it) }
        sendHandler("GLOBALCONFIG")
    }
}
