/*
 * Shows the report after a successful connection. It binds the speed view model, logs a
 * "ConSucceExps" analytics event, starts LoadSuccessCoroutine in the lifecycle scope and wires the
 * node, clear and speed buttons to shared click classes. The coroutine ends with the activity,
 * because lifecycleScope is cancelled when the activity is destroyed. As on the other report
 * pages, the ad goes to the navigation slot on focus gain or to a banner, depending on
 * AdManager.navPreferred.
 */
package com.lorsavan.fast.page

import app.ads.AdManager
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.main.BaseBindingActivity
import clicks.ClickHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorsavan.fast.R
import app.binding.SpeedBindingBase
import pageactions.ActionClickListener
import pageactions.ActivityClickListener
import pageactions.LoadSuccessCoroutine
import prefs.AppPreferences
import viewmodel.SpeedViewModel

class ResultToSuccessActivity : BaseBindingActivity<ViewDataBinding>() {
    companion object {
        const val ZERO = 0
    }

    override fun getLayoutId() = R.layout.activity_result_to_success

    val viewModel by lazy { ViewModelProvider(this).get(SpeedViewModel::class.java) }

    override fun needsConnectPrompt() = true

    override fun getBackgroundColorRes() = R.color.background1

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            if (AdManager.navPreferred) {
                AdManager.showAd(this@ResultToSuccessActivity, "report", (binding as SpeedBindingBase).adsContainerNav)
            }
        }
    }

    override fun initView(binding: ViewDataBinding) {
        (binding as SpeedBindingBase).apply {
            setViewModel(this@ResultToSuccessActivity.viewModel)

            setupToolbar(toolbarBinding)
            showMessage(toolbarBinding, "Report")

            FirebaseAnalytics.getInstance(this@ResultToSuccessActivity).logEvent("ConSucceExps", null)

            // This is launched after the toolbar is set up and receives the activity itself. It
            // runs until it finishes or the activity is destroyed.
            this@ResultToSuccessActivity.lifecycleScope.launch(block = LoadSuccessCoroutine(this@ResultToSuccessActivity))

            nodeButton.setOnClickListener(ActionClickListener(this@ResultToSuccessActivity, 2))

            clearButton.setOnClickListener(ClickHandler(this@ResultToSuccessActivity, 4))

            speedButton.setOnClickListener(ActivityClickListener(this@ResultToSuccessActivity, 2))

            if (!AdManager.navPreferred) {
                AppPreferences.showBanner(this@ResultToSuccessActivity, binding.adsContainer)
            }
        }
    }
}
