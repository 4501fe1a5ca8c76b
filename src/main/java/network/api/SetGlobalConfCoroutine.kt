/*
 * Starts startup requests in the caller's scope. The advertising ID fetch is joined first, so
 * TDPHttpRequest.adId is set before the other requests launch, or left unchanged if the fetch
 * fails. The config and VPS list requests then run in parallel, and the function returns once they
 * are launched, not when they finish.
 */
package network.api

import app.ads.AdManager
import app.main.sendHandler
import app.vpn.server.VpsUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.lorsavan.fast.tdpcore.base.TDPApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**获取配置信息 */
suspend fun CoroutineScope.setGlobalConf() {
    launch {
        try {
            val adInfo =
                AdvertisingIdClient.getAdvertisingIdInfo(TDPApp.accessor.getAppContext())
            TDPHttpRequest.adId = adInfo.id ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }.join()

    launch {
        TDPHttpRequest.requestConfig({
            it?.let {
                AdManager.applyConfig(it)//处理广告配置
            }
            // The same GLOBALCONFIG message is sent on both the success and failure paths.
            sendHandler("GLOBALCONFIG")
        },{
            sendHandler("GLOBALCONFIG")
        })
    }

    launch {
        TDPHttpRequest.requestVpsListAndNotify()
    }

    launch {
        TDPHttpRequest.requestVpsListAndNotify {
            VpsUtils.loadVpnList(TDPApp.accessor.getAppContext())
        }
    }

}
