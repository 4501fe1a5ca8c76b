/*
 * Shows the installed app's version name, formatted through the version string resource, and asks
 * for no connect prompt.
 */
package com.lorsavan.fast.page

import android.widget.TextView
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
        // The ?. skips setting the text when the layout has no version view.
        binding.root.findViewById<TextView>(R.id.version)?.text =
            getString(R.string.version, packageManager.getPackageInfo(packageName, 0).versionName)
    }
}
