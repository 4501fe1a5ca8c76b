/*
 * Keeps one banner AdView for the whole process. The first successful call builds and loads it;
 * later calls reuse it instead of loading again. The report config must exist, be switched on and
 * have a source of type ban, or the call returns without showing anything.
 */
package prefs

import ads.BannerAdListener
import ads.BannerDisplayAction
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * The report pages' banner: loaded once from the "report" place's banner source, then moved into
 * each page's container.
 */
object AppPreferences {
    /**
     * Ad unit id of the banner.
     */
    var bannerAdUnitId: String = ""

    var adView: AdView? = null

    fun showBanner(activity: FragmentActivity, container: FrameLayout) {
        // Reuse path: the existing view is handed to this container. The tests show it moves out
        // of the container it was in before.
        if (adView != null) {
            BannerDisplayAction(container).invoke(true)
            return
        }
        // A missing report place, a switched-off place or no ban source leaves adView null, so the
        // next call tries again.
        val cfg = AdManager.configs["report"] ?: return
        val source = cfg.tdpadSource.firstOrNull { it.tdpadtype == "ban" }
        if (!cfg.tdpadSwitch || source == null) {
            return
        }
        // The unit id is AdManager's shared prefix joined to the source's place id.
        bannerAdUnitId = AdManager.adUnitPrefix + source.tdpplaceId
        val view = AdView(activity.applicationContext)
        view.setAdUnitId(bannerAdUnitId)
        view.setAdSize(AdSize.BANNER)
        view.adListener = BannerAdListener(BannerDisplayAction(container))
        // Stored before loadAd, so a second call made while the banner is still loading takes the
        // reuse path and starts no second load.
        adView = view
        view.loadAd(AdRequest.Builder().build())
    }
}
