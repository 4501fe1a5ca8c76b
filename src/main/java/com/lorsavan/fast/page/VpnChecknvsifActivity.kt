/*
 * Runs a VPN check in a coroutine and asks for confirmation before the user leaves. initView sets
 * up the toolbar, logs an analytics event, enables the exit prompt and launches
 * VpnCheckingCoroutine in lifecycleScope, keeping its Job in loadJob. While exitConfirmEnabled is
 * true, pressing back shows an ExitDialog. Confirming dismisses it, cancels loadJob and then runs
 * the normal back behaviour. The other button only closes the dialog.
 */
package com.lorsavan.fast.page

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.binding.VpnCheckBindingBase
import app.dialog.ExitDialog
import app.main.BaseBindingActivity
import app.pageactions.VpnCheckingCoroutine
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorsavan.fast.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VpnChecknvsifActivity : BaseBindingActivity<ViewDataBinding>(){
    var exitConfirmEnabled: Boolean = false

    var loadJob: Job? = null

    override fun onBackPressed() {
        if (this.exitConfirmEnabled) {
            val dialog = ExitDialog(this, { _, exitDialog ->
                exitDialog.dismiss()
                loadJob?.cancel(null)
                super.onBackPressed()
            }, DismissDialogListener.INSTANCE)
            dialog.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun getBackgroundColorRes(): Int? = null

    override fun getLayoutId(): Int = R.layout.activity_vpn_check_nvsif

    override fun initView(binding: ViewDataBinding) {
        // The cast requires the inflated layout's binding to be a VpnCheckBindingBase; any other
        // binding type throws ClassCastException here.
        val vpnBinding = binding as VpnCheckBindingBase

        this.setupToolbar(vpnBinding.toolbarInclude)
        this.showMessage(vpnBinding.toolbarInclude, "VPN Check")

        FirebaseAnalytics.getInstance(this).logEvent("CleanExps", null)

        this.exitConfirmEnabled = true

        this.loadJob = this.lifecycleScope.launch {
            VpnCheckingCoroutine(vpnBinding, this@VpnChecknvsifActivity).run(this)
        }
    }

    override fun needsConnectPrompt(): Boolean = AdManager.funextraSwitch

    fun hasToolbar(): Boolean = true
}
