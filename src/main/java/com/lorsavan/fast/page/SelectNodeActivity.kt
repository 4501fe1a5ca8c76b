/*
 * Lists the cached servers, lets the user pick one and closes once the choice lands. The list is a
 * local copy of VpsUtils.cachedServers shown by ServerAdapter. markSelected updates the checked
 * flags, the selectedServer live data and the history row's check icon, and the observers
 * registered in initView react to those changes. startConnectionCheck either warns that there is
 * no network or shows a loading overlay, blocks back and touch input and launches
 * LoadDataCoroutine. hideLoading undoes all three and must follow, or the page stays locked.
 * connectServer acts only when the chosen host differs from the current one.
 */
package com.lorsavan.fast.page

import app.ads.AdManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.BaseBindingActivity
import clicks.ServerAdapter
import com.lorsavan.fast.R
import com.lorsavan.fast.tdpcore.base.TDPApp
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver
import app.binding.ServerListBindingBase
import app.dispatch.MultiTaskHandler
import kotlinx.coroutines.launch
import observers.ServerObserver
import pageactions.ActivityClickListener
import pageactions.BackClickListener
import pageactions.ConnectCallback
import app.pageactions.LoadDataCoroutine
import pageactions.ServerSelectListener
import app.vpn.server.VpsUtils
import ui.ShowToastRunnable

class SelectNodeActivity : BaseBindingActivity<ViewDataBinding>() {
    override fun getLayoutId() = R.layout.activity_select_node

    /**
     * The adapter is created once in initView and kept on later calls, so it stays bound to the
     * same servers list.
     */
    var adapter: ServerAdapter? = null

    /**
     * This is the adapter's backing list. refreshServers refills it in place, so the adapter's
     * reference stays valid.
     */
    val servers = ArrayList<Tdpserver>()

    /**
     * This flag is cleared while the loading overlay is up and restored by hideLoading.
     * onBackPressed ignores back presses while it is false.
     */
    var backAllowed = true

    override fun getBackgroundColorRes(): Int? = null

    override fun needsConnectPrompt() = true

    /**
     * Read from the "origin" intent extra; it is 0 when the extra is absent.
     */
    var origin = 0

    companion object {
        const val ZERO = 0

        fun startConnectionCheck(activity: SelectNodeActivity) {
            val connectivityManager =
                TDPApp.accessor.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // A null network info counts as offline, the same as a network that is not connected.
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected)) {
                try {
                    // The toast is posted to the main looper, so it is shown on the UI thread
                    // whichever thread calls this.
                    Handler(Looper.getMainLooper()).post(ShowToastRunnable(activity, R.string.tip_not_network, Toast.LENGTH_LONG))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val binding = activity.binding as ServerListBindingBase
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingIndicator.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
                activity.backAllowed = false
                // The whole window ignores touches until hideLoading clears this flag.
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                activity.lifecycleScope.launch(block = LoadDataCoroutine(activity))
            }
        }
    }

    fun refreshServers() {
        // Clearing before addAll avoids duplicates when the cache is reloaded. An empty cache
        // leaves an empty list.
        servers.clear()
        servers.addAll(VpsUtils.cachedServers)
        adapter?.notifyDataSetChanged()
    }

    override fun initView(binding: ViewDataBinding) {
        (binding as ServerListBindingBase).apply {
            origin = intent.getIntExtra("origin", 0)
            // Both observers are tied to this activity's lifecycle, so they stop receiving values
            // once it is destroyed.
            VpsUtils.selectedServerHistory.observe(this@SelectNodeActivity, ServerObserver(this, 6))
            VpsUtils.selectedServer.observe(this@SelectNodeActivity, MultiTaskHandler(this@SelectNodeActivity, 12))
            if (adapter == null) {
                adapter = ServerAdapter(this@SelectNodeActivity, servers, ServerSelectListener(this@SelectNodeActivity))
            }
            toolbarBinding.apply {
                setupToolbar(this)
                showMessage(this, "Change server")
                showRefreshButton(this, BackClickListener(this@SelectNodeActivity))
            }
            serverList.layoutManager = LinearLayoutManager(this@SelectNodeActivity)
            serverList.adapter = this@SelectNodeActivity.adapter
            optimalInfoLayout.setOnClickListener(ActivityClickListener(this@SelectNodeActivity, 3))
            refreshServers()
        }
    }

    override fun onBackPressed() {
        if (backAllowed) {
            super.onBackPressed()
        }
    }

    /**
     * A selection that arrives while the page is in front (a tapped row, the optimal row or a
     * refreshed list) ends the loading and closes the page; the value delivered when the page
     * starts does not.
     */
    fun closePage() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            hideLoading()
            finish()
        }
    }

    fun hideLoading() {
        (binding as ServerListBindingBase).loadingLayout.visibility = View.GONE
        backAllowed = true
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun markSelected(tdpserver: Tdpserver) {
        // Check only the servers with the same host
        VpsUtils.cachedServers.forEach {
            // Hosts are compared, not objects, so every cached entry that shares the host is
            // checked and all others are unchecked.
            it.isChecked = it.tdphost == tdpserver.tdphost
        }
        VpsUtils.selectedServer.apply {
            value = tdpserver
            // The flag is set after the assignment, so the stored object itself is checked even if
            // it is not one of the cached entries.
            value?.isChecked = true
        }
        VpsUtils.selectedServerHistory.apply {
            val currentServer = value
            val selectedHost = currentServer?.tdphost
            // A history entry is checked only when its host matches the new choice. With no
            // history value, the icon falls back to the default drawable.
            currentServer?.isChecked = selectedHost == tdpserver.tdphost

            (binding as ServerListBindingBase).checkIcon.setImageResource(
                if (value?.isChecked == true) R.drawable.ic_check else R.drawable.ic_check_default
            )
        }

        adapter?.notifyDataSetChanged()
    }

    fun connectServer(tdpserver: Tdpserver) {
        // Picking the server that is already selected, matched by host, does nothing.
        if (VpsUtils.selectedServer.value?.tdphost != tdpserver.tdphost) {
            val mode = TDPApp.vpnStateLiveData.value
            // Both branches mark the server and show the "connect" ad, whatever the VPN state.
            if (mode != 2) {
                markSelected(tdpserver)
                AdManager.showAd(this@SelectNodeActivity, "connect", callback = ConnectCallback(this@SelectNodeActivity))
            } else {
                tdpserver.tdpcountry
                markSelected(tdpserver)
                AdManager.showAd(this@SelectNodeActivity, "connect", callback = ConnectCallback(this@SelectNodeActivity))
            }
        }
    }
}
