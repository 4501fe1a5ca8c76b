/*
 * Receives the outcome of one app open ad load and reports it through a Boolean callback. On
 * success it wraps the ad with its id, weight, type and load time in an AdEntry and stores it in
 * AdManager.states under the space, replacing any earlier entry for that space. It may then attach
 * a paid-event listener, and finally calls back with true. On failure it only calls back with
 * false.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lorsavan.fast.tdpcore.base.TDPApp
import com.lorsavan.fast.tdpcore.nwt.bean.TdpadSource
import app.ads.AdEntry
import app.ads.AdManager
import app.dispatch.MultiTaskHandler

/**
 * App open ad load callback.
 */
class AppOpenAdCallback(
    @JvmField val adId: String,
    @JvmField val space: String,
    @JvmField val source: TdpadSource,
    @JvmField val callback: (Boolean) -> Unit
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        "拉取开屏广告失败，ID：$adId, space：$space, weight:{${source.tdpweight}}"
        "错误信息为：domain: ${error.domain}, code: ${error.code}, message: ${error.message}"
        // False is the only failure signal, and nothing is cached for the space.
        callback.invoke(false)
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        "拉取开屏广告成功，ID：$adId, space：$space, weight:{${source.tdpweight}}"

        // loadTime is taken when the load succeeds, not when the request was sent.
        val adEntry = AdEntry(
            adId = adId,
            adWeight = source.tdpweight,
            adSpace = space,
            adType = source.tdpadtype,
            extra = ad,
            loadTime = System.currentTimeMillis()
        )
        // The entry is stored before the callback fires, so a caller that sees true can read it
        // from AdManager.states straight away.
        AdManager.states[space] = adEntry

        // Uses the same paid-event gate as interstitials: vpnStateLiveData must hold 2 and
        // skipPaidEvents must be false.
        if (TDPApp.vpnStateLiveData.value == 2 && !TDPApp.skipPaidEvents) {
            ad.setOnPaidEventListener(MultiTaskHandler(source, 0))
        }

        callback.invoke(true)
    }
}
