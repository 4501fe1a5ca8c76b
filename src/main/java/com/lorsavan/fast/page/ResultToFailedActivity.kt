/*
 * Shows the report for a failed connection: a toolbar titled "Report", a try-again button and a
 * server-list link, each handled by a shared click class with its own integer code. The ad goes
 * either to the navigation slot on each focus gain or to a banner at setup, chosen by
 * AdManager.navPreferred.
 */
package com.lorsavan.fast.page

import app.ads.AdManager
import androidx.databinding.ViewDataBinding
import app.main.BaseBindingActivity
import clicks.ClickHandler
import com.lorsavan.fast.R
import app.binding.ListBaseBinding
import pageactions.ActivityClickListener
import prefs.AppPreferences

class ResultToFailedActivity : BaseBindingActivity<ViewDataBinding>() {
    override fun getLayoutId() = R.layout.activity_result_to_failed

    override fun needsConnectPrompt() = true

    override fun getBackgroundColorRes() = R.color.background1

    companion object {
        const val ZERO = 0
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            if (AdManager.navPreferred) {
                AdManager.showAd(this@ResultToFailedActivity, "report", (binding as ListBaseBinding).adsContainerNav)
            }
        }
    }

    override fun initView(binding: ViewDataBinding) {
        // The cast is made once here, so everything in the apply block below uses the list
        // binding's views directly.
        binding as ListBaseBinding

        binding.apply {
            setupToolbar(toolbar)
            showMessage(toolbar, "Report")

            tryAgainButton.setOnClickListener(ClickHandler(this@ResultToFailedActivity, 3))
            serverListText.setOnClickListener(ActivityClickListener(this@ResultToFailedActivity, 1))

            if (!AdManager.navPreferred) {
                AppPreferences.showBanner(this@ResultToFailedActivity, binding.adsContainer)
            }
        }
    }
}
