/*
 * Relays a native ad load outcome to callback, false on failure and true once loaded, and keeps a
 * persisted click count under NativeAdClick. adId, space and source play no part in the result.
 * Each click reads the stored count through SharedPrefs on the app context and writes it back
 * incremented.
 */
package ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.lorsavan.fast.tdpcore.base.TDPApp
import com.lorsavan.fast.tdpcore.nwt.bean.TdpadSource
import app.util.SharedPrefs

/**
 * Reports the load outcome to callback and counts clicks under NativeAdClick, a separate key from
 * the InterstitialAdClick count that the interstitial cap reads.
 */
class NativeAdEventListener(
    @JvmField val adId: String,
    @JvmField val space: String,
    @JvmField val source: TdpadSource,
    @JvmField val callback: (Boolean) -> Unit
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        "点击了原生广告，ID：$adId, space：$space, weight:{${source.tdpweight}}"
        // The count starts from 0 when nothing is stored yet.
        val nativeClicks = SharedPrefs.accessor.getValue(
            TDPApp.accessor.getAppContext(),
            "NativeAdClick",
            0
        ) as Int
        // Stores the read value plus one, so the first click writes 1 and the tenth writes 10.
        SharedPrefs.accessor.putValue(
            TDPApp.accessor.getAppContext(),
            "NativeAdClick",
            nativeClicks + 1
        )
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        "拉取原生广告失败，ID：$adId, space：$space, weight:{${source.tdpweight}}"
        "错误信息为：domain: ${error.domain}, code: ${error.code}, message: ${error.message}"
        // Only false is passed on; the LoadAdError goes no further than this method.
        callback.invoke(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        "拉取原生广告成功，ID：$adId, space：$space, weight:{${source.tdpweight}}"
        // Only true is passed on; the loaded ad itself does not travel through this callback.
        callback.invoke(true)
    }
}
