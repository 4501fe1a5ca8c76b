/*
 * Keeps the remote ad configuration and a per-placement ("space") cache of loaded ads, and decides
 * which cached ad to show. applyConfig must run first: it fills configs and the click limits, and
 * both loadAds and showAd return early for a space with no config. loadAds runs in a global
 * coroutine and tries each source of a space one at a time on the main thread. It polls flags that
 * the SDK callbacks set until a source succeeds or all sources fail. showAd reads states, may swap
 * the requested space for a paired one with a heavier cached ad, and then shows the ad by its
 * type.
 */
package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.binding.NativeAdBindingBase
import app.binding.NativeAdCompactBindingBase
import com.lorsavan.fast.R
import com.lorsavan.fast.tdpcore.base.TDPApp
import com.lorsavan.fast.tdpcore.nwt.bean.TdpAdValuesModel
import com.lorsavan.fast.tdpcore.nwt.bean.TdpConfigModel
import com.lorsavan.fast.tdpcore.nwt.bean.TdpadCfg
import app.util.launchInGlobalScope
import app.util.SharedPrefs
import app.vpn.server.VpsUtils
import ads.InterstitialAds
import ads.NativeAdListener
import ads.NativeAdEventListener
import ads.AppOpenAdCallback
import ads.InterstitialContentCallback
import ads.AppOpenContentCallback
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Process-wide singleton, so every field here is shared by all callers and outlives any activity.
 */
object AdManager {
    @JvmField
    var interstitialInterval = 0
    /**
     * Daily click ceilings copied from the config; navMaxClick is compared with the stored
     * NativeAdClick count in loadAds, so a value of 0 blocks every native request.
     */
    var interstitialMaxClick = 2
    var navMaxClick = 2
    var addReportSwitch = true
    var funcactSwitch = false
    @JvmField
    var funcIntoSwitch = false
    var funextraSwitch = false
    var adExtra = false

    /**
     * Stays true until applyConfig sees a "report" placement; it is then true only if that
     * placement's first source is "nav", and false for an empty source list.
     */
    @JvmField
    var navPreferred = true

    /**
     * Each source's tdpplaceId is appended to this prefix to build the ad unit id passed to the
     * SDK.
     */
    const val adUnitPrefix = "ca-app-pub-0000000000000000/"
    /**
     * Keyed by tdpadPlace; a later config replaces entries with the same place, and entries
     * missing from a new config are kept because the map is never cleared.
     */
    val configs = mutableMapOf<String, TdpadCfg>()
    /**
     * One cached ad per space; loadAds treats an entry as fresh for an hour after its loadTime,
     * and showAd drops only native entries after showing them.
     */
    val states = mutableMapOf<String, AdEntry>()

    /**
     * Sends a paid-event value to AdValuesCoroutine, tagged with the selected server's host and
     * the fixed network name "admob"; nothing is sent while no server is selected, and the upload
     * runs after this call returns.
     */
    @JvmStatic
    fun reportAdValue(currencyCode: String, precisionType: Int, valueMicros: Long, adid: String, adformat: String) {
        VpsUtils.selectedServer.value?.let {
            launchInGlobalScope { AdValuesCoroutine.loadAdValues(TdpAdValuesModel(it.tdphost,adid,currencyCode, precisionType,valueMicros,"admob",adformat)) }
        }
    }

    /**
     * Copies config values into the global TDPApp flags and this object's limits; a null tdpadCfgs
     * list leaves configs untouched.
     */
    fun applyConfig(configModel: TdpConfigModel) {
        TDPApp.adsEnabled = configModel.homeGuideSwitch
        TDPApp.analyticsEnabled = configModel.blackList
        interstitialInterval = configModel.intdTime
        interstitialMaxClick = configModel.intMaxClick
        navMaxClick = configModel.navMaxClick
        adExtra = configModel.adExtra;addReportSwitch = configModel.addReportSwitch;funcactSwitch = configModel.funcactSwitch;funcIntoSwitch = configModel.funcIntoSwitch;funextraSwitch = configModel.funextraSwith
        configModel.tdpadCfgs?.forEach {
            configs[it.tdpadPlace] = it
            if(it.tdpadPlace == "report"){
                navPreferred = it.tdpadSource.getOrNull(0)?.tdpadtype == "nav"
            }
        }
    }

    /**
     * The callback gets null when nothing is shown; full-screen ads hand it to their content
     * callback instead, and native ads pass it the NativeAd right after it is placed in
     * directContainer.
     */
    fun showAd(activity: FragmentActivity, spaceName: String, directContainer: FrameLayout? = null, callback: (Any?) -> Unit = {}) {
        // Install-referrer users get no start or home ads; loadAds applies the same rule, so
        // nothing is loaded for them either.
        if (isInstallReferrer() && (spaceName == "start" || spaceName == "home")) {
            callback(null)
            return
        }
        val cfg = configs[spaceName]
        if (cfg == null || !cfg.tdpadSwitch) {
            callback(null)
            return
        }

        // Compute effective space based on weights
        val wStart = states["start"]?.adWeight ?: -1
        val wConnect = states["connect"]?.adWeight ?: -1
        val wHome = states["home"]?.adWeight ?: -1
        val wReport = states["report"]?.adWeight ?: -1

        // Start and connect share one pool, as do report and home: the cached entry with the
        // larger adWeight wins, so a "connect" request may show start's ad. Example: start 3 and
        // connect 5 gives "connect"; equal weights, including both missing at -1, give the first
        // branch ("start" or "report").
        val selectedSpace = when (spaceName) {
            "start", "connect" -> {
                // When start holds an app-open ad, no pooling happens and each space uses its own
                // entry.
                if (states["start"]?.adType != "open") {
                    val max = maxOf(wStart, wConnect)
                    when (max) {
                        wStart -> "start"
                        wConnect -> "connect"
                        else -> spaceName
                    }
                } else spaceName
            }
            "report", "home" -> {
                // Pooling is skipped when report is banner-only, judged from the cached report
                // entry's type if there is one, otherwise from the first configured report source.
                val onlyBanner = if (states["report"] != null) states["report"]!!.adType == "ban" else
                        (configs["report"]?.tdpadSource?.isNotEmpty() ?: false &&
                                configs["report"]?.tdpadSource?.firstOrNull()?.tdpadtype == "ban")
                if (onlyBanner) spaceName else {
                    val max = maxOf(wReport, wHome)
                    when (max) {
                        wReport -> "report"
                        wHome -> "home"
                        else -> spaceName
                    }
                }
            }
            else -> spaceName
        }

        // With nothing cached for the chosen space the caller gets null, and no load is started
        // here.
        val entry = states[selectedSpace]

        if (entry == null) {
            callback(null)
            return
        }

        when (entry.adType) {
            "open" -> {
                // The cast relies on entry.extra holding the SDK object that matches adType; the
                // content callback receives the caller's callback, the entry and the chosen space.
                val ad = entry.extra as AppOpenAd
                ad.setFullScreenContentCallback(AppOpenContentCallback(callback, entry, selectedSpace))
                ad.show(activity)
            }
            "int" -> {
                val ad = entry.extra as InterstitialAd
                ad.setFullScreenContentCallback(InterstitialContentCallback(callback, entry, selectedSpace))
                ad.show(activity)
            }
            "nav" -> {
                if(directContainer == null)
                    return
                val ad = entry.extra as NativeAd
                // This tests the requested space, not the chosen one: a report ad shown for a home
                // request uses the compact layout without media, and every other space gets the
                // full layout with media scaled CENTER_CROP.
                if (spaceName == "home") {
                    val binding = NativeAdCompactBindingBase.bind(LayoutInflater.from(activity).inflate(R.layout.tdp_ads_layout, null))
                    val adView = binding.root as NativeAdView
                    ad.headline?.let { binding.adTitle.text = it }
                    ad.body?.let { binding.adBody.text = it }
                    ad.icon?.let { binding.adIcon.setImageDrawable(it.drawable) }
                    ad.callToAction?.let { binding.adCallToAction.text = it }
                    // The asset views are registered before nativeAd is set, so the SDK can track
                    // impressions and clicks on these views.
                    adView.headlineView = binding.adTitle
                    adView.bodyView = binding.adBody
                    adView.iconView = binding.adIcon
                    adView.callToActionView = binding.adCallToAction
                    adView.nativeAd = ad
                    // Any ad already in the container is replaced rather than stacked.
                    directContainer.removeAllViews()
                    directContainer.addView(binding.root)
                } else {
                    val binding = NativeAdBindingBase.bind(LayoutInflater.from(activity).inflate(R.layout.tdp_ads_layout1, null))
                    val adView = binding.root as NativeAdView
                    ad.mediaContent?.let {
                        binding.adMedia.setMediaContent(it)
                        binding.adMedia.imageScaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    ad.headline?.let { binding.adTitle.text = it }
                    ad.body?.let { binding.adBody.text = it }
                    ad.icon?.let { binding.adIcon.setImageDrawable(it.drawable) }
                    ad.callToAction?.let { binding.adCallToAction.text = it }
                    adView.headlineView = binding.adTitle
                    adView.bodyView = binding.adBody
                    adView.iconView = binding.adIcon
                    adView.callToActionView = binding.adCallToAction
                    adView.mediaView = binding.adMedia
                    adView.nativeAd = ad
                    directContainer.removeAllViews()
                    directContainer.addView(binding.root)
                }
                callback(ad)
                // A native ad is shown once: its entry is dropped and a new load starts for the
                // same space, and since no entry remains, the one-hour freshness check cannot hold
                // that load back.
                states.remove(selectedSpace)
                loadAds(selectedSpace)
            }
        }
    }

    /**
     * times_night stores the next local midnight in epoch seconds. After it passes, all three
     * click counters are zeroed, and while any counter is zero the deadline moves to the coming
     * midnight, so counting starts over each day.
     */
    fun resetNightClicks() {
        val nowSeconds = System.currentTimeMillis() / 1000
        val accessor = SharedPrefs.accessor
        // reset click times at night
        val timesNight = accessor.getValue(TDPApp.accessor.getAppContext(), "times_night", 0L) as Long
        // times_night and nowSeconds are both in seconds. The default of 0 means the counters are
        // reset on the first call.
        if (timesNight < nowSeconds) {
            accessor.putValue(TDPApp.accessor.getAppContext(), "InterstitialAdClick", 0)
            accessor.putValue(TDPApp.accessor.getAppContext(), "NativeAdClick", 0)
            accessor.putValue(TDPApp.accessor.getAppContext(), "   BannerAdClick", 0)
        }
        if (accessor.getValue(TDPApp.accessor.getAppContext(), "InterstitialAdClick", 0) as Int == 0
            || accessor.getValue(TDPApp.accessor.getAppContext(), "NativeAdClick", 0) as Int == 0
            || accessor.getValue(TDPApp.accessor.getAppContext(), "   BannerAdClick", 0) as Int == 0
        ) {
            // next midnight, stored in seconds
            val calendar = Calendar.getInstance()
            // The lenient Calendar rolls hour 24 over to 00:00 of the next day; a call at 22:15
            // yields the following midnight.
            calendar[Calendar.HOUR_OF_DAY] = 24
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.MILLISECOND] = 0

            val nextMidnight = calendar.timeInMillis
            accessor.putValue(TDPApp.accessor.getAppContext(), "times_night", nextMidnight / 1000)
        }
    }

    /**
     * Load ads for a given space.
     */
    fun loadAds(space: String) {
        // The call returns before any loading starts, and no result is reported to the caller.
        launchInGlobalScope {
            val connectivityManager = TDPApp.accessor.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // Without an active network nothing is requested and the existing entry is kept.
            if (!(networkInfo != null && networkInfo.isConnected)) {
                return@launchInGlobalScope
            }
            if (isInstallReferrer() && (space == "start" || space == "home")) {
                return@launchInGlobalScope
            }
            val cfg = configs[space] ?: return@launchInGlobalScope
            if (!cfg.tdpadSwitch || cfg.tdpadSource.isEmpty()) {
                return@launchInGlobalScope
            }
            val loadTime = states[space]?.loadTime
            // a cached ad younger than one hour is kept
            if (!(loadTime == null || System.currentTimeMillis() - loadTime >= 3600000L)) {
                return@launchInGlobalScope
            }
            // The stale entry is removed before loading, so showAd finds nothing for this space
            // until a new load succeeds.
            states.remove(space)
            var isLoading = true
            var isLoaded = false
            if (cfg.tdpadPlace != "start") {
                // Sources are tried one at a time in descending tdpweight, and a failed source
                // falls through to the next; the first success ends the loop.
                for (source in cfg.tdpadSource.sortedByDescending { it.tdpweight }) {
                    isLoading = true
                    // SDK load calls run on the main thread; the SDK callbacks write the local
                    // isLoading and isLoaded flags, which this coroutine polls every 100 ms.
                    launch(Dispatchers.Main) {
                        val adType = source.tdpadtype
                        if (adType == "int") {
                            InterstitialAds.loadInterstitial(space, source) { success ->
                                isLoading = false
                                isLoaded = success
                            }
                        } else if (adType == "nav") {
                            // Refreshes the daily counters first, so a limit reached the day
                            // before does not block today's request.
                            resetNightClicks()
                            val clicks = SharedPrefs.accessor.getValue(TDPApp.accessor.getAppContext(), "NativeAdClick", 0) as Int
                            // no native ad is requested once today's click limit is reached; the
                            // source then counts as finished but unloaded
                            if (clicks < navMaxClick) {
                                val adUnitId = adUnitPrefix + source.tdpplaceId
                                val builder = AdLoader.Builder(TDPApp.accessor.getAppContext(), adUnitId)
                                builder.forNativeAd(NativeAdListener(adUnitId, source, space))
                                val adLoader = builder.withAdListener(NativeAdEventListener(adUnitId, space, source) { success ->
                                    isLoading = false
                                    isLoaded = success
                                }).build()
                                val request = AdRequest.Builder().build()
                                adLoader.loadAd(request)
                            } else {
                                isLoading = false
                            }
                        } else {
                            // Any other source type counts as finished but not loaded, which moves
                            // on to the next source.
                            isLoading = false
                        }
                    }
                    // wait for this source before trying the next one
                    while (isLoading) {
                        delay(100L)
                    }
                    if (isLoaded) {
                        return@launchInGlobalScope
                    }
                }
            } else {
                // The start placement uses only full-screen formats: app-open sources for
                // install-referrer users and interstitial sources otherwise, so all other source
                // types of start are ignored.
                val candidates = cfg.tdpadSource.filter {
                    if (isInstallReferrer()) it.tdpadtype == "open" else it.tdpadtype == "int"
                }
                for (source in candidates.sortedByDescending { it.tdpweight }) {
                    isLoading = true
                    launch(Dispatchers.Main) {
                        if (source.tdpadtype == "open") {
                            val adUnitId = adUnitPrefix + source.tdpplaceId
                            val context = TDPApp.accessor.getAppContext()
                            val request = AdRequest.Builder().build()
                            AppOpenAd.load(context, adUnitId, request, 1, AppOpenAdCallback(adUnitId, space, source) { success ->
                                isLoading = false
                                isLoaded = success
                            })
                        } else {
                            InterstitialAds.loadInterstitial(space, source) { success ->
                                isLoading = false
                                isLoaded = success
                            }
                        }
                    }
                    // wait for this source before trying the next one
                    while (isLoading) {
                        delay(100L)
                    }
                    if (isLoaded) {
                        return@launchInGlobalScope
                    }
                }
            }
        }
    }

    /**
     * Reads the app_installReferrer flag from SharedPrefs, which is false when it was never
     * stored; it gates start and home in both showAd and loadAds.
     */
    fun isInstallReferrer() = SharedPrefs.accessor.getValue(TDPApp.accessor.getAppContext(),"app_installReferrer",false) as Boolean
}
