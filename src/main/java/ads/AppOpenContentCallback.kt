/*
 * Reacts to the full-screen lifecycle of a shown app open ad. Dismissal and show failure both hand
 * null to the callback, while a successful show clears the cached entry under cacheKey and starts
 * loading a replacement for that key.
 */
package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.ads.AdEntry
import app.ads.AdManager

/**
 * App Open ad fullscreen content callback.
 */
class AppOpenContentCallback(
    @JvmField val callback: (Any?) -> Unit,
    @JvmField val adInfo: AdEntry,
    @JvmField val cacheKey: String
) : FullScreenContentCallback() {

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
        "展示开屏广告，ID：${adInfo.adId}, space：${adInfo.adSpace}"
        // The entry is removed before loadAds, so the reload for this key starts with the shown ad
        // already gone from the cache.
        AdManager.states.remove(cacheKey)
        AdManager.loadAds(cacheKey)
    }
}
