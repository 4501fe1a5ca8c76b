/*
 * Loads interstitial ads for a space and enforces a persisted click cap before any request is
 * made. loadInterstitial calls AdManager.resetNightClicks, reads the stored InterstitialAdClick
 * count and stops with false once the cap is reached. Otherwise it builds the unit id from
 * AdManager.adUnitPrefix and the source's placement id and calls the Google Mobile Ads loader. The
 * anonymous load callback caches a successful ad as an AdEntry in AdManager.states under the space
 * and reports true, or reports false on failure. InterstitialContentCallback increments the same
 * counter on clicks.
 */
package ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lorsavan.fast.tdpcore.base.TDPApp
import com.lorsavan.fast.tdpcore.nwt.bean.TdpadSource
import app.ads.AdEntry
import app.ads.AdManager
import app.util.SharedPrefs
import app.dispatch.MultiTaskHandler

/**
 * Interstitial ad loading.
 */
object InterstitialAds {

    @JvmStatic
    fun loadInterstitial(
        space: String,
        source: TdpadSource,
        callback: (Boolean) -> Unit
    ) {
        // This runs before the click count is read, so whatever it changes in AdManager happens
        // ahead of the cap check.
        AdManager.resetNightClicks()

        // Check click limit
        val clicks = SharedPrefs.accessor.getValue(
            TDPApp.accessor.getAppContext(),
            "InterstitialAdClick",
            0
        ) as Int
        // At or over AdManager.interstitialMaxClick the method reports false without loading.
        val shouldSkip = clicks >= AdManager.interstitialMaxClick
        if (shouldSkip) {
            "插页广告当天点击次数已超过限制，不在拉取广告  广告位为：$space"
            callback.invoke(false)
            return
        }

        // This is plain concatenation with no separator added; for example, prefix "P/" and
        // tdpplaceId "123" give "P/123".
        val adUnitId = AdManager.adUnitPrefix + source.tdpplaceId
        "开始拉取插页广告，ID：$adUnitId, space：$space, weight:{${source.tdpweight}}"

        // The load is asynchronous: loadInterstitial returns at once, and the callback below runs
        // later with either outcome.
        InterstitialAd.load(
            TDPApp.accessor.getAppContext(),
            adUnitId,
            createAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    "拉取插页广告失败，ID：$adUnitId, space：$space, weight:{${source.tdpweight}}"
                    val msg = "错误信息为：domain: ${error.domain}, code: ${error.code}, message: ${error.message}"
                    callback.invoke(false)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    "拉取插页广告成功，ID：$adUnitId, space：$space, weight:{${source.tdpweight}}"

                    val adEntry = AdEntry(
                        adId = adUnitId,
                        adWeight = source.tdpweight,
                        adSpace = space,
                        adType = source.tdpadtype,
                        extra = ad,
                        loadTime = System.currentTimeMillis()
                    )
                    // A later successful load for the same space overwrites this entry.
                    AdManager.states[space] = adEntry

                    // Paid events are forwarded only when vpnStateLiveData holds 2 and
                    // skipPaidEvents is false.
                    if (TDPApp.vpnStateLiveData.value == 2 && !TDPApp.skipPaidEvents) {
                        ad.setOnPaidEventListener(
                            MultiTaskHandler(source, 0)
                        )
                    }

                    // True is reported only after the entry is cached and any paid-event listener
                    // is attached.
                    callback.invoke(true)
                }
            }
        )
    }

    /**
     * Create AdRequest.
     */
    @JvmStatic
    fun createAdRequest(): AdRequest {
        // The request is a default one, with no extras or targeting added.
        return AdRequest.Builder().build()
    }
}
