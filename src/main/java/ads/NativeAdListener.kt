/*
 * Receives a loaded native ad and files it as an AdEntry in AdManager.states keyed by space,
 * stamped with the wall-clock load time in milliseconds.
 */
package ads

import app.ads.AdEntry
import app.ads.AdManager
import com.google.android.gms.ads.nativead.NativeAd
import com.lorsavan.fast.tdpcore.nwt.bean.TdpadSource

/**
 * Stores a loaded native ad in AdManager.states under space, replacing any entry held there.
 */
class NativeAdListener(
    @JvmField val adUnitId: String,
    @JvmField val source: TdpadSource,
    @JvmField val space: String
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        // Weight and type are copied from source, and the NativeAd itself is kept in extra.
        AdManager.states[space] = AdEntry(
            adId = adUnitId,
            adWeight = source.tdpweight,
            adSpace = space,
            adType = source.tdpadtype,
            extra = ad,
            loadTime = System.currentTimeMillis()
        )
    }
}
