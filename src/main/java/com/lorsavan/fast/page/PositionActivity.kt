/*
 * IP location page. initView sets up the toolbar with a refresh handler, draws the cached location
 * at once, then starts PositionLocationLoader to fetch a new one. The ad slot depends on
 * AdManager.navPreferred: when it is set, a report ad is requested on each focus gain; otherwise a
 * banner is shown once.
 */
package com.lorsavan.fast.page

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.binding.LocationBaseBinding
import app.main.BaseBindingActivity
import app.pageactions.PositionClickHandler
import app.pageactions.PositionLocationLoader
import app.util.SharedPrefs
import com.google.gson.Gson
import com.lorsavan.fast.R
import com.lorsavan.fast.tdpcore.nwt.bean.TdpLocationModel
import kotlinx.coroutines.launch
import prefs.AppPreferences

/**
 * IP location page: shows the cached location, fetches it again on open and on refresh.
 */
class PositionActivity : BaseBindingActivity<ViewDataBinding>() {
    override fun getLayoutId() = R.layout.activity_position

    override fun needsConnectPrompt() = true

    override fun getBackgroundColorRes(): Int? = null

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus gain, so returning from a dialog or another app asks for the ad
        // again.
        if (hasFocus && AdManager.navPreferred) {
            AdManager.showAd(this, "report", (binding as LocationBaseBinding).adsContainer)
        }
    }

    override fun initView(binding: ViewDataBinding) {
        (binding as LocationBaseBinding).apply {
            setupToolbar(toolbar)
            showMessage(toolbar, "IP Location")
            showRefreshButton(toolbar, PositionClickHandler(this@PositionActivity))
            if (!AdManager.navPreferred) {
                AppPreferences.showBanner(this@PositionActivity, adsContainerBan)
            }
        }
        // The cached values are drawn first, and the loader runs afterwards in the activity's
        // scope.
        loadIpInfo()
        lifecycleScope.launch { PositionLocationLoader(this@PositionActivity).load() }
    }

    /**
     * Shows the location cached under "tdp_ip_json"; nothing changes while none is cached.
     */
    fun loadIpInfo() {
        val json = SharedPrefs.accessor.getValue(this, "tdp_ip_json", "") as String
        val location = Gson().fromJson(json, TdpLocationModel::class.java) ?: return
        (binding as LocationBaseBinding).apply {
            cityContent.text = location.city
            regionContent.text = location.region
            countryContent.text = location.country
            // The country is lower-cased before it is passed on, so US becomes us.
            showNationInfo(toolbar, location.country.lowercase(), location.ip)
        }
    }
}
