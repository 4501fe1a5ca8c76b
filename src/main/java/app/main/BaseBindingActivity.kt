/*
 * Base activity that inflates a data-binding layout, sets up its root view and hands the binding
 * to subclasses through initView. Back presses may first go through an interstitial ad, depending
 * on needsConnectPrompt, the speed-test check and AdManager flags. The normal back handling then
 * runs inside the ad callback. Helpers set up a shared toolbar binding: the navigation icon, the
 * nation flag and host, a refresh button, or a plain message.
 */
package app.main

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ads.AdManager
import app.binding.ToolbarBinding
import app.util.AssetViewUtils
import com.lorsavan.fast.R
import com.lorsavan.fast.page.SpeedTestASDActivity
import com.lorsavan.fast.tdpcore.base.TDPApp
import app.graphics.BitmapTools

abstract class BaseBindingActivity<DB : ViewDataBinding> : AppCompatActivity() {

    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var binding: DB

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun initView(binding: DB)
    abstract fun needsConnectPrompt(): Boolean
    /**
     * Subclasses may override this; by default it is true only for SpeedTestASDActivity instances.
     */
    open fun isSpeedTest() = this is SpeedTestASDActivity

    @DrawableRes
    abstract fun getBackgroundColorRes(): Int?

    override fun onBackPressed() {
        // A speed-test screen shows the "connect" ad unless isInstallReferrer() is true. Other
        // screens show it only when adExtra is set and isInstallReferrer() is false. In every
        // other case back is handled straight away.
        if (needsConnectPrompt()) {
            if (isSpeedTest() && !AdManager.isInstallReferrer()) {
                AdManager.showAd(this, "connect") {
                    super.onBackPressed()
                }
            } else if (AdManager.adExtra) {
                if (!AdManager.isInstallReferrer()) {
                    AdManager.showAd(this, "connect") {
                        super.onBackPressed()
                    }
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<DB>(this, getLayoutId()).apply {
            // Lets bound LiveData expressions observe this activity's lifecycle.
            setLifecycleOwner(this@BaseBindingActivity)
        }

        binding.root.fitsSystemWindows = true
        binding.root.setBackgroundResource(getBackgroundColorRes() ?: R.color.background)
        initView(binding)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Routes the toolbar up arrow through the same ad-aware back logic; every item is
            // reported as handled.
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    fun setupToolbar(toolbarBinding: ToolbarBinding) {
        toolbarBinding.toolbar.title = ""
        toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbarBinding.toolbar.overflowIcon = null
        delegate.setSupportActionBar(toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun showNationInfo(toolbarBinding: ToolbarBinding, nation: String, host: String) {
        toolbarBinding.message.visibility = View.GONE
        toolbarBinding.nationLayout.visibility = View.VISIBLE
        AssetViewUtils.loadBitmapFromAssets(
            TDPApp.accessor.getAppContext(),
            "nationguoqi/$nation.webp"
        )?.let {
            // When the asset loader returns null, the previous flag image stays.
            toolbarBinding.flagImage.setImageBitmap(BitmapTools.process(it))
        }
        toolbarBinding.hostText.text = host
    }

    fun showRefreshButton(toolbarBinding: ToolbarBinding, action: (View) -> Unit) {
        toolbarBinding.refreshButton.visibility = View.VISIBLE
        toolbarBinding.refreshButton.setImageResource(R.drawable.i_refresh)
        toolbarBinding.refreshButton.setOnClickListener(action)
    }

    fun showMessage(toolbarBinding: ToolbarBinding, message: String) {
        toolbarBinding.message.visibility = View.VISIBLE
        toolbarBinding.nationLayout.visibility = View.GONE
        toolbarBinding.message.text = message
    }
}
