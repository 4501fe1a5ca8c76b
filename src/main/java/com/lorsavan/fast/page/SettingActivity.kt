/*
 * Settings page: a toolbar titled "Setting" and four rows (rate, share, about and privacy). Each
 * row is wired to a shared click class with its own integer code. The page has no ads and no view
 * model, and it returns no background colour resource.
 */
package com.lorsavan.fast.page

import androidx.databinding.ViewDataBinding
import app.main.BaseBindingActivity
import clicks.ClickHandler
import com.lorsavan.fast.R
import app.binding.SettingsBindingBase
import pageactions.ActivityClickListener
import pageactions.SettingsClickListener

class SettingActivity : BaseBindingActivity<ViewDataBinding>() {
    override fun getLayoutId() = R.layout.activity_setting

    override fun needsConnectPrompt() = true

    override fun getBackgroundColorRes(): Int? = null

    companion object {
        const val ZERO = 0
    }

    override fun initView(binding: ViewDataBinding) {
        (binding as SettingsBindingBase).apply {
            toolbarBinding.apply {
                setupToolbar(this)
                showMessage(this, "Setting")
            }

            rateLayout.setOnClickListener(SettingsClickListener(this@SettingActivity, 0))
            shareLayout.setOnClickListener(ClickHandler(this@SettingActivity, 5))
            aboutLayout.setOnClickListener(ActivityClickListener(this@SettingActivity, 4))
            privacyLayout.setOnClickListener(SettingsClickListener(this@SettingActivity, 1))
        }
    }
}
