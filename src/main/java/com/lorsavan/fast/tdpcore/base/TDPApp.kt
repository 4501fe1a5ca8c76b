/*
 * Application class that sets up process-wide services before any activity runs. onCreate stores
 * the context, starts the install referrer connection and points notifications at MainActivity. It
 * also starts Adjust, registers a VPN state listener, initializes mobile ads and applies an ad
 * configuration taken from saved settings or, failing that, from a bundled asset. The companion
 * object holds the shared state: the context, a one-second tick counter with its Handler and
 * LiveData, VPN state LiveData, a config flag and ad switches.
 */
package com.lorsavan.fast.tdpcore.base

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import app.ads.AdManager
import app.main.ActivityLifecycleTracker
import app.main.AppSettings
import app.main.InstallReferrerListener
import app.main.LaunchOnVisibleCallback
import app.main.TimeHandler
import app.util.AssetViewUtils
import app.util.SharedPrefs
import app.vpn.server.VpnStateListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import com.lorsavan.fast.page.MainActivity
import com.lorsavan.fast.tdpcore.nwt.bean.TdpConfigModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.api.setGlobalConf
import notification.NotificationConfig
import util.math.LogUtils
import vpnkit.VpnKit

class TDPApp : Application() {

    class AppAccessor {
        fun getAppContext(): Context = mContext
        fun getTimeHandler(): TimeHandler = TDPApp.timeHandler
    }

    override fun onCreate() {
        super.onCreate()
        // Set first because AppAccessor.getAppContext reads this lateinit field below; reading it
        // before assignment would throw.
        mContext = this
        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        // The listener is handed the client so it can use the same connection once setup finishes.
        referrerClient.startConnection(InstallReferrerListener(referrerClient, this))
        NotificationConfig.launchIntent = Intent(accessor.getAppContext(), MainActivity::class.java)
        NotificationConfig.enabled = true
        NotificationConfig.mode = 0
        val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        NotificationConfig.appName = applicationInfo.loadLabel(packageManager).toString()
        NotificationConfig.iconRes = applicationInfo.icon
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")
        Adjust.onCreate(config)
        val vpnKit = VpnKit.getInstance()
        val stateListener = VpnStateListener()
        val dispatcher = vpnKit.stateDispatcher
        // Registers exactly one VpnStateListener, replacing any earlier instance
        var added = false
        if (dispatcher.listeners.isNotEmpty()) {
            var found = false
            // Iterates over a copy, so removing from listeners inside the loop does not disturb
            // the iteration.
            dispatcher.listeners.toList().forEach {
                if (it.javaClass == VpnStateListener::class.java) {
                    dispatcher.listeners.remove(it)
                    found = true
                }
            }
            if (found) {
                added = dispatcher.listeners.add(stateListener)
            }
        }
        // Reached when the list was empty, when no earlier VpnStateListener was found, or when the
        // replacing add returned false.
        if (!added) {
            dispatcher.listeners.add(stateListener)
        }
        GlobalScope.launch {
            // Runs on GlobalScope's default dispatcher, off the main thread; the completion
            // callback is left empty.
            MobileAds.initialize(this@TDPApp) {}
        }
        val globalConfig = AppSettings.globalConfig
        // With no saved global config, the Base64 text in assets config.txt is decoded. A null
        // read decodes as empty text and only logs a failure. Non-blank text is saved under
        // "tdp_global_config" and applied to AdManager.
        if (globalConfig.isBlank()) {
            LogUtils.log("----------获取本地全局配置---------")
            val encodedConfig = AssetViewUtils.readTextFromAssets(this, "config.txt")
            val bytes = Base64.decode(encodedConfig ?: "", Base64.DEFAULT)
            val str = String(bytes, Charsets.UTF_8)
            if (str.isBlank()) {
                LogUtils.log("----------获取本地全局配置失败！---------")
            } else {
                LogUtils.log("----------获取本地全局配置成功！---------")
                LogUtils.log("本地全局配置信息：$str")
                SharedPrefs.accessor.putValue(accessor.getAppContext(), "tdp_global_config", str)
                val obj = Gson().fromJson(str, TdpConfigModel::class.java)
                AdManager.applyConfig(obj)
            }
        } else {
            // The saved JSON is parsed into the same model and applied exactly as the asset copy
            // is.
            val obj = Gson().fromJson(AppSettings.globalConfig, TdpConfigModel::class.java)
            AdManager.applyConfig(obj)
        }
        // setGlobalConf runs on the IO dispatcher, so onCreate returns without waiting for it.
        GlobalScope.launch(Dispatchers.IO) {
            setGlobalConf()
        }
        val lifecycleTracker = ActivityLifecycleTracker()
        lifecycleTracker.visibilityListener = LaunchOnVisibleCallback
        // The tracker reports visibility changes to LaunchOnVisibleCallback for every activity
        // started after this.
        registerActivityLifecycleCallbacks(lifecycleTracker)
    }

    companion object {
        /**
         * Counts seconds; TickRunnable increments it and mirrors it into tickLiveData.
         */
        var tickCount: Int = 0

        @JvmField
        val accessor: AppAccessor = AppAccessor()

        lateinit var mContext: Context

        val tickLiveData: MutableLiveData<Int> = MutableLiveData()

        var adsEnabled: Boolean = true

        var analyticsEnabled: Boolean = true

        /**
         * The no-argument Handler binds to the looper of the thread that first initializes this
         * companion object.
         */
        val tickHandler = Handler()

        /**
         * Built by ApiServiceFactory on the first getTimeHandler() call; default lazy is
         * synchronized, so only one is created.
         */
        private val timeHandler: TimeHandler by lazy(ApiServiceFactory())

        val vpnStateLiveData: MutableLiveData<Int> = MutableLiveData()

        @JvmField
        val configState: MutableStateFlow<Boolean> = MutableStateFlow(false)

        /**
         * Set to stop loaded ads from forwarding their paid values.
         */
        var skipPaidEvents: Boolean = false
    }
}
