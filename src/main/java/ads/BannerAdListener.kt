/*
 * Turns banner load results into a Boolean callback, true on load and false on failure; the click
 * hook only defers to the base class.
 */
package ads

import prefs.AppPreferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(@JvmField val callback: (Boolean) -> Unit) : AdListener() {

    /**
     * This is a fixed label used in this listener's messages and is not taken from the
     * constructor.
     */
    @JvmField
    val space = "report"

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        "拉取横幅广告失败，ID：${AppPreferences.bannerAdUnitId}, space：$space"
        "错误信息为：domain: ${error.domain}, code: ${error.code}, message: ${error.message}"
        callback.invoke(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        "拉取横幅广告成功，ID：${AppPreferences.bannerAdUnitId}, space：$space"
        callback.invoke(true)
    }

    override fun onAdClicked() {
        super.onAdClicked()
    }
}
