/*
 * Tracks the full-screen lifecycle of a shown interstitial. Each click increments the persisted
 * InterstitialAdClick counter that InterstitialAds compares against its cap. Dismissal or show
 * failure hands null to the callback, and a successful show drops the cached entry for cacheKey
 * and triggers a reload for that key.
 */
package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.ads.AdEntry
import app.ads.AdManager
import app.util.SharedPrefs
import com.lorsavan.fast.tdpcore.base.TDPApp

// -----------------------------------------------------------------
// Ad content lifecycle callbacks
// -----------------------------------------------------------------

/**
 * Interstitial ad fullscreen content callback.
 */
class InterstitialContentCallback(
    @JvmField val callback: (Any?) -> Unit,
    @JvmField val adInfo: AdEntry,
    @JvmField val cacheKey: String
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        // Counted for the daily cap that InterstitialAds reads.
        val context = TDPApp.accessor.getAppContext()
        // The count defaults to 0 when none is stored yet, so the first click writes 1.
        val clicks = SharedPrefs.accessor.getValue(context, "InterstitialAdClick", 0) as Int
        SharedPrefs.accessor.putValue(context, "InterstitialAdClick", clicks + 1)
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        callback.invoke(null)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        callback.invoke(null)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        "展示插页广告，ID：${adInfo.adId}, space：${adInfo.adSpace}"
        // The entry is removed before loadAds, so the reload starts with no cached ad for this
        // key.
        AdManager.states.remove(cacheKey)
        AdManager.loadAds(cacheKey)
    }
}
