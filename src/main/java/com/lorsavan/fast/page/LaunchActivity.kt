/*
 * Splash screen that preloads four ad slots, waits up to the configured time for them to load,
 * then shows the start ad. The ad's callback splits the path by the origin extra. A cold start
 * goes through the stored agreement, then the update check against the config's version range,
 * then MainActivity; any other origin just finishes. Each step calls the next only after its
 * dialog is answered, so the order agreement, update, home always holds.
 */
package com.lorsavan.fast.page

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.ads.loadAll
import app.binding.LaunchBinding
import app.dialog.AgreeDialog
import app.dialog.NoOpBooleanCallback
import app.dialog.StoreLinkListener
import app.dialog.UpdateDialog
import app.main.AppSettings
import app.pageactions.ClickableLinkSpan
import app.util.SharedPrefs
import clicks.ClickHandler
import com.google.gson.Gson
import com.lorsavan.fast.R
import com.lorsavan.fast.tdpcore.nwt.bean.TdpConfigModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Splash: loads the ads, waits for the "start" ad at most the config's StartLoadTime seconds and
 * shows it. On a cold start the privacy agreement and the update check follow, then home; when
 * reopened from the background (origin 1) it returns to the page underneath.
 */
class LaunchActivity : AppCompatActivity() {
    companion object {
        /**
         * Any non-zero origin takes the return path.
         */
        const val DEFAULT_ORIGIN = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<LaunchBinding>(this, R.layout.activity_launch)
        val origin = intent.getIntExtra("origin", DEFAULT_ORIGIN)
        if (origin != DEFAULT_ORIGIN) {
            // A tap skips the wait and returns.
            binding.root.setOnClickListener(ClickHandler(this, 1))
        }
        listOf("start", "connect", "home", "report").forEach { AdManager.loadAds(it) }
        lifecycleScope.launch {
            // StartLoadTime is in seconds, so 5 gives 5000 ms, and a missing config gives 10 s. On
            // timeout, withTimeoutOrNull returns null and the start ad is shown anyway.
            withTimeoutOrNull((config()?.StartLoadTime ?: 10) * 1000L) { loadAll(NoOpBooleanCallback) }
            AdManager.showAd(this@LaunchActivity, "start") {
                if (origin == DEFAULT_ORIGIN) agreeThenUpdate() else finish()
            }
        }
    }

    /**
     * Parsed again on every call. An empty or null global config gives null, which callers treat
     * as no limit or no update.
     */
    private fun config(): TdpConfigModel? = Gson().fromJson(AppSettings.globalConfig, TdpConfigModel::class.java)

    private fun agreeThenUpdate() {
        // Once the agreement is accepted the flag is saved, so later cold starts skip the dialog.
        if (SharedPrefs.accessor.getValue(this, "tdp_agree", false) as Boolean) {
            return updateThenHome()
        }
        val dialog = AgreeDialog(this, "Privacy Policy") { _, dialog ->
            dialog?.dismiss()
            SharedPrefs.accessor.putValue(this, "tdp_agree", true)
            updateThenHome()
        }
        val text = "Tap here to accept the Privacy Policy and continue."
        dialog.content = text
        dialog.show()
        dialog.findViewById<TextView>(R.id.content)?.apply {
            val link = "Privacy Policy"
            this.text = SpannableString(text).apply {
                // The span covers the first "Privacy Policy" in text. It starts at index 23 and
                // ends at 37, after its 14 characters.
                setSpan(ClickableLinkSpan {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.PRIVACY_URL)))
                }, text.indexOf(link), text.indexOf(link) + link.length, 0)
            }
            // Without LinkMovementMethod the TextView would not pass taps to the span.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Versions from tdpappVerMin to tdpappVerMax are asked to update; a forced update offers no
     * way on but the store.
     */
    private fun updateThenHome() {
        val update = config()?.tdpconfigForceUpdate
        val version = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
        // The range is inclusive. With tdpappVerMin 10 and tdpappVerMax 20, versions 10 to 20 see
        // the dialog and version 21 goes straight home.
        if (update == null || version < update.tdpappVerMin || version > update.tdpappVerMax) {
            return openHome()
        }
        // When stay is true, nothing happens here. When it is false, a forced update exits and any
        // other update opens home.
        val listener = StoreLinkListener({ stay ->
            if (!stay) {
                if (update.tdpisForce) finish() else openHome()
            }
        }, this, update.tdppackageName, update.tdpisForce)
        UpdateDialog(this, update.tdptitle, update.tdpmessage, "Update", if (update.tdpisForce) "Exit" else "Later", false, listener).show()
    }

    private fun openHome() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing the splash keeps back from returning to it.
        finish()
    }
}
