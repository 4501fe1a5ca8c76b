package com.lorsavan.fast.page

import androidx.databinding.ViewDataBinding
import app.main.BaseBindingActivity
import com.lorsavan.fast.R

/**
 * About page, opened from Settings.
 */
class AboutActivity : BaseBindingActivity<ViewDataBinding>() {
    override fun getLayoutId() = R.layout.activity_about

    override fun needsConnectPrompt() = false

    override fun getBackgroundColorRes(): Int? = null

    override fun initView(binding: ViewDataBinding) {
    }
}
